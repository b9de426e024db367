// Stand-in for the TVK player SDK's VR view matrix: the model-view-projection matrix of the current
// head pose. No pose sensor feeds it here, so it stays the identity (looking straight ahead).
package com.tencent.qqlive.multimedia.tvkplayer.vr.util;

import android.opengl.Matrix;

public class VrMatrixUtils {
    private static final float[] MATRIX = new float[16];

    static {
        Matrix.setIdentityM(MATRIX, 0);
    }

    public static float[] getMatrix() {
        return MATRIX;
    }
}
