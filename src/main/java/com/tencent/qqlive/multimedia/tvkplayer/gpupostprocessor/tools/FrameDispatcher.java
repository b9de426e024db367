/*
 * Copies each frame from a ByteBuffer into a byte array, hands the array to the FrameCallback,
 * then puts it back into a pool for reuse. initPool creates the pool that dispatchFrame draws from
 * and refills. releasePool empties the pool and drops the callback. stop and notifyStatus only
 * forward to the callback when one is set.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.FrameCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameDispatcher {
    private FrameCallback callback;
    private List<byte[]> buffers;

    public FrameDispatcher() {
    }

    public void initPool() {
        this.buffers = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Clears the pool under the same lock that obtainBuffer holds, so no buffer is taken while the
     * pool is being dropped.
     */
    public void releasePool() {
        synchronized (this) {
            if (this.buffers != null) {
                this.buffers.clear();
                this.buffers = null;
            }
        }

        this.callback = null;
    }

    public void setCallback(FrameCallback pCallback) {
        this.callback = pCallback;
    }

    public void stop() {
        if (this.callback != null) {
            this.callback.onStop();
        }

    }

    public void dispatchFrame(ByteBuffer pBuffer, int pWidth, int pHeight, int fmt, int pSrd) {
        byte[] data = null;
        // The copy size is stride times height; for example, stride 1280 and height 720 give
        // 921600 bytes. Width is only passed on to the callback.
        int len = pSrd * pHeight;

        try {
            // A recycled array is reused only when its length matches the current frame size.
            data = this.obtainBuffer(len);
            // get fills the whole array from the buffer's current position; if fewer than len
            // bytes remain it throws and the catch below runs. clear then resets position and
            // limit so the buffer can be refilled.
            pBuffer.get(data);
            pBuffer.clear();
            if (this.callback != null) {
                this.callback.onFrame(data, pWidth, pHeight, pSrd, fmt);
            }

            // The array returns to the pool as soon as onFrame returns and can be overwritten by
            // the next frame. A callback that needs to keep the data must copy it first.
            synchronized (this.buffers) {
                if (this.buffers != null) {
                    this.buffers.add(data);
                }
            }
        } catch (Throwable e) {
            // Any failure is reported to the callback as a null frame that keeps the same sizes
            // and format.
            if (this.callback != null) {
                this.callback.onFrame((byte[]) null, pWidth, pHeight, pSrd, fmt);
            }

            e.printStackTrace();
        }

    }

    /**
     * Works like the overload above, but also passes pts through to the callback.
     */
    public void dispatchFrame(ByteBuffer pBuffer, int pWidth, int pHeight, int fmt, int pSrd, long pts) {
        byte[] data = null;
        int len = pSrd * pHeight;

        try {
            data = this.obtainBuffer(len);
            pBuffer.get(data);
            pBuffer.clear();
            if (this.callback != null) {
                this.callback.onFrame(data, pWidth, pHeight, pSrd, fmt, pts);
            }

            synchronized (this.buffers) {
                if (this.buffers != null) {
                    this.buffers.add(data);
                }
            }
        } catch (Throwable e) {
            if (this.callback != null) {
                this.callback.onFrame((byte[]) null, pWidth, pHeight, pSrd, fmt, pts);
            }

            e.printStackTrace();
        }

    }

    public void notifyStatus(int status, int code, int format, long timestamp) {
        if (this.callback != null) {
            this.callback.onStatus(status, code, format, timestamp);
        }

    }

    /**
     * Takes the oldest returned array first, and allocates when the pool is empty or that
     * array's length does not match.
     */
    private synchronized byte[] obtainBuffer(int lenght) {
        byte[] buffer = null;
        if (this.buffers != null && !this.buffers.isEmpty()) {
            buffer = this.buffers.remove(0);
            if (buffer.length != lenght) {
                buffer = new byte[lenght];
            }
        } else {
            buffer = new byte[lenght];
        }

        return buffer;
    }
}
