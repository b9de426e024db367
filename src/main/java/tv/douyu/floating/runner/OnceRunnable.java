package tv.douyu.floating.runner;

import android.view.View;

/**
 * A runnable that is queued at most once. Posts made while it is already scheduled are ignored.
 */
public abstract class OnceRunnable implements Runnable {

    public boolean scheduled;

    /**
     * 是否正在排队中.
     */
    public boolean isRunning() {
        return scheduled;
    }

    public void postDelaySelf(View view, int delayMillis) {
        if (!scheduled) {
            view.postDelayed(this, delayMillis);
            scheduled = true;
        }
    }

    public void postSelf(View view) {
        postDelaySelf(view, 0);
    }

    public void removeSelf(View view) {
        scheduled = false;
        view.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The flag is cleared before onRun, so a post made from inside onRun queues the next run.
        scheduled = false;
        onRun();
    }

    public abstract void onRun();

}
