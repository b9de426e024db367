/*
 * Draws an unfilled yellow arc with a 4dp stroke. The arc starts at the top (-90 degrees) and
 * sweeps clockwise by 360 degrees times a fraction clamped to 0..1. setPercent only stores the
 * value and requests a redraw.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by the given fraction (0..1), e.g. the time left for a
 * gift combo.
 */
public class MagicProgressCircle extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.YELLOW);
        // Converts 4dp to pixels, e.g. 12 px at density 3.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPercent(float percent) {
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the oval is inset by half the stroke width.
        // Without the inset, the outer half of the ring would be clipped at the view edges.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, -90, 360 * mPercent, false, mPaint);
    }
}
