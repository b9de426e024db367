/*
 * Fetches the keyguard system service and calls one of its declared no-argument methods through
 * reflection, returning the result as a string. A missing service gives null, and any lookup,
 * access, invocation or cast failure is caught and also gives null.
 */
package com.netease.htprotect.device;

import android.app.KeyguardManager;
import android.content.Context;

import java.lang.reflect.Method;

public final class KeyguardIdReader {

    public static String getIdFromKeyguard(Context context) {
        try {
            KeyguardManager km = (KeyguardManager) context.getSystemService(decodeString(new char[]{}, ""));
            if (km == null) {
                return null;
            }
            Class<?> kmClass = km.getClass();
            // getDeclaredMethod finds only methods declared on the runtime class itself, not
            // inherited ones, and setAccessible lets the call go through even when the method is
            // not public.
            Method m = kmClass.getDeclaredMethod(decodeString(new char[]{}, ""), null);
            m.setAccessible(true);
            // A null argument array stands for no arguments, matching the empty parameter list
            // looked up above.
            return (String) m.invoke(km, null);
        } catch (Exception e) {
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
                buf[i] = (char) (((((((buf[i] << 7) | (buf[i] >> 1)) & 255) + i & 255) ^ i & 255) + 252 & 255));
                buf[i] = (char) (((((((buf[i] << 7) & 255) ^ ((buf[i] >> 1) & 255)) & 255) - 4) & 255));
                buf[i] = (char) (((((((buf[i] << 5) & 255) | ((buf[i] >> 3) & 255))) & 255) ^ key.charAt(i % keyLen)) & 255);
            }
        }
        return new String(buf);
    }
}
