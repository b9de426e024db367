/*
 * Stand-in for the app's local pull-to-refresh module (com.example.pulltorefresh): wraps a
 * horizontally scrolling child; when the child is at its end, pulling it further left reveals a
 * "more" area at the right edge, and released far enough it calls the OnRefreshListener. The child
 * then slides back.
 */
package com.example.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    private static final float FRICTION = 0.5f;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView mMoreView;
    private final int mTouchSlop;
    private float mMoreViewVisibleWidth;
    private OnRefreshListener mListener;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMoreViewVisibleWidth = 60 * context.getResources().getDisplayMetrics().density;
        mMoreView = new TextView(context);
        mMoreView.setText("查看更多");
        mMoreView.setEms(1);
        mMoreView.setGravity(Gravity.CENTER);
        addView(mMoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mMoreView.setVisibility(INVISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** How far the child can be pulled open; 0 turns the "more" area off. */
    public void setMoreViewVisibleWidth(float width) {
        mMoreViewVisibleWidth = width;
    }

    /** Puts the child back in place and hides the "more" area. */
    public void reset() {
        mDragging = false;
        setOffset(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mMoreView) return getChildAt(i);
        }
        return null;
    }

    private void setOffset(float offset) {
        View content = content();
        if (content != null) content.setTranslationX(-offset);
        mMoreView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mMoreView.setTranslationX(mMoreView.getWidth() - offset);
    }

    private float offset() {
        View content = content();
        return content == null ? 0 : -content.getTranslationX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mMoreViewVisibleWidth <= 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownX - ev.getX() > mTouchSlop && !content.canScrollHorizontally(1)) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return ev.getActionMasked() == MotionEvent.ACTION_DOWN && content() != null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                setOffset(Math.max(0, Math.min(mMoreViewVisibleWidth, offset() + dx * FRICTION)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (offset() >= mMoreViewVisibleWidth * 0.8f && mListener != null) {
                    mListener.onRefresh();
                }
                ValueAnimator animator = ValueAnimator.ofFloat(offset(), 0);
                animator.setDuration(200);
                animator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
                animator.start();
                return true;
            default:
                return true;
        }
    }
}
