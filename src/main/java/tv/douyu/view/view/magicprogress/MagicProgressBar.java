/*
 * Paints a track over the full view and then a fill whose width is the percent of the view's
 * width, anchored left or, with Gravity.RIGHT, right. percent is clamped to 0..1. setPercent jumps
 * to the new value and cancels any running animation. setSmoothPercent animates from the value
 * currently shown, so a new call continues from wherever the bar is.
 */
package tv.douyu.view.view.magicprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * 圆角横向进度条，percent 取 0~1，可平滑过渡到新的进度
 */
public class MagicProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int fillColor = Color.parseColor("#FF7700");
    private final int backgroundColor = Color.TRANSPARENT;
    private float percent;
    private boolean hasRadius = true;
    private int gravity = Gravity.LEFT;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        if (animator != null) {
            animator.cancel();
        }
        // Clamping keeps the fill within the view: 1.4 becomes 1 and -0.2 becomes 0.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void setSmoothPercent(float percent, long duration) {
        // Cancelling first stops the old animator from writing percent while the new one runs.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the value currently drawn. Example: when a 0→0.6 run is at 0.3 and a call
        // asks for 0.9, the bar animates from 0.3 to 0.9.
        animator = ValueAnimator.ofFloat(this.percent, Math.max(0f, Math.min(1f, percent)));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            this.percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }


    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    /** false 时两端画成直角 */
    public void setHasRadius(boolean hasRadius) {
        this.hasRadius = hasRadius;
        invalidate();
    }

    /** Gravity.RIGHT 时从右往左填充 */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius makes the ends fully round.
        float radius = hasRadius ? getHeight() / 2f : 0f;
        // The same RectF is reused: first it covers the whole track, then one of its sides is
        // pulled in for the fill.
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (gravity == Gravity.RIGHT) {
            // Right gravity moves the left edge. Example: width 200 and percent 0.25 fill from 150
            // to 200.
            rect.left = getWidth() * (1 - percent);
        } else {
            rect.right = getWidth() * percent;
        }
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
