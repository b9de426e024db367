/*
 * Builds a drop-down PopupWindow with day, week and month options that reports the choice through
 * the default EventBus. initView runs once from the constructor: it inflates the layout, sizes the
 * window to a quarter of the screen width, and gives each option a handler. Each handler posts a
 * RankSelectDateEvent carrying 0, 1 or 2, dismisses the window and records the click. show(index)
 * highlights the option matching the current selection in pink and the others in a second color,
 * then toggles the window. If it is hidden, it is anchored under the view passed to the
 * constructor; if it is already showing, it is dismissed.
 */
package com.tencent.tv.qie.starrank.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent;

import de.greenrobot.event.EventBus;

public class RankSelectDateWindow extends PopupWindow {
    private Context mContext;
    private View conentView;
    private TextView mTvDay;
    private TextView mTvWeek;
    private TextView mTvMonth;
    private EventBus mEventBus;
    private View mView;
    /**
     * The context must be an Activity, because initView casts it to get the window manager. The
     * view given here is the anchor that show() drops the window under.
     */
    public RankSelectDateWindow( Context mContext,View view) {
        super();
        this.mContext = mContext;
        this.mView=view;
        mEventBus=EventBus.getDefault();
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.view_rank_select_date, null);
        mTvDay = conentView.findViewById(R.id.tv_day);
        mTvWeek = conentView.findViewById(R.id.tv_week);
        mTvMonth = conentView.findViewById(R.id.tv_month);
        // Throws ClassCastException if the context is not an Activity.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        this.setContentView(conentView);
        // The width is one quarter of the display width in pixels, so a 1080 px wide screen gives
        // a 270 px window. The height wraps the three options.
        this.setWidth(screenWidth/4);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Focusable together with outside-touchable lets a tap outside the window close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();


        mTvDay.setOnClickListener((v) -> {
            // The event values 0, 1 and 2 match the case values in show(), so a subscriber can
            // pass the received index back to show() to highlight the same option.
            mEventBus.post(new RankSelectDateEvent(0));
            RankSelectDateWindow.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvWeek.setOnClickListener((v) -> {
            mEventBus.post(new RankSelectDateEvent(1));
            RankSelectDateWindow.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mEventBus.post(new RankSelectDateEvent(2));
                RankSelectDateWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void  show(int index){
        // An index outside 0..2 falls to the default branch, which leaves the previous colors
        // unchanged but still toggles the window.
        switch(index){
            case 0:
                mTvDay.setTextColor(ContextCompat.getColor(mContext,R.color.color_pink));
                mTvWeek.setTextColor(ContextCompat.getColor(mContext,R.color.personal_letter_title_info));
                mTvMonth.setTextColor(ContextCompat.getColor(mContext,R.color.personal_letter_title_info));
                break;
            case 1:
                mTvDay.setTextColor(ContextCompat.getColor(mContext,R.color.personal_letter_title_info));
                mTvWeek.setTextColor(ContextCompat.getColor(mContext,R.color.color_pink));
                mTvMonth.setTextColor(ContextCompat.getColor(mContext,R.color.personal_letter_title_info));
                break;
            case 2:
                mTvDay.setTextColor(ContextCompat.getColor(mContext,R.color.personal_letter_title_info));
                mTvWeek.setTextColor(ContextCompat.getColor(mContext,R.color.personal_letter_title_info));
                mTvMonth.setTextColor(ContextCompat.getColor(mContext,R.color.color_pink));
                break;
            default:
                break;

        }
        // Calling show() while the window is visible closes it instead, so the same trigger both
        // opens and closes the menu.
        if(!isShowing()){
            // The window is aligned to the anchor's right edge, then shifted 10 px left and 40 px
            // up.
            this.showAsDropDown(mView,-10,-40, Gravity.RIGHT);
        }else{
            this.dismiss();
        }
    }
}
