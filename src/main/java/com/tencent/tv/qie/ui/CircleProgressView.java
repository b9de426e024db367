/*
 * Draws a circular progress ring: a faint full-circle track with a white, round-capped arc over it
 * whose sweep follows mProgress. setProgress clamps the value and either sets it at once or
 * animates from the value now shown. Each change calls invalidate, and onDraw reads mProgress on
 * every frame.
 */
package com.tencent.tv.qie.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a progress of 0..100, filled clockwise from the top over a faint track.
 */
public class CircleProgressView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share this stroke, 3dp in pixels, so the arc lies exactly on the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress, boolean animate) {
        // Clamping keeps the sweep within 0..360 degrees; e.g. 150 becomes 100, a full circle.
        float target = Math.max(0f, Math.min(100f, progress));
        if (mAnimator != null) {
            // Cancelling first stops a running animation from overwriting the new value on its
            // later frames.
            mAnimator.cancel();
        }
        if (!animate) {
            mProgress = target;
            invalidate();
            return;
        }
        // Starts from the value now shown, so an interrupted animation carries on from where it
        // stopped.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the centred stroke inside the view edges; a
        // non-square view gives an ellipse.
        float half = mProgressPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mTrackPaint);
        // -90 starts at the top; the sweep runs clockwise, e.g. 25 gives 90 degrees, a quarter
        // ring.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }
}
