/*
 * Lets the user switch the player's sleep timer on or off and pick one of four durations on a
 * four-stop slide bar. Both values live in the Config singleton. The switch writes setIsSuspendOn,
 * and the slider turns its stop index into milliseconds through setSuspendTime. timeToProgress
 * turns the stored time back into a stop when the screen opens, resetTextSuspendTime shows it in
 * minutes, and onPause persists everything with saveConfig.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.usercenter.setting.view.GBSlideBar;
import com.tencent.tv.qie.usercenter.setting.view.GBSlideBarAdapter;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

public class SleepSettingActivity extends SoraActivity {

    ToggleButton mSuspendSwitch;
    GBSlideBar mGbslidebar;
    TextView mTvTime;
    LinearLayout mLlTimeSelect;

    private Config playConfig;
    /**
     * 900000 ms is 15 minutes. Only setSuspendTime changes this value.
     */
    private long currentSuspendTime = 900000L;
    /**
     * The current slider stop, 0–3. It is seeded from the stored time and updated on each slider
     * selection; onDestroy reports it.
     */
    private int mTag = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_setting);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        init();
    }


    private void init() {
        // One selector drawable per stop. The four entries must match the count hard-coded in
        // SlideAdapter.getCount.
        SlideAdapter lightAdapter = new SlideAdapter(
                getResources(),
                new int[]{
                        R.drawable.btn_tag_selector,
                        R.drawable.btn_tag_selector,
                        R.drawable.btn_tag_selector,
                        R.drawable.btn_tag_selector,
                });
        playConfig = Config.getInstance();
        getResources().getStringArray(R.array.suspendtime);
        // The time row is shown or hidden to match the stored on/off state.
        setSwitch(playConfig.getIsSuspendOn());
        setRlShow(playConfig.getIsSuspendOn());
        mGbslidebar.setAdapter(lightAdapter);
        // For example, a stored 1800000 ms gives stop 1.
        mTag = timeToProgress();
        mGbslidebar.setPosition(mTag);

        mGbslidebar.setOnGbSlideBarListener(new GBSlideBar.OnGbSlideBarListener() {
            @Override
            public void getSelectTag(int tag) {
                mTag = tag;
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_timeset");
                // setSuspendTime writes the config first, so the label below reads back the newly
                // chosen value.
                setSuspendTime(tag);
                resetTextSuspendTime(playConfig.getmSuspendTime());
            }
        });

        resetTextSuspendTime(playConfig.getmSuspendTime());
        mSuspendSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_switch");
                playConfig.setIsSuspendOn(on);
                setRlShow(on);
            }
        });
    }

    private void initViews() {
        mSuspendSwitch = (ToggleButton) findViewById(R.id.suspend_switch);
        mGbslidebar = (GBSlideBar) findViewById(R.id.gbslidebar);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mLlTimeSelect = (LinearLayout) findViewById(R.id.ll_time_select);
    }

    /**
     * 时间转进度条
     */
    private int timeToProgress() {
        int defaultProgress = 0;
        // Exact matches on 15, 30 and 45 minutes give stops 0, 1 and 2. Anything else, including
        // 3600000 ms (60 minutes), falls through to stop 3.
        if (playConfig.getmSuspendTime() == 900000L) {
            defaultProgress = 0;
        } else if (playConfig.getmSuspendTime() == 1800000L) {
            defaultProgress = 1;
        } else if (playConfig.getmSuspendTime() == 2700000L) {
            defaultProgress = 2;
        } else {
            defaultProgress = 3;
        }
        LogUtil.i("defaultProgress", "defaultProgress is " + defaultProgress);
        return defaultProgress;
    }

    public void setSwitch(boolean isOn) {
        if (isOn) {
            mSuspendSwitch.setToggleOn();
        } else {
            mSuspendSwitch.setToggleOff();
        }
    }

    private void commitSuptndTime() {
        // Stops 0–3 report 15, 30, 45 and 60 minutes; any other value sends no event.
        switch (mTag) {
            case 0:
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_timeset_click", "15");
                break;
            case 1:
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_timeset_click", "30");
                break;
            case 2:
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_timeset_click", "45");
                break;
            case 3:
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_timeset_click", "60");
                break;
        }

    }

    public void setRlShow(boolean isSuspend) {
        if (isSuspend) {
            mLlTimeSelect.setVisibility(View.VISIBLE);
        } else {
            mLlTimeSelect.setVisibility(View.GONE);
        }
    }

    public class SlideAdapter implements GBSlideBarAdapter {

        protected StateListDrawable[] mItems;

        public SlideAdapter(Resources res, int[] ids) {

            int length = ids.length;

            mItems = new StateListDrawable[length];
            for (int i = 0; i < length; i++) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), ids[i]);
                // A drawable that is not a StateListDrawable is wrapped under the empty state set,
                // which matches every view state.
                if (drawable instanceof StateListDrawable) {
                    mItems[i] = (StateListDrawable) drawable;
                } else {
                    mItems[i] = new StateListDrawable();
                    mItems[i].addState(new int[0], drawable);
                }
            }

        }

        @Override
        public StateListDrawable getItem(int position) {
            // position must be below the length of the ids array passed in, or the array access
            // throws.
            return mItems[position];
        }

        @Override
        public int getCount() {
            // Fixed at 4, matching the four drawable ids that init passes.
            return 4;
        }

        @Override
        public int getTextColor(int position) {
            return 0;
        }

        // 自定义文字
        @Override
        public String getText(int position) {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the last slider choice made on this visit, or the saved time when there was
        // none.
        commitSuptndTime();
    }


    public void resetTextSuspendTime(long suspendTime) {

        // A value other than the four exact durations leaves the label text as it was.
        if (suspendTime == 900000L) {
            mTvTime.setText(getString(R.string.minutes_value, 15));
        } else if (suspendTime == 1800000L) {
            mTvTime.setText(getString(R.string.minutes_value, 30));
        } else if (suspendTime == 2700000L) {
            mTvTime.setText(getString(R.string.minutes_value, 45));
        } else if (suspendTime == 3600000L) {
            mTvTime.setText(getString(R.string.minutes_value, 60));
        }
    }

    public void setSuspendTime(int index) {

        // An index outside 0–3 keeps the previous currentSuspendTime, which is still written to
        // the config.
        switch (index) {
            case 0:
                currentSuspendTime = 900000L;
                break;
            case 1:
                currentSuspendTime = 1800000L;
                break;
            case 2:
                currentSuspendTime = 2700000L;
                break;
            case 3:
                currentSuspendTime = 3600000L;
                break;
        }
        playConfig.setmSuspendTime(currentSuspendTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here persists both the switch and the duration each time the screen leaves the
        // foreground.
        playConfig.saveConfig();
    }
}
