/*
 * Draws a fleet badge: MyImageSpan paints the image, and then the covered characters are drawn
 * over it as text in this span's size and colour. It matches the fan badge span except for the
 * horizontal lead-in: the text is centred in a 35dp box that starts 10dp from the span's left
 * edge. Vertically, the text is centred on the midpoint of the font's ascent and descent, shifted
 * down by 2dp.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.tencent.tv.qie.util.Util;

import tv.douyu.base.view.MyImageSpan;

public class FleetSpan extends MyImageSpan {
    public float textSize;
    public String url;
    public int textColor;
    /**
     * Multiplier for the 10dp lead-in and the 35dp text box.
     */
    public float offset = 1f;
    private float textOffsetY = -0.75f;


    public FleetSpan(Context context, int resourceId, float textSize, int textColor) {
        super(context, resourceId);
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public FleetSpan(Context context, Bitmap directBitmap, float textSize, int textColor) {
        super(context, directBitmap);
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public FleetSpan(Drawable d, float textSize, int textColor) {
        super(d);
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String name = text.subSequence(start, end).toString();
        super.draw(canvas, name, start, end, x, top, y, bottom, paint);
        Rect bounds = new Rect();
        // Set before measuring so the bounds reflect the text as it is painted.
        paint.setTextSize(this.textSize);
        paint.setColor(this.textColor);
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        paint.getTextBounds(name, 0, name.length(), bounds);
        int textHeight = bounds.height();
        int textWidth = bounds.width();

        Drawable b = getDrawable();
        if (b != null) {
            Rect rect = b.getBounds();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // For y=100 with ascent -28 and descent 7, the centre is (107 + 72) / 2 = 89.
            int centerY = (y + fm.descent + y + fm.ascent) / 2;
            int baseline = centerY - bounds.bottom / 2 + (int) Util.dp2px(2);
            // At 1dp = 3px and offset 1, a 45px name starts at x + 30 + (105 - 45) / 2 = x + 60.
            canvas.drawText(name, x + Util.dp2px(10f * offset) + (Util.dp2px(35f * offset) - bounds.width()) / 2, baseline, paint);
        }
    }
}
