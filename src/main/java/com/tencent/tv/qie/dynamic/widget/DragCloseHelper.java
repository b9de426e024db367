/*
 * Turns a vertical downward drag on a full-screen picture into a close gesture. The activity
 * forwards its touch events to handleEvent, which tracks the down point, whether the finger moved
 * past touch slop, and whether a drag is active. While dragging, update moves, scales and fades
 * the views. On release, release either closes or animates the picture back. The listener hears
 * dragStart, then dragging for each update, and then dragClose or dragCancel. It can veto a drag
 * before it starts through intercept.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag a full-screen picture down to close it: the picture follows the finger and shrinks while the
 * background fades; letting go past a quarter of the screen closes, otherwise it springs back. A
 * tap on the picture goes to the click listener. In share-element mode the closing is left to the
 * listener (the return transition), otherwise the activity finishes.
 */
public class DragCloseHelper {

    public interface DragCloseListener {
        boolean intercept();

        void dragStart();

        void dragging(float process);

        void dragCancel();

        void dragClose(boolean success);
    }

    public interface ClickListener {
        void onClick(View view, boolean isLongClick);
    }

    private final Activity mActivity;
    /**
     * Touch slop, in pixels, is used twice: it separates a tap from a move, and it is the minimum
     * downward distance before a drag starts.
     */
    private final int mTouchSlop;
    private View mParentView;
    private View mChildView;
    private boolean mShareElementMode;
    private DragCloseListener mDragCloseListener;
    private ClickListener mClickListener;
    /**
     * Raw screen coordinates are used, so translating the child view does not shift the reference
     * point.
     */
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mMoved;

    public DragCloseHelper(Activity activity) {
        mActivity = activity;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setShareElementMode(boolean shareElementMode) {
        mShareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        mParentView = parentView;
        mChildView = childView;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        mDragCloseListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Feeds a touch of the activity; true when the drag has taken it.
     */
    public boolean handleEvent(MotionEvent event) {
        // Until setDragCloseViews has been called, every event is left to the normal handling.
        if (mChildView == null || mParentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                mMoved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once set, mMoved stays true for the whole gesture, so a finger that wanders and
                // comes back is not taken as a tap.
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                }
                if (!mDragging) {
                    boolean blocked = mDragCloseListener != null && mDragCloseListener.intercept();
                    // A drag starts only when all of these hold: the listener does not intercept,
                    // one finger is down, the finger is at least slop below the start, and it has
                    // moved more down than sideways. For example, dx 30 and dy 20 does not start a
                    // drag.
                    if (blocked || event.getPointerCount() > 1 || dy < mTouchSlop || Math.abs(dx) > dy) {
                        return false;
                    }
                    mDragging = true;
                    if (mDragCloseListener != null) {
                        mDragCloseListener.dragStart();
                    }
                }
                // Vertical movement is clamped at the start line, so the picture never rises above
                // it. Horizontal movement follows the finger freely.
                update(dx, Math.max(0f, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Cancel also ends a drag through release. The distance passed here is not
                    // clamped.
                    release(event.getRawY() - mDownY);
                    return true;
                }
                // Only an up event without movement counts as a tap. A cancel never does, and the
                // click is always reported as a short click.
                if (!mMoved && event.getActionMasked() == MotionEvent.ACTION_UP && mClickListener != null) {
                    mClickListener.onClick(mChildView, false);
                }
                return false;
            default:
                // Other actions, such as a second finger going down, are consumed only while a
                // drag is active.
                return mDragging;
        }
    }

    private void update(float dx, float dy) {
        // For example, a 2000 px tall parent and dy 500 give process 0.25. The scale becomes 0.875
        // and the background alpha becomes 191. The scale never drops below 0.5.
        float process = Math.min(1f, dy / mParentView.getHeight());
        mChildView.setTranslationX(dx);
        mChildView.setTranslationY(dy);
        mChildView.setScaleX(1f - process * 0.5f);
        mChildView.setScaleY(1f - process * 0.5f);
        if (mParentView.getBackground() != null) {
            // mutate keeps the alpha change from reaching other users of the same drawable's
            // shared state.
            mParentView.getBackground().mutate().setAlpha((int) (255 * (1f - process)));
        }
        if (mDragCloseListener != null) {
            mDragCloseListener.dragging(process);
        }
    }

    private void release(float dy) {
        // For example, with a 2000 px parent the picture closes when released more than 500 px
        // down. At exactly 500 it springs back.
        if (dy > mParentView.getHeight() / 4f) {
            if (mDragCloseListener != null) {
                mDragCloseListener.dragClose(true);
            }
            if (!mShareElementMode) {
                mActivity.finish();
                // Passing 0, 0 removes the activity's exit animation.
                mActivity.overridePendingTransition(0, 0);
            }
            return;
        }
        final float startX = mChildView.getTranslationX();
        final float startY = mChildView.getTranslationY();
        // Scales the release offsets from 1 down to 0 through update, so the scale and background
        // alpha return with the position. The animation uses the animator's default duration.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            update(startX * f, startY * f);
        });
        animator.start();
        if (mDragCloseListener != null) {
            // dragCancel fires as soon as the spring-back starts, not when it ends.
            mDragCloseListener.dragCancel();
        }
    }
}
