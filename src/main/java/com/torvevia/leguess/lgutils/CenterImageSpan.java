/*
 * An ImageSpan whose draw places the drawable so that it is vertically centred on the text around
 * the baseline.
 */
package com.torvevia.leguess.lgutils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(@NotNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NotNull Canvas canvas, @Nullable CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NotNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The centre is the baseline y plus the midpoint of ascent (negative) and descent, minus
        // half the drawable's bottom. For example, y=100, ascent=-30 and descent=10 give
        // (100+80)/2=90, so a drawable 20px tall starts at 80.
        int transY = (y + ((fm.descent + y) + fm.ascent)) / 2 - getDrawable().getBounds().bottom / 2;
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, (float) transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    public CenterImageSpan(@NotNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
