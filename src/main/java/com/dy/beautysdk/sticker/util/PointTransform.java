package com.dy.beautysdk.sticker.util;

import android.graphics.PointF;

public class PointTransform {
    // Mirrors a normalized point horizontally and scales it to pixel coordinates.
    public static PointF mirrorToPixels(PointF pt, int width, int height) {
        return new PointF((1 - pt.x) * width, pt.y * height);
    }
}
