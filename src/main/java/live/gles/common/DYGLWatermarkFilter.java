/*
 * Overlays one watermark image onto frames drawn off screen at the video size. setWaterMark only
 * records the bean and marks it dirty. The texture and quad are built later, inside a draw on the
 * GL thread. change and destory also mark it dirty, so the watermark is rebuilt after a resize or
 * context loss without being set again.
 */
package live.gles.common;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import live.bean.WatermarkBean;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;
import live.gles.utils.GLESUtils;

/**
 * Draws the frame at the video size with one watermark image blended over it at the bean's
 * position (pixels of the video). The change runnable runs when a watermark is set or removed, the
 * process runnable once its texture has been made on the GL thread.
 */
public class DYGLWatermarkFilter extends DYGL2DWithFBOFilter {

    private WatermarkBean mWatermarkBean;
    /**
     * GL work is deferred to onDrawArraysAfter; setWaterMark itself makes no GL call.
     */
    private boolean mWatermarkDirty;
    /**
     * -1 means no watermark texture; drawing the overlay is skipped.
     */
    private int mWatermarkTexture = -1;
    private FloatBuffer mWatermarkVertexBuffer;
    private FloatBuffer mWatermarkTextureBuffer;
    private Runnable mChangeRunnable;
    private Runnable mProcessRunnable;

    public void setChangeRunnable(Runnable runnable) {
        mChangeRunnable = runnable;
    }

    public void setProcessRunnable(Runnable runnable) {
        mProcessRunnable = runnable;
    }

    public WatermarkBean getWatermarkBean() {
        return mWatermarkBean;
    }

    /** null removes the watermark. */
    public void setWaterMark(WatermarkBean watermarkBean) {
        mWatermarkBean = watermarkBean;
        mWatermarkDirty = true;
        if (mChangeRunnable != null) {
            // Runs on the caller's thread, before any texture exists.
            mChangeRunnable.run();
        }
    }

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if (videoConfiguration != null) {
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
        // Quad coordinates depend on the video size, so a size change forces a rebuild.
        mWatermarkDirty = true;
    }

    @Override
    public void onDrawArraysAfter() {
        super.onDrawArraysAfter();
        // The rebuild happens after the frame's main draw, so the new watermark shows on this same
        // frame.
        if (mWatermarkDirty) {
            mWatermarkDirty = false;
            updateWatermark();
        }
        if (mWatermarkTexture == -1 || mWatermarkVertexBuffer == null) {
            return;
        }
        // The filter's own program and texture unit 0 are reused to draw the watermark quad over
        // the frame just drawn.
        GLES20.glUseProgram(mGLProgId);
        glEnableVertexAttribArray(mGLAttrPositionHandle, mWatermarkVertexBuffer);
        glEnableVertexAttribArray(mGLAttrInputTextureCoordHandle, mWatermarkTextureBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mWatermarkTexture);
        GLES20.glUniform1i(mGLUniformInputTextureHandle, 0);
        // Alpha blending lets transparent parts of the image show the frame; it is turned off
        // again so other filters draw opaque.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisableVertexAttribArray(mGLAttrPositionHandle);
        GLES20.glDisableVertexAttribArray(mGLAttrInputTextureCoordHandle);
    }

    private void updateWatermark() {
        releaseWatermark();
        WatermarkBean bean = mWatermarkBean;
        if (bean == null || bean.markImg == null || mVideoConfiguration == null) {
            return;
        }
        float w = mVideoConfiguration.getWidth();
        float h = mVideoConfiguration.getHeight();
        // Pixel positions map to clip space, with y flipped because pixel rows grow downward.
        // Example: video 1280x720, origin (40,20), size 200x100 gives left -0.9375, top 0.9444,
        // right -0.625, bottom 0.6667.
        float left = bean.originX / w * 2 - 1.0f;
        float top = 1.0f - bean.originY / h * 2;
        float right = (bean.originX + bean.width) / w * 2 - 1.0f;
        float bottom = 1.0f - (bean.originY + bean.height) / h * 2;
        // Strip order is top-left, bottom-left, top-right, bottom-right, giving two triangles
        // covering the rectangle.
        mWatermarkVertexBuffer = floatBuffer(new float[]{left, top, left, bottom, right, top, right, bottom});
        // Texture coordinate (0,0) goes on the top-left vertex and (1,1) on the bottom-right.
        mWatermarkTextureBuffer = floatBuffer(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f});
        mWatermarkTexture = GLESUtils.loadTexture(bean.markImg, -1, false);
        if (mProcessRunnable != null) {
            mProcessRunnable.run();
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // GL vertex pointers need direct, native-order memory, hence allocateDirect and
        // nativeOrder.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * The texture is freed and the buffers dropped, so onDrawArraysAfter skips drawing until the
     * next rebuild.
     */
    private void releaseWatermark() {
        if (mWatermarkTexture != -1) {
            GLESUtils.destoryTexture(mWatermarkTexture);
            mWatermarkTexture = -1;
        }
        mWatermarkVertexBuffer = null;
        mWatermarkTextureBuffer = null;
    }

    @Override
    public void destory() {
        super.destory();
        releaseWatermark();
        // The bean is kept; dirty is set only when one exists, so the next draw after re-init
        // recreates its texture.
        mWatermarkDirty = mWatermarkBean != null;
    }
}
