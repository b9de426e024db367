/*
 * Spawns images, each loaded by URI into a SimpleDraweeView, and floats them from the bottom
 * center to a random point on the top edge along a random cubic Bezier path while fading them out.
 * init(String,int,int) must run before addHeart, because it supplies the URI and the shared layout
 * params. The layout's measured or set size bounds every random point. Each addHeart adds one
 * view, plays a 100 ms fade-in followed by a 3000 ms curve, and the end listener removes that
 * view.
 */
package com.tencent.tv.qie.room.common.view.periscopeview;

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
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    private String mDrawable;
    private Drawable[] drawables;
    private int dHeight;
    private int dWidth;
    /**
     * One params object is shared by every added view: a fixed size, centered horizontally and
     * aligned to the bottom, which is where each image appears before moving.
     */
    private RelativeLayout.LayoutParams lp;
    private Interpolator[] interpolators;
    private Interpolator line = new LinearInterpolator();
    private Interpolator acc = new AccelerateInterpolator();
    private Interpolator dce = new DecelerateInterpolator();
    private Interpolator accdec = new AccelerateDecelerateInterpolator();
    private Random random = new Random();
    /**
     * Size in pixels, updated by onMeasure and by the setters; it bounds the start, end and
     * control points of each curve.
     */
    private int mWidth;
    private int mHeight;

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

    public void init(String drawable, int w, int h) {
        mDrawable = drawable;
        // Image sizes pass through Util.dip2px before being used as pixel sizes for the layout
        // params.
        dHeight = (int) Util.dip2px(getContext(), h);
        dWidth = (int) Util.dip2px(getContext(), w);
        lp = new LayoutParams(dWidth, dHeight);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;
    }

    private void init() {
        drawables = new Drawable[3];
        Drawable bd = ContextCompat.getDrawable(getContext(), R.drawable.close_icon);
        Drawable rd = ContextCompat.getDrawable(getContext(), R.drawable.close_icon);
        Drawable gd = ContextCompat.getDrawable(getContext(), R.drawable.close_icon);
        drawables[0] = bd;
        drawables[1] = rd;
        drawables[2] = gd;
        dHeight = bd.getIntrinsicHeight();
        dWidth = bd.getIntrinsicWidth();
        lp = new LayoutParams(dWidth, dHeight);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;
    }

    public void addHeart() {
        final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        // Every spawned view reuses the same params object and image URI.
        imageView.setLayoutParams(lp);
        imageView.setImageURI(mDrawable);
        addView(imageView);
        Animator animator = getAnimator(imageView);
        // Removing the view when its animation ends keeps finished images from piling up as
        // children.
        animator.addListener(new AnimEndListener(imageView));
        animator.start();
    }

    private Animator getAnimator(View target) {
        AnimatorSet enter = getEnterAnimtor(target);
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        // The second playSequentially call orders the fade-in before the curve. A linear
        // interpolator on the set makes movement along the curve uniform in time.
        finalSet.playSequentially(enter);
        finalSet.playSequentially(enter, bezierValueAnimator);
        finalSet.setInterpolator(line);
        finalSet.setTarget(target);
        return finalSet;
    }

    private AnimatorSet getEnterAnimtor(final View target) {
        // Fades from 0.2 to fully opaque in 100 ms; the scale animators run from 1 to 1, so size
        // stays unchanged.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1f);
        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(100);
        enter.setInterpolator(new LinearInterpolator());
        enter.playTogether(alpha, scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }

    private ValueAnimator getBezierValueAnimator(View target) {
        // Start is the bottom center ((mWidth - dWidth) / 2, mHeight - dHeight) and the end is a
        // random x on the top edge. For mWidth 300, mHeight 600 and a 60 px image, it starts at
        // (120, 540) and ends at x 0 to 249, y 0.
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF((mWidth - dWidth) / 2, mHeight - dHeight), new PointF(random.nextInt(mWidth - 50), 0));
        animator.addUpdateListener(new BezierListener(target));
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }

    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        // nextInt needs a positive bound, so width must exceed 50 and height exceed 100 or nextInt
        // throws IllegalArgumentException. Before the first measure or setWidth, both sizes are 0
        // and also throw.
        pointF.x = random.nextInt(mWidth - 50);//减去动画图片的宽度，否则会导致出现的图标不全
        // Integer division by scale pulls the point upward: with height 600, nextInt(500) gives 0
        // to 499, so scale 2 yields y 0 to 249 and scale 1 yields 0 to 499.
        pointF.y = random.nextInt(mHeight - 100) / scale;
        return pointF;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public class BezierListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public BezierListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //这里获取到贝塞尔曲线计算出来的的x y值 赋值给对应的view  这样就能让爱心随着贝塞尔曲线移动啦
            PointF pointF = (PointF) animation.getAnimatedValue();
            // setX and setY move the view's top-left corner onto the curve point, which is why the
            // start x subtracts the image width before halving.
            target.setX(pointF.x);
            target.setY(pointF.y);
            //这里顺便做一个alpha动画
            target.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    /**
     * 属性执行完毕监听
     */
    public class AnimEndListener extends AnimatorListenerAdapter {

        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            //当一个心形动画执行结束，将它从父布局中移除
            removeView(target);
        }
    }

}
