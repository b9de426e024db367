/*
 * Carries a PtgAdSdk.Callback into code that expects an InitCallback, and SuccessNotifier reads it
 * to report success.
 */
package com.torvalia.adsdk.lib;

import com.kc.ads.InitCallback;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CallbackAdapter implements InitCallback {
    public final PtgAdSdk.Callback callback;

    public CallbackAdapter(PtgAdSdk.Callback callback) {
        this.callback = callback;
    }
}
