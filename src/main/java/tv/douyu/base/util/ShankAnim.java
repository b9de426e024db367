/*
 * Swings the view through one sine period around its own center: 0 degrees at the start, +20 a
 * quarter of the way in, -20 at three quarters, and 0 at the end. getCustomRotateAnim gives every
 * caller one shared instance, so the stored center comes from the last initialize call.
 */
package tv.douyu.base.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 铃铛摇晃动画：绕控件中心左右来回转动。getCustomRotateAnim 返回同一个实例。
 */
public class ShankAnim extends Animation {

    /**
     * 最大摆动角度
     */
    private static final float MAX_DEGREES = 20f;
    private static ShankAnim sInstance;

    private float mCenterX;
    private float mCenterY;

    public static ShankAnim getCustomRotateAnim() {
        if (sInstance == null) {
            sInstance = new ShankAnim();
        }
        return sInstance;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: interpolatedTime 0.25 gives sin(pi/2) = 1, so the rotation is 20 degrees.
        float degrees = (float) (MAX_DEGREES * Math.sin(interpolatedTime * 2 * Math.PI));
        t.getMatrix().setRotate(degrees, mCenterX, mCenterY);
    }
}
