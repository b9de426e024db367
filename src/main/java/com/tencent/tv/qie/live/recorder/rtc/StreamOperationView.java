/*
 * Hosts the live push preview and switches among push paths chosen by an int type: 0 records
 * through mRecorderManagerHelper, 3 pushes through mTxCameraPushHelper, 4 enters a room through
 * mTxTrtcHelper, 5 records the screen through mScreenLiveManagerHelper, and 6 joins a voice room
 * through mTrtcVoiceHelper. The owner assigns the public helper fields, calls initLiveStatus to
 * prepare a path, then a start method, and later switchPushStreamingSdk or stopLiveStreaming.
 * Types 3 and 4 get frames from the shared DYGLCameraView through dyVoipCaptureCallback, which
 * also keeps the latest frame for screenShot. Touches and pinch gestures are posted to the
 * EventBus as RecorderControlEvent.
 */
package com.tencent.tv.qie.live.recorder.rtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.EGLContext;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.RecorderManager;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.live.recorder.core.ScreenLiveManagerHelper;
import com.tencent.tv.qie.live.recorder.txtrtc.TXCameraPushHelper;
import com.tencent.tv.qie.live.recorder.txtrtc.TXTrtcHelper;
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper;
import com.tencent.tv.qie.trtc.voiceroom.model.impl.base.TXCallback;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;

import live.DYGLCameraView;
import live.voip.view.DYVoipCaptureCallback;
import live.voip.view.jni.JniVoipEngine;

import tv.douyu.base.util.LogToFileUtils;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.user.manager.UserInfoManager;

/**
 * desc   : 视频流推流操作视图
 */
public class StreamOperationView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "yd";
    private Context mContext;

    /**
     * The helper fields are public and never assigned here. The owner must set them before calling
     * initLiveStatus or a start method, because most calls use them without a null check.
     */
    public RecorderManagerHelper mRecorderManagerHelper;
    public TXCameraPushHelper mTxCameraPushHelper;
    public TXTrtcHelper mTxTrtcHelper;
    public TrtcVoiceHelper mTrtcVoiceHelper;
    public ScreenLiveManagerHelper mScreenLiveManagerHelper;

    private ViewGroup mViewRoot;
    /*---------控件区-------*/
    //开启摄像头区域
    private LinearLayout llPreviewParent;
    //编辑，预览布局
    public FrameLayout previewLayout;
    //操作区域
    private TextView tvConnectMic,tvMuteMic,tvCupPic;
    /*---------数据区-------*/
    private ScaleGestureDetector gestureDetector;
    /**
     * Created once by initDouYuStreaming and shared with the TRTC and screen helpers; cleared on
     * detach.
     */
    private DYGLCameraView dyglCameraView;
    /**
     * Push address set by setPushStreamUrl and read by every start method.
     */
    private String streamUrl;
    /**
     * Latest frame and its size, overwritten by each capture callback and read by screenShot.
     */
    private byte[] bitBytes;
    private int mHeight;
    private int mWidth;
    private String mChannelName;
    /**
     * Selects the push path (0, 3, 4, 5 or 6); any other value falls through every branch.
     */
    private int pushStreamingType;

    public StreamOperationView(@NonNull Context context) {
        super(context);
        init();
    }

    public StreamOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StreamOperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StreamOperationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * A view can have only one parent, so the camera view is first detached by clearing every
     * child of its current parent, then added to previewLayout.
     */
    private void addCameraViewParent() {
        if (dyglCameraView.getParent() != null) {
            ((ViewGroup) dyglCameraView.getParent()).removeAllViews();
        }
        previewLayout.addView(dyglCameraView);
    }
    //加载布局并初始化控件
    private void init() {
        mContext = getContext();
        // With this as root, the layout is attached to this view and inflate returns this, so
        // mViewRoot.getChildAt(0) is the layout's top view.
        mViewRoot = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.opreation_live_layout, this);
        initView();
    }
    //开启斗鱼推流SDK
    private void initDouYuStreaming() {
        // The first call creates, initialises and previews the camera view; later calls only
        // resume it. One camera view therefore serves every path until detach nulls it.
        if (dyglCameraView == null) {
            dyglCameraView = new DYGLCameraView(mContext);
            mRecorderManagerHelper.init(dyglCameraView,pushStreamingType);
            //添加相机视图
            addCameraViewParent();
            mRecorderManagerHelper.startPreview();
        } else {
            mRecorderManagerHelper.onResume();
        }
    }
    //开启斗鱼录屏模式
    private void initDouYuScreenLive(){
        // Must run first so that dyglCameraView exists before it is handed to the screen helper.
        initDouYuStreaming();
        mScreenLiveManagerHelper.setCameraView(dyglCameraView);
        mScreenLiveManagerHelper.checkAPITarget();
    }
    // 开启语音房的功能
    private void initTXTRtcVoiceChatRoom() {
        mTrtcVoiceHelper.initInstance(mContext);
    }

    private void initView() {

        gestureDetector = new ScaleGestureDetector(mContext.getApplicationContext(),
                gestureListener);
        /*------------控件区域----------*/
        llPreviewParent =mViewRoot. findViewById(R.id.ll_preview_parent);
        LinearLayout llOp =mViewRoot. findViewById(R.id.ll_op);
        previewLayout = mViewRoot.findViewById(R.id.preview_layout);
        tvConnectMic =mViewRoot. findViewById(R.id.tv_connect_mic);
        tvCupPic =mViewRoot. findViewById(R.id.tv_cup_pic);
        tvMuteMic =mViewRoot. findViewById(R.id.tv_mute_mic);
        tvConnectMic.setOnClickListener(this);
        tvMuteMic.setOnClickListener(this);
        tvCupPic.setOnClickListener(this);
        // The operation row starts hidden but is raised above the preview so it stays on top if it
        // is shown.
        llOp.setVisibility(GONE);
        llOp.bringToFront();
    }

    private void setExternalAndStartVideoSource() {
        // The capture callback is registered before data output starts, so every frame reaches
        // dyVoipCaptureCallback. The registration quietly returns if the manager chain is missing.
        setExternalVideoSource();
        mRecorderManagerHelper.manager.startDataOutput();
    }
    //设置外置视频源
    private void setExternalVideoSource() {
        if (mRecorderManagerHelper == null || mRecorderManagerHelper.manager == null || mRecorderManagerHelper.manager.getmDyVoipViewImp() == null) {
            return;
        }
        mRecorderManagerHelper.manager.getmDyVoipViewImp().setVoipCaptureCallback(dyVoipCaptureCallback);
    }

    private void showMessage(String msg) {
        Log.e(TAG, "Message  == " + msg);
        ToastUtils.getInstance().toast(msg);
    }
    //开启开播SDK推流
    private void startSwitchSDKPushStreaming() {
        // Type 0 stops the external frame output because the recorder pushes by itself. Type 3
        // re-registers the callback and pushes streamUrl. Type 4 enters room mChannelName as the
        // current user. Type 6 enters the voice room with role 20 and no callback.
        if (pushStreamingType == 0) {
            initDouYuStreaming();
            mRecorderManagerHelper.manager.stopDataOutput();
            mRecorderManagerHelper.startRecorder(streamUrl);
        } else if (pushStreamingType == 3) {
            setExternalAndStartVideoSource();
            startTxCameraPushStreaming();
        } else if (pushStreamingType == 4) {
            initTXTRtc();
            startTrtc(mChannelName, UserInfoManager.Companion.getInstance().getUid());
        } else if (pushStreamingType == 6) {
            initTXTRtcVoiceChatRoom();
            startTrtcVoicChatRoom(mChannelName, UserInfoManager.Companion.getInstance().getUid(), 20, null);
        }
        // Runs for every type, including 5 and 6, so mRecorderManagerHelper.manager must exist
        // even on the voice-room path.
        mRecorderManagerHelper.manager.setBeautyOn(RecorderManager.isBeautyOn);
        LogToFileUtils.write("startSwitchSDKPushStreaming pushStreamingType " + pushStreamingType + " mChannelName " + mChannelName);
    }
    //初始化斗鱼推流SDK/实时音视频推流SDK
    public void initLiveStatus(int pushType, int uid) {
        // Prepares the path for pushType without starting a push; uid is only logged. Types 0, 3
        // and 4 create or resume the camera view first, type 5 adds screen recording on top of it,
        // and type 6 uses only the voice helper.
        pushStreamingType = pushType;
        if (pushStreamingType == 0) {
            tvConnectMic.setText("斗鱼推流");
            initDouYuStreaming();
            //腾讯推流SDK
        } else if (pushStreamingType == 3){
            tvConnectMic.setText("腾讯推流");
            initDouYuStreaming();
            mTxCameraPushHelper.onCreate();
            setExternalAndStartVideoSource();
            //腾讯连麦SDK
        }else if (pushStreamingType == 4) {
            tvConnectMic.setText("腾讯连麦");
            initDouYuStreaming();
            // Comes after initDouYuStreaming because initTXTRtc hands dyglCameraView to the TRTC
            // helper.
            initTXTRtc();
            //斗鱼推流录屏模式
        } else if (pushStreamingType == 5) {
            tvConnectMic.setText("斗鱼录屏");
            initDouYuScreenLive();
            //语音房模式
        } else if (pushStreamingType == 6) {
            tvConnectMic.setText("语音房:主播");
            initTXTRtcVoiceChatRoom();
        }
        LogToFileUtils.write("initLiveStatus  pushStreamingType " + pushType + " uid " + uid);
    }
    //初始化实时音视频SDK
    public void initTXTRtc() {
        // Needs dyglCameraView to exist already. The TRTC helper receives the camera view and
        // llPreviewParent, and then the frame callback starts feeding it.
        mTxTrtcHelper.setMDyGlCameraView(dyglCameraView);
        mTxTrtcHelper.onCreate(llPreviewParent);
        setExternalAndStartVideoSource();
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The connect button toggles between types 4 and 0, using a fixed channel name when
        // switching from 0. In type 6 it leaves the seat when the role equals 20, the role used on
        // entry, and otherwise takes the seat.
        if (view.getId() == R.id.tv_connect_mic) {
            //腾讯实时音视频切换斗鱼SDK推流
            if (pushStreamingType == 4) {
                switchPushStreamingSdk(0, mChannelName);
                //斗鱼SDK推流切换腾讯实时音视频
            } else if (pushStreamingType == 0) {
                mChannelName = "346772";
                switchPushStreamingSdk(4, "346772");
            } else if (pushStreamingType == 6) {
                mChannelName = "346772";
                int role = mTrtcVoiceHelper.getRole();
                if (role == 20) {
                    tvConnectMic.setText("语音房:观众");
                    mTrtcVoiceHelper.leaveSeat();
                } else {
                    tvConnectMic.setText("语音房:主播");
                    mTrtcVoiceHelper.enterSeat(false);
                }
            }
        } else if (view.getId() == R.id.tv_mute_mic) {
            // Muting toggles the voice-room service whatever the current push type is.
            isMute = !isMute;
            tvMuteMic.setText("是否静音 : " + isMute);
            mTrtcVoiceHelper.getMVoiceRoomTRTCService().muteLocalAudio(isMute);
        } else if (view.getId() == R.id.tv_cup_pic) {
            updateLocalRemoteViewLayout();
        }
        // Runs after every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDetachedFromWindow() {
        // Only drops references and calls no stop method, so stopping is left to
        // stopLiveStreaming.
        super.onDetachedFromWindow();
        mRecorderManagerHelper = null;
        mTxCameraPushHelper = null;
        mTxTrtcHelper = null;
        dyglCameraView = null;
        mScreenLiveManagerHelper = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch-down posts event 10 before the gesture detector sees the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new RecorderControlEvent(10));
        }
        return  gestureDetector.onTouchEvent(event);
    }

    /**
     * 截图
     *
     * @param type 为 1 时截取当前画面
     */
    public void screenShot(int type) {
        // Encodes the last stored frame from NV21 to JPEG at quality 50 and decodes it to a
        // bitmap. It saves the bitmap as match_grade.jpg when decoding succeeds, and posts event
        // 44 with the bitmap even when it is null. Any exception is only printed, and then nothing
        // is posted.
        if (type == 1) {
            try {
                YuvImage image = new YuvImage(bitBytes, ImageFormat.NV21, mWidth, mHeight, null);
                ByteArrayOutputStream fos = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, mWidth, mHeight), 50, fos);
                Bitmap bitmap = BitmapFactory.decodeByteArray(fos.toByteArray(), 0, fos.size());
                fos.flush();
                fos.close();
                if (bitmap != null) {
                    String filePath = FileUtil.getFilePath(mContext.getApplicationContext(), "grade");
                    FileUtil.saveFile(bitmap, filePath, "match_grade.jpg");
                    Log.e("yd", "screenShot  path : " + filePath);
                }
                EventBus.getDefault().post(new RecorderControlEvent(44, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setPushStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Does nothing if the screen helper is missing or was cleared on detach.
     */
    public void startDouYuScreen(){
        if (mScreenLiveManagerHelper != null) {
            mScreenLiveManagerHelper.onStartRecorder(streamUrl);
        }
    }

    /**
     * Unlike switchPushStreamingSdk, this starts only the recorder and leaves pushStreamingType
     * unchanged.
     */
    public void startDouYuStreaming(String channelName) {
        mChannelName = channelName;
        mRecorderManagerHelper.startRecorder(streamUrl);
    }

    public void startTxCameraPushStreaming() {
        mTxCameraPushHelper.onStartStreaming(streamUrl);
    }
    public void startTrtc(String roomId, String userId) {
        mTxTrtcHelper.setMStreamUrl(streamUrl);
        mTxTrtcHelper.enterRoom(roomId, userId);
    }

    public void startTrtcVoicChatRoom(String roomId, String userId, int role, TXCallback callback) {
        mTrtcVoiceHelper.enterRoom(roomId, userId, role, callback);
    }

    public int getPushStreamingType(){
        return pushStreamingType;
    }

    /**
     * Stops only the path for the given type; unknown types do nothing. Type 0 pauses before
     * stopAll and keeps dyglCameraView, so a later initDouYuStreaming resumes it.
     */
    public void stopLiveStreaming(int type) {
        if (type == 0) {
            mRecorderManagerHelper.onPause();
            mRecorderManagerHelper.stopAll();
        } else if (type == 3){
            mTxCameraPushHelper.onStop();
        }else if (type == 4){
            mTxTrtcHelper.onStop();
        }else if (type == 5){
            mScreenLiveManagerHelper.onStop();
        }else if (type == 6){
            mTrtcVoiceHelper.onStop();
        }
    }

    /**
     * 直播状态切换腾讯SDK和斗鱼推流SDK
     *
     * @param type 推流类型
     */
    public void switchPushStreamingSdk(int type, String channelName) {
        // Stops the other path, sets pushStreamingType, then restarts through
        // startSwitchSDKPushStreaming. For type 5 or any other value, the type stays unchanged and
        // the current path is started again. For example, switching from 0 to 4 stops the camera
        // push helper, stops recording, and then enters room channelName.
        mChannelName = channelName;
        if (type == 0) {
            tvConnectMic.setText("斗鱼");
            // Switching back to 0 resets the layout's top view to match its parent in both
            // directions.
            mViewRoot.getChildAt(0).setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pushStreamingType = 0;
            stopLiveStreaming(4);
        }
        else if (type == 3) {
            tvConnectMic.setText("视频直播");
            pushStreamingType = 3;
            stopLiveStreaming(4);
        }
        else if (type == 4) {
            tvConnectMic.setText("实时音视频");
            pushStreamingType = 4;
            stopLiveStreaming(3);
            // The recorder's own recording is stopped for types 4 and 6, but not for 3.
            mRecorderManagerHelper.manager.stopRecord(true);

        } else if (type == 6) {
            tvConnectMic.setText("语音房");
            pushStreamingType = 6;
            stopLiveStreaming(3);
            mRecorderManagerHelper.manager.stopRecord(true);

        }
        startSwitchSDKPushStreaming();
        LogToFileUtils.write("switchPushStreamingSdk " + (type == 0 ? "斗鱼" : "连麦 == " + type));
        Log.e("yd", "startSwitchSDKPushStreaming pushStreamingType " + pushStreamingType + " mChannelName " + mChannelName);
    }

    /**
     * Shared by every path that calls setExternalVideoSource.
     */
    DYVoipCaptureCallback dyVoipCaptureCallback = new DYVoipCaptureCallback() {
        @Override
        public void onRawCameraPreview(byte[] bytes, int width, int height, int imageFormat) {
            // Stores the buffer reference, not a copy, for screenShot.
            bitBytes = bytes;
            mWidth = width;
            mHeight = height;
        }

        @Override
        public void onPBOCaptureCommand(int width, int height) {
            // Asks the JNI engine for a PBO pixel read of the given size.
            JniVoipEngine.glReadPixel4PBO(width, height);
        }

        @Override
        public void onPBOData(byte[] bytes, int width, int height) {
            // Each frame goes to both TX helpers, so both must be set whenever the callback is
            // registered.
            mTxCameraPushHelper.sendCustomVideoData(bytes, 0, width, height);
            mTxTrtcHelper.sendCustomVideoData(bytes, 0, width, height);
            bitBytes = bytes;
            mWidth = width;
            mHeight = height;
        }

        @Override
        public void onTexture(int textureId, EGLContext eglContext, int width, int height) {

        }
    };
    private ScaleGestureDetector.SimpleOnScaleGestureListener gestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Zoom already reported in the current gesture; reset when the gesture ends.
        int lastZoom = 0;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final RecorderControlEvent event = new RecorderControlEvent(11);
            // Turns the scale factor into a percent and posts only the change since the last
            // event. For example, factors 1.25 then 1.5 give 25 then 50, so the posted zooms are
            // 25 and then 25.
            int newZoom = (int) ((detector.getScaleFactor() - 1) * 100);
            event.zoom = newZoom - lastZoom;
            EventBus.getDefault().post(event);
            lastZoom = newZoom;
            // Returning false leaves the event unhandled, so the detector keeps measuring the
            // factor from the gesture start and the subtraction above yields steps.
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            lastZoom = 0;
        }
    };



    /**
     * Toggled by the mute button and sent to the voice-room service.
     */
    boolean isMute = false;
    /**
     * Tracks whether the extra pane from updateLocalRemoteViewLayout is shown.
     */
    boolean isHalfScreen = false;

    /**
     * 刷新布局
     */
    public void updateLocalRemoteViewLayout() {
        // Alternates between adding an empty pane at index 1 of llPreviewParent and removing
        // whatever is at index 1. A width of 0 with weight 1 lets the pane share the row equally
        // with other weight-1 children. Adding needs at least one existing child, and the flag
        // flips even when nothing was removed.
        LinearLayout.LayoutParams
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(params);
        if (isHalfScreen) {
            if (llPreviewParent.getChildCount() >= 2) {
                llPreviewParent.removeViewAt(1);
            }
        } else {
            llPreviewParent.addView(frameLayout, 1);
        }
        isHalfScreen = !isHalfScreen;
    }


}
