/*
 * Slides the player's left-side controls in and out with the left_show and left_dismiss
 * animations. Both animations use one listener class: it makes the view visible at the start, sets
 * the final visibility at the end, and reports codes 5002 and 6003 to the UIEventListener with 0
 * when hiding and 1 when showing. cancelAnimation stops a running animation and jumps to the state
 * the view had before it began.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.tencent.tv.qie.R;

public class UIPlayerLeftWidget extends FrameLayout {

    private static final String TAG = "ZC_UIPlayerLockWidget";

    private UIEventListener mListener;

    private Animation mShowAnimation;
    private Animation mHideAnimation;

    private Context mContext;
    private boolean mCancelAnimation = false;
    /**
     * Records the last requested direction; cancelAnimation uses it to know which animation may
     * still be running.
     */
    private boolean mHideView = false;

    public UIPlayerLeftWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerLeftWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerLeftWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_player_left_widget, this);

        mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_show);
        mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_dismiss);

        mHideAnimation.setAnimationListener(new MyAnimatorListener(true));
        mShowAnimation.setAnimationListener(new MyAnimatorListener(false));
    }



    public void showView() {
        mCancelAnimation = false;
        mHideView = false;
        startAnimation(mShowAnimation);
    }

    public void hideView() {
        mCancelAnimation = false;
        mHideView = true;
        startAnimation(mHideAnimation);
    }

    /**
     * Plays the animation on every call without checking the current state, so repeated calls
     * restart it.
     */
    public void showView(boolean showView) {
        if (showView) {
            showView();
        } else {
            hideView();
        }
    }

    public void cancelAnimation() {
        // Set before clearAnimation, which can end the animation and fire onAnimationEnd; the flag
        // keeps that callback from overwriting the visibility set below.
        mCancelAnimation = true;
        // Cancelled mid-hide, the view goes back to shown; cancelled mid-show, it goes back to
        // hidden. If the animation has already ended, only the flag changes, until the next show
        // or hide resets it.
        if (mHideView) {
            if (!mHideAnimation.hasEnded()) {
                clearAnimation();
                mHideView = false;
                setVisibility(VISIBLE);
            }
        } else {
            if (!mShowAnimation.hasEnded()) {
                clearAnimation();
                mHideView = true;
                setVisibility(GONE);
            }
        }
    }


    /**
     * The hide animation's start callback sets the view VISIBLE, so this returns false until the
     * hide animation ends.
     */
    public boolean hasHide() {
        return getVisibility() != VISIBLE;
    }

    public void setListener(UIEventListener l) {
        mListener = l;
    }

    public class MyAnimatorListener implements Animation.AnimationListener {
        private boolean mHide;

        public MyAnimatorListener(boolean hide) {
            this.mHide = hide;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onEvent(5002, null, UIPlayerInfoWidget.TYPE_LEFT, mHideView ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Skipped after cancelAnimation, which has already set the visibility itself.
            if (!mCancelAnimation) {
                if (mHide) setVisibility(GONE);
                else setVisibility(VISIBLE);

                if (mListener != null) {
                    mListener.onEvent(6003, null, UIPlayerInfoWidget.TYPE_LEFT, mHideView ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
