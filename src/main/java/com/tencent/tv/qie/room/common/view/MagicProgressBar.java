/*
 * Draws a horizontal bar whose filled width is the view width times a fraction kept in 0..1, with
 * ends rounded by half the view height. setPercent jumps to a value at once. setSmoothPercent runs
 * a ValueAnimator from the current fraction to the target, redrawing on each frame, and calls the
 * listener's finish only when that run ends without being cancelled. Both setters cancel any run
 * still in progress, so only the latest animation drives mPercent.
 */
package com.tencent.tv.qie.room.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal progress bar: the filled part (fill colour) grows over the view's own
 * background. setSmoothPercent animates to a value and tells the ProgressInterface when done.
 */
public class MagicProgressBar extends View {

    public interface ProgressInterface {
        void finish();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private ProgressInterface mProgressInterface;
    private ValueAnimator mAnimator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.YELLOW);
    }

    public void setFillColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setProgressInterface(ProgressInterface progressInterface) {
        mProgressInterface = progressInterface;
    }

    public void setPercent(float percent) {
        // Cancelling first stops a running smooth animation from overwriting this value on its
        // next frame, and that run's listener sees the cancel and skips finish.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Clamps to 0..1: 1.4 becomes 1 and -0.2 becomes 0, so the fill never passes the view's
        // right edge.
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void setSmoothPercent(float percent, long durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current fraction, which may be mid-animation, so retargeting continues
        // from where the bar is drawn instead of jumping.
        mAnimator = ValueAnimator.ofFloat(mPercent, Math.max(0f, Math.min(1f, percent)));
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own flag. Android calls onAnimationEnd after
            // onAnimationCancel as well, so this flag keeps a cancelled run from reporting finish.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mProgressInterface != null) {
                    mProgressInterface.finish();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives semicircular ends. On a 200x20 view at 0.5, the fill
        // is 100 px wide with a radius of 10.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth() * mPercent, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
