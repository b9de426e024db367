package com.tencent.tv.qie.room.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal spacing: the outer edges of the first and last items get the normal space, and every
 * inner side gets the temp space. With normal 16 and temp 4, the edges are 16 and each gap between
 * items is 8.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private float mNormalSpace,mTempSpace;

    public SpacesItemDecoration(float normalSpace,float tempSpace){
        this.mNormalSpace = normalSpace;
        this.mTempSpace = tempSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Float spaces are truncated by the int cast, so 4.7 becomes 4. A list with one item takes
        // this first branch, giving it normal space on both sides.
        if(parent.getChildLayoutPosition(view) == 0){
            outRect.left = (int) mNormalSpace;
            outRect.right = (int) (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount()-1 ? mNormalSpace : mTempSpace);
        }else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount()-1){
            outRect.left = (int) mTempSpace;
            outRect.right = (int) mNormalSpace;
        }else {
            outRect.left = (int) mTempSpace;
            outRect.right = (int) mTempSpace;
        }
    }
}
