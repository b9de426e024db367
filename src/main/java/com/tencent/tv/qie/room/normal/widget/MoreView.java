/*
 * A lazily inflated overlay with report and settings buttons that forwards taps to an Action
 * listener. The constructors only build the frame. The first showMore call inflates
 * layout_player_more and wires both buttons to onClick, which dispatches by view id.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

import java.util.Objects;

public class MoreView extends FrameLayout implements View.OnClickListener {

    /**
     * True means init has not run yet. showMore clears it after the first inflation so the layout
     * is added only once.
     */
    private boolean mHasInit = true;
    private Action mAction;

    public MoreView(@NonNull Context context) {
        // The one-argument constructor passes null attributes, and none of the constructors
        // inflate the layout.
        super(context, null);
    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MoreView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        Context context = getContext();
        Objects.requireNonNull(context);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_more, this);

        // 1. 举报
        findViewById(R.id.mReport).setOnClickListener(this);
        // 2，设置
        findViewById(R.id.mSetting).setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // With no listener, the click is tracked and otherwise ignored.
        if (mAction == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if(id == R.id.mReport){
            mAction.onReportClick();
        }
        else if(id == R.id.mSetting){
            // The mSetting button is routed to onShareClick.
            mAction.onShareClick();
        }
        else {
            // Ids other than the two buttons are tracked first, then rejected with a
            // RuntimeException.
            RuntimeException exception = new RuntimeException("can't know your event.");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            throw exception;

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void setActionListener(final Action action) {
        this.mAction = action;
    }

    public void showMore() {
        if (mHasInit) {
            init();
            mHasInit = false;
        }
    }

    public interface Action {
        void onShareClick();

        void onReportClick();
    }
}
