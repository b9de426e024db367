// Stand-in for the TVK download proxy's helpers: logging, text from the engine's bytes, number
// parsing, MD5 and offline record ids ("vid.format").
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TVKUtils {
    /** Logs msg under tag at an android.util.Log level (other values log as INFO). */
    public static void printTag(String fileName, int line, int level, String tag, String msg) {
        int priority = level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO;
        Log.println(priority, tag == null ? "TVKDownloadProxy" : tag, "[" + fileName + ":" + line + "] " + msg);
    }

    public static String byteArrayToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static int optInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long optLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static String getMd5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String makeRecordID(String vid, String format) {
        return vid + "." + format;
    }

    /** vid and format of a record id, or null for none. */
    public static String[] getVidAndFormat(String recordId) {
        return recordId == null ? null : recordId.split("\\.");
    }
}
