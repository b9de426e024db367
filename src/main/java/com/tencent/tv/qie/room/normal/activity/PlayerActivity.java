/*
 * Runs the live-room player screen. It reads the room id, category and theme version from the
 * launching intent and asks RoomViewModel for the room. It then reacts to the reply: it tracks the
 * visit, applies or clears the room theme, joins team battle, and offers the first-charge and
 * gift-list prompts. Most coordination with the widgets goes through string-keyed events on
 * QieBaseEventBus, LiveEventBus and EventBus; the activity both handles events (back, orientation,
 * room switch, gift animations) and posts them. The static roomBean is shared process-wide and
 * cleared on create and teardown, isLoadingRoom lets only one room load run at a time, and
 * destroyAll runs at most once whether reached by finishActivity or onDestroy.
 */
package com.tencent.tv.qie.room.normal.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean;
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qie.voiceroom.view.VoiceRoomFloatWinfowServices;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseObjectLinkInterface;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.BaseObjectProviderInterface;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.battle.TeamBattleManager;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.history.utils.LiveTimeUtils;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.player.ui.SmallWindowVideoView;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.WelcomeBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendGiftBean;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import com.tencent.tv.qie.room.common.event.RoomOpenFailEvent;
import com.tencent.tv.qie.room.common.faceinput.FaceEditWidget;
import com.tencent.tv.qie.room.common.fragment.FirstChargeDialogFragment;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.fancard.FansCardDialog;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.model.bean.RoomTabBean;
import com.tencent.tv.qie.room.normal.control.SuspendManager;
import com.tencent.tv.qie.room.normal.dialog.AnchorLevelUpgradeDialog;
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent;
import com.tencent.tv.qie.room.normal.viewmodel.ThemeViewModel;
import com.tencent.tv.qie.room.normal.widget.FengJinWidget;
import com.tencent.tv.qie.room.normal.widget.PlayerVideoWidget;
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerInfoWidget;
import com.tencent.tv.qie.room.normal.widget.WindowPlayerInfoWidget;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.tencent.tv.qie.usercenter.wallet.manager.PayWindowManager;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.SystemUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.biggiftdownload.GiftDownloadHelper;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.torvevia.task.TaskCenterActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.tencent.tv.qie.util.StringUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.model.bean.RoomAdBean;
import tv.douyu.portraitlive.event.GiftSendEvent;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.SwitchToPortraitEvent;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 直播播放Activity
 */
@Route(path = "/app/player")
public class PlayerActivity extends SoraActivity {

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "ZC_PlayerActivity";
    /**
     * 全局roombean
     */
    public static RoomBean roomBean;
    /**
     * 加载失败的房间id
     */
    public static String errorRoomId;
    /**
     * 布局 UI
     */
    public ViewGroup main_layout;
    /**
     * Holds the Config singleton, read later for the background-play flag and the current video
     * line.
     */
    public Config playerConfig; //播放器配置

    /**
     * These views are bound in initViews, so nothing may touch them before initView has run.
     */
    public PlayerVideoView mVideoView;
    PlayerVideoWidget mUPlaySurfaceFrame;
    public UIPlayerInfoWidget mUIPlayerInfoWidget;
    public WindowPlayerInfoWidget window_info_widget;
    public RoomInfoWidget mRoomInfoWidget;

    /**
     * The red-packet container below is handed to the red-packet provider in addRedPacketWidget.
     */
    FrameLayout flNBPkMatchController;
    public FrameLayout flNbpkHostContainer;
    FrameLayout flNbpkPlayerAddressContainer;
    FrameLayout flRedPacketContainer;

    /**
     * Created in initData. Its wake lock is taken there and again in onResume and released in
     * destroyAll; its suspend timer is started or cancelled through listener code 1007.
     */
    private SuspendManager mSuspendManager;

    /**
     * The room currently shown. initRoomInfo overwrites it before each load, so by the time a
     * reply arrives it already names the requested room.
     */
    public String roomId;
    private String cateType;
    private String mThemeVer;
    private FaceEditWidget faceEditWidget;
    /**
     * True from the moment a room request is sent until the room-info observer gets the reply, or
     * until the no-network exit in initRoomInfo.
     */
    private boolean isLoadingRoom = false;

    /**
     * Every use is null-checked. It receives setData code 2 with the landscape flag, 3 on room
     * close, 4 with the room bean and 5 with the tab-intervene flag.
     */
    private BaseObjectLinkInterface nbpkControllerHelper;

    /**
     * Created lazily by the first loadBattleInfo call.
     */
    private TeamBattleManager mBattleManager;

    private RoomViewModel mRoomViewModel;

    /**
     * Makes destroyAll idempotent, since both finishActivity and onDestroy call it.
     */
    private boolean hasDestroy;

    /**
     * Stream info delivered by the PLAYER_CONTROL_25 event; back() passes it to the floating small
     * window.
     */
    private Rtmp mRtmp;

    @Override
    public void getBundleExtras(Bundle bundle) {
        // Values come from getIntent(), not from the bundle argument; onNewIntent repeats these
        // reads when a new intent arrives.
        roomId = getIntent().getStringExtra("roomId");
        cateType = getIntent().getStringExtra("cate_type");
        mThemeVer = getIntent().getStringExtra("theme_ver");
    }

    @Override
    public void initData() {
        // Takes the wake lock and sets the suspend state at once, before any room has loaded.
        playerConfig = Config.getInstance();
        mSuspendManager = new SuspendManager(this);
        mSuspendManager.getSuspendTimerInstance();
        mSuspendManager.acquireWakeLock();
        mSuspendManager.setSuspend(1);

        // The subscription is tied to this activity's lifecycle through the LifecycleOwner cast.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver(){

            @Override
            @EventObserve({"DANMU_EVENT_2015",
                    "DANMU_EVENT_2018",
                    "DANMU_EVENT_2026",
                    "PLAYER_CONTROL_39",
                    "DANMU_EVENT_2013",
                    "DANMU_EVENT_2001",
                    "DANMU_EVENT_2012",
                    "DANMU_EVENT_2027"})
            public void onReceive(String event, Object data) {
                switch (event) {
                    // All five events trigger the same thing: a fresh fetch of the user's data for
                    // the current room.
                    case "PLAYER_CONTROL_39":
                    case "DANMU_EVENT_2012":
                    case "DANMU_EVENT_2015":
                    case "DANMU_EVENT_2018":
                    case "DANMU_EVENT_2026":
                        getRoomViewModel(PlayerActivity.this).playerUserData(roomId, false);
                        break;
                    case "DANMU_EVENT_2001":
                        // In landscape the gift player is hidden before the animation is queued;
                        // onConfigurationChanged shows it again on return to portrait.
                        if (DeviceUtils.isScreenLandscape()) {
                            mAdvanceGiftViewPlayer.setVisibility(View.GONE);
                        }
                        ReceiveGiftBean giftBean = (ReceiveGiftBean) data;
                        // Type 0 means the animation file is looked up as an advance gift by the
                        // received gift id.
                        showAdvanceGift(giftBean, null, 0);
                        break;
                    case "DANMU_EVENT_2013":
                        FansCardDialog.joinFansGroup(PlayerActivity.this, roomId, data, roomBean);
                        break;
                    case "DANMU_EVENT_2027":
                        // The grade is written into the shared roomBean, which must already hold
                        // room info. The dialog appears only above grade 25: grade 26 shows it,
                        // while grade 25 just updates the level.
                        ReceiveAnchorLevelGradeBean anchorLevelGradeBean = EventObserver.getAt(data, 0);
                        if (anchorLevelGradeBean != null) {
                            roomBean.getRoomInfo().getAnchorLevel().setCurrentLevel(anchorLevelGradeBean.getGrade());
                            if (anchorLevelGradeBean.getGrade() > 25) {
                                AnchorLevelUpgradeDialog.Companion.newInstance(anchorLevelGradeBean.getGrade())
                                        .show(getSupportFragmentManager(), "AnchorLevelUpgradeDialog");
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        initViews();
        // Each tab change is broadcast first. The flag is true when there is no tab config, the
        // index is past its end, or the tab type is not "chat". With tabs [chat, rank], index 0
        // gives false and indexes 1 and 2 give true.
        mRoomInfoWidget.setOnPageSelected(integer -> {
            if (roomBean != null) {
                QieBaseEventBus.post("PLAYER_CONTROL_21", integer);
                List<RoomTabBean> roomTabBeans = roomBean.getTabConfig();
                boolean isIntervene = roomTabBeans == null ||
                        integer >= roomTabBeans.size() ||
                        !TextUtils.equals("chat", roomTabBeans.get(integer).type);
                if (nbpkControllerHelper != null) {
                    nbpkControllerHelper.setData(5, isIntervene);
                }
            }
        });
        // A single listener instance serves both the full-screen info widget and the window info
        // widget.
        MyInfoListener mMyInfoListener = new MyInfoListener();
        mUIPlayerInfoWidget.setListener(mMyInfoListener);
        window_info_widget.setListener(mMyInfoListener);
    }

    private void initViews() {
        mVideoView = findViewById(R.id.video_view);
        flNBPkMatchController = findViewById(R.id.fl_nbpk_match_controller);
        flNbpkPlayerAddressContainer = findViewById(R.id.fl_nbpk_player_address_container);
        mRoomInfoWidget = findViewById(R.id.room_info_widget);
        flRedPacketContainer = findViewById(R.id.fl_red_packet_container);
        flNbpkHostContainer = findViewById(R.id.fl_nbpk_host_container);
        // The gift animation player, declared near the end of the class, is bound here with the
        // other views.
        mAdvanceGiftViewPlayer = findViewById(R.id.advance_gift_view_player);
        main_layout = findViewById(R.id.main_layout);
        mUIPlayerInfoWidget = findViewById(R.id.infoLayout);
        window_info_widget = findViewById(R.id.window_info_widget);
        mUPlaySurfaceFrame = findViewById(R.id.uplayer_surface_frame);


    }

    @Override
    public void initLogic() {
        // Asks other screens to refresh the user before the room loads.
        LiveEventBus.get("event_refresh_user").post(null);
        mRoomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        // Every room-info reply lands here. The loading flag is cleared first, on both the success
        // and the error path.
        mRoomViewModel.getRoomInfoRsp().observe(this, resp -> {
            isLoadingRoom = false;
            if (resp.getError() == 0) {
                // Before replacing roomBean, this closes the goToRoom timing for the room it still
                // holds, using the entrance extras of the current intent. Tracking failures are
                // caught so they cannot block the room switch.
                RoomBean temp = PlayerActivity.roomBean;
                if (temp != null && temp.getRoomInfo() != null) {
                    RoomInfo roomInfo = temp.getRoomInfo();
                    try {
                        SensorsManager.trackEnd("goToRoom", new SensorsManager.SensorsHelper().
                                put("entranceSource", getIntent().getStringExtra("entranceSource")).
                                put("entrancePosition", getIntent().getIntExtra("entrancePosition", -1)).
                                put("entranceType", getIntent().getStringExtra("entranceType")).
                                put("roomID", roomInfo.getId()).
                                put("anchorID", roomInfo.getOwner_uid()).
                                put("nickName", roomInfo.getNick()).
                                put("anchorType", roomInfo.getGameName()).
                                put("jump_ip", "").
                                put("Content_SubType", roomInfo.getChildName()).mProperties

                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RoomBean result = resp.getData();
                // A new goToRoom timing starts only when the reply actually carries a room, and it
                // is closed by the next reply or by destroyAll.
                if (result != null) {
                    SensorsManager.trackBegin("goToRoom");
                }

                if (PlayerActivity.roomBean != null) {
                    RoomInfo tmp = PlayerActivity.roomBean.getRoomInfo();
                    // A mismatch means the reply is moving to a different room than the one shown
                    // so far. The info widget returns to its first page only when the intent asked
                    // for goto_type 1.
                    if (tmp != null && !TextUtils.equals(tmp.getId(), roomId)) {
                        if (mRoomInfoWidget != null && getIntent() != null && getIntent().getIntExtra("goto_type", -1) == 1) {
                            mRoomInfoWidget.showFirst();
                        }
                    }
                }
                PlayerActivity.roomBean = result;

                if (PlayerActivity.roomBean != null) {
                    RoomInfo roomInfo = PlayerActivity.roomBean.getRoomInfo();
                    if (roomInfo != null) {
                        // A theme is fetched only when the room has theme info and hasTheme equals
                        // 1. Otherwise, if a theme is active, it is cleared and EVENT_THEME_CHANGE
                        // tells listeners to restyle.
                        if (PlayerActivity.roomBean.themeInfo != null && roomInfo.getHasTheme() == 1) {
                            ViewModelProviders.of(this).get(ThemeViewModel.class).getRoomTheme(roomId, PlayerActivity.roomBean.themeInfo.themeId, PlayerActivity.roomBean.themeInfo.version);
                        } else if (RoomThemeManager.currentTheme != null) {
                            RoomThemeManager.getInstance().changeTheme(null, this);
                            LiveEventBus.get("EVENT_THEME_CHANGE").post(null);
                        }
                    }
                }

                if (!mRoomViewModel.isLiveStart()) {
                    // Battle and follow setup run only when the view model reports isLiveStart()
                    // as false.
                    loadBattleInfo(PlayerActivity.roomBean);
                }
                showNBPkMatchController("", PlayerActivity.roomBean);

                //检查是否显示首充
                if (UserInfoManager.Companion.getInstance().isLogin()) {
                    // The first-charge check runs only for logged-in users; its result arrives
                    // through the getFirstCharge observer.
                    mRoomViewModel.firstChargeCountDown();
                }

            } else {
                int error = resp.getError();
                String msg = resp.getMsg();
                // On error the room-fail event, a toast and PLAYER_CONTROL_16 carrying the server
                // message are all sent. The activity closes only for error 404 and stays open for
                // any other code.
                EventBus.getDefault().post(new RoomOpenFailEvent());
                ToastUtils.getInstance().toast(msg);
                PlayerActivityControl.post("PLAYER_CONTROL_16", true, msg);
                errorRoomId = roomId;
                if (error == 404) {
                    finish();
                }
            }
            // Runs for both outcomes; the helper shows the gift list only on success, but clears
            // the stored flag either way.
            checkShowGiftListView(resp);
        });
        mRoomViewModel.getRoomAdData().observe(this, resp -> {
            // Ads are forwarded only when the reply has no error and carries data.
            if (resp.getError() == 0 && resp.getData() != null) {
                RoomAdBean ad = resp.getData();
                LiveEventBus.get("event_ad").post(ad);
            }
        });
        mRoomViewModel.getFirstCharge().observe(this,resp -> {
            // The dialog needs the nested list to be non-empty; an empty or missing list shows
            // nothing.
            if (resp.getError() == 0 && resp.getData() != null  && resp.getData().getData() != null && !resp.getData().getData().isEmpty()){
                // Asks for portrait first, because this activity's own PLAYER_CONTROL_3 handler
                // calls setScreenPortrait.
                PlayerActivityControl.post("PLAYER_CONTROL_3");
                // The ARouter route is expected to return a DialogFragment. The tag used for
                // show() is the one onActivityResult matches when forwarding results.
                DialogFragment fragment = ((DialogFragment) ARouter.getInstance()
                        .build("/room_part/first_charge/charge")
                        .withParcelable("firstCharge", (Parcelable) resp.getData())
                        .navigation(this));
                fragment.show(getSupportFragmentManager(), FirstChargeDialogFragment.class.getName());
            }
        });
        // Event handlers are registered before the first load, so PLAYER_CONTROL_6 and similar
        // events work once the room starts loading.
        initEvent();
        initRoomInfo(roomId, cateType);
    }

    private void checkShowGiftListView(QieResult<RoomBean> resp) {
        // The gift widget opens 500 ms after a successful room reply, using the landscape or
        // portrait event key, and only while the stored flag is set.
        if (resp != null && resp.getError() == 0 && resp.getData() != null && resp.getData().getRoomInfo() != null && MmkvManager.Companion.getInstance().getShouldShowGiftList()) {
            LiveEventBus.get(PlayerActivityControl.isLandscape(getContext())
                    ? "event_show_gift_widget_landscape"
                    : "event_show_gift_widget")
                    .postDelay(null, 500);
        }
        // The flag is spent by any reply, shown or not, so a later room switch never reopens the
        // gift list.
        MmkvManager.Companion.getInstance().saveShouldShowGiftList(false);
    }

    private void initEvent() {
        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve({"PLAYER_CONTROL_25",
                    "PLAYER_CONTROL_0",
                    "PLAYER_CONTROL_2",
                    "PLAYER_CONTROL_3",
                    "PLAYER_CONTROL_4",
                    "PLAYER_CONTROL_22",
                    "PLAYER_CONTROL_6",
                    "RED_PACKET_VIEW_INIT",
                    "show_local_advance_gift_animation",
                    "DANMU_EVENT_20005",
                    "DANMU_EVENT_20041"})
            public void onReceive(String event, Object data) {
                switch (event) {
                    case "PLAYER_CONTROL_25":
                        // Only keeps the stream info for back(); nothing is replayed here.
                        setRtmp(PlayerActivity.this, (Rtmp) EventObserver.getAt(data,0));
                        break;
                    case "PLAYER_CONTROL_0":
                        onBackPressed();
                        break;
                    case "PLAYER_CONTROL_2":
                        finishActivity();
                        break;
                    case "PLAYER_CONTROL_3":
                        setScreenPortrait();
                        break;
                    case "PLAYER_CONTROL_4":
                        // Switches to sensor landscape only from portrait, so a repeated event in
                        // landscape changes nothing.
                        if (!PlayerActivityControl.isLandscape(getBaseContext())) {
                            setLandscapeSensor(true);
                        }
                        break;
                    case "PLAYER_CONTROL_22":
                        setLandscapeSensor((Boolean) EventObserver.getAt(data,0));
                        break;
                    case "PLAYER_CONTROL_6":
                        // Payload positions are 0 room id, 1 category, 2 score, 3 stype and 4
                        // video quality.
                        String rid = EventObserver.getAt(data,0);
                        String cate_id = EventObserver.getAt(data,1);

                        Object scoreObj = EventObserver.getAt(data,2);
                        String score = "";

                        // The score may arrive as an Integer or a String. An Integer 3 becomes
                        // "3", and any other type leaves it empty.
                        if (scoreObj instanceof Integer) {
                            score = scoreObj + "";
                        } else if (scoreObj instanceof String) {
                            score = ((String) scoreObj);
                        }

                        String stype = EventObserver.getAt(data,3);
                        Integer videoQuality = EventObserver.getAt(data,4);
                        // Category "2" is handed to SwitchUtil.play, with quality -1 when missing,
                        // and this screen closes. Any other category reloads the room inside this
                        // activity.
                        if ("2".equals(cate_id)) {
                            SwitchUtil.play(cate_id, rid, score, stype, videoQuality == null ? -1 : videoQuality);
                            finishActivity();
                        } else {
                            initRoomInfo(rid, score);
                        }
                        break;
                    case "RED_PACKET_VIEW_INIT":
                        View coinTypeMethodView = EventObserver.getAt(data,0);
                        redirectAddRedPacketWidget(PlayerActivity.this, flRedPacketContainer, coinTypeMethodView);
                        break;
                    case "DANMU_EVENT_20005":
                        // A welcome message is turned into a gift whose id is the welcome's nb
                        // value, then played with type 1, which looks it up as a noble gift.
                        WelcomeBean welcomeBean = (WelcomeBean) data;
                        ReceiveGiftBean receiveGiftBean = new ReceiveGiftBean();
                        receiveGiftBean.gfid = welcomeBean.nb;
                        showAdvanceGift(receiveGiftBean, null, 1);
                        break;
                    case "DANMU_EVENT_20041":
                        ReceiveMotorcadeBean receiveMotorcadeBean = (ReceiveMotorcadeBean) data;
                        // A motorcade is played only when it belongs to the room on screen. The
                        // animation is a raw resource bundled in the app, played as a local type-2
                        // animation.
                        if (TextUtils.equals(roomId, receiveMotorcadeBean.getRid())) {
                            String path = "android.resource://" + getContext().getPackageName().toString()
                                    + "/raw/moto_cade_anim";
                            showAdvanceGift(null, path, 2);
                        }
                        break;
                    case "show_local_advance_gift_animation":
                        GiftBean giftBean = (GiftBean)data;
                        // A caller-supplied file path and type are played as a local animation.
                        showAdvanceGift(null, giftBean.path, giftBean.type);
                        break;
                    default:
                        break;
                }
            }
        });

        // Both events reload the current room. If a load for the same id is already running,
        // initRoomInfo drops the request.
        LiveEventBus.get("event_user_login").observe(this, o -> {
            initRoomInfo(roomId, cateType);
        });
        LiveEventBus.get("event_pay_rtmp_error").observe(this, o -> {
            initRoomInfo(roomId, cateType);
        });
    }

    @Override
    public void initSystemBarTintManager() {
        // The base bar setup runs first, then the status bar is set to black with light text.
        super.initSystemBarTintManager();
        mImmersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * 加载房间信息(加了锁 防止网络信号不好时多次加载房间)
     */
    private void initRoomInfo(String roomId, String cate_id) {
        // An empty or null id falls back to the room already shown.
        if (TextUtils.isEmpty(roomId)) {
            roomId = this.roomId;
        }
        // Only one room load runs at a time. A repeat request for the room already loading is
        // dropped, while a request for another room disposes the pending call and starts over. The
        // flag is cleared in the room-info observer, or here when no request is sent.
        if (isLoadingRoom) {
            if (TextUtils.equals(roomId, this.roomId)) {
                return;
            }
            mRoomViewModel.dispose();
        }
        isLoadingRoom = true;
        this.roomId = roomId;
        this.cateType = cate_id;

        // With no network the load is abandoned: the error overlay is posted, a pending gift-list
        // prompt is cancelled, and the loading flag is cleared because no reply will ever arrive
        // to clear it.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast("网络连接断开");
            PlayerActivityControl.post("PLAYER_CONTROL_16", true, "网络连接断开");
            MmkvManager.Companion.getInstance().saveShouldShowGiftList(false);
            isLoadingRoom = false;
            return;
        }

        // The theme version from the intent is used once, for the first load after it arrived;
        // later loads rely on the theme info in the room reply.
        if (!TextUtils.isEmpty(mThemeVer)) {
            ViewModelProviders.of(this).get(ThemeViewModel.class).getRoomTheme(roomId, mThemeVer);
            mThemeVer = null;
        }

        // Shows the loading overlay with its message before the request goes out.
        PlayerActivityControl.post("PLAYER_CONTROL_15", true, "视频正在加载中...");
        PlayerActivityControl.post("PLAYER_CONTROL_18");
        // The reply arrives asynchronously through the getRoomInfoRsp observer set up in
        // initLogic.
        mRoomViewModel.getRoomInfo(this, roomId, false);
    }

    /**
     * 显示发送失败等错误提示弹窗
     */
    public static void errorDialogShow(int showType, int giftType, final String content) {
        // A static method, so the dialog is attached to whichever activity QieActivityManager
        // reports as current, which need not be this screen.
        MyAlertDialog dialog = new MyAlertDialog(QieActivityManager.getInstance().currentActivity());
        dialog.setMessage(content);
        dialog.setMessage(content);
        // giftType 2 labels the button for recharging; every other type gets a plain confirm
        // label.
        if (giftType == 2) {
            dialog.setPositiveBtn("充值鹅肝");
        } else {
            dialog.setPositiveBtn("确定");
        }
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // With giftType 1 the positive button just closes. For other types, showType picks
                // the payment source: 0, 1, 2, 3 or 4, and anything else gives "". For example,
                // showType 3 opens the pay window labelled for card collecting.
                if (giftType != 1) {
                    String source;
                    if (showType == 0) {
                        source = "彩弹";
                    } else if (showType == 1) {
                        source = "礼物赠送";
                    } else if (showType == 2) {
                        source = "直播间-礼物抽奖";
                    } else if (showType == 3 || showType == 4) {
                        source = "直播间-集卡";
                    } else {
                        source = "";
                    }
                    // The screen is returned to portrait before the pay window opens.
                    PlayerActivityControl.post("PLAYER_CONTROL_3");
                    PayWindowManager.INSTANCE.showPlayerPay(source);
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "feegift_sent_fail_show", "充值鹅肝");
                    // The extra analytics event is sent only when the message is exactly the shown
                    // insufficient-balance string.
                    if ("发送失败,鹅肝不足".equals(content)) {
                        MobclickAgent.onEvent(SoraApplication.getInstance(), "color_damaku_sent_fail_show", "去充值");
                    }
                }
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "feegift_sent_fail_show", "取消");
                if ("发送失败,鹅肝不足".equals(content)) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "color_damaku_sent_fail_show", "取消");
                }
            }
        });
        dialog.show();
    }

    /**
     * 鹅蛋不足弹窗
     */
    public void errorDialogShowEgg() {
        // Uses this activity as the host, unlike the static errorDialogShow.
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setMessage("赠送失败,鹅蛋不足");
        dialog.setPositiveBtn("免费领取");
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // The positive button opens the task center, where eggs can be earned.
                TaskCenterActivity.jump(null);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "免费领取鹅蛋");
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "freegift_sent_fail_show", "取消");
            }
        });
        dialog.show();
    }

    public void showMsg(String msg) {
        ToastUtils.getInstance().toast(msg);
    }

    /**
     * 发送鹅蛋礼物. Returns -5, sending nothing, when the user has fewer eggs than the gift's
     * price, and 0 once the gift is sent over the danmaku connection.
     */
    public int sendEdan(com.tencent.tv.qie.qiedanmu.data.gift.GiftBean gift) {
        // Both values go through NumberUtils.parseInt. A balance of "3" against a price of "5"
        // returns -5, and onEventMainThread then shows the egg dialog.
        if (NumberUtils.parseInt(UserInfoManager.Companion.getInstance().getYuwanCountStr()) < NumberUtils.parseInt(gift.pc)) {
            return -5;
        }
        // Always sends one gift; Integer.parseInt throws if the gift id is not numeric.
        QieDanmuManager.getInstance(this).send(new SendGiftBean(Integer.parseInt(gift.giftId), 1));
        // Tracking needs loaded room info; totalPrice equals the price of the single gift sent.
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            RoomInfo info = roomBean.getRoomInfo();
            new SensorsManager.SensorsHelper()
                    .put("roomID", info.getId())
                    .put("anchorID", info.getOwner_uid())
                    .put("nickName", info.getNick())
                    .put("anchorType", info.getGameName())
                    .put("giftName", gift.name)
                    .put("Gift_Price", gift.getPrice())
                    .put("Price_Type", "鹅蛋")
                    .put("Content_SubType", info.getChildName())
                    .put("gift_number", 1).put("giftID", gift.giftId).put("totalPrice", NumberUtils.parseInt(gift.pc)).track("sendGift");
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to the window widget and to the fragments tagged below; other fragments
        // do not receive it.
        window_info_widget.onActivityResult(requestCode, resultCode, data);
        for(Fragment fragment : getSupportFragmentManager().getFragments()){
            // FirstChargeDialogFragment is matched by its class name, the same tag used when it is
            // shown in initLogic.
            if ("h5_prize_draw".equals(fragment.getTag()) ||
                FirstChargeDialogFragment.class.getName().equals(fragment.getTag())
            ) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if ("ActWebDialog".equals(fragment.getTag())){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "onBackPressed");
        //锁屏情况下物理键back无效
        if (mUIPlayerInfoWidget.isLock()) {
            ToastUtils.getInstance().toast("请先解除屏幕锁定");
            return;
        }
        //tiggerTopBootom能显示panel但返回即可关闭时,优先hidePanel
        if (mUIPlayerInfoWidget.hasOtherShow()) {
            mUIPlayerInfoWidget.tiggerTopBootom();
            return;
        }
        if (PlayerActivityControl.isLandscape(this)
                 && mUIPlayerInfoWidget.mGiftWidget.getVisibility() == View.VISIBLE) {
            mUIPlayerInfoWidget.mGiftWidget.hideView();
            return;
        }
        if (PlayerActivityControl.isLandscape(this)) {
            setScreenPortrait();
            return;
        }
        back();
    }


    public void updateRoom(final View v) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "[onCreate]--->" + savedInstanceState);
        // The video info is reset and any PortraitPlayerActivity is finished before
        // super.onCreate, so that screen does not remain open under this one.
        Config.getInstance().resetVideoInfo();
        QieActivityManager.getInstance().finishActivity(PortraitPlayerActivity.class);
        getWindow().getDecorView().setBackgroundColor(0x00000000);
        // The screen is forced to portrait and the shared roomBean cleared, so no code reads a
        // previous room's data while this one loads.
        setScreenPortrait();
        roomBean = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Registration enables the onEventMainThread handlers below; destroyAll unregisters.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(SoraApplication.getInstance(), "video_open", roomId);
        LiveTimeUtils.saveWatchTime(roomId);
        //关掉语音房间前台服务
        stopService(new Intent(PlayerActivity.this, VoiceRoomFloatWinfowServices.class));
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "[onDestroy]");
        super.onDestroy();
        // If finishActivity already ran, destroyAll returns at once thanks to hasDestroy.
        destroyAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "[onPause]");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LogUtil.d(TAG,"onPostCreate:PID:"+android.os.Process.myPid());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "[onResume]");
        // The wake lock and suspend state are renewed on resume unless background play is
        // configured.
        if (!playerConfig.isBackgroundPlay()) {
            mSuspendManager.acquireWakeLock();
            mSuspendManager.setSuspend(1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // cateType and mThemeVer take the new intent's values straight away, so a later reload
        // uses them even when the room id is unchanged.
        setIntent(intent);
        String newRoomId = getIntent().getStringExtra("roomId");
        cateType = getIntent().getStringExtra("cate_type");
        mThemeVer = getIntent().getStringExtra("theme_ver");
        if (!TextUtils.isEmpty(newRoomId)) {
            String newCateType = getIntent().getStringExtra("cate_type");
            LogUtil.i(TAG, "[onNewIntent] room id is " + newRoomId);
            // The same or a different id goes through initRoomInfo; a repeat of the id already
            // loading is dropped there.
            initRoomInfo(newRoomId, newCateType);
        } else {
            // With no id in the intent, roomId takes that empty or null value and nothing is
            // reloaded.
            roomId = newRoomId;
        }
    }

    private void destroyAll() {
        // Only the first call does any work; later calls from onDestroy or finishActivity return.
        if (hasDestroy) {
            return;
        }
        hasDestroy = true;
        mSuspendManager.releaseWakeLock();
        //unregister events
        EventBus.getDefault().unregister(this);
        // Ends the goToRoom timing for the room being left, as the room-info observer does on a
        // switch; errors are caught.
        if (roomBean != null) {
            if (roomBean.getRoomInfo() != null) {
                try {
                    SensorsManager.trackEnd("goToRoom", new SensorsManager.SensorsHelper().
                            put("entranceSource", getIntent().getStringExtra("entranceSource")).
                            put("entrancePosition", getIntent().getIntExtra("entrancePosition", -1)).
                            put("entranceType", getIntent().getStringExtra("entranceType")).
                            put("roomID", roomBean.getRoomInfo().getId()).
                            put("anchorID", roomBean.getRoomInfo().getOwner_uid()).
                            put("nickName", roomBean.getRoomInfo().getNick()).
                            put("anchorType", roomBean.getRoomInfo().getGameName()).
                            put("jump_ip", "").
                            put("Content_SubType", roomBean.getRoomInfo().getChildName()).mProperties

                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Shared room and theme state are cleared so the next player screen starts empty.
        roomBean = null;
        RoomThemeManager.currentTheme = null;
    }
    /**
     * 后台播放
     */
    public void back() {
        // Closes the gift popup before leaving.
        EventBus.getDefault().post(new CloseGiftPoupEvent());
        // A floating small window is tried only while the video is playing and
        // FengJinWidget.isNotExistIllegal() is true. Result 3 keeps the activity open, 0 finishes
        // it after 30 ms, and any other value falls through to an immediate finish.
        if (FengJinWidget.isNotExistIllegal() && mVideoView.isPlaying()) {
            int type = SmallWindowVideoView.createFloatView(roomId, mRtmp, this, mVideoView);
            if (type == 3) {
                return;
            }
            if (type == 0) {
                mVideoView.postDelayed(this::finishActivity, 30);
                return;
            }
        }
        finishActivity();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SourceLockedOrientationActivity")
    public void setScreenPortrait() {
        // Does nothing in portrait, so callers can call it without checking orientation.
        if (PlayerActivityControl.isLandscape(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void loadBattleInfo(RoomBean roomBean) {
        // Does nothing without room info.
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            LogUtil.d(TAG, "RoomBean:PID:" + roomBean.toString());
            // Posts the room to EventBus subscribers, checks follow status, and records the
            // orientation-specific analytics event when the room has a game name.
            EventBus.getDefault().post(roomBean);
            FollowManager.getInstance(this, roomBean).checkFollowingStatus();
            RoomInfo roomInfo = roomBean.getRoomInfo();
            if (!TextUtils.isEmpty(roomInfo.getGameName())) {
                if (!PlayerActivityControl.isLandscape(this)) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_screen_main", roomInfo.getGameName());
                } else {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_landscape_main", roomInfo.getGameName());
                }
            }
            loadBattleInfo();
        }
    }

    private void loadBattleInfo() {
        // The manager is built on first use and reused for later rooms; every call joins the
        // current roomId.
        if (mBattleManager == null) {
            initBattleManager();
        }
        mBattleManager.joinRoom(roomId);
    }
    private void addRedPacketWidget(View redPacketContainer, View giftKeyLayout) {
        // The provider comes from ARouter; setData code 1 receives this activity, both views and
        // true.
        BaseObjectProviderInterface provider = (BaseObjectProvider) ARouter.getInstance().build("/redpacket/redpacketprovider").navigation();
        if (provider != null) {
            provider.setData(1,this,redPacketContainer,giftKeyLayout,true);
        }
    }
    /**
     * 设置横屏模式并且可由方面引起横竖屏切换
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("SourceLockedOrientationActivity")
    public void setLandscapeSensor(boolean isClickEnter) {
        LogUtil.i(TAG, "方向： " + getWindowManager().getDefaultDisplay().getRotation() + "and sensor is " + isClickEnter);
        // A click enters sensor landscape. Otherwise the screen locks to the current rotation: 90
        // gives landscape and 270 reverse landscape, while 0 or 180 leaves the request unchanged.
        if (isClickEnter) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("input_info", "onConfigurationChanged");
        // Listeners learn the new orientation as true for landscape and false otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LiveEventBus.get("event_change_player_screen_orientation").post(true);
        } else {
            LiveEventBus.get("event_change_player_screen_orientation").post(false);
        }
        // Landscape hides the gift player, resizes the surface, clears the GC popup flag and tells
        // the NBPK helper. Portrait reverses these; any other orientation value changes neither.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mAdvanceGiftViewPlayer.setVisibility(View.GONE);
            LogUtil.d(TAG, "当前屏幕切换成横屏显示");
            mUPlaySurfaceFrame.setLandscape();
            if (Config.getInstance().getGCPopShow()) {
                Config.getInstance().setGCPopShow(false);
            }
            if (nbpkControllerHelper != null) {
                nbpkControllerHelper.setData(2, true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mAdvanceGiftViewPlayer.setVisibility(View.VISIBLE);
            mUPlaySurfaceFrame.setPortrait();
            if (nbpkControllerHelper != null) {
                nbpkControllerHelper.setData(2, false);
            }
        }
        // Skipped while finishing so the battle window is not rebuilt during teardown.
        if(mBattleManager != null && !isFinishing()){
            mBattleManager.updataBattleWindow();
        }

        // Posts 1 for landscape and 0 for every other orientation.
        QieBaseEventBus.post("PLAYER_CONTROL_5", newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0);
    }

    /**
     * Receives animation and click callbacks from both info widgets. Only onEvent acts; the
     * animation callbacks just log.
     */
    public class MyInfoListener implements UIPlayerInfoWidget.UIInfoListener {

        private MyInfoListener() {
        }

        @Override
        public void onAnimationStart(int type, boolean isShow) {
            LogUtil.i(TAG, "[onAnimationStart] type:" + type + ",show:xx" + isShow);
            if (isShow) {
                if (type == UIPlayerInfoWidget.TYPE_BOTTOM) {

                }
            }
        }

        @Override
        public void onAnimationEnd(int type, boolean isShow) {
            LogUtil.i(TAG, "[onAnimationEnd] type:" + type + ",show:" + isShow);
            if (!isShow) {
                if (type == UIPlayerInfoWidget.TYPE_BOTTOM) {

                }
            }
        }

        @Override
        public void onEvent(int code, Object obj, int msg1, int msg2) {
            LogUtil.i(TAG, "[onEvent] type:" + code + ",obj:" + obj + ",msg1:" + msg1 + ",msg2:" + msg2);
            // code is either a view id or one of the numeric codes 101, 105 and 1007.
            if (code == R.id.iv_tv) {
                mUIPlayerInfoWidget.showThrowTv(roomId, playerConfig.getVideoLine());
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_tv");
            } else if (code == R.id.iv_share) {
                mUIPlayerInfoWidget.tiggerTopBootom();
                if (roomBean != null) {
                    window_info_widget.onShareClick(roomBean, main_layout,true);
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_more_btn_share");
            }  else if (code == R.id.view_player_topPanel_vedioTitle) {
                setScreenPortrait();
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_goback");
            } else if (code == R.id.back_view) {
                setScreenPortrait();
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_goback");
            } else if (code == 101) {
                // Code 101 records the episode taken from obj, which must be non-null, then closes
                // the screen.
                MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_episode_index", obj.toString());
                finishActivity();
            } else if (code == 105) {
                finishActivity();
            } else if (code == 1007) {
                // For 1007, msg1 1 starts the suspend timer and msg1 0 cancels it; any other value
                // is ignored.
                if (msg1 == 1) {
                    mSuspendManager.getSuspendTimerInstance();
                    mSuspendManager.start();
                } else if (msg1 == 0) {
                    mSuspendManager.cancel();
                }
            } else if (code == R.id.danmu_et) {
                LogUtil.d(TAG, "view_player_danmakuContent");
                // Tapping the danmaku input stops panel animation and keeps the top panel shown,
                // without auto-hide, while typing.
                mUIPlayerInfoWidget.cancelAnimation();
                mUIPlayerInfoWidget.showTopNoAnim(false);
                mUIPlayerInfoWidget.clearHideViewMsg();
                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_click_feedback");
            }
        }

    }

    private void showNBPkMatchController(String content,RoomBean roomBean){
        if (nbpkControllerHelper != null) {
            // Passes the room to the NBPK helper with code 4; nothing happens when the helper is
            // absent.
            nbpkControllerHelper.setData(4,roomBean);
        }
    }

    @Override
    public void finish() {
        // PLAYER_CONTROL_11 is posted to this activity's scope before the framework finish.
        QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_11",null);
        super.finish();
    }

    /**
     * Static accessors let other classes reach private members of a given PlayerActivity.
     */
    public static RoomViewModel getRoomViewModel(PlayerActivity playerActivity) {
        return playerActivity.mRoomViewModel;
    }

    public static FaceEditWidget getFaceEditWidget(PlayerActivity playerActivity) {

        return playerActivity.faceEditWidget;
    }



    /**
     * greenrobot EventBus delivers this on the main thread; the helper is told with code 3.
     */
    public void onEventMainThread(RoomCloseEvent event) {
        if (nbpkControllerHelper != null) {
            nbpkControllerHelper.setData(3);
        }
    }

    public void onEventMainThread(GiftSendEvent event) {
        // Gift type "1" is paid in eggs through sendEdan. Other types compare the balance with
        // price times count: balance 9.5, price "2" and count 5 need 10, so the
        // insufficient-balance dialog appears.
        if ("1".equals(event.giftBean.type)) {
            if (sendEdan(event.giftBean) == -5) {
                errorDialogShowEgg();
            }
        } else if (NumberUtils.parseDouble(UserInfoManager.Companion.getInstance().getYuChiCountStr()) < NumberUtils.parseInt(event.giftBean.pc) * event.getNatchNumber()) {
            errorDialogShow(1, 2, "赠送失败,鹅肝不足");
        } else {
            // With enough balance, the requested count is sent as one message.
            QieDanmuManager.getInstance(this).send(new SendGiftBean(Integer.parseInt(event.giftBean.giftId), event.getNatchNumber()));
        }
    }

    public void onEventMainThread(SwitchToPortraitEvent event) {
        // Opens the pay window with the gift-giving source label.
        PayWindowManager.INSTANCE.showPlayerPay("礼物赠送");
    }

    /**
     * 播放器礼物
     */
    GiftViewPlayer mAdvanceGiftViewPlayer;
    /**
     * Gift type 1 posts PLAYER_CONTROL_47 when the texture is ready and 48 on completion; type 2
     * posts 49 and 50; other types post nothing. Failures are only logged.
     */
    GiftViewPlayer.GiftViewPlayerInterface playerInterface = new GiftViewPlayer.GiftViewPlayerInterface() {
        @Override
        public void onTextureAvailable(GiftBean giftBean) {
            if (giftBean.type == 1) {
                PlayerActivityControl.post("PLAYER_CONTROL_47");
            } else if (giftBean.type == 2) {
                PlayerActivityControl.post("PLAYER_CONTROL_49");
            }
        }
        @Override
        public void onFail(GiftBean giftBean) {
            Log.e("yd",giftBean.toString());
        }
        @Override
        public void onCompleted(GiftBean giftBean) {
            if (giftBean.type == 1) {
                PlayerActivityControl.post("PLAYER_CONTROL_48");
            } else if (giftBean.type == 2) {
                PlayerActivityControl.post("PLAYER_CONTROL_50");
            }
        }
    };
    public static void showAdvanceGiftFor(PlayerActivity playerActivity, ReceiveGiftBean receiveGiftBean, String animPath, int type) {
        playerActivity.showAdvanceGift(receiveGiftBean, animPath, type);
    }

    private void showAdvanceGift(ReceiveGiftBean receiveGiftBean, String animPath, int type) {
        // Nothing plays while gifts are disabled in Config.
        if (Config.getInstance().isGiftDisable()) {
            return;
        }
        // Types 1 and 2 count as the viewer's own by default. A received gift with a non-zero uid
        // decides instead, by comparing that uid with the logged-in user's id.
        boolean isMine = type == 1 || type == 2;
        if (receiveGiftBean != null && receiveGiftBean.uid != 0) {
            isMine = TextUtils.equals(UserInfoManager.Companion.getInstance().getUid(), String.valueOf(receiveGiftBean.uid));
        }
        boolean isLocal = false;
        // A null gift with a path means a local file is played as given. Otherwise the downloaded
        // mp4 is looked up by gift id, type 0 as an advance gift and other types as a noble gift,
        // which requires a non-null gift.
        if (receiveGiftBean == null && StringUtils.isNotEmpty(animPath)) {
            isLocal = true;
        } else {
            GiftDownloadHelper.GiftType giftType = (type == 0) ?
                    GiftDownloadHelper.GiftType.advance_gift : GiftDownloadHelper.GiftType.noble_gift;
            String path = GiftDownloadHelper.playGift(giftType.name(), receiveGiftBean.gfid + "", GiftDownloadHelper.GiftType.mp4);
            animPath = path;
            // Layout params are set only when a downloaded file was found.
            if (path != null) {
                if (mAdvanceGiftViewPlayer != null) {
                    GiftDownloadHelper.setGiftViewLayoutParams(mAdvanceGiftViewPlayer);
                }
            }
        }

        // Plays only when a path was resolved; a gift not yet downloaded shows nothing.
        if (StringUtil.hasData(animPath)) {
            mAdvanceGiftViewPlayer.play(animPath, type, isMine, isLocal, SystemUtil.isHarmonyOS(), playerInterface);
        }
    }

    private void initBattleManager() {
        // Taken from ViewModelProviders, so the manager is scoped to this activity.
        mBattleManager = ViewModelProviders.of(this).get(TeamBattleManager.class);
        // initManager runs only when the main layout is bound, using the room info widget's
        // height.
        if(main_layout != null){
            mBattleManager.initManager(this, mRoomInfoWidget.getWidgetHeight(), main_layout);
        }
        // When a battle window shows, the gift keyboard is hidden in portrait, or the gift widget
        // in landscape if attached; nothing happens while finishing.
        mBattleManager.setOnWindowShowListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (!PlayerActivity.this.isFinishing()) {
                    if (!PlayerActivityControl.isLandscape(PlayerActivity.this.getBaseContext())
                            && getFaceEditWidget(PlayerActivity.this) != null) {
                        faceEditWidget = findViewById(R.id.face_edit_widget);
                        getFaceEditWidget(PlayerActivity.this).hideGiftKeyboardIfShowing();
                    } else if (ViewCompat.isAttachedToWindow(mUIPlayerInfoWidget.mGiftWidget)) {
                        mUIPlayerInfoWidget.mGiftWidget.hideView();
                    }
                }
                return null;
            }
        });
    }

    public static void setFaceEditWidget(
        PlayerActivity playerActivity, FaceEditWidget faceEditWidget) {
        playerActivity.faceEditWidget = faceEditWidget;
    }

    public static SuspendManager getSuspendManager(
        PlayerActivity playerActivity) {
        return playerActivity.mSuspendManager;
    }


    /**
     * Called from the PLAYER_CONTROL_25 handler; the value is read only in back().
     */
    public static void setRtmp(PlayerActivity playerActivity, Rtmp rtmp) {
        playerActivity.mRtmp = rtmp;
    }


    public static void redirectAddRedPacketWidget(PlayerActivity playerActivity,View redPacketContainer, View giftKeyLayout) {
        playerActivity.addRedPacketWidget(redPacketContainer, giftKeyLayout);
    }

    public static void finishActivityFor(PlayerActivity playerActivity) {
        playerActivity.finishActivity();
    }

    /**
     * destroyAll runs before finish so cleanup is done right away, and
     * overridePendingTransition(0, 0) turns off the exit animation.
     */
    private void finishActivity(){
        destroyAll();
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * Static entry point for loading a room by id into a given PlayerActivity.
     */
    public static void initRoomInfoFor(
            PlayerActivity playerActivity, String rid, String cate_id) {
        playerActivity.initRoomInfo(rid, cate_id);
    }
}
