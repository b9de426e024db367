/*
 * Defines the contract for a push-streaming controller. It holds int ids for streaming SDK types,
 * open-live methods and event codes. Its methods mirror Activity callbacks (resume, pause, stop,
 * window focus, activity result) and also control the camera and the stream.
 */
package com.tencent.tv.qie.live.recorder.controllor;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView;

public interface PushStreamingInterface {
    long SPEED_UPDATE_DELAY_TIME = 1L;

    int DOUYU = 0; // DY推流SDK
    int DOUYU_SCREEN = 5; // DY推流屏幕录制
    int EXTERNAL = 3; // 推流SDK CAMERA
    /**
     * Has the same value as EXTERNAL, so both names select the same id.
     */
    int TX_CAMERA_PUSHER = 3;
    int TX_RTC = 4; // 推流SDK RTC
    int TX_VOICE_CHATROOM = 0x6; // 推流SDK语音聊天房间

    int NORMAL = 0; // 现在的推流
    int OPEN_LIVE_METHOD_NORMAL = 0;
    int OPEN_LIVE_METHOD_EXTERNAL = 1; // 外部rtmp推流

    /**
     * The event codes form a 0x1001–0x1004 block, kept apart from the small SDK and method ids
     * above.
     */
    int EVENT_GET_SPEED = 0x1001;// 获取网络速度
    int EVENT_COUNT_DOWN = 0x1002;// 开播倒计时
    int EVENT_LEAVE_CLOCE = 0x1003;// 结束直播
    int EVENT_START_NOTICE = 0x1004;// 开始直播


    /**
     * 初始化推流SDK
     */
    void initStreamingSDK(Activity act, int openLiveMethod);

    void changeMirror();

    void switchCamera();

    void onResume(boolean time);

    void onPause();

    void stopPushStreaming();

    void startPushStreaming();

    void destoryPushStreaming();

    void onWindowFocusChanged(boolean hasFocus);

    void initStreamingLiveHleper(StreamOperationView mStreamOperationView);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showCountDown();

    void onStop();

    /**
     *  切换推流模式
     */
    void changePushStreamingSDK(int rtmp, String url);

    /**
     * 初始状态
     */
    void initLiveStatus(int currentType, int orientation);
}
