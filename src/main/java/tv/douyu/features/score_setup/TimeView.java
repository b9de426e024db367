/*
 * Drives the timer part of a score setup screen. A radio group picks no timer, counting up or
 * counting down, and buttons pause or resume, reset, or open a wheel picker to set the time. The
 * chosen mode is kept in countType, while times and pause states live behind TimeCallBack and are
 * read back whenever labels are refreshed. Changing the radio selection runs the listener set up
 * in the constructor, which rearranges the layout, notifies the callback and then refreshes both
 * labels.
 */
package tv.douyu.features.score_setup;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import timber.log.Timber;

import tv.douyu.base.android.BaseChildView;

class TimeView extends BaseChildView<TimeCallBack> {

    public TextView scoreText, timeText;
    public RadioGroup timeGroup;
    public View noneContent, positiveContent;
    public TextView timeSelectText;
    public TextView pauseText;
    /**
     * Highest hour offered by the picker; hourOptions holds 0 through 15, which is 16 entries.
     */
    public static final int maxHour = 15;
    /**
     * 0 = no timer, 1 = counting up, 2 = countdown. Only the radio listener assigns it, and every
     * timer method branches on it.
     */
    public int countType = 0;
    public static final int smallTextSize = 12;
    public OptionsPickerView pickerView;
    public List<Integer> hourOptions = new ArrayList<>();
    public List<Integer> minuteOptions = new ArrayList<>();
    public List<Integer> secondOptions = new ArrayList<>();
    /**
     * Uses the default time zone and drops hours, so 3725 s (1 h 2 min 5 s) reads 02:05 where that
     * zone is offset by whole hours.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    public Context context;


    public TimeView(View rootView, TimeCallBack callBack, Context context) {
        super(rootView, callBack);
        timeGroup = (RadioGroup) rootView.findViewById(R.id.mTimeGroup);
        noneContent = rootView.findViewById(R.id.mNoneContent);
        positiveContent = rootView.findViewById(R.id.mPositiveContent);
        timeSelectText = (TextView) rootView.findViewById(R.id.mTimeSelect);
        scoreText = (TextView) rootView.findViewById(R.id.mScore);
        timeText = (TextView) rootView.findViewById(R.id.mTime);
        pauseText = (TextView) rootView.findViewById(R.id.mPause);
        rootView.findViewById(R.id.mPause).setOnClickListener(v -> onPauseClick(v));
        rootView.findViewById(R.id.mReset).setOnClickListener(v -> onResetClick(v));
        rootView.findViewById(R.id.mTimeSelect).setOnClickListener(v -> onTimeSelectClick(v));
        this.context = context;
        // Fills the picker lists once, before showTimePicker can need them; a second call would
        // append duplicates.
        initOptionLists();
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With no timer the score text is centred in the parent at size 15. In the timed
                // modes it is only centred horizontally, at size 12, and the time label is shown.
                RelativeLayout.LayoutParams scoreParams = (RelativeLayout.LayoutParams) scoreText.getLayoutParams();
                if (checkedId == R.id.mNone) {
                    MobclickAgent.onEvent(context, "anchor_score_setting_time", "不计时");
                    noneContent.setVisibility(View.VISIBLE);
                    positiveContent.setVisibility(View.GONE);
                    timeText.setVisibility(View.GONE);
                    scoreParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    scoreText.setTextSize(15.0F);
                    countType = 0;
                } else if (checkedId == R.id.mPositive) {
                    MobclickAgent.onEvent(context, "anchor_score_setting_time", "正计时");
                    noneContent.setVisibility(View.GONE);
                    positiveContent.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    scoreParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    scoreParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    scoreText.setTextSize(smallTextSize);
                    countType = 1;
                } else if (checkedId == R.id.mCountdown) {
                    MobclickAgent.onEvent(context, "anchor_score_setting_time", "倒计时");
                    noneContent.setVisibility(View.GONE);
                    positiveContent.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    scoreParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    scoreParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    scoreText.setTextSize(smallTextSize);
                    countType = 2;
                }
                // Reached for every checked id. An id matching none of the three branches leaves
                // countType as it was, but still notifies the callback and refreshes the labels.
                getCallBack().onCountTypeChanged(countType);
                updateTimeLabel();
                updatePauseLabel();
                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
    }

    @SensorsDataInstrumented
    private void onPauseClick(View v) {
        togglePause();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onResetClick(View v) {
        resetTime();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTimeSelectClick(View v) {
        showTimePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps a mode number to its radio button and checks it, which runs the listener above when the
     * checked button changes; values other than 0, 1 and 2 are ignored.
     */
    public void selectCountType(int type) {
        int resId = 0;
        switch (type) {
            case 0:
                resId = R.id.mNone;
                break;
            case 1:
                resId = R.id.mPositive;
                break;
            case 2:
                resId = R.id.mCountdown;
                break;
            default:
                return;
        }
        timeGroup.check(resId);
    }

    public int getCountType() {
        return countType;
    }

    public final void updatePauseLabel() {
        if (countType == 1) {
            // Pause type 0 means running, so the button offers pause; any other value means
            // paused, so it offers start. With no timer the label is left alone.
            if (getCallBack().getPositivePauseType() == 0) {
                pauseText.setText(R.string.pause);
            } else {
                pauseText.setText(R.string.start);
            }

        } else if (countType == 2) {
            if (getCallBack().getCountDownPauseType() == 0) {
                pauseText.setText(R.string.pause);
            } else {
                pauseText.setText(R.string.start);
            }

        }
    }

    public final void updateTimeLabel() {
        long time = 0;
        if (countType == 1) {
            time = getCallBack().positiveTime();
        } else if (countType == 2) {
            time = getCallBack().countDownTime();
        } else {
            return;
        }
        // Stored time is in seconds, so it is scaled to milliseconds for Date: 125 s becomes
        // 125000 ms and shows as 02:05 in a whole-hour time zone.
        timeSelectText.setText(timeFormat.format(new Date(time * 1000L)));
    }

    /**
     * Sets every child of the group, so the user cannot change the mode by tapping while they are
     * disabled; enableTimeOptions reverses it.
     */
    public void disableTimeOptions() {
        for (int i = 0; i < timeGroup.getChildCount(); i++) {
            timeGroup.getChildAt(i).setEnabled(false);
        }
    }

    public void enableTimeOptions() {
        for (int i = 0; i < timeGroup.getChildCount(); i++) {
            timeGroup.getChildAt(i).setEnabled(true);
        }
    }

    public final void initOptionLists() {
        // Because each list starts at 0, a wheel index equals its value, and showTimePicker relies
        // on this when turning a time into starting positions.
        for (int i = 0; i <= maxHour; i++) {
            hourOptions.add(i);
        }
        for (int i = 0; i <= 59; i++) {
            minuteOptions.add(i);
            secondOptions.add(i);
        }
    }

    public void togglePause() {
        // Flips only the active mode's pause state: 0 becomes 1 with the label set to start, and
        // any other value becomes 0 with the label set to pause. With no timer nothing happens.
        if (countType == 1) {
            if (getCallBack().getPositivePauseType() == 0) {
                MobclickAgent.onEvent(context, "anchor_score_setting_time_stop", "暂停");
                pauseText.setText(R.string.start);
                getCallBack().onPositivePausedTypeChanged(1);
            } else {
                MobclickAgent.onEvent(context, "anchor_score_setting_time_stop", "开始");
                pauseText.setText(R.string.pause);
                getCallBack().onPositivePausedTypeChanged(0);
            }
        } else if (countType == 2) {
            if (getCallBack().getCountDownPauseType() == 0) {
                MobclickAgent.onEvent(context, "anchor_score_setting_time_stop", "暂停");
                pauseText.setText(R.string.start);
                getCallBack().onCountDownTypeChanged(1);
            } else {
                MobclickAgent.onEvent(context, "anchor_score_setting_time_stop", "开始");
                pauseText.setText(R.string.pause);
                getCallBack().onCountDownTypeChanged(0);
            }
        }
    }

    public void resetTime() {
        // The event is logged in every mode, but the time is zeroed and redrawn only in the two
        // timed modes.
        MobclickAgent.onEvent(context, "anchor_score_setting_time_reset");
        if (countType == 1) {
            getCallBack().updatePositiveTime(0L);
            showTime(0L);
        } else if (countType == 2) {
            getCallBack().updateCountDownTime(0L);
            showTime(0L);
        }
    }

    public void showTimePicker() {
        Resources resources = getCallBack().currentActivity().getResources();
        long originTime = 0L;
        // Countdown mode edits the countdown time; any other mode, including no timer, edits the
        // count-up time.
        if (countType == 2) {
            originTime = getCallBack().countDownTime();
        } else {
            originTime = getCallBack().positiveTime();
        }
        SimpleDateFormat hourFormat = new SimpleDateFormat("H:mm:ss");
        // UTC keeps the local offset out, so the string holds the stored seconds as hours, minutes
        // and seconds: 3725 s gives 1:02:05, and the split parts 1, 2 and 5 become the starting
        // wheel positions.
        hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String hourMStr = hourFormat.format(new Date(originTime * 1000L));
        String[] split = hourMStr.split(":");
        Timber.d("selectTime---->%s   %d", hourMStr, originTime);
        // A new picker is built on each call and replaces the field, so the click listeners below,
        // which read the field, act on the latest picker.
        pickerView = new OptionsPickerBuilder(getCallBack().currentActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int hour = hourOptions.get(options1);
                Timber.d("selectTime---->%d", hour);
                // Indexes map to values through the option lists, so 1, 2, 5 gives 3,725,000 ms.
                // The int product stays in range: the largest choice, 15:59:59, gives 57,599,000.
                long newTime = (hourOptions.get(options1) * 60 * 60 + minuteOptions.get(options2) * 60 + secondOptions.get(options3)) * 1000;
                timeSelectText.setText(timeFormat.format(new Date(newTime)));
                if (countType == 2) {
                    // Stored back in seconds, the unit every other time method here uses.
                    getCallBack().updateCountDownTime(newTime / 1000);
                } else {
                    getCallBack().updatePositiveTime(newTime / 1000);
                }
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {

                v.findViewById(R.id.iv_cancel);
                // Tapping the picker layout dismisses it
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        pickerView.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                View tvFinish = v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to the select listener
                        // above, which saves the new time; dismiss then closes the picker.
                        pickerView.returnData();
                        pickerView.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        })
                .setSelectOptions(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setCyclic(true, true, true)
                .setTextColorCenter(resources.getColor(R.color.personal_letter_title))
                .setContentTextSize(16)
                .build();


        // Hours, minutes and seconds are given as three independent lists, so turning one wheel
        // does not change what the others offer.
        pickerView.setNPicker(hourOptions, minuteOptions, secondOptions);
        pickerView.show();
    }

    /**
     * Draws a seconds value into the time label in the same mm:ss form as updateTimeLabel, without
     * reading the callback.
     */
    public void showTime(long time) {
        Timber.d("setTime--->%s","" + time);
        timeSelectText.setText(timeFormat.format(new Date(time * 1000L)));
    }
}
