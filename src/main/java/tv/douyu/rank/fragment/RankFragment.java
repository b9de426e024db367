/*
 * Shows a two-tab ranking screen: a ViewPager of routed pages under a tab strip whose colors
 * follow the room theme. initView builds the pages, hooks page changes, builds the tab strip, and
 * then starts watching theme changes. That order matters because the theme observer refreshes the
 * navigator that setupIndicator creates. Each page change posts UpdateRankListEvent on the default
 * EventBus and logs an analytics event with the tab label. The latest theme is kept in themeInfo,
 * which the navigator adapter reads each time it builds titles and the indicator.
 */
package tv.douyu.rank.fragment;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.pay.R;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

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

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.view.eventbus.UpdateRankListEvent;

public class RankFragment extends SoraFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.tencent.tv.qie.R.id.rank_pager)
    ViewPager rankPager;
    @BindView(com.tencent.tv.qie.R.id.rl_indicator)
    TintRelativeLayout rlIndicator;
    /**
     * Null until the first theme event. While it is null, the tabs use fixed resource colors.
     */
    private RoomThemeInfoBean themeInfo;

    /**
     * Tab labels. The length sets the tab count and bounds the analytics label lookup in
     * onPageSelected.
     */
    private String[] titles = {"周榜", "总榜"};
    /**
     * Wall-clock milliseconds of the last time the fragment became visible to the user.
     */
    private long resumeTime;
    /**
     * Kept as a field so the theme observer can ask its adapter to rebuild.
     */
    private CommonNavigator navigator;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = onCreateView(inflater, container, null, com.tencent.tv.qie.R.layout.fragment_rank);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        List<Fragment> fragmentList = new ArrayList<>();

        // Both pages come from the same route and are told apart by the int extra "type": 0 first,
        // then 1.
        Fragment weekFragment = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 0).navigation(getActivity());
        Fragment totalFragment = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 1).navigation(getActivity());

        // A null result is left out, so the pager can hold fewer pages than titles has entries.
        if(weekFragment != null){
            fragmentList.add(weekFragment);
        }
        if(totalFragment != null){
            fragmentList.add(totalFragment);
        }

        // The child fragment manager ties the routed pages to this fragment.
        rankPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragmentList));
        rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("tag", "onPageSelected");
                EventBus.getDefault().post(new UpdateRankListEvent());
                if (position < titles.length) {
                    MobclickAgent.onEvent(getContext(), "6_living_screen_rank_tab_click",
                            titles[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupIndicator();
        observeThemeChange();
    }

    private void observeThemeChange() {
        // Observes with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe(this, new Observer<RoomThemeInfoBean>() {
            @Override
            public void onChanged(@Nullable RoomThemeInfoBean roomThemeInfoBean) {
                themeInfo = roomThemeInfoBean;
                if (navigator != null) {
                    // Makes the navigator rebuild its titles and indicator, which then read the
                    // new themeInfo.
                    navigator.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the tab strip on the themed rounded background, then links it to the pager. navigator
     * is assigned here before any theme refresh can use it.
     */
    private void setupIndicator() {
        rlIndicator.setBackgroundResource(com.tencent.tv.qie.R.drawable.round_indicator_theme_bg);
        navigator = new CommonNavigator(mActivity);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Without a theme, the tabs use fixed colors: gray text with black on the part
                // under the highlight.
                if (null == themeInfo) {
                    simplePagerTitleView.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                    simplePagerTitleView.setClipColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                } else {
                    // Theme colors arrive as strings and are parsed. Auxiliary color 2 is the
                    // normal text and color 1 is the text under the highlight.
                    simplePagerTitleView.setTextColor(RoomThemeManager.parseColor(themeInfo.theme_auxiliary_color2));
                    simplePagerTitleView.setClipColor(RoomThemeManager.parseColor(themeInfo.theme_auxiliary_color1));
                }
                simplePagerTitleView.setTextSize(12 * 3f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill is inset 3dp inside a 30dp band, giving a 24dp line with a 12dp radius.
                // At density 3 that is 72 px with a 36 px radius.
                float height = UIUtil.dip2px(context, 30);
                float padding = UIUtil.dip2px(context, 3);
                float lineHeight = height - padding * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(padding);
                indicator.setXOffset(padding);
                if (null == themeInfo) {
                    indicator.setColors(getResources().getColor(com.tencent.tv.qie.R.color.white));
                } else {
                    // Auxiliary color 4 fills the highlight when a theme is set; white is used
                    // otherwise.
                    indicator.setColors(RoomThemeManager.parseColor(themeInfo.theme_auxiliary_color4));
                }
                return indicator;
            }
        });
        // Spreads the tabs evenly across the strip's width.
        navigator.setAdjustMode(true);

        mMagicIndicator.setNavigator(navigator);
        // Keeps the highlight following the pager while it scrolls.
        ViewPagerHelper.bind(mMagicIndicator, rankPager);
    }

    /**
     * Records resumeTime only when the fragment becomes visible. Becoming hidden leaves the last
     * value in place.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeTime = System.currentTimeMillis();
        }
    }

    /**
     * The label the hosting screen can show for this fragment.
     */
    @Override
    public String getTitle() {
        return "排行";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs one analytics event on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "contribution_button_click");
    }
}
