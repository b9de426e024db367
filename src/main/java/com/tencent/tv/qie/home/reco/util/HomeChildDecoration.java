/*
 * Adds horizontal gaps around RecyclerView items. Only the first item gets a left inset, of
 * topSpace. Each item gets a right gap of normalSpace, except the last, which uses lastSpace when
 * that is nonzero.
 */
package com.tencent.tv.qie.home.reco.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeChildDecoration extends RecyclerView.ItemDecoration {
    private int mTopSpace;
    private int mNormalSpace;
    private int mLastSpace;

    /**
     * A lastSpace of 0 means the last item uses normalSpace like the rest.
     */
    public HomeChildDecoration(int topSpace, int normalSpace, int lastSpace) {
        mTopSpace = topSpace;
        mNormalSpace = normalSpace;
        mLastSpace = lastSpace;
    }

    public HomeChildDecoration(int topSpace, int normalSpace) {
        // Passing 0 gives the last item no special gap.
        this(topSpace, normalSpace,0);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position 0 is tested first, so in a one-item list that item keeps normalSpace on the
        // right and never gets lastSpace.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = mTopSpace;
            outRect.right = mNormalSpace;
        } else {
            // Compares against the adapter's count: with 5 items, position 4 is last. The parent
            // must have an adapter here, or getItemCount throws.
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                if (mLastSpace == 0){
                    outRect.right = mNormalSpace;
                }else
                {
                    outRect.right = mLastSpace;
                }
            } else {
                outRect.right = mNormalSpace;
            }
        }
    }
}
