/*
 * Fetches a result string from an explicitly named service component, but only when its package is
 * installed. Any failure along the way returns null.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public final class ComponentQuery {
    public static String queryService(Context ctx) {
        String res = null;
        try {
            if (!PackageUtils.hasPackage(ctx, decodeChars(new char[]{}, "")))
                return null;

            Intent intent = new Intent();
            intent.setClassName(
                    decodeChars(new char[]{}, ""),
                    decodeChars(new char[]{}, ""));
            BinderConnection conn = new BinderConnection();
            // Flag 1 is BIND_AUTO_CREATE; a false return means nothing was bound, so there is
            // nothing to unbind.
            if (ctx.bindService(intent,conn,1)) {
                try {
                    if (conn.bound)
                        throw new IllegalStateException();
                    conn.bound = true;
                    // take() blocks until the callback's pool task delivers the binder, and the
                    // value is returned only after the finally block unbinds.
                    return ResultAccessor.Stub.wrap((IBinder) conn.binderQueue.take()).getResult();
                } catch (Exception ignore) {
                } finally {
                    try {
                        ctx.unbindService(conn);
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return res;
    }

    // Decodes an obfuscated string literal with the given key.
    static String decodeChars(char[] chars, String key) {
        // Chars above 0xFF are XORed with the key char's low byte, and the rest are mixed bytewise
        // with their index, so they end in 0 to 255. A non-empty key is needed for any non-empty
        // input.
        int i = key.length();
        for (int j = 0; j < chars.length; j++) {
            char c = chars[j];
            if (c > 'ÿ')
                chars[j] = (char) ((key.charAt(j % i) & 0xFF ^ c) & 0xFFFF);
            else {
                int mixed = ((((c << 7 | c >> 1) & 0xFF) + j & 0xFF ^ j) & 0xFF) + 44 & 0xFF;
                int rotated = ((mixed << 7 & 0xFF ^ mixed >> 1 & 0xFF) & 0xFF) - 212 & 0xFF;
                chars[j] = (char) (((rotated << 5 & 0xFF | rotated >> 3 & 0xFF) & 0xFF ^ key.charAt(j % i)) & 0xFF);
            }
        }
        return new String(chars);
    }
}
