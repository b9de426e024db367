/*
 * Fades the bar's content in and out: the bar calls these with a start delay and a duration, and
 * each one starts a view alpha animation that runs over them.
 */
package com.tencent.tv.qie.widget.topsnackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.ContentViewCallback;

/**
 * The content of a top snackbar; it fades itself in and out with the bar.
 */
public class SnackbarContentLayout extends LinearLayout implements ContentViewCallback {

    public SnackbarContentLayout(Context context) {
        super(context);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // Starting from fully transparent makes each show fade all the way in, whatever alpha a
        // cut-short earlier fade left behind.
        setAlpha(0f);
        animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        setAlpha(1f);
        animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
    }
}
