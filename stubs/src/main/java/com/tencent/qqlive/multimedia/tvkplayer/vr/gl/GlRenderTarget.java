// Stand-in for the TVK player SDK's VR render target: the surface size a sphere is drawn into and
// the view matrix handed to the shader program. In split view (viewMode 1) each eye (viewSeq 0 or 1)
// gets one half of the surface.
package com.tencent.qqlive.multimedia.tvkplayer.vr.gl;

import android.opengl.GLES20;

import com.tencent.qqlive.multimedia.tvkplayer.vr.util.VrMatrixUtils;

public class GlRenderTarget {
    private int width;
    private int height;

    public void setViewport(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    public void applyView(int viewMode, int viewSeq) {
        if (viewMode == 1) {
            GLES20.glViewport(viewSeq == 0 ? 0 : width / 2, 0, width / 2, height);
        } else {
            GLES20.glViewport(0, 0, width, height);
        }
    }

    /** Gives the program the current view matrix. */
    public void applyToProgram(GlShaderProgram program) {
        if (program != null && program.getMatrixHandle() >= 0) {
            GLES20.glUniformMatrix4fv(program.getMatrixHandle(), 1, false, VrMatrixUtils.getMatrix(), 0);
        }
    }

    public void setShaderProgram(GlShaderProgram program) {
        applyToProgram(program);
    }
}
