// Stand-in for the TVK player SDK's GL pixel read-back: reads the frame into the pixel pack buffer
// that is bound (GLES 3), not into client memory.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

import android.opengl.GLES30;

public class GlReadPixelsUtil {
    public static void read(int x, int y, int width, int height, int format, int type) {
        GLES30.glReadPixels(x, y, width, height, format, type, 0);
    }
}
