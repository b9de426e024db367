/*
 * Gives every RecyclerView item a bottom gap, and gives items at even and odd layout positions
 * mirrored left and right gaps, as in a two-column grid.
 */
package tv.douyu.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView为2的上下左右间距处理
 *
 */
public class SpacesTwoItemDecoration extends RecyclerView.ItemDecoration {

    private float leftSpace;
    private float rightSpace;
    private float bottomSpace;

    public SpacesTwoItemDecoration(float leftSpace, float rightSpace, float bottomSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int)bottomSpace;

        //设置左右间距
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = (int)leftSpace;
            outRect.right = (int)rightSpace;
        } else {
            outRect.left = (int)rightSpace;
            outRect.right = (int) leftSpace;
        }
    }
}
