// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served SDK's registerApp loads a native
// library the host cannot load. Weibo is not installed here: registering does nothing, sign-in ends
// with an error through its listener, and a share comes back to the activity as the error result
// that doResultIntent reports through the share callback.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    /** The SDK's result code of a failed request, and its result extras. */
    static final int ERROR = 2;
    static final String CODE = "_weibo_resp_errcode";
    static final String MESSAGE = "_weibo_resp_errstr";
    static final String UNAVAILABLE = "Weibo is not available";

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                if (listener != null) {
                    listener.onError(new UiError(ERROR, UNAVAILABLE, null));
                }
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                Intent result = new Intent().putExtra(CODE, ERROR).putExtra(MESSAGE, UNAVAILABLE);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        onResult.setAccessible(true);
                        onResult.invoke(activity, 10001, Activity.RESULT_OK, result);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (data != null && callback != null && data.getIntExtra(CODE, -1) == ERROR) {
                    callback.onError(new UiError(ERROR, data.getStringExtra(MESSAGE), null));
                }
            }
        };
    }
}
