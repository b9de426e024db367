/*
 * Routes clicks on ad controls to the callback's item listener according to the view's tag, then
 * records every click for analytics.
 */
package com.kc.ads;

import android.view.View;

import com.qihoo.SdkProtected.OSETSDK.Keep;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Keep
public final class ControlClickListener implements View.OnClickListener {
    public final AdCallback owner;

    public ControlClickListener(AdCallback callback) {
        this.owner = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int tag = ViewTagHelper.getTag(view);
        // Tags 6 and 4 pass through with their own tag even when clickable is false. Any other
        // tag, for example 2 with clickable true, is sent on as 4, and it is dropped when
        // clickable is false.
        boolean direct = tag == 6 || tag == 4;
        if (direct) {
            if (owner.itemClickListener != null) {
                owner.itemClickListener.onItemClick(view, ViewTagHelper.getTag(view), null);
            }
        } else if (owner.clickable && owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(view, 4, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
