// Stand-in for the TVK player SDK's play statistics helper.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;

public class PlayStatReporter {
    /** The text as an int, or def when it isn't one. */
    public static int optInt(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A request needs a context and a video with an id. */
    public static boolean isVideoInfoValid(Context context, TVKPlayerVideoInfo info) {
        return context != null && info != null && !TextUtils.isEmpty(info.getVid());
    }
}
