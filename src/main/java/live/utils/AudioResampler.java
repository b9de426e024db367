package live.utils;

/**
 * Converts 16-bit little-endian PCM between mono and stereo and between sample rates (linear
 * interpolation).
 */
public class AudioResampler {

    /**
     * @param data      source PCM
     * @param length    bytes of data to use
     * @param srcStereo whether the source is two-channel
     * @param dstStereo whether the result is two-channel
     * @param srcRate   source sample rate in Hz
     * @param dstRate   result sample rate in Hz
     * @return the converted PCM
     */
    public static byte[] convert(byte[] data, int length, boolean srcStereo, boolean dstStereo,
                                 int srcRate, int dstRate) {
        int srcChannels = srcStereo ? 2 : 1;
        int frames = length / 2 / srcChannels;
        // Channel mix first, into mono or stereo 16-bit samples.
        short[] left = new short[frames];
        short[] right = new short[frames];
        for (int i = 0; i < frames; i++) {
            int offset = i * srcChannels * 2;
            short l = (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
            short r = l;
            if (srcStereo) {
                r = (short) ((data[offset + 2] & 0xff) | (data[offset + 3] << 8));
            }
            if (!dstStereo && srcStereo) {
                l = (short) ((l + r) / 2);
                r = l;
            }
            left[i] = l;
            right[i] = r;
        }
        int dstFrames = (srcRate <= 0 || dstRate <= 0 || srcRate == dstRate)
                ? frames : (int) ((long) frames * dstRate / srcRate);
        int dstChannels = dstStereo ? 2 : 1;
        byte[] out = new byte[dstFrames * dstChannels * 2];
        double step = dstFrames == 0 ? 0 : (double) frames / dstFrames;
        for (int i = 0; i < dstFrames; i++) {
            double pos = i * step;
            int index = (int) pos;
            double frac = pos - index;
            int next = Math.min(index + 1, frames - 1);
            short l = (short) (left[index] + (left[next] - left[index]) * frac);
            short r = (short) (right[index] + (right[next] - right[index]) * frac);
            int offset = i * dstChannels * 2;
            out[offset] = (byte) l;
            out[offset + 1] = (byte) (l >> 8);
            if (dstStereo) {
                out[offset + 2] = (byte) r;
                out[offset + 3] = (byte) (r >> 8);
            }
        }
        return out;
    }
}
