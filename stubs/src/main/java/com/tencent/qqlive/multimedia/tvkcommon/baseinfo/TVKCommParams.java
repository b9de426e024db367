// Stand-in for the TVK player SDK's shared parameters (tvkcommon.baseinfo): the app context that
// TVKSDKMgr.initSdk records, and the folder where the SDK's asset files are cached (the app's
// cache folder; empty before initSdk).
package com.tencent.qqlive.multimedia.tvkcommon.baseinfo;

import android.content.Context;

public final class TVKCommParams {
    private static Context applicationContext;

    private TVKCommParams() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getAssetCacheFilePath() {
        Context context = applicationContext;
        return context == null ? "" : context.getCacheDir().getAbsolutePath();
    }
}
