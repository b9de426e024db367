/*
 * Shows the room's rank lists in three pager tabs: weekly activity, total activity and fans. Each
 * time the fragment becomes visible, initData fetches the rank data for the roomId argument,
 * caches it and posts it on the update_rank_list LiveEventBus channel. While visible,
 * DANMU_EVENT_2052 pushes are merged into that cache by updateRank, and the whole cache is posted
 * again. A tap on the root view or a back press pops the fragment off the back stack.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.starrank.fragment.WeekRankFragment;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;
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
 * 直播间在线列表和排行榜界面
 */
public class RecordRankFragment extends SoraFragment {


    MagicIndicator mMagicIndicator;

    /**
     * Pager whose page index matches the index into mTitles for both the indicator tabs and the
     * analytics label.
     */
    ViewPager rankPager;

    private ViewPager mRankPager;

    /**
     * Tab labels (weekly activity, total activity, fans); initView adds the pages in this same
     * order.
     */
    private String[] mTitles = new String[]{
            "周活跃", "总活跃", "粉丝"};
    private CommonNavigator commonNavigator;
    /**
     * Last full rank data from the server; updateRank merges pushes into it and ignores them while
     * it is null.
     */
    private CommonDataRankBean mCommonDataRankBean;

    /**
     * Needs the roomId argument set by newInstance. On success the cache is replaced and the same
     * object is posted; a failure leaves the previous cache as it was.
     */
    private void initData() {
        String roomId = getArguments().getString("roomId");
        QieNetClient2.getIns().put().GET("v1/room/rank/" + roomId, new QieEasyListener2<CommonDataRankBean>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<CommonDataRankBean> result) {
                mCommonDataRankBean = result.getData();
                LiveEventBus.get("update_rank_list").post(result.getData());

            }

            @Override
            public void onFailure(@NotNull QieResult<CommonDataRankBean> result) {

            }
        });

    }


    /**
     * Builds one tab per title in adjust mode, so the tabs share the bar width. The bar is bound
     * to rankPager, so swipes move the highlight and taps move the page.
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line indicator is drawn as a pill behind the active title. With a 28.5dp bar
                // and a 2dp inset, its height is 28.5 − 4 = 24.5dp, its corner radius is half of
                // that (12.25dp), and it sits 2dp in from the edges.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float height = Util.dp2px(28.5f);
                float inset = UIUtil.dip2px(context, 2);
                indicator.setLineHeight(height - inset * 2);
                indicator.setRoundRadius((height - inset * 2) / 2);
                indicator.setYOffset(inset);
                indicator.setXOffset(inset);
                indicator.setColors(getResources().getColor(R.color.color_white_percent_50));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Clip titles draw the part under the indicator in white and the rest at half
                // white; the click listener captures index so each tab opens its own page.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles[index]);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_white_percent_50));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                clipPagerTitleView.setTextSize(36);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        rankPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return clipPagerTitleView;
            }

        });
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, rankPager);
    }

    private void initViews(View view) {
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        rankPager = view.findViewById(R.id.rank_pager);
    }

    /**
     * Stores roomId in the arguments bundle, which initData reads each time the fragment becomes
     * visible.
     */
    public static RecordRankFragment newInstance(String roomId) {
        RecordRankFragment rankFragment = new RecordRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        rankFragment.setArguments(bundle);
        return rankFragment;
    }

    /**
     * Any exception from popping the back stack, for example when no fragment manager is
     * available, is swallowed.
     */
    public void dismiss() {
        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {

        }
    }

    /**
     * Finds the views, makes a tap on the root view dismiss the fragment, and fills the pager.
     * initIndicator runs last, after rankPager has been found and given its adapter.
     */
    @Override
    public void initView() {
        super.initView();

        initViews(getView());

        mRootView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // The pages are created in the same order as mTitles; the null checks keep a page that
        // newInstance did not create out of the list.
        List<Fragment> baseFragments = new ArrayList<Fragment>();
        WeekRankFragment fragment0 = WeekRankFragment.newInstance(4);
        WeekRankFragment fragment1 = WeekRankFragment.newInstance(8);
        WeekRankFragment fragment2 = WeekRankFragment.newInstance(5);
        if (fragment0 != null) {
            baseFragments.add(fragment0);
        }
        if (fragment1 != null) {
            baseFragments.add(fragment1);
        }
        if (fragment2 != null) {
            baseFragments.add(fragment2);
        }
        // A limit of 3 keeps all three pages alive while switching tabs.
        rankPager.setOffscreenPageLimit(3);
        rankPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), baseFragments));
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("tag", "onPageSelected");
                // The bound check keeps the analytics label lookup inside mTitles.
                if (position < mTitles.length)
                    MobclickAgent.onEvent(getContext(), "6_living_screen_rank_tab_click", mTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initIndicator();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The fragment is the lifecycle owner, so the observer ends with it. Pushes that arrive
        // while it is hidden are dropped, and initData reloads the full data the next time it is
        // shown.
        QieBaseEventBus.observe((LifecycleOwner) this, "DANMU_EVENT_2052", obj -> {
            if (isVisibleToUser()) {
                updateRank(obj);
            }
        });
    }

    /**
     * The pushed object must be a CommonDataRankBean or the cast throws.
     */
    private void updateRank(Object object) {
        CommonDataRankBean commonDataRankBean = (CommonDataRankBean) object;
        // the full list has not been loaded yet, nothing to merge into
        if (mCommonDataRankBean == null) {
            return;
        }
        // Pushes with a version v lower than the cache are ignored; an equal or higher v is
        // applied.
        if (commonDataRankBean.v < mCommonDataRankBean.v) {
            return;
        }
        // The first entry of r, when present, is the delta for the 11, 21 and 31 cases.
        CommonDataRankListBean listBean = commonDataRankBean.r.isEmpty() ? null : commonDataRankBean.r.get(0);
        // 10, 20 and 30 replace the weekly, total or fans list with r. 11, 21 and 31 add the delta
        // to the cached entry with the same uid, parsing both values as longs. Score is used for
        // the two activity lists and intimacy for fans. For example, a cached score "120" plus a
        // delta "30" becomes "150". Other codes change nothing.
        switch (commonDataRankBean.t) {
            case 10: //周活跃
                mCommonDataRankBean.week = commonDataRankBean.r;
                break;
            case 11: //周活跃
                // Only the first entry with a matching uid is updated; if the uid is absent,
                // nothing is added.
                for (CommonDataRankListBean rankListBean : mCommonDataRankBean.week) {
                    if (rankListBean.uid.equals(listBean.uid)) {
                        long oldScore = Long.parseLong(rankListBean.score);
                        long newScore = Long.parseLong(listBean.score);
                        rankListBean.score = (oldScore + newScore) + "";
                        break;
                    }
                }
                break;
            case 20: //总活跃
                mCommonDataRankBean.total = commonDataRankBean.r;
                break;
            case 21: //总活跃
                for (CommonDataRankListBean rankListBean : mCommonDataRankBean.total) {
                    if (rankListBean.uid.equals(listBean.uid)) {
                        long oldScore = Long.parseLong(rankListBean.score);
                        long newScore = Long.parseLong(listBean.score);
                        rankListBean.score = (oldScore + newScore) + "";
                        break;
                    }
                }
                break;
            case 30: //粉丝
                mCommonDataRankBean.fans = commonDataRankBean.r;
                break;
            case 31: //粉丝
                for (CommonDataRankListBean rankListBean : mCommonDataRankBean.fans) {
                    if (rankListBean.uid.equals(listBean.uid)) {
                        long oldScore = Long.parseLong(rankListBean.intimacy);
                        long newScore = Long.parseLong(listBean.intimacy);
                        rankListBean.intimacy = (oldScore + newScore) + "";
                        break;
                    }
                }
                break;

        }
        // The whole cache is posted again even when no case matched, so update_rank_list listeners
        // always receive the same shared object.
        LiveEventBus.get("update_rank_list").post(mCommonDataRankBean);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_recorder_rank through the base class, passing null instead of
        // savedInstanceState.
        return super.onCreateView(inflater, container, null, R.layout.fragment_recorder_rank);
    }

    /**
     * Reloads from the server every time the fragment becomes visible, which refreshes the cache
     * after pushes were dropped while it was hidden.
     */
    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        if (isVisibleToUser) {
            initData();
        }
    }

    /**
     * Back closes the rank view the same way a root tap does, and true is returned so the press
     * counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }
}
