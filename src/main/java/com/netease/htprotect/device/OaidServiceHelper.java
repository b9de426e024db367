/*
 * Asks a service for an identifier. It confirms that a package is installed through
 * PackageUtils.hasPackage, binds by action and package, takes the binder from the connection and
 * calls getOaid on the OaidInfoService interface. A failed package check, a failed bind or any
 * exception yields null, and a successful bind is followed by an unbind.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public final class OaidServiceHelper {
    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars, String key) {
        int n = key.length();
        for (int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            // Above 255 only the key XOR applies. Other characters take the same byte steps as the
            // document's other decoders, but with the constants 194 and 62.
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
            t += 194;
            t &= 0xff;
            t1 = t;
            t1 <<= 7;
            t1 &= 0xff;
            t >>= 1;
            t &= 0xff;
            t ^= t1;
            t &= 0xff;
            t -= 62;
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

    public static String getOaidFromService(Context context) {
        ServiceConnectionImpl connection;
        boolean bindResult;
        try {
            // A missing package ends the call early, without binding.
            boolean installed = PackageUtils.hasPackage(context, decrypt(new char[]{}, ""));
            if (!installed) {
                return null;
            }
            Intent intent = new Intent(decrypt(new char[]{}, ""));
            intent.setPackage(decrypt(new char[]{}, ""));
            String oaid;
            connection = new ServiceConnectionImpl();
            bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                return null;
            }
            try {
                // This is a single-use guard: a reused connection throws, the catch below swallows
                // it and null is returned.
                if (connection.bound) {
                    throw new IllegalStateException();
                }
                connection.bound = true;
                IBinder binder = connection.binderQueue.take();
                OaidInfoService oaidService = OaidInfoService.Stub.asInterface(binder);
                oaid = oaidService.getOaid();
                return oaid;
            } catch (Exception e) {
            } finally {
                // Runs both after a returned value and after an exception, releasing the binding.
                try {
                    context.unbindService(connection);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
