// Stand-in for the player stats SDK's small helpers (text cleaning, stack traces, cursors, streams).
package com.tencent.odk.player.client.util;

import android.database.Cursor;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Makes a value safe for a form body: URL-encoded, "" for null. */
    public static String sanitize(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The throwable's stack trace, cut to at most maxLength characters. */
    public static String getStackTraceText(Throwable t, int maxLength) {
        if (t == null) {
            return "";
        }
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        String s = w.toString();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    public static boolean hasFirstRow(Cursor cursor) {
        return cursor != null && cursor.moveToFirst();
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
