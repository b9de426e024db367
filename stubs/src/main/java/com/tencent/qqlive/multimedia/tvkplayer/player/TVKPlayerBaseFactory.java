// Stand-in for the TVK player SDK's player factory: makes the SDK's system player (on Android's
// MediaPlayer) and its own player (on the native core, which reports itself unavailable here),
// both first-commit classes.
package com.tencent.qqlive.multimedia.tvkplayer.player;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.player.self.TVKPlayerAdapter;
import com.tencent.qqlive.multimedia.tvkplayer.player.system.SystemMediaPlayer2;

public class TVKPlayerBaseFactory {
    public static ITVKPlayerBase CreateSystemMediaPlayer(Context context, PlayerView renderView) {
        return new SystemMediaPlayer2(context, renderView);
    }

    public static ITVKPlayerBase CreateSelfDevelopedMediaPlayer(Context context) {
        return new TVKPlayerAdapter(context);
    }
}
