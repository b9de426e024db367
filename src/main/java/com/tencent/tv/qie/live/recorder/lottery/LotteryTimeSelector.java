/*
 * Popup for choosing a lottery duration from four preset options in an inflated layout. The
 * constructor picks a landscape or portrait layout and background. showAsDropDown marks the option
 * that matches the current time and wires up the clicks. A click reports the option's tag value
 * through OnTimeSelectedListener and closes the popup, and every dismiss then reports 0.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LotteryTimeSelector extends PopupWindow{
    /**
     * Current duration, compared with each option's integer tag to decide which option appears
     * selected.
     */
    private final int time;

    /**
     * The window size is fixed by width and height. Landscape uses an 85% black background,
     * portrait a transparent one.
     */
    public LotteryTimeSelector(@NotNull Context context, boolean landscape, int width, int height, int time) {
        super(width, height);
        this.time = time;
        if (landscape) {
            setContentView(View.inflate(context, com.tencent.tv.qie.live.R.layout.lottery_time_selector_window, null));
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.tencent.tv.qie.live.R.color.color_black_percent_85)));
        } else {
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.tencent.tv.qie.live.R.color.transparent)));
            setContentView(View.inflate(context, com.tencent.tv.qie.live.R.layout.lottery_time_selector_window_portrait, null));
        }
        // Focusable plus outside-touchable lets a touch outside close the popup through dismiss.
        setFocusable(true);
        setOutsideTouchable(true);

    }

    public final int getTime() {
        return time;
    }

    /**
     * The option's tag must hold an integer string, or parseInt throws NumberFormatException. The
     * value is reported before dismiss, so the listener receives the chosen time first and 0 right
     * after.
     */
    public final void onSelected(@NotNull TextView timeView) {
        timeView.getClass();
        OnTimeSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onTimeSelected(Integer.parseInt(timeView.getTag().toString()));
        }
        this.dismiss();
    }
    
    

    @Override
    public void showAsDropDown(@Nullable View anchor) {
        super.showAsDropDown(anchor);

        // Views are looked up after super.showAsDropDown. Each call marks the selection again and
        // sets the listeners again, replacing those from any earlier show.
        TextView time5View = (TextView) getContentView().findViewById(com.tencent.tv.qie.live.R.id.time_5);
        TextView time6View = (TextView) getContentView().findViewById(com.tencent.tv.qie.live.R.id.time_6);
        TextView time7View = (TextView) getContentView().findViewById(com.tencent.tv.qie.live.R.id.time_7);
        TextView time8View = (TextView) getContentView().findViewById(com.tencent.tv.qie.live.R.id.time_8);

        // mark the option whose tag matches the current time
        for (TextView timeView : CollectionsKt.listOf(new TextView[]{time5View, time6View, time7View, time8View})) {
            // For time 6 and tags "5" to "8", only the option tagged "6" is selected and the
            // others are cleared.
            timeView.setSelected(Integer.parseInt(timeView.getTag().toString()) == this.time);
        }

        time5View.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                LotteryTimeSelector.this.onSelected(time5View);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        time6View.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                LotteryTimeSelector.this.onSelected(time6View);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        time7View.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                LotteryTimeSelector.this.onSelected(time7View);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        time8View.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                LotteryTimeSelector.this.onSelected(time8View);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LotteryTimeSelector.OnTimeSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onTimeSelected(0);
        }
    }
    
    

    @Nullable
    public final OnTimeSelectedListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    private LotteryTimeSelector.OnTimeSelectedListener listener;

    /**
     * Receives the tag value of the chosen option, or 0 when the popup is dismissed.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int time);
    }
}
