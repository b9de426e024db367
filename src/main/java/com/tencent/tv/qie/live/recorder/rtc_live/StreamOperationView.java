/*
 * Hosts the live preview and moves a broadcast between two push paths: a DYGLCameraView recorder
 * driven through RecorderManagerHelper, and an RTC channel driven through RtcLiveStreamHelper. A
 * mixed mode feeds the camera view's frames to RTC as an external video source. Callers inject
 * both helpers and the URLs, call initLiveStatus once with the mode and uid, then call a start
 * method with the room id. The button flips between mode 0 and mode 2: it stops the current path,
 * then after one second rebuilds the preview and starts the other path, reading the shared
 * pushStreamingType and mChannelName.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.EGLContext;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.RecorderManager;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;

import live.DYGLCameraView;
import live.voip.view.DYVoipCaptureCallback;
import live.voip.view.jni.JniVoipEngine;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.FileUtil;

public class StreamOperationView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "yd";
    private View view;
    public FrameLayout previewLayout;
    // 推流类型：0 斗鱼推流，1 RTC推流，2 斗鱼采集 + RTC外部视频源推流
    private int pushStreamingType;

    // 斗鱼的推流控件
    private DYGLCameraView dyglCameraView;
    private RecorderManagerHelper mRecorderManagerHelper;

    // rtc 实时音视频推流类
    private RtcLiveStreamHelper mRTCLiveStreamHelper;

    // rtc相关
    private String streamUrl;
    private String injectStreamUrl;
    private int uid;
    private String mChannelName;
    /**
     * Latest raw preview frame stored by onRawCameraPreview, with mWidth and mHeight; screenShot
     * reads it as NV21 and it is null until the first frame arrives.
     */
    private byte[] bitBytes;
    private int mWidth, mHeight;
    private TextView tvConnectMic;
    private Context mContext;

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

    public int getPushStreamingType() {
        return pushStreamingType;
    }

    /**
     * Every constructor ends here; inflating with this as root attaches the layout to this view
     * and returns this view, so view and this hold the same children.
     */
    private void init() {
        mContext = getContext();
        view = LayoutInflater.from(getContext()).inflate(R.layout.opreation_live_layout, this);
        initView();
    }

    // 初始化控件
    private void initView() {
        previewLayout = view.findViewById(R.id.preview_layout);
        tvConnectMic = view.findViewById(R.id.tv_connect_mic);
        tvConnectMic.setOnClickListener(this);
        // The button starts hidden; later code only changes its label, never its visibility.
        tvConnectMic.setVisibility(View.GONE);
    }

    /**
     * Both helpers must be set before initLiveStatus or any start or stop call, since those
     * dereference them without null checks.
     */
    public void setRecorderManagerHelper(RecorderManagerHelper recorderManagerHelper) {
        this.mRecorderManagerHelper = recorderManagerHelper;
    }

    public void setRTCLiveStreamHelper(RtcLiveStreamHelper rtcLiveStreamHelper) {
        this.mRTCLiveStreamHelper = rtcLiveStreamHelper;
    }

    // 设置推流地址
    public void setPushStreamUrl(String uri) {
        this.streamUrl = uri;
    }

    // 设置旁路连线地址
    public void setInjectStreamUrl(String url) {
        this.injectStreamUrl = url;
    }

    // 第一次开启直播时调用，初始化一些支持类
    public void initLiveStatus(int pushStreamingType, int uid) {
        // Mode 1 leaves the button label unchanged; for mode 2 the recorder is built first so
        // dyglCameraView exists before it is handed to the RTC helper, then the frame callback is
        // attached and data output started.
        this.pushStreamingType = pushStreamingType;
        this.uid = uid;
        if (this.pushStreamingType == 0) {
            tvConnectMic.setText("斗鱼");
            initDouYuStreaming();
        } else if (this.pushStreamingType == 1) {
            mRTCLiveStreamHelper.setPushStreamingType(pushStreamingType);
            mRTCLiveStreamHelper.onCreat(previewLayout);
            mRTCLiveStreamHelper.preview(uid);
        } else if (this.pushStreamingType == 2) {
            tvConnectMic.setText("连麦");
            mRTCLiveStreamHelper.setPushStreamingType(pushStreamingType);
            initDouYuStreaming();// 初始化斗鱼直播
            initRTCLiveStatusExternal();
            setExternalAndStartVideoSource();
        }
    }

    /**
     * The callback is registered before startDataOutput so the first frames already reach the RTC
     * helper.
     */
    private void setExternalAndStartVideoSource() {
        setExternalVideoSource();
        mRecorderManagerHelper.manager.startDataOutput();
    }

    // 初始化外部推流模式
    public void initRTCLiveStatusExternal() {
        // dyglCameraView is null here unless initDouYuStreaming has already run.
        mRTCLiveStreamHelper.setDyglCameraView(dyglCameraView);
        mRTCLiveStreamHelper.onCreat(previewLayout);
        mRTCLiveStreamHelper.previewExternal(uid);
    }

    //斗鱼推流初始化 begin
    private void initDouYuStreaming() {
        // Clears whatever the RTC helper had placed in the container before the camera view is
        // added back.
        previewLayout.removeAllViews();
        // The first call creates the view, initialises the recorder and starts preview; later
        // calls reuse the view and only resume.
        if (dyglCameraView == null) {
            dyglCameraView = new DYGLCameraView(mContext);
            mRecorderManagerHelper.init(dyglCameraView, pushStreamingType);
            addCameraViewParent();
            mRecorderManagerHelper.startPreview();
        } else {
            addCameraViewParent();
            mRecorderManagerHelper.onResume();
        }
    }

    private void addCameraViewParent() {
        // A view may have only one parent, so it is detached first; note this removes every child
        // of that old parent, not just the camera view.
        if (dyglCameraView.getParent() != null) {
            ViewGroup vp = (ViewGroup) dyglCameraView.getParent();
            vp.removeAllViews();
        }
        previewLayout.addView(dyglCameraView);
    }
    //斗鱼推流初始化 end

    // 斗鱼直播
    public void startDouYuStreaming(String roomId) {
        this.mChannelName = roomId;
        // Stops RTC before the recorder pushes to streamUrl.
        stopLiveStreaming(1);
        mRecorderManagerHelper.startRecorder(streamUrl);
    }

    // 留连麦专用
    public void startRTCStreaming(String roomId) {
        this.mChannelName = roomId;
        // Pauses and stops the recorder so the RTC path owns the camera before joining the
        // channel.
        stopLiveStreaming(0);
        mRTCLiveStreamHelper.streamUrl = streamUrl;
        mRTCLiveStreamHelper.injectStreamUrl = injectStreamUrl;
        mRTCLiveStreamHelper.joinChannel(roomId, uid);
    }

    // 流连麦专用
    public void startRTCExternalStreaming(String roomId) {
        // Unlike startRTCStreaming, the recorder is left running because in this mode it supplies
        // the frames RTC sends.
        this.mChannelName = roomId;
        mRTCLiveStreamHelper.streamUrl = streamUrl;
        mRTCLiveStreamHelper.injectStreamUrl = injectStreamUrl;
        mRTCLiveStreamHelper.joinChannel(roomId, uid);
    }

    // 1、2 关闭RTC推流
    // 0  关闭斗鱼推流
    public void stopLiveStreaming(int type) {
        // Types 1 and 2 act the same; any other value does nothing.
        if (type == 1) {
            mRTCLiveStreamHelper.onStop();
        } else if (type == 0) {
            mRecorderManagerHelper.onPause();
            mRecorderManagerHelper.stopAll();
        } else if (type == 2) {
            mRTCLiveStreamHelper.onStop();
        }
    }


    /**
     * 接收外部视频流 二次回调的结果
     */
    DYVoipCaptureCallback dyVoipCaptureCallback = new DYVoipCaptureCallback() {
        // Frames read back from the GPU as byte arrays go straight to the RTC helper.
        @Override
        public void onPBOData(byte[] arr, int width, int height) {
            mRTCLiveStreamHelper.consumeByteArrayFrame(arr, width, height);
        }

        // Triggers the native read of the given texture into a pixel buffer object.
        @Override
        public void onPBOCaptureCommand(int tex, int size) {
            JniVoipEngine.glReadPixel4PBO(tex, size);
        }

        // Only keeps a reference to the buffer, and image_format is ignored although screenShot
        // treats the data as NV21.
        @Override
        public void onRawCameraPreview(byte[] data, int width, int height, int image_format) {
            bitBytes = data;
            mWidth = width;
            mHeight = height;
        }

        // Texture path: hands the GL texture and its EGL context to the RTC helper.
        @Override
        public void onTexture(int textureId, EGLContext eglContext, int width, int height) {
            mRTCLiveStreamHelper.onTexture(textureId, eglContext, width, height);
        }
    };

    private void setExternalVideoSource() {
        // If the manager or its voip view is missing, no callback is set and no frames reach RTC.
        if (mRecorderManagerHelper != null
                && mRecorderManagerHelper.manager != null
                && mRecorderManagerHelper.manager.getmDyVoipViewImp() != null) {
            mRecorderManagerHelper.manager.getmDyVoipViewImp().setVoipCaptureCallback(dyVoipCaptureCallback);
        }
    }


    /**
     * type = 1 时把当前预览帧保存为图片并通过事件发送出去
     */
    public void screenShot(final int type) {
        // Only mode 2 responds; other modes do nothing.
        if (pushStreamingType == 2) {
            mRTCLiveStreamHelper.screenShot(type);
            if (type == 1) {
                try {
                    Bitmap img = null;
                    // A null bitBytes makes YuvImage throw, which the catch below logs, so no
                    // event is posted.
                    YuvImage newImage = new YuvImage(bitBytes, ImageFormat.NV21,
                            mWidth, mHeight, null);
                    if (newImage != null) {
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Compresses the whole frame at JPEG quality 80; a 1280x720 frame uses
                        // Rect(0, 0, 1280, 720).
                        newImage.compressToJpeg(new Rect(0, 0, mWidth, mHeight), 80, stream);
                        img = BitmapFactory.decodeByteArray(stream.toByteArray(),
                                0, stream.size());
                        stream.flush();
                        stream.close();
                    }
                    if (img != null) {
                        String path = FileUtil.getFilePath(mContext.getApplicationContext(), "grade");
                        FileUtil.saveFile(img, path, "match_grade.jpg");
                    }
                    // Event 44 is posted even when decoding gave a null bitmap.
                    RecorderControlEvent event = new RecorderControlEvent(44, img);
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Logs and toasts the same text.
     */
    private void showMessage(String message) {
        Log.e(TAG, "Message  == " + message);
        ToastUtils.getInstance().toast(message);
    }


    // 推流SDK切换方案目前是：先释放对应的资源1秒后再做切换，在启动对应的推流模式
    public void switchPushStreamingSdk(int pushStreamingType, String roomId) {
        this.mChannelName = roomId;
        // 切换前先停止之前的推流操作
        if (pushStreamingType == 2) {
            tvConnectMic.setText("连麦");
            this.pushStreamingType = 2;
            mRecorderManagerHelper.manager.stopRecord(true);
        } else if (pushStreamingType == 0) {
            tvConnectMic.setText("斗鱼");
            this.pushStreamingType = 0;
            stopLiveStreaming(2);
        }

        startSwitchSDKPushStreaming();
    }

    // 延迟启动切换的推流
    private void startSwitchSDKPushStreaming() {
        // The task reads pushStreamingType when it runs, so a second switch within the second
        // decides what starts.
        postDelayed(() -> {
            if (pushStreamingType == 2) {
                mRTCLiveStreamHelper.setPushStreamingType(pushStreamingType);
                // 先做预览在重新连接通道
                initRTCLiveStatusExternal();
                setExternalAndStartVideoSource();
                startRTCExternalStreaming(mChannelName);
            } else if (pushStreamingType == 0) {
                // Mode 0 removes remote views, rebuilds the camera preview, stops data output so
                // frames stop feeding RTC, then restarts recording.
                mRTCLiveStreamHelper.removeRemoteView();
                // 先做预览在重新连接通道
                initDouYuStreaming();
                mRecorderManagerHelper.manager.stopDataOutput();
                mRecorderManagerHelper.startRecorder(streamUrl);
            }
            // Applied after either path so the rebuilt pipeline keeps the current beauty setting.
            mRecorderManagerHelper.manager.setBeautyOn(RecorderManager.isBeautyOn);// 重新设置美颜参数
        }, 1000);
    }


    @Override
    public void onClick(View view) {
        // Toggles mode 2 and mode 0; in mode 1 a tap does nothing.
        if (view.getId() == R.id.tv_connect_mic) {
            if (pushStreamingType == 2) {
                switchPushStreamingSdk(0, mChannelName);
            } else if (pushStreamingType == 0) {
                switchPushStreamingSdk(2, mChannelName);
            }
        }
    }

}
