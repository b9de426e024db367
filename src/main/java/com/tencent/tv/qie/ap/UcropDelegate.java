/*
 * Application delegate whose four lifecycle callbacks are all empty, so registering it has no
 * effect; @Keep keeps the class through code shrinking.
 */
package com.tencent.tv.qie.ap;

import android.support.annotation.Keep;

import tv.douyu.base.android.BaseApplication;
import tv.douyu.base.android.IApplicationDelegate;

@Keep
public class UcropDelegate implements IApplicationDelegate {

    @Override
    public void onCreate(BaseApplication base, boolean isDebug) {

    }

    @Override
    public void onTerminate(BaseApplication base) {

    }

    @Override
    public void onLowMemory(BaseApplication base) {

    }

    @Override
    public void onTrimMemory(int level, BaseApplication base) {

    }
}
