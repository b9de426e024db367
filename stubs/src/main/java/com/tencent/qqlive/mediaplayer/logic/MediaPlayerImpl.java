// Stand-in for the older TVK player SDK's player (mediaplayer.logic): its native player core isn't
// in this app, so the player does nothing.
package com.tencent.qqlive.mediaplayer.logic;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class MediaPlayerImpl implements TVK_IMediaPlayer {
    public MediaPlayerImpl(Context context, IVideoViewBase videoView) {
    }
}
