/*
 * A button panel that slides in and out at the player's right with the right_show and
 * right_dismiss animations and reports each animation's start and end to a UIEventListener.
 * showView and hideView set mHideView before starting an animation. The inner listener reads it
 * back through the static accessors and sends messageType 0 while it is set and 1 otherwise.
 * Unlike the rating icon widget, showing has no extra gate beyond the visibility check.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

public class UIPlayerRightButtonWidget extends FrameLayout implements View.OnClickListener {
    private Context    mContext;

    private UIEventListener mListener;

    /**
     * Set on hide and cleared on show; it starts false, so the first showView(true) on an already
     * visible widget returns at once.
     */
    private boolean                  mHideView        = false;
    private boolean mCancelAnimation = false;

    private Animation mShowAnimation;
    private Animation mHideAnimation;

    public UIPlayerRightButtonWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerRightButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerRightButtonWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.view_player_right_button_widget, this);

        mShowAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.right_show);
        mHideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_dismiss);
        // The boolean picks the end state: true leaves the widget GONE, false VISIBLE.
        mHideAnimation.setAnimationListener(new MyAnimatorListener(true));
        mShowAnimation.setAnimationListener(new MyAnimatorListener(false));
    }

    public static boolean getCancelAnimation(UIPlayerRightButtonWidget o) {
        return o.mCancelAnimation;
    }

    public static boolean getHideView(UIPlayerRightButtonWidget o) {
        return o.mHideView;
    }

    public static UIEventListener getListener(UIPlayerRightButtonWidget o) {
        return o.mListener;
    }

    /**
     * Starts the hide animation whatever the current visibility; showView(false) is the guarded
     * path, hiding only while mHideView is clear.
     */
    public void hideView() {
        mCancelAnimation = false;
        mHideView = true;
        this.startAnimation(mHideAnimation);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Forwards the clicked view's id with type 1 and messageType 0; v is dereferenced when a
        // listener is set, so it must not be null then.
        if (mListener != null) {
            mListener.onEvent(v.getId(), null, 1, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(UIEventListener listener) {
        this.mListener = listener;
    }

    /**
     * true returns if the panel is marked shown and already VISIBLE, otherwise makes it visible
     * and plays the show animation. false hides only while mHideView is clear, so a second hide
     * request does nothing. Example: after hideView, mHideView is true, so showView(true) skips
     * the visibility check and shows again.
     */
    public void showView(boolean showView) {
        boolean roomHideView = mHideView;
        if (showView) {
            if (!roomHideView) {
                if (getVisibility() == VISIBLE) {
                    return;
                }
            }
            setVisibility(VISIBLE);
            showView();
        } else if (!roomHideView) {
            hideView();
        }
    }

    public void showView() {
        mCancelAnimation = false;
        mHideView = false;
        this.startAnimation(mShowAnimation);
    }

    public class MyAnimatorListener implements Animation.AnimationListener {
        private boolean mHide;

        public MyAnimatorListener(boolean hide) {
            this.mHide = hide;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // At the end of either animation it applies the final visibility, then sends 6005 with
            // TYPE_LEFT as type and messageType taken from mHideView.
            if (!getCancelAnimation(UIPlayerRightButtonWidget.this)) {
                if (mHide) {
                    UIPlayerRightButtonWidget.this.setVisibility(GONE);
                } else {
                    UIPlayerRightButtonWidget.this.setVisibility(VISIBLE);
                }
                if (getListener(UIPlayerRightButtonWidget.this) != null) {
                    getListener(UIPlayerRightButtonWidget.this).onEvent(
                            6005, null,
                            UIPlayerInfoWidget.TYPE_LEFT,
                            getHideView(UIPlayerRightButtonWidget.this) ?
                                    0 :
                                    1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Visible from the first frame of both animations, so the slide-out is drawn; 5004
            // reports the start.
            UIPlayerRightButtonWidget.this.setVisibility(VISIBLE);
            if (getListener(UIPlayerRightButtonWidget.this) != null) {
                getListener(UIPlayerRightButtonWidget.this).onEvent(
                        5004, null,
                        UIPlayerInfoWidget.TYPE_LEFT,
                        getHideView(UIPlayerRightButtonWidget.this) ?
                                0 :
                                1);
            }
        }
    }
}
