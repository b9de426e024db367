// Stand-in for the Umeng share SDK (com.umeng.socialize): sharing and third-party sign-in
// are not rebuilt here: no platform client is installed, sign-in ends as cancelled and a share
// as cancelled (through ShareAction).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    /** Marks a share SDK of 7.1.0 or later: Umeng's common 9.5.6 looks for this field and toasts without it. */
    public static boolean isZyb = true;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Nothing is ever authorised here. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform, UMAuthListener.ACTION_AUTHORIZE);
        }
    }

    /** Nothing is ever authorised here, so removing an authorisation always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        }
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        action.setCallback(listener).share();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
