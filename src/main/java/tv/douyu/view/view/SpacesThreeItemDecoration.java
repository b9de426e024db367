/*
 * Lays out horizontal offsets for a three-column grid, giving outer columns edge spacing on their
 * outside and inner spacing everywhere else.
 */
package tv.douyu.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesThreeItemDecoration extends RecyclerView.ItemDecoration {

    private int innerSpacing;
    private int edgeSpacing;

    public SpacesThreeItemDecoration(int edge, int inner) {
        this.edgeSpacing = edge;
        this.innerSpacing = inner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Column is taken as position mod 3. Example: position 4 gives 1, the middle column, with
        // inner spacing on both sides. Note that a position of -1 matches no branch, leaving the
        // rect untouched.
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = edgeSpacing;
            outRect.right = innerSpacing;
        } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
            outRect.left = innerSpacing;
            outRect.right = innerSpacing;
        } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
            outRect.left = innerSpacing;
            outRect.right = edgeSpacing;
        }

    }

}
