/*
 * A player overlay that stacks the top bar, bottom bar, lock button, right-side panel, right
 * buttons, gift panel, rating icon, left buttons and follow button, and decides which of them are
 * visible. Every child widget reports through one shared MYEventListener. Its onEvent handles some
 * event types here and, for all others, restarts the auto-hide timer and passes the event on to
 * the UIInfoListener set by setListener. A MyHandler instance runs a 5 s timer that hides the bars
 * and a 3 s timer that hides the lock icon, and it also sends some events on after a delay. Events
 * from outside arrive on three buses: QieBaseEventBus keys, LiveEventBus keys, and the greenrobot
 * EventBus, which is registered only while the view is attached. The mOtherShow flag records that
 * a right-side panel is open, so the next tap closes that panel instead of toggling the bars.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseModelImpl;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DialogUtils;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.faceinput.SoftInputStatusEvent;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;
import com.tencent.tv.qie.room.player.PlayerVideoAutoResolution;
import com.tencent.tv.qie.room.report.room.ReportActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;
import tv.douyu.view.mediaplay.UIPlayerGiftWidget;

/**
 * Besides the overlay logic, the class is its own OnClickListener; onClick opens the pay center
 * with an entrance-source extra.
 */
public class UIPlayerInfoWidget extends FrameLayout implements
    View.OnClickListener {

    private static final String TAG = "ZC_UIPlayerInfoWidget";
    /**
     * Carries the hide-info and hide-lock messages, plus type-101 events that are sent on after a
     * delay; see MyHandler.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * TYPE_TOP is matched against msg1 in animationChange: only a top-area animation end with msg2
     * == 1 re-arms the hide timer.
     */
    public static int TYPE_TOP = 1;
    public static int TYPE_BOTTOM = 2;
    public static int TYPE_LEFT = 3;
    /**
     * Delay in ms used by sendHideInfoWidget before the bars auto-hide.
     */
    public static final long TYPE_EVENT_HIDE_INFO_DELAYED = 5000;
    private static final long TYPE_EVENT_HIDE_INFO_DELAYED_ONESECOND = 1000;
    /**
     * Delay in ms before the lock icon hides itself after locking or after showLock.
     */
    private static final long TYPE_EVENT_HIDE_LOCK_DELAYED = 3000;
    /**
     * The message codes are negative so they can't collide with event types such as 101, which
     * MyHandler's fallback branch passes to the listener as ordinary events.
     */
    private static final int TYPE_EVENT_HIDE_INFO = -102;
    private static final int TYPE_EVENT_HIDE_LOCK = -100;


    public UIPlayerTopWidget mTopWidget;
    public UIPlayerLockWidget mLockWidget;
    public  UIPlayerBottomWidget mBottomWidget;
    public  ChestView mChestView;
    public  UIPlayerRightWidget mRightWidget;
    public  UIPlayerRightButtonWidget mRightButtonWidget;
    public  UIPlayerGiftWidget mGiftWidget;
    public GiftView mGiftView;
    private UIPlayerFollowWidget mFollowWidget;
    public UIPlayerLeftWidget player_left_button;//移动端的左侧控件

    private Context mContext;
    private boolean mOtherShow;
    /**
     * True while a right-widget panel opened from this class is showing; hideOtherView clears it,
     * and tiggerTopBootom closes the panel instead of toggling the bars while it is set.
     */
    private UIInfoListener mListener;
    /**
     * When true, tiggerTopBootom leaves the bars alone as long as the top bar is visible; set
     * through keepViewState.
     */
    private boolean mKeepView;
    private Config mConfig;
    private ToastUtils mToastUtils;
    private RoomBean mRoomBean;
    private long time;
    private String roomId;//房间id
    private UIPlayerPingFenIconWidget pingFenWidget;//评分

    /**
     * If either PK flag is true, showTopBootom stops flipping the follow widget.
     */
    private boolean isPkRoom = false;
    private boolean isAnchorPkStart = false;//标记PK中主播被选中状态
    private FrameLayout flPlayerInfoGuessContainer;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means the onEventMainThread handlers
        // only run while the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending hide and delayed-event messages so none fires against a detached view.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    public UIPlayerInfoWidget(Context context) {
        super(context);
        mContext = context;
        // All three constructors go through initView, which casts the context to LifecycleOwner,
        // FragmentActivity and Activity, so the widget must be created with a FragmentActivity
        // context.
        initView();
    }

    public UIPlayerInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerInfoWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * 显示礼物布局,设置布局状态
     */
    private void showGiftLayout() {
        //未登录，提示登录
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            // The login screen is opened only if the hosting activity is not finishing; mContext
            // is cast to Activity here.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                LoginManagerActivity.jump("送礼物");
            }
        } else {
            // The room owner gets a toast, and the current layout is left as it was.
            if (isOwnerRoom()) {
                mToastUtils.toast("不能给自己赠送礼物");
                return;
            }
            // Hides every other overlay so the gift panel is the only one showing; tiggerTopBootom
            // and onResume are the paths that hide the gift panel again.
            mBottomWidget.setVisibility(GONE);
            mTopWidget.setVisibility(GONE);
            mLockWidget.setVisibility(GONE);
            mGiftWidget.showView();

            mRightButtonWidget.setVisibility(GONE);
            pingFenWidget.setVisibility(GONE);
            player_left_button.setVisibility(GONE);
        }
    }

    /**
     * Fetches the guess provider from ARouter on first use and shares it with
     * addGuessEntranceView. Here setData is called with 2 and the room id; the entrance view uses
     * 1.
     */
    private void showGuessView() {
        if (this.guessProvider == null) {
            this.guessProvider = (BaseObjectProvider) ARouter.getInstance().build("/guess/provider").navigation();
        }
        if (guessProvider != null) {
            guessProvider.setData(2, getContext(), roomId);
        }
    }

    private boolean hasNotchScreen;


    public void initView() {

        // A request to open the gift panel is ignored if the panel is already visible; otherwise
        // the bars are hidden with animation first.
        LiveEventBus.get("event_show_gift_widget_landscape").observe((LifecycleOwner) getContext(), new Observer<Object>() {
            @Override public void onChanged(Object o) {
                if (mGiftWidget.getVisibility() != VISIBLE) {
                    showTopBootom(false);
                    showGiftLayout();
                }
            }
        });

        hasNotchScreen = ImmersionBar.hasNotchScreen(this);

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_player_info_widget, this, true);
        mTopWidget = findViewById(R.id.player_top_widget);
        mBottomWidget = findViewById(R.id.player_bottom_widget);
        mLockWidget = findViewById(R.id.player_lock_widget);
        mChestView = findViewById(R.id.view_chest);
        mRightWidget = findViewById(R.id.player_right_widget);
        mRightButtonWidget = findViewById(R.id.player_right_button);
        mFollowWidget = findViewById(R.id.player_follow_widget);
        mGiftView = findViewById(R.id.view_landscape_gift);
        mGiftWidget = findViewById(R.id.gift_layout);// 礼物界面
        pingFenWidget = findViewById(R.id.player_pingfen_widget);


        flPlayerInfoGuessContainer = (FrameLayout) findViewById(R.id.fl_player_info_guess_container);

        player_left_button = findViewById(R.id.player_left_button); //移动端左侧控件

        // One listener is shared by the right, bottom, lock, right-button, top and rating widgets,
        // so all their events pass through the same dispatch.
        MYEventListener listener = new MYEventListener();
        mRightWidget.setListener(listener);
        mBottomWidget.setListener(listener);
        mLockWidget.setListener(listener);
        mRightButtonWidget.setListener(listener);

        mTopWidget.setListener(listener);
        pingFenWidget.setListener(listener);
        pingFenWidget.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap on the rating icon while its panel is closed toggles the bars and then
                // opens the rating panel, marking it as the open panel.
                if (!mRightWidget.isPingFenShow()) {
                    tiggerTopBootom();
                    mOtherShow = true;
                    mRightWidget.showPingFenView();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mToastUtils = ToastUtils.getInstance();

        // The chest view's own visibility follows whatever state the chest reports.
        mChestView.setChestStatusChangeListener(new ChestView.OnChestStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean visible) {
                if (visible) {
                    mChestView.setVisibility(VISIBLE);
                } else {
                    mChestView.setVisibility(GONE);
                }
            }
        });

        mRightWidget.setMoreAction(new MoreView.Action() {
            @Override
            public void onShareClick() {
                // Does the same as the view_player_more event: hides the bars without animation
                // and opens the settings panel.
                showTopBootomNoAnim(false);
                mRightWidget.showSettingsView();
                mOtherShow = true;
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this),
                    "player_click_setting_danmaku_menu");
            }

            @Override
            public void onReportClick() {
                // A logged-in user goes straight to ReportActivity with the room id. Otherwise the
                // room id and the target name "ReportActivity" go into the intent handed to the
                // login jump.
                if (UserInfoManager.Companion.getInstance().hasLogin()) {
                    Intent intent = new Intent(getContext(), ReportActivity.class);
                    intent.putExtra("room_id", roomId);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mRoomId", roomId);
                    intent.putExtra("mFromActivityName", "ReportActivity");
                    LoginManagerActivity.jump("举报", intent);
                }
                MobclickAgent.onEvent(getContext(), "video_click_report_btn",
                    getContext().getString(R.string.cross_screen));
            }
        });

        // Subscribes to six QieBaseEventBus keys, tied to the hosting activity's lifecycle; each
        // payload's first element is read with getAt(data, 0).
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @EventObserve({"PLAYER_ROOM_ID", "PLAYER_CONTROL_25", "PLAYER_CONTROL_5", "PLAYER_CONTROL_29", "PLAYER_CONTROL_23", "PLAYER_CONTROL_32"})
            @Override
            public void onReceive(String key, Object data) {
                switch (key) {
                    case "PLAYER_ROOM_ID":      //主播房间
                        String roomId = getAt(data, 0);
                        setRoomId(roomId);
                        break;
                    case "PLAYER_CONTROL_5":
                        // 0 hides the whole overlay and cancels the auto-hide. Any other value
                        // shows it and, in landscape only, shows the bars without animation, which
                        // re-arms the 5 s timer.
                        int hide = getAt(data, 0);
                        if (hide == 0) {
                            getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_INFO);
                            setVisibility(GONE);
                        } else {
                            setVisibility(VISIBLE);
                            showTopBootomNoAnim(true);
                        }
                        break;
                    case "PLAYER_CONTROL_23":
                        tiggerTopBootom();
                        break;
                    //切换清晰度
                    case "PLAYER_CONTROL_25":
                        // The new stream info is stored on the top widget before updateLineView
                        // runs, and any open right panel is closed; the line name is set only when
                        // the stream info is not null.
                        Rtmp rtmp = EventObserver.getAt(data, 0);
                        mTopWidget.mRtmp = rtmp;
                        mTopWidget.updateLineView();
                        hideOtherView();

                        if (rtmp != null) {
                            mTopWidget.setLineName(mTopWidget.hasBitRate());
                        }

                        break;
                    case "PLAYER_CONTROL_29":        //房间信息
                        // The room info saved here is what isOwnerRoom, the reco panel and the
                        // follow handling read.
                        mRoomBean = EventObserver.getAt(data, 0);
                        mGiftView.clearGift();
                        break;
                    case "PLAYER_CONTROL_32":
                        // The guess view is opened only in landscape.
                        if (PlayerActivityControl.isLandscape(getContext())) {
                            showWidgetGuessView(UIPlayerInfoWidget.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        ((FragmentActivity) getContext()).getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // On every resume the gift panel is closed and the bars are shown without
                // animation (that part only in landscape).
                if (null != mGiftWidget && VISIBLE == mGiftWidget.getVisibility()) {
                    mGiftWidget.setVisibility(GONE);
                }
                showTopBootomNoAnim(true);
            }
        });


        /*监听NB主播信息状态改变*/
        LiveEventBus.get("event_nbpk_room_type", Boolean.class).observe((FragmentActivity) mContext, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPK) {
                // A null value is ignored, so the last known PK state stays.
                if (null != isPK) {
                    isPkRoom = isPK;
                }
            }
        });

        /*监听NB主播状态改变*/
        LiveEventBus.get("event_anchor_pk_status_change", Boolean.class).observe((FragmentActivity) mContext, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isStart) {
                isAnchorPkStart = isStart;
            }
        });

        // Lets other components show or hide the bars through showTopBootom.
        LiveEventBus.get("PLAYER_LAND_WIDGET_SHOW", Boolean.class).observe((FragmentActivity) mContext, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bo) {
                showTopBootom(bo);
            }
        });

        // Runs last so that flPlayerInfoGuessContainer has already been looked up.
        addGuessEntranceView();
    }

    private BaseObjectProvider guessProvider = null;

    /**
     * Asks the provider for an entrance view (mode 1, with true as the third argument) and adds it
     * to the guess container. The result is cast to FrameLayout, and nothing is added when either
     * the provider or the view is null.
     */
    private void addGuessEntranceView() {
        if (this.guessProvider == null) {
            this.guessProvider = (BaseObjectProvider) ARouter.getInstance().build("/guess/provider").navigation();
        }
        if (this.guessProvider != null) {
            Object viewGuessEntrance = guessProvider.setData(1, getContext(), true);
            if (viewGuessEntrance != null) {
                flPlayerInfoGuessContainer.addView((FrameLayout) viewGuessEntrance);
            }
        }
    }

    /**
     * Type codes decide the callback. A type from 5001 to 5999 means an animation started and a
     * type above 6000 means one ended; msg1 is passed as the area and msg2 == 1 as the top flag.
     * For example, type 6001, msg1 1, msg2 1 with typeFlag 0 re-arms the 5 s hide and then calls
     * onAnimationEnd(1, true). Exactly 5000 or 6000 triggers neither callback.
     */
    private void animationChange(int type, Object obj, int msg1, int msg2) {
        if (type > 6000 && msg2 == 1 && msg1 == TYPE_TOP) {
            if (typeFlag == 0) {
                sendHideInfoWidget();
            } else {
                sendHideInfoWidgetForFollowRemindToast();
                typeFlag = 0;
            }
        }
        if (null != mListener) {
            if (type < 6000 && type > 5000) {        //动画开始
                mListener.onAnimationStart(msg1, msg2 == 1);
            } else if (type > 6000) {    //动画结束
                mListener.onAnimationEnd(msg1, msg2 == 1);
            }
        }
    }

    /**
     * Checks the event types in a fixed order, and each handled branch returns. Anything left over
     * restarts the 5 s hide and is passed on to the UIInfoListener.
     */
    public class MYEventListener implements UIEventListener {

        @Override
        public void onEvent(int type, final Object obj, int msg1, int msg2) {

            LogUtil.i(TAG, "[onEvent] type:" + type + ",obj:" + obj + ",msg1:" + msg1 + ",msg2:" + msg2);

            // Full-screen events are dropped here and never reach the listener.
            if (type == R.id.player_scheme_full_screen) {
                return;
            }

            if (type == R.id.room_guess_scheme_list) { //显示列表弹窗
                tiggerTopBootom();
                // obj is split on "_" and needs at least three parts: scheme id, title, and a flag
                // whose value "0" turns sort and filter on. For example "12_Title_0" gives id
                // "12", title "Title", true.
                String schemeId = obj.toString().split("_")[0];
                String schemeTitle = obj.toString().split("_")[1];
                boolean isShowSortAndFilter = "0".equals(obj.toString().split("_")[2]);
                Fragment fragment = ARouterNavigationManager.Companion.getInstance().getRoomRightSchemeDetailFragment(schemeId, schemeTitle, isShowSortAndFilter);
                if (fragment != null) {
                    ((BaseModelImpl) fragment).setOnModelEventListener(new Function1<Bundle, Unit>() {
                        @Override
                        public Unit invoke(Bundle bundle) {
                            if (bundle != null) {
                                MYEventListener listener = new MYEventListener();
                                listener.onEvent(bundle.getInt("view_id"), bundle.getString("is_public"), 0, 0);
                            }
                            return null;
                        }
                    });
                    mRightWidget.showRightWidget(fragment);
                    mOtherShow = true;
                }
                return;
            }

            // Hides the bars, posts the scheme to the leguess dialog event and switches the
            // activity to portrait.
            if (type == R.id.room_le_guess_view) { //show leguess list dialog
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this), "6_guess_landscape_click");
                tiggerTopBootom();
                QieBaseEventBus.post("show_leguess_scheme_dialog",obj);
                Activity activity = (Activity) getContext();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }

            if (type == R.id.view_player_line) {      //清晰度切换

                // A logged-out user with hasChangeLoginResolution equal to 1 gets the login dialog
                // instead of the line panel; the analytics events below fire in both cases.
                if (!UserInfoManager.Companion.getInstance().isLogin() && PlayerVideoAutoResolution.hasChangeLoginResolution == 1) {
                    DialogUtils.getInstance().showDefinitionLoginDialog(getWidgetContext(UIPlayerInfoWidget.this), 3);
                } else {
                    updateChangeLine();
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_hd_menu");
                }
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this), "6_living_screen_click", "清晰度点击");
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this), "6_living_landscape_click", "清晰度点击");
                return;
            }

            // Hides the bars, lock, right buttons, rating icon and left buttons, stops the
            // auto-hide and asks the bottom widget to close the keyboard. The hot-word popup opens
            // 50 ms later, and dismissing it toggles the bars back.
            if (type == R.id.iv_hot_word) {      //常用语
                showTopBootomNoAnim(false);
                showLockNoAnim(false);
                mRightButtonWidget.showView(false);
                pingFenWidget.showView(false);
                player_left_button.showView(false);
                getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_INFO);
                mBottomWidget.hideInputMethod();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PopupWindow hotWordsPopWindow = HotWordPopWindow.getHotWordsPopWindow(getWidgetContext(UIPlayerInfoWidget.this), 0);
                        hotWordsPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                tiggerTopBootom();
                            }
                        });
                        hotWordsPopWindow.showAtLocation(UIPlayerInfoWidget.this, Gravity.START | Gravity.TOP, 0, 0);
                    }
                }, 50);
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this), "player_click_hotword_button");
                return;
            } else if (type == R.id.iv_reco) {       //推荐
                // Does nothing without room info; the recommendation panel is opened with the
                // room's category id.
                if (getWidgetRoomBean(UIPlayerInfoWidget.this) != null) {
                    tiggerTopBootom();
                    mOtherShow = true;
                    mRightWidget.showRecoView(getWidgetRoomBean(UIPlayerInfoWidget.this).getRoomInfo().getCateID());
                }
                return;
            } else if (type == R.id.iv_danmu_setting) {      //弹幕设置
                tiggerTopBootom();
                mOtherShow = true;
                mRightWidget.showDanmuSettingView();
                return;
            } else if (type == R.id.iv_guess) {      //竞猜
                showWidgetGuessView(UIPlayerInfoWidget.this);
                return;
            }

            if (type == R.id.tv_follow_status) {     //关注 加关注,取消观注
                if (getWidgetRoomBean(UIPlayerInfoWidget.this) != null) {
                    // followClick runs only when LoginManagerActivity.jump returns false; the log
                    // line that follows reads the follow status either way.
                    if (!LoginManagerActivity.jump("关注")) {
                        FollowManager.getInstance((FragmentActivity) getWidgetContext(UIPlayerInfoWidget.this),
                            getWidgetRoomBean(UIPlayerInfoWidget.this))
                            .followClick();
                    }
                    LogUtil.i("v2.0-dot", FollowManager.getInstance((FragmentActivity) getWidgetContext(UIPlayerInfoWidget.this),
                        getWidgetRoomBean(UIPlayerInfoWidget.this)).getFollowStatus() ? "cancelFollow" : "follow");
                }
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this), "player_click_follow",
                        FollowManager.getInstance((FragmentActivity) getWidgetContext(UIPlayerInfoWidget.this),
                        getWidgetRoomBean(UIPlayerInfoWidget.this))
                        .getFollowStatus() ? "toFollow" : "notFollow");
                return;
            } else if (type == R.id.player_lock_image) {      //锁屏
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this), "player_click_srcenn_lock_btn");
                // The pending lock-hide is cancelled first so that at most one stays queued.
                // Locking (msg1 == 1) posts false on PLAYER_CONTROL_22, hides the bars and hides
                // the lock icon after 3 s. Unlocking posts true and shows the bars again.
                getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_LOCK);
                if (msg1 == 1) {//上锁
                    QieBaseEventBus.post("PLAYER_CONTROL_22", false);
                    showWidgetTopBottom(UIPlayerInfoWidget.this, false);
                    getWidgetHandler(UIPlayerInfoWidget.this).sendEmptyMessageDelayed(TYPE_EVENT_HIDE_LOCK, TYPE_EVENT_HIDE_LOCK_DELAYED);
                    QieBaseEventBus.post("DANMU_CONTROL8", "已锁屏");//锁屏
                } else {
                    QieBaseEventBus.post("PLAYER_CONTROL_22", true);
                    showWidgetTopBottom(UIPlayerInfoWidget.this, true);
                    QieBaseEventBus.post("DANMU_CONTROL8", "已开锁");//开屏
                }
                return;
            }

            // Types 1000 and 6004 only cancel the pending auto-hide and go no further.
            if (type == 1000) {
                clearHideViewMsg();
                return;
            } else if (type == 6004) {
                clearHideViewMsg();
                return;
            } else if (type == 101) {
                // Closes the right panel, then posts the same event with its arguments 500 ms
                // later; MyHandler's fallback branch then passes it to the UIInfoListener.
                hideOtherView();
                getWidgetHandler(UIPlayerInfoWidget.this)
                    .sendMessageDelayed(getWidgetHandler(UIPlayerInfoWidget.this)
                        .obtainMessage(type, msg1, msg2, obj), 500);
                return;
            } else if (type == 5003
                || type == 5001
                || type == 5002
                || type == 6001
                || type == 6002
                || type == 6003
                || type == 5004
                || type == 6005) {
                // Animation events go to animationChange. The pair msg1 1500 with msg2 0 also
                // hides the bars.
                animateWidgetChange(UIPlayerInfoWidget.this, type, obj, msg1, msg2);
                if (msg1 == 1500 && msg2 == 0) {
                    showWidgetTopBottom(UIPlayerInfoWidget.this, false);
                }
                return;
            } else if (type == R.id.gift_tv) {
                MobclickAgent.onEvent(getContext(), "gift_recharge_player_click");
                // 送礼物点击
                showWidgetGiftLayout(UIPlayerInfoWidget.this);
                return;
            } else if (type == R.id.danmu_et) {
                // Hides everything but the bottom bar, which stays visible for typing, and tells
                // the bottom widget the keyboard is showing.
                showTopBootomNoAnimExceptBottom(false);
                mBottomWidget.onKeyboardShow(true);
                return;
            } else if (type == R.id.view_player_more) {
                showTopBootomNoAnim(false);
                mRightWidget.showSettingsView();
                mOtherShow = true;
                MobclickAgent.onEvent(getWidgetContext(UIPlayerInfoWidget.this),
                    "player_click_setting_danmaku_menu");
                return;
            }

            // Every event that reaches this point re-arms the 5 s auto-hide before it is passed
            // on.
            sendHideInfoWidget();

            if (getWidgetListener(UIPlayerInfoWidget.this) != null) {
                getWidgetListener(UIPlayerInfoWidget.this).onEvent(type, obj, msg1, msg2);
            }
        }
    }

    private void changeSendBtn(boolean show) {
    }



    /**
     * Static accessors take the widget explicitly; the static MyHandler reads and drives the
     * widget's private state through them, and the inner listeners use them as well.
     */
    public static void showWidgetGiftLayout(UIPlayerInfoWidget widget) {
        widget.showGiftLayout();
    }

    public static String getWidgetRoomId(UIPlayerInfoWidget widget) {
        return widget.roomId;
    }

    public static UIPlayerPingFenIconWidget getWidgetPingFenWidget(UIPlayerInfoWidget widget) {
        return widget.pingFenWidget;
    }

    public static void setWidgetRoomId(UIPlayerInfoWidget widget, String id) {
        widget.setRoomId(id);
    }

    public static Context getWidgetContext(UIPlayerInfoWidget widget) {
        return widget.mContext;
    }

    public static void showWidgetTopBottom(UIPlayerInfoWidget widget, boolean isShow) {
        widget.showTopBootom(isShow);
    }

    public static void setWidgetRoomBean(UIPlayerInfoWidget widget, RoomBean bean) {
        widget.mRoomBean = bean;
    }

    public static RoomBean getWidgetRoomBean(UIPlayerInfoWidget widget) {
        return widget.mRoomBean;
    }

    public static void animateWidgetChange(UIPlayerInfoWidget widget, int type, Object obj, int msg1, int msg2) {
        widget.animationChange(type, obj, msg1, msg2);
    }

    public static void showWidgetGuessView(UIPlayerInfoWidget uiPlayerInfoWidget) {
        uiPlayerInfoWidget.showGuessView();
    }

    public static Handler getWidgetHandler(UIPlayerInfoWidget widget) {
        return widget.mHandler;
    }

    public static UIInfoListener getWidgetListener(UIPlayerInfoWidget widget) {
        return widget.mListener;
    }

    public static void setWidgetOtherShow(UIPlayerInfoWidget widget, boolean flag) {
        widget.mOtherShow = flag;
    }

    /**
     * 保存当前房间Id
     * @param roomId
     */
    private void setRoomId(String roomId) {
        // Keeps the right widget's room id in step with the one used for reports and guesses.
        this.roomId = roomId;
        mRightWidget.setRoomId(roomId);
    }


    /**
     * 设置沉浸式
     */
    private void setSystemUi(boolean isShow) {
        // Showing turns on full screen and hides only the navigation bar; hiding hides both the
        // status and navigation bars.
        if (isShow) {
            ImmersionBar.with((Activity) mContext)
                    .fullScreen(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        } else {
            ImmersionBar.with((Activity) mContext)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("entranceSource", "礼物赠送");
        // Passes a null first argument to PayCenterActivity.jump, with an entrance-source extra of
        // "礼物赠送".
        PayCenterActivity.Companion.jump(null, intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives every event not handled here, plus animation start and end: area is the event's
     * msg1, and top is true when msg2 is 1.
     */
    public interface UIInfoListener {

        void onEvent(int type, Object obj, int msg1, int msg2);

        void onAnimationStart(int area, boolean top);

        void onAnimationEnd(int area, boolean top);
    }

    /**
     * Cancels the auto-hide and applies show to the system bars and each overlay. The lock widget
     * is left untouched while locked. The follow widget takes the opposite state from the bars
     * unless a PK is active. This method does not re-arm the timer; animationChange does that when
     * the top animation ends.
     */
    private void showTopBootom(boolean show) {
        LogUtil.i(TAG, "[showTopBootom] show:" + show);
        mHandler.removeMessages(TYPE_EVENT_HIDE_INFO);

        setSystemUi(show);
        mTopWidget.showView(show);
        mBottomWidget.showView(show);

        if (!mLockWidget.isLock()) {
            mLockWidget.showView(show);
        }
        mRightButtonWidget.showView(show);
        pingFenWidget.showView(show);
        player_left_button.showView(show);
        if (!isPkRoom && !isAnchorPkStart) {//NB pk中不显示关注按钮
            mFollowWidget.showView(!show);
        }
    }

    // 显示上下栏无动画
    public void showTopBootomNoAnim(boolean flag) {
        // Has an effect only in landscape. Showing re-arms the 5 s hide; hiding leaves the timer
        // cancelled.
        if(PlayerActivityControl.isLandscape(getContext())){
            getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_INFO);
            setSystemUi(flag);
            showTopNoAnim(flag);
            showBootomNoAnim(flag);
            showLockNoAnim(flag);
            showRightBtnNoAnim(flag);
            showPingFenNoAnim(flag);
            if(flag){
                sendHideInfoWidget();
            }
        }
    }

    // 显示上下栏无动画，显示顶部栏和右侧按钮,底部不显示
    public void showTopBootomNoAnimExceptBottom(boolean flag) {
        // Same as showTopBootomNoAnim, but the bottom bar and the system UI are left as they are.
        if(PlayerActivityControl.isLandscape(getContext())){
            getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_INFO);
            showTopNoAnim(flag);
            showLockNoAnim(flag);
            showRightBtnNoAnim(flag);
            showPingFenNoAnim(flag);
            if(flag){
                sendHideInfoWidget();
            }
        }
    }

    public void showTopNoAnim(boolean flag){
        mTopWidget.showNoAnim(flag);
    };
    public void showBootomNoAnim(boolean flag){
        if(flag){
            mBottomWidget.setVisibility(View.VISIBLE);
        }else {
            mBottomWidget.setVisibility(View.GONE);
        }
    }
    public void showLockNoAnim(boolean flag){
        if(flag){
            mLockWidget.setVisibility(View.VISIBLE);
        }else {
            mLockWidget.setVisibility(View.GONE);
        }
    };
    public void showRightBtnNoAnim(boolean flag){
        if(flag){
            mRightButtonWidget.setVisibility(View.VISIBLE);
        }else {
            mRightButtonWidget.setVisibility(View.GONE);
        }
    };
    public void showPingFenNoAnim(boolean flag){
        // The rating icon is shown only when both flag and its showShow flag are true, while the
        // left buttons follow flag alone.
        if(flag && pingFenWidget.showShow){
            pingFenWidget.setVisibility(View.VISIBLE);
        }else {
            pingFenWidget.setVisibility(View.GONE);
        }
        // 移动端左侧按钮
        if(flag){
            player_left_button.setVisibility(View.VISIBLE);
        }else {
            player_left_button.setVisibility(View.GONE);
        }
    };

    /**
     * Static, with a WeakReference, so queued messages don't hold a strong reference to the
     * widget; any message that arrives after the widget has been collected is dropped.
     */
    public static class MyHandler extends Handler {

        private WeakReference<UIPlayerInfoWidget> weakReference;

        public MyHandler(UIPlayerInfoWidget widget) {
            weakReference = new WeakReference<>(widget);
        }

        @Override
        public void handleMessage(Message msg) {
            UIPlayerInfoWidget widget = weakReference.get();
            if (widget != null) {
                if (msg.what == TYPE_EVENT_HIDE_INFO) {
                    // The auto-hide skips its toggle while the gift panel is visible, so the gift
                    // panel and the bars stay as they are.
                    if (widget.mGiftWidget.getVisibility() != View.VISIBLE) {
                        widget.tiggerTopBootom(); //控件隐藏逻辑
                    }
                } else if (msg.what == TYPE_EVENT_HIDE_LOCK) {
                    widget.mLockWidget.hideView();
                } else {
                    // Any other code is a delayed event, such as type 101, and is passed to the
                    // listener with its arguments.
                    if (null != getWidgetListener(widget)) {
                        getWidgetListener(widget).onEvent(msg.what, msg.obj, msg.arg1, msg.arg2);
                    }
                }
            }
        }
    }


    /**
     * 更新线路
     */
    public void updateChangeLine() {
        // Hides the bars, then opens the line panel with the top widget's bitrate flag and current
        // stream info.
        showTopBootomNoAnim(false);
        mRightWidget.showLineChangeView(mTopWidget.hasBitRate(), mTopWidget.mRtmp);
        mOtherShow = true;
    }

    public void clearText() {
        mBottomWidget.clearText();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        Activity context = (Activity) getContext();
        // Acts only when a focused view with a window token exists; otherwise the keyboard is left
        // as it is.
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showThrowTv(final String roomId, final String viewLine) {
        // Hides the bars, opens the cast panel for the given room and line, and marks it as the
        // open panel.
        showTopBootomNoAnim(false);
        mRightWidget.showThrowScreen(roomId, viewLine);
        mOtherShow = true;
    }

    private int typeFlag = 0;

    public void sendHideInfoWidget() {
        // Removing before sending keeps a single pending hide, so each call restarts the full 5 s
        // countdown.
        mHandler.removeMessages(TYPE_EVENT_HIDE_INFO);
        mHandler.sendEmptyMessageDelayed(TYPE_EVENT_HIDE_INFO, TYPE_EVENT_HIDE_INFO_DELAYED);
    }

    public void sendHideInfoWidgetForFollowRemindToast() {
        mHandler.removeMessages(TYPE_EVENT_HIDE_INFO);
        // Same as sendHideInfoWidget but uses the time field as the delay.
        mHandler.sendEmptyMessageDelayed(TYPE_EVENT_HIDE_INFO, time);
    }

    //变幻顶部工具栏的展现
    public void tiggerTopBootom() {
        LogUtil.i(TAG, "[showTopBootom] mOtherShow:" + mOtherShow);
        // A visible gift panel is closed first. Otherwise, when the top bar is visible and
        // mKeepView is set, nothing happens. If locked, the lock icon is shown. If a panel is
        // open, it is closed. If none of these apply, the bars flip. For example, bars visible,
        // not kept, unlocked and no panel gives showTopBootom(false).
        if (mGiftWidget.getVisibility() == View.VISIBLE) {
            mHandler.removeMessages(TYPE_EVENT_HIDE_INFO);
            mGiftWidget.hideView();
        } else {
            boolean flag = mTopWidget.getVisibility() == View.GONE;
            if (flag || !mKeepView) {
                if (mLockWidget.isLock()) {
                    showLock();
                } else {
                    if (mOtherShow) {
                        hideOtherView();
                    } else {
                        showTopBootom(flag);
                    }
                }
            }
        }
    }

    private void showLock() {
        // Shows the lock icon if it was hidden, cancels the bar auto-hide and restarts the 3 s
        // lock-hide.
        if (mLockWidget.hasHide()) {
            mLockWidget.showView();
        }
        getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_INFO);
        getWidgetHandler(UIPlayerInfoWidget.this).removeMessages(TYPE_EVENT_HIDE_LOCK);
        getWidgetHandler(UIPlayerInfoWidget.this).sendEmptyMessageDelayed(TYPE_EVENT_HIDE_LOCK, TYPE_EVENT_HIDE_LOCK_DELAYED);
    }

    public void clearHideViewMsg() {
        mHandler.removeMessages(TYPE_EVENT_HIDE_INFO);
    }

    public boolean isLock() {
        return mLockWidget.isLock();
    }

    public void hideTopBottomWidget() {
        if (mTopWidget.getVisibility() == View.VISIBLE) {
            showTopBootom(false);
        }
    }

    public boolean hasOtherShow() {
        return mOtherShow;
    }

    public boolean isOwnerRoom() {
        // Returns false when room info is missing; otherwise the room decides from the logged-in
        // user's uid.
        if (mRoomBean == null || mRoomBean.getRoomInfo() == null) {
            return false;
        } else {
            String uid = UserInfoManager.Companion.getInstance().getUserInfoElemS("uid");
            return mRoomBean.getRoomInfo().isOwnerRoom(uid);
        }
    }

    public void keepViewState(boolean keep) {
        // Cancels the pending hide so that a kept view is not hidden by a timer started earlier.
        clearHideViewMsg();
        mKeepView = keep;
    }

    public void cancelAnimation() {
        LogUtil.i(TAG, "[cancelAnimation]");
        mHandler.removeMessages(TYPE_EVENT_HIDE_INFO);
        mTopWidget.cancelAnimation();
        mBottomWidget.cancelAnimation();
        // The lock widget's animation is left running while the screen is locked.
        if (!mLockWidget.isLock()) {
            mLockWidget.cancelAnimation();
        }
    }

    /**
     * Closing the right panel also clears mOtherShow, so the next tap toggles the bars again.
     */
    public void hideOtherView() {
        mRightWidget.hideView();
        mOtherShow = false;
    }

    public void setListener(UIInfoListener l) {
        mListener = l;
    }

    // 横屏下软键盘弹出时隐藏侧边按钮，收起时恢复
    public void onEventMainThread(SoftInputStatusEvent event) {
        // Ignored in portrait; when the keyboard closes, all four side widgets are shown whatever
        // their earlier state.
        if (PlayerActivityControl.isLandscape(getContext())) {
            if (event.show) {
                mLockWidget.hideView();
                mRightButtonWidget.hideView();
                pingFenWidget.hideView();
                player_left_button.hideView();
            } else {
                mLockWidget.showView();
                mRightButtonWidget.showView();
                pingFenWidget.showView();
                player_left_button.showView();
            }
        }
    }

    public void onEventMainThread(PlayerWidgetControlEvent event) {
        // Only type 1 has an effect; it toggles the overlay the same way a tap does.
        if (event.type == 1) {
            tiggerTopBootom();
        }
    }

}
