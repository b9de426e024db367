/*
 * Queues 16-bit little-endian PCM chunks and mixes the oldest one into each frame given to
 * mixAudio, then forwards that frame to a listener. putAudio copies caller data into a pooled
 * AudioSlot and adds it at the list head. mixAudio removes from the tail, so chunks are consumed
 * in arrival order, and returns the slot to the pool. Only list access is under the instance lock;
 * copying and the listener call run outside it.
 */
package live.common.controller.audio;

import androidx.core.util.Pools;

import java.util.LinkedList;

public class AudioMixer {
    private LinkedList<AudioSlot> mAudioList = new LinkedList<>();
    /**
     * Recycles up to 15 slots so putAudio can reuse arrays; when the pool is empty, acquire yields
     * null and a new slot is made.
     */
    private Pools.SynchronizedPool<AudioSlot> sPool = new Pools.SynchronizedPool<>(15);
    private OnMixedAudioListener mMixedDataListener;

    public static void mixByNormalise(byte[] data1, byte[] data2, int length, float drcoef, float moddrcoef) {
        int result;
        int bits1;
        int bits2;
        double volume = 1.0;
        Short s16dst1;
        Short s16dst2;
        int i;
        for (i = 0; i < length >> 1; i++) {
            bits1 = 255 & data1[2 * i];
            bits2 = 255 & data1[2 * i + 1];
            s16dst1 = (short) (bits1 | bits2 << 8);
            bits1 = 255 & data2[2 * i];
            bits2 = 255 & data2[2 * i + 1];
            s16dst2 = (short) (bits1 | bits2 << 8);
            // Gain left by earlier clipping scales the weighted sum. On overflow, volume becomes
            // the ratio that fits this sample: 40000 gives 32767/40000 ≈ 0.82. It then recovers by
            // a sixteenth of its gap per sample.
            result = (int) ((int) (s16dst1 * drcoef + s16dst2 * moddrcoef) * volume);
            if (result > Short.MAX_VALUE) {
                volume = (double) Short.MAX_VALUE / (double) (result);
                result = Short.MAX_VALUE;
            }
            if (result < Short.MIN_VALUE) {
                volume = (double) Short.MIN_VALUE / (double) (result);
                result = Short.MIN_VALUE;
            }
            if (volume < 1) {
                volume += (1 - volume) / 16;
            }
            data1[2 * i] = (byte) (result & 0xff);
            data1[2 * i + 1] = (byte) ((0xff00 & result) >> 8);
        }
    }

    /**
     * length is in bytes, and the queued slot must hold at least that many; with nothing queued,
     * data reaches the listener unchanged.
     */
    public void mixAudio(byte[] data, int length, float drcoef, float moddrcoef) {
        synchronized (this) {
            if (mAudioList.size() > 0) {
                AudioSlot slot = mAudioList.removeLast();
                mixByNormalise(data, slot.data, length, drcoef, moddrcoef);
                sPool.release(slot);
            }
        }
        if (mMixedDataListener != null) {
            mMixedDataListener.onMixedData(data, length);
        }
    }

    public void putAudio(byte[] data, int size) {
        AudioSlot slot = sPool.acquire();
        if (slot == null) {
            slot = new AudioSlot(size);
        }
        if (slot.size() != size) {
            slot.reset(size);
        }
        System.arraycopy(data, 0, slot.data, 0, size);
        synchronized (this) {
            mAudioList.addFirst(slot);
        }
    }

    public void setOnMixedAudioListener(OnMixedAudioListener listener) {
        mMixedDataListener = listener;
    }

    public class AudioSlot {
        private byte[] data;
        private int size;

        public AudioSlot(int size) {
            data = new byte[size];
            this.size = size;
        }

        public void reset(int size) {
            data = new byte[size];
            this.size = size;
        }

        public int size() {
            return size;
        }
    }

    public interface OnMixedAudioListener {
        void onMixedData(byte[] data, int size);
    }
}
