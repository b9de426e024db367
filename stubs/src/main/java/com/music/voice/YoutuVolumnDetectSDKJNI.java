// Stand-in for the native voice-volume detector (com.music.voice): the native library isn't here;
// this measures the loudness of 16-bit PCM itself. Process answers -1 for no audio, 0 for too
// quiet, 1 for loud enough.
package com.music.voice;

public class YoutuVolumnDetectSDKJNI {
    private static final double MIN_RMS = 500;

    public void Reset() {
    }

    public int Process(byte[] pcm, int length, int channels) {
        int samples = Math.min(length, pcm == null ? 0 : pcm.length) / 2;
        if (samples == 0) {
            return -1;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        return Math.sqrt(sum / samples) < MIN_RMS ? 0 : 1;
    }
}
