// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): no media engine, camera or server can run
// here: entering a room fails and is reported through the listener; local settings are kept.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud extends DeprecatedTRTCCloud {
    private static TRTCCloud instance;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private boolean customCapture;
    private int debugViewLevel;
    private int volumeInterval;
    private int role;
    private boolean localAudioMuted;
    private int audioQuality;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    /** No TRTC server is reachable: the enter fails with an error and a negative result. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (listener != null) {
            listener.onError(ERR_NOT_AVAILABLE, "TRTC is not available", new Bundle());
            listener.onEnterRoom(ERR_NOT_AVAILABLE);
        }
    }

    public void exitRoom() {
        if (listener != null) {
            listener.onExitRoom(0);
        }
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        if (listener != null) {
            listener.onSetMixTranscodingConfig(ERR_NOT_AVAILABLE, "not in a room");
        }
    }

    public void enableCustomVideoCapture(boolean enable) {
        customCapture = enable;
    }

    /** Frames have nowhere to go: they are dropped. */
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    /** Volume reports every intervalMs (0 turns them off); nobody is heard here, so none are sent. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeInterval = intervalMs;
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void switchCamera() {
    }

    public void showDebugView(int level) {
        debugViewLevel = level;
    }
}
