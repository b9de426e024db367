/*
 * Circular progress drawable: draw paints a full track circle, then a progress arc whose sweep is
 * proportional to the drawable's level, starting at the top and running clockwise. initDefaults
 * sets radius, stroke and colors before calling initPaints, because both paints copy those values.
 */
package tv.douyu.base.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

public class ImageLoadingDrawable extends Drawable {
    
    public float innerRadius;
    public float arcRadius;
    public float strokeWidth;
    public int trackColor;
    public int progressColor;
    /**
     * Last value passed to onLevelChange; draw renders it as the progress arc.
     */
    public int level;
    /**
     * Level that draws a full circle: the track always draws at 10000, and a progress level of 5000
     * sweeps 180 degrees.
     */
    public int trackLevel = 10000;
    public int centerX;
    public int centerY;

    public Paint trackPaint;
    public Paint progressPaint;
    
    public ImageLoadingDrawable() {
        initDefaults();
    }

    public final void drawArcLevel(Canvas canvas, int level, Paint paint) {
        // A level of 0 or below draws nothing.
        if (level > 0) {
            final Rect b = getBounds();
            centerX = b.centerX();
            centerY = b.centerY();

            final RectF arcDims = new RectF();
            arcDims.left = centerX - arcRadius;
            arcDims.top = centerY - arcRadius;
            // Equals centerX + arcRadius, so the square is centred on the bounds centre.
            arcDims.right = centerX - arcRadius + arcRadius * 2;
            arcDims.bottom = centerY - arcRadius + arcRadius * 2;
            // Starts at -90 degrees, the top; for example, level 2500 gives 2500 / 10000 * 360 =
            // 90 degrees, a quarter circle clockwise.
            canvas.drawArc(arcDims,
                    -90f, (float) level / trackLevel * 360, false, paint);
        }
    }

    public final void initDefaults() {
        innerRadius = 22;
        strokeWidth = 4;
        trackColor = 0xffadadad;
        progressColor = 0xff0eb6d2;

        // Centres the stroke on the ring: 22 + 4 / 2 = 24, so the stroke spans radii 22 to 26.
        arcRadius = innerRadius + strokeWidth / 2;

        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        drawArcLevel(canvas, trackLevel, trackPaint);
        drawArcLevel(canvas, level, progressPaint);
    }

    @Override
    public int getOpacity() {
        return DrawableUtils.getOpacityFromColor(progressPaint.getColor());
    }

    @Override
    public boolean onLevelChange(int level) {
        this.level = level;
        // Redraws and returns true only for levels strictly between 0 and 10000; 0 and 10000 are
        // stored but report no change.
        if (level > 0 && level < 10000)
            invalidateSelf();
        return level > 0 && level < 10000;
    }

    @Override
    public void setAlpha(int alpha) {
        progressPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        progressPaint.setColorFilter(cf);
    }
}
