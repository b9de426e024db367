/*
 * Part of the stand-in for MagicaSakura: the colour resources a Tint* view was given in its
 * layout (android:textColor, android:background), applied through ThemeUtils's colour switcher.
 */
package com.bilibili.magicasakura.widgets;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bilibili.magicasakura.utils.ThemeUtils;

final class TintColors {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final int mTextColorId;
    private final int mBackgroundId;

    TintColors(View view, AttributeSet attrs) {
        mTextColorId = colorId(view, attrs, "textColor");
        mBackgroundId = colorId(view, attrs, "background");
    }

    private static int colorId(View view, AttributeSet attrs, String name) {
        if (attrs == null) return 0;
        int id = attrs.getAttributeResourceValue(ANDROID, name, 0);
        try {
            return id != 0 && "color".equals(view.getResources().getResourceTypeName(id)) ? id : 0;
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    void apply(View view) {
        if (mBackgroundId != 0) {
            view.setBackgroundColor(ThemeUtils.replaceColorById(view.getContext(), mBackgroundId));
        }
        if (mTextColorId != 0 && view instanceof TextView) {
            ((TextView) view).setTextColor(ThemeUtils.replaceColorById(view.getContext(), mTextColorId));
        }
    }
}
