/*
 * Lock button at the side of the player. Tapping it flips the static PlayerVideoWidget.mIsLock
 * flag, swaps the lock icon and reports the new state to the UIEventListener. Show, hide and
 * cancel work as in the left widget, with the same left_show and left_dismiss animations and the
 * same 5002 and 6003 events, reporting 0 when hiding and 1 when showing.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tv.qie.R;

public class UIPlayerLockWidget extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "ZC_UIPlayerLockWidget";

    private UIEventListener mListener;

    private Animation mShowAnimation;
    private Animation mHideAnimation;

    private Context mContext;
    private boolean mCancelAnimation = false;
    private boolean mHideView = false;
    private ImageView mImageLock;


    public UIPlayerLockWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerLockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerLockWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_player_lock_widget, this);

        // The lock image is the only child given this click listener.
        mImageLock = findViewById(R.id.player_lock_image);
        mImageLock.setOnClickListener(this);
        mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_show);
        mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_dismiss);

        mHideAnimation.setAnimationListener(new MyAnimatorListener(true));
        mShowAnimation.setAnimationListener(new MyAnimatorListener(false));
    }

    @Override
    public void onClick(View v) {
        /** 锁屏键 */
        if (v == mImageLock) {
            // The toggle reads the static flag, not a field, so every lock widget shares one lock
            // state.
            lock(!PlayerVideoWidget.mIsLock);
        }

        if (mListener != null) {
            // The state is read after the toggle, so the listener gets the clicked view's id with
            // 1 if the player is now locked and 0 if it is now unlocked.
            mListener.onEvent(v.getId(), null, PlayerVideoWidget.mIsLock ? 1 : 0 ,0);
        }
    }

    /**
     * 锁屏
     * @param isLock
     */
    public void lock(boolean isLock) {
        // The flag and the icon are set together so they stay in step; calling this with the
        // current state only redraws the icon.
        if (isLock) {
            PlayerVideoWidget.mIsLock = true;
            mImageLock.setImageResource(R.drawable.ic_player_hor_lock);
        } else {
            mImageLock.setImageResource(R.drawable.ic_player_hor_unlock);
            PlayerVideoWidget.mIsLock = false;
        }

    }

    /**
     * Reflects locks made through any widget or set directly on PlayerVideoWidget.
     */
    public boolean isLock() {
        return PlayerVideoWidget.mIsLock;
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
     * Plays the animation on every call without checking the current state.
     */
    public void showView(boolean showView) {
        if (showView) {
            showView();
        } else {
            hideView();
        }
    }

    public void cancelAnimation() {
        // Set before clearAnimation so an end callback fired by clearing does not overwrite the
        // visibility chosen below.
        mCancelAnimation = true;
        // Cancelled mid-hide, the button is shown again; cancelled mid-show, it is hidden again.
        // An animation that has already ended is left as it is.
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
     * Returns false while a hide animation runs, because its start callback makes the view
     * VISIBLE.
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
            // Skipped after cancelAnimation, so the visibility set there stands.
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
