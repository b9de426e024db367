/*
 * Stand-in for SafelyAndroid's StartActivityDelegate: starts an activity only when some activity
 * can handle the Intent, and says whether it did.
 */
package com.github.piasy.safelyandroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class StartActivityDelegate {
    private StartActivityDelegate() {
    }

    private static boolean canStart(Context context, Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean startActivitySafely(Activity activity, Intent intent) {
        if (!canStart(activity, intent)) return false;
        activity.startActivity(intent);
        return true;
    }

    public static boolean startActivitySafely(androidx.fragment.app.Fragment fragment, Intent intent) {
        if (!fragment.isAdded() || !canStart(fragment.getContext(), intent)) return false;
        fragment.startActivity(intent);
        return true;
    }

    public static boolean startActivitySafely(android.support.v4.app.Fragment fragment, Intent intent) {
        if (!fragment.isAdded() || !canStart(fragment.getContext(), intent)) return false;
        fragment.startActivity(intent);
        return true;
    }

    public static boolean startActivityForResultSafely(androidx.fragment.app.Fragment fragment, Intent intent, int requestCode) {
        if (!fragment.isAdded() || !canStart(fragment.getContext(), intent)) return false;
        fragment.startActivityForResult(intent, requestCode);
        return true;
    }

    public static boolean startActivityForResultSafely(android.support.v4.app.Fragment fragment, Intent intent, int requestCode) {
        if (!fragment.isAdded() || !canStart(fragment.getContext(), intent)) return false;
        fragment.startActivityForResult(intent, requestCode);
        return true;
    }
}
