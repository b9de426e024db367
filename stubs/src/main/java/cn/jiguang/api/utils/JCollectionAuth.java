// Stand-in for the JCore SDK collection switches (not served by any registry). Nothing is
// collected here; the calls are accepted and dropped.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean enable) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
