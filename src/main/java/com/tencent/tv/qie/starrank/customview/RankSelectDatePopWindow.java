/*
 * Shows a small popup with three rank-period options and reports the chosen one to a listener. The
 * constructor passes the result of onCreateContentView to setContentView; that method inflates the
 * layout and stores the three option views in fields. onViewCreated then attaches click handlers
 * to whichever of those fields are non-null. Each handler sends a fixed label string to the
 * listener if one is set, closes the popup, and records the click for tracking.
 */
package com.tencent.tv.qie.starrank.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import razerdp.basepopup.BasePopupWindow;

public final class RankSelectDatePopWindow extends BasePopupWindow {
    @Nullable private TextView tvRi;
    @Nullable private TextView tvZhou;
    @Nullable private TextView tvYue;
    /**
     * Read only at click time, so the listener can be set at any point before the user taps an
     * option. If it is never set, taps still close the popup.
     */
    @Nullable private OnDateSelectListener mOnDateSelectListener;

    public RankSelectDatePopWindow(@Nullable Context context) {
        super(context);
        // BasePopup 3.x no longer calls onCreateContentView itself.
        setContentView(onCreateContentView());
    }

    @Override
    public void onViewCreated(@NotNull View contentView) {
        super.onViewCreated(contentView);
        // A view that has not been found yet is skipped here rather than failing, so it gets no
        // click handler.
        if (this.tvRi != null) {
            this.tvRi.setOnClickListener((v) -> this.onDayRankClick(v));
        }

        if (this.tvZhou != null) {
            this.tvZhou.setOnClickListener((v) -> this.onWeekRankClick(v));
        }

        if (this.tvYue != null) {
            this.tvYue.setOnClickListener((v) -> this.onMonthRankClick(v));
        }

    }

    private void onDayRankClick(View v) {
        if (this.mOnDateSelectListener != null) {
            // The label is a fixed literal that goes straight to the listener. Any caller that
            // compares it must use the same string.
            this.mOnDateSelectListener.onDateSelect("\u65e5\u699c");
        }
        // The popup is dismissed whether or not a listener exists.
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWeekRankClick(View v) {
        if (this.mOnDateSelectListener != null) {
            this.mOnDateSelectListener.onDateSelect("\u5468\u699c");
        }
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMonthRankClick(View v) {
        if (this.mOnDateSelectListener != null) {
            this.mOnDateSelectListener.onDateSelect("\u6708\u699c");
        }
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NotNull
    public View onCreateContentView() {
        // The three fields below are assigned here, before the popup can show. The click wiring in
        // onViewCreated depends on them.
        var contentView = this.createPopupById(R.layout.layout_popwindow_star_rank_date_select);
        this.tvRi = (TextView)contentView.findViewById(R.id.tv_ri);
        this.tvZhou = (TextView)contentView.findViewById(R.id.tv_zhou);
        this.tvYue = (TextView)contentView.findViewById(R.id.tv_yue);
        return contentView;
    }

    public final void setOnDateSelectListener(@NotNull OnDateSelectListener mOnDateSelectListener) {
        this.mOnDateSelectListener = mOnDateSelectListener;
    }
    public interface OnDateSelectListener {
        void onDateSelect(@NotNull String date);
    }
}
