/*
 * Broadcast receiver that, for each broadcast, notifies a tracking helper and then submits itself
 * to a work thread, where run() refreshes the global network status.
 */
package com.efs.sdk.base.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.efs.sdk.base.core.config.GlobalInfoManager;
import com.efs.sdk.base.core.util.concurrent.WorkThreadUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class NetStatusReceiver extends BroadcastReceiver implements Runnable {

    @Override
    public final void onReceive(Context context, Intent intent) {
		// Runs before submission, so the tracking helper is told of every broadcast even before
		// the status refresh happens.
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // keep the receiver in main thread, using work thread for time consuming operation
        WorkThreadUtil.submit(this);
    }

    @Override
    public final void run() {
        GlobalInfoManager.getInstance().refreshNetStatus();
    }
}
