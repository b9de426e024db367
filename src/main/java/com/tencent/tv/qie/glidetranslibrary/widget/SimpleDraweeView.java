/*
 * An image view that sends web addresses to ImageUtils for loading. setImageURI checks the scheme:
 * http and https uris are bound through ImageUtils with the view itself as the target. Every other
 * uri, and null, goes to the normal ImageView path. The class also carries placeholder, circle,
 * per-corner radius and border values, which other code reads through the getters.
 */
package com.tencent.tv.qie.glidetranslibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.tv.qie.glidetranslibrary.ImageUtils;

/**
 * An image view that loads its uri through ImageUtils (Glide) when it is a web address, and tells
 * the loader its placeholder and shape (circle, corner radii, border).
 */
public class SimpleDraweeView extends AppCompatImageView {
    /**
     * Shape and placeholder settings, readable only through the getters below.
     */
    private Drawable mPlaceHolderImage;
    private boolean mRoundAsCircle;
    private int mRoundedCornerRadius;
    private boolean mRoundTopLeft;
    private boolean mRoundTopRight;
    private boolean mRoundBottomRight;
    private boolean mRoundBottomLeft;
    /**
     * Per-corner radii, each paired with the flag for its corner above.
     */
    private float mRoundTopLeftRadius;
    private float mRoundTopRightRadius;
    private float mRoundBottomRightRadius;
    private float mRoundBottomLeftRadius;
    private float mBorderWidth;
    private int mBorderColor;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null uri has no scheme, so it falls through to the parent's handling.
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // The whole uri string is passed as the address, with the fixed arguments shown.
            ImageUtils.getInstance().bind(this, uri.toString(), 0, 0, false, null, true);
        } else {
            super.setImageURI(uri);
        }
    }

    /**
     * Returns null until a placeholder is set.
     */
    public Drawable getPlaceHolderImage() {
        return mPlaceHolderImage;
    }

    public boolean isRoundAsCircle() {
        return mRoundAsCircle;
    }

    public int getRoundedCornerRadius() {
        return mRoundedCornerRadius;
    }

    public boolean isRoundTopLeft() {
        return mRoundTopLeft;
    }

    public boolean isRoundTopRight() {
        return mRoundTopRight;
    }

    public boolean isRoundBottomRight() {
        return mRoundBottomRight;
    }

    public boolean isRoundBottomLeft() {
        return mRoundBottomLeft;
    }

    public float getRoundTopLeftRadius() {
        return mRoundTopLeftRadius;
    }

    public float getRoundTopRightRadius() {
        return mRoundTopRightRadius;
    }

    public float getRoundBottomRightRadius() {
        return mRoundBottomRightRadius;
    }

    public float getRoundBottomLeftRadius() {
        return mRoundBottomLeftRadius;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }
}
