/*
 * Watches activity lifecycles to decide when to show a splash ad again after the app returns from
 * the background. startRecord registers one callback object whose counters track started and
 * created activities. When the last started activity stops while exactly one activity exists, it
 * records the time. When MainActivity starts again at least the current splash's duration_time
 * seconds later, it adds a SplashFragment over MainActivity. Each startRecord call registers
 * another callback with its own counters.
 */
package tv.douyu.main.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.tv.qie.R;

import timber.log.Timber;

import tv.douyu.home.MainActivity;

public class SplashDelegate {
    private Application application;
    public SplashDelegate(Application application) {
        this.application = application;
    }
    public void startRecord() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started minus stopped activities; reaching zero on a stop means the app went to the
            // background.
            private int startedCount = 0;
            // Milliseconds when the app went to the background, or 0 when no return should be
            // timed.
            private long backgroundTime = 0;
            private int createdCount = 0;
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                createdCount++;
                Timber.d("lifeCallback-----onActivityCreated------->   %s",activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Timber.d("lifeCallback-----onActivityStarted------->   %s",activity);
                startedCount++;
                // Starting any other activity drops a pending background time, so only a return
                // straight to MainActivity can trigger the splash.
                if (!(activity instanceof MainActivity)) {
                    backgroundTime = 0;
                    return;
                }
                boolean appInForeground=Boolean.TRUE;
                SplashInfoBean splashInfo = SplashModel.getCurrentSplashInfo();
                Timber.d("话说---->    %s", splashInfo);
                // With no current splash the method returns before the reset below, so the
                // recorded background time is kept for a later start.
                if (splashInfo == null) {
                    return;
                }
                if(backgroundTime != 0 && appInForeground) {
                    // Whole seconds away, truncated: stopped at 10000 ms and restarted at 41500 ms
                    // gives 31, which meets a duration_time of 30.
                    long seconds = (System.currentTimeMillis() - backgroundTime) / 1000;
                    if (seconds >= splashInfo.duration_time && activity instanceof MainActivity && appInForeground) {
                        showNextSplash((MainActivity) activity);
                    }
                }
                backgroundTime = 0;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Timber.d("lifeCallback-----onActivityResumed------->   %s",activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Timber.d("lifeCallback-----onActivityPaused------->   %s",activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                boolean appInBackground=startedCount>=1?Boolean.FALSE:Boolean.TRUE;
                // The time is recorded only when no activity remains started and exactly one
                // exists. A stop caused by switching between activities, or with several in the
                // stack, therefore never arms the splash.
                if (startedCount >= 1||createdCount!=1) {
                    backgroundTime = 0;
                } else {
                    backgroundTime = System.currentTimeMillis();
                }
                Timber.d("appIsInBack----->  %s",String.valueOf(appInBackground));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Timber.d("lifeCallback-----onActivitySaveInstanceState------->   %s",activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                createdCount--;
                Timber.d("lifeCallback-----onActivityDestroyed------->   %s",activity);
            }

            private void showNextSplash(MainActivity activity) {
                // Resets the counter to one, the count for the MainActivity that has just started.
                startedCount = 1;
                if (application == null) {
                    return;
                }
                SplashInfoBean splashInfo = SplashModel.getNextSplashInfo();
                if (splashInfo != null) {
                    // show_start_time and show_end_time are in seconds and are scaled to
                    // milliseconds; the splash shows only inside that window, both ends included.
                    if (System.currentTimeMillis() >= splashInfo.show_start_time * 1000L && System.currentTimeMillis() <= splashInfo.show_end_time * 1000L) {
                        ViewPager mViewPager = activity.findViewById(R.id.main_vp);
                        // Only the first page of main_vp gets the splash.
                        if (mViewPager.getCurrentItem() == 0) {
                            View fragment_splash = activity.findViewById(R.id.fragment_splash);
                            fragment_splash.setClickable(Boolean.TRUE);
                            fragment_splash.setVisibility(View.VISIBLE);
                            // Adds the fragment only if the container holds none, so a repeated
                            // trigger does not stack a second splash.
                            if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment_splash) == null) {
                                fragment_splash = activity.findViewById(R.id.fragment_splash);
                                fragment_splash.bringToFront();
                                activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_splash, SplashFragment.see()).commitAllowingStateLoss();
                            }
                        }
                    }
                }
            }

        });
    }

}
