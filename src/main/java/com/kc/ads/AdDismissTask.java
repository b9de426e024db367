/*
 * Runnable that attaches the controller's content view to the container, reports the first show to
 * AdManager2, calls the listener's onShow with the activity, and creates and schedules the
 * controller's delayed task when its delay is positive.
 */
package com.kc.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class AdDismissTask implements Runnable {
    public final FrameLayout container;
    public final Activity activity;
    public final AdController controller;

    public AdDismissTask(AdController controller, FrameLayout container, Activity activity) {
        this.controller = controller;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewUtils.attachView(this.container, this.controller.contentView);
        // Report the show only once
        if (!(this.controller.shownFlag == null || !this.controller.shownFlag.compareAndSet(false, true))) {
            // A null flag skips reporting entirely, and compareAndSet lets only the first run
            // change false to true.
            AdManager2.getInstance().onAdShown(this.controller.adData);
        }
        if (this.controller.listener != null) {
            this.controller.listener.onShow(this.activity);
        }
        // Start the delayed task if a delay is configured and none is running yet
        if (!(this.controller.delayedTask != null || this.controller.delay <= 0)) {
            AdController adController = this.controller;
            // Setting delayedTask before schedule(true) makes later runs see it non-null and skip
            // this block.
            adController.delayedTask = new AdController.DelayedTask(this.controller, adController.delay);
            this.controller.schedule(true);
        }
    }
}
