/*
 * Process-wide holder, created lazily through a nested holder class, for the SDK's context
 * reference and debug flag; init stores the context weakly, and the log-callback setter forwards
 * to the shared logger.
 */
package com.dy.beautysdk;

import android.content.Context;

import java.lang.ref.WeakReference;

public class DYBeautyApplication {

    public static class SingletonHolder {
        public static final DYBeautyApplication INSTANCE = new DYBeautyApplication();
    }

    public static DYBeautyApplication getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public WeakReference<Context> contextRef;
    public boolean debug = false;

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public void init(Context context) {
        this.contextRef = new WeakReference<>(context);
        // init resets debug to false, so setDebug(true) only takes effect when called after init.
        debug = false;
    }

    public void release() {
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void setLogCallback(DYBeautyLog.LogCallback callback) {
        DYBeautyLog.setCallback(callback);
    }
}
