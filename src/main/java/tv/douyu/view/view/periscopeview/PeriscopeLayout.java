/*
 * Floats images upward from the bottom center of a RelativeLayout along random cubic Bézier paths.
 * init() must run before addHeart(), because it sets the image URL, the pixel-sized layout params
 * and the interpolator table. addHeart() adds one SimpleDraweeView and fades it in. It then moves
 * the view for 3 seconds with BezierEvaluator, while BezierListener updates its position and fades
 * it out, and AnimEndListener removes it at the end. Path bounds come from measuredWidth and
 * measuredHeight, which onMeasure or setWidth/setHeight set.
 */
package tv.douyu.view.view.periscopeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;
import com.tencent.tv.qie.util.Util;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator[] interpolators;
    private LayoutParams heartLayoutParams;
    /**
     * These are the path bounds in px; the start point, the control points and the end x are all
     * derived from them.
     */
    private int measuredHeight;
    private int measuredWidth;
    private int heartHeight;
    private int heartWidth;
    private String imageUrl;
    private Drawable[] drawables;
    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sizes are taken in dp and converted to px. The params pin each new image to the horizontal
     * center of the bottom edge, where every path starts.
     */
    public void init(String imageUrl, int height, int width) {
        this.imageUrl = imageUrl;

        heartHeight = (int) Util.dip2px(getContext(), height);
        heartWidth = (int) Util.dip2px(getContext(), width);
        heartLayoutParams = new LayoutParams(heartWidth, heartHeight);
        heartLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        heartLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        /*插值器*/
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }


    /*
    * 初始化图片资源的尺寸
    * */
    private void initDrawables() {
        drawables = new Drawable[3];

        Drawable d1 = getResources().getDrawable(R.drawable.close_icon);
        Drawable d2 = getResources().getDrawable(R.drawable.close_icon);
        Drawable d3 = getResources().getDrawable(R.drawable.close_icon);

        drawables[0] = d1;
        drawables[1] = d2;
        drawables[2] = d3;

        heartHeight = d1.getIntrinsicHeight();
        heartWidth = d1.getIntrinsicWidth();
        heartLayoutParams = new LayoutParams(heartWidth, heartHeight);
        heartLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        heartLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        /*插值器*/
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass overwrites any values set through setWidth or setHeight, so the latest
        // layout size bounds the paths.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        Log.i("mWidth", measuredWidth + "@@@@@@@@@@");
        Log.i("mHeight", measuredHeight + "~~~~~~~~~~~");
    }

    public void setWidth(int width) {
        // Lets a caller set the path bounds without waiting for a measure pass; the next onMeasure
        // replaces them.
        this.measuredWidth = width;
    }

    public void setHeight(int height) {
        this.measuredHeight = height;
    }

    /**
     * 添加一个沿贝塞尔曲线飘动的图片
     */
    public void addHeart() {
        // A new view is created on every call, so several images can float at once; all of them
        // share the one heartLayoutParams object.
        SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
        draweeView.setLayoutParams(heartLayoutParams);
        draweeView.setImageURI(imageUrl);

        // The view is added before its animation starts, so it is already in the layout when the
        // first frame sets its alpha and position.
        addView(draweeView);
        Animator set = createHeartAnimator(draweeView);
        // Removing the view when its animation ends keeps finished images from piling up in the
        // layout.
        set.addListener(new AnimEndListener(draweeView));
        set.start();
    }

    private class AnimEndListener extends AnimatorListenerAdapter {
        private View mTarget;

        public AnimEndListener(View target) {
            this.mTarget = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // removeView here is the enclosing layout's method, so the image leaves the
            // PeriscopeLayout that added it.
            removeView(mTarget);
        }
    }

    private PointF randomControlPoint(int ratio) {
        PointF pointF = new PointF();
        // x falls in [0, measuredWidth - 50), and y falls in [0, measuredHeight - 100) divided by
        // ratio using integer division. For a height of 600 and a ratio of 2, y falls in 0..249.
        // Both bounds must stay positive, because Random.nextInt throws IllegalArgumentException
        // for a bound that is not.
        pointF.x = random.nextInt(measuredWidth - 50);
        pointF.y = random.nextInt((measuredHeight - 100)) / ratio;
        return pointF;
    }

    private Animator createHeartAnimator(View target) {
        AnimatorSet alphaScaleAnimator = createAlphaScaleAnimator(target);
        ValueAnimator bezierAnimator = createBezierAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(alphaScaleAnimator);
        // The fade-in runs first and the Bézier motion follows, for about 3100 ms in total.
        finalSet.playSequentially(alphaScaleAnimator, bezierAnimator);
        //渐变动画淡入的同时伴随缩放动画,最后才是贝塞尔曲线
        finalSet.setInterpolator(linearInterpolator);
        finalSet.setTarget(target);
        return finalSet;
    }


    /*透明度和缩放动画*/
    private AnimatorSet createAlphaScaleAnimator(View target) {
        //设置透明度
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, SCALE_X, 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, SCALE_Y, 1f, 1f);
        AnimatorSet finalSet = new AnimatorSet();
        // The 100 ms duration applies to all three child animators, so alpha rises from 0.2 to 1
        // within that time.
        finalSet.setDuration(100);
        finalSet.setInterpolator(new LinearInterpolator());
        finalSet.playTogether(alpha, scaleX, scaleY);
        finalSet.setTarget(target);
        return finalSet;
    }

    /*计算出中心控制点坐标,可能在屏幕内的任意位置,即X轴坐标可能相交,Y轴坐标在高度合理均分*/
    private ValueAnimator createBezierAnimator(View target) {

        // The first control point uses ratio 2, so its y lies in the top half of the range, while
        // the second can fall anywhere in it. Both points are drawn anew for each image.
        BezierEvaluator evaluator = new BezierEvaluator(randomControlPoint(2), randomControlPoint(1));

        // The start point is the image's bottom-center slot. For a 300x600 layout and a 40x40
        // image it is (130, 560), since (300 - 40) / 2 = 130 and 600 - 40 = 560.
        PointF pointF0 = new PointF((measuredWidth - heartWidth) / 2, measuredHeight - heartHeight);
        // The end point sits on the top edge (y 0) at a random x, so each image leaves at a
        // different spot along the top.
        PointF pointF1 = new PointF(random.nextInt(measuredWidth - 50), 0);

        ValueAnimator animator = ValueAnimator.ofObject(evaluator, pointF0, pointF1);
        animator.addUpdateListener(new BezierListener(target));
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }

    private class BezierListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //这里获取到贝塞尔曲线计算出来的的x y值 赋值给view 这样就能让爱心随着曲线走啦
            PointF pointF = (PointF) animation.getAnimatedValue();
            // setX and setY place the view's top-left corner on the curve point, overriding its
            // bottom-center layout position. Alpha then falls linearly from 1 to 0 as the fraction
            // runs from 0 to 1.
            target.setX(pointF.x);
            target.setY(pointF.y);
            // 这里顺便做一个alpha动画
            target.setAlpha(1 - animation.getAnimatedFraction());
        }
    }
}
