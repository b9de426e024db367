/*
 * Drives the sleep-timer settings screen. A toggle turns the timer on or off, and while it is on,
 * a four-step seek bar picks 15, 30, 45 or 60 minutes. Each choice is written to the shared
 * Config, the time label is refreshed, and the screen's result is set to RESULT_SUCCESS. The
 * config is persisted in onStop. dynamicPop offers another picker as a bottom popup of buttons,
 * whose ids map to the same four durations.
 */
package tv.douyu.view.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.zcw.togglebutton.ToggleButton;

import tv.douyu.base.BaseBackActivity;
import tv.douyu.control.api.Config;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.view.view.DYEnhanceSeekBar;

public class SuspendSettingActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Passed to setResult whenever the seek bar reports a change, and when the popup closes while
     * the timer is on.
     */
    public static final int RESULT_SUCCESS = 1;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Holds a title at index 0, the four durations at 1 to 4, and cancel last, which is the shape
     * dynamicPop's index handling expects.
     */
    private String[] timeLabels;
    private Config config;

    /**
     * Durations in milliseconds, for example 15 * 60 * 1000 = 900000. Only these four values are
     * recognised by resetTextSuspendTime and getProgressFromTime.
     */
    public static final long TIME_FIFTEEN = 15 * 60 * 1000L;
    public static final long TIME_THIRTY = 30 * 60 * 1000L;
    public static final long TIME_FOURTYFIVE = 45 * 60 * 1000L;
    public static final long TIME_SIXTY = 60 * 60 * 1000L;//一个小时 毫秒
    /**
     * Written only by setSuspendTimeFromProgress. A progress outside 0 to 3 leaves the previous
     * value here.
     */
    private long suspendTime = TIME_FIFTEEN;//用户选择时间 （毫秒）

    @BindView(R.id.suspend_time_r2)
    public LinearLayout suspend_time_r2;
    @BindView(R.id.suspend_switch)
    public ToggleButton mSuspendSwitchBtn;

    @BindView(live.gl.R.id.time)
    public TextView tvTime;

    @BindView(R.id.suspendSeekbar)
    public DYEnhanceSeekBar mSuspendSeekbar;
    //底部的线，需要在开关合适的时候显示 隐藏
    @BindView(R.id.bottomLine)
    public View bottomLine;

    /**
     * Static, so it is shared by every instance of this screen. It holds the last index set by
     * getProgressFromTime or setSuspendTimeFromProgress, which ignores a progress equal to it.
     */
    private static int progressIndex = 0;//当前进度条的progress

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the click handler in dynamicPop treats ids 1 to 4 as the four durations,
        // and the first and last entries get no duration.
        timeLabels = new String[]{
                getResources().getString(R.string.sleep_time_selection),
                getResources().getString(R.string.fifteen_minutes),
                getResources().getString(R.string.thirty_minutes),
                getResources().getString(R.string.fortyfive_minutes),
                getResources().getString(R.string.sixty_minutes),
                getResources().getString(tv.douyu.base.R.string.cancel)
        };
        // The layout must be in place before initViews, which reads the view fields.
        this.setContentView(R.layout.activity_suspend_setting);

        context = this;
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Setters during the session only change Config in memory here, so toggle and time edits
        // are written out when the screen stops.
        config.saveConfig();
    }

    private void initViews() {
        // config must be set before onStop can run, because onStop dereferences it.
        config = Config.getInstance(SoraApplication
                .getInstance());

        // The toggle state is restored before its listener is attached below, so restoring it does
        // not write back to config or change row visibility.
        setSwitch(config.getIsSuspendOn());//根据配置设置开关的状态
        resetTextSuspendTime(config.getmSuspendTime());//设置时间

        /**seekbar滚动效果*/
        mSuspendSeekbar = (DYEnhanceSeekBar) findViewById(R.id.suspendSeekbar);
        // The array order must line up with progress cases 0 to 3 in setSuspendTimeFromProgress.
        String[] itemLabels = context.getResources().getStringArray(R.array.suspendtime);
        mSuspendSeekbar.setItems(itemLabels);
        mSuspendSeekbar.setThumb(getResources().getDrawable(R.drawable.icon_seekbar));
        mSuspendSeekbar.setOnEnhanceSeekBarChangeListener(new DYEnhanceSeekBar.OnEnhanceSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(DYEnhanceSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DYEnhanceSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DYEnhanceSeekBar seekBar, int progress, boolean byUser) {
                setSuspendTimeFromProgress(progress);

                // Runs on every reported change, even when setSuspendTimeFromProgress skips an
                // unchanged index.
                setResult(RESULT_SUCCESS);
            }

            @Override
            public void onProgressDragging(DYEnhanceSeekBar seekBar, int progress) {
            }
        });

        // When the timer is off, the row keeps whatever visibility the layout gives it.
        if (config.getIsSuspendOn()) {
            setRLShow(true);
        }

        mSuspendSwitchBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The on/off state goes into config at once, and the row is shown or hidden to
                // match.
                config.setIsSuspendOn(on);
                setRLShow(on);
            }
        });
    }

    public void setSwitch(boolean show) {
        if (show) {
            mSuspendSwitchBtn.setToggleOn();
        } else {
            mSuspendSwitchBtn.setToggleOff();
        }
    }

    public void setRLClickable(boolean clickable) {
    }

    public void setRLShow(boolean show) {
        if (show) {
            suspend_time_r2.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            // getProgressFromTime stores this index in progressIndex before setProgress. A
            // progress callback carrying the same value is therefore skipped by
            // setSuspendTimeFromProgress and leaves config untouched.
            int progress = getProgressFromTime();//根据配置设置进度条
            mSuspendSeekbar.setProgress(progress);
        } else {
            suspend_time_r2.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * A time other than the four constants leaves the label's text unchanged.
     */
    public void resetTextSuspendTime(long time) {
        if (time == TIME_FIFTEEN) {
            tvTime.setText(this.getResources().getString(R.string.fifteen_minutes));
        } else if (time == TIME_THIRTY) {
            tvTime.setText(this.getResources().getString(R.string.thirty_minutes));
        } else if (time == TIME_FOURTYFIVE) {
            tvTime.setText(this.getResources().getString(R.string.fortyfive_minutes));
        } else if (time == TIME_SIXTY) {
            tvTime.setText(this.getResources().getString(R.string.sixty_minutes));
        }
    }

    /**
     * Builds one button per entry, 44dp tall. Index 0 is a styled header with no action, the last
     * entry only dismisses, and the entries between set a duration from their id before
     * dismissing. Dismissal always refreshes the label through the dismiss listener.
     */
    public void dynamicPop(String[] list) {
        final int popupHeight = 44;
        View view = LayoutInflater.from(context).inflate(
                R.layout.suspenditem_choose_dialog, null);
        LinearLayout popLayout = (LinearLayout) view
                .findViewById(R.id.pop_layout);
        for (int index = 0; index < list.length; index++) {
            Button button = new Button(context);
            button.setText(list[index]);
            // The id equals the index so the shared click handler can switch on it. With
            // timeLabels, ids 1 to 4 are the durations.
            button.setId(index);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(16);
            button.setTextColor(context.getResources().getColor(
                    com.torvevia.task.R.color.popup_text));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dip2px(context, popupHeight));
            // The first entry gets no listener. The last gets its cancel listener in the styling
            // branch below.
            if (index == 0 || index == list.length - 1) {
            } else {
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        switch (id) {
                            case 1:
                                config.setmSuspendTime(TIME_FIFTEEN);
                                break;
                            case 2:
                                config.setmSuspendTime(TIME_THIRTY);
                                break;
                            case 3:
                                config.setmSuspendTime(TIME_FOURTYFIVE);
                                break;
                            case 4:
                                config.setmSuspendTime(TIME_SIXTY);
                                break;
                            // Ids above 4, which occur only with more than six entries, just
                            // dismiss.
                            default:
                                break;
                        }
                        // Dismissing fires onDismiss, which redraws the label from config.
                        popupWindow.dismiss();
                    }
                });
            }
            // The branches are tested in order, so index 0 always gets header styling, even in a
            // list of one or two.
            if (index == 0) {
                button.setTextColor(context.getResources().getColor(
                        com.torvevia.task.R.color.popup_ftext));
                button.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.popup_bg_toptwo_select));
                button.setTextSize(15);
            } else if (index == list.length - 2) {
                params.topMargin = 1;
                button.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.popup_bg_bottomtwo_select));

            } else if (index == list.length - 1) {
                params.topMargin = 4;
                params.bottomMargin = 4;
                button.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.popup_bg_four_select));
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            } else {
                params.topMargin = 1;
                button.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.popup_bg_none_select));
            }
            popLayout.addView(button, params);
        }

        popupWindow = new PopupWindow(popLayout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // This also runs after cancel, so the label always mirrors config. RESULT_SUCCESS
                // is set only while the timer is on.
                resetTextSuspendTime(config.getmSuspendTime());
                if (config.getIsSuspendOn()) {
                    setResult(RESULT_SUCCESS);
                }
            }
        });
        // Backdrop colour drawn behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(-0x50000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        CommonUtils.isFastDoubleClick();
    }

    /**
     * Converts using the screen density and truncates the result, so 44dp at density 1.5 gives
     * 66px.
     */
    public int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 当拖动进度条的时候设置右侧对应的时间
     */
    protected void setSuspendTimeFromProgress(int progress) {
        // Because progressIndex is static and also set by getProgressFromTime, a move to the index
        // already stored does nothing. For example, with 30 minutes stored, progress 1 is ignored.
        if (progressIndex != progress) {//避免相同的进度条记重复设置
            tvTime.setVisibility(View.VISIBLE);
            // A progress outside 0 to 3 matches no case, so the previous suspendTime is still
            // written to config.
            switch (progress) {

                case 0:
                    suspendTime = TIME_FIFTEEN;
                    break;
                case 1:
                    suspendTime = TIME_THIRTY;
                    break;
                case 2:
                    suspendTime = TIME_FOURTYFIVE;
                    break;
                case 3:
                    suspendTime = TIME_SIXTY;
                    break;
            }
            config.setmSuspendTime(suspendTime);
            resetTextSuspendTime(suspendTime);
            // The index is recorded only after config and label are updated, so the next identical
            // progress is skipped.
            progressIndex = progress;
        }
    }

    /**
     * 根据时间设置进度条
     */
    protected int getProgressFromTime() {
        // Anything that is not 15, 30 or 45 minutes maps to step 3. A stored 20 minutes therefore
        // shows the 60-minute step, while resetTextSuspendTime leaves the label as it was.
        if (config.getmSuspendTime() == TIME_FIFTEEN) {
            progressIndex = 0;
        } else if (config.getmSuspendTime() == TIME_THIRTY) {
            progressIndex = 1;
        } else if (config.getmSuspendTime() == TIME_FOURTYFIVE) {
            progressIndex = 2;
        } else {
            progressIndex = 3;
        }
        LogUtil.i("defaultProgress", "defaultProgress is " + progressIndex);
        return progressIndex;
    }


}
