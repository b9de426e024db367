// Stand-in for the TVK player SDK's shared filter settings of the recorder: how frames are read back
// (recordMode) and kept (saveMode).
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context;

public final class FilterConfig {
    public static int recordMode;
    public static int saveMode;

    private FilterConfig() {
    }
}
