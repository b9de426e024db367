/*
 * Runs one live broadcast: it builds the recorder, camera-push, real-time, voice-room and
 * screen-capture helpers, hands them to a StreamOperationView that starts the chosen push engine,
 * and tells the server when the broadcast starts and ends. The call order matters: setLiveRoomView
 * must come before initStreamingSDK, whose countdown setup dereferences countTv, then
 * initStreamingLiveHleper, setLiveData and initLiveStatus. The countdown's finish starts the push
 * and schedules handler messages. MyHandler then polls the written-byte counter each second to
 * derive speed and warn about frame drops. Recorder errors may retry on the next address of the
 * sorted rtmpList, and stopPushStreaming or destoryPushStreaming tear everything down.
 */
package com.tencent.tv.qie.live.recorder.controllor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.DouYuStreamingListener;
import com.tencent.tv.qie.live.recorder.core.RecorderListener;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.live.recorder.core.ScreenLiveManagerHelper;
import com.tencent.tv.qie.live.recorder.landscape.RecordControlWidget;
import com.tencent.tv.qie.live.recorder.landscape.RecordNoticeBean;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordController;
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView;
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper;
import com.tencent.tv.qie.live.recorder.txtrtc.TXCameraPushHelper;
import com.tencent.tv.qie.live.recorder.txtrtc.TXTrtcHelper;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper;
import com.tencent.tv.qie.trtc.voiceroom.model.impl.base.TXCallback;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.KotlinExtendFuncKt;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.LogToFileUtils;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.AlertDialogInterface;

public class PushStreamingLiveProcessor implements PushStreamingInterface {

    /**
     * Screen orientation of the session: 1 is landscape and 2 is portrait; it picks the start_live
     * style and which control layout is shown.
     */
    private int mode;
    private Activity mContext;

    private RecorderManagerHelper mRecorderManagerHelper;
    private TXCameraPushHelper mTxCameraPushHelper;
    private TXTrtcHelper mTxTrtcHelper;
    private RtcLiveStreamHelper mRTCLiveStreamHelper;   //PK/外接连麦(声网)

    private TrtcVoiceHelper mTrtcVoiceHelper;
    public ScreenLiveManagerHelper mScreenLiveManagerHelper;   //录屏直播

    private ToastUtils mToastUtils;
    private RecordControlWidget mLcontrolLayout;   //横屏操作数据层
    private PortraitRecordController mPcontrolLayout;  //竖屏操作成数据层
    private RelativeLayout rlContainer;
    private CountDownTextView countTv;  //倒计时
    private StreamOperationView mStreamOperationView;

    private static final String TAG = "LiveProcessor";

    /**
     * Push type set by initLiveStatus. 0 is the recorder push with a 3-second countdown, 3 and 4
     * switch to other push engines, 5 is screen capture and 6 is a voice room; other values start
     * nothing in startPushStreaming.
     */
    private int streamingType = 0;

    /**
     * Key of the current entry in rtmpList; switchRtmpAddress advances it to the next larger key
     * and sends it to the server as cdn_id.
     */
    private int rtmpId;
    private String fms_val;
    private String rtmpUrl;
    private TreeMap<Integer, String> rtmpList;
    private int	isPay = 0;     //是否是收费房间

    public String channelName;
    public long startTime;
    public String roomId;
    private RoomBean roomBean;

    /**
     * Kilobytes written as of the previous one-second tick; speed is the difference to the current
     * tick, clamped at zero, and the -105 retry reads it to decide whether data is still flowing.
     */
    private long lastkBytes;
    private long speed;

    public String lineId = "0";
    /**
     * The PK match this push belongs to, and the push server the match names.
     */
    public String matchId;
    public String ip;
    public int port;
    /**
     * Static and kept between calls: getRecordingFilePath reuses it when sync recording is off,
     * and destoryPushStreaming adds the file it names to the gallery.
     */
    static String filePath="";

    private Handler mHandler;

    /**
     * Static, so it is shared by every instance; set true only when start_live succeeds and false
     * only when close_live succeeds.
     */
    public static boolean isRecordLiveing = false;
    public static boolean isPortrait;  //判断是否是竖屏直播 true 竖屏直播

    public PushStreamingLiveProcessor() {
        // Handler's no-argument constructor binds to the current thread's Looper, so the processor
        // has to be built on a thread that has one, normally the main thread.
        mHandler = new MyHandler(PushStreamingLiveProcessor.this);

    }

    /**
     * Shared error and start callback, registered on the recorder manager for type 0 in
     * initRecorderListener and on the screen helper for type 5 in startPushStreaming.
     */
    RecorderListener recorderListener = new RecorderListener() {
        @Override
        public void onInfo(int what, int extra1, int extra2) {
            super.onInfo(what, extra1, extra2);
        }

        @Override
        public void onError(int what, int errorCode) {
            super.onError(what, errorCode);
            LogToFileUtils.write("onError what " + what + " extra " + errorCode);
            // Error -105 waits 1500 ms and stops only if speed is still 0. The runnable is kept in
            // rlContainer's tag, so more -105 errors in that window schedule nothing new; errors
            // 500 ms apart queue one check.
            switch (what) {
                case -105:
                    if (SoraApplication.getInstance().isNetworkAvailable()
                            && rlContainer.getTag()== null){
                        Runnable runnable = ()->{
                            if (speed==0){
                                if (!switchRtmpAddress()) {
                                    mToastUtils.toast(mContext.getResources().getString(R.string.open_recorder_failure) + what);
                                    stopPushStreaming();
                                }
                            }
                            // Clearing the tag after the check lets a later -105 error schedule a
                            // fresh check.
                            rlContainer.setTag(null);

                        };
                        rlContainer.setTag(runnable);
                        rlContainer.postDelayed(runnable, 1500);
                    }
                    break;
                // Error -100 switches address at once and ignores the result, so when no higher
                // entry exists nothing further happens.
                case -100:
                    switchRtmpAddress();
                    break;
                default:
                    mToastUtils.toast(ApplicationUtil.context.getResources().getString(R.string.open_recorder_failure) + what);
                    stopPushStreaming();
                    break;
            }
        }

        @Override
        public void onStartRecorder() {
            super.onStartRecorder();
            startLiveData();
            String videoPath = getRecordingFilePath();
            if (!StringUtil.hasData(videoPath)) return;
            mRecorderManagerHelper.manager.startMuxer(videoPath);
            mScreenLiveManagerHelper.startMuxer(videoPath);
        }
    };




    /**
     * Fills static counters on RecordControlWidget, and only when a landscape widget is set. With
     * limit 3 and user_operate 1, hasRecordNotice becomes 2; a failed request sets
     * recordNoticeLimit to -1.
     */
    private  void getHasRecordNoticData(){
        QieNetClient.getIns()
                .put()
                .POST("app_api/new_remind/get_remind_status", new QieEasyListener<RecordNoticeBean>() {
                    @Override
                    public void onFailure(@NotNull QieResult<RecordNoticeBean> response) {

                        if (mLcontrolLayout != null){
                            RecordControlWidget.recordNoticeLimit = -1;  //获取通知数据失败
                        }
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<RecordNoticeBean> response) {
                        RecordNoticeBean data = response.getData();
                        if (mLcontrolLayout != null){
                            RecordControlWidget.hasRecordNotice = data.limit - data.user_operate;
                            RecordControlWidget.recordNoticeLimit = data.limit;
                        }
                    }
                });
    }

    private void refreshRecordRoomNotice(int rtmpId, String fmsVal) {
        QieNetClient.getIns()
                .put("rtmp_id", "" + rtmpId)
                .put("aid", "dytoolm2")
                .put("fms_val", fmsVal)
                .POST("mobilePlay/refreshRoom", new QieEasyListener<String>() {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> response) {
                    }
                });
    }

    /**
     * isRecordLiveing is reset only inside the success callback, so a failed close request leaves
     * it true.
     */
    private void closeLive() {
        LogUtil.e(TAG, "closeLive");
        QieNetClient2.getIns()
                .put("show_id", "0")
                .POST("v1/room/close_live", new QieEasyListener2<String>() {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> response) {
                        isRecordLiveing = false;
                        LogToFileUtils.write("closeLive");
                    }
                });

    }

    /**
     * Style is "1" for landscape and "2" otherwise. Type 6 overrides it with "3" and also writes 0
     * into the rtmpId and fms_val fields themselves, so later reads see those values.
     */
    private void startLiveData() {

        String style = "2";
        if (this.mode==1){
            style="1";
        }
        if (!StringUtil.hasData(lineId)){
            lineId = "0";
        }
        if (streamingType == 6) {
            style = "3";
            rtmpId = 0;
            fms_val = "0";
        }

        QieNetClient2.getIns()
                .put("style", style)
                .put("pay_switch_status", "" + isPay)
                .put("cdn_id", ""+rtmpId)
                .put("stream_id", fms_val)
                .POST("v1/room/start_live", new QieEasyListener2<String>() {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> response) {
                        isRecordLiveing = true;
                        startTime=  System.currentTimeMillis();
                        getHasRecordNoticData();
                    }

                    // 605代表修改rtmpId
                    @Override
                    public void onFailure(@NotNull QieResult<String> response) {
                        super.onFailure(response);
                        // Error 605 only asks the server to update the address id from the current
                        // rtmpId; start_live is not sent again here.
                        if ("605".equals(response.getError())) {
                            QieNetClient2.getIns()
                                    .put("client_sys", "android")
                                    .put("rtmp_id",String.valueOf(rtmpId))
                                    .POST("v1/app_api/app_room/auto_update_rtmpid", new QieEasyListener<String>() {
                                        @Override
                                        public void onQieSuccess(@NotNull QieResult<String> response) {

                                        }
                                    });
                        } else if (!isRecordLiveing) {
                            if (response.getMsg().isEmpty()) {
                                mToastUtils.toast(mContext.getResources().getString(R.string.open_recorder_failure) + response.getError());
                            } else {
                                mToastUtils.toast(response.getMsg());
                            }
                        }
                        LogToFileUtils.write("onFailure  start_live  errorCode" + response.getError());
                    }
                });

    }

    /**
     * 尝试切换推流地址
     */
    private boolean switchRtmpAddress(){
        // TreeMap.higherEntry returns the entry with the smallest key strictly above rtmpId. With
        // keys {1, 3, 7} and rtmpId 3 it moves to 7; from 7 it gets null and returns false. A null
        // rtmpList ends in the catch and also returns false.
        try {
            Map.Entry<Integer,String> nextRtmp = rtmpList.higherEntry(rtmpId);
            if (nextRtmp!=null){
                rtmpId = nextRtmp.getKey();
                rtmpUrl = nextRtmp.getValue();
                mStreamOperationView.setPushStreamUrl(rtmpUrl);
                // Restarts the push on type 0 with the new URL and the current channel name.
                changePushStreamingSDK(0,channelName);
                mToastUtils.toast(mContext.getString(R.string.push_failure_switch));
                return true;
            }
        }catch (Exception e){
            Log.e(TAG, "Exception  "+ e.getMessage() );
        }

        return false;
    }

    @Override
    public void startPushStreaming() {

        // Nothing starts without a view; the URL is set before any engine starts so each start
        // reads the current address.
        if (mStreamOperationView != null) {
            mStreamOperationView.setPushStreamUrl(rtmpUrl);
            if (streamingType == 0) {
                mStreamOperationView.startDouYuStreaming(channelName);
            } else if (streamingType == 3) {
                changePushStreamingSDK(3, channelName);
            } else if (streamingType == 4) {
                changePushStreamingSDK(4, channelName);
            } else if (streamingType == 5) {
                // The listener is attached before screen capture starts so its start and error
                // callbacks go through recorderListener.
                if (mScreenLiveManagerHelper != null) {
                    mScreenLiveManagerHelper.setOnInfoListener(recorderListener);
                    mStreamOperationView.startDouYuScreen();
                }
            } else if (streamingType == 6) { //语音直播
                UserInfoManager instance = UserInfoManager.Companion.getInstance();
                String uid = instance.getUid();
                mStreamOperationView.startTrtcVoicChatRoom(roomId, uid, 20, new TXCallback() {

                    @Override
                    public void onCallback(int code, String message) {
                        //进入房间后上麦
                        int status = 4;
                        // Status stays 4 when the room has no voice-room or anchor data, so
                        // enterSeat then gets false; only status 6 passes true.
                        if (roomBean.getVoiceRoom() != null && roomBean.getVoiceRoom().getAnchor() != null) {
                            status = roomBean.getVoiceRoom().getAnchor().getStatus();
                        }
                        mTrtcVoiceHelper.enterSeat(status == 6);
                    }
                });
            }
        }

        LogToFileUtils.write("获取推流地址成功后 开始推流" + StringUtil.hasData(rtmpUrl));

    }


    @Override
    public void showCountDown() {
        int seconds = 0;
        if (streamingType == 0) {
            countTv.setVisibility(View.VISIBLE);
            seconds = 3;
        }
        countTv.startCountDownTime(seconds, 1000);
        countTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
    }

    /**
     * Dereferences countTv, so setLiveRoomView must already have run. A non-zero prepare state
     * from the recorder opens the re-push dialog.
     */
    private void initProcessor() {

        if (mToastUtils == null) {
            mToastUtils = ToastUtils.getInstance();
        }
        mRecorderManagerHelper.setDouYuStreamingListener(new DouYuStreamingListener() {

            @Override
            public void xMediaRecorderPreper(int state) {
                super.xMediaRecorderPreper(state);
                if (state!= 0){
                    rePushStreaming();
                }
            }
        });
        //倒计时
        countTv.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {

            @Override
            public void updateTime(long time) {
                // Each non-zero tick shows the number and plays a 500 ms scale pulse through 1.0,
                // 1.5, 0.5, 1.2 and back to 1.0 on both axes.
                if (time != 0) {
                    countTv.setText(time + "");
                    countTv.clearAnimation();
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(countTv, "scaleX", 1.0f, 1.5f, 0.5f, 1.2f, 1.0f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(countTv, "scaleY", 1.0f, 1.5f, 0.5f, 1.2f, 1.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorX, animatorY);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                }
            }

            @Override
            public void updateFormatTime(String formatTime) {

            }


            @Override
            public void onFinish() {
                // Order: start the push, hide the countdown, show the controls, then queue the
                // first speed tick in 1 s and the notice prompt in 120000 ms.
                startPushStreaming();
                countTv.clearAnimation();
                countTv.setVisibility(View.GONE);
                showRecorderContentView();
                mHandler.sendEmptyMessageDelayed(4097, 1000);
                mHandler.sendEmptyMessageDelayed(4100, 2 * 60 * 1000);
            }
        });
    }

    @Override
    public void initStreamingSDK(Activity context, int mode) {
        this.mContext = context;
        this.mode = mode;
        int isPortraitMode = 2;
        isPortrait = (mode == isPortraitMode);
        mRecorderManagerHelper = new RecorderManagerHelper(context, mode);
        mTxCameraPushHelper = new TXCameraPushHelper(context, mode);
        mTxTrtcHelper = new TXTrtcHelper(context, mode);
        mRTCLiveStreamHelper = new RtcLiveStreamHelper(context, mode);

        mTrtcVoiceHelper = TrtcVoiceHelper.Companion.getInstance();
        mScreenLiveManagerHelper = new ScreenLiveManagerHelper(context,mRecorderManagerHelper);

        initProcessor();

        LogToFileUtils.write("1. 初始化sdk mode " + ((mode == 1) ? "横屏" : "竖屏"));
    }

    @Override
    public void initStreamingLiveHleper(StreamOperationView streamingLiveHelper) {

        this.mStreamOperationView = streamingLiveHelper;
        streamingLiveHelper.mRecorderManagerHelper = mRecorderManagerHelper;
        streamingLiveHelper.mTxCameraPushHelper = mTxCameraPushHelper;
        streamingLiveHelper.mTxTrtcHelper = mTxTrtcHelper;

        streamingLiveHelper.mScreenLiveManagerHelper = mScreenLiveManagerHelper;

        streamingLiveHelper.mTrtcVoiceHelper = mTrtcVoiceHelper;

        LogToFileUtils.write("2.设置推流引用待处理");

    }

    @Override
    public void initLiveStatus(int streamingType, int platform) {

        this.streamingType = streamingType;
        mStreamOperationView.initLiveStatus(streamingType, platform);
        initRecorderListener();
        LogToFileUtils.write("3.设置推流类型" + streamingType);
    }

    public void initRecorderListener() {
        if (streamingType == 0) {
            mRecorderManagerHelper.manager.setRecordListener(recorderListener);
        } else if (streamingType == 3 ||streamingType == 4 ||streamingType == 6) {
            startLiveData();
        }
    }

    /**
     * Static and holding only a weak reference, so delayed messages do not keep the processor or
     * its Activity alive. It handles 4097 for the speed tick, 4098 for countdown text, 4099 for a
     * delayed stop and 4100 for the notice prompt.
     */
    public static class MyHandler extends Handler {
        /**
         * netErrorTimes counts high-drop ticks that each come within 12 s of the previous one;
         * dropTime is the last such tick and netErrorShowTime the last warning toast.
         */
        int netErrorTimes;
        long dropTime, netErrorShowTime;
        private int pushStreamingType;
        private WeakReference<PushStreamingLiveProcessor> weakReference;

        public MyHandler(PushStreamingLiveProcessor liveProcessor) {
            weakReference = new WeakReference<>(liveProcessor);
        }

        @Override
        public void handleMessage(Message msg) {
            PushStreamingLiveProcessor liveProcessor = weakReference.get();
            if (liveProcessor == null) return;
            switch (msg.what) {
                case 4097: {
                    // Returning here skips rescheduling, so the tick loop ends once the recorder
                    // helper has been cleared.
                    if (liveProcessor.mRecorderManagerHelper == null) return;

                    pushStreamingType = liveProcessor.mStreamOperationView.getPushStreamingType();
                    long currentBytes;
                    if (pushStreamingType == 0) {
                        // Shifting right by 10 divides by 1024; 5242880 bytes give 5120 KB.
                        currentBytes = liveProcessor.mRecorderManagerHelper.manager.getWriteBytes() >> 10;
                    } else {
                        ScreenLiveManagerHelper mScreenLiveManagerHelper = liveProcessor
                                .mStreamOperationView.mScreenLiveManagerHelper;
                        if (mScreenLiveManagerHelper == null) {
                            currentBytes = 0;
                        } else {
                            currentBytes = mScreenLiveManagerHelper.getWriteBytes() >> 10;
                        }
                    }
                    // From 5120 KB last tick to 5376 KB now gives speed 256; a counter that went
                    // backwards gives a negative value, which is clamped to 0.
                    liveProcessor.speed = currentBytes - liveProcessor.lastkBytes;
                    liveProcessor.speed = liveProcessor.speed < 0 ? 0 : liveProcessor.speed;

                    if (pushStreamingType == 5){
                        EventBus.getDefault().post(new RecorderControlEvent(39, liveProcessor.speed));
                    }

                    // Landscape type 0 with room data posts event 39. Otherwise the portrait
                    // layout updates time and online count, but speed only when non-zero, so it
                    // keeps its last value.
                    if (liveProcessor.mLcontrolLayout != null && liveProcessor.roomBean != null
                            && pushStreamingType == 0) {
                        EventBus.getDefault().post(new RecorderControlEvent(39, liveProcessor.speed));
                    } else if (liveProcessor.mPcontrolLayout != null) {
                        if (liveProcessor.speed != 0){
                            liveProcessor.mPcontrolLayout.setSpeed(liveProcessor.speed);
                        }
                        liveProcessor.mPcontrolLayout.setRecordTime();
                        liveProcessor.mPcontrolLayout.updateOnline();
                    }

                    liveProcessor.lastkBytes = currentBytes;
                    //1秒更新一次
                    liveProcessor.mHandler.sendEmptyMessageDelayed(4097, 1000);

                    //丢帧率过高时提示网络不佳
                    if (liveProcessor.mRecorderManagerHelper.manager.getDropRate() > 0.05f) {
                        if (System.currentTimeMillis() - dropTime <= 12 * 1000) {
                            netErrorTimes++;
                        } else {
                            netErrorTimes = 0;
                        }
                        dropTime = System.currentTimeMillis();
                        if (netErrorTimes >= 3 && System.currentTimeMillis() - netErrorShowTime > 60 * 1000) {
                            liveProcessor.mToastUtils.toast(liveProcessor.mContext.getString(R.string.record_net_drop));
                            netErrorTimes = 0;
                            netErrorShowTime = System.currentTimeMillis();
                        }
                    }
                    break;
                }

                case 4098: {
                    // msg.obj has to be a String, or the cast throws.
                    liveProcessor.countTv.setText((String) msg.obj);
                    break;
                }

                case 4099: {
                    // Posted by onStop 60 s after the app leaves the foreground; onResume removes
                    // it if the user returns in time.
                    liveProcessor.stopPushStreaming();
                    break;
                }
                case 4100: {
                    if (liveProcessor.mLcontrolLayout != null) {
                        RecordControlWidget.showRecordNotice(liveProcessor.mContext);
                    }
                    if (liveProcessor.mPcontrolLayout != null) {
                        liveProcessor.mPcontrolLayout.showRecordNotice();
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void stopPushStreaming() {

        LogToFileUtils.write("stopPushStreaming");
        closeLive();
        mHandler.removeCallbacksAndMessages(null);
        cancelPendingRetry();

        ScreenLiveManagerHelper mScreenLiveManagerHelper = mStreamOperationView.mScreenLiveManagerHelper;
        if(mScreenLiveManagerHelper!=null){
            mScreenLiveManagerHelper.onStop();
        }

        if (mRecorderManagerHelper != null) {
            if (mRecorderManagerHelper.manager != null) {
                // Data output stops before stopAll; the camera-push helper below is both stopped
                // and destroyed, and the other helpers are only stopped.
                mRecorderManagerHelper.manager.stopDataOutput();
                mRecorderManagerHelper.stopAll();
            }
        }

        if (mStreamOperationView.mTxCameraPushHelper != null) {
            mStreamOperationView.mTxCameraPushHelper.onStop();
            mStreamOperationView.mTxCameraPushHelper.onDestroy();
        }

        if (mStreamOperationView.mTxTrtcHelper != null) {
            mStreamOperationView.mTxTrtcHelper.onStop();
        }
        if (mStreamOperationView.mTrtcVoiceHelper != null) {
            mStreamOperationView.mTrtcVoiceHelper.onStop();
        }

    }


    @Override
    public void destoryPushStreaming() {

            try {
                if (mRecorderManagerHelper != null) {
                    mRecorderManagerHelper.stopAll();
                    mRecorderManagerHelper.manager.release();
                }
                ScreenLiveManagerHelper mScreenLiveManagerHelper = mStreamOperationView.mScreenLiveManagerHelper;
                if(mScreenLiveManagerHelper!=null){
                    mScreenLiveManagerHelper.onDestroy();
                }

                if (mHandler!= null){
                    mHandler.removeCallbacksAndMessages(null);
                }

                // rtmpList is the map passed to setLiveData, not a copy, so clearing it also
                // empties the caller's map.
                if (rtmpList!=null){
                    rtmpList.clear();
                }
                File localFile = new File(filePath);

                KotlinExtendFuncKt.addImageToGallery(SoraApplication.getInstance(), localFile, localFile.getName());

            } catch (Exception ex) {
                Log.e(TAG, "Exception  "+ ex.getMessage() );
            } finally {
                LogToFileUtils.write("destoryPushStreaming");
                // Runs before rlContainer is nulled, because it needs the view to remove the
                // queued runnable.
                cancelPendingRetry();
                mContext = null;
                mRecorderManagerHelper = null;
                mToastUtils = null;
                mPcontrolLayout = null;
                rlContainer = null;
                countTv = null;
                mStreamOperationView = null;
                mHandler = null;

            }

    }

    /**
     * Removes the queued -105 check kept in the tag and clears the tag; it does nothing when no
     * check is pending or rlContainer is null.
     */
    private void cancelPendingRetry() {
        if (rlContainer != null && rlContainer.getTag() instanceof Runnable) {
            rlContainer.removeCallbacks((Runnable) rlContainer.getTag());
            rlContainer.setTag(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPause() {

        if (mRecorderManagerHelper != null) {
            mRecorderManagerHelper.onPause();
        }
    }

    @Override
    public void onResume(boolean push) {    //True 推流中在回来

        mHandler.removeMessages(4099);

        if (push) {
            if (mRecorderManagerHelper != null) {
                if (mRecorderManagerHelper.manager.isRecording()) {
                    QieDanmuManager.getInstance((FragmentActivity) mContext).send(new SendDanmuBean(mContext.getString(R.string.recorder_back)));
                }
            }
        }
        if (mRecorderManagerHelper != null) {
            mRecorderManagerHelper.onResume();
        }
        if(mScreenLiveManagerHelper!=null){
            mScreenLiveManagerHelper.onForeGround();
        }
    }

    @Override
    public void onStop() {
        if (mRecorderManagerHelper != null) {
            if (mRecorderManagerHelper.manager.isRecording()) {
                QieDanmuManager.getInstance((FragmentActivity) mContext).send(new SendDanmuBean(mContext.getString(R.string.recorder_leave)));
                if (streamingType != 5){
                    mHandler.sendEmptyMessageDelayed(4099, 60 * 1000);
                }
            }
        }
        if(mScreenLiveManagerHelper!=null){
            mScreenLiveManagerHelper.onBackGround();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {

        if (mStreamOperationView == null) return;
        if (ScreenLiveManagerHelper.SCREEN_LIVE_CODE == requestCode) {
            ScreenLiveManagerHelper mScreenLiveManagerHelper = mStreamOperationView.mScreenLiveManagerHelper;
            if (mScreenLiveManagerHelper == null) return;
            if (result != null) {
                mScreenLiveManagerHelper.onActivityResult(requestCode, resultCode, result);
            } else {
                mToastUtils.toast("取消录屏直播!");
                mScreenLiveManagerHelper.onStop();
                mContext.finish();
            }
        }
    }


    @Override
    public void changeMirror() {
    }

    @Override
    public void switchCamera() {
    }


    @Override
    public void changePushStreamingSDK(int pushType, String channelName) {
        this.channelName = channelName;
        mStreamOperationView.switchPushStreamingSdk(pushType, channelName);
        LogToFileUtils.write("changePushStreamingSDK pushType: " + pushType + " mChannelName: " + channelName);
    }


    public RtcLiveStreamHelper getmRTCLiveStreamHelper() {
        return mRTCLiveStreamHelper;
    }

    public void setMatchInfo(String matchId) {
        this.matchId = matchId;
    }

    public RecorderManagerHelper getmRecorderManagerHelper(){

        return mRecorderManagerHelper;

    }

    /**
     * With no config or sync recording off it returns the stored path, which starts out empty.
     * Otherwise each call builds a new timestamped .mp4 name under the recorder's directory and
     * stores it in filePath; hh is the 12-hour hour, 01 to 12.
     */
    public static String getRecordingFilePath() {
        if (null == RecorderManagerHelper.config
                || !RecorderManagerHelper.config.isSyncRecoder) {
            return filePath;
        }
        String path = RecorderManagerHelper.getFilePath();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("录制视频yyyy年MM月dd日hh时mm分ss秒");
        String fileName = sdf.format(date) + ".mp4";
        filePath =  new File(path, fileName).getAbsolutePath();
        return filePath;
    }

    /**
     * Mode 1 shows the landscape widget and mode 2 the portrait controller; whichever layout
     * setLiveRoomView did not receive stays null and is skipped.
     */
    private void showRecorderContentView() {
        if (mode == 1) {
            if (mLcontrolLayout != null) {
                mLcontrolLayout.setVisibility(View.VISIBLE);
            }
        } else if (mode == 2) {
            if (mPcontrolLayout != null) {
                mPcontrolLayout.setVisibility(View.VISIBLE);
                mPcontrolLayout.showWidget();
            }
        }
    }

    /**
     * The control layout is chosen by its runtime type; a container of neither type leaves both
     * layouts unset. rlContainer also carries the pending -105 retry in its tag.
     */
    public void setLiveRoomView(FrameLayout pullStreamingContainer, RelativeLayout rlContainer, CountDownTextView countTv) {
        if (pullStreamingContainer instanceof RecordControlWidget) {
            mLcontrolLayout = (RecordControlWidget) pullStreamingContainer;
        } else if (pullStreamingContainer instanceof PortraitRecordController) {
            mPcontrolLayout = (PortraitRecordController) pullStreamingContainer;
        }
        this.rlContainer = rlContainer;
        this.countTv = countTv;
    }

    /**
     * Uses mContext, so it has to come after initStreamingSDK.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        QieBaseEventBus.postActivity(mContext, "PLAYER_ROOM_ID", roomId);
    }

    /**
     * The raw TreeMap must have Integer keys and String values, since switchRtmpAddress reads them
     * as such; rtmpId should be one of its keys for higherEntry to step through it in order.
     */
    public void setLiveData(RoomBean roomBean, String fmsVal, TreeMap rtmpList, int rtmpId, String rtmpUrl, int isPay) {
        this.roomBean = roomBean;
        this.fms_val = fmsVal;
        this.rtmpList = rtmpList;
        this.rtmpId = rtmpId;
        this.rtmpUrl = rtmpUrl;
        this.isPay = isPay;
    }

    /**
     * 推流准备失败时提示重新推流
     */
    public void rePushStreaming() {
        mRecorderManagerHelper.showMyAlertDialog("推流失败!", "请重新推流", new AlertDialogInterface() {
            @Override
            public void onPositiveEvent() {
                if (mStreamOperationView.getPushStreamingType() == 0) {
                    changePushStreamingSDK(0, channelName);
                }
            }

            @Override
            public void onNegativeEvent() {

            }
        });
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Read by startPushStreaming for types 0, 3 and 4 and by each address switch or re-push.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

}
