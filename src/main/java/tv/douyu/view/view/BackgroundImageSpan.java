/*
 * Image span that draws its drawable through MyImageSpan and then paints the covered characters on
 * top of it. The text is centred within the drawable's bounds and uses the span's own size and
 * color.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import tv.douyu.base.view.MyImageSpan;

public class BackgroundImageSpan extends MyImageSpan {
    //字体的大小
    private float textSize = 20f;
    //字体的颜色
    private int textColor = Color.GRAY;
    //垂直矫正
    private int verticalOffset = 1;

    /**
     * textSize is passed to Paint.setTextSize, so it is in pixels.
     */
    public BackgroundImageSpan(Context context, int resourceId, float textSize, int textColor) {
        super(context, resourceId);
        this.textSize = textSize;
        this.textColor = textColor;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String numberStr = text.subSequence(start, end).toString();
        super.draw(canvas, numberStr, start, end, x, top, y, bottom, paint);
        Rect textBound = new Rect();
        // Size, color and typeface are set only after super.draw, so the image is drawn with the
        // paint exactly as it was received.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        paint.getTextBounds(numberStr, 0, numberStr.length(), textBound);
        int textWidth = textBound.width();
        int textHeight = textBound.height();
        Rect bounds = getDrawable().getBounds();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Takes the midpoint between the ascent and descent lines around y, then subtracts half
        // the text's bottom overhang. Example: y 50, ascent -40 and descent 10 give 35 before that
        // shift.
        int baseline = (fontMetrics.descent + y + y + fontMetrics.ascent) / 2 - textBound.bottom / 2;
        // Horizontal centring uses integer halves. A drawable 60 wide with text 20 wide places the
        // text at x + 20.
        canvas.drawText(numberStr, (x + (bounds.width()) / 2 - textWidth / 2), baseline + (bounds.height() - textHeight) / 2 - verticalOffset, paint);
    }
}
