/*
 * Stand-in for GoodView (com.wx.goodview): a popup over a view that shows a text (such as "+1")
 * or an image floating up and fading out, as a like animation.
 */
package com.wx.goodview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private static final int DURATION = 800;
    private static final int DISTANCE_DP = 60;
    private final TextView mContent;

    public GoodView(Context context) {
        super(context);
        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setTextColor(Color.RED);
        mContent.setText("+1");
        setContentView(mContent);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /** The text, its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        mContent.setCompoundDrawables(null, null, null, null);
        mContent.setText(text);
        mContent.setTextColor(textColor);
        mContent.setTextSize(textSize);
    }

    public void setImage(int resId) {
        mContent.setText("");
        mContent.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setImage(Drawable drawable) {
        mContent.setText("");
        mContent.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /** Floats the content up from the top of this view. */
    public void show(View view) {
        if (isShowing() || view == null || view.getWindowToken() == null) return;
        mContent.measure(0, 0);
        int distance = (int) (DISTANCE_DP * view.getResources().getDisplayMetrics().density);
        setWidth(Math.max(mContent.getMeasuredWidth(), view.getWidth()));
        setHeight(mContent.getMeasuredHeight() + distance);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0] + view.getWidth() / 2 - getWidth() / 2;
        int y = location[1] - getHeight() + mContent.getMeasuredHeight();
        showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        mContent.setTranslationY(distance);
        mContent.setAlpha(1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mContent, "translationY", distance, 0),
                ObjectAnimator.ofFloat(mContent, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.start();
        mContent.postDelayed(this::dismiss, DURATION);
    }
}
