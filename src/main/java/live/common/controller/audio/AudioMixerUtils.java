/*
 * Static routines that mix a second PCM stream into the first argument in place, either as short
 * samples or as little-endian 16-bit bytes with a weight per stream. They differ in how overflow
 * is handled: a soft sum, a hard clamp, or a gain factor that drops on clipping and recovers
 * gradually.
 */
package live.common.controller.audio;

public class AudioMixerUtils {

    /**
     * 两路PCM数据按照默认方式混合
     */
    public static void mixByDefault(short[] target, short[] source, int length) {
        // For same-sign samples the product term pulls the sum back toward full scale. 16384 and
        // 16384 give 32768 minus about 8192, so 24575; -16384 and -16384 give -32768 plus 8193, so
        // -24575. Opposite signs are simply added, which stays in range.
        for (int i = 0; i < length; i++) {
            if (source[i] < 0 && target[i] < 0) {
                target[i] = (short) (source[i] + target[i] - (target[i] * source[i] / (-Math.pow(2,15)) - 1));
            } else if (source[i] >= 0 && target[i] >= 0) {
                target[i] = (short) (source[i] + target[i] - (target[i] * source[i] / (Math.pow(2,15) - 1)));
            } else {
                target[i] = (short) (source[i] + target[i]);
            }
        }
    }

    /**
     * 两路PCM数据按照normalise方法混合音频
     */
    public static void mixByNormalise(byte[] data1, byte[] data2, int length, float drcoef, float moddrcoef) {
        // length counts bytes, so length/2 samples are mixed and an odd last byte is ignored; gain
        // recovers here by a sixteenth of the gap per sample.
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
     * 两路PCM数据按照normalise最简化方法混合音频
     */
    public static void mixByNormaliseSimple(byte[] data1, byte[] data2, int length, float drcoef, float moddrcoef) {
        // Keeps no gain between samples: each weighted sum is clamped on its own, so 30000 plus
        // 10000 at weights 1.0 is written as 32767.
        int result;
        int bits1;
        int bits2;
        Short s16dst1;
        Short s16dst2;
        int i;
        for (i = 0; i < length >> 1; i++) {
            bits1 = 0xff & data1[2 * i];
            bits2 = 0xff & data1[2 * i + 1];
            s16dst1 = (short) (bits1 | bits2 << 8);
            bits1 = 0xff & data2[2 * i];
            bits2 = 0xff & data2[2 * i + 1];
            s16dst2 = (short) (bits1 | bits2 << 8);
            result = (int) (s16dst1 * drcoef + s16dst2 * moddrcoef);
            /** 限幅 */
            result = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, result));
            data1[2 * i] = (byte) (result & 0xFF);
            data1[2 * i + 1] = (byte) ((0xFF00 & result) >> 8);
        }
    }

    /**
     * 两路PCM数据按照normalise方法混合音频
     */
    public static void mixByNormalise(short[] target, short[] source, int length) {
        int i, res;
        // 音量因子
        double volume = 1.0;
        for (i = 0; i < length; i++) {
            // 对两个数组中对应下标的数据进行和运算
            res = (int) ((target[i] + source[i]) * volume);
            // A sum of 40000 sets volume to 32767/40000 ≈ 0.819, and the next sample then uses
            // about 0.825, since this version recovers by a thirty-second of the gap.
            if (res > Short.MAX_VALUE) {
                volume = (double)Short.MAX_VALUE / (double)(res);
                res = Short.MAX_VALUE;
            }
            if (res < Short.MIN_VALUE) {
                volume = (double)Short.MIN_VALUE / (double)(res);
                res = Short.MIN_VALUE;
            }

            // 处理过程中，如果溢出减小音量因子;未溢出增大音量因子
            if (volume < 1) {
                volume += (1 - volume) / 32;
            }
            // 将混合音频数据混入target[]中
            target[i] = (short) res;
        }
    }

}
