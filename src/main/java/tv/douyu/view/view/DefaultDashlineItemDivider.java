/*
 * RecyclerView decoration that draws a grey dashed horizontal line under every attached child,
 * including the first and last. It draws in onDrawOver, so the lines appear on top of the item
 * content. Each line starts 20 raw pixels inside the list's left padding and ends 20 pixels inside
 * the right padding.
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
 * ItemDecoration that draws a dashed line below every item.
 */
public class DefaultDashlineItemDivider extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + 20;
        final int right = parent.getWidth() - parent.getPaddingRight() - 20;

        final int childCount = parent.getChildCount();
        // Goes through attached children only, so lines appear just for items currently laid out.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // The y position is the child's bottom plus its bottom margin, and bottom is set equal
            // to top so the path is flat.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top;
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xffc7c7c7);
            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, bottom);
            // The pattern is 15px dash, 15px gap, repeated, with a phase of 5 that shifts the
            // start of the first dash.
            PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 5);
            paint.setPathEffect(effects);
            c.drawPath(path, paint);
        }
    }
}
