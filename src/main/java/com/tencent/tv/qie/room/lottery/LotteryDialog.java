/*
 * Shows the lottery menu as a bottom dialog with two pages, this room's lottery and the site-wide
 * lottery, switched by a tab strip. initView binds the views, hooks help and history buttons to
 * their own dialogs, loads the two fragments into the pager and builds a pill indicator tied to
 * it. A PLAYER_CONTROL_37 event either closes the dialog or hides the navigation bar again.
 * onStart sizes the window from mShowStyle, and onResume hides the navigation bar.
 */
package com.tencent.tv.qie.room.lottery;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.normal.dialog.BottomWebDialog;
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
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

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.control.MainViewPagerAdapter;

/**
 * 功能描述：抽奖大菜单
 */
public class LotteryDialog extends BaseDialogFragment {

    /**
     * The four views are bound from mRootView in initView and are null before it runs.
     */
    MagicIndicator lotteryIndicator;
    ViewPager lotteryPager;
    ImageView lotteryHelp;
    ImageView lotteryHistory;
    /**
     * portrait gives a fixed 475dp height in onStart; any other value, including the default
     * landscape, fills the screen below RoomInfoWidget.mTop. Set it before onStart.
     */
    public String mShowStyle = "landscape";
    /**
     * Order must match the fragment list: index 0 is OpenLotteryFragment and index 1
     * AllLotteryFragment, and getCount uses this array's length.
     */
    private String[] mTitles = new String[]{ "本房抽奖", "全站抽奖"};

    /**
     * Cleared before it is refilled so a second initView does not add duplicate pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.dialog_lottery;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        // Immersion is off in the base class; the navigation bar is hidden by hideNavigation
        // instead.
        return false;
    }

    @Override
    public void initView() {
        // Runs first because the views below are looked up in mRootView.
        super.initView();

        lotteryIndicator = mRootView.findViewById(R.id.lottery_indicator);
        lotteryPager = mRootView.findViewById(R.id.lottery_pager);
        lotteryHelp = mRootView.findViewById(R.id.lottery_help);
        lotteryHistory = mRootView.findViewById(R.id.lottery_history);

        // Bound to this dialog's lifecycle, so events stop arriving once it is destroyed.
        QieBaseEventBus.observe(this, new EventObserver() {
            @EventObserve("PLAYER_CONTROL_37")
            @Override
            public void onReceive(String eventCode, @Nullable Object data){
                switch (eventCode) {
                    case "PLAYER_CONTROL_37":
                        // A state of 2 dismisses the dialog, 3 hides the navigation bar again, and
                        // any other value does nothing.
                        int screentTate = (Integer) EventObserver.getAt(data, 0);
                        if (screentTate == 2) {
                            dismiss();
                        } else if (screentTate == 3) {
                            hideNavigationBar(LotteryDialog.this);
                        }
                        break;
                    default:
                }
            }
        });

        lotteryHelp.setOnClickListener(onClickListener -> {
            gotoHelpWeb();
            SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
                });
        lotteryHistory.setOnClickListener(onClickListener -> {
            // Shown on the current activity's fragment manager, so the history dialog is separate
            // from this one.
            new LotteryHistoryDialog().show(((FragmentActivity) QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "lotter_history_dialog");
            SensorsDataAutoTrackHelper.trackViewOnClick(onClickListener);
                });

        fragments.clear();
        fragments.add(new OpenLotteryFragment());
        fragments.add(new AllLotteryFragment());
        // The child fragment manager keeps the two pages owned by this dialog.
        lotteryPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragments));
        lotteryIndicator.setBackgroundResource(R.drawable.lottery_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 2.5dp is used as both X and Y offset, insetting the 28dp tall, 3dp rounded pill
                // inside each tab.
                float margin = UIUtil.dip2px(context, 2.5);
                indicator.setLineHeight(Util.dp2px(28.0F));
                indicator.setRoundRadius(Util.dp2px(3.0F));
                indicator.setYOffset(margin);
                indicator.setXOffset(margin);
                indicator.setColors(0xFFFF5A4C);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles[index]);
                clipPagerTitleView.setTextColor(0xFFA05E00);
                // The title is drawn in 0xFFA05E00 and switches to white where the indicator pill
                // covers it.
                clipPagerTitleView.setClipColor(getResources().getColor(com.tencent.tv.qie.live.R.color.white));
                clipPagerTitleView.setTextSize(Util.dp2px(15.0F));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping a title pages the pager; the bind below carries pager scrolling
                        // back to the tab strip.
                        lotteryPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return clipPagerTitleView;
            }
        });

        //关联工具
        commonNavigator.setAdjustMode(true);
        // Adjust mode, set just above, spreads the two tabs evenly across the strip.
        lotteryIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(lotteryIndicator, lotteryPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a bottom style with no dim behind the dialog.
        setStyle(STYLE_NORMAL, R.style.MyBottomDialogNoDim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only delegates to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar each time the dialog resumes.
        hideNavigation();
    }

    private void gotoHelpWeb() {
        BottomWebDialog dialog = new BottomWebDialog();
        Bundle bundle = new Bundle();
        // The rules page URL is the shared H5 base plus the rules path; it opens in a bottom web
        // dialog titled 抽奖规则.
        bundle.putString("url", QieNetClient.BASE_H5_URL + "/cms/special/2018/liverlottery#/rules");
        bundle.putString("title", "抽奖规则");
        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "BottomWebDialog");

    }

    private void hideNavigation() {
        // Applies to this dialog fragment's window and hides only the navigation bar.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * Static so the event observer can act on the enclosing dialog instance.
     */
    public static void hideNavigationBar(LotteryDialog dialog) {
        dialog.hideNavigation();
    }

    @Override
    public void onStart() {
        super.onStart();
        if ("portrait".equals(mShowStyle)) {
            // The fixed height is 475dp converted to pixels.
            mHeight = (int) Util.dip2px(mActivity, 475.0F);
        } else {
            // For example a real height of 2340px and mTop of 600 give 1740px.
            mHeight = ScreenUtil.getRealHeight(mActivity) - RoomInfoWidget.mTop;
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);
        // mWidth stays as the base class set it; only the height depends on mShowStyle.
        mWindow.setLayout(mWidth, mHeight);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only delegates to the base class.
        super.onViewCreated(view, savedInstanceState);
    }

}
