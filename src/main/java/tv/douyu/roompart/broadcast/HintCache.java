/*
 * Persists a single boolean in a private SharedPreferences file: isShowed reads it and returns
 * false before any write, and safeShowed overwrites it with the given value.
 */
package tv.douyu.roompart.broadcast;

import android.content.Context;
import android.content.SharedPreferences;

public class HintCache {
    private static final String keyIsShowed = "key_is_showed";
    private static final String prefName = "name_broad_hint";

    public static boolean isShowed(Context context) {
        return sharedPrefs(context).getBoolean(keyIsShowed, false);
    }

    public static void safeShowed(Context context, boolean changed) {
        // apply() writes to disk in the background, but isShowed sees the new value at once.
        sharedPrefs(context).edit().putBoolean(keyIsShowed, changed).apply();
    }

    private static SharedPreferences sharedPrefs(Context context) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
}
