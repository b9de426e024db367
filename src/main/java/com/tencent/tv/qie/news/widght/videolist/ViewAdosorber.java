/*
 * Adosorber creates one of these per activity and calls attach before any change of target,
 * because attach reads the follower out of floatView. After that, changeAdosorberView moves the
 * video over another view, and detach takes the layer out of the window. alignFollower snaps the
 * float's clip and the follower to screen positions at once. onScrollChanged only shifts the
 * follower's translation by the distance its target moved. mAnimateRunning is shared by the
 * animator, the scroll callback and changeAdosorberView, so nothing else moves the follower while
 * an animated change runs.
 */
package com.tencent.tv.qie.news.widght.videolist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * The floating video layer of one activity. It lies over the whole window, clipped to the visible
 * part of a scrolling view, and keeps its player box (the follower) over the adsorbed view while
 * that view scrolls. Changing the adsorbed view with a listener animates the box there and calls
 * the listener at the end; with needBack the previous views are kept in mOldAdosorberView and
 * mOldVerticalScrollView for the way back.
 */
public class ViewAdosorber implements ViewTreeObserver.OnScrollChangedListener {

    public interface OnAdosorbedListener {
        void onAdosorbed();
    }

    private final FloatView floatView;
    /**
     * The player container inside floatView; it is moved and sized over the adsorbed view, while
     * floatView itself acts as the clip.
     */
    private ViewGroup followerView;
    private View adosorberView;
    private View verticalScrollView;
    private boolean attached;
    /**
     * Set by each changeAdosorberView; when false, alignFollower forgets the saved previous views.
     */
    private boolean needBack;
    public Activity mContext;
    /**
     * True from the start to the end of an animated change; while set, changeAdosorberView ignores
     * calls and onScrollChanged does nothing.
     */
    public boolean mAnimateRunning;
    public View mOldVerticalScrollView;
    public View mOldAdosorberView;

    public ViewAdosorber(Activity context, FloatView view) {
        mContext = context;
        floatView = view;
    }

    private ViewGroup getDecorView() {
        return (ViewGroup) mContext.getWindow().getDecorView();
    }

    ViewAdosorber attach() {
        ViewGroup decor = getDecorView();
        // Walks backwards so removeViewAt does not shift indexes still to be checked; every other
        // FloatView in the decor is dropped, so only this one lies over the window.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof FloatView && decor.getChildAt(i) != floatView) {
                decor.removeViewAt(i);
            }
        }
        followerView = floatView.getVideoRootView();
        // A layer that already has a parent is left where it is; otherwise it is added full size
        // above the decor's other children.
        if (floatView.getParent() == null) {
            decor.addView(floatView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        attached = true;
        return this;
    }

    /**
     * The adsorbed and scroll views stay set; only the scroll listener and the layer itself go
     * away.
     */
    ViewAdosorber detach() {
        if (adosorberView != null) {
            adosorberView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        getDecorView().removeView(floatView);
        attached = false;
        return this;
    }

    void show() {
        floatView.setVisibility(View.VISIBLE);
    }

    public boolean isAttach() {
        return attached;
    }

    public FloatView getFloatView() {
        return floatView;
    }

    public View getVideoPlayerView() {
        return floatView.getVideoPlayView();
    }

    public ViewAdosorber changeAdosorberView(View view, View verticalScrollView, OnAdosorbedListener listener) {
        return changeAdosorberView(view, verticalScrollView, listener, false);
    }

    public ViewAdosorber changeAdosorberView(View view, View verticalScrollView, OnAdosorbedListener listener, boolean needBack) {
        // A null target, or a change asked for while an animation runs, is ignored and the old
        // target stays.
        if (view == null || mAnimateRunning) {
            return this;
        }
        this.needBack = needBack;
        // Only with needBack are the current views saved before they are replaced; otherwise
        // alignFollower clears the saved pair.
        if (needBack) {
            mOldVerticalScrollView = this.verticalScrollView;
            mOldAdosorberView = this.adosorberView;
        }
        // The listener comes off the old view's tree so that scrolling there no longer drags the
        // follower.
        if (adosorberView != null) {
            adosorberView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        this.verticalScrollView = verticalScrollView;
        this.adosorberView = view;
        // With a listener the move is animated and the scroll listener is added only when it ends;
        // without one the follower jumps at once.
        if (listener != null) {
            animateFollower(view, listener);
        } else {
            alignFollower();
            view.getViewTreeObserver().addOnScrollChangedListener(this);
        }
        return this;
    }

    private void animateFollower(final View adosorber, final OnAdosorbedListener listener) {
        Rect rect = new Rect();
        int[] floatLocation = new int[2];
        int[] scrollLocation = new int[2];
        floatView.getLocationOnScreen(floatLocation);
        // verticalScrollView is already the new one here, so the float heads for the new clip;
        // without one it heads for its parent's visible area.
        View clip = verticalScrollView != null ? verticalScrollView : (View) floatView.getParent();
        clip.getLocalVisibleRect(rect);
        clip.getLocationOnScreen(scrollLocation);
        final int floatW = floatView.getWidth(), floatH = floatView.getHeight();
        // The float goes from its current size to the clip's visible size and moves by the screen
        // offset between the two.
        final int deltaFloatW = rect.width() - floatW, deltaFloatH = rect.height() - floatH;
        final int floatDeltaX = scrollLocation[0] - floatLocation[0];
        final int floatDeltaY = scrollLocation[1] - floatLocation[1];
        final float floatX = floatView.getTranslationX(), floatY = floatView.getTranslationY();

        int[] followerLocation = new int[2];
        int[] adosorberLocation = new int[2];
        followerView.getLocationOnScreen(followerLocation);
        adosorber.getLocationOnScreen(adosorberLocation);
        final int followerW = followerView.getWidth(), followerH = followerView.getHeight();
        final int shrinkW = followerW - adosorber.getMeasuredWidth();
        final int shrinkH = followerH - adosorber.getMeasuredHeight();
        // The follower lives inside the float, which itself moves by floatDelta, so that share is
        // taken off. Example: follower at y 600, target at y 300, float moving down 100 gives
        // deltaY 300 - 600 - 100 = -400, and 600 + 100 - 400 ends at 300.
        final int deltaX = adosorberLocation[0] - followerLocation[0] - floatDeltaX;
        final int deltaY = adosorberLocation[1] - followerLocation[1] - floatDeltaY;
        final float followerX = followerView.getTranslationX(), followerY = followerView.getTranslationY();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        // k runs from 0 to 1 with deceleration, and each size and offset is interpolated linearly
        // in k from the values captured above.
        animator.addUpdateListener(animation -> {
            float k = (float) animation.getAnimatedValue();
            floatView.setTranslationX(floatX + floatDeltaX * k);
            floatView.setTranslationY(floatY + floatDeltaY * k);
            floatView.getLayoutParams().width = (int) (floatW + deltaFloatW * k);
            floatView.getLayoutParams().height = (int) (floatH + deltaFloatH * k);
            floatView.requestLayout();
            followerView.setTranslationX(followerX + deltaX * k);
            followerView.setTranslationY(followerY + deltaY * k);
            followerView.getLayoutParams().width = (int) (followerW - shrinkW * k);
            followerView.getLayoutParams().height = (int) (followerH - shrinkH * k);
            followerView.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAnimateRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimateRunning = false;
                listener.onAdosorbed();
                // alignFollower then sets the exact end state, since the interpolated sizes were
                // truncated to ints.
                alignFollower();
                // If the layer was detached during the animation, no scroll listener is added
                // back.
                if (attached) {
                    adosorber.getViewTreeObserver().addOnScrollChangedListener(ViewAdosorber.this);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    private void alignFollower() {
        if (!needBack) {
            mOldAdosorberView = null;
            mOldVerticalScrollView = null;
        }
        int[] location = new int[2];
        // With a scroll view the float is cut to that view's visible part; without one it covers
        // the window from 0,0, and location stays 0,0.
        if (verticalScrollView != null) {
            verticalScrollView.getLocationOnScreen(location);
            Rect clip = new Rect();
            // If no part of the scroll view is visible, the float keeps its last size and place.
            if (verticalScrollView.getLocalVisibleRect(clip)) {
                floatView.getLayoutParams().width = clip.width();
                floatView.getLayoutParams().height = clip.height();
                floatView.setX(location[0]);
                floatView.setY(location[1]);
            }
        } else {
            floatView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            floatView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            floatView.setX(0);
            floatView.setY(0);
            floatView.requestLayout();
        }
        // The follower is placed relative to the float's origin. Example: scroll view at screen y
        // 200 and target at y 500 put the follower at y 300 inside the float, as large as the
        // target.
        int[] pos = new int[2];
        adosorberView.getLocationOnScreen(pos);
        followerView.setX(pos[0] - location[0]);
        followerView.setY(pos[1] - location[1]);
        followerView.getLayoutParams().width = adosorberView.getWidth();
        followerView.getLayoutParams().height = adosorberView.getHeight();
        followerView.requestLayout();
    }

    @Override
    public void onScrollChanged() {
        // During an animation the animator owns the follower's position.
        if (mAnimateRunning) {
            return;
        }
        int[] pos = new int[2];
        adosorberView.getLocationOnScreen(pos);
        int[] source = new int[2];
        followerView.getLocationOnScreen(source);
        // Only translation changes, with no new layout: a target scrolled up 40 px takes 40 off
        // translationY.
        followerView.setTranslationX(followerView.getTranslationX() + pos[0] - source[0]);
        followerView.setTranslationY(followerView.getTranslationY() + pos[1] - source[1]);
    }
}
