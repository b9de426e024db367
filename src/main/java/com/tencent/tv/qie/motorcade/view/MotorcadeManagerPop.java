/*
 * Builds a 105dp-wide popup menu with an exit entry and a management entry; the management entry
 * is shown only when the constructor's isShowAdmin flag is true. A click on either entry runs the
 * matching optional callback, set through the two setters, and then reports the click to Sensors
 * analytics. The transparent background, focusability and outside touchability let a tap outside
 * the popup close it.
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

public final class MotorcadeManagerPop extends PopupWindow {
    @NotNull
    private final Context context;

    private final boolean isShowAdmin;

    /**
     * Exit callback; while it is null, a click on the exit entry is only tracked.
     */
    @Nullable
    private Function0<Unit> listener;
    @Nullable
    private Function0<Unit> manageListener;

    /**
     * @param isShowAdmin 是否成员是否为管理拥有的身份，普通身份不显示车队管理入口
     */
    public MotorcadeManagerPop(@NotNull Context context, boolean isShowAdmin) {
        this.context = context;
        this.isShowAdmin = isShowAdmin;
        // The height follows the content while the width is fixed at 105dp.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(DisPlayUtil.dip2px(context, 105.0F));
        // The layout is inflated with a null root, so its root layout params are not applied; the
        // window size comes from the setters above.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_motorcade_info_mgr, null);
        TextView tvExit = (TextView) view.findViewById(R.id.tv_exit);
        TextView tvMgr = (TextView) view.findViewById(R.id.tv_mgr);
        // The callback field is read at click time, so the setters can be called any time after
        // construction and still take effect.
        tvExit.setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvMgr.setOnClickListener(v -> {
            if (manageListener != null) {
                manageListener.invoke();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // GONE removes the management entry from the layout, so the wrap_content height shrinks to
        // the exit entry alone.
        if (isShowAdmin) {
            tvMgr.setVisibility(View.VISIBLE);
        } else {
            tvMgr.setVisibility(View.GONE);
        }
        this.setContentView(view);
        // A ColorDrawable with color 0 is fully transparent and only gives the popup a background,
        // which outside-touch dismissal relies on.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    public final boolean isShowAdmin() {
        return isShowAdmin;
    }

    public final void setOnExitButtonClickListener(@Nullable Function0<Unit> l) {
        listener = l;
    }

    public final void setOnManagerButtonClickListener(@Nullable Function0<Unit> l) {
        manageListener = l;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }
}
