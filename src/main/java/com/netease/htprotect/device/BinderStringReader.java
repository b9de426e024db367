/*
 * Reads a string from up to three sources in turn: a reflective string lookup, then a bound
 * service when a given package is installed, or else a binder fetched by reflection and asked with
 * a raw transaction. Failures give null instead of an exception.
 */
package com.netease.htprotect.device;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class BinderStringReader {
    private static int transactCode = 4;

    /**
     * Calls a static method that takes one String, found by reflection; any reflection or cast
     * failure gives null.
     */
    private static IBinder getRemoteBinder() {
        try {
            Class binderSourceClass = Class.forName(decodeChars(new char[]{}, ""));
            Method lookupMethod = binderSourceClass.getDeclaredMethod(decodeChars(new char[]{}, ""),
                    new Class[]{String.class});
            return (IBinder) lookupMethod.invoke(null, new Object[]{decodeChars(new char[]{}, "")});
        } catch (Exception ignore) {
        }
        return null;
    }

    public static String queryValue(Context ctx) {
        String res = PackageUtils.callStringMethod(decodeChars(new char[]{}, ""), "");

        if (!TextUtils.isEmpty(res))
            return res;
        // When the package is installed, the service answer is final even if it is null; the
        // reflective binder is tried only when the package is absent.
        if (PackageUtils.hasPackage(ctx, decodeChars(new char[]{}, ""))) {
            return queryViaIntent(ctx);
        }
        IBinder binder = getRemoteBinder();
        if (binder == null)
            return null;
        return transactString(binder);
    }

    private static String transactString(IBinder binder) {
        if (binder == null)
            return null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Sends an empty request parcel with flags 0, so the call waits for the reply, then
            // reads one string from that reply.
            binder.transact(transactCode, data, reply, 0);
            return reply.readString();
        } catch (RemoteException ignore) {
            return null;
        } finally {
            // Both parcels are recycled on every path, including a RemoteException.
            data.recycle();
            reply.recycle();
        }
    }

    // Decodes an obfuscated string literal with the given key.
    private static String decodeChars(char[] chars, String key) {
        // The key must be non-empty whenever chars is, because each index is taken modulo its
        // length; chars is overwritten in place.
        int i = key.length();
        for (int j = 0; j < chars.length; j++) {
            char c = chars[j];
            // Chars above 0xFF are only XORed with the key char's low byte; the rest are mixed
            // bytewise with their index, so they end in 0 to 255.
            if (c > 'ÿ')
                chars[j] = (char) ((key.charAt(j % i) & 0xFF ^ c) & 0xFFFF);
            else {
                int mixed = ((((c << 7 | c >> 1) & 0xFF) + j & 0xFF ^ j) & 0xFF) + 124 & 0xFF;
                int rotated = ((mixed << 7 & 0xFF ^ mixed >> 1 & 0xFF) & 0xFF) - 132 & 0xFF;
                chars[j] = (char) (((rotated << 5 & 0xFF | rotated >> 3 & 0xFF) & 0xFF ^ key.charAt(j % i)) & 0xFF);
            }
        }
        return new String(chars);
    }

    private static String queryViaIntent(Context ctx) {
        String res = null;
        try {
            Intent intent = new Intent(decodeChars(new char[]{}, ""));
            intent.setPackage(decodeChars(new char[]{}, ""));

            BinderConnection conn = new BinderConnection();
            // Flag 1 is BIND_AUTO_CREATE; take() below blocks this thread until BinderOffer
            // delivers the binder.
            if (ctx.bindService(intent, conn, 1)) {
                try {
                    if (conn.bound)
                        throw new IllegalStateException();
                    conn.bound = true;
                    return VersionAccessor.Stub.wrap((IBinder) conn.binderQueue.take()).getVersion();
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
}
