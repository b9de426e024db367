/*
 * Builds the home page: a collapsing app bar with a search bar, a tab indicator and a ViewPager of
 * child pages, wrapped in a refresh layout whose two-level pull opens SecondFloorActivity. The
 * page list is rebuilt whenever the activity-scoped LiveTabModel publishes a tab list. The index
 * live page comes first, then the recommendation page when MmkvManager's recommendation flag is
 * set, then one HomeLiveTabFragment per GameTypeBean. customIndex records where those category
 * pages start, and the bus events and JumpLiveCateEvent use it to turn a category id into a pager
 * position. The app bar's scroll offset drives the search bar fade, the background color and
 * indicator colors posted on QieBaseEventBus.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.databinding.FragmentMainPageBinding;
import com.tencent.tv.qie.home.live.activity.AllLiveCateActivity;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.home.live.fragment.HomeLiveTabFragment;
import com.tencent.tv.qie.home.live.fragment.IndexLiveFragment;
import com.tencent.tv.qie.home.live.util.LiveSP;
import com.tencent.tv.qie.home.live.viewmodel.LiveTabModel;
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent;
import com.tencent.tv.qie.home.reco.activity.SecondFloorActivity;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

import timber.log.Timber;

import tv.douyu.base.util.IndicatorUtil;
import tv.douyu.base.view.CustomTwoLevelHeader;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.misc.util.BitmapUtil;

/**
 * The pager list mFragments is shared by the adapter, the indicator and the event handlers, so
 * adding or removing a page must be followed by notifyDataSetChanged on both the adapter and the
 * indicator navigator.
 */
public class MainPageFragment extends SoraFragment {
    /**
     * White whose alpha grows with how far the app bar has collapsed; recomputed on every offset
     * change.
     */
    private int currentColor = Color.TRANSPARENT;
    private ArgbEvaluator evaluator;
    private FragmentMainPageBinding viewBinding;
    private List<SoraFragment> mFragments = new ArrayList<>();
    private DynamicTabAdapter mHomePageAdapter;
    private boolean isFirstVisiable = true;
    /**
     * Pager position of the first category page: 1 when only the index page precedes it, 2 when
     * the recommendation page does too, and -1 until the first tab list arrives.
     */
    private int customIndex = -1;//自定义Fragment开始索引
    /**
     * Static, so the activity-scoped model is reachable without a fragment instance; it is
     * assigned in initViewModel.
     */
    public static LiveTabModel mLiveTabModel;
    private List<GameTypeBean> mGameTypeBeans;
    private MainRecoFragment2 mMainRecoFragment;
    private IndexLiveFragment mIndexLiveFragment;


    /**
     * Scales the color's existing alpha and keeps its RGB. For example, opaque white (alpha 255)
     * at fraction 0.5 gives 127.5, which the int cast truncates to 127.
     */
    private int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons are used only when no app skin is active, since a skin paints its
        // own image behind the bar.
        mImmersionBar.statusBarDarkFont(!SoraApplication.hasAppSkin, 0.2f).statusBarColorInt(Color.TRANSPARENT).navigationBarColor(R.color.white, 0).init();
    }

    @Override
    public void initView() {
        super.initView();
        initEvent();
        int statusHeight = ImmersionBar.getStatusBarHeight(mActivity);
        evaluator = new ArgbEvaluator();
        // The cast requires these views to be direct children of a CollapsingToolbarLayout. The
        // status view is sized to the status bar, and the search bar is pushed down by the same
        // height so it starts below it.
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) viewBinding.mStatusView.getLayoutParams();
        layoutParams.height = statusHeight;
        viewBinding.mStatusView.setLayoutParams(layoutParams);
        viewBinding.mStatusView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams1 = (CollapsingToolbarLayout.LayoutParams) viewBinding.searchBar.getLayoutParams();
        layoutParams1.topMargin = statusHeight;
        viewBinding.searchBar.setLayoutParams(layoutParams1);
        mHomePageAdapter = new DynamicTabAdapter(getChildFragmentManager(), 1, mFragments);
        // With saving disabled the pager does not restore its own current item after recreation;
        // the tab-list observer chooses the page instead.
        viewBinding.mContent.setSaveEnabled(false);
        viewBinding.mContent.setOffscreenPageLimit(1);
        // Indicator colors switch to white when an app skin is active, so the tabs stay readable
        // over the skin image.
        IndicatorUtil.Companion.buildOneLevelIndicator(viewBinding.mContent, viewBinding.magicIndicator, null, mFragments, SoraApplication.hasAppSkin ? R.color.color_white : R.color.color_yellow_ffe125,SoraApplication.hasAppSkin ? R.color.color_white : R.color.color_text_black);
        viewBinding.tabMore.setOnClickListener(v -> {
            if (mGameTypeBeans != null) {
                AllLiveCateActivity.Companion.jump(mGameTypeBeans);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        updateSkin();
        // The offset i is 0 when the bar is fully expanded and reaches -totalScrollRange when it
        // is fully collapsed. For a range of 200 and i = -50, the fraction is 0.25: the background
        // becomes white with alpha 63 and the search bar alpha becomes 0.75.
        viewBinding.mAppBar.addOnOffsetChangedListener((appBarLayout, i) -> {
            float alpha = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
            currentColor = changeAlpha(getResources().getColor(R.color.color_white), alpha);
            Timber.d("当前颜色 " + currentColor);
            viewBinding.searchBar.updataAlpha(1 - Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange());
            // With a skin active the app bar keeps its bitmap background from updateSkin, so only
            // the unskinned look gets the fading white.
            if (!SoraApplication.hasAppSkin) {
                viewBinding.mStatusView.setBackgroundColor(currentColor);
                viewBinding.mAppBar.setBackgroundColor(currentColor);
            }
            // The two posted colors run in opposite directions across the same fraction, so the
            // indicator background and its item backgrounds swap shades as the bar collapses.
            QieBaseEventBus.post("change_indicator_background_event", evaluator.evaluate(Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange(), Color.parseColor("#F8F8F7"), Color.parseColor("#FFFFFF")));
            QieBaseEventBus.post("change_indicator_item_bg_event", evaluator.evaluate(Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange(), Color.parseColor("#FFFFFF"), Color.parseColor("#F8F8F7")));

            // The offset is forwarded only while the recommendation page is enabled and is the
            // current page, which is position 1.
            if (mMainRecoFragment != null && viewBinding.mContent.getCurrentItem() == 1 && MmkvManager.Companion.getInstance().getRecoShow()) {
                mMainRecoFragment.onAppBarScrolling(i);
            }
        });
        initTwoLevelFloor();
    }

    private void initEvent() {
        QieBaseEventBus.observe(this, new EventObserver() {
            @EventObserve(value = {
                    "event_jump_to_goddess",
                    "event_refresh_home_page_data",
                    "event_update_home_page_tag",
                    "event_bottom_bar_refresh",
                    "event_personalize_recommend_show"
            })
            @Override
            public void onReceive(String event, @Nullable Object obj) {
                switch (event) {
                    case "event_jump_to_goddess": {
                        //切换到对应分区的页面
                        if (mGameTypeBeans != null) {
                            int position = -1;
                            for (int i = 0; i < mGameTypeBeans.size(); i++) {
                                // The event payload's first element is the category tagId to match
                                // against the loaded tabs.
                                if (TextUtils.equals(mGameTypeBeans.get(i).tagId, (CharSequence) EventObserver.getAt(obj, 0))) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position != -1) {
                                // Turns the bean index into a pager position. With the
                                // recommendation page shown, customIndex is 2, so bean 3 maps to
                                // page 5. The adapter count check silently ignores positions that
                                // do not exist yet.
                                int c = position + customIndex;
                                PagerAdapter adapter = viewBinding.mContent.getAdapter();
                                if (adapter != null && adapter.getCount() > c) {
                                    viewBinding.mContent.setCurrentItem(c, false);
                                }
                            }
                        }
                        break;
                    }
                    case "event_refresh_home_page_data":
                        // Page 1 is the recommendation page when it is shown, otherwise the first
                        // category page.
                        viewBinding.mContent.setCurrentItem(1, false);
                        break;
                    case "event_update_home_page_tag":
                        // The payload is a tagId; updateMainTag moves that tag to the front and
                        // republishes the list, which rebuilds the pages.
                        String tagId = (String) obj;
                        updateMainTag(tagId);
                        break;
                    case "event_bottom_bar_refresh":
                        viewBinding.mAppBar.setExpanded(true);
                        break;
                    case "event_personalize_recommend_show":
                        boolean aBoolean = (Boolean) obj;
                        // Removing index 1 relies on the recommendation page always sitting right
                        // after the index page. Category pages then start at 1, and the pager
                        // returns to the index page.
                        if (!aBoolean && getFragments(MainPageFragment.this).contains(MainPageFragment.this.getMainRecoFragment(MainPageFragment.this))) {
                            getFragments(MainPageFragment.this).remove(1);
                            customIndex = 1;
                            MainPageFragment.this.getHomePageAdapter(MainPageFragment.this).notifyDataSetChanged();
                            viewBinding.magicIndicator.getNavigator().notifyDataSetChanged();
                            viewBinding.mContent.setCurrentItem(0, false);
                        } else {
                            // Re-inserts the same MainRecoFragment2 instance at position 1 and
                            // shifts category pages to start at 2. The duplicate check keeps a
                            // repeated true event from adding it twice.
                            if (!getFragments(MainPageFragment.this).contains(MainPageFragment.this.getMainRecoFragment(MainPageFragment.this))) {
                                getFragments(MainPageFragment.this).add(1, MainPageFragment.this.getMainRecoFragment(MainPageFragment.this));
                                customIndex = 2;
                                MainPageFragment.this.getHomePageAdapter(MainPageFragment.this).notifyDataSetChanged();
                                viewBinding.magicIndicator.getNavigator().notifyDataSetChanged();
                                viewBinding.mContent.setCurrentItem(1, false);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        // Scoped to the host activity, so other fragments of that activity share this model and
        // its tab list.
        mLiveTabModel = ViewModelProviders.of(getActivity()).get(LiveTabModel.class);
        mLiveTabModel.getLiveTab().observe(this, new Observer<List<GameTypeBean>>() {
            @Override
            public void onChanged(List<GameTypeBean> gameTypeBeans) {
                mGameTypeBeans = gameTypeBeans;
                //生成全部标签页，已有的页面按标题复用
                List<SoraFragment> oldFragments = new ArrayList<>();
                oldFragments.addAll(mFragments);
                mFragments.clear();
                mFragments.add(mIndexLiveFragment);
                if (MmkvManager.Companion.getInstance().getRecoShow()) {
                    mFragments.add(mMainRecoFragment);
                }
                // Taken after the fixed leading pages are added, so this is 1 or 2 depending on
                // the recommendation flag.
                customIndex = mFragments.size();
                for (int i = 0; i < mGameTypeBeans.size(); i++) {
                    GameTypeBean gameTypeBean = mGameTypeBeans.get(i);
                    SoraFragment oldFragment = null;
                    for (SoraFragment oldChildFragment : oldFragments) {
                        if (TextUtils.equals(gameTypeBean.tagName, oldChildFragment.getTitle())) {
                            oldFragment = oldChildFragment;
                            break;
                        }
                    }
                    if (oldFragment == null) {
                        HomeLiveTabFragment fragment = new HomeLiveTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tab_bean", gameTypeBean);
                        fragment.setArguments(bundle);
                        oldFragment = fragment;
                    }
                    mFragments.add(oldFragment);
                }
                // On the first delivery the adapter is attached and page 1 is opened; later
                // deliveries only notify the adapter of the rebuilt list.
                if (viewBinding.mContent.getAdapter() == null) {
                    viewBinding.mContent.setAdapter(mHomePageAdapter);
                    viewBinding.mContent.setCurrentItem(1);
                } else {
                    mHomePageAdapter.notifyDataSetChanged();
                }
                viewBinding.magicIndicator.getNavigator().notifyDataSetChanged();
            }
        });
        // Both fixed pages are created here; the observer adds them to mFragments whenever it
        // rebuilds the list.
        mIndexLiveFragment = new IndexLiveFragment();
        mMainRecoFragment = new MainRecoFragment2();

        // A non-empty cached tab list is published synchronously, so pages can be built before
        // getTabList is called.
        List<GameTypeBean> cacheData = LiveSP.INSTANCE.getTabs();
        if (cacheData != null && !cacheData.isEmpty()) {
            mLiveTabModel.getLiveTab().setValue(cacheData);
        }

        mLiveTabModel.getTabList();
    }

    /**
     * Static accessors that expose this fragment's private state; the bus observer in initEvent
     * reads the list, adapter and recommendation page through them.
     */
    public static DynamicTabAdapter getHomePageAdapter(MainPageFragment fragment) {
        return fragment.mHomePageAdapter;
    }

    public static List getGameTypeBeans(MainPageFragment fragment) {
        return fragment.mGameTypeBeans;
    }

    public static int getCustomIndex(MainPageFragment fragment) {
        return fragment.customIndex;
    }

    public static MainRecoFragment2 getMainRecoFragment(MainPageFragment fragment) {
        return fragment.mMainRecoFragment;
    }

    public static List getFragments(MainPageFragment fragment) {
        return fragment.mFragments;
    }

    public static FragmentMainPageBinding getViewBinding(MainPageFragment fragment) {
        return fragment.viewBinding;
    }

    ///////////////////////////////////////////////////////
    // 跳转至首页对应的直播分区
    ///////////////////////////////////////////////////////
    public void onEventMainThread(JumpLiveCateEvent event) {
        // A null tab list, meaning no tabs have loaded yet, also falls back to page 0.
        if (!TextUtils.isEmpty(event.cateId) && mGameTypeBeans != null) {
            for (int i = 0; i < mGameTypeBeans.size(); i++) {
                String gameId = mGameTypeBeans.get(i).tagId;
                if (event.cateId.equals(gameId)) {
                    // Offset customIndex places bean i after the index page and, when shown, the
                    // recommend page. An empty id or no match selects page 0.
                    viewBinding.mContent.setCurrentItem(i + customIndex, false);
                    return;
                }
            }
            viewBinding.mContent.setCurrentItem(0, false);
        } else {
            viewBinding.mContent.setCurrentItem(0, false);
        }
    }

    private void initTwoLevelFloor() {
        // Ordinary refresh and load-more are turned off, so only the two-level pull remains.
        // Pulling past 0.15 of the header height shows the hint, and pulling past 0.25 enters the
        // second floor.
        viewBinding.mRefreshLayout.setDisableRefresh(true);
        viewBinding.mRefreshLayout.setHeaderView(new CustomTwoLevelHeader(mActivity));
        viewBinding.mRefreshLayout.setDisableLoadMore(true);
        viewBinding.mRefreshLayout.setEnableOverScroll(false);
        viewBinding.mRefreshLayout.setEnableKeepRefreshView(true);
        viewBinding.mRefreshLayout.setRatioToKeepHeader(0.12f);
        viewBinding.mRefreshLayout.setRatioOfHeaderToRefresh(0.12f);
        viewBinding.mRefreshLayout.setDurationOfBackToKeepTwoLevel(1000);
        viewBinding.mRefreshLayout.setDurationToCloseTwoLevel(0);
        viewBinding.mRefreshLayout.setRatioToKeepTwoLevelHeader(1.0f);
        viewBinding.mRefreshLayout.setRatioOfHeaderToHintTwoLevel(0.15f);
        viewBinding.mRefreshLayout.setRatioOfHeaderToTwoLevel(0.25f);
        viewBinding.mRefreshLayout.setOnRefreshListener(new TwoLevelSmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshing() {
                // Only reports an analytics event; the pull does not reload any data.
                new SensorsManager.SensorsHelper().track("Home_SlideDown");
            }

            @Override
            public void onLoadingMore() {

            }

            @Override
            public void onTwoLevelRefreshing() {
                // Touch events are intercepted during the 2000 ms delay before SecondFloorActivity
                // opens. After it opens, the refresh is completed over 1000 ms.
                viewBinding.mRefreshLayout.setEnableInterceptEventWhileLoading(true);
                viewBinding.mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mActivity, SecondFloorActivity.class));
                        viewBinding.mRefreshLayout.refreshComplete(1000);
                    }
                }, 2000);
            }
        });

        viewBinding.mRefreshLayout.addOnStatusChangedListener(new SmoothRefreshLayout.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(byte oldStatus, byte newStatus) {
                // Interception switched on in onTwoLevelRefreshing is turned off again once the
                // status becomes 5.
                if (newStatus == 5) {
                    viewBinding.mRefreshLayout.setEnableInterceptEventWhileLoading(false);
                }
            }
        });
    }

    /**
     * Moves the bean with this tagId to the front of the model's list in place, then posts the
     * list so the observer rebuilds the pages in the new order. The order is also saved to LiveSP,
     * so the cached tabs shown at the next start keep it. Nothing changes when the id is not
     * found.
     */
    public void updateMainTag(String tagId) {
        List<GameTypeBean> beans = mLiveTabModel.getLiveTab().getValue();
        GameTypeBean editBean = null;
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                if (TextUtils.equals(beans.get(i).tagId, tagId)) {
                    editBean = beans.get(i);
                    break;
                }
            }
        }
        if (editBean != null && mLiveTabModel != null) {
            beans.remove(editBean);
            beans.add(0, editBean);
            mLiveTabModel.getLiveTab().postValue(beans);
            LiveSP.INSTANCE.saveTabs(beans);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dlog.d("========--HomePageFragment onCreateView");
        // Inflated without the container; the base class's four-argument onCreateView is handed
        // the binding for its own setup.
        viewBinding = FragmentMainPageBinding.inflate(inflater);
        onCreateView(inflater, container, null, viewBinding);
        return viewBinding.getRoot();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        // The first visibility is skipped, so the page view is tracked only when the user returns
        // to this page. It reports the title of the current pager page.
        if (isVisibleToUser && !isFirstVisiable) {
            if (!mFragments.isEmpty()) {
                SensorsManager.put("pageType", "首页")
                        .put("subList", mFragments.get(viewBinding.mContent.getCurrentItem()).getTitle())
                        .track("AppPageView");
            }
        }
        isFirstVisiable = false;
    }

    public void setFollowCurrentPage() {
        if (viewBinding.mContent != null) {
            // Page 0 is the index live page, which is always first in mFragments.
            viewBinding.mContent.setCurrentItem(0, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void updateSkin() {
        if (SoraApplication.hasAppSkin) {
            viewBinding.searchBar.setActUI();
            viewBinding.tabMore.setColorFilter(Color.WHITE);
            // The skin image is decoded from MainActivity.topActBg and scaled to the screen width
            // by the status bar height plus twice 44 dp. That height covers the status bar and two
            // 44 dp rows. The unscaled bitmap is recycled once the scaled copy has been set as the
            // app bar background.
            Bitmap bitmap = BitmapFactory.decodeFile(MainActivity.topActBg);
            int tabHeight = (int)(ImmersionBar.getStatusBarHeight(mActivity) + (Util.dip2px(mActivity, 44.0f) * 2));
            Bitmap scaleBitmap = BitmapUtil.scaleImage(bitmap, ScreenUtil.getScreenWidth(), tabHeight, true);
            viewBinding.mAppBar.setBackground(new BitmapDrawable(scaleBitmap));
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
