package org.pelvolix.videoplayer.media;

import org.jetbrains.annotations.NotNull;

/**
 * 视频点播播放器回调接口，扩展了一些自己的功能回调
 */
public interface IVodMediaCallback extends IMediaCallback {

    /**
     * 点播专用，更新播放
     *
     * @param iMediaControl
     * @param loadingPercent
     */
    void onProgressUpdata(@NotNull IMediaControl iMediaControl, float loadingPercent);

}
