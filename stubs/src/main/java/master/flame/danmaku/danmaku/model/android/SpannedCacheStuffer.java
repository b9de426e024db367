package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

// Stand-in for DanmakuFlameMaster: measures a danmaku and draws its background, text and border.
// Subclasses change the look by overriding these steps.
public class SpannedCacheStuffer {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Sets paintWidth and paintHeight from the text in paint, with the padding on each side. */
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
    }

    /** top is the top of the text line. */
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        canvas.drawText(lineText, left, top - paint.getFontMetrics().ascent, paint);
    }

    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    private void drawBorder(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (danmaku.borderColor != 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, borderPaint);
        }
    }

    /** Draws the whole danmaku with its top-left corner at left, top. */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint, DanmakuContext context) {
        drawBackground(danmaku, canvas, left, top);
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        float textLeft = left + danmaku.padding;
        float textTop = top + danmaku.padding;
        if (context.styleValue > 0 && danmaku.textShadowColor != Color.TRANSPARENT) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(context.styleValue);
            paint.setColor(danmaku.textShadowColor);
            paint.setAlpha((int) (Color.alpha(danmaku.textShadowColor) * context.transparency));
            drawText(danmaku, text, canvas, textLeft, textTop, paint, false);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(danmaku.textColor);
        paint.setAlpha((int) (Color.alpha(danmaku.textColor) * context.transparency));
        drawText(danmaku, text, canvas, textLeft, textTop, paint, false);
        drawBorder(danmaku, canvas, left, top);
    }
}
