/*
 * Drives a home recommendation screen: a pull-to-refresh grid of slides, news, competitions and
 * grouped live rooms, a row of header tabs and an animated bottom ad. Five requests run as one
 * round; each stores its result in a static list and calls notifyDataReady, which counts replies
 * in requestStep and rebuilds the adapter through applyRecoData after the fifth reply or when a
 * seven-second fallback fires. Static callbacks reach the fragment through the weak reference
 * behind getRecoFragment and post UI work on the list view, dropping it when no fragment is added.
 * Lifecycle and click methods report to analytics aspects through join points.
 */
package tv.douyu.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.litesuits.common.utils.AppUtil;
import com.torvevia.tv.leguess.R;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.utils.PixelUtl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.control.adapter.home.reco.HomeRecoAdapter;
import com.tencent.tv.qie.home.reco.bean.LiveItem;
import tv.douyu.control.adapter.home.reco.SeeMoreItem;
import tv.douyu.control.adapter.home.reco.SpaceItemDecoration;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.RecoGameBeanCallback;
import tv.douyu.control.manager.HomePageDialogManger;
import tv.douyu.control.manager.NetReportManager;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.features.live_hint.LiveHintFragment;
import tv.douyu.guess.mvc.activity.GuessActivity;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.GameBean;
import tv.douyu.model.bean.InviteAdBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.model.bean.RecoBannerBean;
import tv.douyu.model.bean.RecoBean;
import tv.douyu.model.bean.RecoGameBean;
import tv.douyu.model.bean.RecoHeaderBean;
import tv.douyu.news.bean.RecoNewsBean;
import tv.douyu.news.model.NewsListModel;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.user.activity.TaskCenterActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.activity.TaobaoWebViewActivity;
import tv.douyu.view.eventbus.FragmentInditorEvent;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;
import tv.douyu.view.eventbus.LogoutEvent;
import tv.douyu.view.eventbus.MainActivityJumpEvent;
import tv.douyu.view.eventbus.RecoCompetitionRefreshEvent;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.view.NoAlphaItemAnimator;

/**
 * The data lists and the request counter are static and shared by every instance; only the
 * instance held in fragmentRef receives UI updates.
 */
public class RecoFragment extends HomeItemFragment {

    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onResumePart;
    private static JoinPoint.StaticPart setUserVisibleHintPart;

    private static final int refreshCycle = 5;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    Unbinder unbinder;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    HomeRecoAdapter adapter;

    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.rl_tab3)
    RelativeLayout rlTab3;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.iv_tab1)
    SimpleDraweeView ivTab1;
    @BindView(R.id.iv_tab2)
    SimpleDraweeView ivTab2;
    @BindView(R.id.iv_tab3)
    SimpleDraweeView ivTab3;
    private ListViewPromptMessageWrapper promptWrapper;
    @BindView(R.id.sv_ad)
    SimpleDraweeView mIvAd;
    @BindView(R.id.rl_invite)
    RelativeLayout mRlAd;
    @BindView(R.id.mLine2)
    View mLine2;
    @BindView(R.id.iv_stop)
    ImageView iv_stop;
    @BindView(R.id.main)
    EmptyRecyclerView reco_list;
    @BindView(R.id.refresh_layout)
    CustomSmoothRefreshLayout refreshLayout;

    /**
     * Counts retry clicks on the error prompt; it is reset to 0 when it reaches 2 and the API
     * source is switched.
     */
    private int errorClickCount;
    /**
     * Set in createFragmentView; showBottomAd and showDialogAdIfNeeded call it without a null
     * check, so they depend on the view having been created first.
     */
    private HomePageDialogManger dialogManager;
    /**
     * Id of the first room in the first game group of the latest successful game response; left
     * unchanged when that group has no rooms.
     */
    public static String mostHotId;
    /**
     * Stamped with the current time each time the page becomes visible to the user.
     */
    public static long lastVisibleTime;
    private static final String TAG = "RecoFragment";
    /**
     * Static so the data outlives one fragment instance: a new instance can show it at once
     * through notifyDataReady while no round is running. A failed request leaves the previous list
     * in place.
     */
    private static List<RecoBean> slideList;
    private static List<LiveBean> hotChannelList;
    private static List<RecoNewsBean> newsList;
    private static List<RecoAdBean> adList;
    private static List<RecoGameBean> gameList;
    private static List<CompetitionBean> competitionList;
    private static List<RecoHeaderBean> tabList;
    /**
     * Weak so that static callbacks don't keep a destroyed fragment alive; set in
     * createFragmentView and read only through getRecoFragment.
     */
    private static WeakReference<RecoFragment> fragmentRef;
    /**
     * Start time of the latest round, 0 before the first one, so the first onResume passes the
     * three-minute check.
     */
    private static long lastRequestTime;
    /**
     * Written by setUserVisibleHint and by the FragmentInditorEvent handler for position 0 of
     * parent 0.
     */
    public static boolean isVisiable = false;

    /**
     * Set in onStop: true when the whole app, not just this fragment, has left the foreground.
     */
    private boolean wasBackground = false;
    /**
     * Passed to both API switches on the second retry click and then set to false, so later
     * switches pass false.
     */
    private boolean useDefaultApi = true;
    /**
     * Becomes true after the first successful competition response; until then setUserVisibleHint
     * does not refresh competitions.
     */
    private static boolean competitionLoaded = false;

    /**
     * Adapter position of the first group's ad item, or -1 when there is none; recomputed by
     * applyRecoData and compared with the visible range by the scroll listener.
     */
    private int adPosition = -1;
    /**
     * True while the ad impression event may fire; cleared after it fires and set again once the
     * ad leaves the fully visible range.
     */
    private boolean adEventSent = true;
    /**
     * The latest lowest_ad from the invite ad response; its icon is the key for the close and gone
     * flags stored in preferences.
     */
    private InviteAdBean.InviteLowestAdBean lowestAd;
    /**
     * True while the bottom ad is on screen; showBottomAd keeps a visible ad instead of hiding it.
     */
    private boolean bottomAdVisible = false;

    /**
     * Attached only on the first bottom ad load, when the drawee has no controller yet; later
     * loads animate through showBottomAdAnimation instead.
     */
    private ControllerListener imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id,
                                    @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // A null image info means nothing was set, so the ad stays hidden.
            if (imageInfo == null) {
                return;
            }
            // Slides the ad in from 400 pixels below its place with an overshoot over one second.
            TranslateAnimation mShowAction = new TranslateAnimation(0, 0, 400, 0);
            mShowAction.setInterpolator(new OvershootInterpolator());
            mShowAction.setDuration(1000);
            if (mRlAd != null) {
                mRlAd.setAnimation(mShowAction);
                mRlAd.setVisibility(View.VISIBLE);

                bottomAdVisible = true;
            }
        }

        @Override
        public void onIntermediateImageSet(String id,
                                           @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (mRlAd != null) {
                // INVISIBLE, unlike the GONE used elsewhere, keeps the ad's layout space.
                mRlAd.setVisibility(View.INVISIBLE);
                bottomAdVisible = false;
            }
        }
    };
    /**
     * Seven-second fallback, built once per instance and re-posted on each requestRecoData call;
     * it clears itself after running.
     */
    private Runnable refreshTask;
    /**
     * The host activity when it implements MainCallBack, else null; used by the bottom ad's link
     * code 9.
     */
    private MainCallBack mainCallBack;

    static {
        // Builds the static join-point descriptors once, before any lifecycle method that needs
        // them can run.
        initJoinPoints();
    }

    /**
     * Each StaticPart describes one intercepted method by name, declaring type, parameter types
     * and names and return type; Factory.makeJP later combines it with the runtime arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RecoFragment.java", RecoFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.RecoFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 214);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "tv.douyu.view.fragment.RecoFragment", "", "", "", "void"), 307);
        setUserVisibleHintPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.view.fragment.RecoFragment", "boolean",
                        "isVisibleToUser", "", "void"), 424);
    }

    public static RecoFragment newInstance() {
        RecoFragment fragment = new RecoFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that doesn't implement MainCallBack leaves the field null.
        if (activity instanceof MainCallBack) {
            mainCallBack = (MainCallBack) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainCallBack = null;
    }

    /**
     * Body of onCreateView, reached through RecoFragment$AjcClosure1. It records the fragment in
     * the weak reference, inflates fragment_reco_new_page through the base class with a null saved
     * state, binds views, then schedules the first data display.
     */
    static final View createFragmentView(RecoFragment fragment, LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState, JoinPoint joinPoint) {
        fragmentRef = new WeakReference<>(fragment);
        fragment.dialogManager = HomePageDialogManger.getInstance(fragment.mActivity);
        View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_reco_new_page);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        // Once the window is laid out, show cached data or start loading
        fragment.mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Dlog.i("onFirstUserVisible-----------------");
                // No round running: show whatever static lists an earlier instance loaded. Round
                // in flight: retryRequest shows loading and calls requestRecoData, which re-arms
                // the fallback timer but starts no second round.
                if (requestStep == -1) {
                    notifyDataReady();
                } else {
                    fragment.retryRequest();
                }

            }
        });
        // Added only when no child with this tag exists yet. The commit is asynchronous, so the
        // child may not be found until it executes.
        if (fragment.getChildFragmentManager().findFragmentByTag(LiveHintFragment.TAG) == null) {
            // The child goes into fl_live_hint and is looked up by the same tag in
            // setUserVisibleHint.
            fragment.getChildFragmentManager().beginTransaction().add(R.id.fl_live_hint, LiveHintFragment.create(), LiveHintFragment.TAG).commit();
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The join point carries this fragment and the three arguments for the aspect.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspect = FragmentAspectj.aspectOf();
            // Element order must match the indices read in RecoFragment$AjcClosure1.run.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // The view returned is whatever FragmentAspectj's around advice returns; the closure
            // gives that advice a way to run createFragmentView.
            return (View) aspect.fragmentOnCreateViewMethod(new RecoFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows checked throwables unchanged instead of wrapping them.
            throw rethrow$(throwable);
        }
    }

    /**
     * Called from initView after the views are bound; sets up the refresh header, the grid and
     * scroll tracking.
     */
    private void initRecyclerView() {
        adapter = new HomeRecoAdapter(mActivity, getChildFragmentManager());
        BicycleLoadingLayout header = new BicycleLoadingLayout(mActivity);
        header.setPadding(0, PixelUtl.dp2px(mActivity, 16), 0, PixelUtl.dp2px(mActivity, 16));
        refreshLayout.setHeaderView(header);
        // Only pull-down refresh is enabled; load-more and overscroll are off.
        refreshLayout.setDisableLoadMore(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);

        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Passing 0 skips the three-minute throttle, but a round already in flight still
                // blocks a new one.
                requestRecoData(0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
        // Ten columns per row; no span size lookup is set in this method.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 10, GridLayoutManager.VERTICAL, false);
        reco_list.setLayoutManager(layoutManager);
        reco_list.setItemAnimator(null);
        reco_list.addItemDecoration(new SpaceItemDecoration());

        reco_list.setAdapter(adapter);
        reco_list.setHasFixedSize(true);
        reco_list.setItemAnimator(new NoAlphaItemAnimator());

        reco_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Lets one scroll gesture expand or collapse the app bar at most once; reset when
            // scrolling goes idle.
            private boolean appBarToggled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    appBarToggled = false;
                    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisible != RecoFragment.this.adPosition) {
                        layoutManager.findLastCompletelyVisibleItemPosition();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                // Impression tracking: home_ad_show fires once when adPosition lies inside the
                // fully visible range and re-arms when it leaves. Example: ad at 10 with items
                // 4..12 visible fires; scrolling to 11..18 re-arms.
                if (RecoFragment.this.adPosition >= firstVisible && RecoFragment.this.adPosition <= lastVisible && adEventSent) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "home_ad_show");
                    adEventSent = false;
                } else if (RecoFragment.this.adPosition < firstVisible || RecoFragment.this.adPosition > lastVisible) {
                    adEventSent = true;
                }
                // Scrolling toward later items (dy > 0) collapses the bar; scrolling back needs dy
                // below -40 pixels in one callback to expand it, so small movements are ignored.
                if (dy > 0) {
                    if (!appBarToggled) {
                        appBar.setExpanded(false);
                        appBarToggled = true;
                    }
                } else if (dy < -40) {
                    if (!appBarToggled) {
                        appBar.setExpanded(true);
                        appBarToggled = true;
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this);
            try {
                // Starts a round only when three minutes have passed since the last one and none
                // is running; otherwise it only re-arms the fallback timer when the list view
                // exists.
                requestRecoData(lastRequestTime);
                requestInviteAd();
                // Reads adList as stored by the latest banner response so far.
                showDialogAdIfNeeded();
                super.onResume();
            } finally {
                // In finally so the aspect hears of each resume even when a step above throws.
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Records whether the app went to the background, as opposed to only this fragment
        // stopping.
        wasBackground = !AppUtil.isRunningForeground(getContext());
    }


    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        initPromptWrapper();

        iv_stop.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart;

            {
                Factory factory = new Factory("RecoFragment.java", getClass());
                clickPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.RecoFragment$4",
                                "android.view.View", "view", "", "void"), 330);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
                    try {
                        closeBottomAd();
                        // With is_gone "1" the dismissal is also stored against this ad's icon,
                        // besides the flag closeBottomAd writes when its animation ends.
                        if (lowestAd.is_gone.equals("1")) {
                            PrefsManager.getInstance(getActivity()).setRecoBottomAdGone(lowestAd.icon, true);
                        }
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }
        });

        mRlAd.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart;

            {
                Factory factory = new Factory("RecoFragment.java", getClass());
                clickPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.RecoFragment$5",
                                "android.view.View", "view", "", "void"), 339);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
                    try {
                        // Logs the click and then follows the ad's link; onBottomAdClick closes
                        // the ad afterwards.
                        MobclickAgent.onEvent(mActivity, "home_bottom_ad_click");
                        onBottomAdClick(lowestAd);
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }
        });

        // Each tab reads the entry of the static tabList at its own index.
        rlTab1.setOnClickListener(view -> onTabOneClick(view));
        rlTab2.setOnClickListener(view -> onTabTwoClick(view));
        rlTab3.setOnClickListener(view -> onTabThreeClick(view));
    }


    private void onTabOneClick(View view) {
        if (tabList != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_rec_channel_list_click", tvTab1.getText().toString());
            // Type 1 opens GuessActivity, 2 opens the tab's url in RecoWebActivity with sharing
            // off, 3 posts MainActivityJumpEvent(7); other types only log the click. Nothing
            // happens before a banner response has set tabList.
            if (tabList.get(0).type == 1) {
                startActivity(new Intent(mActivity, GuessActivity.class));
            } else if (tabList.get(0).type == 2) {
                Intent intent = new Intent(mActivity, RecoWebActivity.class);
                intent.putExtra("share", false);
                intent.putExtra("url", tabList.get(0).url);
                startActivity(intent);
            } else if (tabList.get(0).type == 3) {
                EventBus.getDefault().post(new MainActivityJumpEvent(7));
            }
        }
    }

    /**
     * Same dispatch as onTabOneClick, for tabList entry 1.
     */
    private void onTabTwoClick(View view) {
        if (tabList != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_rec_channel_list_click", tvTab2.getText().toString());
            if (tabList.get(1).type == 1) {
                startActivity(new Intent(mActivity, GuessActivity.class));
            } else if (tabList.get(1).type == 2) {
                Intent intent = new Intent(mActivity, RecoWebActivity.class);
                intent.putExtra("share", false);
                intent.putExtra("url", tabList.get(1).url);
                startActivity(intent);
            } else if (tabList.get(1).type == 3) {
                EventBus.getDefault().post(new MainActivityJumpEvent(7));
            }
        }
    }

    /**
     * Same dispatch, for tabList entry 2; updateTabs hides this tab unless tabList holds at least
     * three entries.
     */
    private void onTabThreeClick(View view) {
        if (tabList != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_rec_channel_list_click", tvTab3.getText().toString());
            if (tabList.get(2).type == 1) {
                startActivity(new Intent(mActivity, GuessActivity.class));
            } else if (tabList.get(2).type == 2) {
                Intent intent = new Intent(mActivity, RecoWebActivity.class);
                intent.putExtra("share", false);
                intent.putExtra("url", tabList.get(2).url);
                startActivity(intent);
            } else if (tabList.get(2).type == 3) {
                EventBus.getDefault().post(new MainActivityJumpEvent(7));
            }
        }
    }


    @Override
    protected void onLazyInit() {
        super.onLazyInit();
    }

    /**
     * Copies a reservation change for the matching game id into the static competition list and
     * pushes the list to the adapter once per match.
     */
    public void onEventMainThread(RecoCompetitionRefreshEvent event) {
        if (competitionList == null) {
            return;
        }
        for (int i = 0; i < competitionList.size(); i++) {
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(event.getMid(), competitionList.get(i).getGame_id())) {
                if (event.isYuyue())
                    competitionList.get(i).setIs_yuyue(1);
                else
                    competitionList.get(i).setIs_yuyue(0);
                adapter.updateComp(new BaseMultiItem(10, competitionList));

            }
        }
    }

    /**
     * A login change asks for a fresh round regardless of the three-minute throttle.
     */
    public void onEventMainThread(LoginStateRefreshEvent event) {
        requestRecoData(0);
    }

    public void onEventMainThread(LogoutEvent event) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintPart, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                if (isVisibleToUser) {
                    // The instanceof check skips the call when the live hint child is absent or
                    // not yet added.
                    Fragment fragment = getChildFragmentManager().findFragmentByTag(LiveHintFragment.TAG);
                    if (fragment instanceof LiveHintFragment) {
                        ((LiveHintFragment) fragment).setShow();
                    }
                    lastVisibleTime = System.currentTimeMillis();
                    isVisiable = true;

                    // Reloads competitions on each reveal, but only after one load has succeeded.
                    if (competitionLoaded) {
                        refreshCompetition();
                    }
                } else
                    isVisiable = false;
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    // -1 when idle; otherwise the number of finished requests of the current round
    static int requestStep = -1;

    /**
     * Called once by each round callback. Outside a round it just redraws from the static lists on
     * the next pass of the message loop; inside a round it counts replies and ends the round at
     * the fifth.
     */
    static void notifyDataReady() {
        if (requestStep == -1) {
            postRun(new Runnable() {
                @Override
                public void run() {
                    if (getRecoFragment() == null)
                        return;
                    getRecoFragment().applyRecoData(tabList, slideList, competitionList, newsList, gameList, hotChannelList);
                }
            }, 0);
        } else {
            requestStep++;
            // all five requests of the round have answered
            if (requestStep == 5) {
                // Reset before posting, so a new round can start even if the posted work is
                // dropped.
                requestStep = -1;
                postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (getRecoFragment() == null)
                            return;
                        // reco_list and refreshLayout are both ButterKnife-bound, so they are set
                        // and cleared together.
                        if (getRecoFragment().reco_list != null) {
                            getRecoFragment().refreshLayout.refreshComplete();
                        }
                        // Error only when all four main lists are null; tabs and hot channels
                        // alone don't count as data.
                        if (slideList == null && competitionList == null && newsList == null
                                && gameList == null) {
                            getRecoFragment().showError("");
                        } else {
                            getRecoFragment().applyRecoData(tabList, slideList, competitionList, newsList, gameList, hotChannelList);
                        }
                    }
                }, 0);
            }
        }
    }

    /**
     * Posting on reco_list runs the task on the main thread; the task is dropped when no fragment
     * is added or its views are unbound.
     */
    public static void postRun(Runnable runnable, long delayMillis) {
        if (getRecoFragment() != null) {
            RecoFragment fragment = getRecoFragment();
            if (fragment.reco_list == null) {
                return;
            }
            fragment.reco_list.postDelayed(runnable, delayMillis);
        }
    }

    public void onEventMainThread(FragmentInditorEvent event) {
        LogUtil.i("v2.0-dot", "RecoFragment type is " + event.getVisiable());
        // Only the indicator event for position 0 inside parent position 0 concerns this page.
        if (event.getPosition() == 0 && event.getParent_position() == 0) {
            if (!event.getVisiable()) {
                isVisiable = false;
            } else {
                isVisiable = true;
            }
            LogUtil.i("v2.0-dot", "RecoFragment is " + isVisiable + " show!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, a longer span than the view's, so the
        // onEventMainThread handlers can run while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One of the five round requests; success and failure each count once toward requestStep.
     */
    private static void requestHotChannel() {
        APIHelper.getSingleton().getNewHotChannel(TAG,
                new DefaultListCallback<LiveBean>() {
                    @Override
                    public void onSuccess(List<LiveBean> liveBeen) {
                        super.onSuccess(liveBeen);
                        // Stored even when empty; applyRecoData then builds no room groups.
                        hotChannelList = liveBeen;
                        notifyDataReady();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        notifyDataReady();
                    }
                });
    }


    /**
     * Rebuilds the whole item list from the given lists and hands it to the adapter. adPosition
     * starts at -1 and gains one for the slide, news and competition items, the first group's
     * header, each room of the first group, and the first group's ad; it is -1 when that group
     * has no ad. For example, with slide, news
     * and competition present and a first group of 6 rooms plus an ad, it ends at -1 + 3 + 1 + 6 +
     * 1 = 10, the ad's position. The scroll listener compares it with the visible range.
     */
    private void applyRecoData(List<RecoHeaderBean> tabList, List<RecoBean> slideList, List<CompetitionBean> competitionList, List<RecoNewsBean> newsList, List<RecoGameBean> recoRoomList, List<LiveBean> hotList) {
        // Reset before counting; each path below either increments it or, when the first group has
        // no ad, sets it back to -1.
        adPosition = -1;
        if (tabList != null) {
            getRecoFragment().updateTabs(this.tabList);
        }

        List<BaseMultiItem> multiItemList = new ArrayList<>();

        BaseMultiItem competitionItem = null;

        if (reco_list != null) {
            adPosition += 1;
            multiItemList.add(new BaseMultiItem(1, slideList));
        }

        if (newsList != null) {
            adPosition += 1;
            multiItemList.add(new BaseMultiItem(3, newsList));
        }
        if (competitionList != null) {
            adPosition += 1;
            competitionItem = new BaseMultiItem(10, competitionList);
            multiItemList.add(competitionItem);
        }
        // Room groups are built only when both the game groups and the hot channel list have
        // entries; otherwise the list holds only the slide, news and competition items.
        if (recoRoomList != null && recoRoomList.size() > 0 && hotList != null && hotList.size() > 0) {
            List<LiveBean> hotRoomlist = new ArrayList<>();
            // Trims hot rooms to an even count of at most six: 7 rooms give 6, 5 give 4, 3 give 2,
            // and 1 gives an empty list.
            if (hotList.size() >= 6) {
                hotRoomlist.addAll(hotList.subList(0, 6));
            } else if (hotList.size() < 6 && hotList.size() >= 4) {
                hotRoomlist.addAll(hotList.subList(0, 4));
            } else if (hotList.size() < 4 && hotList.size() >= 2) {
                hotRoomlist.addAll(hotList.subList(0, 2));
            }
            // Reuses a hot group already at index 0 or inserts one. The insertion changes the list
            // passed in, which is the static gameList, so the next rebuild finds the group and
            // only replaces its rooms.
            if ("homechannel_hotgame".equals(recoRoomList.get(0).getCate_id())) {
                recoRoomList.get(0).setRoomlist(hotRoomlist);
            } else {
                RecoGameBean bean = new RecoGameBean();
                bean.setTitle("\u4eca\u65e5\u70ed\u95e8");
                bean.setCate_id("homechannel_hotgame");
                bean.setRoomlist(hotRoomlist);
                recoRoomList.add(0, bean);
            }

            // Each group adds a header item (type 4), one item per room, an ad item (type 8) when
            // it has ad info, and a rank item (type 9) for STAR_RANK_ID; adPosition counts only
            // the first group.
            for (int i = 0; i < recoRoomList.size(); i++) {
                int originLivePos = 0;
                int vipLivePos = 0;
                if (i == 0) {
                    adPosition += 1;
                }
                RecoGameBean gameBean = recoRoomList.get(i);
                SeeMoreItem seeMoreItem = new SeeMoreItem(gameBean.getTitle(), gameBean.getCate_id(), gameBean.getN_icon_url(), gameBean.getRoomSrcType());
                multiItemList.add(new BaseMultiItem(4, seeMoreItem));

                for (int j = 0; j < recoRoomList.get(i).getRoomlist().size(); j++) {
                    if (i == 0) {
                        adPosition += 1;
                    }
                    // Rooms whose source type is "2" become type 6 items numbered by vipLivePos;
                    // the rest become type 5 items numbered by originLivePos. Both counters start
                    // at 0 in each group.
                    if (!TextUtils.isEmpty(seeMoreItem.getRoomSrcType())) {
                        if (("2").equals(seeMoreItem.getRoomSrcType())) {
                            LiveItem liveItem = new LiveItem(recoRoomList.get(i).getRoomlist().get(j), gameBean.getTitle(), vipLivePos);
                            multiItemList.add(new BaseMultiItem(6, liveItem));
                            vipLivePos++;
                            continue;
                        }
                    }
                    LiveItem liveItem = new LiveItem(recoRoomList.get(i).getRoomlist().get(j), gameBean.getTitle(), originLivePos);
                    multiItemList.add(new BaseMultiItem(5, liveItem));
                    originLivePos++;
                }
                if (recoRoomList.get(i).getAdInfo() != null && !recoRoomList.get(i).getAdInfo().isEmpty()) {
                    if (i == 0) {
                        adPosition += 1;
                    }
                    multiItemList.add(new BaseMultiItem(8, recoRoomList.get(i).getAdInfo()));
                } else if (i == 0) {
                    adPosition = -1;
                }

                if (HomeRecoAdapter.STAR_RANK_ID.equals(recoRoomList.get(i).getCate_id())) {
                    multiItemList.add(new BaseMultiItem(9, recoRoomList.get(i).getRankList()));
                }
            }

        }
        // competitionItem is null when no competition list has arrived.
        adapter.setNewData(multiItemList, competitionItem);
    }

    /**
     * Arms the fallback timer, then starts a round of five parallel requests unless throttled or
     * already running. Example: last round at T and a call at T+60 s gives 60000 < 180000 ms, so
     * it returns; with lastTime 0 the check passes.
     */
    public static void requestRecoData(long lastTime) {
        // Fallback: after 7 seconds show whatever data has arrived
        if (getRecoFragment() != null && getRecoFragment().reco_list != null) {
            RecoFragment fragment = getRecoFragment();
            // Removing and re-posting keeps one pending fallback, and each call pushes its
            // deadline seven seconds further out.
            if (fragment.refreshTask == null) {
                fragment.refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        // The round already finished through notifyDataReady, so there is nothing
                        // to do.
                        if (requestStep == -1) {
                            return;
                        }
                        if (getRecoFragment() != null) {
                            RecoFragment theFragment = getRecoFragment();
                            // With no main data it shows the error and leaves requestStep as is,
                            // so late replies can still finish the round; with some data it
                            // completes the refresh, shows partial data and closes the round.
                            if (slideList == null && competitionList == null && newsList == null
                                    && gameList == null) {
                                theFragment.showError("");
                            } else {
                                if (theFragment.reco_list == null) {
                                    return;
                                }
                                theFragment.refreshLayout.refreshComplete();
                                getRecoFragment().applyRecoData(tabList, slideList,
                                        competitionList, newsList, gameList, hotChannelList);
                                requestStep = -1;
                            }
                        }
                        // Clearing lets the next call build a fresh runnable.
                        fragment.refreshTask = null;
                    }
                };
            } else {
                getRecoFragment().reco_list.removeCallbacks(fragment.refreshTask);
            }
            getRecoFragment().reco_list.postDelayed(fragment.refreshTask, 7000);
        }

        // Three minutes: 3 × 60 × 1000 = 180000 ms.
        if (System.currentTimeMillis() - lastTime < 3 * 60 * 1000) {
            return;
        }
        // requestStep of 0 or more means a round is in flight; setting it to 0 marks a new one.
        if (requestStep >= 0) {
            return;
        } else {
            requestStep = 0;
        }


        // Stamped when the round starts, not when it finishes.
        lastRequestTime = System.currentTimeMillis();


        // The banner response fills slides, tabs and the dialog ad list; a failure is reported
        // through NetReportManager and still counts toward the round.
        APIHelper.getSingleton().getRecoByAll(TAG, 6, new DefaultCallback<RecoBannerBean>() {
            @Override
            public void onSuccess(RecoBannerBean recoBannerBean) {
                super.onSuccess(recoBannerBean);
                slideList = recoBannerBean.slide;
                tabList = recoBannerBean.tabList;
                adList = recoBannerBean.adList;
                notifyDataReady();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                NetReportManager.reportMainPage(code);
                notifyDataReady();

            }
        });

        APIHelper.getSingleton().getOldRecoGameByAll(TAG, "6", new RecoGameBeanCallback() {
            @Override
            public void onSuccess(List<RecoGameBean> list) {
                super.onSuccess(list);
                gameList = list;
                if (gameList != null && gameList.size() > 0 && gameList.get(0).getRoomlist().size() > 0) {
                    // Uses the first room of the first group whenever that group has rooms.
                    mostHotId = gameList.get(0).getRoomlist().get(0).getId();
                }
                notifyDataReady();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LogUtil.d("tag", "getRecoGameByAll:onFailure" + msg);
                NetReportManager.reportMainPage(code);
                notifyDataReady();
            }
        });

        // Together with banner, games, competitions and news, this makes the five replies
        // notifyDataReady waits for.
        requestHotChannel();
        APIHelper.getSingleton().getRecoCompetitionInfo(TAG, new DefaultListCallback<CompetitionBean>() {
            @Override
            public void onSuccess(List<CompetitionBean> competitionBeen) {
                super.onSuccess(competitionBeen);
                competitionList = competitionBeen;
                notifyDataReady();
                // Set after notifyDataReady to mark a successful load, which enables refreshes on
                // later reveals.
                competitionLoaded = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                NetReportManager.reportMainPage(code);
                notifyDataReady();
            }
        });
        APIHelper.getSingleton().loadRecoNews(TAG, new DefaultListCallback<RecoNewsBean>() {
            @Override
            public void onSuccess(List<RecoNewsBean> list) {
                super.onSuccess(list);
                // An empty or null list leaves the previous newsList; otherwise only items
                // accepted by NewsListModel's filter are kept.
                if (list != null && list.size() > 0) {
                    List<RecoNewsBean> filteredNewsList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        RecoNewsBean newsBean = list.get(i);
                        if (NewsListModel.Companion.filter(newsBean.type)) {
                            filteredNewsList.add(newsBean);
                        }
                    }
                    newsList = filteredNewsList;
                }
                notifyDataReady();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                NetReportManager.reportMainPage(code);
                notifyDataReady();
            }
        });
    }

    /**
     * Zero or one tab hides the bar; with two, the third tab and its divider are hidden; with
     * three or more, only the first three are shown.
     */
    private void updateTabs(List<RecoHeaderBean> tabList) {
        if (tabList != null) {
            switch (tabList.size()) {
                case 0:
                case 1:
                    getRecoFragment().llTab.setVisibility(View.GONE);
                    break;
                case 2:
                    getRecoFragment().llTab.setVisibility(View.VISIBLE);
                    getRecoFragment().rlTab3.setVisibility(View.GONE);
                    getRecoFragment().mLine2.setVisibility(View.GONE);
                    getRecoFragment().ivTab1.setImageURI(tabList.get(0).tabIcon);
                    getRecoFragment().ivTab2.setImageURI(tabList.get(1).tabIcon);
                    getRecoFragment().tvTab1.setText(tabList.get(0).tabName);
                    getRecoFragment().tvTab2.setText(tabList.get(1).tabName);
                    break;
                default:
                    getRecoFragment().llTab.setVisibility(View.VISIBLE);
                    getRecoFragment().ivTab1.setImageURI(tabList.get(0).tabIcon);
                    getRecoFragment().ivTab2.setImageURI(tabList.get(1).tabIcon);
                    getRecoFragment().ivTab3.setImageURI(tabList.get(2).tabIcon);
                    getRecoFragment().tvTab1.setText(tabList.get(0).tabName);
                    getRecoFragment().tvTab2.setText(tabList.get(1).tabName);
                    getRecoFragment().tvTab3.setText(tabList.get(2).tabName);
                    break;
            }
        }
    }

    /**
     * Shows loading, then either reports no network with a toast and the error state, or requests
     * data with lastRequestTime, so within three minutes of the last round no request is sent.
     */
    final void retryRequest() {
        if (promptWrapper != null) {
            promptWrapper.showLoadingData();
        }

        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            new ToastUtils(mActivity).toast(tv.douyu.base.R.string.network_disconnect);
            if (promptWrapper != null) {
                promptWrapper.showErrorData();
            }
            return;
        }

        requestRecoData(lastRequestTime);
    }

    @Override
    protected String getClsName() {
        return "\u9996\u9875\u63a8\u8350";
    }

    /**
     * Not part of the round count; its result only feeds the bottom ad.
     */
    private void requestInviteAd() {
        APIHelper.getSingleton().getInviteAd(this, new DefaultCallback<InviteAdBean>() {
            @Override
            public void onSuccess(InviteAdBean inviteAdBean) {
                super.onSuccess(inviteAdBean);
                // Stored before showBottomAd so the close and click handlers act on the same ad.
                lowestAd = inviteAdBean.lowest_ad;
                showBottomAd(inviteAdBean);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Only the first ad is considered; HomePageDialogManger decides whether it is due, and the
     * dialog opens two seconds later if the view still exists.
     */
    private void showDialogAdIfNeeded() {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        final RecoAdBean adbean = adList.get(0);
        boolean shouldShow = dialogManager.checkShowDialogAd(adbean);
        if (shouldShow) {
            postRun(() -> showHomeAdDialog(adbean), 2000);
        }
    }

    private void showHomeAdDialog(RecoAdBean bean) {
        String adChannel = bean.channel;
        String curChannel = ChannelUtil.getChannel(getContext());
        // Shown for channel "android", "all" or the app's own channel.
        if (adChannel.equals("android") || adChannel.equals("all") || (!TextUtils.isEmpty(curChannel) && curChannel.equals(adChannel))) {
            try {
                // Start and end are parsed as seconds and scaled to milliseconds, so "100" becomes
                // 100000; the window includes both ends.
                long time_start = Long.parseLong(bean.starttime) * 1000;
                long time_end = Long.parseLong(bean.endtime) * 1000;
                long time_now = System.currentTimeMillis();

                if (time_now >= time_start && time_now <= time_end) {
                    if (dialogManager == null) {
                        dialogManager = HomePageDialogManger.getInstance(mActivity);
                    }
                    dialogManager.setAdDialogShow(true);
                    dialogManager.setDialogAdBean(bean);
                    dialogManager.showHomePageAdDialog();
                }
            } catch (Exception e) {
                // A malformed time string lands here and the dialog is skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * The message argument is not shown; only the generic error state is.
     */
    private void showError(String error) {
        if (reco_list == null || promptWrapper == null) {
            return;
        }
        // Stops the refresh spinner before switching to the error view.
        refreshLayout.refreshComplete();
        promptWrapper.showErrorData();
    }

    private void initPromptWrapper() {
        // The listener handles retry clicks on the error prompt that wraps reco_list.
        promptWrapper = new ListViewPromptMessageWrapper(mActivity, new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart;

            {
                Factory factory = new Factory("RecoFragment.java", getClass());
                clickPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.RecoFragment$15",
                                "android.view.View", "v", "", "void"), 845);
            }

            @Override
            public void onClick(View view) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, view);
                    try {
                        // a second retry switches to the other API source
                        errorClickCount++;
                        // Example: clicks 1 and 2 retry, and click 2 also switches with true;
                        // clicks 3 and 4 retry, and click 4 switches with false.
                        if (errorClickCount == 2) {
                            APIHelper.getSingleton().switchAPISource(useDefaultApi);
                            HttpMethods.switchAPISource(useDefaultApi);
                            useDefaultApi = false;
                            errorClickCount = 0;
                        }
                        // The retry follows the switch within the same click.
                        retryRequest();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }
        }, reco_list);
    }

    /**
     * Joins tag ids with commas, so ids 3 and 7 give "3,7"; a null or empty list gives "".
     */
    public String listToString(List<GameBean> list) {
        if (list == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (GameBean bean : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(bean.getTag_id());
        }
        return result.toString();
    }

    /**
     * Updates only the competition section and leaves requestStep alone.
     */
    private void refreshCompetition() {
        APIHelper.getSingleton().getRecoCompetitionInfo(this, new DefaultListCallback<CompetitionBean>() {
            @Override
            public void onSuccess(List<CompetitionBean> competitionList) {
                super.onSuccess(competitionList);
                // A failure leaves the previous static list in place.
                RecoFragment.competitionList = competitionList;
                adapter.updateComp(new BaseMultiItem(10, RecoFragment.competitionList));
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Shows the ad when lowest_ad exists, the dialog manager allows it and now lies inside its
     * window; otherwise hides it unless it is already on screen.
     */
    private void showBottomAd(InviteAdBean adBean) {
        if (null == adBean) {
            return;
        }
        boolean shouldShow = dialogManager.checkShowBottomAd(adBean);
        if (adBean.lowest_ad != null && shouldShow) {
            try {
                // Seconds scaled to milliseconds as in showHomeAdDialog; a parse failure skips the
                // ad.
                long time_start = Long.parseLong(adBean.lowest_ad.starttime) * 1000;
                long time_end = Long.parseLong(adBean.lowest_ad.endtime) * 1000;
                long time_now = System.currentTimeMillis();

                if (time_now >= time_start && time_now <= time_end) {
                    showBottomAdView(adBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bottomAdVisible) {
                return;
            }
            mRlAd.setVisibility(View.GONE);
        }
    }

    /**
     * The show event is logged before the icon check, so an ad with an empty icon is counted but
     * not displayed.
     */
    private void showBottomAdView(InviteAdBean bean) {
        MobclickAgent.onEvent(mActivity, "home_bottom_ad_show");
        if (!TextUtils.isEmpty(bean.lowest_ad.icon)) {
            // The first load attaches imageListener, which animates the ad in once the image is
            // set; later loads reuse the controller and animate after a fixed 1.5-second delay.
            if (mIvAd.getController() == null) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(imageListener)
                        .setUri(Uri.parse(bean.lowest_ad.icon))
                        .build();
                mIvAd.setController(controller);
            } else {
                mIvAd.setImageURI(bean.lowest_ad.icon);
                postRun(() -> showBottomAdAnimation(), 1500);
            }
        }
    }

    private void showBottomAdAnimation() {
        TranslateAnimation mShowAction = new TranslateAnimation(0, 0, 400, 0);
        mShowAction.setInterpolator(new OvershootInterpolator());
        mShowAction.setDuration(1000);
        if (mRlAd != null) {
            mRlAd.setAnimation(mShowAction);
            mRlAd.setVisibility(View.VISIBLE);
            bottomAdVisible = true;
        }
    }


    /**
     * linktype 1 plays content through SwitchUtil, 2 opens the link in the Taobao handler or else
     * in RecoWebActivity, 3 opens an in-app page chosen by link_content. A null ad does nothing.
     */
    private void onBottomAdClick(InviteAdBean.InviteLowestAdBean data) {
        if (data != null) {
            if ("1".equals(data.linktype)) {
                SwitchUtil.play(data.showStyle, data.link_content, data.cateType, "\u5e7f\u544a\u8df3\u8f6c", -1);
            } else if ("2".equals(data.linktype)) {
                if (!TaobaoWebViewActivity.isJumpTaoBao(data.link_content, getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.link_content);
                    SwitchUtil.startActivityForResult(mActivity, RecoWebActivity.class, bundle);
                }
            } else if ("3".equals(data.linktype)) {
                if ("0".equals(data.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "\u9996\u9875\u5e95\u90e8\u5e7f\u544a"));
                } else if ("1".equals(data.link_content)) {
                    TaskCenterActivity.jump(null);
                } else if ("2".equals(data.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "\u9996\u9875\u5e95\u90e8\u5e7f\u544a"));
                } else if ("3".equals(data.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "\u9996\u9875\u5e95\u90e8\u5e7f\u544a"));
                } else if ("4".equals(data.link_content)) {
                    GuessMallWebActivity.jump();
                } else if ("6".equals(data.link_content)) {
                    Intent intent = new Intent(getContext(), RecoWebActivity.class);
                    intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/ac/invite");
                    intent.putExtra("isRank", "isRank");
                    intent.putExtra("share", false);
                    startActivity(intent);
                } else if ("9".equals(data.link_content)) {
                    if (mainCallBack != null) {
                        mainCallBack.seeMainOneTab(3);
                    }
                }
            }
            // A non-null ad closes after its click whatever its link type.
            closeBottomAd();
        }
    }

    /**
     * Slides the ad 400 pixels down over 500 ms; when the animation ends it hides the ad and
     * stores a close flag keyed by lowestAd's icon.
     */
    private void closeBottomAd() {
        MobclickAgent.onEvent(mActivity, "home_bottom_ad_close");
        if (mRlAd != null) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, 400);
            mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
            mHiddenAction.setDuration(500);
            mRlAd.startAnimation(mHiddenAction);
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlAd.setVisibility(View.GONE);
                    PrefsManager.getInstance(mActivity).setRecoBottomAdFlag(lowestAd.icon, true);

                    bottomAdVisible = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Returns the fragment only while it is referenced and added to its activity; static callbacks
     * treat null as a reason to drop UI work.
     */
    public static RecoFragment getRecoFragment() {
        if (fragmentRef != null) {
            RecoFragment tempFragment = fragmentRef.get();
            if (tempFragment != null && tempFragment.isAdded()) {
                return tempFragment;
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        return "\u63a8\u8350";
    }

    /**
     * Erasure makes the cast unchecked, so the original throwable, checked or not, propagates
     * unwrapped; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host activity to switch its main tabs; the bottom ad asks for index 3.
     */
    public interface MainCallBack {
        void seeMainOneTab(int index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the reco_list and mRlAd null checks in
        // posted tasks and callbacks test for.
        unbinder.unbind();
    }
}
