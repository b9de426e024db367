// Stand-in for the TVK player SDK's shared filter settings.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter;

public final class FilterConfig {
    public static int degree;
    public static boolean record;
    public static boolean beauty;
    public static float blur;
    public static int cameraFace;
    public static int recordMode;
    public static int coverMode;
    public static float rosy;
    public static float brightness;
    public static float saturation;

    private FilterConfig() {
    }
}
