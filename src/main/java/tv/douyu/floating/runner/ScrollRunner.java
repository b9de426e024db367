/*
 * Drives a linear Scroller one frame at a time through an ICarrier. start() begins the scroll and
 * posts the runner. Each run() computes the next offset, passes the previous and current position
 * to onMove, and posts itself again. When the scroller finishes, run() drops any pending post and
 * calls onDone. lastX and lastY hold the last reported position, so each onMove receives an
 * old/new pair rather than a delta.
 */
package tv.douyu.floating.runner;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class ScrollRunner implements Runnable {

    public Scroller scroller;
    public ICarrier carrier;
    public int duration = 250;

    public int lastX;
    public int lastY;

    public ScrollRunner(ICarrier carrier) {
        this.carrier = carrier;
        this.scroller = new Scroller(carrier.getContext(), new LinearInterpolator());
    }

    /**
     * 正在执行动画.
     */
    public boolean isRunning() {
        return !scroller.isFinished();
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            carrier.onMove(lastX, lastY, x, y);
            carrier.post(this);
            lastX = x;
            lastY = y;
        } else {
            carrier.removeCallbacks(this);
            carrier.onDone();
        }
    }

    public void start(int originX, int originY, int dx, int dy, int duration) {
        this.duration = duration;
        scroller.startScroll(originX, originY, dx, dy, duration);
        // Dropping any pending post before posting again leaves one frame chain queued, so a
        // restart does not double the frame rate.
        carrier.removeCallbacks(this);
        carrier.post(this);
        lastX = originX;
        lastY = originY;
    }

    public void start(int dx, int dy, int duration) {
        start(0, 0, dx, dy, duration);
    }

    /**
     * The argument order here is dx, dy and then origin, unlike the five-argument form it calls.
     */
    public void start(int dx, int dy, int originX, int originY) {
        start(originX, originY, dx, dy, duration);
    }

    public void start(int dx, int dy) {
        start(dx, dy, duration);
    }

}
