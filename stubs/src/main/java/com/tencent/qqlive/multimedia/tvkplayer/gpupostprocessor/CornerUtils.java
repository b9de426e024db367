// Stand-in for the TVK player SDK's corner helper: the four corners of a unit rectangle, A top
// right, B top left, C bottom left, D bottom right (the order of QuadTargetAttribute's vertices).
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import android.graphics.PointF;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKRectLayoutF;

public final class CornerUtils {
    private CornerUtils() {
    }

    public static QuadTargetAttribute.QuadCorners toCorners(TVKRectLayoutF r) {
        QuadTargetAttribute.QuadCorners c = new QuadTargetAttribute.QuadCorners();
        c.cornerA = new PointF(r.x + r.width, r.y);
        c.cornerB = new PointF(r.x, r.y);
        c.cornerC = new PointF(r.x, r.y + r.height);
        c.cornerD = new PointF(r.x + r.width, r.y + r.height);
        return c;
    }
}
