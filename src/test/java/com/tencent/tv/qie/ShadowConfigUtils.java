package com.tencent.tv.qie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of the app's native config library: the first commit has no native libraries, so
 * on this host ConfigUtils loads none, and its native getters (keys kept in native code) return
 * nothing.
 */
@Implements(className = "tv.douyu.misc.util.ConfigUtils")
public class ShadowConfigUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
