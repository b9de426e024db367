// Stand-in for the TVK player SDK's ad-break loader interface: loads a video's ad schedule and hands
// the break times (mid, in-video picture, super in-video, live) or the failure to its listener.
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.List;

public interface VideoAdCallback {
    void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    void setListener(AdBreakListener listener);

    interface AdBreakListener {
        void onLiveBreakTime(LiveIvbInfo info);

        void onIvbBreakList(List<AdTickerItem> breaks);

        void onSuperIvbBreakList(List<AdTickerItem> breaks);

        void onMidBreakList(List<AdTickerItem> breaks);

        void onBreakError(int code);
    }
}
