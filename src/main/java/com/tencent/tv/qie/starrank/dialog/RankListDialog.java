/*
 * Shows a dialog with two swipeable rank pages for one room and tabs to switch between them. The
 * caller runs init before showing it. onCreate restores the room id and orientation after
 * recreation, and onSaveInstanceState stores them. After the view is inflated, onViewCreated finds
 * the pager, indicator and container, fills the pager with two WeekRankFragment pages, and binds
 * the tab indicator to it. It then starts a GET request whose result is broadcast on
 * QieBaseEventBus under "update_rank_list". onStart sizes the dialog window according to the
 * orientation flag. Most of the remaining overrides only forward lifecycle and visibility changes
 * to the analytics helper.
 */
package com.tencent.tv.qie.starrank.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.starrank.fragment.WeekRankFragment;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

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

public class RankListDialog extends DialogFragment {
    MagicIndicator mMagicIndicator; //指示器
    ViewPager mRankPager;
    /**
     * The tab count comes from the length of this array. Position i in this array labels page i in
     * the pager, so it must stay the same length as the fragment list built in initView.
     */
    private String mTitles[] = {"周活跃","粉丝"};
    private Context mContext;
    private String mRoomId;
    private boolean mIsPortrait;
    private LinearLayout mLlContainer;

    /**
     * Must be called before the dialog is shown. onStart reads mIsPortrait and mContext, and the
     * indicator and the request need mContext and mRoomId. The room id and orientation are kept
     * in the saved state when the dialog is recreated.
     */
    public void init(Context context,String roomId,boolean isPortrait){
        mContext=context;
        mRoomId=roomId;
        mIsPortrait=isPortrait;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the dialog is recreated, init is not called again, so the saved values replace the
        // field defaults. The orientation keeps its current value if the key is missing.
        if (savedInstanceState != null) {
            mRoomId = savedInstanceState.getString("room_id");
            mIsPortrait = savedInstanceState.getBoolean("is_portrait", mIsPortrait);
        }
        // A recreated dialog has no context from init, so it falls back to the host's context.
        // That context is needed by onStart and initIndicator.
        if (mContext == null) {
            mContext = getContext();
        }
        // Set in onCreate so the style is in place before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("room_id", mRoomId);
        outState.putBoolean("is_portrait", mIsPortrait);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rank_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            if(mIsPortrait){
                // Portrait uses 86% of the screen width and 72% of its height, truncated to whole
                // pixels. For example, 1080x1920 gives 928x1382.
                dialog.getWindow().setLayout((int)(dm.widthPixels*0.86), (int)(dm.heightPixels*0.72));

            }else{
                // Landscape uses a fixed 400 dp width and 90% of the screen height. For example, a
                // screen 1080 px tall gives a 972 px tall dialog.
                dialog.getWindow().setLayout((int) Util.dip2px(mContext,400), (int)(dm.heightPixels*0.9));

            }

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because initView uses the pager and indicator fields it
        // assigns.
        initViews(view);
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void initViews(View rootView) {
        mMagicIndicator = rootView.findViewById(R.id.magic_indicator);
        mRankPager=rootView.findViewById(R.id.rank_pager);
        mLlContainer=rootView.findViewById(R.id.ll_container);
    }

    private void initView() {
        List<Fragment> mFragments = new ArrayList<>();
        // The first fragment is the page for the first title and the second for the second title.
        // The tab click handler relies on this order through setCurrentItem(index).
        mFragments.add(WeekRankFragment.newInstance(2));
        mFragments.add(WeekRankFragment.newInstance(3));

        // The child fragment manager is used so that the pages belong to this dialog fragment.
        mRankPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), mFragments));
        initIndicator();
        mRankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A new request is made each time the view is created, including after recreation.
        getRankInfo();
    }

    private void getRankInfo() {
        // The path is the room id appended to a fixed prefix, so mRoomId must already be set by
        // init or by restored state.
        QieNetClient2.getIns().put().GET("v1/room/rank/"+mRoomId,new QieEasyListener2<CommonDataRankBean>(){

            @Override
            public void onQieSuccess(@NotNull QieResult<CommonDataRankBean> bean) {
                // Only the data part of the result is posted. On failure nothing is posted, so no
                // update_rank_list event is sent.
                QieBaseEventBus.post("update_rank_list",bean.getData());

            }

            @Override
            public void onFailure(@NotNull QieResult<CommonDataRankBean> bean) {

            }
        });
    }

    private void initIndicator() {
        // The rounded background drawable sits behind the pill-shaped indicator, which moves under
        // the selected tab.
        mMagicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float mLineHeight = UIUtil.dip2px(context, 28.5);
                float padding = UIUtil.dip2px(context, 2);
                // With a 28.5 dp track and 2 dp padding, the pill height is 28.5 − 2×2 = 24.5 dp.
                // Its corner radius is half that, 12.25 dp, which gives fully rounded ends. The 2
                // dp X and Y offsets inset it inside the background.
                float mRoundRadius = mLineHeight - padding * 2;
                indicator.setLineHeight(mRoundRadius);
                indicator.setRoundRadius(mRoundRadius / 2);
                indicator.setYOffset(padding);
                indicator.setXOffset(padding);
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles[index]);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_text_gray_02));
                // The clip color is drawn over the part of a title that the moving indicator
                // covers, and the gray is used elsewhere.
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_black));
                clipPagerTitleView.setTextSize(36);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page. The indicator follows
                        // through the binding set up below.
                        mRankPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return clipPagerTitleView;
            }
        });
        // Adjust mode makes the two titles share the indicator width equally instead of scrolling.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the pill tracks
        // swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mRankPager);
    }


}
