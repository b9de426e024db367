/*
 * Holds a ring of Frame objects, each with three plane arrays and a size. The class also tries to
 * load a native library once when it loads and records the result in libLoaded. latest returns the
 * frame just before cursor in the ring.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class FramePool {
    public static int defaultSize = 2;
    List<Frame> frames;
    private volatile int cursor;
    private static boolean libLoaded = true;

    static {
        try {
            System.loadLibrary("UnzipColor");
            libLoaded = true;
        } catch (Throwable e) {
            Logger2.logException("MediaPlayerMgr[TVKCircleBuffer.java]", e);
            libLoaded = false;
            Logger2.e("MediaPlayerMgr[TVKCircleBuffer.java]", "loadLibrary failed, use software unpack data");
        }

    }

    private FramePool(int pSize) {
        this.frames = new ArrayList<>();
        // A size of zero or less falls back to defaultSize. The chosen size is then written back
        // to the static defaultSize, which every pool shares.
        if (pSize <= 0) {
            pSize = defaultSize;
        }

        for (int i = 0; i < pSize; i++) {
            this.frames.add(this.new Frame());
        }

        defaultSize = pSize;
        this.cursor = 0;
    }

    public FramePool.Frame latest() {
        // Adding defaultSize before taking the modulus keeps the index non-negative; for example,
        // cursor 0 with 2 frames gives (0-1+2)%2 = 1, the last frame. Because defaultSize is
        // static, the size of the most recently built pool is the one used.
        int index = (this.cursor - 1 + defaultSize) % defaultSize;
        return this.frames.get(index);
    }

    public FramePool() {
        this(defaultSize);
    }

    /**
     * Frame is an inner class, so each one is created through a pool instance, as with this.new
     * Frame().
     */
    public class Frame {
        public byte[] planeY;
        public byte[] planeU;
        public byte[] planeV;
        public int width;
        public int height;
        private boolean locked;

        public Frame() {
        }

        public void lock() {
            this.locked = true;
        }

        public boolean isLocked() {
            return this.locked;
        }
    }
}
