// Stand-in for the player stats SDK's time and argument helpers.
package com.tencent.odk.player.client.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static void throwException(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
