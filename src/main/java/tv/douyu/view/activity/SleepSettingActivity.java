/*
 * Lets the user turn a suspend timer on or off and pick its length from four slider stops.
 * onCreate binds the views, and initViews then reads the shared Config object to set the switch,
 * show or hide the duration row and place the slider. The listeners write later changes back into
 * that Config, which onPause saves. onDestroy sends one analytics event for the last chosen stop.
 * Stops 0–3 stand for 15, 30, 45 and 60 minutes, stored in milliseconds.
 */
package tv.douyu.view.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import tv.douyu.control.api.Config;
import tv.douyu.view.view.slidebar.GBSlideBar;
import tv.douyu.view.view.slidebar.GBSlideBarAdapter;
import tv.douyu.view.view.slidebar.GBSlideBarListener;

public class SleepSettingActivity extends BaseBackActivity {

    @BindView(R.id.suspend_switch)
    ToggleButton mSuspendSwitch;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time_select)
    LinearLayout mLlTimeSelect;
    @BindView(R.id.gbslidebar)
    GBSlideBar mGbslidebar;

    /**
     * Milliseconds: 15 * 60 * 1000 = 900000 for 15 minutes. applySuspendTime overwrites it, and
     * for an index outside 0–3 the previous value is what gets written to Config.
     */
    private long suspendTime = 15 * 60 * 1000;
    private SlideAdapter adapter;
    private Config config;
    /**
     * Slider stop index 0–3. It starts at the saved position, and the listener updates it.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_setting);
        // Must run before initViews, which dereferences the bound view fields.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Switch and slider edits only change the in-memory Config; saving here persists them each
        // time the screen leaves the foreground.
        config.saveConfig();
    }


    private void initViews() {
        Resources res = getResources();
        // Four ids match the four slider stops; getItem indexes this array up to getCount() - 1 =
        // 3, so a shorter array would overflow.
        adapter = new SlideAdapter(res, new int[]{R.drawable.btn_tag_selector, R.drawable.btn_tag_selector, R.drawable.btn_tag_selector, R.drawable.btn_tag_selector});
        // Assigned before getDefaultPosition and any listener read it.
        config = Config.getInstance(SoraApplication.getInstance());

        getResources().getStringArray(R.array.suspendtime);
        // Switch state and row visibility come from the same saved flag, so they start in
        // agreement.
        setSwitch(config.getIsSuspendOn());
        setRLShow(config.getIsSuspendOn());
        mGbslidebar.setAdapter(adapter);
        // The listener is attached only after setPosition, so restoring the saved stop sends no
        // analytics event and writes nothing to Config.
        selectedIndex = getDefaultPosition();
        mGbslidebar.setPosition(selectedIndex);
        mGbslidebar.setOnGbSlideBarListener(new GBSlideBarListener() {
            @Override
            public void onPositionSelected(int index) {
                Log.d("edanelx", "selected " + index);
                selectedIndex = index;
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_timeset");
                applySuspendTime(index);
                // The label is read back from Config, so it shows what was actually stored.
                resetTextSuspendTime(config.getmSuspendTime());
            }
        });

        resetTextSuspendTime(config.getmSuspendTime());

        mSuspendSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                MobclickAgent.onEvent(SleepSettingActivity.this, "setting_sleep_switch");
                // Only the on/off flag changes; the stored duration is kept while the row is
                // hidden.
                config.setIsSuspendOn(on);
                setRLShow(on);
            }
        });
    }

    public void setRLShow(boolean isclick) {
        if (isclick)
            mLlTimeSelect.setVisibility(View.VISIBLE);
        else
            mLlTimeSelect.setVisibility(View.GONE);
    }

    public void setSwitch(boolean status) {
        if (status)
            mSuspendSwitch.setToggleOn();
        else
            mSuspendSwitch.setToggleOff();

    }

    /**
     * Maps the stored milliseconds back to a stop, e.g. 1800000 (30 min) -> 1. A 60-minute time or
     * any other value falls through to 3.
     */
    private int getDefaultPosition() {
        int defaultProgress = 0;

        if (config.getmSuspendTime() == 15 * 60 * 1000) {
            defaultProgress = 0;
        } else if (config.getmSuspendTime() == 30 * 60 * 1000) {
            defaultProgress = 1;
        } else if (config.getmSuspendTime() == 45 * 60 * 1000) {
            defaultProgress = 2;
        } else {
            defaultProgress = 3;
        }
        LogUtil.i("defaultProgress", "defaultProgress is " + defaultProgress);

        return defaultProgress;
    }

    /**
     * Exact matches only, e.g. 2700000 -> minutes_value with 45. A time that matches none of the
     * four values leaves the label as it was.
     */
    public void resetTextSuspendTime(long time) {

        if (time == 15 * 60 * 1000) {
            mTvTime.setText(getString(R.string.minutes_value, 15));
        } else if (time == 30 * 60 * 1000) {
            mTvTime.setText(getString(R.string.minutes_value, 30));
        } else if (time == 45 * 60 * 1000) {
            mTvTime.setText(getString(R.string.minutes_value, 45));
        } else if (time == 60 * 60 * 1000) {
            mTvTime.setText(getString(R.string.minutes_value, 60));
        }
    }

    /**
     * Inverse of getDefaultPosition: stop 3 -> 60 * 60 * 1000 = 3600000.
     */
    protected void applySuspendTime(int pos) {
        switch (pos) {
            case 0:
                suspendTime = 15 * 60 * 1000;
                break;
            case 1:
                suspendTime = 30 * 60 * 1000;
                break;
            case 2:
                suspendTime = 45 * 60 * 1000;
                break;
            case 3:
                suspendTime = 60 * 60 * 1000;
                break;
        }
        config.setmSuspendTime(suspendTime);
    }

    /*
    * 幻灯片适配器
    * */
    class SlideAdapter implements GBSlideBarAdapter {
        /**
         * Returns empty text and color 0 for every stop, so the stops are shown by these drawables
         * alone.
         */
        protected StateListDrawable[] drawables;

        public SlideAdapter(Resources res, int[] ids) {
            drawables = new StateListDrawable[ids.length];
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = res.getDrawable(ids[i]);
                // Any other drawable is wrapped with an empty state set, which matches every
                // state, so getItem can always return a StateListDrawable.
                if (drawable instanceof StateListDrawable) {
                    drawables[i] = (StateListDrawable) drawable;
                } else {
                    drawables[i] = new StateListDrawable();
                    drawables[i].addState(new int[]{}, drawable);
                }
            }
        }

        @Override
        public int getCount() {
            // Fixed at 4 rather than drawables.length, so it must stay in step with the four ids
            // and the four cases in applySuspendTime.
            return 4;
        }

        @Override
        public String getText(int position) {
            return "";
        }

        @Override
        public int getTextColor(int position) {
            return 0;
        }

        @Override
        public StateListDrawable getItem(int position) {
            return drawables[position];
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports once per screen instance. selectedIndex starts at the saved position and is
        // updated by the slider listener.
        reportSelectedTime();
    }

    /**
     * 上报所选的定时时长
     */
    private void reportSelectedTime() {

        // Uses the same index-to-minutes mapping as applySuspendTime. An index outside 0–3 sends
        // no event.
        switch (selectedIndex) {
            case 0:
                MobclickAgent.onEvent(this, "setting_sleep_timeset_click", "15");
                break;
            case 1:
                MobclickAgent.onEvent(this, "setting_sleep_timeset_click", "30");
                break;
            case 2:
                MobclickAgent.onEvent(this, "setting_sleep_timeset_click", "45");
                break;
            case 3:
                MobclickAgent.onEvent(this, "setting_sleep_timeset_click", "60");
                break;
        }
    }


}
