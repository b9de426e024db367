/*
 * Stand-in for MagicaSakura's TintImageView: a ImageView whose colour resources from its layout follow the
 * app's theme (ThemeUtils), now and on ThemeUtils.refreshUI.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bilibili.magicasakura.utils.ThemeUtils;

public class TintImageView extends ImageView implements Tintable {
    private final TintColors mTintColors;
    private int mImageTintId;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTintColors = new TintColors(this, attrs);
        tint();
    }

    /** Tints the image with the theme's colour for this colour resource, now and on refreshUI. */
    public void setImageTintList(int resId) {
        mImageTintId = resId;
        tint();
    }

    @Override
    public void tint() {
        mTintColors.apply(this);
        if (mImageTintId != 0) {
            setImageTintList(ColorStateList.valueOf(ThemeUtils.replaceColorById(getContext(), mImageTintId)));
        }
    }
}
