/*
 * Stand-in for MagicaSakura's TintLinearLayout: a LinearLayout whose colour resources from its layout follow the
 * app's theme (ThemeUtils), now and on ThemeUtils.refreshUI.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout implements Tintable {
    private final TintColors mTintColors;

    public TintLinearLayout(Context context) {
        this(context, null);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintColors = new TintColors(this, attrs);
        tint();
    }

    @Override
    public void tint() {
        mTintColors.apply(this);
    }
}
