/*
 * Maps an image load result onto the success or error hook of the callback held by a
 * CallbackWrapper.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CallbackAdapter implements LoadCallback {
    public final AdRequestListener2 listener;

    public CallbackAdapter(CallbackWrapper listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Object result) {
        if (listener != null) {
            // Any non-null result counts as success and calls onDuplicate, while null calls
            // onError. The cast below holds because the constructor only accepts a
            // CallbackWrapper.
            boolean success = result != null;
            RequestDeduper.Callback2 cb = ((CallbackWrapper) listener).callback;
            if (success) {
                if (cb != null) cb.onDuplicate();
            } else {
                if (cb != null) cb.onError();
            }
        }
    }
}
