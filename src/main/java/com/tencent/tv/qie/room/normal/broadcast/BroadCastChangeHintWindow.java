/*
 * Builds a hint popup placed relative to another view, inflated from its own layout with a width
 * taken from a dimension resource and a height that wraps its content. It is focusable and
 * outside-touchable and has a transparent background, so a touch outside closes it. A tap anywhere
 * on its content dismisses it and reports the click to the analytics tracker.
 */
package com.tencent.tv.qie.room.normal.broadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.RelativePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;

public class BroadCastChangeHintWindow extends RelativePopupWindow {

    public BroadCastChangeHintWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_broadcast_change_hint, null);

        setContentView(contentView);
        setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Zero turns off the popup's enter and exit animation.
        setAnimationStyle(0);
        getContentView().setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
