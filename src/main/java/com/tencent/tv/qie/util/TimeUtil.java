/*
 * Formats timestamps and durations as text, and remembers one time in the "time_util" preferences
 * so that isCurrentDay can tell whether saveCurrentTime was called today. The two timestamp
 * formatters share format, which accepts seconds or milliseconds and returns an empty string for
 * unparseable input.
 */
package com.tencent.tv.qie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，以及“今天是否已记录过”的判断
 */
public class TimeUtil {

    private static final String PREFS_NAME = "time_util";
    private static final String KEY_SAVED_TIME = "saved_time";

    /**
     * 上次 {@link #saveCurrentTime} 是否在今天
     */
    public static boolean isCurrentDay(Context context) {
        // Before any save the default 0 is read, which is not today, so this returns false.
        return DateUtils.isToday(prefs(context).getLong(KEY_SAVED_TIME, 0));
    }

    public static void saveCurrentTime(Context context) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // read at once.
        prefs(context).edit().putLong(KEY_SAVED_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * 时间戳（秒或毫秒）格式化为“MM-dd”
     */
    public static String month(String timestamp) {
        return format(timestamp, "MM-dd");
    }

    /**
     * 时间戳（秒或毫秒）格式化为“HH:mm”
     */
    public static String minute(String timestamp) {
        return format(timestamp, "HH:mm");
    }

    /**
     * 剩余毫秒数格式化为“mm:ss”，一小时以上为“HH:mm:ss”
     */
    public static String getTime(long millis) {
        // Negative durations clamp to 0; 3725000 ms gives 3725 s, h=1, m=2, s=5 and "01:02:05",
        // while 65000 ms gives "01:05".
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    private static String format(String timestamp, String pattern) {
        long time;
        try {
            time = Long.parseLong(timestamp.trim());
        } catch (Exception e) {
            return "";
        }
        // Values below 100000000000, which have 11 digits or fewer, are taken as seconds and
        // scaled to milliseconds; larger ones are used as milliseconds.
        if (time < 100000000000L) {
            time *= 1000;
        }
        // A new formatter per call means no formatter state is shared between threads; the result
        // uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
