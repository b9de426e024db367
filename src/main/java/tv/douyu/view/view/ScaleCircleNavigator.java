/*
 * A CircleNavigator that scales the selected dot by 1.5, with two color setters that forward to
 * its base setters.
 */
package tv.douyu.view.view;

import android.content.Context;

/**
 * 当前页圆点放大的圆点导航
 */
public class ScaleCircleNavigator extends CircleNavigator {

    public ScaleCircleNavigator(Context context) {
        super(context);
        selectedScale = 1.5f;
    }

    public void setNormalCircleColor(int color) {
        setUnSelectColor(color);
    }

    public void setSelectedCircleColor(int color) {
        setCircleColor(color);
    }
}
