/*
 * A ViewPager of child fragments with a MagicIndicator tab strip: two fixed tabs come first, and
 * news tabs are appended whenever the shared static NewsTabModel delivers a tab list. Lifecycle
 * methods and click handlers build AspectJ join points and pass them to the analytics aspects.
 * onCreateView runs its body inside the aspect through HomePageFragment$AjcClosure1 and
 * createView; the other methods notify their aspect from a finally block. The fragments list is
 * shared state read by both the pager adapter and the navigator adapter, so every change to it is
 * followed by notifyDataSetChanged on both. EventBus registration in initView is undone in
 * onDestroyView, together with the view unbinding.
 */
package tv.douyu.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.control.manager.SensorsManager;
import com.tencent.tv.qie.util.Util;
import tv.douyu.news.bean.NewsTabBean;
import tv.douyu.news.fragment.NewsTabFragment;
import tv.douyu.news.fragment.RecoShortVideoFragment;
import tv.douyu.news.model.NewsTabModel;
import tv.douyu.view.RecoTabModifyActivity;
import tv.douyu.view.activity.SearchActivity;
import tv.douyu.view.dialog.RecallUserDialog;
import tv.douyu.view.eventbus.HomeFragmentJumpEvent;
import tv.douyu.view.eventbus.RecallUserEvent;
import tv.douyu.view.view.MySimplePagerTitleView;

/**
 * 大厅主页
 */
public class HomePageFragment extends SoraFragment {

    /**
     * Static join-point descriptors, filled once by initJoinPoints from the static block below;
     * each describes one intercepted method to the aspects.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart setUserVisibleHintJoinPoint = null;
    private static JoinPoint.StaticPart cateClickJoinPoint = null;
    private static JoinPoint.StaticPart searchClickJoinPoint = null;
    private static JoinPoint.StaticPart titleClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Ordered child pages. The navigator adapter reads count and titles from it by position, and
     * the pager adapter is constructed with it, so a list index is both a tab index and a page
     * index.
     */
    private List<SoraFragment> fragments;
    private DynamicTabAdapter tabAdapter;
    @BindView(R.id.vp_home)
    ViewPager mVpHome;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.iv_cate)
    ImageView ivCate;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Set in createView by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * True until the first onResume completes, so page selections before then send no per-tab
     * MobclickAgent event.
     */
    private boolean firstResume = true;

    public HomePageFragment() {
    }

    /**
     * Static, so every instance shares it. Its getNewsTabs result is observed in initView and also
     * checked before the tab editor is opened.
     */
    public static NewsTabModel model = new NewsTabModel();

    // static join points used by the analytics aspects; the click listeners' ones name the anonymous classes below
    private static void initJoinPoints() {
        Factory factory = new Factory("HomePageFragment.java", HomePageFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.HomePageFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 90);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "tv.douyu.view.fragment.HomePageFragment", "", "", "", "void"),
                97);
        setUserVisibleHintJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.view.fragment.HomePageFragment", "boolean",
                "isVisibleToUser", "", "void"), 344);
        cateClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.HomePageFragment$1",
                "android.view.View", "v", "", "void"), 144);
        searchClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.HomePageFragment$2",
                "android.view.View", "v", "", "void"), 154);
        titleClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.HomePageFragment$4$1",
                "android.view.View", "v", "", "void"), 264);
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * Body of onCreateView, run by the aspect through HomePageFragment$AjcClosure1. It inflates
     * fragment_home_page through SoraFragment's four-argument onCreateView with null in place of
     * savedInstanceState, then binds the annotated views and keeps the unbinder for onDestroyView.
     */
    static final View createView(HomePageFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View mView = fragment.onCreateView(inflater, container, null, R.layout.fragment_home_page);
        fragment.unbinder = ButterKnife.bind(fragment, mView);
        return mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The join point carries this fragment and the three arguments. The closure's state
            // array repeats them with the join point appended, in the order createView casts them.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            // The aspect decides when the closure runs, and the View it returns becomes this
            // fragment's view.
            return (View) aspectj.fragmentOnCreateViewMethod(new HomePageFragment$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Throwables from the aspect pass through rethrow$ unchanged, because onCreateView
            // declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            try {
                super.onResume();
                // home_open is sent only if the page is visible to the user. setUserVisibleHint
                // sends the same event when visibility turns on.
                if (isVisibleToUser()) {
                    MobclickAgent.onEvent(getContext(), "home_open");
                }
                firstResume = false;
            } finally {
                // Running in finally means the aspect is notified even when the body throws.
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            // Dark status-bar text on a white status bar, with a black navigation bar.
            mImmersionBar
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.color_white)
                    .navigationBarColor(R.color.black)
                    .init();
        }
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the content below it starts that
        // far down. The cast requires the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(mActivity);
        mStatusView.setLayoutParams(layoutParams);

        // On API 19 and up the placeholder is shown. Below that it is GONE and takes no space.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusView.setVisibility(View.VISIBLE);
        } else {
            mStatusView.setVisibility(View.GONE);
        }

        // Paired with unregister in onDestroyView. The two onEventMainThread methods receive
        // HomeFragmentJumpEvent and RecallUserEvent on the main thread.
        EventBus.getDefault().register(this);

        fragments = new ArrayList<>();
        // Positions 0 and 1 are fixed: RecoFragment, then RecoShortVideoFragment. News tabs are
        // appended after them by the observer below.
        fragments.add(RecoFragment.newInstance());
        fragments.add(new RecoShortVideoFragment());
        tabAdapter = new DynamicTabAdapter(getChildFragmentManager(), fragments); //子fragment用getChildFragmentManager
        mVpHome.setAdapter(tabAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        mVpHome.setOffscreenPageLimit(4);

        ivCate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(cateClickJoinPoint, this, this, v);
                    try {
                        // The tab editor opens only after the news tab list has loaded. Before
                        // that, a click does nothing except reach the aspect in finally.
                        if (model.getNewsTabs().getValue() != null) {
                            Intent intent = new Intent(getActivity(), RecoTabModifyActivity.class);
                            getContext().startActivity(intent);
                            // Replaces the default activity transition with the bottom_show and
                            // bottom_dismiss animations.
                            getActivity().overridePendingTransition(R.anim.bottom_show, R.anim.bottom_dismiss);
                        }
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(searchClickJoinPoint, this, this, v);
                    try {
                        MobclickAgent.onEvent(mActivity, "home_search_open");
                        startActivity(new Intent(mActivity, SearchActivity.class));
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        });

        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab-click events are skipped until the first onResume has finished, so
                // selections made during setup are not counted.
                if (!firstResume) {
                    switch (position) {
                        case 0:
                            MobclickAgent.onEvent(getContext(), "home_recommend_click");
                            break;
                        case 1:
                            MobclickAgent.onEvent(getContext(), "home_record_video_tab_click");
                            break;
                        default:
                            break;
                    }
                }

                // The title becomes pageType. The subtitle is added as subList only when it is
                // non-empty.
                String tabName = fragments.get(position).getTitle();
                String tabID = fragments.get(position).getSubtitle();
                try {
                    if (!TextUtils.isEmpty(tabID)) {
                        SensorsManager.put("pageType", tabName)
                                .put("subList", tabID)
                                .track("homepageView");
                    } else {
                        SensorsManager.put("pageType", tabName)
                                .track("homepageView");
                    }
                } catch (Exception e) {
                    // Tracking errors are caught and printed, so they cannot interrupt page
                    // switching.
                    e.printStackTrace();
                }
                // Opening position 3 or position 2 clears the stored news or video red-dot flag,
                // which getTitleView reads when it builds those tabs.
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

        initMagicIndicator();

        // A result with error 0 and at least one item rebuilds the news tabs. Any other result
        // leaves the tabs unchanged.
        model.getNewsTabs().observe(this, result -> {
            if (result.getError() == 0 && result.getData() != null && result.getData().size() > 0) {
                List<SoraFragment> newsFragments = new ArrayList<>();

                // Existing NewsTabFragment pages are set aside rather than discarded, so a tab
                // whose name still matches can reuse its fragment.
                for (int j = 0; j < fragments.size(); j++) {
                    if (fragments.get(j) instanceof NewsTabFragment) {
                        newsFragments.add(fragments.get(j));
                    }
                }

                // Removing them and notifying both adapters before re-adding leaves only the
                // non-news pages in the list.
                fragments.removeAll(newsFragments);
                tabAdapter.notifyDataSetChanged();
                mMagicIndicator.getNavigator().notifyDataSetChanged();

                for (int i = 0; i < result.getData().size(); i++) {
                    NewsTabBean bean = result.getData().get(i);
                    // Items with sort 0 get no tab, and the others keep list order. Example: data
                    // [A sort 1, B sort 0, C sort 2] appends A and then C after the fixed pages.
                    if (bean.sort != 0) {
                        SoraFragment subFragment = null;
                        for (int j = 0; j < newsFragments.size(); j++) {
                            // Matching compares the item's name with each saved fragment's title,
                            // so a renamed tab gets a new fragment.
                            if (TextUtils.equals(bean.name, newsFragments.get(j).getTitle())) {
                                subFragment = newsFragments.get(j);
                                break;
                            }
                        }
                        if (subFragment == null) {
                            // A new tab gets a NewsTabFragment whose arguments carry the item
                            // under the key newsTab.
                            subFragment = new NewsTabFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newsTab", bean);
                            subFragment.setArguments(bundle);
                        }

                        fragments.add(subFragment);
                        // Both adapters are notified after each append, so the tab count and
                        // titles stay in step with the list.
                        tabAdapter.notifyDataSetChanged();
                        mMagicIndicator.getNavigator().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // With adjust mode off, tabs keep their own widths and the strip scrolls instead of
        // stretching the tabs to fill it.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding((int) Util.dp2px(2.5f));
        commonNavigator.setRightPadding((int) Util.dp2px(40f));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the live list, so each notifyDataSetChanged rebuilds the
                // tabs from its current contents.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each tab is a badge container wrapping the text view. A badge is added only at
                // positions 2 and 3, and only while that position's red-dot flag is on.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.color_text_gray_01));
                simplePagerTitleView.setSelectedColor(mActivity.getResources().getColor(R.color.color_black));
                simplePagerTitleView.setText(fragments.get(position).getTitle());
                simplePagerTitleView.isBlod = true;
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding((int) Util.dp2px(12.5f), 0, (int) Util.dp2px(12.5f), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JoinPoint joinPoint = Factory.makeJP(titleClickJoinPoint, this, this, v);
                            try {
                                // Tapping the current tab does nothing. A jump of fewer than three
                                // pages scrolls smoothly, and a longer one switches instantly.
                                // Example: from page 0, tapping 2 animates but tapping 3 does not.
                                if (mVpHome.getCurrentItem() != position) {
                                    if (Math.abs(mVpHome.getCurrentItem() - position) < 3) {
                                        mVpHome.setCurrentItem(position, true);
                                    } else {
                                        mVpHome.setCurrentItem(position, false);
                                    }
                                }
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                            }
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    }
                });

                if (position == 3) {
                    if (PrefsManager.getInstance(SoraApplication.getInstance()).showNewsRedDot()) {
                        ImageView badgeImageView = new ImageView(context);
                        badgeImageView.setImageResource(R.drawable.red_point);
                        badgePagerTitleView.setBadgeView(badgeImageView);
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                        // Auto-cancel removes the badge once its tab is selected.
                        badgePagerTitleView.setAutoCancelBadge(true);
                    }
                }

                if (position == 2) {
                    if (PrefsManager.getInstance(SoraApplication.getInstance()).showVideoRedDot()) {
                        ImageView badgeImageView = new ImageView(context);
                        badgeImageView.setImageResource(R.drawable.red_point);
                        badgePagerTitleView.setBadgeView(badgeImageView);
                        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                        badgePagerTitleView.setAutoCancelBadge(true);
                    }
                }

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15dp width set below, not at the width
                // of the title or tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(mActivity.getResources().getColor(R.color.color_pink));
                indicator.setYOffset(Util.dp2px(3f));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator. Tab taps reach the
        // pager through the title click listener above.
        ViewPagerHelper.bind(mMagicIndicator, mVpHome);
    }

    /**
     * Switches the pager to the index carried by the event. ViewPager clamps values outside the
     * page range.
     */
    public void onEventMainThread(HomeFragmentJumpEvent event) {
        mVpHome.setCurrentItem(event.getJump());
    }

    /**
     * Created lazily, in setUserVisibleHint with recall false or when a recall event arrives. It holds the recall flag between
     * events.
     */
    private RecallUserEvent recallEvent;

    /**
     * Only the recall flag is copied into this fragment's own event object. setUserVisibleHint
     * reads it when the page becomes visible.
     */
    public void onEventMainThread(RecallUserEvent event) {
        if (recallEvent == null) {
            recallEvent = new RecallUserEvent();
        }
        recallEvent.setRecall(event.getRecall());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintJoinPoint, this, this,
                    Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);

                // Defaulting to false means no dialog can show before a RecallUserEvent with
                // recall true has arrived.
                if (recallEvent == null) {
                    recallEvent = new RecallUserEvent();
                    recallEvent.setRecall(false);
                }
                // The award dialog opens on every change to visible while the stored flag is true.
                if (isVisibleToUser && recallEvent.getRecall()) {
                    new RecallUserDialog(mActivity).showAward();
                }
                if (isVisibleToUser) {
                    MobclickAgent.onEvent(getContext(), "home_open");
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in initView, so each newly created view registers exactly once.
        EventBus.getDefault().unregister(this);

        unbinder.unbind();
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
