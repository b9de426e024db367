/*
 * Draws a grey dashed horizontal line under each attached RecyclerView child, on top of the item
 * content, inset 20px inside the list's padding on both sides. Children at the first and last
 * adapter positions get no line.
 */
package tv.douyu.view.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration that draws a dashed line below each item except the first and the last one.
 */
public class DashlineItemDivider extends RecyclerView.ItemDecoration {

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        // The 20px insets are raw pixels, not scaled by density.
        final int left = parent.getPaddingLeft() + 20;
        final int right = parent.getWidth() - parent.getPaddingRight() - 20;

        final int childCount = parent.getChildCount();
        // Only attached children are visited, so only lines for items on screen are drawn.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Skips adapter position 0 and the position equal to the adapter item count minus
            // one.
            if (parent.getChildAdapterPosition(child) == 0 || parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1)
                continue;
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // The line sits just below the child's bottom margin. top and bottom are equal, so the
            // path is horizontal.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top;
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffc7c7c7);
            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, bottom);
            // Dashes and gaps are 15px each, and the phase of 5 shifts where the pattern starts.
            PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 5);
            paint.setPathEffect(effects);
            c.drawPath(path, paint);
        }
    }
}
