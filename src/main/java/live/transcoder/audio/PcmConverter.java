package live.transcoder.audio;

/** Converts 16-bit PCM between bytes and samples. */
public class PcmConverter {
    /** The first len bytes as samples, each scaled by volume (clipped to 16 bits). */
    public static short[] toShorts(byte[] data, int len, float volume, boolean bigEndian) {
        short[] out = new short[len / 2];
        for (int i = 0; i < out.length; i++) {
            int lo = data[2 * i + (bigEndian ? 1 : 0)] & 0xff;
            int hi = data[2 * i + (bigEndian ? 0 : 1)];
            out[i] = clip((hi << 8 | lo) * volume);
        }
        return out;
    }

    /** The first len samples as bytes. */
    public static byte[] toBytes(short[] samples, int len, boolean bigEndian) {
        byte[] out = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            out[2 * i + (bigEndian ? 1 : 0)] = (byte) samples[i];
            out[2 * i + (bigEndian ? 0 : 1)] = (byte) (samples[i] >> 8);
        }
        return out;
    }

    static short clip(float v) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
    }
}
