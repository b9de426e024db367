/*
 * A GridLayoutManager that catches IndexOutOfBoundsException thrown while laying out children and
 * prints the stack trace instead of letting it propagate. The constructors pass their arguments
 * straight to GridLayoutManager.
 */
package com.torvevia.leguess.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局子view时捕获IndexOutOfBoundsException，避免崩溃
 */
public class LeGuessGridLayoutManager extends GridLayoutManager {
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    public LeGuessGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LeGuessGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LeGuessGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
