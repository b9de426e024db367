/*
 * Small drawing helpers that put a bitmap or a line of text onto a canvas at given coordinates.
 */
package com.tortavan.imagestitcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

class ImageUtil {
    public static void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y) {
        // A null paint draws the bitmap with default settings, with its top-left corner at x, y.
        canvas.drawBitmap(bitmap, x, y, null);
    }

    public static void drawText(String content, Canvas canvas, int color, int size, int x, int y, Typeface typeface) {
        Paint paint = new Paint();
        paint.reset();
        paint.setColor(color);// 字体颜色
        paint.setTextSize(size);// 字体大小
        paint.setTypeface(typeface);// 字体样式
        // Canvas.drawText treats y as the text baseline, so the glyphs extend above it.
        canvas.drawText(content, x, y, paint);// 绘制上去字
    }
}
