/*
 * Adapts a RequestDeduper.Callback2 to AdRequestListener2 so it can be passed to
 * ImageLoader.loadWithCallback.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CallbackWrapper implements AdRequestListener2 {
    public final RequestDeduper.Callback2 callback;

    public CallbackWrapper(RequestDeduper.Callback2 callback) {
        this.callback = callback;
    }
}
