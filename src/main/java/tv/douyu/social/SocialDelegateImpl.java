/*
 * Forwards an Activity's lifecycle to analytics and to the TencentWdkUtils reporter. Pause and
 * resume go to MobclickAgent, while start and stop check whether the app's process is in the
 * foreground and push that state. The foreground flag is static, so every instance reports into
 * one shared value. onDestroy releases the reporter and sets the activity to null, so it must be
 * the last callback: any later call through getContext would dereference null.
 */
package tv.douyu.social;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.misc.util.TencentWdkUtils;

public class SocialDelegateImpl implements SocialDelegate {
    /**
     * Static, so shared by all instances; onStart sets it true only when the process is
     * foreground, and onStop sets it false only when it is not.
     */
    private static boolean appInForeground = true;
    private Activity activity;

    public SocialDelegateImpl(Activity impl) {
        this.activity = impl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        TencentWdkUtils.getInstance(getContext()).realease();
        activity = null;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onContentChanged() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {


    }

    @Override
    public void onStart() {
        // A start that does not yet see the process as foreground pushes nothing.
        if (isAppOnForeground()) {
            appInForeground = true;
            TencentWdkUtils.getInstance(getContext()).pushTencentData(appInForeground);
        }
    }

    @Override
    public void onStop() {
        // Only a stop that leaves the process out of the foreground reports false; a stop while it
        // is still foreground pushes nothing.
        if (!isAppOnForeground()) {
            appInForeground = false;
            TencentWdkUtils.getInstance(getContext()).pushTencentData(appInForeground);
        }
    }

    @Override
    public void onRestart() {

    }

    private Activity getActivity() {
        return activity;
    }

    private Context getContext() {
        // Requires a non-null activity, which stops holding once onDestroy has run.
        return getActivity().getApplicationContext();
    }


    /**
     * 判断App是否在前台运行
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null)
            return false;

        // Matches the process named after the package, and the importance must equal
        // IMPORTANCE_FOREGROUND exactly; any other importance counts as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
