/*
 * Shows a room's three activity rankings (weekly, total, fans) as ViewPager tabs under a themed
 * MagicIndicator strip, and keeps one shared rank snapshot current. Each time the fragment becomes
 * visible, initData fetches the room's snapshot over HTTP, stores it in mCommonDataRankBean and
 * posts it on the "update_rank_list" bus. While the fragment is visible, DANMU_EVENT_2052 pushes
 * go through dispatchRankUpdate into updateRank, which replaces or patches one list inside that
 * stored bean and reposts the whole bean. This class passes rank data to its tabs only through
 * that bus, never directly. Theme changes from EVENT_THEME_CHANGE are stored and make the
 * indicator rebuild its views so their colours follow the room theme.
 */
package com.tencent.tv.qie.room.normal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.jetbrains.annotations.NotNull;

import tv.douyu.control.MainViewPagerAdapter;

/**
 * 播放页面 排行榜
 */
public class RankFragment extends SoraFragment {


    /**
     * These three views are looked up in onCreateView and are used by initView and initIndicator,
     * so those can only run after the layout has been inflated.
     */
    ViewPager rankPager;
    MagicIndicator mMagicIndicator;
    TintRelativeLayout rlIndicator;
    /**
     * Wall-clock milliseconds recorded each time setUserVisibleHint reports the fragment visible.
     */
    private long visibleStartTime;
    /**
     * Tab labels in the same order as the router types 0, 6 and 1 requested in initView; the
     * indicator draws one title per entry, and page selection sends the label as the analytics
     * value.
     */
    private String[] mTitles = new String[]{"周活跃", "总活跃", "粉丝"};
    /**
     * Latest snapshot from initData, null until the first successful fetch; updateRank ignores
     * pushes while it is null and replaces or mutates its week, total and fans lists in place.
     */
    private CommonDataRankBean mCommonDataRankBean;
    /**
     * Current room theme, null until EVENT_THEME_CHANGE delivers one; null makes the indicator and
     * titles use the default colours.
     */
    private RoomThemeInfoBean mRoomThemeInfoBean;
    /**
     * Kept in a field so the theme observer can ask it to rebuild its title and indicator views.
     */
    private CommonNavigator commonNavigator;

    @Override
    public String getTitle() {
        return "活跃";
    }

    @Override
    public void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>();

        // All three tabs are the same routed page "/recorder/week_rank", told apart only by the
        // int extra "type": 0 for weekly, 6 for total and 1 for fans, matching the mTitles order.
        Fragment weekRankFragment = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 0).navigation(getActivity());
        Fragment totalRankFragment = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 6).navigation(getActivity());
        Fragment fansRankFragment = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 1).navigation(getActivity());

        // A route that yields no fragment is skipped, so the adapter can end up with fewer pages
        // than mTitles has titles.
        if (weekRankFragment != null) {
            fragments.add(weekRankFragment);
        }

        if (totalRankFragment != null) {
            fragments.add(totalRankFragment);
        }

        if (fansRankFragment != null) {
            fragments.add(fansRankFragment);
        }

        // With only three pages, a limit of 3 keeps every tab fragment attached, so swiping never
        // recreates them.
        rankPager.setOffscreenPageLimit(3);
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragments);
        rankPager.setAdapter(mainViewPagerAdapter);
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("tag", "onPageSelected");
                // Checked against the title count because the page count can differ from it when a
                // route returned no fragment.
                if (position < getTitles(RankFragment.this).length) {
                    MobclickAgent.onEvent(getContext(), "6_living_screen_rank_tab_click", getTitles(RankFragment.this)[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // initIndicator binds the strip to rankPager, so it runs after the pager has its adapter
        // and listener.
        initIndicator();

        // Registers the theme observer last; it relies on commonNavigator, which initIndicator has
        // just created.
        initEvent();

    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The host context is cast to LifecycleOwner, so this observer is tied to the host
        // activity's lifecycle rather than to this fragment's, and a host that is not a
        // LifecycleOwner throws ClassCastException here.
        QieBaseEventBus.observe(((LifecycleOwner) getContext()), new EventObserver() {
            @EventObserve("DANMU_EVENT_2052")
            @Override
            public void onReceive(String event, Object data) {
                // Pushes that arrive while the tab is hidden are dropped; the fresh fetch in
                // onVisibleToUserChanged brings the snapshot back in line when the tab is shown
                // again.
                if (isVisibleToUser()) {
                    dispatchRankUpdate(RankFragment.this, data);
                }
            }
        });
    }

    private void initIndicator() {
        // The indicator is rebuilt from this adapter whenever notifyDataSetChanged is called, so
        // every colour choice below is read again on each theme change.
        rlIndicator.setBackgroundResource(R.drawable.round_indicator_theme_bg);
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {


                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill sits inside a 28.5dp button with a 2dp outline: line height = 28.5 -
                // 2*2 = 24.5dp, and a radius of half that (12.25dp) rounds the ends fully, while x
                // and y offsets of 2dp leave the outline showing.
                float btnHeight = UIUtil.dip2px(context, 28.5);
                float outLineWidth = UIUtil.dip2px(context, 2.0);
                float lineHeight = btnHeight - outLineWidth * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(outLineWidth);
                indicator.setXOffset(outLineWidth);
                // Without a theme the pill is white; otherwise theme_auxiliary_color4 is parsed by
                // RoomThemeManager.
                if (getRoomThemeInfoBean(RankFragment.this) == null) {
                    indicator.setColors(ContextCompat.getColor(mActivity, R.color.white));
                } else {
                    indicator.setColors(RoomThemeManager.parseColor(getRoomThemeInfoBean(RankFragment.this).theme_auxiliary_color4));
                }

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles[index]);
                // The text colour applies outside the sliding pill and the clip colour to the text
                // the pill covers; the theme's auxiliary colours 2 and 1 replace the default gray
                // and black.
                if (getRoomThemeInfoBean(RankFragment.this) == null) {
                    clipPagerTitleView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
                    clipPagerTitleView.setClipColor(ContextCompat.getColor(mActivity, R.color.color_black));
                } else {
                    clipPagerTitleView.setTextColor(RoomThemeManager.parseColor(getRoomThemeInfoBean(RankFragment.this).theme_auxiliary_color2));
                    clipPagerTitleView.setClipColor(RoomThemeManager.parseColor(getRoomThemeInfoBean(RankFragment.this).theme_auxiliary_color1));
                }
                clipPagerTitleView.setTextSize(36.0F);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the indicator follows through the
                        // ViewPagerHelper binding.
                        rankPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return clipPagerTitleView;
            }
        });

        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, rankPager);
    }

    /**
     * Stores roomId in the arguments, where initData reads it back; a fragment not built through
     * this factory has no arguments, and getArguments() returns null there.
     */
    public static RankFragment newInstance(String roomId) {

        RankFragment rankFragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        rankFragment.setArguments(args);
        return rankFragment;
    }

    private void initData() {
        String roomId = getArguments().getString("roomId");
        // On success the response replaces the whole snapshot and is broadcast on
        // "update_rank_list"; a failure changes nothing and leaves any earlier snapshot in place.
        QieNetClient2.getIns().put().
                GET("v1/room/rank/" + roomId, new QieEasyListener2<CommonDataRankBean>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<CommonDataRankBean> result) {
                        setCommonDataRankBean(RankFragment.this, result.getData());
                        LiveEventBus.get("update_rank_list").post(result.getData());
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<CommonDataRankBean> result) {

                    }
                });
    }

    private void initEvent() {
        // Observed with this fragment as owner, so the observer stops with it;
        // notifyDataSetChanged makes the navigator recreate its title and indicator views, and
        // they read mRoomThemeInfoBean again.
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe(this, new Observer<RoomThemeInfoBean>() {
            @Override
            public void onChanged(@Nullable RoomThemeInfoBean roomThemeInfoBean) {
                setRoomThemeInfoBean(RankFragment.this, roomThemeInfoBean);

                if (getCommonNavigator(RankFragment.this) != null) {
                    getCommonNavigator(RankFragment.this).getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Static bridge that lets the event observer call the private updateRank.
     */
    public static void dispatchRankUpdate(RankFragment rankFragment, Object data) {
        rankFragment.updateRank(data);
    }

    /**
     * Updates are dropped until an earlier initData has set mCommonDataRankBean. Expects
     * rankBean.r to be non-empty for the delta codes. Updates with a lower v than the stored bean are dropped. An
     * equal v is still applied.
     */
    private void updateRank(Object data) {
        // The cast throws ClassCastException if the bus delivers any other type.
        CommonDataRankBean rankBean = (CommonDataRankBean) data;

        if (mCommonDataRankBean == null || rankBean.v < mCommonDataRankBean.v) return;

        // The delta codes 11, 21 and 31 only use the first entry of r.
        CommonDataRankListBean rankList = rankBean.r.isEmpty() ? null : rankBean.r.get(0);

        // The tens digit of t picks the list (1 week, 2 total, 3 fans). Units 0 replaces that list
        // with r, and units 1 adds r[0]'s value to the stored entry with the same uid. Example:
        // t=21, r[0] with uid "a" and score "5", and a stored total entry with uid "a" and score
        // "120" results in "125". Any other t changes nothing, but the bean is still reposted.
        switch (rankBean.t) {
            case 10: {
                this.mCommonDataRankBean.week = rankBean.r;
            }
            break;
            case 11: {
                // The linear search stops at the first matching uid, and a uid missing from the
                // stored list is not added. Scores are decimal strings, so a non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                for (CommonDataRankListBean item : mCommonDataRankBean.week) {
                    if (item.uid.equals(rankList.uid)) {
                        item.score = (Long.parseLong(item.score) + Long.parseLong(rankList.score)) + "";
                        break;
                    }
                }
            }
            break;

            case 20: {
                this.mCommonDataRankBean.total = rankBean.r;
            }
            break;
            case 21: {
                for (CommonDataRankListBean item : mCommonDataRankBean.total) {
                    if (item.uid.equals(rankList.uid)) {
                        item.score = (Long.parseLong(item.score) + Long.parseLong(rankList.score)) + "";
                        break;
                    }
                }
            }
            break;

            case 30: {
                this.mCommonDataRankBean.fans = rankBean.r;
            }
            break;
            case 31: {
                for (CommonDataRankListBean item : mCommonDataRankBean.fans) {
                    if (item.uid.equals(rankList.uid)) {
                        // The fans list adds up intimacy instead of score.
                        item.intimacy = (Long.parseLong(rankList.intimacy) + Long.parseLong(item.intimacy)) + "";
                        break;
                    }
                }
            }
            break;
        }

        // The whole stored bean is reposted after every push that passes the version check,
        // whether or not anything changed.
        LiveEventBus.get("update_rank_list").post(this.mCommonDataRankBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation of fragment_rank goes through SoraFragment's four-argument onCreateView.
        View roomRankLayout = onCreateView(inflater, container, null, R.layout.fragment_rank);
        rankPager = roomRankLayout.findViewById(R.id.rank_pager);
        mMagicIndicator = roomRankLayout.findViewById(R.id.magic_indicator);
        rlIndicator = roomRankLayout.findViewById(R.id.rl_indicator);
        return roomRankLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends an analytics event on every resume, not only the first.
        MobclickAgent.onEvent(getActivity(), "contribution_button_click");
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        // Fetches again on each switch to visible, so the snapshot is refreshed every time the tab
        // is shown.
        if (isVisibleToUser) {
            initData();
        }
    }

    /**
     * Static accessors that give the anonymous listeners above access to private state.
     */
    public static String[] getTitles(RankFragment rankFragment) {
        return rankFragment.mTitles;
    }

    public static void setCommonDataRankBean(RankFragment rankFragment, CommonDataRankBean commonDataRankBean) {
        rankFragment.mCommonDataRankBean = commonDataRankBean;
    }

    public static void setRoomThemeInfoBean(RankFragment rankFragment, RoomThemeInfoBean roomThemeInfoBean) {
        rankFragment.mRoomThemeInfoBean = roomThemeInfoBean;
    }

    public static RoomThemeInfoBean getRoomThemeInfoBean(RankFragment rankFragment) {
        return rankFragment.mRoomThemeInfoBean;
    }

    public static CommonNavigator getCommonNavigator(RankFragment rankFragment) {
        return rankFragment.commonNavigator;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the switch to visible records a time; hiding leaves the last value.
            visibleStartTime = System.currentTimeMillis();
        }
    }
}
