// Stand-in for the TVK player SDK's mid-roll ad factory. The first commit holds two mid-roll ad
// players of different builds (TVKVideoMidAdImpl, MidAdPlayImpl) and no caller of the ad factory's
// mid-roll method shows which it wants, so no mid-roll ad is made: both calls answer null, which
// the ad factory's callers already expect.
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;

public class PlayerInfoCache {
    public static MidAdController createMidAdForView(Context context, ITVKVideoViewBase videoView) {
        return null;
    }

    public static MidAdController createMidAd(Context context, ITVKVideoViewBase videoView) {
        return null;
    }
}
