/*
 * Wraps GridLayoutManager so each scroll request is multiplied by a ratio before the grid moves.
 * RecyclerView is then told that the whole requested distance was used unless the grid stopped
 * short. setSpeedRatio must be called before scrolling for content to move, because with the
 * default 0.0 the scaled distance is 0.
 */
package com.tencent.tv.qie.home.live.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomSpeedGridLayoutManager extends GridLayoutManager {

    /**
     * Factor applied to every dx or dy; it starts at 0.0 until setSpeedRatio is called.
     */
    private double speedRatio;

    public CustomSpeedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSpeedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomSpeedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The int cast truncates toward zero: with dx 100 and ratio 0.5 the grid moves 50, and
        // with dx 3 it moves 1.
        int i = super.scrollHorizontallyBy((int) (dx * speedRatio), recycler, state);
        // If the grid used the full scaled distance, the original dx is returned, so RecyclerView
        // sees the request as fully used. If the grid hit an edge, for example moving 30 of 50,
        // the real 30 is returned.
        if (i == ((int) (dx * speedRatio))) {
            return dx;
        } else {
            return i;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same scaling and return rule as the horizontal case, applied to dy.
        int i = super.scrollVerticallyBy((int) (dy * speedRatio), recycler, state);
        if (i == ((int) (dy * speedRatio))) {
            return dy;
        } else {
            return i;
        }
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }
}
