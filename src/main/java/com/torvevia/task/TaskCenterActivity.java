/*
 * Hosts three TaskCenterFragment pages under a MagicIndicator tab bar and loads task data through
 * TaskViewModel. initView sets up views, pager and observers in an order that later steps depend
 * on. Each onResume calls loadData; the task observer then broadcasts a TaskInfoEvent and, on the
 * first success only, picks the opening tab. Reward claims arrive as TaskGetRewardEvent and go to
 * getEgg, and a successful claim reloads the tasks. TaskJumpEvent types are turned into
 * MainActivityJumpEvent constants before the activity finishes. The static jump entry point sends
 * users who are not logged in to login instead.
 */
package com.torvevia.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * 任务中心界面
 */
public class TaskCenterActivity extends SoraActivity implements LoadViewHelper.OnErrorClick {


    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    public ImageView loadingImage;
    public TextView loadingMessage;
    public ImageView emptyIcon;
    public TextView emptyMessage;
    public TextView emptyButton;
    public TextView errorMessage;
    public TextView fixButton;
    public TextView moreButton;
    public TextView errorButton;
    /**
     * Built by initFragments; list order is tab order and must line up by index with tabTitles,
     * because the indicator reads both with the same position.
     */
    public List<Fragment> fragments;
    public TaskCenterFragment freshmanFragment;
    public TaskCenterFragment dailyFragment;
    public TaskCenterFragment mvpFragment;
    public TabStrippagerAdapter pagerAdapter;
    public LoadViewHelper loadViewHelper;
    public TaskViewModel viewModel;
    public UserInfoManager userInfoManager;
    /**
     * True until the first successful task load. While true, loadData shows the loading overlay
     * and the task observer picks the starting tab, so later reloads keep whatever tab the user is
     * on.
     */
    public boolean showLoadingView = true;
    /**
     * Index-matched to fragments: position 0 is the freshman page, 1 the daily page, 2 the mvp
     * page.
     */
    public String[] tabTitles = new String[]{"新人首秀", "日常训练", "MVP之路"};
    public EventBus eventBus;

    public ToastUtils toastUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so the bus stops calling this activity's
        // onEventMainThread handlers once it is destroyed.
        eventBus.unregister(this);
    }


    /**
     * Both observers are tied to this activity's lifecycle. This must run after initView has set
     * viewModel and toastUtils, because the callbacks use them.
     */
    private void initViewModel() {
        viewModel.getTaskResp().observe(this, new Observer<QieResult<TaskCenterBean>>() {
            @Override
            public void onChanged(@Nullable QieResult<TaskCenterBean> taskCenterBeanQieResult) {
                // Error code 0 means success. Any other code shows the error view, and
                // setOnErrorOnback, the OnErrorClick callback registered in initViews, reruns
                // loadData.
                if (taskCenterBeanQieResult.getError() == 0) {
                    // Posted on every successful load, not only the first, so subscribers see each
                    // refresh.
                    EventBus.getDefault().post(new TaskInfoEvent(taskCenterBeanQieResult.getData()));
                    // Only the first successful load chooses a tab, because showLoadingView is
                    // cleared a few lines below.
                    if (showLoadingView) {
                        selectTabByTask(taskCenterBeanQieResult.getData());
                    }
                    // Leaves the loading overlay up one more second before hiding it. The Runnable
                    // is also posted on later reloads, when no overlay was shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadViewHelper.stopLoadView();
                        }
                    }, 1000);
                    showLoadingView = false;
                } else {
                    if (loadViewHelper != null) {
                        loadViewHelper.showErrorView();
                    }
                }
            }
        });
        viewModel.getEggResp().observe(this, new Observer<QieResult<List<TaskAwardInfoBean>>>() {
            @Override
            public void onChanged(@Nullable QieResult<List<TaskAwardInfoBean>> listQieResult) {
                // Code 0 means the reward was granted: listeners of "event_refresh_user" get a
                // null payload, and the task list reloads so statuses update without the overlay,
                // since showLoadingView is already false.
                if (listQieResult.getError() == 0) {
                    toastUtils.toast(getString(R.string.task_award_success));
                    LiveEventBus.get("event_refresh_user").post(null);
                    loadData();
                } else if (listQieResult.getError() == 2) {
                    showBindPhoneDialog();
                } else {
                    toastUtils.toast(getString(R.string.award_edan_fail));
                }
            }
        });
    }

    /**
     * Both buttons record the user's choice as an analytics event; only the positive button
     * navigates, calling gotoBindPhone with 0.
     */
    public final void showBindPhoneDialog() {
        MyAlertDialog alertDialog = new MyAlertDialog(this);
        alertDialog.setMessage(getString(R.string.dialog_bind_mobile_tip));
        alertDialog.setPositiveBtn(getString(R.string.dialog_bind_confirm));
        alertDialog.setNegativeBtn(getString(R.string.cancel));

        alertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "取消");
            }

            @Override
            public void positiveEvent() {
                MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "去绑定");
                ARouterNavigationManager.Companion.getInstance().gotoBindPhone(0);
            }
        });
        alertDialog.show();
    }


    /**
     * The overlay appears before the network check, so when offline the error view replaces it and
     * no request is sent. Otherwise the result arrives asynchronously through the getTaskResp
     * observer.
     */
    private void loadData() {
        if (showLoadingView) {
            loadViewHelper.showLoadView(getString(R.string.loading));
        }
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            loadViewHelper.showErrorView();
            return;
        }

        viewModel.loadTask();
    }


    /**
     * initFragments must run first because the adapter takes the fragments list; initIndicator
     * runs last because its getCount reads that same list.
     */
    public final void initPager() {
        initFragments();
        pagerAdapter = new TabStrippagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page attached: from position 0, positions 1
        // and 2 are both within reach.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Sends one analytics event per tab position; positions outside 0 to 2 send
                // nothing.
                switch (i) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "freshman_btn_click");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "daytrain_btn_click");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "mvp_btn_click");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        initIndicator();
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from fragments, so tabTitles needs at least as many entries,
                // or getTitleView would index past its end.
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.color_pink));
                return indicator;

            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The plain title view is wrapped in a BadgePagerTitleView; the wrapper is what
                // the navigator receives.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_pink));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(14f);
                // Tapping a title moves the pager to the captured index, and the page-change
                // listener then sends that tab's analytics event.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);
                return titleView;
            }
        });
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the highlighted tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Retry from the error view; loadData checks the network again before requesting.
     */
    @Override
    public void setOnErrorOnback() {
        loadData();
    }

    /**
     * Creates a new list on each call. The "type" arguments are 1, 3 and 2 for tab positions 0, 1
     * and 2, so position and type differ: the daily page sits at position 1 but gets type 3.
     */
    public final void initFragments() {
        fragments = new ArrayList<>();
        freshmanFragment = TaskCenterFragment.newInstance();
        dailyFragment = TaskCenterFragment.newInstance();
        mvpFragment = TaskCenterFragment.newInstance();
        Bundle freshmanArgs = new Bundle();
        freshmanArgs.putInt("type", 1);
        freshmanFragment.setArguments(freshmanArgs);
        fragments.add(freshmanFragment);
        Bundle dailyArgs = new Bundle();
        dailyArgs.putInt("type", 3);
        dailyFragment.setArguments(dailyArgs);
        fragments.add(dailyFragment);
        Bundle mvpArgs = new Bundle();
        mvpArgs.putInt("type", 2);
        mvpFragment.setArguments(mvpArgs);
        fragments.add(mvpFragment);
    }


    /**
     * Order matters here. initViews must run first so that viewPager and loadViewHelper exist.
     * initPager runs before initViewModel so the pager already has its adapter when the first
     * result calls selectTabByTask.
     */
    @Override
    public void initView() {
        initViews();
        viewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        userInfoManager = UserInfoManager.Companion.getInstance();
        eventBus = EventBus.getDefault();
        // Registration enables the onEventMainThread handlers below. onDestroy unregisters them.
        eventBus.register(this);
        toastUtils = ToastUtils.getInstance();
        initPager();
        initViewModel();
    }

    /**
     * Looks up the three state containers (loading, empty, error) and their child views, then
     * passes them to LoadViewHelper.
     */
    public final void initViews() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp_task);

        View loadingView = findViewById(R.id.view_loading);
        View emptyView = findViewById(R.id.view_empty);
        View errorView = findViewById(R.id.view_error);

        //loading view
        loadingImage = loadingView.findViewById(R.id.imageViewLoading);

        loadingMessage = loadingView.findViewById(R.id.textViewMessage_loading);

        //empty view
        emptyIcon = emptyView.findViewById(R.id.empty_icon);

        emptyMessage = emptyView.findViewById(R.id.textViewMessage);

        emptyButton = emptyView.findViewById(R.id.buttonEmpty);

        //error view
        errorMessage = errorView.findViewById(R.id.textViewMessage_error);

        fixButton = errorView.findViewById(R.id.buttonFix);

        moreButton = errorView.findViewById(R.id.buttonMore);

        errorButton = errorView.findViewById(R.id.buttonError);

        // Of the looked-up views, these are the ones given to the helper, which switches between
        // the loading, empty and error states.
        loadViewHelper = new LoadViewHelper(this,
                loadingView, loadingImage,
                emptyMessage,
                emptyView, emptyIcon, emptyButton,
                errorView, errorButton, moreButton,
                fixButton);
        loadViewHelper.setOnErrorListener(this);
    }

    /**
     * Reloads every time the activity returns to the foreground, so task statuses refresh after
     * the user comes back. Only the first load shows the overlay.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * 根据任务选择默认显示的TAB
     */
    public final void selectTabByTask(TaskCenterBean taskCenterBean) {
        // Checks the groups in order and opens the first one with a non-zero receive value. For
        // example, receive values 0, 0 and 5 for userInfo, daily and recharge land on tab 2. When
        // all three are 0, the daily tab (1) opens.
        if (taskCenterBean.userInfoTask.receive == 0) {
            if (taskCenterBean.dailyTask.receive != 0) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            } else {
                if (taskCenterBean.rechargeTask.receive != 0) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2);
                    }
                } else {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        } else {
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Events with needShow false are dropped, so those claims never reach getEgg.
     */
    public void onEventMainThread(TaskGetRewardEvent event) {
        if (!event.needShow) {
            return;
        }
        // The outcome arrives on the getEggResp observer, which toasts, reloads or asks for phone
        // binding.
        viewModel.getEgg(event.param);
    }

    /**
     * Returns true only when the activity was started. A user who is not logged in goes to login
     * instead, and false is returned.
     */
    public static boolean jump(String tag) {
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            // A null or empty tag is replaced with "任务".
            ARouterNavigationManager.Companion.getInstance().login(TextUtils.isEmpty(tag) ? "任务" : tag);
            return false;
        } else {
            QieActivityManager.startAct(TaskCenterActivity.class);
            return true;
        }
    }

    public void onEventMainThread(TaskCenterFinishEvent event) {
        finish();
    }

    /**
     * Maps task jump types 3 to 8 to main-screen constants, posts the result and closes this
     * screen. For example, the adapter's task type 10 posts TaskJumpEvent(7), which becomes
     * TOU_TIAO. Any other type is ignored and the activity stays open.
     */
    public void onEventMainThread(TaskJumpEvent event) {
        switch (event.type) {
            case 3:
                eventBus.post(new MainActivityJumpEvent(MainActivityJumpEvent.ZHI_BO));
                finish();
                break;
            case 4:
                eventBus.post(new MainActivityJumpEvent(MainActivityJumpEvent.SAI_SHI));
                finish();
                break;
            case 5:
                eventBus.post(new MainActivityJumpEvent(MainActivityJumpEvent.SHOU_YE));
                finish();
                break;
            case 6:
                eventBus.post(new MainActivityJumpEvent(MainActivityJumpEvent.JING_CAI));
                finish();
                break;
            case 7:
                eventBus.post(new MainActivityJumpEvent(MainActivityJumpEvent.TOU_TIAO));
                finish();
                break;
            case 8:
                eventBus.post(new MainActivityJumpEvent(MainActivityJumpEvent.QING_XUN));
                finish();
                break;
        }
    }
}
