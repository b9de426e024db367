// Stand-in for the Tencent ad SDK's helpers (com.tencent.ads.utility): the app context, taken
// from the running application.
package com.tencent.ads.utility;

import android.content.Context;

public final class Utils {
    public static Context CONTEXT = currentApplication();

    private Utils() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
