/*
 * Asynchronous framebuffer readback using GLES 3 pixel-pack buffers. Call initPBOs with the frame
 * size, then readPixelsFromPBO once per frame on the GL thread, and destroyPBOs to free them.
 * Output lags by one frame: the first call after init queues a read and delivers nothing.
 */
package live.gles;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads frames back from a framebuffer through two pixel-pack buffers: each call starts reading
 * the current frame into one buffer and hands over the frame read by the previous call, so the
 * GPU is not waited on. Frames are RGBA, stride width * 4.
 */
public class PixelsReader {

    public interface Callback {
        void callback(ByteBuffer byteBuffer, int width, int height, int stride, int format);
    }

    private int[] mPbos;
    private int mWidth;
    private int mHeight;
    /**
     * Index of the pack buffer that receives the next read; it alternates 0, 1, 0, …
     */
    private int mIndex;
    /**
     * True once a read has been queued, so the other buffer holds a frame worth mapping.
     */
    private boolean mHasPending;

    /**
     * Old buffers are always freed first; a non-positive size leaves no buffers, so later reads
     * return at once. Example: 1280x720 allocates 1280*720*4 = 3,686,400 bytes per buffer.
     */
    public void initPBOs(int width, int height) {
        destroyPBOs();
        if (width <= 0 || height <= 0) {
            return;
        }
        mWidth = width;
        mHeight = height;
        mPbos = new int[2];
        GLES30.glGenBuffers(2, mPbos, 0);
        for (int pbo : mPbos) {
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pbo);
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, width * height * 4, null, GLES30.GL_STREAM_READ);
        }
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        mIndex = 0;
        mHasPending = false;
    }

    public void readPixelsFromPBO(int framebuffer, Callback callback) {
        if (mPbos == null) {
            return;
        }
        int size = mWidth * mHeight * 4;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPbos[mIndex]);
        // With a pack buffer bound, the last argument is an offset into that buffer, so the read
        // is queued on the GPU instead of copying to client memory.
        GLES30.glReadPixels(0, 0, mWidth, mHeight, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, 0);
        // 1 - mIndex swaps 0 and 1, naming the buffer filled by the previous call.
        int previous = 1 - mIndex;
        if (mHasPending && callback != null) {
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPbos[previous]);
            // Mapping the previous buffer waits only for the read queued one call earlier, usually
            // finished by now; a null map skips this frame.
            ByteBuffer mapped = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, size, GLES30.GL_MAP_READ_BIT);
            if (mapped != null) {
                // Copied into a buffer of its own because the mapped memory becomes invalid after
                // unmap, so the callback may keep the frame.
                ByteBuffer frame = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
                frame.put(mapped.order(ByteOrder.nativeOrder()));
                frame.position(0);
                GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
                callback.callback(frame, mWidth, mHeight, mWidth * 4, GLES20.GL_RGBA);
            }
        }
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // With a null callback the frame is still marked pending and the buffers swap, so the
        // earlier frame is dropped, not held.
        mHasPending = true;
        mIndex = previous;
    }

    /**
     * Clearing pending keeps a later init from mapping a stale buffer on its first read.
     */
    public void destroyPBOs() {
        if (mPbos != null) {
            GLES30.glDeleteBuffers(2, mPbos, 0);
            mPbos = null;
        }
        mHasPending = false;
    }
}
