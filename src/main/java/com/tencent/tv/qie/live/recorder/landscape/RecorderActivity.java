/*
 * Runs the landscape live-streaming host screen. It reads room and push-stream settings from the
 * launching Intent, hands them to a PushStreamingLiveProcessor that owns the stream, and forwards
 * Activity lifecycle callbacks to it. Danmu events arriving through QieBaseEventBus update
 * audience heat, gift weight, anchor level and raffle state, or report a forced close.
 * RecorderControlEvent codes on greenrobot EventBus stop the stream, take screenshots or switch
 * the push SDK. Stopping goes through stopRecord, which raises a full-screen summary dialog and
 * then stops pushing; that dialog's confirm button is the path that finishes the Activity.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean;
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.Backable;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.bean.RecorderRewardBean;
import com.tencent.tv.qie.live.recorder.RecordHelper;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import com.tencent.tv.qie.live.recorder.controllor.PushStreamingLiveProcessor;
import com.tencent.tv.qie.live.recorder.rtc.PushStreamingBean;
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveLiveCloseBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog;
import com.tencent.tv.qie.room.common.bean.RafStatusBean;
import com.tencent.tv.qie.room.model.bean.AnchorLevel;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.AnchorLevelUtils;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.SystemUtil;
import com.tencent.tv.qie.util.WeightUtil;
import com.tencent.tv.qie.util.biggiftdownload.GiftDownloadHelper;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.giftpk.AnchorPKController;
import tv.douyu.giftpk.AnchorPKWidget;
import tv.douyu.giftpk.dialog.CustomDialog;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

/**
 * 直播activity
 */
@Route(path = "/recorder/landscape_recorder")
public class RecorderActivity extends SoraActivity {

    private static final String TAG = "RecorderActivity";

    /**
     * Deserialized from the "RoomBean" extra and may be null, so every reader checks it and its
     * RoomInfo before use.
     */
    public    RoomBean                     roomBean;
    public    RecordControlWidget          controlLayout;
    /**
     * Created with the Activity and set to null at the end of onDestroy.
     */
    public    PushStreamingLiveProcessor   mPushStreamingLiveProcessor = new PushStreamingLiveProcessor();
    public    StreamOperationView          streamOperationView;
    public    RelativeLayout               rlContainer;
    public    String   channelName;
    public    String   lineId;
    /**
     * Intent value, defaulting to -1; initData maps it to streamingType, and 5 also switches the
     * root background and posts the camera-or-screen source event.
     */
    public    int      fromType  = -1;
    /**
     * Only 0 makes initData build the anchor PK controller.
     */
    public    int      openLiveMethod  = -1;
    public    int      isPay = 0;
    /**
     * Stays at its default of 0 for fromType 1 to 3 and for any value the switch in initData does
     * not list. 5 makes stopRecord skip posting "event_close_event".
     */
    private int streamingType;
    CountDownTextView countTv;
    AnchorPKWidget anchorPKWidget;

    /**
     * Set once the summary dialog is shown. After that stopRecord returns at once, onResume skips
     * the processor, and finishActivity is allowed to finish.
     */
    private boolean                isStopViewShowed = false;
    private Dialog                 stopPageDialog;
    private View                   stopPageView;
    /**
     * startWeight is captured from room info in initData and lastWeight from gift events;
     * bindStopPage shows the gram difference between them.
     */
    private String                 startWeight;
    private String                 lastWeight;
    private String                 personNum;
    private GiftViewPlayer         mAdvanceGiftViewPlayer;
    /**
     * A TreeMap, so firstKey picks the lowest line id as the starting push address.
     */
    private TreeMap<Integer, String> rtmpList;
    /**
     * Static, so it is shared by every instance; set from the Intent, then overwritten with the
     * room info id in initData.
     */
    public static String roomId;
    private String rtmpUrl;
    private int rtmp_id;
    private String fms_val;


    /**
     * Static accessors used by the anonymous danmu observer in initData to read and write this
     * instance's private state.
     */
    public static boolean isCloseBySelf(RecorderActivity recorderActivity) {
        return recorderActivity.isCloseBySelf;
    }

    public static void setLastWeight(RecorderActivity recorderActivity, String weight) {
        recorderActivity.lastWeight = weight;
    }

    public static void setPersonNum(RecorderActivity recorderActivity, String hotv) {
        recorderActivity.personNum = hotv;
    }

    public static void stopRecordFrom(RecorderActivity recorderActivity) {
        recorderActivity.stopRecord();
    }

    //全屏沉浸式
    private void hideNavigationBar(Window window) {
        // Lets content draw under the system bars, then hides only the navigation bar; a swipe
        // brings it back briefly and it hides again on its own.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * initData hands these views to the processor, so they must be bound before it runs.
     */
    protected void initViews() {
        streamOperationView = findViewById(R.id.stream_live_layout);
        anchorPKWidget = findViewById(R.id.anchor_pk);
        controlLayout = findViewById(R.id.control_layout);
        countTv = findViewById(R.id.count_tv);
        rlContainer = findViewById(R.id.rl_container);
        mAdvanceGiftViewPlayer = findViewById(R.id.mAdvanceGiftViewPlayer);

    }

    /**
     * Called from initLogic; the processor runs the pre-live countdown shown in countTv.
     */
    private void noticeStartRecorder() {
        mPushStreamingLiveProcessor.showCountDown();
    }


    /**
     * isMine starts true for giftType 1 or 2, but a non-zero sender uid replaces that with a
     * comparison against the logged-in uid. giftType 0 plays from the advance_gift set; any other
     * value uses noble_gift. Nothing happens when data is null and channelId is non-empty.
     */
    private void showAdvanceGift(ReceiveGiftBean data, String channelId, int giftType){
        boolean isMine = giftType ==1 || giftType ==2;

        //直播礼物播放
        if (data != null && data.uid != 0) {
            isMine = TextUtils.equals(UserInfoManager.Companion.getInstance().getUid(), String.valueOf(data.uid));
        }

        if (data == null && StringUtils.isNotEmpty(channelId)) {
        } else {
            GiftDownloadHelper.GiftType giftTypeName = giftType ==0 ?GiftDownloadHelper.GiftType.advance_gift : GiftDownloadHelper.GiftType.noble_gift;
            String path = GiftDownloadHelper.playGift(giftTypeName.name(), data.gfid + "", GiftDownloadHelper.GiftType.mp4);
            /*UI 在play之前需要设置一次layoutparams*/
                if (path != null && mAdvanceGiftViewPlayer != null) {
                    GiftDownloadHelper.setGiftViewLayoutParams(mAdvanceGiftViewPlayer);
                }
            if (StringUtil.hasData(path)) {
                // All three playback callbacks are empty, so completion and failure are not acted
                // on.
                mAdvanceGiftViewPlayer.play(path, giftType, isMine, false, SystemUtil.isHarmonyOS(), false, new GiftViewPlayer.GiftViewPlayerInterface() {
                    @Override
                    public void onTextureAvailable(GiftBean applyBean) {
                    }

                    @Override
                    public void onCompleted(GiftBean applyBean) {
                    }

                    @Override
                    public void onFail(GiftBean applyBean) {
                    }
                });
            }
        }

    }

    /**
     * 弹出结束PK的对话框
     */
    private void showClosePkDialog() {
        // Used instead of the normal stop prompt while a PK is running. A confirm of true goes
        // straight to stopRecord; false leaves the stream running.
        CustomDialog dialog = new CustomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title","关播将视为放弃比赛，判定对\n方直接获胜");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "end_pk_confirm");

        dialog.setOnConfirmListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean click) {
                if (click) {
                    stopRecordFrom(RecorderActivity.this);
                }
                return null;
            }
        });
    }

    private void showToast(String text) {
        ToastUtils.getInstance().showToast(rlContainer, text);
    }

    private boolean isCloseBySelf;

    /**
     * 自己停止推流
     */
    private void stopPushStreaming() {
        // RefreshRoomInfoEvent(true) is posted even when the processor is already null.
        if (mPushStreamingLiveProcessor != null) {
            mPushStreamingLiveProcessor.stopPushStreaming();
        }
        EventBus.getDefault().post(new RefreshRoomInfoEvent(true));
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    private void stopRecord() {
        // Guarding on isStopViewShowed makes repeated stop requests (button, dialog, event code 2)
        // run at most once while the summary is up.
        if (isStopViewShowed) {
            return;
        }
        // isCloseBySelf is set only when the network is up. It later suppresses the server's
        // live-close dialog (DANMU_EVENT_20008) for a stop this host started.
        if(SoraApplication.getInstance().isNetworkAvailable()){
            isCloseBySelf = true;
        }
        if(streamingType !=5){
            LiveEventBus.get("event_close_event").post(null);
        }
        // The summary page is shown first and the stream stop is posted 100 ms later on the page
        // view's queue. If showStopView inflated nothing, for example because the Activity is
        // finishing, the stream is stopped immediately.
        showStopView();
        if (stopPageView != null) {
            stopPageView.postDelayed(this::stopPushStreaming, 100);
        } else {
            stopPushStreaming();
        }
    }


    /*结束直播页面*/
    private void bindStopPage(View view) {
        // Hides the live controls behind the dialog, then fills the summary from the processor,
        // room info and weight fields.
        streamOperationView.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);

        SimpleDraweeView avatarIv = view.findViewById(R.id.avatar_iv);
        TextView nameTv = view.findViewById(R.id.name_tv);
        TextView peopleTv = view.findViewById(R.id.people_tv);
        TextView giftTv = view.findViewById(R.id.gift_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        TextView timeTv = view.findViewById(R.id.time_tv);
        ImageView iv_anchor_level = view.findViewById(R.id.iv_anchor_level);  //主播等级图标


        // Duration is now minus the processor's startTime, clamped at 0. A startTime 5,000 ms in
        // the future shows 0, not a negative time.
        long startTime = mPushStreamingLiveProcessor == null ? System.currentTimeMillis() : mPushStreamingLiveProcessor.startTime;
        timeTv.setText(getString(R.string.recorder_time, DateUtils.formatTimeString(Math.max(0, System.currentTimeMillis() - startTime))));

        RoomInfo roomInfo = roomBean == null ? null : roomBean.getRoomInfo();


        // Falls back to the room's online count when no heat event arrived, and to "0" when there
        // is no room info.
        if (TextUtils.isEmpty(personNum)) {
            personNum = roomInfo == null ? "0" : roomInfo.getOnline();
        }
        peopleTv.setText(NumberUtils.numberFormatW(personNum));

        if (roomInfo != null) {
            avatarIv.setImageURI(QieNetClient.getUserAvatar(roomInfo.getOwner_uid()));
            nameTv.setText(roomInfo.getNick());
            AnchorLevel anchorLevel=roomInfo.getAnchorLevel();
            if (anchorLevel!=null){
                iv_anchor_level.setImageResource(AnchorLevelUtils.Companion.getAnchorLevelDrawable(getContext(),anchorLevel.getCurrentLevel()));
            }
        }

        // Gift text is getGram(lastWeight) minus getGram(startWeight), formatted by getWight. For
        // example, 1500 minus 1000 gives 500. If either value is empty the text is "0g".
        if (!TextUtils.isEmpty(lastWeight) && !TextUtils.isEmpty(startWeight)) {
            int gift = WeightUtil.getGram(lastWeight) - WeightUtil.getGram(startWeight);
            String weight = WeightUtil.getWight(gift);
            giftTv.setText(weight);
        } else {
            giftTv.setText("0g");
        }
        // Async request whose success overwrites the weight text with the gold earned. It is
        // applied only when error is 0, data exists and the Activity is not finishing; a failure
        // leaves the weight text in place.
        QieNetClient2.getIns().put().GET("v2/voiceroom/profit", new QieEasyListener2<RecorderRewardBean>() {
            @Override
            public void onFailure(@NotNull QieResult<RecorderRewardBean> result) {
                super.onFailure(result);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<RecorderRewardBean> result) {
                if (!RecorderActivity.this.isFinishing() && result != null && result.getError() == 0 && result.getData() != null) {
                    giftTv.setText(result.getData().gold + ""); // 收益
                }
            }
        });

        // finishActivity finishes here because isStopViewShowed is already true.
        confirmTv.setOnClickListener(v -> {
            finishActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /*展开结束页面*/
    public void showStopView() {
        // A new dialog is created only if none is showing and the Activity is alive. It is
        // non-cancelable, so back and outside taps cannot dismiss the summary. The keep-screen-on
        // flag is released because streaming is over.
        if ((stopPageDialog == null || !stopPageDialog.isShowing()) && !isFinishing() && !isDestroyed()) {
            isStopViewShowed = true;
            stopPageView = getLayoutInflater().inflate(R.layout.recorder_stop_view, null, false);
            bindStopPage(stopPageView);

            stopPageDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            stopPageDialog.setCancelable(false);
            stopPageDialog.setCanceledOnTouchOutside(false);
            stopPageDialog.setContentView(stopPageView);
            stopPageDialog.show();
            Window window = stopPageDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                hideNavigationBar(window);
            }
            rlContainer.setKeepScreenOn(false);
        }
    }

    /**
     * Nulls both references so a later onDestroy call does nothing and the views are not held.
     */
    private void dismissStopPage() {
        if (stopPageDialog != null) {
            stopPageDialog.dismiss();
            stopPageDialog = null;
        }
        stopPageView = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mPushStreamingLiveProcessor.onWindowFocusChanged(hasFocus);
    }

    private boolean isBackground;

    @Override
    public void onResume() {
        super.onResume();
        // Once the summary is up, the processor is not resumed. Immersive mode is reapplied to the
        // dialog window, because the navigation bar may have reappeared while the app was away.
        if (isStopViewShowed) {

            if (stopPageDialog != null && stopPageDialog.getWindow() != null) {
                hideNavigationBar(stopPageDialog.getWindow());
            }

            isBackPressed = false;
            isBackground = false;
            return;
        }
        // isBackground comes from onStop, so the processor can tell a return from background apart
        // from an ordinary resume.
        mPushStreamingLiveProcessor.onResume(isBackground);
        isBackPressed = false;
        isBackground = false;
    }

    //点击返回键的时候使用，不需要作为stop去处理。注意！是点击back
    private boolean isBackPressed;

    @Override
    public void onPause() {
        super.onPause();
        mPushStreamingLiveProcessor.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (!isBackPressed) {
            mPushStreamingLiveProcessor.onStop();
            isBackground = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView uses getLayout(), so a subclass can supply a different layout.
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Reads every launch parameter. The rtmp list, when present, is copied into a TreeMap and
        // its lowest key chosen: {2:"b", 1:"a"} gives rtmp_id 1 and rtmpUrl "a". With no list,
        // rtmpList stays null and rtmp_id stays 0.
        roomBean = (RoomBean) getIntent().getSerializableExtra("RoomBean");
        fms_val = getIntent().getStringExtra("fms_val");
        if (getIntent().getSerializableExtra("rtmpList") != null) {
            rtmpList = new TreeMap<>((Map) getIntent().getSerializableExtra("rtmpList"));
            rtmp_id = rtmpList.firstKey();
            rtmpUrl = rtmpList.get(rtmp_id);
        }
        fromType = getIntent().getIntExtra("fromType", -1);
        openLiveMethod = getIntent().getIntExtra("open_live_method", -1);
        isPay = getIntent().getIntExtra("isPay", 0);
        roomId = getIntent().getStringExtra("roomId");
        channelName = getIntent().getStringExtra("channelName");
        mPushStreamingLiveProcessor.setRoomId(roomId);
        getPkInfo();
    }

    /**
     * Reads the match a PK recorder was opened for; the plain recorder has none.
     */
    public void getPkInfo() {
    }

    /**
     * Overridable so subclasses can inflate another layout through onCreate.
     */
    public int getLayout() {
        return R.layout.activity_recorder;
    }

    @Override
    public void initData() {
        // initData relies on getBundleExtras having filled the fields and on initViews having
        // bound the views it passes to the processor.
        if (roomBean != null) {
            QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_29", roomBean);
        }
        // Values 0 and -1 select type 0, while 4 and 5 map to themselves.
        switch (fromType) {
            case 0:
            case -1:
                streamingType = 0;
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                streamingType = 4;
                break;
            case 5:
                streamingType = 5;
                break;
        }

        // Configures the processor in this sequence: ids, push data, views, SDK init, helper with
        // the operation view, then live status.
        mPushStreamingLiveProcessor.setLineId(lineId);
        mPushStreamingLiveProcessor.setChannelName(channelName);
        mPushStreamingLiveProcessor.setLiveData(roomBean, fms_val, rtmpList, rtmp_id, rtmpUrl,isPay);
        mPushStreamingLiveProcessor.setLiveRoomView(controlLayout, rlContainer, countTv);
        mPushStreamingLiveProcessor.initStreamingSDK(this, 1);
        mPushStreamingLiveProcessor.setRoomId(roomId);
        mPushStreamingLiveProcessor.initStreamingLiveHleper(streamOperationView);
        // parseInt needs the stored uid to be a decimal integer string; any other value throws
        // NumberFormatException.
        int uid = Integer.parseInt(UserInfoManager.Companion.getInstance().getUid());
        mPushStreamingLiveProcessor.initLiveStatus(streamingType, uid);
        // The helper is registered here and unregistered in onDestroy, so the two must stay
        // paired.
        if (mPushStreamingLiveProcessor.getmRecorderManagerHelper() != null) {
            EventBus.getDefault().register(mPushStreamingLiveProcessor.getmRecorderManagerHelper());
        }
        // The owner weight read here is the baseline that the summary subtracts from lastWeight.
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            roomId = roomBean.getRoomInfo().getId();
            startWeight = roomBean.getRoomInfo().getOwerWeight();
        }
        // The PK controller is built only for openLiveMethod 0 with room info present. The mic-PK
        // frame is attached when getIsMicPKExists() returns "1".
        if (openLiveMethod == 0) {
            if (roomBean != null && roomBean.getRoomInfo() != null) {
                AnchorPKController.Builder builder = new AnchorPKController.Builder()
                        .with(roomBean)
                        .with(streamOperationView)
                        .with(anchorPKWidget);
                if (TextUtils.equals("1", roomBean.getRoomInfo().getIsMicPKExists())) {
                    builder.withAnchorPkView((FrameLayout) findViewById(R.id.fl_pk));
                }
                builder.build();
            }
        }
        //数据回调
        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve({"DANMU_EVENT_2001", "DANMU_EVENT_20008", "DANMU_EVENT_20009", "DANMU_EVENT_20007", "DANMU_EVENT_2027"})
            public void onReceive(String event, Object data) {
                switch (event) {
                    //抽奖状态
                    case "DANMU_EVENT_20007": {
                        // This payload arrives as a JSON string, unlike the other events, which
                        // carry typed beans. Status 5 posts control code 27 and then code 28
                        // carrying the raffle id.
                        RafStatusBean rafStatusBean = JSON.parseObject((String) data, RafStatusBean.class);
                        if (rafStatusBean.getStatus() == 5) {
                            EventBus.getDefault().post(new RecorderControlEvent(27));
                            Bundle bundle = new Bundle();
                            bundle.putString("raffle_id", rafStatusBean.getId());
                            EventBus.getDefault().post(new RecorderControlEvent(28, bundle));
                        }
                        break;
                    }
                    case "DANMU_EVENT_20008": {
                        // Skips the close dialog when this host ended the live while online.
                        if (RecorderActivity.isCloseBySelf(RecorderActivity.this)) {
                            break;
                        }
                        ReceiveLiveCloseBean bean = (ReceiveLiveCloseBean) data;
                        RecordHelper.showLiveCloseDialog(RecorderActivity.this, bean.close_type);
                        return;
                    }
                    case "DANMU_EVENT_20009": {
                        ReceiveRoomHotBean bean = (ReceiveRoomHotBean) data;
                        // Stored so the summary can show the latest heat value.
                        setPersonNum(RecorderActivity.this, bean.room_hotv + "");
                        return;
                    }
                    case "DANMU_EVENT_2001": {
                        ReceiveGiftBean gift = (ReceiveGiftBean) data;
                        // Gifts with dw 0 or less are ignored. The raw dw becomes lastWeight,
                        // while room info receives the getWight-formatted text.
                        if (gift.dw > 0) {
                            String weight = gift.dw + "";
                            setLastWeight(RecorderActivity.this, weight);
                            weight = WeightUtil.getWight(gift.dw);
                            if (roomBean != null && roomBean.getRoomInfo() != null) {
                                roomBean.getRoomInfo().setOwerWeight(weight);
                                return;
                            }
                        }
                        break;
                    }
                    //主播连胜等级变化接收
                    case "DANMU_EVENT_2027": {
                        // getAt pulls the first element of the event payload. The grade is written
                        // into the room's anchor level, which the summary reads for its badge.
                        ReceiveAnchorLevelGradeBean grade = (ReceiveAnchorLevelGradeBean) EventObserver.getAt(data, 0);
                        if (grade!=null){
                            if (roomBean != null && roomBean.getRoomInfo() != null && roomBean.getRoomInfo().getAnchorLevel() != null) {
                                roomBean.getRoomInfo().getAnchorLevel().setCurrentLevel(grade.getGrade());
                            }
                            // The grade is stored when the room has an anchor level, but the
                            // upgrade dialog only opens for grades above 25.
                            if (grade.getGrade()>25){
                                ARouterNavigationManager.getInstance()
                                        .showAnchorLevelUpgradeDialog(RecorderActivity.this.getContext(),grade.getGrade())
                                        .show(RecorderActivity.this.getSupportFragmentManager(),"AnchorLevelUpgradeDialog");
                                return;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Static, so it affects RoomManagerDialog globally, not just this screen.
        RoomManagerDialog.identity = 3;
        // fromType 5 reports a screen source and swaps in the screen-capture background.
        if (fromType == 5) {
            QieBaseEventBus.post("event_video_source_camera_or_screen", true);
            rlContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.recorder_shape_bg_screen_root));
        }
    }

    @Override
    public void initLogic() {
        // Starts the countdown before going live.
        noticeStartRecorder();
    }

    @Override
    public void initView() {
        // Registers this Activity on EventBus for the onEventMainThread handlers below, and shares
        // roomBean before the subclass hook initChild runs.
        initViews();
        LiveEventBus.get("EVENT_FLOAT_VIDEO_VIEW").post(1);
        EventBus.getDefault().register(this);
        if (roomBean != null) {
            LiveEventBus.get("RECORD_ROOMBEAN").post(roomBean);
        }
        initChild();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor sees the result before the superclass and the share SDK do.
        mPushStreamingLiveProcessor.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Code 2 stops the live, 43 takes a screenshot and 45 switches the push SDK. Other codes are
     * ignored.
     */
    public void onEventMainThread(RecorderControlEvent event) {
        switch (event.controlCode) {
            case 2:   //停止直播
                stopRecord();
                break;
            case 43:   //截屏
                // The cast unboxes obj, so code 43 needs a non-null Integer payload. Only 0, 1 and
                // 2 trigger a screenshot.
                int code = (int) event.obj;
                if (code == 0) {
                    streamOperationView.screenShot(0);
                } else if (code == 1) {
                    streamOperationView.screenShot(1);
                } else if (code == 2) {
                    streamOperationView.screenShot(2);
                }
                break;
            case 45: //切换推流
                PushStreamingBean pushStreamingBean = (PushStreamingBean) event.obj;
                // A null bean makes switch requests a no-op.
                if (pushStreamingBean == null) {
                    return;
                }
                mPushStreamingLiveProcessor.changePushStreamingSDK(pushStreamingBean.pushType, pushStreamingBean.channelName);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ToastEvent event) {
        showToast(event.text);
    }

    //点击返回键时调用
    @Override
    public void onBackPressed() {
        // Back is offered first to the top fragment, then to backableList from newest to oldest.
        // Only if none consumes it is the stop prompt shown; back never finishes the Activity
        // directly.
        Fragment topFragment = getCurrentFragment();
        if (topFragment != null && topFragment instanceof Backable) {
            if (((Backable) topFragment).onBackPressed()) {
                return;
            }
        }
        for (int i = backableList.size() - 1; i >= 0; i--) {
            if (backableList.get(i).onBackPressed()) {
                return;
            }
        }
        showConfirmStopDialog(this);
    }

    @Override
    public boolean shouldApplyTopWindowInsets() {
        return false;
    }

    @Override
    public View getWindowInsetsTargetView() {
        return findViewById(R.id.rl_container);
    }

    @Override
    public void setupWindowInsets(View view, boolean apply) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public void showConfirmStopDialog(Context context) {
        // PK status 4 or 5 routes to the PK forfeit dialog.
        if (anchorPKWidget.getPKStatus() == 4 || anchorPKWidget.getPKStatus() == 5) {
            showClosePkDialog();
        } else {
            final MyAlertDialog stopDialog = new MyAlertDialog(context);
            stopDialog.setMessage("停止直播吗?");
            stopDialog.setPositiveBtn("是的");
            stopDialog.setNegativeBtn("不");
            stopDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                @Override
                public void positiveEvent() {
                    stopDialog.dismiss();
                    // Confirming posts code 2, which returns to onEventMainThread and calls
                    // stopRecord.
                    EventBus.getDefault().post(new RecorderControlEvent(2));
                }

                @Override
                public void negativeEvent() {
                    stopDialog.dismiss();
                }
            });
            stopDialog.setCancelable(true);
            stopDialog.show();
        }
    }

    public void finishActivity() {
        // Set before finish(), so the onStop that follows does not call the processor's onStop on
        // a stream already stopped.
        isBackPressed = true;
        if (isStopViewShowed) {
            dismissStopPage();
            finish();
        } else {
            // Before the summary is shown, leaving is refused with a toast.
            showToast(getString(R.string.recorder_cant_back));
        }
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed first so its window is not leaked. Both EventBus subscribers are
        // removed before the processor is destroyed and dropped.
        dismissStopPage();
        EventBus.getDefault().unregister(this);
        if (mPushStreamingLiveProcessor != null && mPushStreamingLiveProcessor.getmRecorderManagerHelper() != null) {
            EventBus.getDefault().unregister(mPushStreamingLiveProcessor.getmRecorderManagerHelper());
        }
        if (mPushStreamingLiveProcessor != null) {
            mPushStreamingLiveProcessor.destoryPushStreaming();
        }
        mPushStreamingLiveProcessor = null;
        super.onDestroy();
    }

    /**
     * Empty hook that initView calls last, so subclasses can add their own views.
     */
    public void initChild() {
    }


}
