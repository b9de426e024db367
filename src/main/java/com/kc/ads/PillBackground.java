/*
 * Builds a dark, translucent rectangle background whose 100dp corner radius rounds the short sides
 * fully for views up to 200dp tall.
 */
package com.kc.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class PillBackground implements DrawableFactory {
    @Override
    public final GradientDrawable createDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, context.getResources().getDisplayMetrics()));
        // An alpha of 0x99 is 153/255, about 60% opacity.
        drawable.setColor(0x99333333);
        return drawable;
    }
}
