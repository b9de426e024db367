package tv.douyu.view.view.coverview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a cover shape is drawn around: its centre point and its bounds, in window coordinates.
 */
public interface Target {
    Point getPoint();

    Rect getBounds();
}
