/*
 * Shows the rush-hot rankings as a bottom dialog with two tabs: the hourly list
 * (HourAnnounceFragment) and the weekly list (WeekAnnounceFragment), each a child fragment in a
 * ViewPager, with a MagicIndicator tab strip bound to that pager. initView reads cateId and roomId
 * from the arguments and calls initViewPager. initViewPager hands both ids to the two pages, sets
 * the pager adapter and only then builds the indicator, whose count comes from the fragments list.
 * Each page gets a callback that closes this dialog. A "DANMU_EVENT_20008" bus event also closes
 * it. onStart docks the window at the bottom, mWidth wide and 70% of mHeight tall, with no
 * dimming.
 */
package com.tencent.tv.qie.room.rushhot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.rushhot.RushHotFragmentInterface;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.view.MySimplePagerTitleView;
import tv.douyu.control.MainViewPagerAdapter;

public class RushHotDialogFragment extends BaseDialogFragment {

    MagicIndicator rushHotMagicIndicator;
    ViewPager rushHotVp;

    /**
     * Raw list of the page fragments, filled in initViewPager; the indicator's getCount reads its
     * size, so it must be set before initIndicator runs.
     */
    private ArrayList fragments;
    /**
     * Tab labels, index-aligned with fragments: index 0 is the hourly page, 1 the weekly page.
     */
    private String[] titles;


    /**
     * Runs only at the end of initViewPager, after titles, fragments and the pager adapter exist,
     * because the adapter reads them and ViewPagerHelper binds to the pager.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 18dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.FF5A7B));
                indicator.setLineHeight(Util.dp2px(3));
                indicator.setLineWidth(Util.dp2px(18));
                indicator.setRoundRadius(Util.dp2px(1.5f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_gray_02));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_gray_20));
                titleView.setText(titles[index]);
                titleView.setTextSize(14);
                titleView.getPaint().setFakeBoldText(true);

                // A tap on a title selects that page; the indicator then follows through the
                // ViewPagerHelper binding.
                titleView.setOnClickListener(v -> {
                    rushHotVp.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }
        };
        commonNavigator.setAdapter(adapter);
        // Adjust mode spreads the two titles across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        rushHotMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(rushHotMagicIndicator, rushHotVp);
        rushHotVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    private void initViewPager(String cateId, String roomId) {
        titles = new String[]{"小时榜", "热门周榜"};
        // One Bundle object is given to both pages, so both read the same roomId and cateId keys.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("cateId", cateId);
        HourAnnounceFragment hourUserListFragment = new HourAnnounceFragment();
        WeekAnnounceFragment weekUserListFragment = new WeekAnnounceFragment();
        // Lets a page close the whole dialog, for example before switching the player to another
        // room.
        hourUserListFragment.setRushHotInterface(new RushHotFragmentInterface() {
            @Override
            public void dismiss() {
                RushHotDialogFragment.this.dismiss();
            }
        });
        weekUserListFragment.setRushHotInterface(new RushHotFragmentInterface() {
            @Override
            public void dismiss() {
                RushHotDialogFragment.this.dismiss();
            }
        });

        hourUserListFragment.setArguments(bundle);
        weekUserListFragment.setArguments(bundle);
        fragments = new ArrayList();
        fragments.add(hourUserListFragment);
        fragments.add(weekUserListFragment);
        // The child fragment manager makes the pages belong to this dialog rather than to the
        // activity.
        rushHotVp.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragments));
        initIndicator();
    }


    @Override
    public int setLayoutId() {
        return R.layout.rush_hot_dialog;
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public void initView() {
        // Both stay null when no arguments were set, and the pages then receive null ids.
        String cateId = null;
        String roomId = null;
        super.initView();
        rushHotMagicIndicator = (MagicIndicator) mRootView.findViewById(R.id.rush_hot_magic_indicator);
        rushHotVp = (ViewPager) mRootView.findViewById(R.id.rush_hot_vp);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateId = bundle.getString("cateId");
            roomId = bundle.getString("roomId");
        }
        initViewPager(cateId, roomId);


        // Observed with this fragment as owner. dismissAllowingStateLoss lets the event close the
        // dialog even after its state has been saved.
        QieBaseEventBus.observe(this, "DANMU_EVENT_20008", new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RushHotDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window reference is refreshed only when a dialog exists; otherwise mWindow keeps its
        // earlier value.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            mWindow = dialog.getWindow();
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        params.dimAmount = 0f;
        mWindow.setAttributes(params);
        // Height is 70% of mHeight, cast down to an int: a mHeight of 2000 gives a 1400 px tall
        // window.
        mWindow.setLayout(mWidth, (int) (mHeight * 0.7));
    }
}
