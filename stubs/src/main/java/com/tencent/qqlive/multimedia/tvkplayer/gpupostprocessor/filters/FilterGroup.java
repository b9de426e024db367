// Stand-in for the TVK player SDK's filter group: filters drawn one after another, the last into the
// framebuffer the render chain gives it.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends BaseFilter {
    private final List<BaseFilter> filters = new ArrayList<>();
    private int outputFramebuffer;

    public FilterGroup(List<BaseFilter> filters) {
        if (filters != null) {
            this.filters.addAll(filters);
        }
    }

    public void setOutputFramebuffer(int framebuffer) {
        outputFramebuffer = framebuffer;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (BaseFilter f : filters) {
            f.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void onDraw(int textureId, int viewWidth, int viewHeight, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (filters.isEmpty()) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFramebuffer);
        for (BaseFilter f : filters) {
            f.onDraw(textureId, viewWidth, viewHeight, vertexBuffer, textureBuffer);
        }
    }

    @Override
    public void onDestroy() {
        for (BaseFilter f : filters) {
            f.destroy();
        }
        super.onDestroy();
    }
}
