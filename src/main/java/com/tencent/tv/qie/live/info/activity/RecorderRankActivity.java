/*
 * Shows a live room's ranking screen with three tabs: weekly activity, total activity and fans,
 * each a fragment built through ARouter. initData requests the room's rank data once by room id
 * and broadcasts the result on the LiveEventBus key "update_rank_list" instead of handing it to a
 * fragment directly. initView builds the pager and then the MagicIndicator tab strip, which is
 * bound to the pager so that the tab highlight and the current page stay in sync in both
 * directions. Page selections are reported to Umeng together with the tab's title.
 */
package com.tencent.tv.qie.live.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.jetbrains.annotations.NotNull;

import tv.douyu.control.MainViewPagerAdapter;

public class RecorderRankActivity extends SoraActivity {
    MagicIndicator mMagicIndicator;
    ViewPager rankPager;
    private String mRoomId;
    /**
     * Tab labels in page order (weekly activity, total activity, fans); both the indicator count
     * and the analytics labels come from this array.
     */
    private String[] mTitles = {"周活跃", "总活跃", "粉丝"};
    private CommonNavigator commonNavigator;

    @Override
    public void initData() {
        mRoomId = getIntent().getStringExtra("room_id");
        // The room id is appended to the path as is; a missing "room_id" extra becomes the text
        // "null" through string concatenation.
        QieNetClient2.getIns().put().GET("v1/room/rank/" + mRoomId, new QieEasyListener2<CommonDataRankBean>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<CommonDataRankBean> qieResult) {
                // The data is published to any subscriber of "update_rank_list"; this activity
                // does not keep a copy.
                LiveEventBus.get("update_rank_list").post(qieResult.getData());
            }

            // A failed request produces no toast and no retry here.
            @Override
            public void onFailure(@NotNull QieResult<CommonDataRankBean> qieResult) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        List<Fragment> fragments = new ArrayList<>();
        // All three fragments use the same route; only the "type" argument (0, 6 or 1)
        // distinguishes the weekly, total and fan rankings.
        Fragment rankFragmentWeek = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 0).navigation(getActivity());
        Fragment rankFragmentAll = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 6).navigation(getActivity());
        Fragment rankFragmentFan = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 1).navigation(getActivity());
        // A route that resolves to null is skipped, so the pager can hold fewer than three pages
        // while the tab strip still shows three titles.
        if (rankFragmentWeek != null) {
            fragments.add(rankFragmentWeek);
        }
        if (rankFragmentAll != null) {
            fragments.add(rankFragmentAll);
        }
        if (rankFragmentFan != null) {
            fragments.add(rankFragmentFan);
        }
        // A limit of 3 keeps up to three pages on each side alive, so all three fragments stay
        // created while the user switches tabs.
        rankPager.setOffscreenPageLimit(3);
        rankPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("tag", "onPageSelected");
                // Guards the title lookup so that a page index beyond the titles array cannot
                // throw.
                if (position < mTitles.length) {
                    MobclickAgent.onEvent(getContext(), "6_living_screen_rank_tab_click", mTitles[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initIndicator();
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float height = Util.dp2px(28.5f);
                float margin = Util.dp2px(2);
                height -= margin * 2;
                indicator.setLineHeight(height);
                indicator.setRoundRadius(height / 2);
                indicator.setYOffset(margin);
                indicator.setXOffset(margin);
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_text_gray_02));
                // ClipPagerTitleView draws the text in gray, and in black over the part covered by
                // the white indicator as it slides.
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.color_black));
                simplePagerTitleView.setTextSize(36);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Clicking a title moves the pager, and the bound indicator then follows
                        // the page change.
                        rankPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return simplePagerTitleView;
            }
        });
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, rankPager);
    }

    private void initViews() {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        rankPager = findViewById(R.id.rank_pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_rank);
    }

}
