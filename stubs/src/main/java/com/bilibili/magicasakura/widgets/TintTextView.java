/*
 * Stand-in for MagicaSakura's TintTextView: a TextView whose colour resources from its layout follow the
 * app's theme (ThemeUtils), now and on ThemeUtils.refreshUI.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TintTextView extends TextView implements Tintable {
    private final TintColors mTintColors;

    public TintTextView(Context context) {
        this(context, null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintColors = new TintColors(this, attrs);
        tint();
    }

    @Override
    public void tint() {
        mTintColors.apply(this);
    }
}
