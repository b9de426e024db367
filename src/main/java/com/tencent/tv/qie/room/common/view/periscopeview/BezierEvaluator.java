/*
 * Computes points on a cubic Bezier curve for a ValueAnimator: the animator supplies the start and
 * end points, and the constructor fixes the two control points.
 */
package com.tencent.tv.qie.room.common.view.periscopeview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {  
  
    private PointF pointF1;  
    private PointF pointF2;  
      
    public BezierEvaluator(PointF pointF1, PointF pointF2){  
        this.pointF1 = pointF1;  
        this.pointF2 = pointF2;  
    }  
      
    @Override  
    public PointF evaluate(float time, PointF startValue, PointF endValue) {  
        // The cubic Bernstein weights are (1-t)³, 3(1-t)²t, 3(1-t)t² and t³; at t = 0.5 they are
        // 0.125, 0.375, 0.375 and 0.125.
        float timeLeft = 1.0f - time;  
        PointF point = new PointF();//结果  

        float left = timeLeft * timeLeft * timeLeft;
        float right = time * time * time;
        point.x=left* startValue.x + 3 * timeLeft * timeLeft * time * pointF1.x + 3 * timeLeft * time * time * pointF2.x + endValue.x*right;
        point.y=left * startValue.y+ 3 * timeLeft * timeLeft * time * pointF1.y + 3 * timeLeft * time * time * pointF2.y +endValue.y*right;
        return point;
    }  
  
}
