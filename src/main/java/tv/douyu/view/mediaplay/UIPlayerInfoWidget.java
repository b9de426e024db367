/*
 * Runs the landscape player overlay. It inflates a layout of child widgets (top bar, bottom input
 * bar, lock, right panel, right buttons, follow, rating icon, gift panel, bet window, chest) and
 * keeps their visibility in step. Clicks and animation events from the children all arrive through
 * one shared MYEventListener, which either handles them here or passes them to the outer
 * UIInfoListener. A Handler drives the timed auto-hide, and the otherShow flag records that a
 * right-side view is open, so the next toggle closes that view instead of flipping the bars. State
 * also comes in from LiveEventBus channels, from greenrobot EventBus while the view is attached,
 * and from the hosting activity's lifecycle.
 */
package tv.douyu.view.mediaplay;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseModelImpl;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent;
import com.tencent.tv.qie.danmuku.event.SoftInputStatusEvent;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.douyu.base.event.PlayerEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.Config;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.features.report.ReportActivity;
import tv.douyu.guess.mvc.customview.BetWindow;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.HeavyBetBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.portraitlive.bean.CustomGiftBean;
import tv.douyu.portraitlive.customview.ChestView;
import tv.douyu.portraitlive.customview.GiftView;
import tv.douyu.roompart.card_collection.CollectionViewModel;
import tv.douyu.roompart.raffle.RafViewModel;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.eventbus.GuessAnchorEvent;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;
import tv.douyu.view.more.MoreView;
import tv.douyu.view.view.PlayerVideoAutoResolution;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * The context must be a FragmentActivity, because initView casts it to Activity, LifecycleOwner
 * and FragmentActivity. The activity field stays null until initActivity is called, and the lock,
 * gift and follow paths use it directly.
 */
public class UIPlayerInfoWidget extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "ZC_UIPlayerInfoWidget";
    /**
     * Negative what codes keep these timer messages apart from the positive event codes (such as
     * 101) that MYEventListener reposts to the same Handler. Those positive codes fall through to
     * infoListener instead.
     */
    private static final int MSG_HIDE_LOCK = -100;
    private static final int MSG_HIDE_INFO = -102;
    private static final long LOCK_HIDE_DELAY_MS = 3000;// 3s
    /**
     * The normal auto-hide delay, scheduled by sendHideInfoWidget after the bars are shown
     * instantly or when an unhandled child event arrives.
     */
    public static final long TYPE_EVENT_HIDE_INFO_DELAYED = 5000;// 5秒
    private static final long SHORT_HIDE_DELAY_MS = 1000;// 1s
    /**
     * Position codes compared with msg1 in animation events. Of these, only TYPE_TOP is checked
     * here, in dispatchAnimationEvent.
     */
    public static int TYPE_TOP = 1;
    public static int TYPE_BOTTOM = 2;
    public static int TYPE_LEFT = 3;
    public UIPlayerBottomWidget mBottomWidget;
    public UIPlayerGiftWidget mGiftWidget;
    public UIPlayerTopWidget mTopWidget;
    public UIPlayerLockWidget mLockWidget;
    public UIPlayerRightWidget mRightWidget;
    public UIPlayerRightButtonWidget mRightButtonWidget;
    public BetWindow mBetWindow;
    private Context context;
    private PlayerActivity activity;
    public GiftView mGiftView;
    private FrameLayout collectionContentHolder;

    /**
     * 关注控件
     */
    private UIPlayerFollowWidget followWidget;

    private UIPlayerPingFenIconWidget pingFenIconWidget;

    public FrameLayout mRafHolder;
    public FrameLayout mHChestHolder;

    public LinearLayout mHolderParentLayout;
    public ChestView mChestView;
    private UIInfoListener infoListener;
    /**
     * Handler bound to the Looper of the thread that builds the view, which is the main thread for
     * a view, so the delayed hides run on the UI thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A pending auto-hide does nothing while the gift panel is open, so the timer cannot
            // close the panel. Otherwise it goes through the normal toggle, which hides bars that
            // are showing.
            if (msg.what == MSG_HIDE_INFO) {
                if (mGiftWidget.getVisibility() != VISIBLE) {
                    tiggerTopBootom();
                }
            } else if (msg.what == MSG_HIDE_LOCK) {
                mLockWidget.hideView();
            } else {
                // Any other what code, such as the 101 event reposted 500 ms later, reaches the
                // outer listener with its original obj and args.
                if (infoListener != null) {
                    infoListener.onEvent(msg.what, msg.obj, msg.arg1, msg.arg2);
                }

            }
        }
    };
    private long lastEventTime;
    /**
     * True while a right-side view (settings, more, rating, line list, throw screen, guess, goods,
     * recommendation, scheme fragment) is open. tiggerTopBootom then calls hideOtherView instead
     * of toggling the bars.
     */
    private boolean otherShow;
    private String roomId;
    private ToastUtils toastUtils;
    private Config config;
    /**
     * Read and reset only in dispatchAnimationEvent. When it is non-zero, the next top-bar
     * show-end event schedules the hide after followRemindDelay instead of 5 s, and the count is
     * set back to 0.
     */
    private int followRemindCount = 0;    // 关注提醒toast 显示次数
    private long followRemindDelay;
    //刘海屏适配
    private boolean notchScreen;

    /**
     * Each constructor stores the context before initView, because initView reads it for Config,
     * inflation and the lifecycle casts.
     */
    public UIPlayerInfoWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Fed by the PLAYER_ROOM_ID channel. Pushes the id into the right panel and the right-button
     * widget, including its egg view, and keeps it here for the report intent and the guess-list
     * fragment.
     */
    private void setRoomId(String roomId) {
        this.roomId = roomId;
        mRightWidget.setRoomId(roomId);
        mRightButtonWidget.mImageGetEgg.setRoom_id(roomId);
        mRightButtonWidget.setRoomID(roomId);
    }


    private void ignoreVisibility(boolean visi) {

    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        Activity activity = (Activity) getContext();
        // The input method needs the window token of a focused, attached view, so nothing happens
        // when no view has focus. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Both flags are updated from LiveEventBus in initView. While either is true,
     * showTopBottomViews leaves the follow widget as it is.
     */
    private boolean nbpkRoomType = false;
    private boolean anchorPkStatus = false;

    /**
     * Registers lifecycle-bound LiveEventBus observers, inflates the layout and wires every child
     * to one listener. The observers stop with the hosting activity, so nothing is unregistered
     * here.
     */
    public void initView() {
        LiveEventBus
                .get("PLAYER_ROOM_ID", String.class)
                .observe((LifecycleOwner) getContext(), this::setRoomId);
        //礼物面板横竖屏切换时，面板状态
        LiveEventBus
                .get("event_show_gift_widget_landscape")
                .observe((LifecycleOwner) getContext(), o -> {
                    // Reopens the gift panel after an orientation switch only if it is not already
                    // visible, so showGiftWidget's login and owner checks do not run against an
                    // open panel.
                    if (mGiftWidget.getVisibility() != View.VISIBLE) {
                        showGiftWidget();
                    }
                });
        //判断是否是刘海屏
        notchScreen = ImmersionBar.hasNotchScreen(this);
        config = Config.getInstance(context);
        // Every findViewById below depends on this layout already being inflated into this view.
        LayoutInflater.from(context).inflate(R.layout.view_player_info_widget, this);
        mTopWidget = findViewById(R.id.player_top_widget);
        mBottomWidget = findViewById(R.id.player_bottom_widget);
        mLockWidget = findViewById(R.id.player_lock_widget);
        mChestView = findViewById(R.id.view_chest);
        mRightWidget = findViewById(R.id.player_right_widget);
        mRightButtonWidget = findViewById(R.id.player_right_button);
        followWidget = findViewById(R.id.player_follow_widget);
        mBetWindow = findViewById(R.id.bet_window);
        mGiftView = findViewById(R.id.view_landscape_gift);
        collectionContentHolder = findViewById(R.id.mCollectionContent);
        mGiftWidget = findViewById(R.id.gift_layout);
        pingFenIconWidget = findViewById(R.id.player_pingfen_widget);
        // One listener instance is shared by all child widgets, so their clicks and animation
        // events funnel into MYEventListener.onEvent.
        MYEventListener eventListener = new MYEventListener();
        mRightWidget.setListener(eventListener);
        mBottomWidget.setListener(eventListener);
        mLockWidget.setListener(eventListener);
        mRightButtonWidget.setListener(eventListener);
        mTopWidget.setListener(eventListener);
        pingFenIconWidget.setListener(eventListener);
        pingFenIconWidget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rating view only when it is not already open. With AUTO_SHOW_PINGFEN
                // the bars are hidden instantly; otherwise they are toggled. otherShow is then set
                // so the next tap closes the rating view.
                if (!mRightWidget.isPingFenShow()) {
                    if (PlayerEvent.AUTO_SHOW_PINGFEN) {
                        showTopBootomNoAnim(false);
                    } else {
                        tiggerTopBootom();
                    }
                    otherShow = true;
                    mRightWidget.showPingFenView();
                }
            }
        });
        toastUtils = ToastUtils.getInstance();

        // Keeps the chest view's visibility and the egg button's chest flag in step with the
        // reported status.
        mChestView.setChestStatusChangeListener(new ChestView.OnChestStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean eggOn) {
                if (eggOn) {
                    mChestView.setVisibility(VISIBLE);
                    mRightButtonWidget.mImageGetEgg.setChestShow(true);
                } else {
                    mChestView.setVisibility(GONE);
                    mRightButtonWidget.mImageGetEgg.setChestShow(false);
                }

            }
        });
        Log.i("gift_info", "initView");
        mRightWidget.setMoreAction(new MoreView.Action() {
            @Override
            public void onReportClick() {
                // Logged-in users open the report screen for the current room. Otherwise login is
                // opened with the room id and the target screen name as extras, so the report can
                // continue after login.
                if (UserInfoManger.getInstance().hasLogin()) {
                    Intent intent = new Intent(getContext(), ReportActivity.class);
                    intent.putExtra("room_id", roomId);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mRoomId", roomId);
                    intent.putExtra("mFromActivityName", "ReportActivity");
                    LoginActivity.jump("举报", intent);
                }
                MobclickAgent.onEvent(getContext(), "video_click_report_btn", getContext().getString(R.string.cross_screen));
            }

            @Override
            public void onShareClick() {
                // This callback opens the settings view, not a share sheet. It only acts once
                // initActivity has set activity; the analytics event fires either way.
                if (activity != null) {
                    showTopBootomNoAnim(false);
                    mRightWidget.showSettingsView();
                    otherShow = true;
                }
                MobclickAgent.onEvent(context, "player_click_setting_danmaku_menu");
            }
        });

        // Only for logged-out users: the top widget's notice is shown, and showFirst comes from
        // the stored share-notice flag.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            if (MmkvManager.Companion.getInstance().getShareNotice()) {
                showNotice(true);
            } else {
                showNotice(false);
            }
        }
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class)
                .observe((LifecycleOwner) getContext(), roomBeanQieResult -> {
                    roomBean = (RoomBean) roomBeanQieResult.getData();
                });

        PlayerActivityControl.observe((LifecycleOwner) context, 5, playerActivityControl -> {
            // Control code 5: a data[0] of 0 cancels the pending hide and hides the whole overlay.
            // Any other value shows it and instantly shows the bars, which in landscape also
            // schedules the 5 s hide.
            if (((Integer) playerActivityControl.data[0]) == 0) {
                messageHandler.removeMessages(MSG_HIDE_INFO);
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                showTopBootomNoAnim(true);
            }
        });

        // Control code 23 only toggles the bars, with the same priority rules as a tap.
        PlayerActivityControl.observe((LifecycleOwner) context, 23, playerActivityControl -> tiggerTopBootom());

        LiveEventBus.get("PLAYER_RTMP", Rtmp.class).observe(((FragmentActivity) context), rtmp -> {
            // A new stream address updates the top widget's line display and closes any open
            // right-side view. The line name is set only when the value is non-null.
            mTopWidget.mRtmp = rtmp;
            mTopWidget.updateLineView();
            //关闭右侧其它信息浮层
            hideOtherView();

            if (rtmp != null) {
                mTopWidget.setLineName(mTopWidget.hasBitRate());
            }
        });

        ((FragmentActivity) getContext()).getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // On each resume the bars are shown instantly, in landscape only, and the 5 s hide
                // is scheduled.
                showTopBootomNoAnim(true);
            }
        });

        LiveEventBus
                .get("event_nbpk_room_type", Boolean.class)
                .observe(((FragmentActivity) context), flag -> {
                    // A null value leaves the previous flag unchanged.
                    if (flag != null) nbpkRoomType = flag;
                });
        LiveEventBus
                .get("event_anchor_pk_status_change", Boolean.class)
                .observe(((FragmentActivity) context), roomPK -> anchorPkStatus = roomPK);
    }

    public void showThrowTv(String str, String type) {
        // Same pattern as showMoreView: the bars are hidden instantly, the throw-screen view opens
        // and otherShow is set. Before initActivity nothing happens.
        if (activity != null) {
            showTopBootomNoAnim(false);
            mRightWidget.showThrowScreen(str, type);
            otherShow = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the onEventMainThread handlers receive events only
        // while this view is in a window. The unregister on detach pairs with this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * To be called by the player activity after construction. It sets activity and hands the
     * landscape raffle and card-collection holders to activity-scoped view models, so those
     * features can place their content inside this overlay.
     */
    public void initActivity(PlayerActivity activity) {
        this.activity = activity;
        mRafHolder = findViewById(R.id.raf_h_holder);
        mHChestHolder = findViewById(R.id.mGiftBox);
        mHolderParentLayout = findViewById(R.id.landscape_holder_layout);
        ViewModelProviders.of(this.activity).get(RafViewModel.class).setHPlaceHolder(mRafHolder);
        ViewModelProviders.of(this.activity).get(CollectionViewModel.class).setHorHolder(collectionContentHolder);
    }

    public void setListener(UIInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void onEventMainThread(GuessAnchorEvent event) {
        Log.i("guess_info", "ChatFragment:收到乐答变动信息::::::::::::::::横屏");
        // Shows the bet window only for type 1 and only when the right panel is hidden, the push
        // status in Config is on, the screen is landscape and the window is not already showing.
        if (event.getType() == 1) {//有活动
            if (mRightWidget.hasHide() && config.getGLPushStatus() == true && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mBetWindow.getVisibility() != VISIBLE) {
                mBetWindow.setGuessInfoBean(event.getBean());
                mBetWindow.setMode(152);
                mBetWindow.show();
            }
        }
    }

    public void onEventMainThread(HeavyBetBean event) {
        // Same gate as the guess event, without a type check. It loads the big-bet data into the
        // bet window instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mBetWindow.getVisibility() != VISIBLE && mRightWidget.hasHide() && config.getGLPushStatus() == true) {
            mBetWindow.setBigBetInfoBean(event);
            mBetWindow.setMode(152);
            mBetWindow.show();
        }
    }

    public void showMoreView(boolean isLandscape) {
        if (activity != null) {
            showTopBootomNoAnim(false);
            mRightWidget.showMoreView(isLandscape);
            otherShow = true;
        }
    }

    public void onEventMainThread(GiftNewBroadEvent event) {
        GiftNewBroadcastBean bean1 = null;
        GiftBean bean2 = null;
        CustomGiftBean customGiftBean = null;
        // Plays a landscape gift animation only when the sender is the current user or gift
        // display is on. The gift id must also map to a known gift in DanmuManager.giftMap;
        // unknown ids are dropped.
        if (event.giftNewBroadcastBean != null && (UserInfoManger.getInstance().isSameUser(event.giftNewBroadcastBean.getUid()) || DanmuControl.isGiftShowed) && PlayerActivity.mScreenOrientation == PlayerActivity.ScreenOrientation.LANDSCAPE) {
            bean1 = event.giftNewBroadcastBean;
            bean2 = DanmuManager.giftMap.get(event.giftNewBroadcastBean.getGfid());
            if (bean2 != null) {
                customGiftBean = new CustomGiftBean(bean1, bean2);
                mGiftView.showGift(customGiftBean);
            }
        }
    }

    public void onEventMainThread(SoftInputStatusEvent event) {
        // The unbraced if covers the whole if-else. In portrait nothing changes; in landscape the
        // lock, right buttons and rating icon hide while the keyboard is up and come back when it
        // closes.
        if (PlayerActivity.mScreenOrientation == PlayerActivity.ScreenOrientation.LANDSCAPE)
            if (event.show) {
                mLockWidget.hideView();
                mRightButtonWidget.hideView();
                pingFenIconWidget.hideView();
            } else {
                mLockWidget.showView();
                mRightButtonWidget.showView();
                pingFenIconWidget.showView();
            }
    }

    public void onEventMainThread(PlayerWidgetControlEvent event) {
        // Only type 1 is handled, as a toggle. Other types are ignored.
        switch (event.type) {
            case 1:
                tiggerTopBootom();
                break;
            default:
                break;
        }
    }

    public void setTopFollowStatus(boolean isFollow) {
        mTopWidget.setFollowStatus(isFollow);
    }

    /**
     * 切换头部底部显示
     */
    public void tiggerTopBootom() {
        LogUtil.i(TAG, "[showTopBootom] mOtherShow:" + otherShow);
        // Checks run in priority order. An open gift panel is closed first, and the pending hide
        // is cancelled. Otherwise show is true only when the top bar is GONE, and visible bars
        // stay as they are while viewStateKept is set. When locked, only the lock icon is flashed;
        // otherwise an open side view is closed, and only if none is open do the bars flip.
        // Example: bars hidden, unlocked, no side view gives show = true, then
        // showTopBottomViews(true).
        if (mGiftWidget.getVisibility() == View.VISIBLE) {
            messageHandler.removeMessages(MSG_HIDE_INFO);
            mGiftWidget.hideView();
        } else {
            boolean show = false;
            //之前是GONE 就是 true，显示
            if (mTopWidget.getVisibility() == GONE) {
                show = true;// 是否显示
            }
            //已显示且需要保持状态时不处理
            if (!show && viewStateKept) {
                return;
            }
            if (mLockWidget.isLock()) {
                resetLockHideTimer();
            } else {
                if (otherShow) {
                    hideOtherView();
                } else {
                    showTopBottomViews(show);//显示隐藏相反的状态
                }
            }
        }
    }

    private void resetLockHideTimer() {
        // A tap while locked shows the lock icon if it is hidden and restarts its 3 s hide. The
        // info hide is also cancelled so it cannot toggle the bars while locked.
        if (mLockWidget.hasHide()) {
            mLockWidget.showView();
        }
        messageHandler.removeMessages(MSG_HIDE_INFO);
        messageHandler.removeMessages(MSG_HIDE_LOCK);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, LOCK_HIDE_DELAY_MS);
    }

    public void showNotice(boolean showFirst) {
        mTopWidget.showNotice(showFirst);
    }

    /**
     * 通过动画隐藏和显示头部底部
     */
    private void showTopBottomViews(boolean show) {
        // Cancels the pending hide but does not schedule a new one. On this path the hide is
        // rescheduled in dispatchAnimationEvent, on an end event above 6000 with msg1 TYPE_TOP and
        // msg2 1. The follow widget takes the opposite of show unless a PK mode flag is set.
        LogUtil.i(TAG, "[showTopBootom] show:" + show);
        messageHandler.removeMessages(MSG_HIDE_INFO);
        setSystemUI(show);
        mTopWidget.showView(show);
        //底部输入框
        mBottomWidget.showView(show);
        //未锁就显示锁图标
        if (!mLockWidget.isLock()) {
            // A locked lock icon is left alone, so its own 3 s timer controls it.
            mLockWidget.showView(show);
        }
        mRightButtonWidget.showView(show);
        pingFenIconWidget.showView(show);

        //pk和nbpk时，都不需要显示

        if(!nbpkRoomType && !anchorPkStatus)  followWidget.showView(!show);
        // mHolderParentLayout is null until initActivity, so the landscape holders follow the bars
        // only after that call.
        if (null != mHolderParentLayout) {
            if (show) {
                mHolderParentLayout.setVisibility(View.VISIBLE);
            } else {
                mHolderParentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据控件显示状态，设置系统状态栏的显示或隐藏
     */
    private void setSystemUI(boolean show) {
        // Showing the overlay shows the system bars in full-screen mode; hiding it hides them. On
        // Android P and later with a notch, both branches set the cutout mode to NEVER, so content
        // stays out of the cutout area.
        if (show) {
            ImmersionBar.with((Activity) context)
                    .fullScreen(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && notchScreen) {
                WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                ((Activity) getContext()).getWindow().setAttributes(lp);
            }
        } else {
            ImmersionBar.with((Activity) context)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && notchScreen) {
                WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                ((Activity) getContext()).getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        LogUtil.i(TAG, "[cancelAnimation]");
        // Also cancels the pending auto-hide. A locked lock widget keeps its animation.
        messageHandler.removeMessages(MSG_HIDE_INFO);
        mTopWidget.cancelAnimation();
        mBottomWidget.cancelAnimation();
        if (!mLockWidget.isLock()) {
            mLockWidget.cancelAnimation();
        }
    }

    /**
     * 延时隐藏控件
     */
    public void sendHideInfoWidget() {
        // Removing first keeps at most one pending hide, so each call restarts the 5 s countdown
        // instead of stacking timers.
        messageHandler.removeMessages(MSG_HIDE_INFO);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_INFO, TYPE_EVENT_HIDE_INFO_DELAYED);
    }


    public void sendHideInfoWidgetForShort() {
        // Same restart rule, with a 1 s delay.
        messageHandler.removeMessages(MSG_HIDE_INFO);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_INFO, SHORT_HIDE_DELAY_MS);
    }


    /**
     * 无动画，横屏时显示或隐藏控件
     */
    public void showTopBootomNoAnim(boolean show) {
        // Only acts in landscape; in portrait neither views nor timers change. Showing schedules
        // the 5 s hide, and hiding leaves nothing pending. Unlike showTopBootomNoAnim's animated
        // counterpart, it does not touch the follow widget or the holder layout.
        if (PlayerActivityControl.isLandscape(getContext())) {
            messageHandler.removeMessages(MSG_HIDE_INFO);
            setSystemUI(show);
            showTopNoAnim(show);
            showBootomNoAnim(show);
            showLockNoAnim(show);
            showRightBtnNoAnim(show);
            showPingFenNoAnim(show);
            if (show) {
                sendHideInfoWidget();
            }
        }
    }

    /**
     * 无动画，底部控件除外
     **/
    public void showTopBootomNoAnimExceptBottom(boolean show) {
        // Same as showTopBootomNoAnim but leaves the bottom bar alone. The danmu_et event uses it,
        // so the input bar stays while everything else hides.
        if (PlayerActivityControl.isLandscape(getContext())) {
            messageHandler.removeMessages(MSG_HIDE_INFO);
            setSystemUI(show);
            showTopNoAnim(show);
            showLockNoAnim(show);
            showRightBtnNoAnim(show);
            showPingFenNoAnim(show);
            if (show) {
                sendHideInfoWidget();
            }
        }
    }

    public void sendHideInfoWidgetForFollowRemindToast() {
        // Same restart rule as sendHideInfoWidget, using followRemindDelay as the delay.
        messageHandler.removeMessages(MSG_HIDE_INFO);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_INFO, followRemindDelay);
    }

    public void showTopNoAnim(boolean show) {
        // The top widget has its own no-animation switch, while the other parts below are switched
        // by setting visibility directly.
        mTopWidget.showNoAnim(show);
    }

    public void showBootomNoAnim(boolean show) {
        if (show) {
            mBottomWidget.setVisibility(View.VISIBLE);
        } else {
            mBottomWidget.setVisibility(View.GONE);
        }
    }

    public void showLockNoAnim(boolean show) {
        if (show) {
            mLockWidget.setVisibility(View.VISIBLE);
        } else {
            mLockWidget.setVisibility(View.GONE);
        }
    }

    public void showRightBtnNoAnim(boolean show) {
        if (show) {
            mRightButtonWidget.setVisibility(View.VISIBLE);
        } else {
            mRightButtonWidget.setVisibility(View.GONE);
        }
    }

    public void showPingFenNoAnim(boolean show) {
        // The rating icon becomes visible only if its own showShow flag allows it, so showing the
        // overlay does not reveal a disabled icon.
        if (show && pingFenIconWidget.showShow) {
            pingFenIconWidget.setVisibility(View.VISIBLE);
        } else {
            pingFenIconWidget.setVisibility(View.GONE);
        }
    }

    /**
     * When true, tiggerTopBootom keeps already-visible bars instead of hiding them.
     */
    private boolean viewStateKept;

    public void keepViewState(boolean isShowChat) {
        // Cancels any pending auto-hide first, whether the state is being kept or released.
        clearHideViewMsg();
        viewStateKept = isShowChat;
    }

    public void clearHideViewMsg() {
        messageHandler.removeMessages(MSG_HIDE_INFO);
    }

    public void clearText() {
        mBottomWidget.clearText();
    }

    public boolean isLock() {
        return mLockWidget.isLock();
    }

    public boolean hasOtherShow() {
        return otherShow;
    }


    public void updateChangeLine() {
        // Hides the bars instantly, then opens the line list with the top widget's bitrate flag
        // and current stream. Unlike showMoreView, it has no activity check.
        showTopBootomNoAnim(false);
        mRightWidget.showLineChangeView(mTopWidget.hasBitRate(), mTopWidget.mRtmp);
        otherShow = true;
    }

    private void dispatchAnimationEvent(int event, Object obj, int msg1, int msg2) {
        //发送事件，长时间没有事件产生的时候隐藏控件
        if (event > 6000 && msg2 == 1 && msg1 == TYPE_TOP) {
            if (followRemindCount == 0) {
                sendHideInfoWidget();
            } else {
                sendHideInfoWidgetForFollowRemindToast();
                followRemindCount = 0;
            }
        }
        //向上传递
        if (infoListener != null) {
            //大的动画开始
            if (event < 6000 && event > 5000) {
                infoListener.onAnimationStart(msg1, msg2 == 1);
            } else if (event > 6000) {//动画结束
                infoListener.onAnimationEnd(msg1, msg2 == 1);
            }
        }
    }

    /**
     * 隐藏右侧其它视图
     */
    public void hideOtherView() {
        // Called when the stream changes, when a toggle finds a side view open and before the
        // delayed 101 event.
        mRightWidget.hideView();
        otherShow = false;
    }

    private RoomBean roomBean;


    /**
     * 显示礼物面板
     */
    private void showGiftWidget() {
        // Logged-out users are sent to login, only while the activity is not finishing, and
        // nothing else happens. The room owner gets a toast. Otherwise the bars, lock, right
        // buttons and rating icon are hidden directly and the panel is shown; tiggerTopBootom
        // closes it first on the next tap. Needs activity from initActivity.
        if (!UserInfoManger.getInstance().hasLogin()) {
            if (context != null && !((Activity) context).isFinishing()) {
                LoginActivity.jump("送礼物");
            }
            return;
        }

        if (activity.isOwnerRoom()) {
            toastUtils.toast("不能给自己赠送礼物");
        } else {
            mBottomWidget.setVisibility(GONE);
            mTopWidget.setVisibility(GONE);
            mLockWidget.setVisibility(GONE);
            mGiftWidget.showView();
            mRightButtonWidget.setVisibility(GONE);
            pingFenIconWidget.setVisibility(GONE);
        }

    }

    public void hideTopBottomWidget() {
        // Hides with animation only when the top bar is visible, so an already hidden overlay is
        // not hidden again and its timer is not cancelled.
        if (mTopWidget.getVisibility() == VISIBLE) {
            showTopBottomViews(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the pay center with the gift-giving entrance source as an extra.
        PayCenterActivity.Companion.jump
                (
                        null,
                        new Intent()
                                .putExtra
                                        (
                                                "entranceSource", "礼物赠送"
                                        )
                );
    }

    /**
     * Outer callback. onEvent receives the events this widget does not handle and the delayed
     * Handler messages; the animation callbacks receive msg1 as gravity and msg2 == 1 as
     * bigAnchor.
     */
    public interface UIInfoListener {

        void onEvent(int event, Object obj, int msg1, int msg2);

        void onAnimationStart(int gravity, boolean bigAnchor);

        void onAnimationEnd(int gravity, boolean bigAnchor);
    }

    /**
     * Inner, non-static class, so it reads and changes the enclosing widget's fields and timers
     * directly.
     */
    public class MYEventListener implements UIEventListener {

        @Override
        public void onEvent(int event, Object obj, int msg1, int msg2) {
            lastEventTime = System.currentTimeMillis();
            LogUtil.i(TAG, "[onEvent] type:" + event + ",obj:" + obj + ",msg1:" + msg1 + ",msg2:" + msg2);
            switch (event) {
                // Closes the side view now and passes the same event to the outer listener 500 ms
                // later through the Handler, where its positive what code falls through to
                // infoListener.
                case 101:
                    hideOtherView();
                    messageHandler.sendMessageDelayed(messageHandler.obtainMessage(event, msg1, msg2, obj), 500);
                    break;
                // These two codes only cancel the pending auto-hide.
                case 1000:
                case 6004:
                    clearHideViewMsg();
                    break;
                //动画开始、结束事件
                case 5001:
                case 5002:
                case 5003:
                case 5004:
                case 6001:
                case 6002:
                case 6003:
                case 6005:
                    dispatchAnimationEvent(event, obj, msg1, msg2);
                    // After forwarding, a msg1 of 1500 with msg2 0 also hides the bars with
                    // animation.
                    if (msg1 == 1500 && msg2 == 0) {
                        showTopBottomViews(false);
                    }
                    break;
                case R.id.player_lock_image:
                    //锁屏
                    MobclickAgent.onEvent(UIPlayerInfoWidget.this.context, "player_click_srcenn_lock_btn");
                    // The old lock-hide timer is cleared first, so it cannot hide the icon right
                    // after a lock or unlock.
                    messageHandler.removeMessages(MSG_HIDE_LOCK);
                    // msg1 为 1 时锁屏，否则开锁
                    if (msg1 == 1) {
                        // Locking turns off the landscape sensor, hides the bars and hides the
                        // lock icon after 3 s. Unlocking turns the sensor back on and shows the
                        // bars.
                        activity.setLandscapeSensor(false);
                        showTopBottomViews(false);
                        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOCK, LOCK_HIDE_DELAY_MS);
                        DanmuControl.post(8, "已锁屏");
                    } else {
                        activity.setLandscapeSensor(true);
                        showTopBottomViews(true);
                        DanmuControl.post(8, "已开锁");
                    }
                    break;
                case R.id.hot_tv:
                    //热词按钮
                    showTopBootomNoAnim(false);
                    // Hides everything, cancels the auto-hide, closes the keyboard and tints the
                    // button. The popup opens 50 ms later, after the keyboard hide request. On
                    // dismiss it toggles the bars, which shows them again, and resets the color.
                    showLockNoAnim(false);
                    mRightButtonWidget.showView(false);
                    pingFenIconWidget.showView(false);
                    messageHandler.removeMessages(MSG_HIDE_INFO);
                    mBottomWidget.hideInputMethod();
                    mBottomWidget.hotTv.setTextColor(getResources().getColor(tv.douyu.base.R.color.color_pink));
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PopupWindow popupWindow = HotWordPopWindow.getHotWordsPopWindow(context, 0);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    tiggerTopBootom();
                                    mBottomWidget.hotTv.setTextColor(getResources().getColor(R.color.white));

                                }
                            });
                            popupWindow.showAtLocation(UIPlayerInfoWidget.this, Gravity.TOP | Gravity.LEFT, 0, 0);
                        }
                    }, 50);
                    MobclickAgent.onEvent(UIPlayerInfoWidget.this.context, "player_click_hotword_button");
                    break;
                case R.id.danmu_et:
                    // While the input field is in use, everything except the bottom bar hides.
                    showTopBootomNoAnimExceptBottom(false);
                    break;
                case R.id.view_player_line:
                    //未登录时弹框去登录
                    if (!UserInfoManger.getInstance().isLogin() && PlayerVideoAutoResolution.hasChangeLoginResolution == 1) {
                        DialogUtils.getInstance().showDefinitionLoginDialog(context, 3);
                    } else {
                        updateChangeLine();
                        MobclickAgent.onEvent(SoraApplication.getInstance(),"player_click_hd_menu");
                    }
                    MobclickAgent.onEvent(UIPlayerInfoWidget.this.context, "6_living_screen_click","清晰度点击");
                    MobclickAgent.onEvent(UIPlayerInfoWidget.this.context, "6_living_landscape_click", "清晰度点击");
                    break;
                case R.id.gift_tv:
                    MobclickAgent.onEvent(getContext(), "gift_recharge_player_click");
                    showGiftWidget();
                    break;
                case R.id.iv_reco:
                    // Needs activity and its room bean. It toggles the bars, then opens
                    // recommendations for the room's category as a side view.
                    if (activity != null && activity.getRoomBean() != null) {
                        tiggerTopBootom();
                        otherShow = true;
                        mRightWidget.showRecoView(activity.getRoomBean().getCateID());
                    }
                    break;
                case com.torvevia.task.R.id.player_scheme_full_screen:
                    break;
                case com.torvevia.task.R.id.room_guess_scheme_list:
                    // obj has the form built by the list callback below, split on underscores.
                    // Example: id 12 and list key K with is_reveser true give 12_K_0, so the
                    // detail fragment gets 12, K and true.
                    tiggerTopBootom();
                    String guess = obj.toString();
                    String[] arr = guess.split("_");
                    Fragment fragment = ARouterNavigationManager.Companion.getInstance().getRoomRightSchemeDetailFragment(arr[0], arr[1],arr[2].equals("0"));
                    if(fragment!=null) {
                        ((BaseModelImpl) fragment).setOnModelEventListener(new Function1<Bundle, Unit>() {
                            @Override
                            public Unit invoke(Bundle bundle) {
                                if (bundle != null) {
                                    MYEventListener m = new MYEventListener();
                                    m.onEvent(bundle.getInt("view_id"), bundle.getString("is_public"), 0, 0);
                                }
                                return null;
                            }
                        });
                        mRightWidget.showRightWidget(fragment);
                        otherShow = true;
                    }
                    break;
                case com.torvevia.task.R.id.room_le_guess_view:
                    MobclickAgent.onEvent(context, "6_guess_landscape_click");
                    tiggerTopBootom();
                     fragment = ARouterNavigationManager.Companion.getInstance().getRoomRightSchemeListFragment(roomId, obj.toString());
                    if(fragment!=null) {
                        ((BaseModelImpl) fragment).setOnModelEventListener(new Function1<Bundle, Unit>() {
                            @Override
                            public Unit invoke(Bundle bundle) {
                                MYEventListener m = new MYEventListener();
                                m.onEvent(bundle.getInt("view_id"), bundle.getString("id")+"_"+obj+"_"+(bundle.getBoolean("is_reveser",false)?"0":"1"), 0, 0);
                                return null;
                            }
                        });
                        mRightWidget.showRightWidget(fragment);
                        otherShow = true;
                    }
                    break;
                case R.id.tv_follow_status:
                    // The follow click runs only when LoginActivity.jump returns false; otherwise
                    // the follow state is left unchanged.
                    if (activity != null && activity.getRoomBean() != null) {
                        if (!LoginActivity.jump("关注")) {
                            FollowManager.getInstance(activity, activity.getRoomBean()).followClick();
                        }
                        lastEventTime = System.currentTimeMillis();
                        LogUtil.i("v2.0-dot", FollowManager.getInstance(activity, activity.getRoomBean()).getFollowStatus() ? "cancelFollow" : "follow");
                    }
                    MobclickAgent.onEvent(context, "player_click_follow", FollowManager.getInstance(activity, activity.getRoomBean()).getFollowStatus() ? "toFollow" : "notFollow");
                    break;
                case R.id.iv_guess_manager:
                    // Toggles the bars, then opens the guess view and marks a side view as open.
                    tiggerTopBootom();
                    mRightWidget.showGuessView();
                    otherShow = true;
                    MobclickAgent.onEvent(getContext(), "player_guessing_btn_clcik");
                    break;
                case R.id.player_goods_button_widget:
                    // Same pattern, opening the goods view.
                    tiggerTopBootom();
                    mRightWidget.showGoodsView();
                    otherShow = true;
                    MobclickAgent.onEvent(getContext(), "video_room_adicon_click", "全屏");//视频-直播间-商品点击
                    break;
                default:
                    // Any event not handled above restarts the 5 s auto-hide and goes to the outer
                    // listener.
                    sendHideInfoWidget();
                    //其它事件交给外部监听处理
                    if (infoListener != null) {
                        infoListener.onEvent(event, obj, msg1, msg2);
                    }
                    break;
            }
        }
    }
}
