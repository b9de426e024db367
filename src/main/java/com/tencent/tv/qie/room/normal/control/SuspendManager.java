/*
 * Runs a sleep countdown for the player screen, using the suspend switch and duration from the
 * Config singleton. getSuspendTimerInstance builds or rebuilds a CountDownTimer from the
 * configured time, setSuspend starts or cancels it, and each tick writes the remaining time into a
 * text view of the activity's settings widget. When the countdown ends, the keep-screen-on window
 * flag that acquireWakeLock sets is cleared, so the screen can turn off as usual.
 */
package com.tencent.tv.qie.room.normal.control;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.LogUtil;

public class SuspendManager {

    private PlayerActivity mActivity;

    private boolean suspendSwitch;

    private long suspendTime;

    private Config mConfig;

    public static final int CANCEL = 0;
    public static final int START = 1;

    private PowerManager.WakeLock mWakeLock = null;

    private SuspendTimerCount timer;


    public SuspendManager(PlayerActivity activity) {
        mActivity = activity;
        mConfig = Config.getInstance();
        suspendSwitch = mConfig.getIsSuspendOn();
        suspendTime = mConfig.getmSuspendTime();

    }


    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        LogUtil.i("clock","[acquireWakeLock] outter");
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Throws NullPointerException if called before a timer exists; start() below has the same
     * rule.
     */
    public void cancel() {
        timer.cancel();
    }
    public void releaseWakeLock() {
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUtil.i("clock","[releaseWakeLock] outter and mWakeLock=" + mWakeLock + "mWakeLock.isHeld()=");
    }

    /**
     * Rereads both settings each time, so changes to Config take effect at the next check. A time
     * of zero counts as off even when the switch is on.
     */
    public boolean checkValid() {
        suspendSwitch = mConfig.getIsSuspendOn();
        suspendTime = mConfig.getmSuspendTime();
        if (suspendSwitch && suspendTime != 0) {
            LogUtil.i("SuspendLog","Check is Valid");
            return true;
        }
        return false;
    }

    /**
     * Does nothing until getSuspendTimerInstance has made a timer. START also requires checkValid
     * and makes the countdown text visible before the timer starts.
     */
    public void setSuspend(int option) {
        if (timer != null) {
            if (option == CANCEL) {
                timer.cancel();
            } else if (option == START && checkValid()) {
                mActivity.mUIPlayerInfoWidget.mRightWidget.mUiPlaySettingsWidget.tvTime.setVisibility(View.VISIBLE);
                timer.start();
            }
        }
    }


    /**
     * With no timer, one is built only when the config is valid; otherwise null is returned. An
     * existing timer is cancelled and replaced even if the config is no longer valid, and a
     * CountDownTimer with zero time calls onFinish as soon as it starts.
     */
    public SuspendTimerCount getSuspendTimerInstance() {

        suspendTime = mConfig.getmSuspendTime();

        if (timer == null) {
            if (checkValid()) {
                timer = new SuspendTimerCount(suspendTime, 1000);
                LogUtil.i("SuspendLog","timer == null " + "new timer count");
            }
        } else {
            timer.cancel();
            timer = null;
            timer = new SuspendTimerCount(suspendTime, 1000);
            LogUtil.i("SuspendLog","timer != null " + "new timer count");
        }
        LogUtil.i("SuspendLog","timer is : " + timer);
        return timer;

    }

    public void start() {
        timer.start();
    }

    public class SuspendTimerCount extends CountDownTimer {
        public SuspendTimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public long timetick = 0;

        @Override
        public void onFinish() {
            // timetick holds the whole seconds left at the last tick, so the text is hidden only
            // if that was one second or less.
            if(timetick <= 1) {
                mActivity.mUIPlayerInfoWidget.mRightWidget.mUiPlaySettingsWidget.tvTime.setVisibility(View.GONE);
            }
            releaseWakeLock();
            LogUtil.i("clock","[onFinish]");
        }

        @Override
        public void onTick(long l) {
            // Remaining milliseconds truncated to seconds; for example, 1999 gives 1.
            timetick = l / 1000;
            mActivity.mUIPlayerInfoWidget.mRightWidget.mUiPlaySettingsWidget.tvTime.setText(DateUtils.formatTimeString(l));
        }
    }
}
