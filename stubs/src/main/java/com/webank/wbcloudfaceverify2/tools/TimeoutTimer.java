// Stand-in for the WeBank face SDK's whole-flow timer (com.webank.wbcloudfaceverify2.tools): when
// the time runs out the verification screen is closed.
package com.webank.wbcloudfaceverify2.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TimeoutTimer {
    private final long timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    };

    public TimeoutTimer(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void start(Activity activity) {
        this.activity = activity;
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMs);
    }

    public void cancel() {
        handler.removeCallbacks(timeout);
        activity = null;
    }
}
