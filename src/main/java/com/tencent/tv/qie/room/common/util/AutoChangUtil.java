/*
 * Animates a TextView's rounded background between two shapes. changLeft flattens the left corners
 * and narrows the horizontal padding, and recovery rounds them again and widens the padding back.
 * change toggles between the two and records which state is current. setBackGround must be called
 * first, because it creates the shared radius array and drawable that both animations change, and
 * the text colours are applied when the animations end.
 */
package com.tencent.tv.qie.room.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class AutoChangUtil {
    private Animator mLeftAnimator;
    private Animator mRecoveryAnimator;
    /**
     * Full corner radius set by setBackGround. Both animations run between this value and 0.
     */
    private float mRadii = 0;
    private boolean mHasChangeLeft = false;
    /**
     * Eight radii in GradientDrawable order. Only index 0 (top-left x) and index 7 (bottom-left y)
     * are animated, and the other six stay at mRadii.
     */
    private float[] mRadiis;

    private GradientDrawable mGradientDrawable;

    private TextView mTextView;

    private int mSendColor;

    private int mUnSendColor;

    public AutoChangUtil(@NonNull final TextView textView, final int sendColor, final int unSendColor) {
        this.mTextView = textView;
        this.mSendColor = sendColor;
        mUnSendColor = unSendColor;
    }

    /**
     * Cancels any earlier left animation so that two animations never write the radii at once,
     * then animates from mRadii down to 0 over 300 ms.
     */
    public void changLeft() {
        if (mLeftAnimator != null) {
            mLeftAnimator.cancel();
            mLeftAnimator = null;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(mRadii, 0).setDuration(300);

        final int paddingRight = mTextView.getPaddingRight();
        final int paddingLeft = mTextView.getPaddingLeft();
        animator.addUpdateListener(animation -> {

            if (mTextView == null) {
                return;
            }

            final float animatedValue = (float) animation.getAnimatedValue();
            mRadiis[0] = animatedValue;
            mRadiis[7] = animatedValue;

            // Padding shrinks on each side by half the radius removed so far. With radius 20 and
            // padding 30, it ends at 20.
            final int point = ((int) (mRadii - animatedValue)) / 2;
            mTextView.setPadding(paddingLeft - point, 0, paddingRight - point, 0);
            mGradientDrawable.setCornerRadii(mRadiis);


        });
        mLeftAnimator = animator;

        mLeftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                mTextView.setTextColor(mSendColor);
            }
        });

        mLeftAnimator.start();
    }


    public void change(final boolean needChangeText) {
        if (mHasChangeLeft) {
            recovery(needChangeText);
            mHasChangeLeft = false;
            return;
        }

        changLeft();
        mHasChangeLeft = true;

    }

    public boolean hasChangeLeft() {
        return mHasChangeLeft;
    }

    public void recovery(final boolean needChangeText) {
        if (mRecoveryAnimator != null) {
            mRecoveryAnimator.cancel();
            mRecoveryAnimator = null;
        }

        // Ending a running left animation jumps it to its final radii and padding, so the padding
        // read next is the flattened baseline. Its end listener also applies the send colour.
        if (mLeftAnimator != null && mLeftAnimator.isRunning()) {
            mLeftAnimator.end();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, mRadii).setDuration(300);

        final int paddingRight = mTextView.getPaddingRight();
        final int paddingLeft = mTextView.getPaddingLeft();
        animator.addUpdateListener(animation -> {

            if (mTextView == null) {
                return;
            }

            final float animatedValue = (float) animation.getAnimatedValue();
            mRadiis[0] = animatedValue;
            mRadiis[7] = animatedValue;

            // Adds back half the current radius on each side, so padding 20 returns to 30 when the
            // radius is 20.
            final int point = ((int) animatedValue) / 2;
            mTextView.setPadding(paddingLeft + point, 0, paddingRight + point, 0);
            mGradientDrawable.setCornerRadii(mRadiis);

        });
        mRecoveryAnimator = animator;

        mRecoveryAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // The send colour set by changLeft stays unless needChangeText is true.
                if (needChangeText) {
                    mTextView.setTextColor(mUnSendColor);
                }
            }
        });

        mRecoveryAnimator.start();

    }

    public void setBackGround(int color, final float radius) {
        mRadii = radius;
        mRadiis = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        // Three equal colours give a solid fill. setBackgroundColor changes this drawable later
        // and does nothing if this method has not run.
        mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color, color});
        mGradientDrawable.setCornerRadii(mRadiis);
        mTextView.setBackground(mGradientDrawable);
    }

    public void setBackgroundColor(final int color) {
        if (mGradientDrawable == null) {
            return;
        }

        mGradientDrawable.setColor(color);
    }

    public void setTextColor(final boolean send) {
        mTextView.setTextColor(send ? mSendColor : mUnSendColor);
    }


}
