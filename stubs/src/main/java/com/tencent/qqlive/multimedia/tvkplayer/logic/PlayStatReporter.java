// Stand-in for the TVK player SDK's play statistics helper.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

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
}
