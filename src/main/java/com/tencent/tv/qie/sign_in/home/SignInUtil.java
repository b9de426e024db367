/*
 * Decides whether something may be shown once per calendar day to the logged-in user. saveTime
 * stores the current time in shared preferences, under a key made of a fixed prefix plus the
 * user's uid. getTime reads that value back, defaulting to 0. canShow returns false when no user
 * is logged in or when the stored time falls on today's date. The comparison formats both instants
 * with the same date pattern and checks whether the strings are equal.
 */
package com.tencent.tv.qie.sign_in.home;

import android.content.Context;

import com.tencent.tv.qie.base.SoraApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.user.manager.UserInfoManager;

public class SignInUtil {
    private static final String SIGN_IN_NAME = "sign_in_name";
    private static final String SIGN_IN_TIME = "sign_in_time";

    public static boolean canShow() {
        if (!UserInfoManager.Companion.getInstance().isLogin()) {
            return false;
        }
        // A stored 0, meaning nothing was saved for this uid, formats to a 1970 date, so it never
        // counts as today and showing is allowed.
        if (isToday(getTime())) {
            return false;
        }
        return true;
    }

    public static long getTime() {
        return SoraApplication.getInstance().getSharedPreferences(SIGN_IN_NAME, Context.MODE_PRIVATE).getLong(SIGN_IN_TIME + UserInfoManager.Companion.getInstance().getUid(), 0);
    }

    /**
     * Equal formatted strings mean both instants fall in the same period the pattern describes.
     * For example, "yyyy-MM" matches any two times in the same month, and "yyyy-MM-dd" matches the
     * same calendar day in the device's time zone.
     */
    public static boolean isThisTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long time) {
        return isThisTime(time, "yyyy-MM-dd");
    }

    public static void saveTime() {
        // clear() wipes every other uid's timestamp in this preferences file before the new one is
        // written. Only the most recent user's time survives, so a different user logging in later
        // sees canShow true again.
        SoraApplication.getInstance().getSharedPreferences(SIGN_IN_NAME, android.content.Context.MODE_PRIVATE).edit().clear().putLong(SIGN_IN_TIME + UserInfoManager.Companion.getInstance().getUid(), System.currentTimeMillis()).apply();
    }
}
