// Stand-in for the TVK player SDK's subtitle-loader callback (tvsubtitlenative): told whether the
// native subtitle loader got a subtitle file.
package com.tencent.qqlive.multimedia.tvkplayer.player.self.tvsubtitlenative;

public interface ITVKSubtitleNativeCallBack {
    void onFailedLoaded(long subtitleId, String url);

    void onSuccessLoaded(long subtitleId, String url);
}
