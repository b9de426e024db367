/*
 * Hosts the home screen: a ViewPager of child fragments, a MagicIndicator tab strip above it and a
 * search button. initView builds the page list, attaches the adapter and the page-change listener,
 * then wires the tab strip and opens the second page. Tab titles and analytics labels are all read
 * from the same fragments list, so list order decides tab order. The fragment registers with
 * EventBus in initView and unregisters in onDestroyView. Between those calls it shows the recall
 * dialog or clears its flag on recall events, and switches pages on jump events.
 */
package tv.douyu.home.index;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.util.Util;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import tv.douyu.base.view.MySimplePagerTitleView;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.control.manager.HomePageDialogManger;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.home.index.live.fragment.IndexLiveFragment;
import tv.douyu.view.activity.SearchActivity;
import tv.douyu.view.eventbus.HomeFragmentJumpEvent;
import tv.douyu.view.eventbus.RecallUserEvent;
import tv.douyu.view.fragment.RecoFragment;

public class HomePageFragment extends SoraFragment {


    /**
     * Fetched lazily from the shared getInstance on the first recall event, so no dialog manager
     * is obtained unless such an event arrives.
     */
    private HomePageDialogManger recallDialogManager;

    @BindView(R.id.vp_home)
    ViewPager mVpHome;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Set by the binding in onCreateView; onDestroyView calls unbind on it, which nulls the four
     * injected view fields.
     */
    Unbinder unbinder;

    private DynamicTabAdapter tabAdapter;

    /**
     * Pages in display order; the adapter, the tab titles and every page-selected analytics call
     * index into this one list by position.
     */
    private List<SoraFragment> fragments;
    /**
     * Stays true until the first onResume finishes, so onPageSelected skips the channel-click
     * event for page changes made during setup, such as setCurrentItem(1) in initView.
     */
    private boolean firstResume = true;

    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_home_page);
        // ButterKnife fills the @BindView fields from this view; they are null before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Counts a home open only while visible; setUserVisibleHint records the same event when
        // visibility turns on.
        if (isVisibleToUser()) {
            MobclickAgent.onEvent(getContext(), "home_open");
        }

        firstResume = false;
    }

    /**
     * 召回用户事件：显示或关闭召回弹窗
     */
    public void onEventMainThread(RecallUserEvent event) {
        if (recallDialogManager == null) {
            recallDialogManager = HomePageDialogManger.getInstance(mActivity);
        }
        // True marks the dialog as shown and shows it at once; false only clears the show flag on
        // the manager.
        if (event.getRecall()) {

            recallDialogManager.setRecallDialogShow(true);
            recallDialogManager.showRecallDialog();
        } else {
            recallDialogManager.setRecallDialogShow(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The parent may leave the bar null, in which case no status or navigation bar styling is
        // applied.
        if (mImmersionBar == null)
            return;
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(tv.douyu.base.R.color.black)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the device status bar height so content starts below the
        // bar, and shows it only on API 19 and up, where translucent status bars exist.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(mActivity);
        mStatusView.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusView.setVisibility(View.VISIBLE);
        } else {
            mStatusView.setVisibility(View.GONE);
        }
        // Paired with the unregister in onDestroyView, so the event handlers run only while this
        // view exists.
        EventBus.getDefault().register(this);

        fragments = new ArrayList<>();
        fragments.add(new IndexLiveFragment());
        fragments.add(RecoFragment.newInstance());

        // The child fragment manager is used because the pages are nested inside this fragment.
        tabAdapter = new DynamicTabAdapter(getChildFragmentManager(), fragments);
        mVpHome.setAdapter(tabAdapter);
        mVpHome.setOffscreenPageLimit(4);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(mActivity, "home_search_open");
                startActivity(new Intent(mActivity, SearchActivity.class));

            }
        });


        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selections made before the first onResume are not counted as user channel
                // clicks.
                if (!firstResume) {
                    MobclickAgent.onEvent(getContext(), "6_home_channel_click", fragments.get(position).getTitle());
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_channel_detail", fragments.get(position).getTitle());
                String pageType = fragments.get(position).getTitle();
                String subList = fragments.get(position).getSubtitle();
                // Any exception from SensorsManager tracking is printed and swallowed, so
                // analytics errors do not stop the page switch.
                try {
                    // The subList property is sent only when the page has a non-empty subtitle;
                    // otherwise only pageType is tracked.
                    if (!TextUtils.isEmpty(subList))
                        SensorsManager.put("pageType", pageType).put("subList", subList).
                                track("homepageView");
                    else
                        SensorsManager.put("pageType", pageType).track("homepageView");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (position == 3) {
                    PrefsManager.getInstance(SoraApplication.getInstance()).setShowNewsRedDot(false);
                }
                if (position == 2) {
                    PrefsManager.getInstance(SoraApplication.getInstance()).setShowVideoRedDot(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        setupMagicIndicator();
        // Opens on index 1, the RecoFragment; the listener is already attached, so this selection
        // also fires the page-view tracking.
        mVpHome.setCurrentItem(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "home_open");
        }
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // With adjust mode off, titles keep their own widths instead of being stretched to fill
        // the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The title is wrapped in a BadgePagerTitleView so a badge view can be attached;
                // selected titles draw black at 18, unselected gray at 16.
                MySimplePagerTitleView titleView = new MySimplePagerTitleView(context);
                titleView.setNormalColor(mActivity.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                titleView.setSelectedColor(mActivity.getResources().getColor(tv.douyu.base.R.color.color_black));
                titleView.setText(fragments.get(position).getTitle());
                titleView.isBlod = true;
                titleView.selectSize = 18f;
                titleView.unSelectSize = 16f;
                titleView.setGravity(Gravity.BOTTOM);
                titleView.setPadding((int) Util.dp2px(20), 0, (int) Util.dp2px(20), (int) Util.dp2px(8));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SoraApplication.getInstance(), "home_channel_click", fragments.get(position).getTitle());
                        // Tapping the current tab only records the click event.
                        if (mVpHome.getCurrentItem() == position) return;

                        // Only short hops animate: from page 0 to 1 the offset is 1 and scrolls
                        // smoothly, while a gap of 3 or more switches directly.
                        int offset = Math.abs(mVpHome.getCurrentItem() - position);
                        if (offset < 3) {
                            mVpHome.setCurrentItem(position, true);
                        } else {
                            mVpHome.setCurrentItem(position, false);
                        }
                    }
                });

                if (position == 3 && PrefsManager.getInstance(SoraApplication.getInstance()).showNewsRedDot()) {
                    ImageView redPointView = new ImageView(context);
                    redPointView.setImageResource(tv.douyu.base.R.drawable.red_point);
                    badgePagerTitleView.setBadgeView(redPointView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    badgePagerTitleView.setAutoCancelBadge(true);
                }
                if (position == 2 && PrefsManager.getInstance(SoraApplication.getInstance()).showVideoRedDot()) {
                    ImageView redPointView = new ImageView(context);
                    redPointView.setImageResource(tv.douyu.base.R.drawable.red_point);
                    badgePagerTitleView.setBadgeView(redPointView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    badgePagerTitleView.setAutoCancelBadge(true);
                }
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so only title color and size mark the selected tab.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Ties the strip to the pager so swipes move the highlighted title and taps move the
        // pager.
        ViewPagerHelper.bind(mMagicIndicator, mVpHome);
    }

    public void onEventMainThread(HomeFragmentJumpEvent homeFragmentJumpEvent) {
        int jump = homeFragmentJumpEvent.getJump();
        // Clamps an index past the end to the last page; with two pages a jump of 5 becomes 1.
        if (jump >= fragments.size()) {
            jump = fragments.size() - 1;
        }
        mVpHome.setCurrentItem(jump);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView; the handlers use mVpHome, which unbind sets to
        // null right after.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
