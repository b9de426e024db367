// Stand-in for the TVK player SDK's string helper: number parsing with a fallback value, typed
// reads from a map, hashes and screen metrics.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /** The context a view shows in, null without a view. */
    public static Context getViewContext(android.view.View view) {
        return view == null ? null : view.getContext();
    }

    /** The activity a view shows in, null when its context isn't one. */
    public static android.app.Activity getActivity(android.view.View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float toFloat(String s, float def) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int optInt(String s, int def) {
        return s == null ? def : toInt(s, def);
    }

    public static int parseInt(String s, int def) {
        return optInt(s, def);
    }

    public static boolean parseBoolean(String s) {
        return s != null && ("1".equals(s.trim()) || "true".equalsIgnoreCase(s.trim()));
    }

    private static String text(Map<String, ?> map, String key) {
        Object v = map == null ? null : map.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static String getString(Map<String, ?> map, String key, String def) {
        String v = text(map, key);
        return v == null ? def : v;
    }

    public static String optString(Map<String, ?> map, String key, String def) {
        return getString(map, key, def);
    }

    public static int getInt(Map<String, ?> map, String key, int def) {
        String v = text(map, key);
        return v == null ? def : toInt(v, def);
    }

    public static long getLong(Map<String, ?> map, String key, long def) {
        String v = text(map, key);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float getFloat(Map<String, ?> map, String key, float def) {
        String v = text(map, key);
        return v == null ? def : toFloat(v, def);
    }

    public static boolean getBoolean(Map<String, ?> map, String key, boolean def) {
        String v = text(map, key);
        return v == null ? def : parseBoolean(v);
    }

    /** MD5 of the text in hex. */
    public static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(s).hashCode());
        }
    }

    public static String hashKey(String s) {
        return hash(s);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Sends a message with the given what, arguments and object to the handler, if there is one. */
    public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, arg1, arg2, obj).sendToTarget();
        }
    }

    /** Loads the app asset image into a new 2D GL texture; its id, or 0 when the asset can't be read. */
    public static int loadTexture(Context context, String assetName) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(assetName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return 0;
        }
        if (bitmap == null) {
            return 0;
        }
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return tex[0];
    }

    /** The Android API level at the end of DeviceUtils2.getDeviceInfo's text, empty when absent. */
    public static String getSdkVersion(String deviceInfo) {
        int i = deviceInfo == null ? -1 : deviceInfo.lastIndexOf('/');
        return i < 0 ? "" : deviceInfo.substring(i + 1);
    }

    /** A number standing for the device described by DeviceUtils2.getDeviceInfo's text. */
    public static int getDeviceCode(String deviceInfo) {
        return deviceInfo == null ? 0 : deviceInfo.hashCode();
    }

    /** The text for display: without surrounding spaces, empty for null. */
    public static String formatText(String s) {
        return s == null ? "" : s.trim();
    }
}
