/*
 * Adapts a View into a highlight Target. It reads the view's location in its window on each call,
 * so the results follow the view if it moves. getPoint uses the laid-out size to find the centre,
 * and getBounds uses the measured size to build the rectangle.
 */
package tv.douyu.view.view.coverview.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {
    private final View sourceView; //present view to compute the bond and the center of the target

    public ViewTarget(View sourceView) {
        this.sourceView = sourceView;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        sourceView.getLocationInWindow(location);

        // Example: a view at (40,100) with width 200 and height 50 has its centre at (140,125);
        // odd sizes round down.
        int x = location[0] + sourceView.getWidth() / 2;
        int y = location[1] + sourceView.getHeight() / 2;

        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        sourceView.getLocationInWindow(location);
        // Uses the measured size, whereas getPoint uses the laid-out size. Before measuring, both
        // sizes read zero, which gives an empty rect at the view's position.
        return new Rect(location[0], location[1], location[0]
                + sourceView.getMeasuredWidth(), location[1]
                + sourceView.getMeasuredHeight());
    }
}
