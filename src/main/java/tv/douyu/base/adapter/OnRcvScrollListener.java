/*
 * Turns raw RecyclerView scroll callbacks into higher-level events for subclasses. Each onScrolled
 * reads the first and last visible positions from the layout manager. It then runs the accumulated
 * vertical movement through a threshold so that onScrollUp and onScrollDown fire once per change
 * of direction. It also reports a running x/y offset clamped at zero. onScrollStateChanged reuses
 * the lastVisiblePosition stored by the latest onScrolled to choose between onBottom and
 * onScrollLoad, so it relies on at least one scroll having happened.
 */
package tv.douyu.base.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * finish RecyclerView的onScrollUp、onScrollDown、onScrolled、onScrollStateChanged方法
 */
public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Layout kinds, used only to pick which layout manager cast updateVisiblePositions uses.
     */
    private static final int LAYOUT_LINEAR = 0x00;
    private static final int LAYOUT_GRID = 0x01;
    private static final int LAYOUT_STAGGERED = 0x02;
    /**
     * 正向位移大于此值判定为上滑,负向则判定为下滑
     */
    private static final int SCROLL_THRESHOLD = 20;
    /**
     * Sums dy only in the direction that would flip controlsVisible, and is reset to 0 whenever a
     * flip fires.
     */
    private int scrollDistance = 0;
    /**
     * Starts true. onScrollUp sets it false and onScrollDown sets it true, so each callback fires
     * once per change rather than on every scroll event.
     */
    private boolean controlsVisible = true;

    /**
     * Written in onScrolled and read in onScrollStateChanged, so it stays 0 until the first
     * scroll.
     */
    private int lastVisiblePosition;
    /**
     * Allocated once with the span count and reused for both the last-visible and
     * first-completely-visible lookups.
     */
    private int[] lastPositions;
    /**
     * 滚动位移
     */
    private int scrollY = 0, scrollX = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        int layoutType = getLayoutType(mLayoutManager);
        // The 0 only seeds the parameter. getLayoutType throws for unsupported managers, so every
        // case that reaches the switch overwrites it.
        int firstVisibleItemPos = updateVisiblePositions(layoutType, mLayoutManager, 0);
        handleScrollDirection(firstVisibleItemPos, dy);

        // The offsets are sums of deltas, not values read from the view, and each is clamped at 0.
        // For example, scrollY 15 with dy -30 becomes 0, not -15.
        scrollX = scrollX + dx < 0 ? 0 : scrollX + dx;
        scrollY = scrollY + dy >= 0 ? scrollY + dy : 0;
        onScrolled(scrollX, scrollY);

    }

    private int getLayoutType(RecyclerView.LayoutManager mLayoutManager) {
        int layoutType;
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would be classified as linear.
        if (mLayoutManager instanceof GridLayoutManager) {
            layoutType = LAYOUT_GRID;
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            layoutType = LAYOUT_LINEAR;
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            layoutType = LAYOUT_STAGGERED;
        } else {
            // Any other layout manager makes the first scroll event throw.
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        return layoutType;
    }


    private int updateVisiblePositions(int layoutType, RecyclerView.LayoutManager mLayoutManager, int firstVisibleItemPos) {
        switch (layoutType) {
            case LAYOUT_LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                firstVisibleItemPos = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                break;
            case LAYOUT_GRID:
                lastVisiblePosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                firstVisibleItemPos = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                break;
            case LAYOUT_STAGGERED:
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                // With staggered layouts each span reports its own position and the largest is
                // taken. For example, per-span last positions [9, 10] give 10.
                lastPositions = layoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);

                // The return value is ignored: the array passed in is filled in place with each
                // span's first completely visible position. The largest value then becomes the
                // first position, so [0, 1] gives 1.
                layoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                firstVisibleItemPos = findMax(lastPositions);
                break;
        }
        return firstVisibleItemPos;
    }


    /**
     * At the top of the list (first position 0), hidden controls are always shown again. Elsewhere
     * the comparison uses the distance gathered by earlier calls, and this call's dy is added only
     * afterwards. For example, with controls visible and dy 8, 8, 8, the distance reaches 24, and
     * onScrollUp fires on the next call.
     */
    private void handleScrollDirection(int firstVisibleItemPosition, int dy) {
        if (firstVisibleItemPosition == 0) {
            if (!controlsVisible) {
                onScrollDown();
                controlsVisible = true;
            }
        } else {
            if (scrollDistance > SCROLL_THRESHOLD && controlsVisible) {
                onScrollUp();
                controlsVisible = false;
                scrollDistance = 0;
            } else if (scrollDistance < -SCROLL_THRESHOLD && !controlsVisible) {
                onScrollDown();
                controlsVisible = true;
                scrollDistance = 0;
            }
        }

        // Movement against the pending flip is ignored rather than subtracted, so scrollDistance
        // only grows until a flip resets it.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

        int visibleItemCount = mLayoutManager.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();

        // Guards getChildAt(count - 1) against an empty layout.
        if (visibleItemCount > 0) {
            // onBottom needs three things: an idle state, the last adapter item marked visible,
            // and the last child's decorated bottom exactly equal to the layout manager's height.
            // For example, with 50 items, lastVisiblePosition 49 and bottom 1000 in a 1000-px
            // height, onBottom fires.
            if (lastVisiblePosition >= totalItemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.getDecoratedBottom(mLayoutManager.getChildAt(mLayoutManager.getChildCount() - 1)) == mLayoutManager.getHeight() ) {
               onBottom();
            } else {
                // Fires when a drag starts while the last laid-out child reaches or passes the
                // bottom edge.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mLayoutManager.getDecoratedBottom(mLayoutManager.getChildAt(mLayoutManager.getChildCount() - 1)) >= mLayoutManager.getHeight() ) {
                    onScrollLoad();
                }
            }
        }

    }

    /**
     * Receives the clamped cumulative offsets computed in onScrolled.
     */
    public abstract void onScrolled(int x, int y);

    /**
     * 在底部=====接近底部(最后一项显示但不一定完全可见)
     */
    public abstract void onBottom();

    /**
     * Called when scrollDistance passes SCROLL_THRESHOLD while controls are visible, away from the
     * top of the list.
     */
    public abstract void onScrollUp();

    /**
     * Called when hidden controls should return, either by scrolling back past the threshold or by
     * reaching the top item.
     */
    public abstract void onScrollDown();

    /**
     * Called from onScrollStateChanged when dragging starts with the last child at or beyond the
     * bottom edge and the onBottom conditions are not met.
     */
    public abstract void onScrollLoad();

    /**
     * Expects a non-empty array, one entry per span.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            max = Math.max(max, value);
        }
        return max;
    }

}
