/*
 * Stand-in for BGASwipeBackLayout's BGASwipeBackHelper: its init keeps the stack of open
 * activities (the pages a swipe-back would reveal) through the application's lifecycle callbacks.
 * The views that need special touch handling (problemViewClassList) are not used here.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Stack;

public class BGASwipeBackHelper {
    private static final Stack<Activity> ACTIVITY_STACK = new Stack<>();
    private static boolean sInitialized;

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        if (sInitialized) return;
        sInitialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITY_STACK.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_STACK.remove(activity);
            }
        });
    }
}
