/*
 * Draws a text label centred over the span's image. After the superclass draw, the spanned
 * characters are measured and painted in the middle of the drawable's bounds, using this span's
 * own text size and colour.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import tv.douyu.base.view.MyImageSpan;

/**
 * 背景
 */
public class BackgroundImageSpan extends MyImageSpan {

    /**
     * Pixels subtracted from the centred baseline, which lifts the label up by one pixel.
     */
    private int textOffsetY=1;
    private float textSize;
    private int textColor;

    public BackgroundImageSpan(Context context, int resourceId, float textSize,int textColor) {
        super(context, resourceId);
        this.textSize=textSize;
        this.textColor=textColor;
    }

    public BackgroundImageSpan(Context context, Bitmap b, float textSize,int textColor) {
        super(context, b);
        this.textSize=textSize;
        this.textColor=textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        String textStr = text.subSequence(start, end).toString();
        super.draw(canvas, textStr, start, end, x, top, y, bottom, paint);
        Rect mBounds = new Rect();
        // These setters change the Paint the caller passed in, so the new size, colour and
        // typeface remain on it after drawing.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        paint.getTextBounds(textStr, 0, textStr.length(), mBounds);
        int textHeight = mBounds.height();
        int textWidth = mBounds.width();
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of the ascent–descent band around baseline y, minus half the glyph
        // bottom; e.g. y=100, ascent=-30, descent=8 and bounds.bottom=2 give 89-1=88.
        int textY = ((y + fm.descent + y + fm.ascent) / 2) - (mBounds.bottom / 2);
        // With a 60x40 drawable and 30x20 text, x moves right by 15 and the baseline becomes
        // 88+10-1=97.
        canvas.drawText(textStr, x+(rect.width() / 2)-(textWidth / 2), textY+((rect.height()-textHeight)/2)-textOffsetY, paint);
    }
}
