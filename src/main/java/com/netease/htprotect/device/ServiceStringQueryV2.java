/*
 * Runs the bind-and-query flow through an explicitly named service and its accessor type. Off the
 * main thread, it binds, waits for the binder, sends this app's package name, signature digest and
 * a fixed argument, and returns the reply or null.
 */
package com.netease.htprotect.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

public final class ServiceStringQueryV2 {
    public static synchronized String queryService(Context ctx) {
        // Returns null on the main thread, where connection callbacks are delivered and take()
        // would wait forever.
        if (Looper.myLooper() == Looper.getMainLooper())
            return null;
        String res = null;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decodeChars(new char[]{}, ""),
                    decodeChars(new char[]{}, "")));
            intent.setAction(decodeChars(new char[]{}, ""));

            BinderConnection conn = new BinderConnection();
            // A failed bind leaves res null and skips unbinding.
            if (ctx.bindService(intent, conn, 1)) {
                try {
                    if (conn.bound)
                        throw new IllegalStateException();
                    conn.bound = true;
                    // take() blocks until the pool task delivers the binder, and the finally block
                    // unbinds before the value reaches the caller.
                    return readValue(SignedAccessor.Stub.wrap((IBinder) conn.binderQueue.take()), ctx);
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

    private static String readValue(SignedAccessor accessor, Context ctx) {
        if (accessor == null)
            return null;
        String res = null;
        try {
            String pkg = ctx.getPackageName();
            // Sends this app's own package name and the hex digest of its first signature, which
            // is null when it cannot be read.
            res = accessor.query(pkg, PackageUtils.getSignatureDigest(ctx, pkg),
                    decodeChars(new char[]{}, ""));
        } catch (Exception ignore) {
        }
        // Both an empty reply and a failed call end as null.
        if (TextUtils.isEmpty(res))
            return null;
        return res;
    }

    // Decodes an obfuscated string literal with the given key.
    public static String decodeChars(char[] chars, String key) {
        int i = key.length();
        for (int j = 0; j < chars.length; j++) {
            char c = chars[j];
            if (c > 'ÿ')
                chars[j] = (char) ((key.charAt(j % i) & 0xFF ^ c) & 0xFFFF);
            else {
                int mixed = ((((c << 7 | c >> 1) & 0xFF) + j & 0xFF ^ j) & 0xFF) + 233 & 0xFF;
                int rotated = ((mixed << 7 & 0xFF ^ mixed >> 1 & 0xFF) & 0xFF) - 23 & 0xFF;
                chars[j] = (char) (((rotated << 5 & 0xFF | rotated >> 3 & 0xFF) & 0xFF ^ key.charAt(j % i)) & 0xFF);
            }
        }
        return new String(chars);
    }
}
