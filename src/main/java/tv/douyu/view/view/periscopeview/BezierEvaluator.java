/*
 * Computes points on a cubic Bézier curve for a ValueAnimator, so an animated PointF moves from
 * the start value to the end value while being pulled toward the two control points fixed at
 * construction.
 */
package tv.douyu.view.view.periscopeview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        //三阶贝塞尔曲线
        float t = 1 - fraction;
        PointF pointF = new PointF();//结果
        // The Bernstein weights are t³, 3t²f, 3tf² and f³, where t = 1 - fraction; at fraction 0.5
        // they are 0.125, 0.375, 0.375 and 0.125, and they always sum to 1.
        pointF.x = t * t * t * (startValue.x)
                + 3 * t * t * fraction * (controlPoint1.x)
                + 3 * t * fraction * fraction * (controlPoint2.x)
                + fraction * fraction * fraction * (endValue.x);
        pointF.y = t * t * t * (startValue.y)
                + 3 * t * t * fraction * (controlPoint1.y)
                + 3 * t * fraction * fraction * (controlPoint2.y)
                + fraction * fraction * fraction * (endValue.y);
        return pointF;
    }
}
