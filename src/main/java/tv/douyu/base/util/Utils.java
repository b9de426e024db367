/*
 * Keeps the application Context in a static field once init has been called.
 */
package tv.douyu.base.util;

import android.content.Context;

/**
 * 保存应用 Context，供工具类使用；在 Application.onCreate 中 init
 */
public class Utils {

    private static Context sContext;

    public static void init(Context context) {
        // Storing getApplicationContext rather than the argument means the static field never
        // holds an Activity.
        sContext = context.getApplicationContext();
    }
}
