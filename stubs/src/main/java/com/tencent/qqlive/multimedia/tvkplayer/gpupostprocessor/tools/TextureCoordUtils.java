// Stand-in for the TVK player SDK's texture coordinate tables for a full-screen quad (bottom-left,
// bottom-right, top-left, top-right), upright and flipped vertically.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

public class TextureCoordUtils {
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };
    public static final float[] FLIPPED_TEXTURE_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
}
