/*
 * Shows a list of gifts as swipeable pages of eight, with one child fragment per page and a row of
 * dots that tracks the current page. onCreateView binds the views, then initView reads the gift
 * list and player mode from the arguments, counts the pages, builds them, and builds the dots
 * last, because the dots need the pager to be set up already. Any scroll state change posts a
 * close event on the default EventBus, and the fragment logs an analytics event whenever it
 * becomes visible.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.view.view.CircleNavigator;

public class GiftKeyboardFragemt extends Fragment {

    /**
     * Page count. It stays 1 when the arguments carry no gift list, which gives a single empty
     * page.
     */
    private int mDotNum = 1;
    //各种的数据
    private List<GiftBean> mGiftList;

    private List<Fragment> mFragmentList;
    private MainViewPagerAdapter mAdapter;
    ViewPager mVpGift;
    MagicIndicator mDotIndicator;
    private Context mContext;
    private EventBus mEventBus;
    private ProgressWheel mViewLoading;
    private LinearLayout mLlNoData;
    private RelativeLayout mRlEquip;
    private int mPlayerMode = 0;

    /**
     * Must run after initViewPager. Dot clicks and ViewPagerHelper.bind drive mVpGift both ways:
     * tapping a dot selects its page, and swiping moves the highlighted dot.
     */
    private void initDot() {
        CircleNavigator circleNavigator = new CircleNavigator(getContext().getApplicationContext());
        circleNavigator.setCircleCount(mDotNum);
        circleNavigator.setCircleColor(ContextCompat.getColor(mContext, R.color.color_ffe125));
        circleNavigator.setUnSelectColor(ContextCompat.getColor(mContext, R.color.base_F5F5F5));
        circleNavigator.setCircleClickListener((position) -> {
            mVpGift.setCurrentItem(position);
        });
        mDotIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(mDotIndicator, mVpGift);
        if (mDotNum == 1) {
            mDotIndicator.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        List<GiftBean> giftList;
        // Pages are numbered from 1, and each one takes eight gifts starting at (i - 1) * 8. The
        // last page takes whatever is left, so 19 gifts give pages of 8, 8 and 3 (indices 16 to
        // 18).
        for (int i = 1; i <= mDotNum; i++) {
            Fragment fragment = GiftKeyboardChildFragment.newInstance();
            // Copying into a new ArrayList gives each page its own Serializable list instead of a
            // subList view backed by mGiftList.
            giftList = new ArrayList<>();
            giftList.clear();
            if (i == mDotNum) {
                giftList.addAll(mGiftList.subList((i - 1) * 8, mGiftList.size()));
            } else {
                giftList.addAll(mGiftList.subList((i - 1) * 8, i * 8));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("gift_list", (Serializable) giftList);
            // The 1-based page number is stored under two keys with the same value.
            bundle.putInt("page_of_fragment", i);
            bundle.putInt("player_mode", mPlayerMode);
            bundle.putInt("argue_page", i);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mAdapter = new MainViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mVpGift.setAdapter(mAdapter);
        mVpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            // Fires on every drag, settle and idle transition, so one swipe can post the close
            // event more than once.
            @Override
            public void onPageScrollStateChanged(int i) {
                EventBus.getDefault().post(new CloseGiftPoupEvent());
            }
        });
    }

    private void initViews(View view) {
        mVpGift = (ViewPager) view.findViewById(R.id.vp_gift);
        mDotIndicator = (MagicIndicator) view.findViewById(R.id.dot_indicator);
        mViewLoading = (ProgressWheel) view.findViewById(R.id.view_loading);
        mLlNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        mRlEquip = (RelativeLayout) view.findViewById(R.id.rl_equip);
    }

    public static GiftKeyboardFragemt newInstance() {
        return new GiftKeyboardFragemt();
    }

    /**
     * Replaces mGiftList only when gifts is non-null, then sets mDotNum by ceiling division: 16
     * gifts give 2 pages and 17 give 3. An empty list gives 0 pages, so no pages are built.
     */
    private void restructruingDatas(List<GiftBean> gifts) {
        if (null != gifts) {
            mGiftList.clear();
            mGiftList.addAll(gifts);
        }
        Dlog.i(mGiftList.size() + "**********************");
        mDotNum = mGiftList.size() / 8;
        if (mGiftList.size() % 8 != 0) {
            mDotNum += 1;
        }
    }

    /**
     * Needs arguments carrying player_mode and gift_list, which newInstance does not set.
     * mGiftList is recreated on every call, so each new view is rebuilt from the arguments.
     */
    public void initView() {
        mGiftList = new ArrayList<>();
        mPlayerMode = getArguments().getInt("player_mode");
        List<GiftBean> gifts = (List<GiftBean>) getArguments().getSerializable("gift_list");
        if (null != gifts) {
            restructruingDatas(gifts);
        }
        initViewPager();
        initDot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_keybord, container, false);
        initViews(view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page list is rebuilt by initView when the next view is created.
        mFragmentList.clear();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Uses the context saved in onAttach for the analytics call.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(mContext, "room_gift_open");
        }
    }
}
