/*
 * Sets the left and right offsets of each item in a horizontal RecyclerView: edgeSpacing on the
 * outer side of the first and last items and innerSpacing on every other side, so adjacent items
 * end up 2 × innerSpacing apart.
 */
package tv.douyu.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private float edgeSpacing;
    private float innerSpacing;
    private float lastPosition;

    /**
     * lastPosition must be the layout index of the final item, and the caller has to keep it in
     * step with the item count. Both spacings are cut down to whole pixels when applied.
     */
    public HorizontalItemDecoration(float edgeSpacing, float innerSpacing, int lastPosition) {
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
        this.lastPosition = lastPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        // Position 0 is checked first, so in a single-item list with lastPosition 0 that item gets
        // edge spacing on the left and inner spacing on the right.
        if (parent.getChildLayoutPosition(view) == 0) { // 第一个
            outRect.left = (int) this.edgeSpacing;

            outRect.right = (int) this.innerSpacing;
        } else if (parent.getChildLayoutPosition(view) == this.lastPosition){ // 最后一个
            outRect.left = (int) this.innerSpacing;

            outRect.right = (int) this.edgeSpacing;
        }  else {
            outRect.left = (int) this.innerSpacing;

            outRect.right = (int) this.innerSpacing;
        }
    }
}
