package com.kc.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * 基础视频播放视图
 */
@Keep
public abstract class BaseVideoView extends FrameLayout {
    public BaseVideoView(Context context) {
        // Passes no attribute set and default style 0 to FrameLayout.
        super(context, null, 0);
    }

    /**
     * 设置视频数据源
     *
     * @param data 视频数据源
     */
    abstract public void setInfo(VideoSource data);

    /**
     * 获取视频播放实例
     *
     * @return PtgCoreVideo 视频播放实例
     */
    abstract public PtgCoreVideo getVideoPlayer();

    /**
     * 设置视频播放实例
     *
     * @param player 视频播放实例
     */
    abstract public void setVideoPlayer(PtgCoreVideo player);

    /**
     * 获取视频数据源
     *
     * @return VideoSource 视频数据源
     */
    abstract public VideoSource getInfo();

    /**
     * 状态变化回调
     *
     * @param status 当前状态
     */
    abstract public void onStateChanged(int status);

    /**
     * Subclasses return the view to its initial state.
     */
    abstract public void reset();


    /**
     * 展示控制器
     */
    abstract public void showControls();

}
