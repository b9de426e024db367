// Stand-in for the WeBank face SDK's request GetFaceCompareResultMidMode (com.webank.wbcloudfaceverify2.Request): the
// verification server can't be reached here, so every request ends through the callback's failure
// path and verification fails.
package com.webank.wbcloudfaceverify2.Request;

import android.os.Handler;
import android.os.Looper;

import com.webank.common.net.NetworkCallback;

public class GetFaceCompareResultMidMode {
    public static class Result {
        public String faceCode;
        public String faceMsg;
        public String sign;
        public String retry;
    }

    public static void requestExec(String videoPath, String picPath, String activeTypes, final NetworkCallback<Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("verification server unavailable");
            }
        });
    }
}
