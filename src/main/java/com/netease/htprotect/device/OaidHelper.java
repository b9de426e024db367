/*
 * Looks up an identifier string, first in a global system setting and, if that is empty, from a
 * bound system service. The service path requires a package to be installed, binds to an explicit
 * component, takes the binder from the connection and calls getSystemProperty with the caller's
 * package name. Every failure is swallowed, and the settings value, null or empty, is returned
 * instead.
 */
package com.netease.htprotect.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

public final class OaidHelper {
    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars, String key) {
        int n = key.length();
        for (int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            // Characters above 255 are only XORed with the low byte of the key at i mod key
            // length. Other characters first pass through fixed 8-bit rotate, add and XOR steps. A
            // non-empty chars needs a non-empty key, or i % n divides by zero.
            if (c > 255) {
                int ti = i % n;
                char tc = key.charAt(ti);
                int tci = tc & 0xff;
                int t = c ^ tci;
                chars[i] = (char) (t & 0xffff);
                continue;
            }
            int t = c;
            t <<= 7;
            int t1 = c;
            t1 >>= 1;
            t1 &= 0xff;
            t |= t1;
            t &= 0xff;
            t += i;
            t &= 0xff;
            t ^= i;
            t &= 0xff;
            t += 36;
            t &= 0xff;
            t1 = t;
            t1 <<= 7;
            t1 &= 0xff;
            t >>= 1;
            t &= 0xff;
            t ^= t1;
            t &= 0xff;
            t -= 220;
            t &= 0xff;
            t1 = t;
            t1 <<= 5;
            t1 &= 0xff;
            t >>= 3;
            t &= 0xff;
            t |= t1;
            t &= 0xff;
            int ti = i % n;
            char tc = key.charAt(ti);
            int tci = tc & 0xff;
            t ^= tci;
            t &= 0xff;
            chars[i] = (char) t;
        }
        return new String(chars);
    }

    public static String getOaid(Context context) {
        String string = Settings.Global.getString(context.getContentResolver(), decrypt(new char[]{}, ""));
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        try {
            // getPackageInfo throws when the package is absent, which jumps to the outer catch and
            // skips binding.
            context.getPackageManager().getPackageInfo(decrypt(new char[]{}, ""), 0);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decrypt(new char[]{}, ""), decrypt(new char[]{}, "")));
            ServiceConnectionImpl connection = new ServiceConnectionImpl();
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // After a failed bind nothing was registered, so no unbind is attempted.
                return string;
            }
            try {
                // bound marks the connection as used; a second use throws here, and the catch
                // below swallows it.
                if (connection.bound) {
                    throw new IllegalStateException();
                }
                connection.bound = true;
                IDeviceIdManager deviceService = IDeviceIdManager.Stub.asInterface(connection.binderQueue.take());
                return deviceService.getSystemProperty(context.getPackageName());
            } catch (Exception e) {
            } finally {
                try {
                    context.unbindService(connection);
                } catch (Exception e2) {
                }
            }
        } catch (Exception e) {
        }
        return string;
    }
}
