/*
 * Stand-in for LiteAndroid's AsyncExecutor: its shared main-thread handler.
 */
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

public class AsyncExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
