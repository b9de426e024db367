/*
 * Declares callbacks for player events: video touch and preparation, danmaku sending and display
 * settings, aspect and brightness changes, pause state, reload, video switch, follow state,
 * danmaku hiding and sharing.
 */
package tv.douyu.view.mediaplay;

public interface MediaControllerListener {
    void onVideoTouch();

    void onVideoPrepared();

    void onDanmakuSend(String content);

    void onVideoAspectChange(int flag);

    void onDanmakuSizeChange(int value);

    void onDanmakuTransChange(int value);

    void onDanmakuPositionChange(int value);

    void onPauseClicked(boolean isPause, long time);

    void onDanmaStop(boolean stop);

    void onVideoBrightnessChange(int value);

    void onReloadVideo();

    void onFollowStateChanged();

    void onVideochange(String url);

    void onDanmakuHide(boolean isHide);

    void onShare();
}
