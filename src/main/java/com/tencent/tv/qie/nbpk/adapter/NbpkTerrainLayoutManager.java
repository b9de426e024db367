/*
 * A GridLayoutManager subclass that adds no behaviour. All three constructors forward their
 * arguments unchanged to the matching GridLayoutManager constructor, and onLayoutChildren only
 * calls the superclass, so items lay out exactly as in a plain grid.
 */
package com.tencent.tv.qie.nbpk.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class NbpkTerrainLayoutManager extends GridLayoutManager {
    /**
     * Used when the manager is named in XML; GridLayoutManager reads spanCount and orientation
     * from the attribute set.
     */
    public NbpkTerrainLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NbpkTerrainLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * reverseLayout true starts the layout from the far end; orientation takes the RecyclerView
     * horizontal or vertical constant.
     */
    public NbpkTerrainLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
