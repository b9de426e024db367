/*
 * Tells a subclass when to hide or show something as a RecyclerView scrolls. It sums large
 * vertical deltas into scrolledDistance and fires onHide or onShow once that sum passes the
 * threshold. Visibility is remembered, so each callback fires once per change.
 */
package tv.douyu.view.listener;

import android.support.v7.widget.RecyclerView;

import tv.douyu.misc.util.Dlog;

/*
*
* toolbar隐藏 FAB控制
*
*
* */
public abstract class FabScrollListener extends RecyclerView.OnScrollListener {
    private static final int MAX_SCROLL_DISTANCE = 180;
    private static final int SCROLL_THRESHOLD = 40;
    private boolean visible = true;
    private int scrolledDistance = 0;
    private int scrollState;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check runs before the current dy is added, so a callback fires on the scroll event
        // after the threshold is crossed.
        if (visible && scrolledDistance > SCROLL_THRESHOLD) {
            onHide();
            visible = false;
            scrolledDistance = 0;
        } else if (!visible && scrolledDistance < -SCROLL_THRESHOLD) {
            onShow();
            visible = true;
            scrolledDistance = 0;
        }

        // Hiding counts only downward deltas made while the user drags. Showing counts any upward
        // delta, including one from a fling.
        if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING && visible && dy > 0) ||
                (!visible && dy < 0)) {
            // Only single deltas above 40 count. For example, dy 30 is ignored, while dy 50 brings
            // the sum to 50, and the next event hides.
            if (Math.abs(dy) > SCROLL_THRESHOLD) {
                scrolledDistance += dy;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        scrollState=newState;
        Dlog.i("------------------------"+newState);
    }

    public abstract void onHide();

    public abstract void onShow();
}
