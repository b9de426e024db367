/*
 * Draws a circular progress indicator centered in its bounds. A grey ring is always drawn as a
 * full circle, and a colored arc drawn on top sweeps clockwise from the top in proportion to the
 * drawable level. onLevelChange stores each new level and requests a redraw, and draw then reads
 * that stored level. Alpha, color filter and opacity all act on the colored arc's paint only.
 */
package tv.douyu.news.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

/**
 * Custom drawable to show progress bar
 */

public class ImageLoadingDrawable extends Drawable {

    /**
     * The level drawn as a full circle. Drawable levels run to 10000, so 5000 sweeps 180°.
     */
    private int maxLevel = 10000;
    private Paint primaryPaint;
    private Paint secondaryPaint;

    /**
     * Radius and stroke width are fixed canvas units, and nothing here scales them for screen
     * density.
     */
    private float radius;
    private float strokeWidth;
    private int primaryColor;
    private int secondaryColor;
    private float arcRadius;
    private int level;
    private int centerX;
    private int centerY;

    public ImageLoadingDrawable() {
        initValues();
    }

    private void initValues() {

        radius = 22f;
        strokeWidth = 4f;
        primaryColor = 0xffadadad;
        secondaryColor = 0xff0eb6d2;
        // The stroke is centered on the arc's path, so with a radius of 22 and a stroke of 4 the
        // path sits at 24, with the ring running from 22 to 26.
        arcRadius = radius + (strokeWidth / 2);
        createPaints();
    }

    private void createPaints() {

        primaryPaint = new Paint();
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(primaryColor);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(strokeWidth);

        secondaryPaint = new Paint();
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {

        // The track is drawn at maxLevel so that it always forms a full circle, and the progress
        // arc is drawn second so that it lies on top.
        drawArc(canvas, maxLevel, primaryPaint);
        drawArc(canvas, level, secondaryPaint);
    }

    private void drawArc(Canvas canvas, int level, Paint paint) {

        // A level of 0 or below draws nothing, so the colored arc is hidden when there is no
        // progress.
        if (level > 0) {
            Rect rect = getBounds();
            // These are recomputed on every draw from the current bounds, so the ring follows any
            // later setBounds.
            centerX = rect.centerX();
            centerY = rect.centerY();

            RectF arcRect = new RectF();
            arcRect.left = (centerX - arcRadius);
            arcRect.top = (centerY - arcRadius);
            // This works out to the center plus arcRadius; for example, a center of 50 gives a
            // square from 26 to 74.
            arcRect.right = (centerX - arcRadius) + arcRadius * 2;
            arcRect.bottom = (centerY - arcRadius) + arcRadius * 2;

            // -90 starts at twelve o'clock and sweeps clockwise. For example, level 2500 gives
            // 2500/10000 × 360 = 90°.
            canvas.drawArc(arcRect, -90, ((float) level / (float) maxLevel) * 360, false, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {

        this.level = level;
        // At 0, or at 10000 and above, the level is still stored, but no redraw is requested and
        // false is returned; the stored value is shown on the next draw that something else
        // triggers.
        if (level <= 0 || level >= 10000) {
            return false;
        }

        invalidateSelf();

        return true;
    }

    @Override
    public void setAlpha(int alpha) {

        // Only the progress arc fades with alpha, while the grey track keeps its full alpha.
        secondaryPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

        // The color filter likewise leaves the grey track unchanged.
        secondaryPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {

        // Opacity follows the alpha of the secondary color, and that alpha changes when setAlpha
        // is called.
        return DrawableUtils.getOpacityFromColor(secondaryPaint.getColor());
    }
}
