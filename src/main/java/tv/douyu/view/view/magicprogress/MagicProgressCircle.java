/*
 * Paints a full background ring and then, over it, an arc whose sweep is 360 degrees times the
 * clamped percent. Both use one stroke paint 2dp wide. The ring is inset so the stroke fits inside
 * the view.
 */
package tv.douyu.view.view.magicprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度，percent 取 0~1，从 12 点方向顺时针画
 */
public class MagicProgressCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float strokeWidth;
    private final int fillColor = Color.parseColor("#FF7700");
    private final int defaultColor = Color.parseColor("#33FFFFFF");
    private float percent;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the 2dp stroke to pixels once, when the view is constructed.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke, because a stroke is centred on its path and would otherwise
        // be clipped at the view's edges.
        float half = strokeWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(defaultColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(fillColor);
        // In Canvas angles, -90 degrees is the top. A percent of 0.25 sweeps 90 degrees, and a
        // percent of 0 draws nothing over the ring.
        canvas.drawArc(rect, -90, 360 * percent, false, paint);
    }
}
