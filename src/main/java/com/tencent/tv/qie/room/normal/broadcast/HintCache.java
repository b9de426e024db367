/*
 * Stores one boolean in a private SharedPreferences file to record whether the broadcast hint has
 * been shown. Reads return false when nothing was saved, and writes go out asynchronously through
 * apply.
 */
package com.tencent.tv.qie.room.normal.broadcast;

import android.content.Context;
import android.content.SharedPreferences;

public class HintCache {

    private static final String NAME_BROAD_HINT = "name_broad_hint";
    private static final String KEY_BROAD_HINT = "key_is_showed";

    public static boolean isShowed(Context context) {
        return sharedPreferences(context).getBoolean(KEY_BROAD_HINT, false);
    }

    /**
     * Saves whatever value is passed, so passing false clears the flag and the hint counts as not
     * shown again.
     */
    public static void safeShowed(Context context, boolean isShowed) {
        sharedPreferences(context).edit().putBoolean(KEY_BROAD_HINT, isShowed).apply();
    }

    private static SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences(NAME_BROAD_HINT,
                Context.MODE_PRIVATE);
    }
}
