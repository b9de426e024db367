/*
 * Host that ScrollRunner uses for a Context, self-scheduling, per-frame move reports and the end
 * signal.
 */
package tv.douyu.floating.runner;

import android.content.Context;

public interface ICarrier {

    Context getContext();

    void onMove(int oldX, int oldY, int newX, int newY);

    boolean post(Runnable runnable);

    boolean removeCallbacks(Runnable runnable);

    void onDone();

}
