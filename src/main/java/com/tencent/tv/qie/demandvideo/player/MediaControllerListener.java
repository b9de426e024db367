/*
 * Callback contract the player's media controller uses to report user actions to its host. It
 * covers playback start and pause with a progress value, sending danmaku, switching video by URL,
 * and brightness, aspect and danmaku display settings. It also covers sharing, following, screen
 * touches and reload requests.
 */
package com.tencent.tv.qie.demandvideo.player;

public interface MediaControllerListener {

    void onVideoPrepared();

    /**
     * 播放暂停
     *
     * @param start
     */
    void onPauseClicked(boolean start, long progress);

    /**
     * 发弹幕
     *
     * @param msg
     */
    void onDanmakuSend(String msg);

    /**
     * 视频选择
     *
     * @param url
     */
    void onVideochange(String url);

    void onVideoBrightnessChange(int progress);

    void onVideoAspectChange(int progress);

    /**
     * 分享
     */
    void onShare();

    /**
     * 追番
     */
    void onFollowStateChanged();

    void onDanmakuTransChange(int progress);

    void onDanmakuSizeChange(int progress);

    void onDanmakuPositionChange(int progress);

    void onDanmakuHide(boolean hide);

    void onDanmaStop(boolean stop);

    void onVideoTouch();


    void onReloadVideo();
}
