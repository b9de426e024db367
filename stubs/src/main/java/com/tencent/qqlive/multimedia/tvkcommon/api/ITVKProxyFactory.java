// Stand-in for the TVK player SDK's factory of views and players.
package com.tencent.qqlive.multimedia.tvkcommon.api;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;

public interface ITVKProxyFactory {
    ITVKVideoViewBase createVideoView_Scroll(Context context);

    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView);
}
