package com.tencent.tv.qie.trtc.camera;

/**
 * The steps of one RTMP push: set up, preview, push, pause/resume, stop and the camera controls.
 */
public interface TXLiveOpreateInterface {
    void onInitTrtc();

    void onInitConfig();

    void onStartPreView();

    boolean onStartPushStreaming();

    void onStopStreaming();

    void onDestoryStreaming();

    void onPauseStreaming();

    void onResumeStreaming();

    void onBeauty();

    void onMirror();

    void onSwitchCamera();

    void onOrientation();

    void onCameraData();
}
