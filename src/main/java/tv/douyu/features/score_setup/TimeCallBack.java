/*
 * Contract through which TimeView reads and changes the timer mode, the pause states and the
 * count-up and countdown times kept by its owner, and obtains the current Activity.
 */
package tv.douyu.features.score_setup;

import android.app.Activity;

import tv.douyu.base.android.BaseChildView;

interface TimeCallBack extends BaseChildView.BaseCallBack {

    void onCountTypeChanged(int countType);

    void onCountDownTypeChanged(int pausedType);

    void onPositivePausedTypeChanged(int pausedType);

    int getCountDownPauseType();

    int getPositivePauseType();

    /**
     * Times here are whole seconds; TimeView converts them to milliseconds only for display.
     */
    long positiveTime();

    void onResetPositiveTime(long time);

    void onResetCountDownTime(long time);

    void updatePositiveTime(long time);

    long countDownTime();

    void updateCountDownTime(long countDownTime);

    Activity currentActivity();
}
