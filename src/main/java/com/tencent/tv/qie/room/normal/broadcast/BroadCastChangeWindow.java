/*
 * Shows a small popup with two checkboxes that hide the broadcast and gift messages in the danmu
 * layer. Each box starts checked when the matching static flag in DanmuControl is false. Toggling
 * a box writes the inverted value back to that shared flag, posts the new flag on the event bus
 * under its own key, and reports the click to analytics. The flags are static, so their state
 * outlives the window and is read again each time a new window is built.
 */
package com.tencent.tv.qie.room.normal.broadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import tv.douyu.view.view.player.DanmuControl;

public class BroadCastChangeWindow extends RelativePopupWindow {

    private AppCompatCheckBox mBroadClose;
    private AppCompatCheckBox mGiftClose;

    public BroadCastChangeWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_broadcast_change, null);

        setContentView(contentView);
        setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_101));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(0);

        mBroadClose = getContentView().findViewById(R.id.mBroadClose);
        // Checked means closed, so each box shows the opposite of its flag.
        mBroadClose.setChecked(!DanmuControl.isBroadShowed);

        mGiftClose = getContentView().findViewById(R.id.mGiftClose);
        mGiftClose.setChecked(!DanmuControl.isGiftShowed);

        // The initial setChecked calls run before any listener is attached, so filling in the
        // starting state posts no event.
        mBroadClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DanmuControl.isBroadShowed = !isChecked;
            QieBaseEventBus.post("DANMU_CONTROL6", DanmuControl.isBroadShowed);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        mGiftClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DanmuControl.isGiftShowed = !isChecked;
            QieBaseEventBus.post("DANMU_CONTROL7", DanmuControl.isGiftShowed);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

    }
}
