// Stand-in for the TVK player SDK's filter with one float parameter that may also read a second
// texture (an earlier output of the chain) from texture unit 1.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import android.opengl.GLES20;

public class FloatParamFilter extends BaseFilter {
    private int secondaryTexture;

    public void setSecondaryTexture(int textureId) {
        secondaryTexture = textureId;
    }

    @Override
    public void prepareDraw() {
        super.prepareDraw();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondaryTexture);
    }
}
