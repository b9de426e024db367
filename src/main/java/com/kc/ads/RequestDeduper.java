/*
 * Lets a load for a given key start only once. The first requestOnce call records the transformed
 * key and starts an ImageLoader load, and later calls with the same key get onDuplicate. The
 * shared instance in InstanceHolder is created when that holder class is first used.
 */
package com.kc.ads;

import android.text.TextUtils;

import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.concurrent.ConcurrentHashMap;

@Keep
public final class RequestDeduper {

    @Keep
    public interface Callback2 {
        void onError();

        void onDuplicate();
    }

    @Keep
    public static final class InstanceHolder {
        public static final RequestDeduper instance = new RequestDeduper();
    }

    public final ConcurrentHashMap<String, Boolean> pendingKeys = new ConcurrentHashMap<>();

    public final void requestOnce(String key, Callback2 callback) {
        // A null or empty key returns without calling the callback at all.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The check and the put happen under one lock so two threads can't both start the same
        // load; the ConcurrentHashMap alone wouldn't make that pair atomic.
        synchronized (pendingKeys) {
            String mapKey = com.kc.aw.lib.utils._a._c(key);
            if (!pendingKeys.containsKey(mapKey)) {
                pendingKeys.put(mapKey, true);
                try {
                    ImageLoader.loadWithCallback(key, new CallbackWrapper(callback));
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onDuplicate();
                }
            }
        }
    }
}
