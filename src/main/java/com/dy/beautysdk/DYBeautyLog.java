/*
 * Static logger that formats messages as "[tag]text" under one fixed tag and hands them to a
 * single shared callback set through setCallback; error output also goes to Logcat when the
 * application's debug flag is on, while debug output goes only to the callback.
 */
package com.dy.beautysdk;

import android.util.Log;

public class DYBeautyLog {
  public static final String TAG = "DYBeautySDK";
  /**
   * When null, callback output is dropped; setting a new callback replaces the old one.
   */
  public static LogCallback callback;

  public static void debugWithTag(String tag, String text) {
    DYBeautyApplication.getInstance().isDebug();
    if (callback != null) {
      callback.debug(TAG, "[" + tag + "]" + text);
    }
  }

  public static void errorWithTag(String tag, String text) {
    if (DYBeautyApplication.getInstance().isDebug()) {
      Log.e(TAG, "[" + tag + "]" + text);
    }
    if (callback != null) {
      callback.error(TAG, "[" + tag + "]" + text);
    }
  }

  public static void debug2(String log) {
    DYBeautyApplication.getInstance().isDebug();
    if (callback != null) {
      callback.debug(TAG, log);
    }
  }

  public static void setCallback(LogCallback callback) {
    DYBeautyLog.callback = callback;
  }

  public interface LogCallback {

    void debug(String tag, String text);

    void error(String tag, String text);
  }

  public static void error2(String log) {
    if (DYBeautyApplication.getInstance().isDebug()) {
      Log.e(TAG, "" + log);
    }
    if (callback != null) {
      callback.error(TAG, log);
    }
  }
}
