/*
 * Re-shows the splash screen when the app comes back to MainActivity after staying in the
 * background long enough. startRecord registers a lifecycle listener on the application; each call
 * adds another listener. onActivityStopped records a timestamp when QieActivityManager reports
 * exactly one activity, which is treated as leaving for the background. onActivityStarted on
 * MainActivity compares the elapsed whole seconds with the current splash entry's durationTime, or
 * 300000 when there is none, and calls seeSplash once that is reached. A start of any other
 * activity clears the timestamp, so moving between screens never triggers the splash.
 */
package com.tencent.tv.qie.splash.delegate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.splash.activity.AppSplashActivity;
import com.tencent.tv.qie.splash.bean.SplashInfoBean;
import com.tencent.tv.qie.splash.viewmodel.SplashModel;
import com.tencent.tv.qie.util.QieActivityManager;

import timber.log.Timber;

public class SplashDelegate {
    private Application mApplication;

    public SplashDelegate(Application application) {
        mApplication = application;
    }

    public void startRecord() {
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Zero means no background period is pending. Any nonzero value is the wall-clock
            // millisecond when the last activity stopped.
            private long mToBackTime = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Timber.d("lifeCallback-----onActivityCreated------->   %s" , activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Timber.d("lifeCallback-----onActivityStarted------->   %s" , activity);

                if (!(activity instanceof MainActivity)) {
                    mToBackTime = 0;
                    return;
                }

                SplashInfoBean splashInfoBean = SplashModel.getCurrentSplashInfo();
                Timber.d("话说---->    %s",splashInfoBean);
                // The interval is in seconds, because the elapsed time below is divided by 1000.
                // With durationTime 30, coming back after 45 s gives 45 >= 30 and the splash is
                // shown. The fallback 300000 is also read as seconds.
                long smsInterval = (splashInfoBean!=null ? splashInfoBean.durationTime : 300000);//间隔时间
                // The nonzero check keeps a cold start, or a return that was never preceded by a
                // lone-activity stop, from showing the splash.
                if (mToBackTime != 0 && (System.currentTimeMillis() - mToBackTime) / 1000 >= smsInterval) {
                    seeSplash((MainActivity) activity);
                }
                // Reset after every MainActivity start, so another start without a new background
                // stop cannot trigger a second time.
                mToBackTime = 0;
            }



            @Override
            public void onActivityResumed(Activity activity) {
                Timber.d("lifeCallback-----onActivityResumed------->   %s" , activity);

            }

            @Override
            public void onActivityPaused(Activity activity) {
                Timber.d("lifeCallback-----onActivityPaused------->   %s" , activity);

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Exactly one remaining activity marks the stop as the app going to the
                // background. A stop while other activities remain clears the timestamp instead.
                int count = QieActivityManager.getInstance().getActivitySize();
                if (count == 1) {
                    mToBackTime = System.currentTimeMillis();
                } else {
                    mToBackTime = 0;
                }
                Timber.d("onActivityStopped----->");

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Timber.d("lifeCallback-----onActivitySaveInstanceState------->   %s" , activity);

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.d("lifeCallback-----onActivityDestroyed------->   %s" , activity);

            }

            /**
             * 启动闪屏页面
             */
            private void seeSplash(MainActivity activity) {
                if (mApplication != null) {
                    // Setting isBackground makes SplashModel.filterList skip every entry whose
                    // ad_type is not 1 during this pick.
                    SplashModel.isBackground = true;
                    // The pager is checked first, so getNextSplashInfo only bumps today's counters
                    // when the pager is on page 0.
                    if (((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem() == 0 && SplashModel.getNextSplashInfo() != null) {
                        AppSplashActivity.see(activity);
                    }
                }

            }
        });
    }
}
