/*
 * Screenshot filter: renders at the video size through the inherited off-screen target, then reads
 * the result back synchronously. It converts the pixels to ARGB ints, top row first, for the
 * callback. Readback happens on every drawn frame while a callback is set.
 */
package live.gles.common;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import live.callback.IViewCallback;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGL2DWithFBOFilter;

/**
 * Screenshot: draws the frame off screen at the video size, reads it back and hands the ARGB
 * pixels (top row first) to the callback.
 */
public class DYGLCaptureFilter extends DYGL2DWithFBOFilter {

    /**
     * Null disables readback, so the filter then only draws.
     */
    private IViewCallback mCallback;

    public void setCallback(IViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void change(int width, int height, CameraInfoBean cameraBean, VideoConfiguration videoConfiguration) {
        super.change(width, height, cameraBean, videoConfiguration);
        if (videoConfiguration != null) {
            createFramebuffer(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        }
    }

    @Override
    public int drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        int result = super.drawFrame(textureId, vertexBuffer, textureBuffer);
        // A result equal to the input means the parent drew nothing, since it had no framebuffer
        // or was uninitialized, so there is nothing to read.
        if (mCallback == null || mFrameBuffers == null || result == textureId) {
            return result;
        }
        int w = mFrameWidth;
        int h = mFrameHeight;
        ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffers[0]);
        // glReadPixels blocks until the GPU finishes this frame, unlike the buffered PixelsReader.
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // GL rows start at the bottom, so output row y reads GL row h-1-y. Example: with h
                // = 720, output row 0 reads GL row 719.
                int i = ((h - 1 - y) * w + x) * 4;
                int r = buffer.get(i) & 0xff;
                int g = buffer.get(i + 1) & 0xff;
                int b = buffer.get(i + 2) & 0xff;
                int a = buffer.get(i + 3) & 0xff;
                // R, G, B, A bytes are repacked into one int as A in bits 24-31, then R, G and B.
                pixels[y * w + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        mCallback.callback(w, h, pixels);
        // The rendered texture is still returned, so the filter chain continues unchanged.
        return result;
    }
}
