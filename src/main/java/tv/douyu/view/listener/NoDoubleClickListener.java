/*
 * Drops clicks that arrive within 500 ms of the last accepted click, and passes the rest to
 * onNoDoubleClick.
 */
package tv.douyu.view.listener;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks update lastClickTime. With an accept at 1000, a click at 1400 is
        // ignored, and a click at 1501 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
