/*
 * Builds a frame that inflates a shared layout into itself and exposes the RecyclerView inside it,
 * so callers can fill that list of lines. Each of the three constructors repeats the same steps.
 * It inflates the layout, looks up the list and the container, then attaches a click handler that
 * only reports the click to the analytics auto-track helper.
 */
package com.tencent.tv.qie.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.demandvideo.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseLineChangeWidget extends FrameLayout {
    /**
     * Final, so every constructor must assign it. It is looked up in the inflated layout and
     * returned unchanged by getLine_list.
     */
    @NotNull
    private final RecyclerView line_list;
    public BaseLineChangeWidget(@NotNull Context context) {
        super(context);
        // Inflating with this as root attaches the layout to the frame. The findViewById calls
        // must come after this, because before inflation their ids are not in the hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.view_line_widget,this);
        line_list=findViewById(R.id.line_list);
        View container=findViewById(R.id.ll_container);
        container.setOnClickListener(BaseLineChangeWidget::onContainerClick);
    }

    // Consumes clicks on the container and reports them to the analytics tracker
    public static void onContainerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NotNull
    public final RecyclerView getLine_list() {
        return line_list;
    }

    public BaseLineChangeWidget(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_line_widget,this);
        line_list=findViewById(R.id.line_list);
        View container=findViewById(R.id.ll_container);
        container.setOnClickListener(BaseLineChangeWidget::onContainerClick);
    }

    public BaseLineChangeWidget(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_line_widget,this);
        line_list=findViewById(R.id.line_list);
        View container=findViewById(R.id.ll_container);
        container.setOnClickListener(BaseLineChangeWidget::onContainerClick);
    }
}
