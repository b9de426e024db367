/*
 * Sets horizontal gaps for RecyclerView items. The item at position 0 gets normalSpace on its
 * left, the item at lastPos gets normalSpace on its right, and every inner edge gets tempSpace.
 * Example: normal 20 and temp 5 give the first item 20/5, middle items 5/5 and the last item 5/20.
 * Each float is truncated to int pixels.
 */
package com.tencent.tv.qie.news;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private float mNormalSpace;//正常的间距

    private float mTempSpace;

    /**
     * Stored as a float but compared with an int layout position, so whole numbers match exactly.
     */
    private float mLastPos;

    public HorizontalItemDecoration(float normalSpace, float tempSpace, int lastPos) {
        mNormalSpace = normalSpace;
        mTempSpace = tempSpace;
        mLastPos = lastPos;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 is checked first, so with lastPos 0 a single item gets normal left and temp
        // right spacing.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = (int) mNormalSpace;
            outRect.right = (int) mTempSpace;
        } else if (parent.getChildLayoutPosition(view) == mLastPos) {
            outRect.left = (int) mTempSpace;
            outRect.right = (int) mNormalSpace;
        } else {
            outRect.left = (int) mTempSpace;
            outRect.right = (int) mTempSpace;
        }
    }

}
