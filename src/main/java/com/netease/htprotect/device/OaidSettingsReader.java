/*
 * Produces an identifier and a limit-tracking flag for the device. readOaidInfo tries the Global
 * settings table and then the Secure one, and builds an OaidInfo directly only when both values
 * are present. Otherwise it checks that a service package and a matching service exist, then falls
 * back to fetchOaidInfo. That path binds the service, hands it OaidResultWaiter's callbacks, and
 * waits up to 3000 ms on the waiter's latch for them to fill the result. getOaid returns just the
 * identifier, or null when nothing was found or anything threw.
 */
package com.netease.htprotect.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OaidSettingsReader {
    // Decodes an obfuscated string constant.
    private static String decrypt(char[] chars, String key) {
        int n = key.length();
        for (int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            // The constants here are 156 and 100; otherwise the steps match the document's other
            // decoders.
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
            t += 156;
            t &= 0xff;
            t1 = t;
            t1 <<= 7;
            t1 &= 0xff;
            t >>= 1;
            t &= 0xff;
            t ^= t1;
            t &= 0xff;
            t -= 100;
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

    /**
     * Both keys are decoded once, at class initialisation, and are used for both settings tables.
     */
    public static final String OAID_KEY = decrypt(new char[]{}, "");

    public static final String LIMIT_KEY = decrypt(new char[]{}, "");

    public static String getOaid(Context context) {
        OaidInfo info = readOaidInfo(context);
        if (info == null) {
            return null;
        } else {
            return info.oaid;
        }
    }

    private static OaidInfo readOaidInfo(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            String oaid = Settings.Global.getString(resolver, OAID_KEY);
            ContentResolver resolver2 = context.getContentResolver();
            String limit = Settings.Global.getString(resolver2, LIMIT_KEY);
            // If either value is missing from Global, both are re-read from Secure, so the pair
            // comes from one table.
            if (TextUtils.isEmpty(oaid) || TextUtils.isEmpty(limit)) {
                ContentResolver resolver3 = context.getContentResolver();
                oaid = Settings.Secure.getString(resolver3, OAID_KEY);
                ContentResolver resolver4 = context.getContentResolver();
                limit = Settings.Secure.getString(resolver4, LIMIT_KEY);
            }
            if (!TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(limit)) {
                OaidInfo info = new OaidInfo();
                info.oaid = oaid;
                // parseBoolean returns true only for "true", ignoring case, so "1" or "yes" gives
                // false.
                info.limitTracking = Boolean.parseBoolean(limit);
                return info;
            }
            if (!isOaidServiceAvailable(context)) {
                return null;
            }
            return fetchOaidInfo(context);
        } catch (Throwable throwable) {
            return null;
        }
    }

    private static boolean isOaidServiceAvailable(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = decrypt(new char[]{}, "");
            // Throws NameNotFoundException for a missing package, which the catch maps to false.
            pm.getPackageInfo(packageName, 0);
            Intent intent = new Intent(decrypt(new char[]{}, ""));
            intent.setPackage(decrypt(new char[]{}, ""));
            List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
            return !services.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    private static OaidInfo fetchOaidInfo(Context context) {
        OaidResultWaiter waiter = new OaidResultWaiter();
        try {
            Intent intent = new Intent();
            intent.setAction(decrypt(new char[]{}, ""));
            intent.setPackage(decrypt(new char[]{}, ""));
            ServiceConnectionImpl connection = new ServiceConnectionImpl();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    if (connection.bound) {
                        throw new IllegalStateException();
                    }
                    connection.bound = true;
                    IBinder binder = connection.binderQueue.take();
                    IOAIDService service = IOAIDService.Stub.asInterface(binder);
                    // Set before registering, so callbacks that arrive early have an object to
                    // write into.
                    waiter.oaidInfo = new OaidInfo();
                    service.registerCallback(waiter.flagCallback);
                    service.unregisterCallback(waiter.limitCallback);
                    // The wait ends when the count reaches zero or after 3000 ms. Its return value
                    // is ignored, and whatever the callbacks have written so far is returned.
                    waiter.latch.await(3000, TimeUnit.MILLISECONDS);
                } finally {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                // Two count-downs drive the latch of two to zero on every exit, so nothing waiting
                // on it stays blocked.
                waiter.latch.countDown();
                waiter.latch.countDown();
            } catch (Exception e) {
            }
        }
        // Null when binding failed or an exception came before oaidInfo was set; otherwise it may
        // be only partly filled.
        return waiter.oaidInfo;
    }

    /**
     * A plain result holder; limitTracking stays false unless a source sets it.
     */
    public static final class OaidInfo {
        public String oaid;
        public boolean limitTracking;
    }
}
