/*
 * Item spacing for a two-column RecyclerView. Each item gets bottomSpace below it, normalSpace on
 * its outer side and tempSpace on the side facing the other column.
 */
package tv.douyu.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesTwoItemDecoration extends RecyclerView.ItemDecoration {

    public float normalSpace;//正常边距
    public float bottomSpace;//垂直间隔
    public float tempSpace;//向内共家临时空间

    public SpacesTwoItemDecoration(float normalSpace, float tempSpace, float bottomSpace) {
        this.normalSpace = normalSpace;
        this.tempSpace = tempSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int) bottomSpace;
        // Even positions are treated as the left column. For example, position 4 gets left =
        // normalSpace and right = tempSpace, and position 5 gets the mirror. Float values are cut
        // down to whole pixels.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = (int) normalSpace;
            outRect.right = (int) tempSpace;
        } else {
            outRect.left = (int) tempSpace;
            outRect.right = (int) normalSpace;
        }
    }
}
