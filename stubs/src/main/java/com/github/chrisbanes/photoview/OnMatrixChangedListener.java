/*
 * Stand-in for PhotoView's OnMatrixChangedListener: told the image's displayed rectangle after
 * each zoom or pan.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
