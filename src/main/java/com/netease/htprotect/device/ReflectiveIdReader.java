/*
 * Loads a class by name, builds it through its declared Context constructor and calls its declared
 * one-Context-argument method, returning that method's result as a string. Both members are made
 * accessible first, and any failure to find, access, construct, invoke or cast gives null.
 */
package com.netease.htprotect.device;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveIdReader {

    public static String getIdByReflection(Context context) {
        try {
            Class<?> readerClass = Class.forName(decodeString(new char[]{}, ""));
            Constructor<?> ctor = readerClass.getDeclaredConstructor(Context.class);
            ctor.setAccessible(true);
            Method m = readerClass.getDeclaredMethod(decodeString(new char[]{}, ""), Context.class);
            m.setAccessible(true);
            // The constructor and the method each receive the same context, and the instance is
            // not kept after this one call.
            Object instance = ctor.newInstance(new Object[]{context});
            return (String) m.invoke(instance, new Object[]{context});
        } catch (Exception ignored) {
            return null;
        }
    }

    // Decodes an obfuscated string in place, using the key as XOR mask.
    private static String decodeString(char[] buf, String key) {
        // An empty key with a non-empty buffer makes i % keyLen throw ArithmeticException, which
        // this method does not catch.
        int keyLen = key.length();
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] > 255) {
                buf[i] = (char) ((buf[i] ^ (255 & key.charAt(i % keyLen))) & 65535);
            } else {
                buf[i] = (char) (((((((buf[i] << 7) | (buf[i] >> 1)) & 255) + i & 255) ^ i & 255) + 195 & 255));
                buf[i] = (char) (((((((buf[i] << 7) & 255) ^ ((buf[i] >> 1) & 255)) & 255) - 61) & 255));
                buf[i] = (char) (((((((buf[i] << 5) & 255) | ((buf[i] >> 3) & 255))) & 255) ^ key.charAt(i % keyLen)) & 255);
            }
        }
        return new String(buf);
    }
}
