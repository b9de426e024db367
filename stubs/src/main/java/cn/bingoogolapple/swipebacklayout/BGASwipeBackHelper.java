/*
 * Stand-in for BGASwipeBackLayout's BGASwipeBackHelper: its init keeps the stack of open
 * activities (the pages a swipe-back would reveal) through the application's lifecycle callbacks.
 * The views that need special touch handling (problemViewClassList) are not used here. An instance
 * belongs to one activity and opens the next page from it; the swipe gesture itself is not drawn.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Stack;

public class BGASwipeBackHelper {
    private static final Stack<Activity> ACTIVITY_STACK = new Stack<>();
    private static boolean sInitialized;
    private final Activity mActivity;

    public BGASwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    /** Opens the activity of the given class on top of this helper's activity. */
    public void forward(Class<?> cls) {
        mActivity.startActivity(new Intent(mActivity, cls));
    }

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
