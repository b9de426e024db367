// Stand-in for the TVK player SDK's player strategy: which players to try for a video (1 the system
// player, 2 the SDK's own player when its native core is present) and the stream format the live
// server chose (no live server is reached here, so that format is unknown, 0).
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNative;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.ArrayList;

public class TVKPlayerStrategy {
    public static int getServerLiveFormat(TVKLiveVideoInfo info) {
        return 0;
    }

    /** The VOD format the video info server chose; unknown (0), as no such server is reached here. */
    public static int getServerPreferredFormat(TVKVideoInfo info) {
        return 0;
    }

    /** Whether the SDK's own player (its native core) can play here. */
    public static boolean isSelfPlayerAvailable(Context context) {
        return TVKPlayerNative.isPlayerAvailable();
    }

    /** Whether hardware decoding may be used: on any device where the system has a decoder. */
    public static boolean isEnabledHWDec(Context context) {
        return true;
    }

    /** The players to try in order; the reason for the choice goes to reason. */
    public static ArrayList<Integer> getPlayerTryList(Context context, TVKPlayerVideoInfo videoInfo,
                                                      String definition, int retryCount, boolean hevc,
                                                      int keyFlag, StringBuilder reason,
                                                      boolean videoCodecMatched, boolean audioCodecMatched,
                                                      String playerParam) {
        ArrayList<Integer> list = new ArrayList<>();
        if (TVKPlayerNative.isPlayerAvailable()) {
            list.add(2);
        } else if (reason != null) {
            reason.append("self player not available;");
        }
        list.add(1);
        return list;
    }

    /** The stream format to try first for a VOD of that definition; 0: none preferred (the SDK's
     *  own player core, whose formats it would pick, isn't here). */
    public static int getFirstTryFormatForVOD(Context context, TVKPlayerVideoInfo videoInfo, String definition) {
        return 0;
    }

    /** The definition to ask the server for: the one asked. */
    public static String getPlayerDef(Context context, TVKPlayerVideoInfo videoInfo, String definition) {
        return definition;
    }
}
