// Stand-in for the WeBank face SDK's request GetAvdFaceLips (com.webank.wbcloudfaceverify2.Request): the
// verification server can't be reached here, so every request ends through the callback's failure
// path and verification fails.
package com.webank.wbcloudfaceverify2.Request;

import android.os.Handler;
import android.os.Looper;

import com.webank.base.net.NetworkCallback;

public class GetAvdFaceLips {
    public static class RequestParam {
        public String loginException;
    }

    public static class Result {
        public String lips;
    }

    public static void requestExec(RequestParam param, final NetworkCallback<Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed("verification server unavailable");
            }
        });
    }
}
