/*
 * A panel that slides in and out rather than a real dialog. show() makes it visible and plays the
 * show animation; dismiss() plays the hide animation, and a listener hides the view once that
 * animation ends. The isShowing flag ignores repeated show or dismiss calls. Subclasses fill in
 * their content through initView(), which runs whenever the view is attached to a window.
 */
package com.tencent.tv.qie.live.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.tencent.tv.qie.live.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRecorderDialog extends FrameLayout {


    @Nullable
    private Animation mRShowAnimation;

    @Nullable
    private Animation mRHideAnimation;

    /**
     * The flag changes at the start of show() and dismiss(), not when an animation ends, so a
     * dismiss() during the show animation goes ahead at once.
     */
    private boolean isShowing;

    /**
     * All three constructors load the same two animations. Only the hide animation gets a
     * listener, because the view must stay visible until sliding out has finished.
     */
    public BaseRecorderDialog(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        mRShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_dismiss);
        if (mRHideAnimation != null) {
            mRHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        }
    }

    public BaseRecorderDialog(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_dismiss);
        if (mRHideAnimation != null) {
            mRHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        }
    }

    public BaseRecorderDialog(@NotNull Context context) {
        super(context);
        mRShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_dismiss);
        if (mRHideAnimation != null) {
            mRHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        }
    }


    public abstract void initView();

    public void show(@NotNull Object params) {
        if (isShowing) {
            return;
        }
        isShowing = true;
        setVisibility(VISIBLE);
        startAnimation(mRShowAnimation);
    }

    public void dismiss() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        // Visibility stays VISIBLE here. MyHideAnimatorListener sets GONE only when this animation
        // ends.
        startAnimation(mRHideAnimation);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because initView() runs here and not in the constructors, it runs again each time the
        // view is detached and re-attached.
        initView();
    }

    public final class MyHideAnimatorListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(@NotNull Animation animation) {

        }

        @Override
        public void onAnimationEnd(@NotNull Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(@NotNull Animation animation) {

        }
    }

}
