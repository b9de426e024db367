/*
 * Runs a live broadcast through the RTC engine, in one of two modes chosen by pushStreamingType: 1
 * mixes this host's own camera with other hosts (commented as PK), and 2 feeds frames from an
 * external camera view through a custom video source. onCreat builds the preview panes and
 * configures the engine, joinChannel starts the session, and the event handler posts join and
 * leave callbacks that place each user's renderer view in the local, left, right or inject pane.
 * The pane is chosen from the static userLocations map. Every join or leave also updates mUserInfo
 * and rebuilds the CDN transcoding layout. onStop leaves the channel and clears the shared maps,
 * and onDestory releases the engine.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.litesuits.common.utils.HandlerUtil;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;

import com.tencent.tv.qie.live.recorder.core.RecordConfig;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.util.StringUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveInjectStreamConfig;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import live.DYGLCameraView;

public class RtcLiveStreamHelper implements RtcBindActivityInterface {
    private static final String TAG = "yd";

    private RtcEngine mRtcEngine;
    private RtcHelperInterface mRtcHelperInterface;

    private static final String AGORA_ID_THIRD = "APP_ID_PART_3";
    private Context mContext;

    private boolean mHasStarted;

    /**
     * Column-major 4x4 identity matrix sent with every texture frame, so texture coordinates reach
     * the engine untransformed.
     */
    final float[] transformMatrix = new float[]{1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};

    public String streamUrl;
    public String injectStreamUrl;// 拉流-直播间流地址
    private View mRtcPreviewLayout;

    private FrameLayout mLocal;
    private FrameLayout mRemoteLeft;
    private FrameLayout mRemoteRight;
    private FrameLayout mInject;
    private SurfaceView localSurfaceView;
    private DYGLCameraView dyglCameraView;

    /**
     * Renderer view per uid for this user, remote hosts and the injected stream; it is the input
     * for every transcoding layout and is only touched from the UI-thread blocks of the event
     * handler.
     */
    private Map<Integer, UserInfo> mUserInfo = new HashMap<>();
    private ChannelUserManager channelUserManager;
    private IVideoFrameConsumer mConsumer;
    private SurfaceView injectSurfaceView;

    private int width;
    private int height;
    private int videoBitrate;
    private int videoFramerate;

    /**
     * The session's own uid once the join succeeds; it is the key used to look up this host's
     * location and to centre the CDN layout.
     */
    private int mBigUserId = 0;

    private LiveTranscoding mLiveTranscoding;

    /**
     * 1 and 2 select the PK and external-camera paths in the callbacks; any other value only
     * updates mBigUserId on join and adds no panes.
     */
    private int pushStreamingType;

    private int screenMode;

    /**
     * Shared by every helper instance, keyed by uid and kept in insertion order; onStop empties
     * it, so locations must be set again before each session.
     */
    public static HashMap<Integer,UserLocationEnum> userLocations = new LinkedHashMap<>();

    public long totalDuration;

    public RtcLiveStreamHelper(Context context, int screenMode) {
        mContext = context;
        this.screenMode = screenMode;
        channelUserManager = new ChannelUserManager(screenMode);
    }

    public void setPushStreamingType(int pushStreamingType){
        this.pushStreamingType = pushStreamingType;
        if(channelUserManager != null){
            channelUserManager.setPushStreamingType(pushStreamingType);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setDyglCameraView(DYGLCameraView dyglCameraView) {
        this.dyglCameraView = dyglCameraView;
    }


    /**
     * The first location given for a uid wins, and later calls for the same uid are ignored until
     * onStop clears the map. A string that StringUtil.hasData accepts but that is not an integer
     * makes parseInt throw NumberFormatException.
     */
    public static void setUserLocation(String uidStr,UserLocationEnum userLocation){
        if(StringUtil.hasData(uidStr)){
            int uid = Integer.parseInt(uidStr);
            if(!userLocations.containsKey(uid)) {
                userLocations.put(uid, userLocation);
            }
        }
    }

    /**
     * Order matters here: the engine must exist before setRecordConfig, because setVideoParams
     * calls it, and the transcoding size is read only after setRecordConfig has filled width and
     * height. Any exception is printed and skips the remaining steps, including creating the two
     * renderer views.
     */
    @Override
    public void onCreat(ViewGroup viewGroup) {

        mUserInfo.clear();

        initPreView(viewGroup);

        try {
            if (mRtcEngine == null) {

                // The engine is created only on the first call and reused afterwards; its app id
                // is the streaming_id resource followed by the two constant parts.
                StringBuffer sb = new StringBuffer();
                sb.append(mContext.getResources().getString(R.string.streaming_id));
                sb.append("APP_ID_PART_2");
                sb.append(AGORA_ID_THIRD);
                String appId = sb.toString();

                mRtcEngine = RtcEngine.create(mContext, appId, mRtcEngineEventHandler);
                mRtcEngine.setParameters("{\"rtc.log_filter\": 65535}");
                mRtcEngine.setLogFilter(Constants.LOG_FILTER_OFF);
            }
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            mRtcEngine.setLocalVideoMirrorMode(0);
            mRtcEngine.switchCamera();

            setRecordConfig();

            // In external mode frames come from the custom source filled by onTexture or
            // consumeByteArrayFrame, not from the engine's own capture.
            if(pushStreamingType == 2){
                setVideoSource();
            }

            mRtcEngine.enableVideo();
            initTranscoding(width, height, videoFramerate, videoBitrate);
            localSurfaceView = RtcEngine.CreateRendererView(mContext);
            injectSurfaceView = RtcEngine.CreateRendererView(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(TAG, "sdk_version:  " + RtcEngine.getSdkVersion());
    }

    /**
     * Finds the user's chosen resolution string in the resource array, splits it on the × sign and
     * falls back to defaults when nothing matches. For example "1280×720" gives resolution {1280,
     * 720} and then setVideoParams(720, 1280, fps, kbps). If the string matches but cannot be
     * parsed, Integer.valueOf throws.
     */
    private void setRecordConfig(){
        RecordConfig recordConfig = RecorderManagerHelper.getRecordConfig();

        // 初始化分辨率
        int[] resolution = new int[2];
        String[] resolutionArray = SoraApplication.getInstance().getResources().getStringArray(R.array.recorder_config_resolution);
        // 获取当前用户的分辨率
        for (int i = 0; i < resolutionArray.length; i++) {
            if (TextUtils.equals(resolutionArray[i], recordConfig.resolutionStr)) {
                String[] str = resolutionArray[i].split("×");
                if (str.length >= 2) {
                    resolution[0] = Integer.valueOf(str[0]);
                    resolution[1] = Integer.valueOf(str[1]);
                }
            }
        }

        // 如果未取到有效的分辨率，则使用默认的设置
        if (resolution[0] == 0 || resolution[1] == 0) {
            // 默认960×540 20fps 1024kbps
            resolution[0] = 960;
            resolution[1] = 540;
            // The defaults are written back into the shared RecordConfig, so later readers see
            // 960×540, 20 fps and 1024 kbps as well.
            recordConfig.malv = 1024;
            recordConfig.zhenlv = 20;
            recordConfig.resolutionStr = "960×540";
        }
        setVideoParams(resolution[1], resolution[0], recordConfig.zhenlv, recordConfig.malv);
    }

    private void initPreView(ViewGroup viewGroup) {
        mRtcPreviewLayout = LayoutInflater.from(mContext).inflate(R.layout.rtc_preview_layout, null);
        mLocal = mRtcPreviewLayout.findViewById(R.id.fl_local_view);
        mRemoteLeft = mRtcPreviewLayout.findViewById(R.id.fl_remote_view_left);
        mRemoteRight = mRtcPreviewLayout.findViewById(R.id.fl_remote_view_right);
        mInject = mRtcPreviewLayout.findViewById(R.id.fl_inject_view);

        viewGroup.removeAllViews();
        viewGroup.addView(mRtcPreviewLayout);
    }

    /**
     * With screenMode 1 the fields keep the arguments; any other mode swaps them. For example
     * setVideoParams(540, 960, 20, 1024) stores width 960 and height 540 in mode 1, and width 540
     * and height 960 otherwise. These fields later size the transcoding canvas.
     */
    public void setVideoParams(int height, int width, int videoFramerate, int videoBitrate) {

        if (screenMode == 1) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }

        this.videoBitrate = videoBitrate;
        this.videoFramerate = videoFramerate;

        // The encoder dimensions use the raw arguments, not the swapped fields, so they do not
        // depend on screenMode.
        VideoEncoderConfiguration.VideoDimensions dimensions = new VideoEncoderConfiguration.VideoDimensions(height, width);
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        configuration.dimensions = dimensions;
        configuration.bitrate = videoBitrate;
        configuration.frameRate = videoFramerate;

        mRtcEngine.setVideoEncoderConfiguration(configuration);
    }

    /**
     * Binds the engine's local video to localSurfaceView under bigUserId and shows it in the local
     * pane; onCreat must have run first, or the engine and the view are null.
     */
    public void preview(int bigUserId) {
        mBigUserId = bigUserId;
        mRtcEngine.setupLocalVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, bigUserId));

        localSurfaceView.setZOrderOnTop(true);
        localSurfaceView.setZOrderMediaOverlay(true);

        // Clearing the old parent removes all of that parent's children, not just this surface.
        if (localSurfaceView.getParent() != null) {
            ((ViewGroup) localSurfaceView.getParent()).removeAllViews();
        }
        if (mLocal.getChildCount() > 0) {
            mLocal.removeAllViews();
        }
        mLocal.addView(localSurfaceView);
        mRtcEngine.startPreview();
    }

    /**
     * 外接摄像头-预览
     */
    public void previewExternal(int bigUserId) {
        // No engine preview is started here; the camera view draws itself, and the custom source
        // supplies the frames.
        mBigUserId = bigUserId;

        dyglCameraView.setZOrderOnTop(true);
        dyglCameraView.setZOrderMediaOverlay(true);
        if (dyglCameraView.getParent() != null) {
            ((ViewGroup) dyglCameraView.getParent()).removeAllViews();
        }

        if (mLocal.getChildCount() > 0) {
            mLocal.removeAllViews();
        }
        mLocal.addView(dyglCameraView);
    }

    public void setVideoSource() {
        // The engine drives this source: onInitialize hands over the consumer, and onStart and
        // onStop toggle mHasStarted, which gates onTexture and consumeByteArrayFrame; onDispose
        // drops the consumer.
        mRtcEngine.setVideoSource(new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer consumer) {
                mConsumer = consumer;
                sendMsg("onInitialize");
                return true;
            }

            @Override
            public boolean onStart() {
                mHasStarted = true;
                sendMsg("onStart  " + mHasStarted);
                return mHasStarted;
            }

            @Override
            public void onStop() {
                mHasStarted = false;
                sendMsg("onStop  " + mHasStarted);
            }

            @Override
            public void onDispose() {
                sendMsg("onDispose");
                mConsumer = null;
            }

            @Override
            public int getBufferType() {
                return 2;
            }

            // The frames come from the app's own camera view.
            @Override
            public int getCaptureType() {
                return MediaIO.CaptureType.CAMERA.intValue();
            }

            @Override
            public int getContentHint() {
                return MediaIO.ContentHint.NONE.intValue();
            }
        });
    }

    /**
     * Frames are dropped until the engine has both initialised and started the source. Each frame
     * is sent with rotation 0, the elapsedRealtime timestamp and the identity matrix.
     */
    public void onTexture(int texture, EGLContext eglContext, int width, int height) {
        // Reading the field once means the null check and the call see the same consumer, even if
        // onDispose clears the field in between.
        IVideoFrameConsumer consumer = mConsumer;
        if (mHasStarted && consumer != null) {
            consumer.consumeTextureFrame(texture, MediaIO.PixelFormat.TEXTURE_2D.intValue(), width, height, 0, SystemClock.elapsedRealtime(), transformMatrix);
        }
    }

    /**
     * Same gate as onTexture, for RGBA byte buffers with rotation 0.
     */
    public void consumeByteArrayFrame(byte[] data, int width, int height) {
        IVideoFrameConsumer consumer = mConsumer;
        if (mHasStarted && consumer != null) {
            consumer.consumeByteArrayFrame(data, MediaIO.PixelFormat.RGBA.intValue(), width, height, 0, SystemClock.elapsedRealtime());
        }
    }


    /**
     * Empties the local pane as well as both remote panes; the null checks allow a call before
     * onCreat has inflated the layout.
     */
    public void removeRemoteView() {
        if (mLocal != null) {
            mLocal.removeAllViews();
        }
        if (mRemoteLeft != null) {
            mRemoteLeft.removeAllViews();
        }
        if (mRemoteRight != null) {
            mRemoteRight.removeAllViews();
        }
    }

    public void screenShot(int position){
        if(pushStreamingType == 2) {
            if(userLocations.get(mBigUserId) != UserLocationEnum.ONE_PERSON) {
                // Position 0 shows only the big user's pane and hides the surface in the other
                // pane. Position 2 shows both panes. Any other position changes nothing. An empty
                // pane has no surface to hide or show.
                if (position == 0) {
                    SurfaceView surfaceView = null;
                    if(userLocations.get(mBigUserId) == UserLocationEnum.LEFT){
                        mRemoteLeft.setVisibility(View.VISIBLE);
                        mRemoteRight.setVisibility(View.GONE);
                        surfaceView = (SurfaceView) mRemoteRight.getChildAt(0);
                    }
                    else {
                        mRemoteLeft.setVisibility(View.GONE);
                        mRemoteRight.setVisibility(View.VISIBLE);
                        surfaceView = (SurfaceView) mRemoteLeft.getChildAt(0);
                    }
                    if (surfaceView != null) {
                        surfaceView.setVisibility(View.GONE);
                    }

                } else if (position == 2) {
                    mRemoteLeft.setVisibility(View.VISIBLE);
                    mRemoteRight.setVisibility(View.VISIBLE);
                    SurfaceView surfaceViewLeft = (SurfaceView) mRemoteLeft.getChildAt(0);
                    SurfaceView surfaceViewRight = (SurfaceView) mRemoteRight.getChildAt(0);
                    if (surfaceViewLeft != null) {
                        surfaceViewLeft.setVisibility(View.VISIBLE);
                    }
                    if (surfaceViewRight != null) {
                        surfaceViewRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void joinChannel(String channelName, int uid) {
        // No token is passed; the join result arrives in onJoinChannelSuccess or onError.
        mRtcEngine.joinChannel(null, channelName, "", uid);
    }

    public void switchCamera() {
        mRtcEngine.switchCamera();
    }

    public void switchAudio() {
        // Turns off the engine's video module, leaving the session audio-only.
        mRtcEngine.disableVideo();
    }


    /**
     * Only the first call configures the canvas; later calls keep the first size, frame rate and
     * bitrate because the object is reused.
     */
    public void initTranscoding(int width, int height, int videoFrame, int bitRate) {

        if (mLiveTranscoding == null) {
            mLiveTranscoding = new LiveTranscoding();
            mLiveTranscoding.width = width;
            mLiveTranscoding.height = height;
            mLiveTranscoding.videoBitrate = bitRate;
            mLiveTranscoding.videoFramerate = videoFrame;
        }

    }

    /**
     * Rebuilds the layout from every registered user with cdnLayout and pushes it to the engine;
     * mLiveTranscoding must already exist from onCreat.
     */
    public void setTranscoding() {
        ArrayList<UserInfo> allVideoUser = channelUserManager.getAllVideoUser(mUserInfo);
        ArrayList<LiveTranscoding.TranscodingUser> layoutUsers = channelUserManager.cdnLayout(mBigUserId, allVideoUser, mLiveTranscoding.width, mLiveTranscoding.height);
        mLiveTranscoding.setUsers(layoutUsers);
        mRtcEngine.setLiveTranscoding(mLiveTranscoding);
    }

    /**
     * 布局--有人退房  或进房时布局
     */
    public void setLinkTranscoding() {
        // Same as setTranscoding but with linkMatchCdnLayout; every join and leave handler calls
        // this one.
        ArrayList<UserInfo> allVideoUser = channelUserManager.getAllVideoUser(mUserInfo);
        ArrayList<LiveTranscoding.TranscodingUser> layoutUsers = channelUserManager.linkMatchCdnLayout(mBigUserId, allVideoUser, mLiveTranscoding.width, mLiveTranscoding.height);
        mLiveTranscoding.setUsers(layoutUsers);
        mRtcEngine.setLiveTranscoding(mLiveTranscoding);
    }

    /**
     * The layout is set before the URL is added, so the published stream uses it from the start;
     * true asks the engine to transcode it.
     */
    public void addPublishStreamUrl() {
        if (mRtcEngine != null) {
            setTranscoding();
            mRtcEngine.addPublishStreamUrl(streamUrl, true);
        }
    }

    public void addExternalPublishStreamUrl() {
        if (mRtcEngine != null) {
            setLinkTranscoding();
            mRtcEngine.addPublishStreamUrl(streamUrl, true);
        }
    }

    /**
     * Settings for pulling injectStreamUrl into the channel: GOP 30, 15 fps, 800 kbps video, 44.1
     * kHz mono audio at 48 kbps.
     */
    protected LiveInjectStreamConfig newLiveInjectStreamConfig() {
        LiveInjectStreamConfig liveInjectStreamConfig = new LiveInjectStreamConfig();
        liveInjectStreamConfig.width = 0;
        liveInjectStreamConfig.height = 0;
        liveInjectStreamConfig.videoGop = 30;
        liveInjectStreamConfig.videoFramerate = 15;
        liveInjectStreamConfig.videoBitrate = 800;
        liveInjectStreamConfig.audioSampleRate = LiveInjectStreamConfig.AudioSampleRateType.TYPE_44100;
        liveInjectStreamConfig.audioBitrate = 48;
        liveInjectStreamConfig.audioChannels = 1;
        return liveInjectStreamConfig;
    }


    @Override
    public void onResume() {

    }

    /**
     * Stops the preview, both stream URLs and the channel, and logs each return code; the engine
     * stays alive for a later onCreat.
     */
    @Override
    public void onStop() {
        if (mRtcEngine != null) {
            // Reset so the next session's inject join can attach its view again.
            hasInjectedJoined = false;
            int stopPreview = mRtcEngine.stopPreview();
            int removePublishStreamUrl = mRtcEngine.removePublishStreamUrl(streamUrl);
            int removeInjectStreamUrl = mRtcEngine.removeInjectStreamUrl(injectStreamUrl);
            int leaveChannel = mRtcEngine.leaveChannel();
            mUserInfo.clear();
            // Also clears the static map shared by all instances.
            userLocations.clear();
            sendMsg(" stopPreview " + stopPreview + "  removePublishStreamUrl  " + removePublishStreamUrl + "   removeInjectStreamUrl  " + removeInjectStreamUrl + " leaveChannel  " + leaveChannel);
        }
    }

    /**
     * The static destroy runs on a new thread, so the caller is not blocked while the engine shuts
     * down.
     */
    @Override
    public void onDestory() {
        Thread destoryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                RtcEngine.destroy();
            }
        });
        destoryThread.start();
    }

    /**
     * 声网相关操作事件回调
     */
    IRtcEngineEventHandler mRtcEngineEventHandler = new IRtcEngineEventHandler() {

        /**Reports an error during SDK runtime.*/
        @Override
        public void onError(final int error) {
            super.onError(error);
            sendMsg("-->onError<--" + error);
            // Called on the engine's callback thread, not posted to the UI thread.
            if (mRtcHelperInterface != null) {
                mRtcHelperInterface.onError(error);
            }
        }

        /**Reports a warning during SDK runtime.*/
        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            sendMsg("-->onJoinChannelSuccess<--" + channel + "  -->uid<--" + uid);
            // View and mUserInfo changes are posted to the UI thread. mBigUserId is set before
            // dispatching, so the handlers below see the session's own uid.
            HandlerUtil.runOnUiThread(() -> {
                mBigUserId = uid;
                if(pushStreamingType == 1){ //PK
                    joinChannelSuccessPK(uid);
                }
                else if(pushStreamingType == 2){ //外接
                    joinChannelSuccessExternal(uid);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            sendMsg("-->onUserJoined<--" + uid);
            HandlerUtil.runOnUiThread(() -> {
                UserInfo userInfo = new UserInfo();
                // The same UserInfo is filled by whichever handler accepts the uid; 666 is taken
                // by userJoinedInjected, and every other uid goes to the mode handler.
                userJoinedInjected(uid, userInfo);
                //普通主播加入频道
                if (uid != 666) {
                    if(pushStreamingType == 1){  //PK
                        onUserJoinedPK(userInfo, uid);
                    }
                    else if(pushStreamingType == 2){  //外接
                        onUserJoinedExternal(uid, userInfo);

                    }
                }
            });
        }

        //有人离开了频道
        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            sendMsg("-->unPublishedByHost<--" + uid);
            HandlerUtil.runOnUiThread(() -> {
                // Removed before the relayout so the departed uid leaves the CDN layout.
                mUserInfo.remove(uid);

                if(pushStreamingType == 1) { //PK
                    // When only this host's own entry remains, the local pane is rebuilt. A host
                    // gets localSurfaceView back, which onUserJoinedPK had detached when removing
                    // it from mLocal.
                    if (mUserInfo.size() == 1 && mUserInfo.containsKey(mBigUserId)) { // 重新布局
                        if (mLocal.getChildCount() > 0) {
                            mLocal.removeAllViews();
                        }
                        if (userLocations.get(mBigUserId) == UserLocationEnum.HOST) {
                            mLocal.addView(localSurfaceView);
                        }
                    }
                    userOfflinePK(uid);
                }
                else if(pushStreamingType == 2){  //外接
                    // External mode reuses the PK leave handling without rebuilding the local
                    // pane.
                    userOfflinePK(uid);
                }
            });
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            sendMsg("-->onFirstLocalVideoFrame<--");
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            sendMsg(uid + " -->RejoinChannel<--");
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            sendMsg("-->leaveChannel<--");
            if (mRtcHelperInterface != null) {
                mRtcHelperInterface.onLeaveChannel(stats);
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            sendMsg("-->onConnectionLost<--");
        }

        @Override
        public void onStreamPublished(String url, int error) {
            super.onStreamPublished(url, error);
            sendMsg("-->onStreamPublished<--" + url + " -->error code<--" + error);
        }

        @Override
        public void onStreamUnpublished(String url) {
            super.onStreamUnpublished(url);
            sendMsg("-->onStreamUrlUnpublished<--" + url);
        }

        @Override
        public void onTranscodingUpdated() {
            super.onTranscodingUpdated();
        }

        @Override
        public void onStreamInjectedStatus(String url, int uid, int status) {
            super.onStreamInjectedStatus(url, uid, status);
            // Status codes 0 to 4 get a label; any other code keeps the default text.
            String description = "see Constants.INJECT_STREAM_STATUS*";
            if (status == 3) {
                description = "timeout";
            } else if (status == 0) {
                description = "success";
            } else if (status == 1) {
                description = "exists";
            } else if (status == 2) {
                description = "unauthorized";
            } else if (status == 4) {
                description = "failed";
            }

            // Masking prints the uid as an unsigned 32-bit value, so -1 appears as 4294967295.
            sendMsg("onStreamInjectedStatus status: " + (uid & 0xffffffffL) + " " + description + "(" + status + ") " + url);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            super.onLocalVideoStats(stats);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);

            // Kept in the public field, and forwarded with the sending bitrate to the listener on
            // every stats report.
            totalDuration = stats.totalDuration; //直播时长
            if (mRtcHelperInterface != null) {
                mRtcHelperInterface.onRtcStats(stats.txKBitRate);
                mRtcHelperInterface.onTotalDuration(stats.totalDuration);
            }
        }


        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            sendMsg("-->onConnectionStateChanged<--" + state + "  reason == " + reason);
            if (mRtcHelperInterface != null) {
                mRtcHelperInterface.onConnectionStateChanged(state, reason);
            }
        }
    };

    /**
     * ##################################################
     * ##################################################
     * ##################### 外接摄像机 #####################
     * ##################################################
     * ##################################################
     */

    /**
     * 外接摄像头
     * 普通用户进房操作
     */
    private void onUserJoinedExternal(int uid, UserInfo userInfo) {
        // Each remote user gets a new renderer view, shown in the pane named by that user's
        // location.
        SurfaceView surface = RtcEngine.CreateRendererView(mContext);
        surface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surface.setZOrderOnTop(true);
        surface.setZOrderMediaOverlay(true);

        if (surface.getParent() != null) {
            ((ViewGroup) surface.getParent()).removeAllViews();
        }

        // In two-pane layouts the local pane is emptied; it only shows this user when both the
        // host and the user are ONE_PERSON.
        if (userLocations.get(mBigUserId) != UserLocationEnum.ONE_PERSON) {
            mLocal.removeAllViews();
        }

        // An existing view in the same pane is replaced, so one pane never holds two surfaces.
        if (mRemoteLeft.getChildCount() > 0 && userLocations.get(uid) == UserLocationEnum.LEFT) {
            mRemoteLeft.removeAllViews();
        }
        if (mRemoteRight.getChildCount() > 0 && userLocations.get(uid) == UserLocationEnum.RIGHT) {
            mRemoteRight.removeAllViews();
        }
        if (userLocations.get(uid) == UserLocationEnum.LEFT) {
            mRemoteLeft.addView(surface);
        }
        if (userLocations.get(uid) == UserLocationEnum.RIGHT) {
            mRemoteRight.addView(surface);
        }
        // A ONE_PERSON user goes into the local pane only when the host is not ONE_PERSON; a uid
        // with no location gets no pane but is still registered and laid out.
        if (userLocations.get(uid) == UserLocationEnum.ONE_PERSON && userLocations.get(mBigUserId) != UserLocationEnum.ONE_PERSON) { //一人模式
            mLocal.addView(surface);
        }

        userInfo.view = surface;
        userInfo.uid = uid;
        mUserInfo.put(uid, userInfo);

        // Binds the uid's remote stream to the surface after it is placed, then relays out and
        // notifies the listener with the updated map.
        mRtcEngine.setupRemoteVideo(new VideoCanvas(userInfo.view, VideoCanvas.RENDER_MODE_HIDDEN, uid));

        setLinkTranscoding();
        if (mRtcHelperInterface != null) {
            mRtcHelperInterface.onUserJoined(mBigUserId, uid, mUserInfo);
        }
    }

    /**
     * 外接摄像头
     * 主播加入频道成功
     */
    private void joinChannelSuccessExternal(int uid) {

        // dyglCameraView must be set before the join, since it is used without a null check.
        if (dyglCameraView.getParent() != null) {
            ((ViewGroup) dyglCameraView.getParent()).removeAllViews();
        }

        mLocal.removeAllViews();
        mRemoteLeft.removeAllViews();
        mRemoteRight.removeAllViews();

        // The host's camera view goes into the pane for its own location; all three panes were
        // emptied first, so a host with no location is shown nowhere.
        if (userLocations.get(uid) == UserLocationEnum.ONE_PERSON) {
            mLocal.addView(dyglCameraView);
        }
        if (userLocations.get(uid) == UserLocationEnum.LEFT) {
            mRemoteLeft.addView(dyglCameraView);
        }
        if (userLocations.get(uid) == UserLocationEnum.RIGHT) {
            mRemoteRight.addView(dyglCameraView);
        }

        UserInfo userInfo = new UserInfo();
        userInfo.view = dyglCameraView;
        userInfo.uid = uid;
        // Registered before publishing, so the first layout includes the host.
        mUserInfo.put(uid, userInfo);

        // Publishes the CDN stream with the link layout and then starts pulling injectStreamUrl;
        // the return code of the inject call is only logged.
        addExternalPublishStreamUrl();

        int addInjectStreamUrl = mRtcEngine.addInjectStreamUrl(injectStreamUrl, newLiveInjectStreamConfig());
        sendMsg(" injectStreamUrl  " + addInjectStreamUrl);

        if (mRtcHelperInterface != null) {
            mRtcHelperInterface.onJoinChannelSuccess(uid, mUserInfo);
        }
    }

    /**
     * 有主播离开
     */
    private void userOfflinePK(int uid) {
        // Empties only the departing uid's remote pane; the local pane is left as it is here.
        if(userLocations.get(uid) == UserLocationEnum.LEFT){
            mRemoteLeft.removeAllViews();
        }
        if(userLocations.get(uid) == UserLocationEnum.RIGHT){
            mRemoteRight.removeAllViews();
        }
        // mUserInfo no longer holds the uid, so the rebuilt layout and the listener callback
        // exclude it.
        setLinkTranscoding();
        if (mRtcHelperInterface != null) {
            mRtcHelperInterface.onUserOffline(mBigUserId, uid, mUserInfo);
        }
    }



    /**
     * ##################################################
     * ##################################################
     * ########################连麦###########################
     * ##################################################
     * ##################################################
     */

    /**
     * PK连麦，自己推流
     */
    private void joinChannelSuccessPK(int uid) {
        // The local surface fills its pane and is moved out of any earlier parent before being
        // added to the local pane.
        localSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mLocal.getChildCount() > 0) {
            mLocal.removeAllViews();
        }
        if (localSurfaceView.getParent() != null) {
            ((ViewGroup) localSurfaceView.getParent()).removeAllViews();
        }
        mLocal.addView(localSurfaceView);

        UserInfo userInfo = new UserInfo();
        userInfo.view = localSurfaceView;
        userInfo.uid = uid;
        mUserInfo.put(uid, userInfo);

        // Only the HOST publishes to the CDN and injects the pull stream; since mBigUserId equals
        // uid here, the lookup uses the host's own location.
        if (userLocations.get(mBigUserId) == UserLocationEnum.HOST) {
            addPublishStreamUrl();
            int addInjectStreamUrl = mRtcEngine.addInjectStreamUrl(injectStreamUrl, newLiveInjectStreamConfig());
            sendMsg(" injectStreamUrl  " + addInjectStreamUrl);
        }

        // A LEFT or RIGHT host moves its surface from the local pane into that side pane.
        if(userLocations.get(uid) == UserLocationEnum.LEFT){
            mLocal.removeAllViews();
            mRemoteLeft.removeAllViews();
            mRemoteLeft.addView(localSurfaceView);
        }
        if(userLocations.get(uid) == UserLocationEnum.RIGHT){
            mLocal.removeAllViews();
            mRemoteRight.removeAllViews();
            mRemoteRight.addView(localSurfaceView);
        }

        if (mRtcHelperInterface != null) {
            mRtcHelperInterface.onJoinChannelSuccess(uid, mUserInfo);
        }
    }


    // 注入流视频
    private boolean hasInjectedJoined = false;

    /**
     * Attaches the injected stream (uid 666) to the inject pane once per session.
     * hasInjectedJoined ignores repeated joins until onStop resets it, and the listener is not
     * notified for this uid.
     */
    private void userJoinedInjected(int uid, UserInfo userInfo) {
        if (uid == 666) { // 666 是注入流进房的id
            if (!hasInjectedJoined) {

                if (injectSurfaceView.getParent() != null) {
                    ((ViewGroup) injectSurfaceView.getParent()).removeAllViews();
                }

                if (mInject.getChildCount() > 0) {
                    mInject.removeAllViews();
                }
                injectSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mInject.addView(injectSurfaceView);

                hasInjectedJoined = true;

                userInfo.view = injectSurfaceView;
                userInfo.uid = uid;
                mUserInfo.put(uid, userInfo);

                mRtcEngine.setupRemoteVideo(new VideoCanvas(userInfo.view, VideoCanvas.RENDER_MODE_HIDDEN, uid));

                // The injected stream is registered before this call, so it joins the CDN layout.
                setLinkTranscoding();
            }
        }
    }

    /**
     * ##################################################
     * ##################################################
     * ################### PK 流操作 ######################
     * ##################################################
     * ##################################################
     */

    /**
     * PK连麦
     * 普通用户进房操作
     */
    private void onUserJoinedPK(UserInfo userInfo, int uid) {
        SurfaceView surface = RtcEngine.CreateRendererView(mContext);
        surface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surface.setZOrderOnTop(true);
        surface.setZOrderMediaOverlay(true);


        if (surface.getParent() != null) {
            ((ViewGroup) surface.getParent()).removeAllViews();
        }

        // Same pane placement as in external mode, except that ONE_PERSON users and uids without a
        // location get no pane at all.
        if(mRemoteLeft.getChildCount() > 0 && userLocations.get(uid) == UserLocationEnum.LEFT){
            mRemoteLeft.removeAllViews();
        }
        if(mRemoteRight.getChildCount() > 0 && userLocations.get(uid) == UserLocationEnum.RIGHT){
            mRemoteRight.removeAllViews();
        }
        if(userLocations.get(uid) == UserLocationEnum.LEFT){
            mRemoteLeft.addView(surface);
        }
        if(userLocations.get(uid) == UserLocationEnum.RIGHT){
            mRemoteRight.addView(surface);
        }

        userInfo.view = surface;
        userInfo.uid = uid;
        mUserInfo.put(uid, userInfo);

        mRtcEngine.setupRemoteVideo(new VideoCanvas(userInfo.view, VideoCanvas.RENDER_MODE_HIDDEN, uid));

        setLinkTranscoding();
        if (mRtcHelperInterface != null) {
            mRtcHelperInterface.onUserJoined(mBigUserId, uid, mUserInfo);
        }

        // After a remote host joins, a HOST clears its local pane, so its own surface has no
        // parent until onUserOffline restores it.
        if(userLocations.get(mBigUserId) == UserLocationEnum.HOST){
            mLocal.removeAllViews();
        }
    }

    public void setmRtcHelperInterface(RtcHelperInterface mRtcHelperInterface) {
        this.mRtcHelperInterface = mRtcHelperInterface;
    }

    public void sendMsg(String message) {
        // Every message is logged at error level under the TAG tag.
        Log.e(TAG, "message == " + message);
    }


}
