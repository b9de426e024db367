/*
 * Reports success through the callback held by a CallbackAdapter, and does nothing when that
 * callback is null.
 */
package com.torvalia.adsdk.lib;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class SuccessNotifier implements Runnable {
    public final CallbackAdapter callbackHolder;

    public SuccessNotifier(CallbackAdapter holder) {
        this.callbackHolder = holder;
    }

    @Override
    public final void run() {
        if (callbackHolder.callback != null) {
            callbackHolder.callback.success();
        }
    }
}
