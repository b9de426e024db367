// Stand-in for the Tencent video (TVK) player SDK's entry point: no player core can run here, so
// initialising only records the app context and SDK key.
package com.tencent.qqlive.multimedia;

import android.content.Context;

public final class TVKSDKMgr {
    private static Context appContext;
    private static String sdkKey;
    private static String uin;

    private TVKSDKMgr() {
    }

    public static void initSdk(Context context, String appKey, String qqUin) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sdkKey = appKey;
        uin = qqUin;
    }

    /** Answer of a video info request: flag, and the parsed response. */
    public interface ResponseCallback {
        void onResponse(int flag, Object rsp);
    }
}
