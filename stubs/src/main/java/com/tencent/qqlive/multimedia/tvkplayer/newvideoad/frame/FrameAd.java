// Stand-in for the TVK player SDK's frame ad interface: an ad shown over the video (in-video
// picture, super in-video or pause ad), loaded for a break or a pause, told the player's state.
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;

import java.util.Map;

public interface FrameAd {
    void loadFrameAd(AdTickerItem item, TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    void loadPauseAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo);

    boolean isMidPagePresent();

    void removeMidPage();

    void setFrameAdListener(FrameAdListener listener);

    void attachView(ITVKVideoViewBase videoView);

    void onPlayerStateChange(int event, int arg1, int arg2, String postInfo, Object data);

    void closeAd();

    void triggerInstantUI(Map<String, Object> strategy);

    boolean handleTouchEvent(View view, MotionEvent event);

    boolean handleKeyEvent(KeyEvent event);

    void release();
}
