/*
 * Adds top space above layout positions 0 and 1, the first row of a two-column grid; other items
 * get no offset.
 */
package tv.douyu.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 为前两项设置顶部间隔
 */
public class SpacesGridFirstDecoration extends RecyclerView.ItemDecoration {

    private float spacing;

    public SpacesGridFirstDecoration(float spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (    parent.getChildLayoutPosition(view) == 0
                || parent.getChildLayoutPosition(view) == 1) {
                // The float is truncated, so 8.7 px becomes 8.
                outRect.top = (int) spacing;
        }
    }
}
