/*
 * Task center screen that shows three task-category pages in a ViewPager under a tab indicator and
 * reloads their data from the server every time it resumes. initView builds the load/empty/error
 * helper, registers with EventBus and wires the fragments, pager and indicator. loadTaskList
 * fetches the task list and rebroadcasts the result as a TaskInfoEvent for other subscribers. The
 * firstLoad flag links the first successful fetch to the loading overlay and to choosing the
 * starting tab. Incoming events drive claiming a reward (with a phone-binding prompt on failure
 * code "2"), jumping to the main screen, or closing, and the EventBus registration is dropped in
 * onDestroy.
 */
package tv.douyu.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.tv.leguess.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.QieActivityManager;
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
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.TaskCenterBean;
import tv.douyu.user.fragment.TaskCenterFragment;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.MainActivityJumpEvent;
import tv.douyu.view.eventbus.TaskCenterFinishEvent;
import tv.douyu.view.eventbus.TaskGetRewardEvent;
import tv.douyu.view.eventbus.TaskInfoEvent;
import tv.douyu.view.eventbus.TaskJumpEvent;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseBackActivity implements LoadViewHelper.OnErrorClick {


    @BindView(com.tencent.tv.qie.R.id.vp_task)
    ViewPager mVpTask;


    /**
     * Tab labels, read by index in the indicator adapter, so their order must match the order
     * initFragments adds pages.
     */
    private String[] titles = {"新人首秀", "日常训练", "MVP之路"};
    /**
     * Page list shared by the pager adapter and the indicator's getCount; it is filled once in
     * initFragments.
     */
    private List<Fragment> fragments;
    private TaskCenterFragment fragmentFreshman;
    private TaskCenterFragment fragmentDaily;
    private TaskCenterFragment fragmentMvp;
    private TabStrippagerAdapter tabAdapter;

    @BindView(com.tencent.tv.qie.R.id.imageViewLoading)
    ImageView mImageViewLoading;
    @BindView(R.id.textViewMessage_loading)
    TextView mTextViewMessageLoading;
    @BindView(tv.douyu.base.R.id.load_layout)
    RelativeLayout mLoadLayout;

    @BindView(com.tencent.tv.qie.R.id.empty_icon)
    ImageView mEmptyIcon;
    @BindView(R.id.textViewMessage)
    TextView mTextViewMessage;
    @BindView(R.id.buttonEmpty)
    TextView mButtonEmpty;
    @BindView(tv.douyu.base.R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    @BindView(R.id.textViewMessage_error)
    TextView mTextViewMessageError;
    @BindView(R.id.buttonFix)
    TextView mButtonFix;
    @BindView(R.id.buttonMore)
    TextView mButtonMore;
    @BindView(R.id.buttonError)
    TextView mButtonError;
    @BindView(tv.douyu.base.R.id.error_layout)
    RelativeLayout mErrorLayout;

    private LoadViewHelper loadViewHelper;

    @BindView(com.tencent.tv.qie.pk.R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    //第一次加载时,默认选中有奖励的tab页,只生效一次
    private boolean firstLoad =true;
    private UserInfoManger userInfoManager;
    /**
     * Cached default bus, used both for this activity's own registration and for posting
     * MainActivityJumpEvent.
     */
    private EventBus eventBus;
    private ToastUtils toastUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tencent.tv.qie.R.layout.activity_task_center);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from another screen (for
        // example phone binding) shows fresh task state.
        loadTaskList();
    }

    @Override
    protected void initView() {
        userInfoManager = UserInfoManger.getInstance();
        eventBus = EventBus.getDefault();
        // Paired with unregister in onDestroy; the onEventMainThread handlers below receive
        // TaskJumpEvent, TaskGetRewardEvent and TaskCenterFinishEvent on the main thread.
        eventBus.register(this);
        toastUtils = ToastUtils.getInstance();


        loadViewHelper = new LoadViewHelper(this, mLoadLayout, mImageViewLoading, mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        // The helper's retry action calls back into setOnErrorOnback, which reloads the list.
        loadViewHelper.setOnErrorListener(this);

        setupViewPager();
    }

    private void setupViewPager() {
        initFragments();
        tabAdapter =
                new TabStrippagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVpTask.setAdapter(tabAdapter);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // rebuild any fragment.
        mVpTask.setOffscreenPageLimit(2);
        mVpTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 follow the titles order; each selection logs one analytics
                // event.
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "freshman_btn_click");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "daytrain_btn_click");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "mvp_btn_click");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupIndicator();
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count comes from the fragment list, while the title view indexes titles, so
                // titles needs at least as many entries as fragments.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view only wraps the plain title here; no badge is set on it.
                BadgePagerTitleView badgePagerTitleView =
                        new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView =
                        new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(
                        tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(
                        tv.douyu.base.R.color.color_pink));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping a title moves the pager; the pager then drives the indicator
                        // through the binding set up below.
                        mVpTask.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(tv.douyu.base.R.color.color_pink));
                return indicator;
            }
        });
        // Adjust mode makes the titles share the full indicator width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and line position in step with the pager's scroll and
        // page changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpTask);
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        // All three pages use the same fragment class and differ only by the "type" argument set
        // below.
        fragmentFreshman = TaskCenterFragment.newInstance();
        fragmentDaily = TaskCenterFragment.newInstance();
        fragmentMvp = TaskCenterFragment.newInstance();
        //新人首秀
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragmentFreshman.setArguments(bundle);
        fragments.add(fragmentFreshman);
        //日常训练
        bundle = new Bundle();
        // The middle tab gets type 3 and the last tab type 2, so tab position does not match the
        // type value.
        bundle.putInt("type", 3);
        fragmentDaily.setArguments(bundle);
        fragments.add(fragmentDaily);

        //MVP之路
        bundle = new Bundle();
        bundle.putInt("type", 2);
        fragmentMvp.setArguments(bundle);
        fragments.add(fragmentMvp);
    }


    /**
     * 收到任务跳转通知,通知主界面跳转后关闭本界面
     */
    public void onEventMainThread(TaskJumpEvent event) {
        // Types 3 to 7 map to main-screen targets 1, 2, 0, 3 and 4; any other type is ignored and
        // the screen stays open.
        switch (event.type) {
            case 3:
                // The jump is posted before finish so the main screen gets the request while this
                // screen is closing.
                eventBus.post(new MainActivityJumpEvent(1));
                finish();
                break;
            case 4:
                eventBus.post(new MainActivityJumpEvent(2));
                finish();
                break;
            case 5:
                eventBus.post(new MainActivityJumpEvent(0));
                finish();
                break;
            case 6:
                eventBus.post(new MainActivityJumpEvent(3));
                finish();
                break;
            case 7:
                eventBus.post(new MainActivityJumpEvent(4));
                finish();
                break;
        }
    }


    /**
     * 收到领取奖励事件后,调用接口领取奖励
     */
    public void onEventMainThread(final TaskGetRewardEvent event) {
        // When needShow is false the event is ignored and no request is sent.
        if (event.needShow) {
            APIHelper.getSingleton().getEgg(this, event.param, new InfoCallback() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    toastUtils.toast(getString(com.tencent.tv.qie.R.string.task_award_success));
                    // Notifies listeners on the "event_refresh_user" channel with no payload after
                    // a successful claim.
                    LiveEventBus.get("event_refresh_user").post(null);
                    //成功后刷新任务列表
                    loadTaskList();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    //手机未绑定时，需要去绑定手机 
                    if (code.equals("2")) {
                        showBindMobileDialog();
                    } else {
                        // Any failure code other than "2" gets the generic claim-failed toast.
                        toastUtils.toast(getString(com.tencent.tv.qie.R.string.award_edan_fail));
                    }

                }
            });
        }
    }

    //--------处理手机绑定 开始------

    /**
     * 展示手机绑定弹窗
     */
    private void showBindMobileDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage(getString(com.tencent.tv.qie.R.string.dialog_bind_mobile_tip));
        dialog.setPositiveBtn(getString(com.tencent.tv.qie.R.string.dialog_bind_confirm));
        dialog.setNegativeBtn(getString(tv.douyu.base.R.string.cancel));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Both dialog buttons log the same analytics event, told apart by their label
                // argument; only the positive one navigates.
                MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "去绑定");

                readyGo(BindMobileActivity.class);
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "取消");
            }
        });
        dialog.show();
    }


    //--------处理手机绑定 结束------


    /**
     * 界面收到结束通知后销毁
     */
    public void onEventMainThread(TaskCenterFinishEvent event) {
        finish();
    }


    @Override
    public void setOnErrorOnback() {
        // Retry from the error view simply repeats the full load.
        loadTaskList();
    }

    /**
     * 加载任务列表
     */
    private void loadTaskList() {
        // Builds the helper when the field is still null, so this method works without relying on
        // initView having run first.
        if (loadViewHelper == null) {
            loadViewHelper = new LoadViewHelper(this, mLoadLayout, mImageViewLoading, mTextViewMessage, mEmptyLayout, mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        }

        // Only the first load shows the overlay; later reloads (resume, after a reward claim)
        // refresh silently. firstLoad is cleared only on success, so after a failed first attempt
        // a retry shows the overlay again.
        if (firstLoad) {
            loadViewHelper.showLoadView(getString(R.string.loading));
        }

        boolean networkAvailable = SoraApplication.getInstance().isNetworkAvailable();
        // Without a network the error view is shown and no request is made, leaving firstLoad
        // unchanged.
        if (!networkAvailable) {
            loadViewHelper.showErrorView();
        } else {
            APIHelper.getSingleton().getTaskList(this, new DefaultCallback<TaskCenterBean>() {
                @Override
                public void onSuccess(TaskCenterBean taskCenterBean) {
                    super.onSuccess(taskCenterBean);
                    //发送请求成功后的任务信息
                    EventBus.getDefault().post(new TaskInfoEvent(taskCenterBean));
                    if (firstLoad) {
                        // The initial tab is chosen only on the first successful response, so
                        // later reloads never move the user's current tab.
                        selectInitialTab(taskCenterBean);
                    }
                    // 延迟关闭动画
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 1000 ms after the response, through a Handler built on the
                            // current thread's looper.
                            loadViewHelper.stopLoadView();
                        }
                    }, 1000);
                    // Cleared after the delayed close is scheduled, which ends both the overlay
                    // and initial-tab behaviour for later loads.
                    firstLoad = false;
                }


                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    // The helper is checked before use here, unlike in the success path.
                    if (loadViewHelper != null) {
                        loadViewHelper.showErrorView();
                    }
                }
            });


        }
    }


    /**
     * 按各类任务的receive状态选中初始tab页
     */
    private void selectInitialTab(TaskCenterBean taskCenterBean) {
        // Checks the three receive values in order: userInfoTask nonzero picks tab 0, else
        // dailyTask nonzero picks tab 1, else rechargeTask nonzero picks tab 2, else tab 1.
        // Example: receive values 0, 0, 5 give tab 2; 3, 0, 5 give tab 0.
        if (taskCenterBean.userInfoTask.receive == 0) {
            if (taskCenterBean.dailyTask.receive != 0) {
                if (mVpTask != null) {
                    mVpTask.setCurrentItem(1);
                }
            } else if (taskCenterBean.rechargeTask.receive != 0) {
                if (mVpTask != null) {
                    mVpTask.setCurrentItem(2);
                }
            } else {
                //三类任务的receive都为0时,选中日常训练
                if (mVpTask != null) {
                    mVpTask.setCurrentItem(1);
                }
            }
        } else {
            if (mVpTask != null) {
                mVpTask.setCurrentItem(0);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so no events reach this finished activity.
        eventBus.unregister(this);
    }



 public static boolean jump(String from){
        // A null or empty source becomes "任务". If LoginActivity.jump returns true, this returns
        // false and does not open the task center; otherwise it starts the task center and returns
        // true.
        if(LoginActivity.jump(TextUtils.isEmpty(from)?"任务":from)){
            return  false;
        }else {
            QieActivityManager.startAct(TaskCenterActivity.class);
        }
     return  true;
 }


}
