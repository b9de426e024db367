// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the application context the SDK was started with.
package com.kc.ads;

import android.content.Context;

public final class SdkContext {
    public static Context get() {
        return ScreenUtils.appContext;
    }
}
