/*
 * Runs the full-screen live-room player. It loads a room's data through RoomViewModel and applies
 * each result to the widgets, theme, ads, battle state and analytics. From inside the room the
 * user can send gifts, danmu and payments. Work arrives through greenrobot EventBus
 * onEventMainThread handlers, LiveEventBus keys and numbered PlayerActivityControl codes, and
 * updateHandler queues reloads. roomId, cateType, roomBean and rtmpInfo are shared by all of
 * these, along with the static mScreenOrientation and BattleInfoBean.battleInfoBean. onCreate
 * binds views and registers observers, onPostCreate builds toastUtils and mDanmuManager, the first
 * onResume calls loadRoom, and releaseResources tears everything down once.
 */
package tv.douyu.view.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.evmeto.lib.xdanmuku.utils.Response;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.koushikdutta.async.future.FutureCallback;
import com.torvevia.task.TaskCenterActivity;
import com.torvevia.wxg.giftchest2018.GiftChest2018Manager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseObjectLinkInterface;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.DanmuState;
import com.tencent.tv.qie.danmuku.event.ChangeLiveRoomEvent;
import com.tencent.tv.qie.danmuku.event.ChatFragmentCompleteEvent;
import com.tencent.tv.qie.live.recorder.RoomManagerDialog;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.BattleInfoModel;
import com.tencent.tv.qie.room.RoomInfoModel;
import com.tencent.tv.qie.room.RoomViewModel;
import com.tencent.tv.qie.room.ThemeViewModel;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.pelvolix.videoplayer.media.IjkBaseMedia;

import timber.log.Timber;

import tv.douyu.base.event.RefreshUserPropertyEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.control.manager.Dot.DotManager;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.control.manager.GuessSocketManager;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.control.manager.PlayerDialogManager;
import tv.douyu.control.manager.PopupWindowManager;
import tv.douyu.control.manager.task.SuspendManager;
import tv.douyu.guess.mvc.dialog.GetGuessCoinDialog;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.GiftDanmakuManager;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.PayWindowManager;
import tv.douyu.misc.util.SensorReportUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.BattleInfoBean;
import tv.douyu.model.bean.BattleTeamInfoBean;
import tv.douyu.model.bean.Campaign;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.RoomTabBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.portraitlive.customview.GiftKeyboardView;
import tv.douyu.portraitlive.event.GiftSendEvent;
import tv.douyu.portraitlive.event.ShowOuterGiftEvent;
import tv.douyu.roompart.LiveRoomModel;
import tv.douyu.roompart.battle.BattleResultWindow;
import tv.douyu.roompart.battle.BattleWindow;
import tv.douyu.roompart.campaign.CampaignFragment;
import tv.douyu.roompart.card_collection.Collection;
import tv.douyu.roompart.card_collection.CollectionDelegate;
import tv.douyu.roompart.card_collection.CollectionViewModel;
import tv.douyu.roompart.qa.event.JoinAnswerGameEvent;
import tv.douyu.roompart.raffle.RafManager;
import tv.douyu.roompart.raffle.RafViewModel;
import tv.douyu.roompart.raffle.bean.RafUnderwayBean;
import tv.douyu.roompart.raffle.event.OnAdLoadCompleteEvent;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.FirstRechargeRewardDialog;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.SMSWindow;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.eventbus.CallPlayerActivityDestroyEvent;
import tv.douyu.view.eventbus.ChangeRoomEvent;
import tv.douyu.view.eventbus.ChatFragmentShowEvent;
import tv.douyu.view.eventbus.ChestGetBackEvent;
import tv.douyu.view.eventbus.ChestRoominEvent;
import tv.douyu.view.eventbus.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.FirstRechargeEvent;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.eventbus.GuessADEvent;
import tv.douyu.view.eventbus.PlayerSendDanmuEvent;
import tv.douyu.view.eventbus.RefreshGuessCoinEvent;
import tv.douyu.view.eventbus.RoomChangeEvent;
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent;
import tv.douyu.view.eventbus.RoomInfoLoadSuccessEvent;
import com.tencent.tv.qie.room.common.event.RoomOpenFailEvent;
import tv.douyu.view.eventbus.ShareEvent;
import tv.douyu.view.eventbus.ShowGiftPoupEvent;
import tv.douyu.view.eventbus.ShowGuessAwardDialogEvent;
import tv.douyu.view.eventbus.ShowShareEvent;
import tv.douyu.view.eventbus.SwitchPortraitEvent;
import tv.douyu.view.eventbus.SwitchToPortraitEvent;
import tv.douyu.view.eventbus.UnregisterEvent;
import tv.douyu.view.eventbus.UpdateRankListEvent;
import tv.douyu.view.fragment.RoomRelatedLiveFragment;
import com.tencent.tv.qie.room.normal.widget.PlayerScoreView;
import tv.douyu.view.mediaplay.UIMessageListWidget;
import tv.douyu.view.mediaplay.UIPlayerInfoWidget;
import tv.douyu.view.mediaplay.WindowPlayerInfoWidget;
import tv.douyu.view.model.UserDanmuCardViewModel;
import tv.douyu.view.view.RoomInfoWidget;
import tv.douyu.view.view.faceinput.ColorDanmuWidget;
import tv.douyu.view.view.faceinput.FaceEditWidget;
import tv.douyu.view.view.floatwindow.FloatVideoView;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.FengJinWidget;
import tv.douyu.view.view.player.PlayerActivityControl;
import tv.douyu.view.view.player.PlayerVideoView;
import tv.douyu.view.view.player.PlayerVideoWidget;

/**
 * The ARouter route lets other modules open this screen by the path string instead of by class, so
 * the path must stay in step with every caller that navigates to it.
 */
@Route(path = "/app/player")
public class PlayerActivity extends FragmentActivity {
    private static final String LOG_TAG = "ZC_PlayerActivity";
    private static final String KEY_CHANGE_ORIENTATION = "key_change_orientation";
    /**
     * Static, so it is shared by every instance and outlives this activity. onConfigurationChanged
     * is the only place in this file that writes it. Layout, battle windows, gift danmaku and the
     * recharge dialog all branch on it, so it must be updated before those helpers run.
     */
    public static ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT;
    /**
     * The four values are the what-codes handled by updateHandler. They only need to differ from
     * one another; MSG_REFRESH leads to MSG_RELOAD_ROOM through refreshRoom, so the two are used
     * in sequence.
     */
    public final int CHANGE_ROOM = 1362;
    private final int MSG_REFRESH = 136;
    private final int MSG_RELOAD_ROOM = 1363;//重新加载房间信息
    private final int MSG_HIDE_LOADING = 1633;
    /**
     * Filled by initConfig in onCreate. Later reads in onResume (background play) and loadRoom
     * (video line) depend on that call having run first.
     */
    public Config playerConfig;
    public UserInfoManger userInfoManger;
    public boolean isCantoGift = true;
    /**
     * Public so other code can ask for a reload. onResume reloads the room when this is true and
     * both roomId and cateType are non-null, then clears it, so one request causes at most one
     * reload.
     */
    public boolean mNeedRefresh = Boolean.FALSE;
    /**
     * The room currently shown or being loaded. loadRoom overwrites it before the request goes
     * out, so a failed load still leaves the new id here and reloads retry that id.
     */
    public String roomId;
    /**
     * Obtained in onPostCreate, so danmu sending, yuwan sending, rank queries and onLineNumber
     * depend on onPostCreate having run.
     */
    public DanmuManager mDanmuManager;
    /**
     * These fields are injected by ButterKnife.bind in onCreate. They are null before that call,
     * so nothing may touch them earlier in the lifecycle.
     */
    @BindView(R.id.danmakuLayout)
    FrameLayout mDanmakuLayout;
    @BindView(R.id.infoLayout)
    public UIPlayerInfoWidget mUIPlayerInfoWidget;
    @BindView(R.id.uplayer_surface_frame)
    PlayerVideoWidget mUPlaySurfaceFrame;
    @BindView(2131755782)
    public PlayerVideoView mVideoView;
    @BindView(com.tencent.tv.qie.nbpk.R.id.main_layout)
    public ViewGroup main_layout;
    @BindView(R.id.message_list)
    UIMessageListWidget message_list;
    @BindView(R.id.room_info_widget)
    public RoomInfoWidget mRoomInfoWidget;
    @BindView(R.id.window_info_widget)
    public WindowPlayerInfoWidget window_info_widget;
    @BindView(R.id.gift_danma)
    FrameLayout giftDanmaLayout;
    @BindView(R.id.layout_reword_cover)
    RelativeLayout rewordCover;
    @BindView(R.id.fl_nbpk_match_controller)
    FrameLayout flNBPkMatchController;
    @BindView(R.id.fl_nbpk_player_address_container)
    FrameLayout flNbpkPlayerAddressContainer;
    public List<RoomGiftMsgBean> giftList;
    /**
     * Set at the start of onCreate and read by hideLoadingLayout to report how long the first
     * video load took.
     */
    long loadStartTime = 0;
    @BindView(R.id.fl_nbpk_host_container)
    public FrameLayout flNbpkHostContainer;
    /**
     * Passed with the loading overlay in loadRoom; refreshRoom resets it before queueing a reload.
     */
    private String loadingText = "视频正在加载中...";
    private String cateType;
    private Properties properties;
    private boolean isFirstLoad;
    private boolean isDanmuSent = false;//是否发送了弹幕
    public RoomBean roomBean;
    private Rtmp rtmpInfo;
    private UserInfoManger loginUserInfo;
    private int retryTimes;
    private GetGuessCoinDialog guessCoinDialog;
    private PlayerDialogManager playerDialogManager;
    private ToastUtils toastUtils;
    /**
     * Starts true so that the first onResume loads the room, then is cleared. back() sets it again
     * when the floating window is created with result 0.
     */
    private boolean needReload = true;
    private boolean isBackPressed;
    private int retryCount;
    private boolean isInBackground = true;
    private boolean fromGuessCenter;
    //已经发送一次礼物
    private boolean hasSentGiftOnce;
    //之前的直播状态
    private LiveState liveState = LiveState.OPEN;
    private boolean hasSendStatusOk;
    private PopupWindowManager popupManager;
    /**
     * Disposed and nulled in releaseResources when it is present.
     */
    private Disposable roomInfoDisposable;
    private GiftDanmakuManager giftDanmakuManager;
    private SuspendManager suspendManager;
    private long lastPlayTime;
    private long lastResumeTime;
    private BattleWindow battleWindow;
    private LiveRoomModel liveRoomModel;
    private UserDanmuCardViewModel danmuCardViewModel;
    private boolean userInfoChanged = false;
    private GiftKeyboardView giftKeyboardView;
    private FaceEditWidget faceEditWidget;
    private SMSWindow smsWindow;
    private CollectionDelegate collectionDelegate;
    private PlayerActivity selfActivity;
    private RafManager rafManager;
    private FrameLayout frameContainer;
    /**
     * Guard for releaseResources. finishPlayer and onDestroy both call it, so without this flag
     * the wake lock release, EventBus unregister and tracking would run twice.
     */
    private boolean isDestroyed;
    private String themeVersion;
    private BaseObjectLinkInterface nbpkController;
    private boolean isPlayerSwitching = false;
    /**
     * Recorded as a side effect of getVideoUrl, from the Rtmp that was current at the time of the
     * call.
     */
    private int videoResolutionState;
    /**
     * Created during construction on the main thread, so its messages run on the main thread and
     * may touch views. releaseResources clears every queued message and callback, including the
     * delayed cover-hiding runnable.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CHANGE_ROOM://切换房间

                    // CHANGE_ROOM does nothing until a room has loaded; otherwise it re-posts the
                    // current room as a ChangeRoomEvent, which this activity also receives.
                    if (roomBean != null) {
                        EventBus.getDefault().post(new ChangeRoomEvent(roomBean.getId(), roomBean.getCateType()));
                    }
                    break;
                case MSG_REFRESH:
                    // MSG_REFRESH does not load directly; refreshRoom checks the network and then
                    // sends MSG_RELOAD_ROOM, which loads the current roomId and cateType.
                    refreshRoom();
                    break;
                case MSG_RELOAD_ROOM:
                    loadRoom(roomId, cateType);
                    break;
                case MSG_HIDE_LOADING:
                    LogUtil.d(LOG_TAG, "HIDE_LOADING_LAYOUT");
                    hideLoadingLayout();
                    break;
            }
        }
    };
    private final boolean isDanmaAllow = true;

    @Override
    @TargetApi(11)
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(LOG_TAG, "[onCreate]--->" + savedInstanceState);
        // Taken before any setup, so the reported load time includes view binding and observer
        // registration.
        loadStartTime = System.currentTimeMillis();
        this.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A non-null bundle means the activity is being rebuilt, so portrait is forced.
        // onSaveInstanceState stores portrait for the same reason.
        if (savedInstanceState != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The same object as this. Kept so listeners and managers can be handed the activity
        // directly, and it is set before super.onCreate.
        selfActivity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Tears down the floating video view that back() may have created from an earlier player,
        // before this screen takes over.
        FloatVideoView.destoryFloatView();
        // Must follow setContentView, because ButterKnife looks the bound ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        main_layout.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
        // Registers the onEventMainThread handlers below. releaseResources unregisters them, so a
        // destroyed instance stops receiving posts.
        EventBus.getDefault().register(this);
        // The room id and category are only read here; loading waits until onResume, when
        // needReload is still true.
        roomId = getIntent().getStringExtra("roomId");
        cateType = getIntent().getStringExtra("cate_type");
        themeVersion = getIntent().getStringExtra("theme_ver");
        // Must run before onResume and loadRoom, which read playerConfig. It also sets
        // userInfoManger, which isOwnerRoom needs.
        initConfig();
        // Takes the wake lock for the player at once. onResume takes it again only when background
        // play is off, and releaseResources releases it.
        suspendManager = new SuspendManager(selfActivity);
        suspendManager.getSuspendTimerInstance();
        suspendManager.acquireWakeLock();
        suspendManager.setSuspend(1);
        MobclickAgent.onEvent(SoraApplication.getInstance(), "video_open", roomId);
        loginUserInfo = UserInfoManger.getInstance();
        properties = new Properties();
        giftList = new ArrayList<>();
        giftDanmakuManager = new GiftDanmakuManager(this);
        if (hasSendStatusOk && loginUserInfo.getUserInfoElemInt("send_status") == 1) {
            hasSentGiftOnce = true;
        }
        popupManager = PopupWindowManager.getInstance();
        // The order matters: these helpers use views bound above. observeRoomInfo creates
        // roomViewModel, which loadRoom needs when onResume runs.
        initRewordCover();
        readGuessIntent();
        observeRoomInfo();
        observePlayerEvents();
        // Obtained after observeRoomInfo but before any result can arrive, because the first
        // request is sent from onResume.
        liveRoomModel = ViewModelProviders.of(selfActivity).get(LiveRoomModel.class);
        // Reads loginUserInfo, so it must follow the assignment made earlier in onCreate.
        updateShareNotice();
        LiveEventBus.get("event_refresh_egan").post(null);
    }

    private RoomViewModel roomViewModel;

    /**
     * Handles the result of every room request sent by loadRoom. Success replaces roomBean and
     * fans the new room out to themes, ads, scheme data, identity and the nbpk controller. Failure
     * shows a message and records the failing room id.
     */
    private void observeRoomInfo() {
        roomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        roomViewModel.getRoomInfoRsp().observe(this, new Observer<QieResult<RoomBean>>() {
            @Override
            public void onChanged(@Nullable QieResult<RoomBean> result) {
                // Cleared before the result is examined, so a success, a failure or empty data
                // each unblock the duplicate-load guard in loadRoom.
                isRoomLoading = false;

                if (result.getError() == 0) {
                    // On a switch from room A to room B, this ends the goToRoom tracking with A's
                    // details. Tracking for B then begins below, so each room gets one begin and
                    // one end.
                    if (roomBean != null) {
                        try {
                            String jump_ip = "jump_ip";
                            String ipStr = "未知";
                            // When the player has no remote ip yet, the tracked jump_ip falls back
                            // to the default text.
                            if (!TextUtils.isEmpty(IjkBaseMedia.rip)) {
                                ipStr = IjkBaseMedia.rip;
                            }
                            SensorsManager.trackEnd("goToRoom", new SensorsManager.SensorsHelper()
                                    .put("entranceSource", getIntent().getStringExtra("entranceSource"))
                                    .put("entrancePosition", getIntent().getIntExtra("entrancePosition", -1))
                                    .put("roomID", roomBean.getId())
                                    .put("anchorID", roomBean.getOwner_uid())
                                    .put("nickName", roomBean.getNick())
                                    .put("anchorType", roomBean.getGameName())
                                    .put(jump_ip, ipStr)
                                    .put("Content_SubType", roomBean.childName)
                                    .mProperties
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    RoomBean room = result.getData();
                    // Success with empty data returns here and leaves roomBean unchanged; the
                    // loading flag has already been cleared.
                    if (room != null) {
                        SensorsManager.trackBegin("goToRoom");
                    } else {
                        return;
                    }
                    // Resets the room info widget to its first page only when switching to a
                    // different room and the intent was opened with the player goto type from the
                    // related-live list.
                    if (roomBean != null && !TextUtils.equals(roomBean.getId(), room.getId())
                            && mRoomInfoWidget != null && getIntent() != null && getIntent().getIntExtra(
                            RoomRelatedLiveFragment.Companion.getGOTO_TYPE(), -1) == RoomRelatedLiveFragment.Companion.getTYPE_PLAYER()) {
                        mRoomInfoWidget.showFirst();
                    }
                    roomBean = room;
                    LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).post(new QieResult<>(0, null, roomBean));
                    // A room that has a theme requests it with the theme id and version. A room
                    // without one resets any theme left by the previous room and notifies
                    // listeners, so old styling does not carry over.
                    if (roomBean.themeInfo != null && roomBean.hasTheme == 1) {
                        ViewModelProviders.of(PlayerActivity.this).get(ThemeViewModel.class)
                                .getRoomTheme(roomId, roomBean.themeInfo.themeId, roomBean.themeInfo.version);
                    } else {
                        if (RoomThemeManager.currentTheme != null) {
                            RoomThemeManager.getInstance().changeTheme(null, PlayerActivity.this);
                            LiveEventBus.get("EVENT_THEME_CHANGE").post(null);
                        }
                    }
                    liveState = LiveState.OPEN;
                    EventBus.getDefault().post(new RoomInfoLoadSuccessEvent(room));
                    liveRoomModel.setRoomBean(room);
                    // Scheme data goes to the provider behind the /leguess/room_scheme route under
                    // code 0, with this activity as context.
                    if (room.scheme_info != null) {
                        ((BaseObjectProvider) ARouter.getInstance().build("/leguess/room_scheme").navigation())
                                .setData(0, PlayerActivity.this, room.scheme_info);
                    }
                    // The whole ad block goes to LiveEventBus listeners; only the guess ad is also
                    // re-posted on greenrobot EventBus.
                    if (room.adInfo != null) {
                        LiveEventBus.get("event_ad").post(room.adInfo);
                        if (room.adInfo.guessAd != null) {
                            EventBus.getDefault().post(new GuessADEvent(room.adInfo.guessAd));
                        }
                    }
                    // Runs after roomBean is replaced, since these calls read the new room, and
                    // the nbpk controller is created on the first success only.
                    updateRoomInfoData(roomBean);
                    initUserIdentity(roomId);
                    initNbpkController("", roomBean);
                } else {
                    int error = result.getError();
                    String msg = result.getMsg();
                    // Listeners on PLAYER_ROOMBEAN get the error code and message with null data,
                    // so they can tell failure from success.
                    LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).post(new QieResult<>(error, msg, null));
                    refreshBattleInfo();
                    EventBus.getDefault().post(new RoomOpenFailEvent());
                    LogUtil.d(LOG_TAG, "errorCode:" + error + ",msg:" + msg);
                    String str = "打开房间失败";
                    // The integer code is turned into a string for the switch. For example, 101
                    // gives the room-not-found text, 1003 the server-communication text, 102 the
                    // not-activated text, and any other code the generic open-failed text.
                    switch (error + "") {
                        case "1003":
                            str = "与服务器通讯失败";
                            break;
                        case "101":
                            str = "房间信息未找到";
                            break;
                        case "102":
                            str = "房间未被激活";
                            break;
                    }
                    // toastUtils exists here because results only come after loadRoom in onResume,
                    // and onPostCreate, which creates it, runs before onResume.
                    toastUtils.toast(str);
                    PlayerActivityControl.post(16, true, str);
                    // The id of the room that failed to open is kept in the player preferences
                    // under error_roomId.
                    SharedPreferences sharedPreferences = getSharedPreferences("player", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("error_roomId", roomId).apply();
                }
            }
        });
    }

    /**
     * Subscriptions are bound to this activity's lifecycle, so they stop when it is destroyed.
     * Each numbered PlayerActivityControl code maps to one action: 0 back, 1 pay window, 2 finish,
     * 3 portrait, 4 landscape sensor, 6 reload.
     */
    private void observePlayerEvents() {
        LiveEventBus.get("event_pay_login").observe(PlayerActivity.this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // Waits 500 ms and then finishes the player. PayCancelRun holds only a weak
                // reference, so the pending runnable does not keep a destroyed activity alive.
                Handler handler = new Handler();
                handler.postDelayed(new PayCancelRun(PlayerActivity.this), 500);
            }
        });
        LiveEventBus.get("PLAYER_RTMP", Rtmp.class).observe(this, new Observer<Rtmp>() {
            @Override
            public void onChanged(@Nullable Rtmp rtmp) {
                // Cached for getVideoUrl, hasBitRate, rtmp and back(); it is null until the first
                // stream info is posted.
                rtmpInfo = rtmp;
            }
        });
        PlayerActivityControl.observe(this, 0, control -> PlayerActivity.this.onBackPressed());
        PlayerActivityControl.observe(this, 1, control -> showPayWindow((String) control.data[0]));
        PlayerActivityControl.observe(this, 2, control -> finishPlayer());
        PlayerActivityControl.observe(this, 3, control -> {
            // Each switch only acts when the orientation differs, so a repeated code 3 or 4 does
            // nothing.
            if (PlayerActivityControl.isLandscape(getBaseContext())) setScreenPortrait();
        });
        PlayerActivityControl.observe(this, 4, control -> {
            if (!PlayerActivityControl.isLandscape(getBaseContext())) enableLandscapeSensor();
        });
        PlayerActivityControl.observe(this, 6, control -> {
            // With no id, or an empty one, the current room is reloaded. Otherwise the given room
            // is loaded. Either way the category is reset to empty.
            if (control.data == null || control.data.length == 0 || TextUtils.isEmpty((CharSequence) control.data[0])) {
                loadRoom(roomId, "");
            } else {
                loadRoom((String) control.data[0], "");
            }
        });
        LiveEventBus.get("event_user_login").observe(PlayerActivity.this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // A login reloads the current room so that user-specific room data is fetched
                // again.
                loadRoom(roomId, cateType);
            }
        });
        LiveEventBus.get("event_battle_info", BattleInfoBean.class).observe(PlayerActivity.this, new Observer<BattleInfoBean>() {
            @Override
            public void onChanged(@Nullable BattleInfoBean battleInfoBean) {
                if (battleInfoBean == null) {
                    return;
                }
                // Type 0 ends a battle: gifts are refreshed, the result window shows only for the
                // cached game, and the user's team choice and the cache are dropped. Type 1 starts
                // a battle, caches it and offers team choice to a logged-in user who has none.
                // Type 2 updates scores.
                if (battleInfoBean.getType() == 0) {
                    refreshGiftList();
                    if ((BattleInfoBean.battleInfoBean != null) && (TextUtils.equals(battleInfoBean.getGame_id(), BattleInfoBean.battleInfoBean.getGame_id()))) {
                        showBattleResult(battleInfoBean);
                    }
                    if (Constants.SUPPORT_TEAM.containsKey(battleInfoBean.getGame_id())) {
                        Constants.SUPPORT_TEAM.remove(battleInfoBean.getGame_id());
                        BattleInfoBean.battleInfoBean = null;
                    }
                } else if (battleInfoBean.getType() == 1) {
                    BattleInfoBean.battleInfoBean = battleInfoBean;
                    refreshGiftList();
                    if ((!Constants.SUPPORT_TEAM.containsKey(battleInfoBean.getGame_id()))
                            && UserInfoManger.getInstance().hasLogin()) {
                        BattleInfoBean.battleInfoBean = battleInfoBean;
                        showBattleWindow(battleInfoBean);
                    }
                } else if (battleInfoBean.getType() == 2) {
                    // If the update is for the cached game, battle info is fetched again in full.
                    // Otherwise only each cached team's team_cvalue is overwritten from the
                    // incoming bean.
                    if ((BattleInfoBean.battleInfoBean != null) && (TextUtils.equals(BattleInfoBean.battleInfoBean.getGame_id(), battleInfoBean.getGame_id()))) {
                        refreshBattleInfo();
                    } else if (BattleInfoBean.battleInfoBean != null) {
                        BattleTeamInfoBean teama = BattleInfoBean.battleInfoBean.getTeama();
                        if (teama != null) {
                            teama.setTeam_cvalue(battleInfoBean.getTeama().getTeam_cvalue());
                        }
                        BattleTeamInfoBean teamb = BattleInfoBean.battleInfoBean.getTeamb();
                        if (teamb != null) {
                            teamb.setTeam_cvalue(battleInfoBean.getTeamb().getTeam_cvalue());
                        }
                    }
                }
            }
        });
        LiveEventBus.get("event_update_user_info").observe(PlayerActivity.this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // Flags onResume to reopen the battle window, because the user may now be able to
                // pick a team.
                userInfoChanged = true;
                updateShareNotice();
                // If the guess-coin reward has already been claimed, an open claim dialog is
                // closed with a notice.
                if (UserInfoManger.getInstance().getUserInfoElemBoolean("judge_guess")
                        && guessCoinDialog != null && guessCoinDialog.isShowing()) {
                    guessCoinDialog.dismiss();
                    toastUtils.toast("您已经领取过乐币");
                }
                // Updates the balances shown in the gift widget and re-posts them to greenrobot
                // subscribers. Unlike the egan channel below, this also asks guess-coin views to
                // refresh.
                if (mUIPlayerInfoWidget != null) {
                    mUIPlayerInfoWidget.mGiftWidget.setGooseEggAndGooseLiver(
                            UserInfoManger.getInstance().getYuChiCountStr(),
                            UserInfoManger.getInstance().getYuwanCountStr(),
                            UserInfoManger.getInstance().getGuessCoinCountStr());

                    EventBus.getDefault().post(new RefreshUserPropertyEvent(
                            UserInfoManger.getInstance().getYuChiCountStr(),
                            UserInfoManger.getInstance().getYuwanCountStr()));
                    EventBus.getDefault().post(new RefreshGuessCoinEvent());
                }
            }
        });
        LiveEventBus.get("event_update_egan_info").observe(PlayerActivity.this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // Same balance refresh as the user-info handler, without the share notice, the
                // battle flag or the guess-coin event.
                if (UserInfoManger.getInstance().getUserInfoElemBoolean("judge_guess")
                        && guessCoinDialog != null && guessCoinDialog.isShowing()) {
                    guessCoinDialog.dismiss();
                    toastUtils.toast("您已经领取过乐币");
                }
                if (mUIPlayerInfoWidget != null) {
                    mUIPlayerInfoWidget.mGiftWidget.setGooseEggAndGooseLiver(
                            UserInfoManger.getInstance().getYuChiCountStr(),
                            UserInfoManger.getInstance().getYuwanCountStr(),
                            UserInfoManger.getInstance().getGuessCoinCountStr());

                    EventBus.getDefault().post(new RefreshUserPropertyEvent(
                            UserInfoManger.getInstance().getYuChiCountStr(),
                            UserInfoManger.getInstance().getYuwanCountStr()));
                }
            }
        });
        LiveEventBus.get("evnet_switch_to_portrait_or_landscape", Boolean.class)
                .observe(PlayerActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        // Only true switches to portrait; false is ignored.
                        if (aBoolean)
                            setScreenPortrait();
                    }
                });
    }

    /**
     * Points gift danmaku at the chat fragment's layout and creates the chest manager.
     * updateRoomInfoData calls giftChestManager.loadChest, so this event must arrive before the
     * first room load succeeds.
     */
    public void onEventMainThread(ChatFragmentCompleteEvent event) {
        if (event.getView() != null && giftDanmakuManager != null) {
            giftDanmakuManager.setGiftLayout(event.getView());
        }
        giftChestManager = new GiftChest2018Manager(this, event.getChestPlaceholder(), mUIPlayerInfoWidget.mHChestHolder);
    }

    /**
     * Hands the guess-center extras from the launching intent to the room info widget and installs
     * its tab listener. Every missing extra falls back to null or false.
     */
    private void readGuessIntent() {
        fromGuessCenter = getIntent().getBooleanExtra("from_guess_center", false);
        String subjectId = getIntent().getStringExtra("subject_id");
        String optionId = getIntent().getStringExtra("option_id");
        boolean isOpen = getIntent().getBooleanExtra("isOpen", false);
        boolean prizePool = getIntent().getBooleanExtra("prizePool", false);
        boolean answerShow = getIntent().getBooleanExtra("answer_show", false);
        mRoomInfoWidget.setSubjectId(subjectId);
        mRoomInfoWidget.setOptionId(optionId);
        mRoomInfoWidget.setOpen(isOpen);
        mRoomInfoWidget.setPrizePool(prizePool);
        mRoomInfoWidget.setFromGuessCenter(fromGuessCenter);
        mRoomInfoWidget.setAnswerShow(answerShow);
        mRoomInfoWidget.setOnPageSelected(new RoomInfoWidget.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                // Tab changes before any room has loaded are ignored.
                if (null == roomBean) {
                    return;
                }
                PlayerActivityControl.post(21, position);
                List<RoomTabBean> tabConfig = roomBean.tabConfig;
                // true when the selected tab is not the chat tab
                boolean needStop = tabConfig == null || position >= tabConfig.size() || !TextUtils.equals("chat", tabConfig.get(position).type);
                // With tabs chat then rank, position 0 gives false and position 1 gives true; any
                // position beyond the tab list also gives true. The flag goes to the nbpk
                // controller under code 5.
                if (nbpkController != null) {
                    nbpkController.setData(5, needStop);
                }
            }
        });
        if (fromGuessCenter) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "guesscenter_anchor_roomenter");
        }
    }

    /**
     * Shows the reward cover on first entry only. The flag is written with a synchronous commit
     * before the cover is used, so it is not shown again even if the process dies. The cover hides
     * on tap or after 10 * 1000 ms.
     */
    private void initRewordCover() {
        SharedPreferences sharedPreferences = getSharedPreferences("reword_cover", Context.MODE_PRIVATE);
        boolean reword_clicked = sharedPreferences.getBoolean("reword_clicked", false);
        if (!reword_clicked) {
            rewordCover.setVisibility(View.VISIBLE);
            sharedPreferences.edit().putBoolean("reword_clicked", true).commit();
            rewordCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rewordCover.setVisibility(View.GONE);
                }
            });
            updateHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed run checks the view and hides the cover only if it is still
                    // visible, so an earlier tap makes it a no-op.
                    if (rewordCover != null) {
                        if (rewordCover.getVisibility() == View.VISIBLE) {
                            rewordCover.setVisibility(View.GONE);
                        }
                    }
                }
            }, 10 * 1000);
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // True only if a running process has this package's name and foreground importance. A null
        // process list gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void onEventMainThread(ChatFragmentShowEvent event) {
        // Hiding the chat fragment also closes the popup manager's window.
        if (!event.show && popupManager != null) {
            popupManager.dismiss();
        }
    }

    public void onEventMainThread(ShowShareEvent event) {
        if (window_info_widget != null) {
            // Opens sharing by clicking the window widget's share button, so it takes the same
            // path as a user tap.
            window_info_widget.onClick(window_info_widget.btn_share);
        }
    }

    public void onEventMainThread(ShareEvent event) {
        window_info_widget.showNotice(false);
        mUIPlayerInfoWidget.showNotice(false);
    }

    /**
     * The is_share flag decides the share badge on both widgets; a value of 1 shows it, anything
     * else hides it.
     */
    private void updateShareNotice() {
        if (loginUserInfo.getUserInfoElemInt("is_share") == 1) {
            window_info_widget.showNotice(true);
            mUIPlayerInfoWidget.showNotice(true);
        } else {
            window_info_widget.showNotice(false);
            mUIPlayerInfoWidget.showNotice(false);
        }
    }


    /**
     * Sends one paid-gift request. number is this call's index when callers loop one gift at a
     * time, and -999 for a direct send. giftNumber is the total count. The checks run in order:
     * login, network, danmaku connection, balance. Each failure stops with a message before any
     * request is made.
     */
    private void sendGiftInternal(final boolean isOuterGift, final GiftBean gift, final int number, final int giftNumber, final boolean isBatch) {
        if (!UserInfoManger.getInstance().isLogin()) {
            showMsg("请先登录");
            return;
        }
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            showMsg("网络已断开");
            return;
        }
        if (!DanmuState.isConnectDanmaku()) {
            showMsg("弹幕服务器没有连接成功");
            return;
        }
        // The balance is parsed as a double and the price as an int, then compared. A balance of
        // 15.5 against a price of 20 fails and opens the recharge dialog with type 3 for an outer
        // gift or type 1 otherwise.
        double localYuChi = NumberUtils.parseDouble(UserInfoManger.getInstance().getYuChiCountStr());
        int price = NumberUtils.parseInt(gift.getPC());
        if (localYuChi < price) {
            errorDialogShow(isOuterGift ? 3 : 1, "赠送失败,鹅肝不足");
            return;
        } else {
            LogUtil.d("yu_ci", "sned is in ++++++");
        }
        String eid = "";
        String evalue = "";
        // If a battle is cached and the user has picked a team for that game, the request carries
        // the game id and the team value. Otherwise both stay empty.
        if ((BattleInfoBean.battleInfoBean != null)
                && Constants.SUPPORT_TEAM.containsKey(BattleInfoBean.battleInfoBean.getGame_id())) {
            evalue = Constants.SUPPORT_TEAM.get(BattleInfoBean.battleInfoBean.getGame_id());
            eid = BattleInfoBean.battleInfoBean.getGame_id();
        }

        // Gift name, anchor type and price are sent as a JSON string of properties.
        Map<String, Object> map = new HashMap<>();
        map.put("giftName", gift.getName());
        map.put("anchorType", roomBean.getGameName());
        map.put("giftPrice", gift.getPC());
        final String prop = JSON.toJSONString(map);
        final RafUnderwayBean raffle = ViewModelProviders.of(PlayerActivity.this).get(RafViewModel.class)
                .getRafStartInfo().getValue();
        String raffle_id = null;
        // A running raffle for this gift supplies raffle_id. A card collection for the same gift
        // replaces it, so the collection wins when both match.
        if (raffle != null && TextUtils.equals(gift.getId(), raffle.getGift_id())) {
            raffle_id = raffle.getRaffle_id();
        }
        final Collection collection = ViewModelProviders.of(PlayerActivity.this).get(CollectionViewModel.class)
                .collectionData().getValue();
        if (collection != null && TextUtils.equals(gift.getId(),
                collection.getGift_id())) {
            raffle_id = collection.getRaffle_id();
        }
        // The count is sent only for batch sends; single sends pass null and rely on one request
        // per unit.
        String gift_num = isBatch ? "" + giftNumber : null;
        final boolean hasRaffle = !TextUtils.isEmpty(raffle_id);
        APIHelper.getSingleton().sendGift(PlayerActivity.this,
                prop, gift.getId(), roomBean.getOwner_uid(),
                roomBean.getId(), eid, evalue, gift_num, raffle_id, new DefaultStringCallback() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        SensorReportUtils.INSTANCE.reportSendGiftData(roomBean, gift.getName(), gift.getPrice() + "",
                                "成功", giftNumber, gift.getId());
                        // The raffle manager is credited when a raffle is under way, otherwise the
                        // collection delegate. A batch success counts every unit at once. Single
                        // sends count 1 each and report joinSuccess when the call with the last
                        // index succeeds: for 3 gifts, the call with number 2, since 2 + 1 == 3.
                        if (hasRaffle) {
                            //抽奖礼物赠送成功
                            if (raffle != null) {
                                if (rafManager != null) {
                                    if (isBatch) {//批量赠送成功，说明所有的都成功了

                                        rafManager.joinSuccess();
                                        rafManager.onGiftSend(giftNumber);
                                    } else {
                                        rafManager.onGiftSend(1);
                                        if (number + 1 == giftNumber) {//所有单个赠送的都成功了
                                            rafManager.joinSuccess();
                                        }
                                    }
                                }
                            } else if (collection != null && collectionDelegate != null) {
                                if (isBatch) {//批量赠送成功，说明所有的都成功了
                                    collectionDelegate.joinSuccess();
                                    collectionDelegate.onGiftSend(giftNumber);
                                } else {
                                    collectionDelegate.onGiftSend(1);
                                    if (number + 1 == giftNumber) {//所有单个赠送的都成功了
                                        collectionDelegate.joinSuccess();
                                    }
                                }
                            }
                        }
                        isCantoGift = true;
                        MobclickAgent.onEvent(SoraApplication.getInstance(), "giftlist_sent_video__success", gift.getName());
                        LogUtil.d("yu_ci_data", "data is" + result);
                        // The response supplies the new egan and edan balances, which update the
                        // gift widget and are re-posted to other views.
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        String egan = jsonObject.getString("egan");
                        String edan = jsonObject.getString("edan");
                        mUIPlayerInfoWidget.mGiftWidget.setGooseEggAndGooseLiver(egan, edan, "");
                        EventBus.getDefault().post(new RefreshUserPropertyEvent(egan, edan));
                        // The gift popup event is posted only on API level 19 and above.
                        if (Build.VERSION.SDK_INT >= 19) {
                            EventBus.getDefault().post(new ShowGiftPoupEvent());
                        }
                        // After the first gift, the egan balance is refreshed. The first gift with
                        // type "2" and price "20" is offered as an outer gift, and the flag is set
                        // so this runs once per activity.
                        if (!hasSentGiftOnce) {
                            LiveEventBus.get("event_refresh_egan").post(null);
                            int size = roomBean.getGifts().size();
                            for (int i = 0; i < size; i++) {
                                if ("2".equals(((GiftBean) roomBean.getGifts().get(i)).getType()) && "20".equals(((GiftBean) roomBean.getGifts().get(i)).getPC())) {
                                    EventBus.getDefault().post(new ShowOuterGiftEvent((GiftBean) roomBean.getGifts().get(i)));
                                    break;
                                }
                            }
                            hasSentGiftOnce = true;
                            return;
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.d("yu_ci_data", "errorCode is" + code + "   msg is " + msg);
                        super.onFailure(code, msg);
                        SensorReportUtils.INSTANCE.reportSendGiftData(roomBean, gift.getName(), gift.getPrice() + "",
                                msg, giftNumber, gift.getId());
                        // Any running raffle or matching collection is told the join failed. Code
                        // "2" means an insufficient balance and opens the recharge dialog; other
                        // codes only show the server message.
                        if (raffle != null) {
                            //抽奖礼物赠送失败
                            if (rafManager != null) {
                                rafManager.joinFailed();
                            }
                        } else if (collection != null && collectionDelegate != null) {
                            collectionDelegate.joinFailed();
                        }
                        isCantoGift = true;
                        if ("2".equals(code)) {
                            errorDialogShow(isOuterGift ? 3 : 1, "赠送失败,鹅肝不足");
                        } else {
                            onSendFailedMsg(code, msg);
                        }
                    }
                });
    }

    /**
     * Logged-out users get the login dialog. In the campaign list, task type 11 opens its raffle
     * url in a web activity and type 0 opens the pay window, which needs a loaded room.
     */
    public void showCampaign(int tabPosition) {
        if (!UserInfoManger.getInstance().hasLogin()) {
            DialogUtils.getInstance().showLoginDialog("三周年榜单");
            return;
        }

        CampaignFragment.see(tabPosition, new CampaignFragment.ClickCallBack() {
            @Override
            public void onClick(Campaign.TaskBean item) {
                if (11 == item.getTask_type()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getTask_rafurl());
                    SwitchUtil.startActivityForResult(PlayerActivity.this, RecoWebActivity.class, bundle);

                } else if (item.getTask_type() == 0) {
                    if (roomBean != null) {
                        PayWindowManager.INSTANCE.showPayWindow(getSupportFragmentManager(),
                                roomBean, "三周年榜单", false);
                    }
                }
            }
        }).show(getSupportFragmentManager(), CampaignFragment.class.getName());
    }

    /**
     * Shown when egg gifts cannot be sent. The positive button opens the task center, and both
     * buttons log which one was chosen.
     */
    public void errorDialogShowEgg() {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage("赠送失败,鹅蛋不足");
        dialog.setPositiveBtn("免费领取");
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                Intent intent = new Intent(PlayerActivity.this, TaskCenterActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "免费领取鹅蛋");
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(),
                        "freegift_sent_fail_show", "取消");
            }
        });
        dialog.show();
    }

    /**
     * type only selects the entrance source sent to payment: 0 colored danmu, 1 gift send, 2
     * raffle gift, 3 and 4 card collection, any other value an empty source. The shown text
     * depends on first-recharge status 1, replacing message; message still decides the extra
     * analytics event.
     */
    public void errorDialogShow(final int type, final String message) {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage(message);
        if (UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
            dialog.setTitleText("发送失败,鹅肝不足");
            dialog.setPositiveBtn("首充有奖");
            dialog.setMessage("首次充值额外赠送5000鹅蛋+5000乐币");
        } else {
            dialog.setMessage("发送失败,鹅肝不足");
            dialog.setPositiveBtn("充值鹅肝");
        }
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                String entranceSource = "";
                switch (type) {
                    case 0:
                        entranceSource = "彩弹";
                        break;
                    case 1:
                        entranceSource = "礼物赠送";
                        break;
                    case 2:
                        entranceSource = "直播间-礼物抽奖";
                        break;
                    case 3:
                    case 4:
                        entranceSource = "直播间-集卡";
                        break;
                }
                // Payment UI is shown in portrait, so a landscape player is rotated first.
                if (mScreenOrientation != ScreenOrientation.PORTRAIT) {
                    setScreenPortrait();
                }

                // When HMS pay applies, the pay center activity is opened with the source.
                // Otherwise the in-room pay window is used.
                if (HmsUtils.showHmsPay()) {
                    Intent intent = new Intent();
                    intent.putExtra("entranceSource", entranceSource);
                    PayCenterActivity.Companion.jump(null, intent);
                } else {
                    showPayWindow(entranceSource);
                }

                MobclickAgent.onEvent(SoraApplication.getInstance(), "feegift_sent_fail_show", "充值鹅肝");
                if ("发送失败,鹅肝不足".equals(message)) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "color_damaku_sent_fail_show", "去充值");
                }

            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "feegift_sent_fail_show", "取消");
                if ("发送失败,鹅肝不足".equals(message)) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "color_damaku_sent_fail_show", "取消");
                }
            }
        });
        dialog.show();
    }

    /**
     * The first-recharge offer appears when status is 1. The current roomBean, possibly null
     * before loading, is passed along.
     */
    private void showPayWindow(final String entranceSource) {
        PayWindowManager.INSTANCE.showPayWindow(getSupportFragmentManager(),
                roomBean, entranceSource, UserInfoManger.getInstance().getFirstRechargeStatus() == 1);
    }

    private void onSendFailedMsg(String errorCode, String msg) {
        showMsg(msg);
    }


    /**
     * Moves the surface and any raffle or collection views back to portrait mode.
     */
    private void setPortraitLayout(boolean isLandscape) {
        mUPlaySurfaceFrame.setPortrait();
        if (rafManager != null) {
            rafManager.doLandscapeMode(false);
        }
        if (collectionDelegate != null) {
            collectionDelegate.doLandscapeMode(false);
        }
    }

    /**
     * 初始化播放窗口的控制界面
     */
    public void initControlView() {
        // One listener instance handles events from both the in-video widget and the window
        // widget.
        final MyInfoListener myInfoListener = new MyInfoListener();
        mUIPlayerInfoWidget.setListener(myInfoListener);
        mUIPlayerInfoWidget.initActivity(this);
        window_info_widget.setListener(myInfoListener);
    }

    /**
     * Runs after onCreate and before onResume, so everything built here exists before the first
     * room result arrives. toastUtils and mDanmuManager must be created before the collection
     * delegate and dot timer that use them.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LogUtil.i(LOG_TAG, "[onPostCreate]");
        initWidgetsAndToast();
        initControlView();
        LogUtil.d(LOG_TAG, "onPostCreate:PID:" + Process.myPid());
        mDanmuManager = DanmuManager.getInstance(this);
        DotManager.setTimerTask(mDanmuManager, roomId, selfActivity);
        collectionDelegate = new CollectionDelegate(PlayerActivity.this, mDanmuManager);
        collectionDelegate.setOnGiftSendListener(new CollectionDelegate.OnGiftSendListener() {
            @Override
            public void onRafStart() {

            }

            @Override
            public void onGiftSend(GiftBean bean, String num, boolean isBatch) {
                // A batch becomes one request. Otherwise num separate requests are sent with
                // indexes 0 to num - 1; for "3" that is indexes 0, 1 and 2, each with total 3.
                if (isBatch) {
                    sendGiftInternal(false, bean, 0, NumberUtils.parseInt(num), true);
                } else {
                    for (int m = 0; m < NumberUtils.parseInt(num); m++) {
                        sendGiftInternal(false, bean, m, NumberUtils.parseInt(num), false);
                    }
                }
            }


            @Override
            public void onRafEnd() {

            }

            @Override
            public void showRechargeDialog() {
                // Recharge prompts from the collection use type 4, the card-collection source.
                errorDialogShow(4, "赠送失败,鹅肝不足");
            }
        });
        observeAppBox();
        new PlayerScoreView(this).setContainer(mVideoView.getViewContainer());
    }

    /**
     * Opens the prize-box dialog for each APPBOX message. It is skipped when the app is in the
     * background, when no room is loaded, or when a prize dialog with either tag is already
     * showing, so boxes do not stack.
     */
    private void observeAppBox() {
        LiveEventBus.get("APPBOX", Response.class).observe(this, new Observer<Response>() {
            @Override
            public void onChanged(@Nullable Response res) {
                if (!QieActivityManager.getInstance().isAppOnForeground()) {
                    return;
                }
                if (roomBean == null) {
                    return;
                }
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragmentList) {
                    if ("prize_entry_dialog".equals(fragment.getTag())) {
                        return;
                    }
                    if ("h5_prize_draw".equals(fragment.getTag())) {
                        return;
                    }
                }
                String url = "";
                String box_id = "";
                // The url is built only when both h5_url and box_id are present and non-null. The
                // decoded h5_url has each "@S" replaced by "/", so "a@Sb" becomes "a/b". The query
                // adds room_id, box_id and URL-encoded anchor and sub type. If either is missing,
                // url and box_id stay empty and the dialog is still requested.
                if (res.mData.containsKey("h5_url")) {
                    if (res.mData.get("h5_url") != null) {
                        if (res.mData.containsKey("box_id")) {
                            if (res.mData.get("box_id") != null) {
                                box_id = res.mData.get("box_id");

                                url = StringUtil.toURLDecode(res.mData.get("h5_url")).replaceAll("@S", "/") + "?"
                                        + "room_id" + "=" + roomId + "&" + "box_id" + "=" + box_id + "&"
                                        + "anchor_type" + "=" + StringUtil.toURLEncoded(roomBean.getGameName()) + "&"
                                        + "content_sub_type" + "=" + StringUtil.toURLEncoded(roomBean.childName);
                            }
                        }
                    }
                }
                // videoHeight is measured after the first layout in initWidgetsAndToast and stays
                // 0 before that.
                DialogFragment dialog = ARouterNavigationManager.Companion.getInstance().getPrizeEntryDialog(url,
                        videoHeight, roomBean, box_id);
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), "prize_entry_dialog");
                }
            }
        });
    }

    private void setLandscapeLayout() {
        mUPlaySurfaceFrame.setLandscape();
        if (rafManager != null) {
            rafManager.doLandscapeMode(true);
        }
        if (collectionDelegate != null) {
            collectionDelegate.doLandscapeMode(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("input_info", "onConfigurationChanged");
        // Listeners get the new orientation first. The static orientation is then updated before
        // the layout helpers read it.
        LiveEventBus.get("event_change_player_screen_orientation").post(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mScreenOrientation = ScreenOrientation.LANDSCAPE;
            LogUtil.d(LOG_TAG, "当前屏幕切换成横屏显示");
            setLandscapeLayout();
            reloadGiftDanmaku();
            // Switching to landscape turns off the guess-center popup flag if it was on.
            if (Config.getInstance(SoraApplication.getInstance()).getGCPopShow()) {
                Config.getInstance(SoraApplication.getInstance()).setGCPopShow(false);
            }
            updateBattleWindowLayout();
            if (nbpkController != null) {
                nbpkController.setData(2, true);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientation = ScreenOrientation.PORTRAIT;
            setPortraitLayout(true);
            EventBus.getDefault().post(new SwitchPortraitEvent());
            reloadGiftDanmaku();
            updateBattleWindowLayout();
            if (nbpkController != null) {
                nbpkController.setData(2, false);
            }
            // Returning to portrait also hides the landscape gift panel.
            if (mUIPlayerInfoWidget != null && mUIPlayerInfoWidget.mGiftWidget != null) {
                mUIPlayerInfoWidget.mGiftWidget.hideView();
            }
        }
        // The orientation is also sent as code 5: 1 for landscape, 0 otherwise.
        PlayerActivityControl.post(5, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0);
    }

    /**
     * Gift danmaku moves between the landscape overlay and the chat fragment's broadcast layout.
     * The portrait branch dereferences chatFragment, so the chat fragment must exist by then.
     */
    private void reloadGiftDanmaku() {
        if (mScreenOrientation == ScreenOrientation.LANDSCAPE) {
            giftDanmakuManager.reload(giftDanmaLayout);
        } else {
            if (mRoomInfoWidget.chatFragment.giftBroadcastLayout != null) {
                mRoomInfoWidget.chatFragment.giftBroadcastLayout.setVisibility(View.VISIBLE);
            }
            giftDanmakuManager.reload(mRoomInfoWidget.chatFragment.giftBroadcastLayout);
        }
    }

    private void enableLandscapeSensor() {
        setLandscapeSensor(true);
    }

    /**
     * true allows either landscape direction by sensor. false locks to the current direction:
     * rotation 1 (90 degrees) gives landscape, rotation 3 (270 degrees) gives reverse landscape,
     * and rotations 0 or 2 leave the request unchanged.
     */
    public void setLandscapeSensor(boolean sensor) {
        LogUtil.i(LOG_TAG, "方向： " + getWindowManager().getDefaultDisplay().getRotation() + "and sensor is " + sensor);
        if (sensor) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else {
            if (getWindowManager().getDefaultDisplay().getRotation() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (getWindowManager().getDefaultDisplay().getRotation() == 3) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }

        }
    }

    private enum LiveState {
        OPEN,
        CLOSE
    }

    public enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    private enum ObtainRoomInformation {
        TRUE,
        FALSE
    }

    public enum PhoneVerification {
        TRUE,
        FALSE
    }

    private class PlayState {
        public final static int UNINITIALIZED = 0;
        public final static int INITIALIZED = 1;
        public final static int STARTED = 2;
        public final static int PAUSED = 3;
        public final static int END = 4;
        public final static int PREPARING = 5;
        public final static int PLAYING = 6;
    }

    /**
     * First-recharge status 2 with a click from the recharge view shows the reward dialog.
     * Otherwise the user is sent to payment with the gift-send source, after the rotation to
     * portrait.
     */
    public void onEventMainThread(SwitchToPortraitEvent event) {
        setScreenPortrait();
        if (UserInfoManger.getInstance().getFirstRechargeStatus() == 2 && event.isRechargeViewClick) {
            new FirstRechargeRewardDialog(this).show();
        } else if (HmsUtils.showHmsPay()) {
            Intent intent = new Intent();
            intent.putExtra("entranceSource", "礼物赠送");
            PayCenterActivity.Companion.jump(null, intent);
        } else {
            showPayWindow("礼物赠送");
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always stores portrait; onCreate forces portrait whenever a saved state is present.
        outState.putInt(KEY_CHANGE_ORIENTATION, Configuration.ORIENTATION_PORTRAIT);
    }


    public void setScreenPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void hideLoadingLayout() {
        LogUtil.d(LOG_TAG, "hideLoadingLayout");
        PlayerActivityControl.post(16, false);
        dismissLoadingOverlay();
        // Whole seconds are rounded down and then 1 is added: 2500 ms gives 2 + 1 = 3, logged as
        // "3*1s", and any load under one second reports 1.
        long duration = (System.currentTimeMillis() - loadStartTime) / 1000 + 1;
        MobclickAgent.onEvent(SoraApplication.getInstance(), "video_loading", duration + "*1s");
    }

    public void showMsg(String msg) {
        toastUtils.toast(msg);
    }

    /**
     * Returns the danmaku manager's maximum person count as text, so it needs onPostCreate to have
     * run.
     */
    public String onLineNumber() {
        return mDanmuManager.maxPersonNum + "";
    }

    public Rtmp rtmp() {
        return rtmpInfo;
    }


    public void onEventMainThread(UpdateRankListEvent event) {
        // Rank lists are queried only while the danmaku connection is up; this reads roomBean's
        // id.
        if (DanmuState.isConnectDanmaku()) {// 已经连接弹幕服务器
            mDanmuManager.queryRankList(roomBean.getId());
        }
    }

    /**
     * Posts the RoomBean object itself on greenrobot EventBus and on LiveEventBus, checks follow
     * status, refetches battle info and logs the category per orientation. The chest manager must
     * already exist.
     */
    public void updateRoomInfoData(RoomBean room) {
        LogUtil.d(LOG_TAG, "RoomBean:PID:" + room.toString());
        EventBus.getDefault().post(room);
        FollowManager.getInstance(this, room).checkFollowingStatus();
        LiveEventBus.get("EVENT_UPDATE_ROOM_INFO").post(room);
        refreshBattleInfo();
        if (!TextUtils.isEmpty(room.getGameName())) {
            if (mScreenOrientation == ScreenOrientation.PORTRAIT) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_screen_main", room.getGameName());
            } else {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_landscape_main", room.getGameName());
            }
        }

        giftChestManager.loadChest(room.getId(), room.getOwner_uid());
    }

    public boolean isLandscape() {
        return mScreenOrientation == ScreenOrientation.LANDSCAPE;
    }


    /**
     * Treats playing, preparing and paused as active.
     */
    private boolean isVideoActive() {
        return mVideoView.isPlayOrPrepare() || mVideoView.isPause();
    }


    private void dismissLoadingOverlay() {
        PlayerActivityControl.post(15, false);
    }

    /**
     * Each press closes only the top layer, in this order: share window, locked-screen notice,
     * extra panels, landscape gift panel, landscape itself, and then leaving. In landscape with
     * the gift panel open, three presses are needed to leave.
     */
    @Override
    public void onBackPressed() {
        LogUtil.d(LOG_TAG, "onBackPressed");
        if (window_info_widget.isShareWindowShowing()) {
            window_info_widget.dismissShareWindow();
        } else if (mUIPlayerInfoWidget.isLock()) {
            toastUtils.toast("请先解除屏幕锁定");
        } else if (mUIPlayerInfoWidget.hasOtherShow()) {
            mUIPlayerInfoWidget.tiggerTopBootom();
        } else if (mScreenOrientation == ScreenOrientation.LANDSCAPE && mUIPlayerInfoWidget.mGiftWidget.getVisibility() == View.VISIBLE) {
            mUIPlayerInfoWidget.mGiftWidget.hideView();
        } else if (mScreenOrientation == ScreenOrientation.LANDSCAPE) {
            setScreenPortrait();
        } else {
            isBackPressed = true;
            back();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(LOG_TAG, "[onResume]");
        isInBackground = false;
        // A bet window left open while paused is resumed.
        if (mUIPlayerInfoWidget.mBetWindow.isShowing()) {
            mUIPlayerInfoWidget.mBetWindow.resume();
        }
        // When background play is off, the wake lock is taken again because returning to the
        // foreground resumes playback.
        if (!playerConfig.isBackgroundPlay()) {
            suspendManager.acquireWakeLock();
            suspendManager.setSuspend(1);
        }
        // The first resume loads the room. If mNeedRefresh is also set, the second call has the
        // same id while loading is in progress, so the guard in loadRoom drops it.
        if (needReload) {
            loadRoom(roomId, cateType);
            needReload = false;
        }
        if (mUIPlayerInfoWidget.mGiftWidget.getVisibility() == View.VISIBLE) {
            mUIPlayerInfoWidget.mGiftWidget.setVisibility(View.GONE);
        }
        // If the share window kept the player alive and the video is paused, playback resumes. The
        // flag is then cleared either way.
        if (ShareWindow.dontDestory && mVideoView.isPause()) {
            resumeVideoPlayback();
        }
        ShareWindow.dontDestory = false;
        UMengUtils.onResumeAndPage(this, "直播播放器");
        // Reopens the battle window after a user-info change, such as a login, while a battle is
        // cached.
        if (BattleInfoBean.battleInfoBean != null && userInfoChanged) {
            showBattleWindow(BattleInfoBean.battleInfoBean);
        }
        if (mNeedRefresh) {
            if (roomId != null && cateType != null) {
                loadRoom(roomId, cateType);
            }
            mNeedRefresh = Boolean.FALSE;
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.d(LOG_TAG, "[onDestroy]");
        super.onDestroy();
        // releaseResources is guarded by isDestroyed, so running it after finishPlayer already did
        // is a no-op.
        releaseResources();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent reads, such as the tracking extras,
        // use the new launch. A room is loaded only if the new intent names one.
        setIntent(intent);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("roomId"))) {
            String room_id = getIntent().getStringExtra("roomId");
            String cateType = getIntent().getStringExtra("cate_type");
            LogUtil.i(LOG_TAG, "[onNewIntent] room id is " + room_id);
            loadRoom(room_id, cateType);
        }
    }

    public void onEventMainThread(FollowEvent event) {
        if (mUIPlayerInfoWidget != null) {
            mUIPlayerInfoWidget.setTopFollowStatus(event.isFollowStatus());
        }
    }


    /**
     * A room closing is forwarded to the nbpk controller as code 3, once the controller exists.
     */
    public void onEventMainThread(RoomCloseEvent event) {
        if (nbpkController != null) {
            nbpkController.setData(3);
        }
    }

    public void onEventMainThread(ShowGuessAwardDialogEvent event) {
        if (event.show) {
            // Created lazily once and reused; the user-info observers close it when the reward has
            // already been claimed.
            if (guessCoinDialog == null) {
                guessCoinDialog = new GetGuessCoinDialog.Builder(PlayerActivity.this).create();
            }
            MobclickAgent.onEvent(SoraApplication.getInstance(), "guessingcoin_reward_pop_show");
            guessCoinDialog.show();
        }
    }

    /**
     * Returns null until stream info has arrived. It also records that stream's resolution state
     * in videoResolutionState.
     */
    public String getVideoUrl() {
        if (rtmpInfo == null) {
            return null;
        }
        videoResolutionState = rtmpInfo.getVideoResolutionState();
        return rtmpInfo.getVideoUrl();
    }

    /**
     * 获取User的Instance
     */
    private void initUserInfoManager() {
        userInfoManger = UserInfoManger.getInstance();
    }

    @TargetApi(11)
    protected void initWidgetsAndToast() {
        //初始化
        toastUtils = ToastUtils.getInstance();
        playerDialogManager = new PlayerDialogManager(selfActivity);
        // The height is read in a posted runnable because the widget has no measured size until
        // after layout.
        mRoomInfoWidget.post(new Runnable() {
            @Override
            public void run() {
                videoHeight = mRoomInfoWidget.getMeasuredHeight();
            }
        });
    }

    /**
     * The result comes from the danmaku manager and says whether the text was accepted.
     * isDanmuSent is set even when it was refused.
     */
    private boolean sendDanmu(String danmu, int colorType) {
        LogUtil.i(LOG_TAG, "[sendDanmu] content:" + danmu);
        boolean isAllow = mDanmuManager.sendDanmu(danmu, colorType);
        isDanmuSent = true;
        return isAllow;
    }

    /**
     * true from the start of loadRoom until observeRoomInfo receives a result, or until the
     * network check fails.
     */
    private boolean isRoomLoading = false;

    /**
     * A second call for the room already loading is dropped. A call for a different room cancels
     * the pending request and starts a new one. Example: while A loads, loadRoom("A") is ignored
     * and loadRoom("B") disposes A's request and loads B.
     */
    private void loadRoom(final String room_id, final String cateType) {
        //防重复点击
        if (isRoomLoading) {
            if (TextUtils.equals(room_id, roomId)) {
                return;
            }
            roomViewModel.dispose();
        }
        isRoomLoading = true;
        // RoomChangeEvent is posted only when a previous room exists and differs, so the first
        // load after onCreate posts nothing.
        if (!TextUtils.isEmpty(roomId) && !TextUtils.equals(room_id, roomId)) {
            EventBus.getDefault().post(new RoomChangeEvent(room_id));
        }
        roomId = room_id;
        this.cateType = cateType;
        // Without a network the loading flag is cleared at once, so a later call can retry. roomId
        // has already been switched to the new id.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            showMsg("网络连接断开");
            PlayerActivityControl.post(16, true, "网络连接断开");
            isRoomLoading = false;
            return;
        }
        // A theme version from the launching intent is applied once, to the first room loaded, and
        // then dropped.
        if (!TextUtils.isEmpty(themeVersion)) {
            ViewModelProviders.of(PlayerActivity.this).get(ThemeViewModel.class).getRoomTheme(room_id, themeVersion);
            themeVersion = null;
        }
        // Listeners reset pay info and learn the new id before the loading overlay and request go
        // out.
        LiveEventBus.get("player_reset_pay_info").post(null);
        LiveEventBus.get("PLAYER_ROOM_ID", String.class).post(room_id);
        //状态更新
        PlayerActivityControl.post(15, true, loadingText);
        PlayerActivityControl.post(18);
        ViewModelProviders.of(PlayerActivity.this).get(RoomInfoModel.class).init(room_id);
        if (roomViewModel != null) {
            // The request uses the configured video line. Its result reaches the observer
            // installed in observeRoomInfo.
            roomViewModel.getRoomInfo(playerConfig.getVideo_line(), room_id);
        }
    }

    public void gotoErrorPage(View view) {
        SwitchUtil.startActivity(this, ConnectErrorActivity.class);
    }

    protected void initConfig() {
        initUserInfoManager();
        playerConfig = Config.getInstance(SoraApplication.getInstance());
    }

    /**
     * false until a room is loaded; otherwise it compares the room's owner with the logged-in uid.
     */
    public boolean isOwnerRoom() {
        if (roomBean == null) {
            return false;
        } else {
            return roomBean.isOwnerRoom(userInfoManger.getUserInfoElemS("uid"));
        }
    }

    @Override
    protected void onStop() {
        LogUtil.i(LOG_TAG, "[onStop]");
        super.onStop();
        // The gift panel is hidden when the screen stops and hidden again in onResume, so it never
        // reappears on return.
        if (mUIPlayerInfoWidget.mGiftWidget.getVisibility() == View.VISIBLE) {
            mUIPlayerInfoWidget.mGiftWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per instance. It releases the wake lock, queued messages, managers and EventBus
     * registration, then clears the static battle cache and room theme so the next player starts
     * without them.
     */
    private void releaseResources() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        suspendManager.releaseWakeLock();
        updateHandler.removeCallbacksAndMessages(null);
        if (rafManager != null) {
            rafManager.reset();
        }
        if (collectionDelegate != null) {
            collectionDelegate.onDestroy();
            collectionDelegate = null;
        }

        if (window_info_widget != null) {
            window_info_widget.onDestroy();
        }

        if (roomInfoDisposable != null) {
            if (!roomInfoDisposable.isDisposed()) {
                roomInfoDisposable.dispose();
            }
            roomInfoDisposable = null;
        }
        isInBackground = true;
        // Unregisters before posting UnregisterEvent, so this instance does not receive its own
        // event.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new UnregisterEvent());
        FollowManager.realease();
        if (giftDanmakuManager != null) {
            giftDanmakuManager.destory();
        }
        //清除当前战斗缓存
        BattleInfoBean.battleInfoBean = null;
        if (roomBean != null) {
            try {
                String jump_ip = "jump_ip";
                String ipStr = "未知";
                if (!TextUtils.isEmpty(IjkBaseMedia.rip)) {
                    ipStr = IjkBaseMedia.rip;
                }
                // Ends the "goToRoom" tracking for the room being left. It uses the id of
                // roomBean, the room whose tracking was begun.
                SensorsManager.trackEnd("goToRoom", new SensorsManager.SensorsHelper()
                        .put("entranceSource", getIntent().getStringExtra("entranceSource"))
                        .put("entrancePosition", getIntent().getIntExtra("entrancePosition", -1))
                        .put("roomID", roomBean.getId())
                        .put("anchorID", roomBean.getOwner_uid())
                        .put("nickName", roomBean.getNick())
                        .put("anchorType", roomBean.getGameName())
                        .put(jump_ip, ipStr)
                        .put("Content_SubType", roomBean.childName)
                        .mProperties
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RoomThemeManager.currentTheme = null;//清空当前直播间主题
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(this, "直播播放器");
        LogUtil.d(LOG_TAG, "[onPause]");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * false until stream info exists; otherwise the Rtmp decides and its bitrate list is logged.
     */
    public boolean hasBitRate() {
        if (rtmpInfo == null) {
            return false;
        } else {
            LogUtil.d(LOG_TAG, "bitrate:" + rtmpInfo.getRtmp_multi_bitrate());
            return rtmpInfo.hasBitRate();
        }
    }

    public RoomBean getRoomBean() {
        return roomBean;
    }

    /**
     * "0" stands in for the category before a room has loaded.
     */
    public String getRoomCateId() {
        return roomBean == null ? "0" : roomBean.getCateID();
    }

    public void back() {
        EventBus.getDefault().post(new CloseGiftPoupEvent());
        // The floating window is offered only when no illegal state is flagged, stream and room
        // are known, show_status is neither "2" nor "0", show_type is 0 and the video is playing.
        if (FengJinWidget.isNotExistIllegal() && rtmpInfo != null && roomBean != null
                && (!"2".equals(rtmpInfo.getShow_status())) && (!"0".equals(rtmpInfo.getShow_status()))
                && roomBean.show_type == 0 && mVideoView.isPlaying()) {
            //视频播放中显示悬浮窗
            int ret = FloatVideoView.createFloatView(roomBean, this, null);
            // Result 3 keeps the player open. Result 0 sets needReload before the player finishes.
            // Any other result just finishes.
            if (ret == 3) {
                return;
            } else if (ret == 0) {
                needReload = true;
            }

        }
        finishPlayer();
    }

    private void finishPlayer() {
        // Code 11 is posted before resources are released, so listeners still see a live activity.
        // The exit then has no transition animation.
        PlayerActivityControl.post(11);
        releaseResources();
        finish();
        overridePendingTransition(0, 0);
    }

    private int videoHeight;

    /**
     * With no network it only hides the loading overlay and toasts. Otherwise it shows reload text
     * over the danmaku and queues MSG_RELOAD_ROOM, so the reload runs on a later handler turn.
     */
    private void refreshRoom() {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            dismissLoadingOverlay();
            toastUtils.toast("网络连接已断开!");
            return;
        }
        DanmuControl.post(8, "视频重新加载...");
        LogUtil.i(LOG_TAG, "[refresh]");
        loadingText = "视频正在加载中...";
        updateHandler.sendEmptyMessage(MSG_RELOAD_ROOM);
        LogUtil.i("net_info", "3430");
    }

    private void resumeVideoPlayback() {
        PlayerActivityControl.post(14);
    }

    /**
     * Returns "0" before any room is loaded.
     */
    public String getRoomOnLineNum() {
        String online = "0";
        if (roomBean != null) {
            LogUtil.i("online_info", "#############：" + roomBean.getOnline() + "roombean:" + roomBean);
            online = roomBean.getOnline();
        }
        return online;
    }

    public String getRoomWeight() {
        return roomBean != null ? roomBean.getOwerWeight() : "0";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the window widget, to every h5_prize_draw fragment, to the SMS window
        // if one was created, and to the floating view.
        window_info_widget.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if ("h5_prize_draw".equals(fragment.getTag())) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (smsWindow != null) {
            smsWindow.onActivityResult(requestCode, resultCode, data);
        }
        FloatVideoView.onActivityResult(requestCode);
    }

    public SMSWindow getSmsWindow() {
        // Created lazily on first use and reused afterwards.
        if (smsWindow == null) smsWindow = new SMSWindow(this);
        return smsWindow;
    }

    public void onEventMainThread(ChangeRoomEvent event) {
        // An empty id is ignored. Room type "2" releases the guess socket for the current room,
        // opens the room through SwitchUtil with the gift-banner source and finishes this player.
        // Any other type loads the room in place.
        if (!TextUtils.isEmpty(event.roomId)) {
            if ("2".equals(event.roomType)) {
                GuessSocketManager.getInstance().recycle(roomId);
                SwitchUtil.play(event.roomType, event.roomId, event.cateType, "礼物横幅", -1);
                finishPlayer();
            } else {
                loadRoom(event.roomId, event.cateType);
            }
        }
    }

    public void onEventMainThread(PlayerSendDanmuEvent event) {
        // 弹幕
        sendDanmu(event.danmuStr, ColorDanmuWidget.colorType);
    }

    public void onEventMainThread(CallPlayerActivityDestroyEvent event) {
        finishPlayer();
    }

    public void onEventMainThread(GiftSendEvent event) {
        if (event.isOuterGift) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_permanent_banner_click", roomId);
        }
        // Outer-gift clicks are logged with the room id before the shared send path.
        handleGiftSend(event.giftBean, event.isBatch(), event.getNatchNumber(), event.isOuterGift);
    }

    /**
     * 处理礼物发送事件
     *
     * @param gift 点击获取的信息
     */
    private void handleGiftSend(GiftBean gift, boolean isBatch, int number, boolean isOuterGift) {
        if (gift == null) {
            toastUtils.toast("连接弹幕服务器失败");
            return;
        }
        if ("1".equals(gift.getType())) {
            if (sendEdan(gift) == -5) {
                errorDialogShowEgg();
            }
        } else {
            sendGiftInternal(isOuterGift, gift, -999, number, isBatch);
        }
    }

    /**
     * Analytics for the egg gift are tracked unless the manager returned -5 or no room is loaded,
     * and totalPrice is the parsed price. The manager's code is returned unchanged.
     */
    public int sendEdan(GiftBean gift) {
        int permitSend = mDanmuManager.sendYuWan(gift, isOwnerRoom());
        if (permitSend != -5 && roomBean != null) {
            new SensorsManager.SensorsHelper()
                    .put("roomID", roomBean.getId())
                    .put("anchorID", roomBean.getOwner_uid())
                    .put("nickName", roomBean.getNick())
                    .put("anchorType", roomBean.getGameName())
                    .put("giftName", gift.getName())
                    .put("Gift_Price", gift.getPrice())
                    .put("Price_Type", "鹅蛋")
                    .put("Content_SubType", roomBean.childName)
                    .put("gift_number", 1).put("giftID", gift.getId()).put("totalPrice", NumberUtils.parseInt(gift.getPC())).track("sendGift");
        }
        return permitSend;
    }

    public void onEventMainThread(ChestGetBackEvent event) {
        MobclickAgent.onEvent(SoraApplication.getInstance(), "giftbox_receive_click", "横屏");

        // An empty or non-positive count shows the too-slow toast. Otherwise the egan balance is
        // refreshed and the sender and count are shown for 2000 ms.
        if (StringUtils.isEmpty(event.mChestGetBackBean.getSl()) || Integer.valueOf(event.mChestGetBackBean.getSl()) <= 0) {
            toastUtils.showToast("手慢了，没抢到", 2000);
        } else {
            LiveEventBus.get("event_refresh_egan").post(null);
            toastUtils.showToast("您领取了" + event.mChestGetBackBean.getSnk() + "派送的" + event.mChestGetBackBean.getSl() + "个鹅蛋", 2000);
        }
    }

    public void onEventMainThread(ChestRoominEvent event) {
        if (mScreenOrientation == ScreenOrientation.LANDSCAPE) {
            //横屏
            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_drop_count", "横屏");
        } else {
            //竖屏
            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_drop_count", "竖屏");
        }
    }

    /**
     * 更改直播房间
     */
    public void onEventMainThread(ChangeLiveRoomEvent event) {
        // Style "2" hands the room to another player and finishes this one. Style "1" and any
        // other value re-post as ChangeRoomEvent, which this activity handles itself.
        switch (event.showStyle) {
            case "2":
                GuessSocketManager.getInstance().recycle(roomId);
                SwitchUtil.play(event.showStyle, event.roomId, event.cateType, "礼物横幅", -1);
                finishPlayer();
                break;
            case "1":
            default:
                EventBus.getDefault().post(new ChangeRoomEvent(event.roomId, event.cateType));
                break;
        }
    }

    /*管理员权限*/

    public void initUserIdentity(String roomId) {
        // Reset to 0 first, so a logged-out user, an error response or any parse failure, which is
        // swallowed, leaves identity 0. Only an error of "0" sets the data's code.
        RoomManagerDialog.identity = 0;
        if (UserInfoManger.getInstance().isLogin()) {
            APIHelper.getSingleton().isRoomManager(SoraApplication.getInstance(), roomId, new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String data) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        if ("0".equals(jsonObject.getString("error"))) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            RoomManagerDialog.identity = jsonObject2.getIntValue("code");
                            Timber.d("initUserIdentity---->%d", RoomManagerDialog.identity);
                            jsonObject2.getString("position");
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    }

    public void onEventMainThread(FirstRechargeEvent event) {
        // Rotates to portrait and then shows a new first-recharge reward dialog.
        setScreenPortrait();
        LogUtil.i("status_info", "Player user status:" + UserInfoManger.getInstance().getFirstRechargeStatus());
        FirstRechargeRewardDialog firstRechargeRewardDialog = new FirstRechargeRewardDialog(this);
        if (!firstRechargeRewardDialog.isShowing()) {
            firstRechargeRewardDialog.show();
        }
    }

    private GiftChest2018Manager giftChestManager;

    /**
     * Fetches battle info for the current roomId field, not for roomBean.
     */
    private void refreshBattleInfo() {
        ViewModelProviders.of(this).get(BattleInfoModel.class).getBattleInfo(roomId);
    }

    /**
     * 弹出战队窗口
     *
     * @param info
     */
    private void showBattleWindow(BattleInfoBean info) {
        // Users who have already picked a team for this game are not asked again.
        if (Constants.SUPPORT_TEAM.containsKey(info.getGame_id())) {
            return;
        }
        // Created once and sized for the orientation at that time; later rotations resize it
        // through updateBattleWindowLayout.
        if (battleWindow == null) {
            if (mScreenOrientation == ScreenOrientation.PORTRAIT) {
                battleWindow = new BattleWindow(this, mRoomInfoWidget.getWidgetHeight());
            } else {
                battleWindow = new BattleWindow(this, DisPlayUtil.getScreenHeight(this));
            }
        }
        if (main_layout != null) {
            battleWindow.setBattleInfoBean(info);
            if (!isFinishing()) {
                // Before showing, the gift keyboard is hidden in portrait, or the attached
                // landscape gift panel is hidden, so the window is not covered.
                faceEditWidget = (FaceEditWidget) findViewById(R.id.face_edit_widget);
                if ((mScreenOrientation == ScreenOrientation.PORTRAIT)
                        && (faceEditWidget != null)) {
                    faceEditWidget.hideGiftKeyboardIfShowing();
                } else if (ViewCompat.isAttachedToWindow(mUIPlayerInfoWidget.mGiftWidget)) {
                    mUIPlayerInfoWidget.mGiftWidget.hideView();
                }
                battleWindow.show(main_layout, mScreenOrientation == ScreenOrientation.LANDSCAPE);
            }
        }
        // Consumes the flag set by the user-info observer, so onResume does not reopen the window
        // again.
        if (userInfoChanged) {
            userInfoChanged = false;
        }
    }

    /**
     * 调整战队窗口
     */
    private void updateBattleWindowLayout() {
        // Only a showing window is resized: the new size is applied, then the window is dismissed
        // and shown again so it is re-anchored in the new orientation.
        if ((battleWindow == null) || (!battleWindow.isShowing())) {
            return;
        }
        if (mScreenOrientation == ScreenOrientation.PORTRAIT) {
            battleWindow.update(DisPlayUtil.getScreenWidth(this),
                    mRoomInfoWidget.getWidgetHeight());
            battleWindow.dismiss();
            if (!isFinishing()) {
                battleWindow.show(main_layout, false);
            }
        } else {
            battleWindow.update(DisPlayUtil.getScreenWidth(this),
                    DisPlayUtil.getScreenHeight(this));
            battleWindow.dismiss();
            if (!isFinishing()) {
                battleWindow.show(main_layout, true);
            }
        }
    }

    private void refreshGiftList() {
        // Needs both a loaded room and a cached battle, because the request names the room and the
        // battle game.
        if (roomBean == null || BattleInfoBean.battleInfoBean == null) {
            return;
        }
        APIHelper.getSingleton().updataGiftList(PlayerActivity.this, roomBean.getId(), BattleInfoBean.battleInfoBean.getGame_id(), new DefaultListCallback<GiftBean>() {
            @Override
            public void onSuccess(List<GiftBean> result) {
                super.onSuccess(result);
                Log.i("gift_info", "onSuccess");
                // The room's gift list is replaced with a copy of the result and the room is
                // re-broadcast so gift views refresh.
                ArrayList<GiftBean> gifts = new ArrayList<>();
                gifts.addAll(result);
                roomBean.setGifts(gifts);
                LiveEventBus.get("EVENT_UPDATE_ROOM_INFO").post(roomBean);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("gift_info", "onFailure:" + msg);
            }
        });
    }

    /**
     * 弹出战队结果窗口
     */
    private void showBattleResult(BattleInfoBean info) {
        // A new result window is made for each call. It uses portrait layout only when the face
        // edit widget has been looked up, otherwise the landscape layout.
        BattleResultWindow battleResultWindow = new BattleResultWindow(this);
        if ((mScreenOrientation == ScreenOrientation.PORTRAIT)
                && (faceEditWidget != null)) {
            faceEditWidget.hideGiftKeyboardIfShowing();
            battleResultWindow.show(info, main_layout, false);
        } else {
            if (ViewCompat.isAttachedToWindow(mUIPlayerInfoWidget.mGiftWidget)) {
                mUIPlayerInfoWidget.mGiftWidget.hideView();
            }
            battleResultWindow.show(info, main_layout, true);
        }
    }

    public void onEventMainThread(JoinAnswerGameEvent event) {
        // Only matters in landscape. A locked screen gets a notice; otherwise open panels are
        // closed before rotating to portrait.
        if (mScreenOrientation == PlayerActivity.ScreenOrientation.LANDSCAPE) {
            if (mUIPlayerInfoWidget.isLock()) {
                toastUtils.toast("请先解除屏幕锁定");
            } else {
                if (mUIPlayerInfoWidget.hasOtherShow()) {
                    mUIPlayerInfoWidget.tiggerTopBootom();
                }

                if (mScreenOrientation == PlayerActivity.ScreenOrientation.LANDSCAPE
                        && mUIPlayerInfoWidget.mGiftWidget.getVisibility() == View.VISIBLE) {
                    mUIPlayerInfoWidget.mGiftWidget.hideView();
                }
                setScreenPortrait();
            }
        }
    }

    public void onEventMainThread(OnAdLoadCompleteEvent event) {
        // The raffle manager is created on the first event only. It receives the roomBean present
        // at that moment, which may still be null.
        if (rafManager == null) {
            rafManager = new RafManager(PlayerActivity.this, mDanmuManager);
            rafManager.setRoomBean(roomBean);
            rafManager.setOnGiftSendListener(new RafManager.OnGiftSendListener() {
                @Override
                public void onRafStart() {
                    mRoomInfoWidget.showViewFloatAd(false);
                }

                @Override
                public void onGiftSend(@NotNull GiftBean bean, @NotNull String num, boolean isBatch) {
                    // Same sending scheme as the collection listener: one batch request, or num
                    // single requests with indexes 0 to num - 1.
                    if (isBatch) {
                        sendGiftInternal(false, bean, 0, NumberUtils.parseInt(num), true);
                    } else {
                        for (int m = 0; m < NumberUtils.parseInt(num); m++) {
                            sendGiftInternal(false, bean, m, NumberUtils.parseInt(num), false);
                        }
                    }
                }

                @Override
                public void onRafEnd() {
                    mRoomInfoWidget.showViewFloatAd(true);
                }

                @Override
                public void showRechargeDialog() {
                    // Recharge prompts from a raffle use type 2, the raffle-gift source.
                    errorDialogShow(2, "赠送失败,鹅肝不足");
                }
            });
        }
    }

    /**
     * The first call creates the controller through its ARouter provider with code 1, the
     * orientation, the room and the containers it draws into. Later calls only pass the new room
     * under code 4.
     */
    private void initNbpkController(String roomKey, RoomBean bean) {
        if (nbpkController != null) {
            nbpkController.setData(4, bean);
        } else {
            nbpkController = (BaseObjectLinkInterface) ((BaseObjectProvider) ARouter.getInstance()
                    .build("/nbpk/nbpkcontroller").navigation()).setData(1,
                    selfActivity, isLandscape(), bean,
                    flNBPkMatchController, flNbpkPlayerAddressContainer, flNbpkHostContainer,
                    mRoomInfoWidget.getAvatarIdView());
        }
    }

    /**
     * Static with a weak reference, so the delayed finish neither holds the activity nor acts on
     * one that has been collected.
     */
    private static class PayCancelRun implements Runnable {

        private WeakReference<PlayerActivity> activityRef;

        PayCancelRun(PlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PlayerActivity activity = activityRef != null ? activityRef.get() : null;
            if (activity != null) {
                activity.finishPlayer();
            }
        }
    }

    /**
     * Shared by the in-video and window widgets. The animation callbacks only log; onEvent maps
     * widget event types and view ids to player actions.
     */
    private class MyInfoListener implements UIPlayerInfoWidget.UIInfoListener {
        @Override
        public void onAnimationStart(int type, boolean show) {
            LogUtil.i(LOG_TAG, "[onAnimationStart] type:" + type + ",show:xx" + show);
            if (show) {
                switch (type) {
                    case UIPlayerInfoWidget.TYPE_BOTTOM:
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onAnimationEnd(int type, boolean show) {
            LogUtil.i(LOG_TAG, "[onAnimationEnd] type:" + type + ",show:" + show);
            if (!show) {
                switch (type) {
                    case UIPlayerInfoWidget.TYPE_BOTTOM:
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onEvent(int type, Object object, int msg1, int msg2) {
            LogUtil.i(LOG_TAG, "[onEvent] type:" + type + ",obj:" + object + ",msg1:" + msg1 + ",msg2:" + msg2);
            switch (type) {
                case 101:
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_episode_index", object.toString());
                case 105:
                    finishPlayer();
                    break;
                case 1007:
                    // msg1 1 starts the suspend timer and 0 cancels it; other values do nothing.
                    if (msg1 == 1) {
                        suspendManager.getSuspendTimerInstance();
                        suspendManager.start();
                    } else if (msg1 == 0) {
                        suspendManager.cancel();
                    }
                    break;
                case 1104:
                    mUIPlayerInfoWidget.showTopNoAnim(false);
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_send_danmaku_btn");
                    LogUtil.d(LOG_TAG, "TYPE_PLAYER_DANMU_SEND:PID:" + Process.myPid());
                    // msg1 carries the danmu color type, and the input is cleared after sending.
                    int danmuType = msg1;
                    sendDanmu(object.toString(), danmuType);
                    mUIPlayerInfoWidget.clearText();
                    break;
                case R.id.danmu_et:
                    LogUtil.d(LOG_TAG, "view_player_danmakuContent");
                    mUIPlayerInfoWidget.cancelAnimation();
                    mUIPlayerInfoWidget.showTopNoAnim(false);
                    mUIPlayerInfoWidget.clearHideViewMsg();
                    // Opening the input clears the sent flag and keeps the top panel shown without
                    // animation.
                    isDanmuSent = false;
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_feedback");
                    break;
                case R.id.back_view:
                case R.id.view_player_topPanel_vedioTitle:
                    setScreenPortrait();
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_goback");
                    break;
                case R.id.view_player_more:
                    mUIPlayerInfoWidget.showMoreView(MmkvManager.Companion.getInstance().getShareNotice());
                    break;
                case R.id.iv_tv:
                    mUIPlayerInfoWidget.showThrowTv(roomId, playerConfig.getVideo_line());
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_tv");
                    break;
                case R.id.iv_share:
                    // The share notice flag is cleared. Logged-out users also lose the badge at
                    // once. The share panel opens only when a room is loaded.
                    MmkvManager.Companion.getInstance().setShareNotice(false);
                    if (!loginUserInfo.hasLogin()) {
                        window_info_widget.showNotice(false);
                        mUIPlayerInfoWidget.showNotice(false);
                    }
                    mUIPlayerInfoWidget.tiggerTopBootom();
                    if (roomBean != null) {
                        window_info_widget.onShareClick(roomBean, PlayerActivity.this, main_layout, true);
                    }
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_more_btn_share");
                    break;
                default:
                    break;
            }
        }
    }
}
