/*
 * Click listener that flips the controller's muted state through setMuted and then reports the
 * click to Sensors Data auto-tracking.
 */
package com.kc.ads;

import android.app.Activity;
import android.view.View;

import com.qihoo.SdkProtected.OSETSDK.Keep;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Keep
public final class MuteToggleClickListener implements View.OnClickListener {
    public final AdController owner;

    public MuteToggleClickListener(AdController owner, Activity activity) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // setMuted receives the inverse of the current muted field, so the requested state always
        // differs from the current one.
        owner.setMuted(!owner.muted);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
