/*
 * Draws the theme's list divider below and to the right of each visible RecyclerView child, and
 * reserves matching space through item offsets. The drawable is read once in the constructor; when
 * the theme defines none, nothing is drawn and every offset is zero.
 */
package tv.douyu.misc.observer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个格子的右边和下边画主题的 listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        // Reads the theme's listDivider attribute; the array is recycled right after, since
        // TypedArray instances are pooled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Thickness is the drawable's intrinsic height raised to at least 1, because color
        // drawables report -1; for example -1 becomes a 1px line.
        int size = Math.max(1, divider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge, so it also fills the corner
            // square under the right strip.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
        // Right and bottom insets equal the drawn thickness, so the strips land in reserved space
        // instead of over the neighbouring items.
        outRect.set(0, 0, size, size);
    }
}
