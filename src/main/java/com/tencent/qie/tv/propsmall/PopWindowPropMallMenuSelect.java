/*
 * Builds a small popup menu of fixed width from an inflated layout with two text rows, and gives
 * each row a click listener. Clicking a row invokes the callback last stored through its setter,
 * then reports the click to the analytics helper. The listeners read the callback fields only at
 * click time, so callbacks can be set or replaced after construction.
 */
package com.tencent.qie.tv.propsmall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.util.DisPlayUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PopWindowPropMallMenuSelect extends PopupWindow {
    @NotNull
    private final Context context;
    @Nullable
    private Function0<Unit> allMotorcade;
    @Nullable
    private Function0<Unit> canJoinMotorcade;

    public PopWindowPropMallMenuSelect(@NotNull Context context) {
        super();
        this.context = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 105 dp width is converted to pixels so it scales with screen density, while the
        // height wraps the inflated content.
        setWidth(DisPlayUtil.dip2px(context, 105F));
        View root = LayoutInflater.from(context).inflate(R.layout.pop_prop_more_select, null);
        TextView tvExit = root.findViewById(R.id.tv_exit);
        TextView tvMgr = root.findViewById(R.id.tv_mgr);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unset callback is skipped and the click is still tracked, so showing the
                // popup before wiring callbacks does not throw.
                if(allMotorcade!=null){
                    allMotorcade.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canJoinMotorcade!=null){
                    canJoinMotorcade.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(root);

        // A non-null background together with the focusable and outside-touchable flags lets
        // outside touches and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * The tv_exit row invokes this callback, and passing null turns the row into a tracking-only
     * click.
     */
    public final void setAllMotorcadeClickListener(@Nullable Function0<Unit> listener) {
        allMotorcade = listener;
    }

    /**
     * The tv_mgr row invokes this callback, and null clears it.
     */
    public final void setCanJoinMotorcadeClickListener(@Nullable Function0<Unit> listener) {
        canJoinMotorcade = listener;
    }
}
