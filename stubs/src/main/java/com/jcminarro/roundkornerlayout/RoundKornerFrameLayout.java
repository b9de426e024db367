/*
 * Stand-in for RoundKornerLayout's RoundKornerFrameLayout (com.jcminarro.roundkornerlayout): a
 * FrameLayout clipped to rounded corners, the radius taken from the layout's corner_radius.
 */
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Only corner_radius is read, so every corner gets one radius; the library also takes per-corner
 * radii such as top_left_corner_radius, which are ignored in this stub.
 */
public class RoundKornerFrameLayout extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private float mCornerRadius;

    public RoundKornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundKornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundKornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCornerRadius = readDimension(attrs, "corner_radius");
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadius);
            }
        });
        setClipToOutline(true);
    }

    private float readDimension(AttributeSet attrs, String name) {
        if (attrs == null) return 0;
        int resId = attrs.getAttributeResourceValue(RES_AUTO, name, 0);
        if (resId != 0) return getResources().getDimension(resId);
        String value = attrs.getAttributeValue(RES_AUTO, name);
        if (value == null) return 0;
        int unit = value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX
                : value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        try {
            float number = Float.parseFloat(value.replaceAll("[^0-9.]", ""));
            return TypedValue.applyDimension(unit, number, getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
