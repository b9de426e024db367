/*
 * Gives a 2D filter its own off-screen color target so its output can feed later filters as a
 * texture. createFramebuffer must run on the GL thread before drawFrame has anything to draw into.
 * Until it does, drawFrame returns its input unchanged. A size change replaces the target, and
 * destory frees it together with the parent's resources.
 */
package live.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * DYGL2DFilter drawing off screen: drawFrame renders into the filter's framebuffer (made by
 * createFramebuffer) and returns its texture.
 */
public class DYGL2DWithFBOFilter extends DYGL2DFilter {

    /**
     * One-element handle arrays; null means no framebuffer exists, which every method checks.
     */
    protected int[] mFrameBuffers;
    protected int[] mFrameBufferTextures;
    protected int mFrameWidth;
    protected int mFrameHeight;

    public DYGL2DWithFBOFilter() {
        super();
    }

    public DYGL2DWithFBOFilter(String vertexShaderString, String textureShaderString) {
        super(vertexShaderString, textureShaderString);
    }

    /** Makes a framebuffer of width x height; a same-size one is kept. */
    public void createFramebuffer(int width, int height) {
        // Non-positive sizes are ignored and leave any existing framebuffer in place.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: with a 1280x720 target, asking for 720x1280 destroys it and falls through to
        // build a new one. Asking for 1280x720 again keeps the current one.
        if (mFrameBuffers != null && (mFrameWidth != width || mFrameHeight != height)) {
            destroyFramebuffer();
        }
        if (mFrameBuffers != null) {
            return;
        }
        mFrameWidth = width;
        mFrameHeight = height;
        mFrameBuffers = new int[1];
        mFrameBufferTextures = new int[1];
        GLES20.glGenFramebuffers(1, mFrameBuffers, 0);
        GLES20.glGenTextures(1, mFrameBufferTextures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFrameBufferTextures[0]);
        // Storage is allocated without pixel data; the first drawFrame fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        // The texture becomes color attachment 0, so drawing into this framebuffer writes straight
        // into the texture later filters sample.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mFrameBufferTextures[0], 0);
        // Both bindings are reset to 0 so later GL calls do not draw into or modify this target by
        // accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * GL calls need the context current, so call this on the GL thread; calling it twice only
     * zeroes the size again.
     */
    public void destroyFramebuffer() {
        if (mFrameBufferTextures != null) {
            GLES20.glDeleteTextures(1, mFrameBufferTextures, 0);
            mFrameBufferTextures = null;
        }
        if (mFrameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, mFrameBuffers, 0);
            mFrameBuffers = null;
        }
        mFrameWidth = 0;
        mFrameHeight = 0;
    }

    @Override
    public int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Without a framebuffer or initialization, nothing is drawn and the input texture passes
        // through.
        if (mFrameBuffers == null || !mIsInitialized) {
            return textureId;
        }
        // The caller's viewport is saved and restored around the off-screen draw. The framebuffer
        // binding, however, is reset to 0, not to whatever was bound before.
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        GLES20.glViewport(0, 0, mFrameWidth, mFrameHeight);
        int result = super.drawFrame(textureId, vertexBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        // 未绘制时返回原纹理
        return result == textureId && onDrawArraysCheck() ? textureId : mFrameBufferTextures[0];
    }

    @Override
    public void destory() {
        // Parent cleanup runs first, then this filter's framebuffer and texture are deleted.
        super.destory();
        destroyFramebuffer();
    }
}
