package live.transcoder.audio;

/** Mixes 16-bit PCM samples. */
public class PcmMixer {
    /** Adds other into samples in place, clipped to 16 bits, over the shorter of the two. */
    public static void mix(short[] samples, short[] other) {
        int n = Math.min(samples.length, other.length);
        for (int i = 0; i < n; i++) {
            samples[i] = PcmConverter.clip(samples[i] + other[i]);
        }
    }
}
