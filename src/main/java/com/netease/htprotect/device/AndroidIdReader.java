/*
 * Looks up one entry in the secure settings table and returns it only when it is exactly 36
 * characters long and differs from a second decoded string; anything else, including an exception
 * from the lookup, gives null.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class AndroidIdReader {

    public static String getAndroidId(Context context) {
        try {
            String value = Settings.Secure.getString(context.getContentResolver(), decodeString(new char[]{}, ""));
            // Null, empty and any length other than 36 are all rejected before the comparison
            // below.
            if (TextUtils.isEmpty(value) || value.length() != 36) {
                return null;
            }
            if (decodeString(new char[]{}, "").equals(value)) {
                return null;
            }
            return value;
        } catch (Exception unused) {
            return null;
        }
    }

    // Decodes an obfuscated string in place, using the key as XOR mask.
    private static String decodeString(char[] buf, String key) {
        int keyLen = key.length();
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] > 255) {
                buf[i] = (char) ((buf[i] ^ (255 & key.charAt(i % keyLen))) & 65535);
            } else {
                // Rotates the byte right by one, e.g. 0x03 becomes (0x180 | 0x01) & 255 = 0x81,
                // then mixes in the index and adds 18, keeping every step to one byte.
                buf[i] = (char) (((((((buf[i] << 7) | (buf[i] >> 1)) & 255) + i & 255) ^ i & 255) + 18 & 255));
                buf[i] = (char) (((((((buf[i] << 7) & 255) ^ ((buf[i] >> 1) & 255)) & 255) - 238) & 255));
                buf[i] = (char) (((((((buf[i] << 5) & 255) | ((buf[i] >> 3) & 255))) & 255) ^ key.charAt(i % keyLen)) & 255);
            }
        }
        return new String(buf);
    }
}
