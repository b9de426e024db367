/*
 * Backs a sleep-timer settings screen: a toggle turns the timer on or off and a four-stop seek bar
 * picks 15, 30, 45 or 60 minutes, both written into the shared Config, which is saved in onStop.
 * initView finds the views, sets mContext, then init loads the toggle, label and seek bar from
 * Config and attaches listeners. Seek bar moves go through setSuspendTime, which maps a position
 * to milliseconds; timeToProgress maps the stored time back to a position. Both write the static
 * defaultProgress, which lets setSuspendTime skip repeats. dynamicPop builds a bottom popup of
 * buttons that also writes the time to Config.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.player.ui.Config;
import tv.douyu.view.view.DYEnhanceSeekBar;
import tv.douyu.misc.util.LogUtil;
import com.zcw.togglebutton.ToggleButton;

import tv.douyu.misc.util.CommonUtils;

/**
 * 休眠时间设置界面
 */
public class SuspendSettingActivity extends SoraActivity implements View.OnClickListener {

    /**
     * Passed to setResult after each seek bar change, and on popup dismissal while the timer is
     * on.
     */
    public static final int RESULT_SUCCESS = 1;
    private Context mContext;
    /**
     * Durations in milliseconds, e.g. 15 * 60 * 1000 = 900000; resetTextSuspendTime and
     * timeToProgress only recognize these four values.
     */
    public static final long TIME_FIFTEEN = 15 * 60 * 1000;
    public static final long TIME_THIRTY = 30 * 60 * 1000;
    public static final long TIME_FOURTYFIVE= 45 * 60 * 1000;
    public static final long TIME_SIXTY= 60 * 60 * 1000;
    public ToggleButton mSuspendSwitchBtn;
    public TextView tvTime;
    public DYEnhanceSeekBar mSuspendSeekBar;
    public LinearLayout suspendTimeR2;
    public View bottomLine;
    private PopupWindow popupWindow;
    /**
     * Static, so it is shared by every instance. timeToProgress and setSuspendTime write it, and
     * setSuspendTime ignores a position equal to it.
     */
    private static int defaultProgress;
    private String[] items;
    private Config mConfig;
    /**
     * Stays 15 minutes until setSuspendTime gets a position other than defaultProgress.
     */
    private long currentSuspendTime=TIME_FIFTEEN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order is title, four durations, cancel, which fits dynamicPop: index 0 is styled as a
        // title and the last entry dismisses, while ids 1 to 4 set the time.
        items= new String[]{getResources().getString(R.string.sleep_time_selection),getResources().getString(R.string.fifteen_minutes),getResources().getString(R.string.thirty_minutes),getResources().getString(R.string.fortyfive_minutes),getResources().getString(R.string.sixty_minutes),getResources().getString(R.string.cancel)};
        setContentView(R.layout.activity_suspend_setting);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on init having assigned mConfig; the toggle and seek bar write Config in memory
        // and are persisted only here.
        mConfig.saveConfig();
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        // Must be set before init, which reads resources through mContext.
        mContext = this;
        init();

    }

    private void init() {
        mConfig =Config.getInstance();
        setSwitch(mConfig.getIsSuspendOn());
        // Needs tvTime from initViews; a stored time that is none of the four constants leaves the
        // label text unchanged.
        resetTextSuspendTime(mConfig.getmSuspendTime());
        mSuspendSeekBar= (DYEnhanceSeekBar)findViewById(R.id.suspendSeekbar);
        // The array gives the seek bar its stops; setSuspendTime only maps positions 0 to 3.
        String[] suspendItems = mContext.getResources().getStringArray(R.array.suspendtime);
        mSuspendSeekBar.setItems(suspendItems);
        mSuspendSeekBar.setThumb(ContextCompat.getDrawable(this,R.drawable.icon_seekbar));
        mSuspendSeekBar.setOnEnhanceSeekBarChangeListener(new DYEnhanceSeekBar.OnEnhanceSeekBarChangeListener() {
            @Override
            public void onProgressChanged(DYEnhanceSeekBar seekBar, int progress, boolean fromUser) {
                setSuspendTime(progress);
                // Runs even when setSuspendTime skipped the position as unchanged.
                setResult(RESULT_SUCCESS);
            }

            @Override
            public void onStartTrackingTouch(DYEnhanceSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DYEnhanceSeekBar seekBar) {

            }

            @Override
            public void onProgressDragging(DYEnhanceSeekBar seekBar, int progress) {

            }
        });
        // The time row is only forced visible here; when the timer is off, the layout's own
        // visibility stands.
        if (mConfig.getIsSuspendOn()) {
            setRlShow(true);
        }
        mSuspendSwitchBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The listener is attached after setSwitch ran, so loading the saved state does
                // not write it back.
                mConfig.setIsSuspendOn(on);
                setRlShow(on);
            }
        });

    }

    private void initViews() {
        mSuspendSwitchBtn=(ToggleButton)findViewById(R.id.suspend_switch);
        tvTime=(TextView)findViewById(R.id.time);
        mSuspendSeekBar=(DYEnhanceSeekBar)findViewById(R.id.suspendSeekbar);
        suspendTimeR2=(LinearLayout)findViewById(R.id.suspend_time_r2);
        bottomLine=findViewById(R.id.bottomLine);
    }

    public static Config getConfig(SuspendSettingActivity activity) {
        // Null until init has run.
        return activity.mConfig;
    }

    public void setRlShow(boolean b) {
        if (b) {
            suspendTimeR2.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            // timeToProgress sets defaultProgress to the position first, so if the seek bar
            // reports this change, setSuspendTime returns without rewriting Config.
            mSuspendSeekBar.setProgress(timeToProgress());
        } else {
            suspendTimeR2.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    public void setrlclickable(boolean b) {
    }

    /**
     * 设置休眠时间
     *
     * @param position 进度条位置
     */
    public void setSuspendTime(int position) {
        // Example: stored 30 minutes gives defaultProgress 1; dragging to 3 stores 3600000, shows
        // the sixty-minute text and sets defaultProgress to 3. A position outside 0 to 3 keeps the
        // previous currentSuspendTime yet still stores it and records the position.
        if (defaultProgress==position){
            return;
        }else {
            tvTime.setVisibility(View.VISIBLE);

            switch (position) {
                case 0:
                    currentSuspendTime = TIME_FIFTEEN;
                    break;
                case 1:
                    currentSuspendTime = TIME_THIRTY;
                    break;
                case 2:
                    currentSuspendTime= TIME_FOURTYFIVE;
                    break;

                case 3:
                    currentSuspendTime = TIME_SIXTY;
                    break;
            }

            mConfig.setmSuspendTime(currentSuspendTime);
            resetTextSuspendTime(currentSuspendTime);
            // Recorded last, so a repeated report of the same position is ignored.
            defaultProgress = position;
        }

    }

    public void dynamicPop(String[] item) {
        View contentView = null;

        // Buttons are added to pop_layout, and that layout, not the inflated root, becomes the
        // popup content.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.suspenditem_choose_dialog, null);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        // With the six-entry items array: i = 0 is the title, which has no click listener; i = 1
        // to 3 use the plain background; i = 4, the second-to-last, uses the bottom background; i
        // = 5 is cancel.
        for (int i = 0; i < item.length; i++) {
            Button button = new Button(mContext);
            button.setText(item[i]);

            // The index doubles as the view id, which the click handler switches on; ids 1 to 4
            // become 15, 30, 45 and 60 minutes.
            button.setId(i);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(16);
            button.setTextColor(ContextCompat.getColor(this,R.color.popup_text));
            // Each row is 44dp high, converted to pixels by dip2px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(mContext,44));
            if (i!=0&&i!=(item.length-1)){
                button.setOnClickListener(view -> {
                    int id=view.getId();
                    switch (id){
                        case 1:
                            mConfig.setmSuspendTime(TIME_FIFTEEN);
                            break;
                        case 2:
                            mConfig.setmSuspendTime(TIME_THIRTY);
                            break;
                        case 3:
                            mConfig.setmSuspendTime(TIME_FOURTYFIVE);
                            break;
                        case 4:
                            mConfig.setmSuspendTime(TIME_SIXTY);
                            break;
                    }
                    // Dismissing fires the dismiss listener, which refreshes the label from
                    // Config; the seek bar and defaultProgress are not moved.
                    popupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            if (i==0){
                button.setTextColor(ContextCompat.getColor(this,R.color.popup_ftext));
                button.setBackground(ContextCompat.getDrawable(this,R.drawable.popup_bg_toptwo_select));
                button.setTextSize(15);
            }else {
                // Checked before the last-index branch, so with two items the first branch wins
                // for index 0 and index 1 gets the cancel styling.
                if (i==item.length-2){
                    layoutParams.topMargin = 1;
                    button.setBackground(ContextCompat.getDrawable(this,R.drawable.popup_bg_bottomtwo_select));
                }else if (i==item.length-1){
                    layoutParams.topMargin = 4;
                    layoutParams.bottomMargin=4;
                    button.setBackground(ContextCompat.getDrawable(this,R.drawable.popup_bg_four_select));
                    // Cancel only dismisses, so Config keeps its previous time.
                    button.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }else {
                    layoutParams.topMargin = 1;
                    button.setBackground(ContextCompat.getDrawable(this,R.drawable.popup_bg_none_select));
                }
            }

            layout.addView(button, layoutParams);
        }
        popupWindow = new PopupWindow(layout,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Runs on every dismissal, whether after a choice or a cancel; the result is only set
        // while the timer is on.
        popupWindow.setOnDismissListener(() -> {
            resetTextSuspendTime(mConfig.getmSuspendTime());
            if (mConfig.getIsSuspendOn()) {
                SuspendSettingActivity.this.setResult(RESULT_SUCCESS);
            }

        });
        // A semi-transparent black fill drawn behind the buttons across the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    public int dip2px(Context context,float dpValue){
        // The float result is truncated by the cast, e.g. 44dp at density 3.0 gives 132 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,context.getResources().getDisplayMetrics());
    }

    /**
     * Any stored time other than 15, 30 or 45 minutes, including unrecognized values, maps to
     * position 3. It also overwrites the static defaultProgress as a side effect.
     */
    public int timeToProgress()
    {
        if (mConfig.getmSuspendTime() == TIME_FIFTEEN){
            defaultProgress =0;
        }else if (mConfig.getmSuspendTime() == TIME_THIRTY){
            defaultProgress =1;
        }else if (mConfig.getmSuspendTime() == TIME_FOURTYFIVE){
            defaultProgress =2;
        }else {
            defaultProgress =3;
        }

        LogUtil.i("defaultProgress","defaultProgress is " + defaultProgress);
        return defaultProgress;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both branches report the click to the analytics helper; the fast-double-click check only
        // skips any work after it.
        if (CommonUtils.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void resetTextSuspendTime(long suspendTime)
    {
        if (suspendTime == TIME_FIFTEEN)
            tvTime.setText(getResources().getString(R.string.fifteen_minutes));
        else if (suspendTime == TIME_THIRTY)
            tvTime.setText(getResources().getString(R.string.thirty_minutes));
        else if (suspendTime == TIME_FOURTYFIVE)
            tvTime.setText(getResources().getString(R.string.fortyfive_minutes));
        else if (suspendTime == TIME_SIXTY)
            tvTime.setText(getResources().getString(R.string.sixty_minutes));
    }

    /**
     * Mirrors the saved on/off state onto the toggle during init.
     */
    public void setSwitch(boolean b) {
        if (b) {
            mSuspendSwitchBtn.setToggleOn();
        } else {
            mSuspendSwitchBtn.setToggleOff();
        }
    }


}
