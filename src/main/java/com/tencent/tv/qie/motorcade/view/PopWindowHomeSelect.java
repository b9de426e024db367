/*
 * Builds a 105dp-wide popup with two entries, one for all motorcades and one for motorcades that
 * can be joined. The view with id tv_exit triggers the all-motorcades callback, and tv_mgr
 * triggers the can-join callback. Each click runs its optional callback, if one is set, and then
 * reports the click to Sensors analytics. A transparent background and outside touchability let a
 * tap outside the popup close it.
 */
package com.tencent.tv.qie.motorcade.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.motorcade.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PopWindowHomeSelect extends PopupWindow {
    @NotNull
    private final Context context;
    /**
     * Either callback may stay null; a click then only reaches the analytics tracking.
     */
    @Nullable
    private Function0<Unit> allMotorcade;
    @Nullable
    private Function0<Unit> canJoinMotorcade;

    public PopWindowHomeSelect(@NotNull Context context) {
        this.context = context;
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is fixed at 105dp.
        this.setWidth(DisPlayUtil.dip2px(context, 105.0F));
        // Inflated with a null root, so the window's fixed width and wrap_content height decide
        // the size.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_motorcade_home_select, null);
        TextView tvExit = (TextView) view.findViewById(R.id.tv_exit);
        TextView tvMgr = (TextView) view.findViewById(R.id.tv_mgr);
        // The field is read when the click happens, so a listener set after construction is still
        // used.
        tvExit.setOnClickListener(v -> {
            if (allMotorcade != null) {
                allMotorcade.invoke();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvMgr.setOnClickListener(v -> {
            if (canJoinMotorcade != null) {
                canJoinMotorcade.invoke();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.setContentView(view);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final void setAllMotorcadeClickListener(@Nullable Function0<Unit> l) {
        allMotorcade = l;
    }

    public final void setCanJoinMotorcadeClickListener(@Nullable Function0<Unit> l) {
        canJoinMotorcade = l;
    }
}
