/*
 * Builds a 128-bit identifier by hashing, with MD5, the current time in milliseconds joined to a
 * random long. Both the hashed input and its lowercase hex digest are kept in public fields. Each
 * constructor runs generate once, using either a SecureRandom draw or a draw from a shared Random.
 * toString reformats the digest as uppercase groups of 8-4-4-4-12 characters.
 */
package tv.douyu.misc.util;

import tv.douyu.misc.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class RandomGUID {
    private static SecureRandom secureRandom = new SecureRandom();
    private static Random random;
    private static final int HEX_RADIX = 0x10;
    private static final int BYTE_MASK = 0xFF;
    static {
        // The shared Random is seeded once per class load from SecureRandom, so its sequence
        // differs between runs.
        long secureInitializer = secureRandom.nextLong();
        random = new Random(secureInitializer);
    }

    public String valueBeforeMD5 = "";
    public String valueAfterMD5 = "";

    public RandomGUID() {
        generate(false);
    }

    public RandomGUID(boolean secure) {
        generate(secure);
    }

    private void generate(boolean secure) {
        // Generate a GUID as the MD5 hex digest of the current time and a random value.
        StringBuffer sbValueBeforeMD5 = new StringBuffer(128);
        try {
            MessageDigest md5 = null;
            try {
                md5 = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                LogUtil.d("RandomGUID", "Error: " + e);
            }
            long time = System.currentTimeMillis();
            long rand = 0;
            if (secure) {
                rand = secureRandom.nextLong();
            } else {
                rand = random.nextLong();
            }
            sbValueBeforeMD5.append(Long.toString(time));
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(rand));
            // The hashed input has the form time:rand, for example 1000:-42.
            valueBeforeMD5 = sbValueBeforeMD5.toString();
            md5.update(valueBeforeMD5.getBytes());

            byte[] array = md5.digest();
            StringBuffer sb = new StringBuffer(32);
            for (int j = 0; j < array.length; ++j) {

                // Masking with 0xFF turns the signed byte into 0..255, and values below 16 get a
                // leading zero so each byte yields exactly two hex digits. For example, byte -6
                // becomes 250, written fa, and byte 10 becomes 0a, giving 32 characters for the
                // 16-byte digest.
                int b = BYTE_MASK & array[j];
                if (b < HEX_RADIX) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b));
            }
            valueAfterMD5 = sb.toString();
        } catch (Exception e) {
            LogUtil.d("RandomGUID", "Error: " + e);
        }
    }

    @Override
    public String toString() {
        String raw = valueAfterMD5.toUpperCase();
        StringBuffer sb = new StringBuffer(64);
        // Splits the 32-character digest into 8, 4, 4, 4 and 12 characters joined by hyphens.
        sb.append(raw.substring(0, 8));
        sb.append("-");
        sb.append(raw.substring(8, 12));
        sb.append("-");
        sb.append(raw.substring(12, 16));
        sb.append("-");
        sb.append(raw.substring(16, 20));
        sb.append("-");
        sb.append(raw.substring(20));

        return sb.toString();
    }

}
