/*
 * Process-wide static holder for the login token, user id and phone number. A user counts as
 * logged in exactly when the token is non-empty.
 */
package com.tencent.tv.qie.base;

import android.text.TextUtils;

public class Contants {

    public static String token = "";
    public static String uid = "";
    public static String phoneNumber = "";

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        Contants.token = token;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        Contants.uid = uid;
    }
    /**
     * A null token also reads as logged out, because TextUtils.isEmpty treats null as empty.
     */
    public static boolean isLogin() {
        return  !TextUtils.isEmpty(token);
    }
}
