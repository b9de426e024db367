/*
 * Application entry point that turns on ARouter logging and debug mode after the base setup.
 */
package com.torvevia.leguess;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.SoraApplication;

public final class LeGuessApplication extends SoraApplication {

    public void onCreate() {
        super.onCreate();
        ARouter.openLog();
        ARouter.openDebug();
    }
}
