/*
 * Stand-in for the RelativePopupWindow that the app imports from the MaterialSpinner package (no
 * served version has it): a PopupWindow placed beside or over an anchor view.
 */
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * vertPos: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges aligned, 4 bottom edges
     * aligned. horizPos: 0 centred, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges
     * aligned. x and y are added afterwards; fitInScreen keeps the window on the screen.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int yoff;
        switch (vertPos) {
            case 1: yoff = -(ah + h); break;
            case 2: yoff = 0; break;
            case 3: yoff = -ah; break;
            case 4: yoff = -h; break;
            default: yoff = -(ah + h) / 2; break;
        }
        int xoff;
        switch (horizPos) {
            case 1: xoff = -w; break;
            case 2: xoff = aw; break;
            case 3: xoff = 0; break;
            case 4: xoff = aw - w; break;
            default: xoff = (aw - w) / 2; break;
        }
        showAsDropDown(anchor, xoff + x, yoff + y, Gravity.NO_GRAVITY);
    }

    /** As above, with no extra offset. */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, boolean fitInScreen) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen);
    }

    private static int measureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
