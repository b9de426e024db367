/*
 * Stand-in for MagicaSakura's TintImageView: a ImageView whose colour resources from its layout follow the
 * app's theme (ThemeUtils), now and on ThemeUtils.refreshUI.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintImageView extends ImageView implements Tintable {
    private final TintColors mTintColors;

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

    /**
     * Tints the image with a colour resource; callers also pass a resolved colour, which is used as
     * it is when no resource has that id.
     */
    public void setImageTintList(int colorResOrValue) {
        ColorStateList tint;
        try {
            tint = getResources().getColorStateList(colorResOrValue, getContext().getTheme());
        } catch (Resources.NotFoundException e) {
            tint = ColorStateList.valueOf(colorResOrValue);
        }
        setImageTintList(tint);
    }

    @Override
    public void tint() {
        mTintColors.apply(this);
    }
}
