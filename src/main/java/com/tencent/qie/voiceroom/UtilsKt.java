/*
 * Holds two helpers: converting dp to pixels using the context's display metrics, and writing a
 * message to the error log under a fixed tag.
 */
package com.tencent.qie.voiceroom;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import org.jetbrains.annotations.NotNull;

public final class UtilsKt {
    public static final float dp2px(@NotNull Context context, float dp) {
        Resources resources = context.getResources();
        // The +0.5 makes a later int cast round to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so the result becomes 5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()) + 0.5F;
    }

    public static final void log(@NotNull Object message) {
        Log.e("my_kotlin_test_code", String.valueOf(message));
    }
}
