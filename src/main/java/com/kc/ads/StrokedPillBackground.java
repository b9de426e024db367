/*
 * Builds a pill-shaped background like PillBackground, but with a lighter translucent grey fill
 * and a 2dp translucent white border. The 100dp radius fully rounds the ends of views up to 200dp
 * tall.
 */
package com.kc.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class StrokedPillBackground implements DrawableFactory {
    @Override
    public final GradientDrawable createDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, context.getResources().getDisplayMetrics()));
        // An alpha of 0x70 is 112/255, about 44% opacity; the stroke below uses the same alpha.
        drawable.setColor(0x70424242);
        // The stroke width is cut to whole pixels; for example, 2dp at density 2.625 gives 5.25,
        // which becomes 5px.
        drawable.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics()), 0x70FFFFFF);
        return drawable;
    }
}
