// Stand-in for the JPush SDK entry point (not served by any registry). Push is not rebuilt:
// nothing is registered and nothing is delivered; the registration id stays empty.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

import cn.jpush.android.data.JPushCollectControl;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void requestRequiredPermission(Activity activity) {
    }

    /** No device is registered here, so the id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
