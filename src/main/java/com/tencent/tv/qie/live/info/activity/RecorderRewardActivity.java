/*
 * Hosts a reward page with a single "鹅肝兑换" tab: one RecorderRewardFragment created with the
 * argument "1" sits in a ViewPager under a PagerSlidingTabStrip, and the screen's own back button
 * closes it. The activity registers on the default EventBus in initView and unregisters in
 * onDestroy, so a RecorderRewardBean posted while it is open closes the screen.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.fragment.RecorderRewardFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.view.eventbus.RecorderRewardBean;
import tv.douyu.view.view.PagerSlidingTabStrip;

public class RecorderRewardActivity extends SoraActivity {
    ImageView mIvBack;
    PagerSlidingTabStrip mViTitle;
    ViewPager mVpReward;

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * A single title for the single fragment added in initView.
     */
    private String[] mPageTitles = {"鹅肝兑换"};
    private EventBus mEventBus;


    @Override
    public void initView() {
        mEventBus = EventBus.getDefault();
        // The matching unregister is in onDestroy; without it the default bus would keep holding a
        // reference to this activity after it is gone.
        mEventBus.register(this);
        initViews();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecorderRewardFragment.newInstance("1"));//鹅肝兑换
        TabStrippagerAdapter mAdapter = new TabStrippagerAdapter(getSupportFragmentManager(), fragments, mPageTitles);
        mVpReward.setAdapter(mAdapter);
        mViTitle.setViewPager(mVpReward);
        // The page-change callbacks are empty; with only one page there is no tab switching to
        // react to.
        mViTitle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1,
                                       int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIvBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }


    private void initViews() {
        mIvBack = findViewById(R.id.iv_back);
        mViTitle = findViewById(R.id.vi_title);
        mVpReward = findViewById(R.id.vp_reward);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_reward);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    /***
     * 关闭页面
     * @param qIntentPlayerEvent
     */
    public void onEventMainThread(RecorderRewardBean qIntentPlayerEvent) {
        // Any RecorderRewardBean closes the screen, whatever its contents.
        finish();
    }
}
