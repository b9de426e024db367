// Stand-in for the LiteAV SDK's context holder (com.tencent.liteav.base): answers the running
// application, as the process's activity thread knows it.
package com.tencent.liteav.base;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
