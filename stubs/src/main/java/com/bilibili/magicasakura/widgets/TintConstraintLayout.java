/*
 * Stand-in for MagicaSakura's TintConstraintLayout: a ConstraintLayout whose colour resources from its layout follow the
 * app's theme (ThemeUtils), now and on ThemeUtils.refreshUI.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TintConstraintLayout extends ConstraintLayout implements Tintable {
    private final TintColors mTintColors;

    public TintConstraintLayout(Context context) {
        this(context, null);
    }

    public TintConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintColors = new TintColors(this, attrs);
        tint();
    }

    @Override
    public void tint() {
        mTintColors.apply(this);
    }
}
