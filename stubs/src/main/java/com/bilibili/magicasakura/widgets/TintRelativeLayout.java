/*
 * Stand-in for MagicaSakura's TintRelativeLayout: a RelativeLayout whose colour resources from its layout follow the
 * app's theme (ThemeUtils), now and on ThemeUtils.refreshUI.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TintRelativeLayout extends RelativeLayout implements Tintable {
    private final TintColors mTintColors;

    public TintRelativeLayout(Context context) {
        this(context, null);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintColors = new TintColors(this, attrs);
        tint();
    }

    @Override
    public void tint() {
        mTintColors.apply(this);
    }
}
