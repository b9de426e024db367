/*
 * Forwards interaction-ad load and error events to a delegate listener. Each call is handed to
 * TaskExecutor.post instead of being made directly on the reporting thread.
 */
package com.kc.ads;

import com.kc.aw.lib.interf.PtgInteractionAd;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.provider.PtgAdNative;
import com.kc.aw.lib.utils.TaskExecutor;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public class InteractionAdListenerWrapper implements PtgAdNative.InteractionExpressAdListener {
    public final PtgAdNative.InteractionExpressAdListener delegate;

    public InteractionAdListenerWrapper(PtgAdNative.InteractionExpressAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(AdError adError) {
        // A null delegate drops the event. The null check runs before posting, not inside the
        // posted task.
        if (delegate != null) {
            TaskExecutor.post(() -> delegate.onError(adError));
        }
    }

    @Override
    public final void onInteractionAdLoad(PtgInteractionAd ptgInteractionAd) {
        if (delegate != null) {
            TaskExecutor.post(() -> delegate.onInteractionAdLoad(ptgInteractionAd));
        }
    }
}
