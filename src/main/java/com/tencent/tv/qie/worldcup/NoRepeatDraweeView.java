/*
 * Fresco SimpleDraweeView that ignores a request to show the URI it already shows, so setting the
 * same address again does not restart the load.
 */
package com.tencent.tv.qie.worldcup;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class NoRepeatDraweeView extends SimpleDraweeView {
    /**
     * URI last handed to the parent; null before the first call and after a null URI.
     */
    private Uri mUrl;

    public NoRepeatDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public NoRepeatDraweeView(Context context) {
        super(context);
    }

    public NoRepeatDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRepeatDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoRepeatDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // Passes through when nothing was set yet, when the new URI is null, or when it differs:
        // set A loads, A again is skipped, then null clears it and a later A loads again.
        if (mUrl == null || uri == null || !mUrl.equals(uri)) {
            mUrl = uri;
            super.setImageURI(uri, callerContext);
        }
    }
}
