/*
 * ScrollView that can be held at an upper scroll limit, scrollYmax, and that takes vertical drags
 * away from its children. Scrolling is allowed while canScoll is true or the view is still above
 * scrollYmax, and touch handling, overscroll and scrollTo all check this. dispatchTouchEvent marks
 * each move that is mostly vertical and past a small threshold, and onInterceptTouchEvent then
 * claims it. Flings run at half speed, and nested scrolls, nested flings and child focus requests
 * never move the view.
 */
package com.tencent.tv.qie.worldcup;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.tencent.tv.qie.util.Util;

public class WorldCupScrollView extends ScrollView {

    public WorldCupScrollView(Context context) {
        super(context);
        init();
    }

    public WorldCupScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorldCupScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WorldCupScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Position of the ACTION_DOWN that started the gesture; each move is measured from here.
     */
    private float mFirstX;
    private float mFirstY;
    /**
     * Minimum vertical travel, Util.dp2px(2f) truncated to int, before a move counts as a swipe.
     */
    private int offsetY;
    /**
     * Upper bound for scrollY; it starts at 0, so scrollTo keeps the view at the top until a
     * caller sets it.
     */
    public int scrollYmax;

    private void init() {
        offsetY = (int) Util.dp2px(2f);
    }

    /**
     * When false, scrolling still works below scrollYmax but stops once the view reaches it.
     */
    public boolean canScoll = true;
    /**
     * Holds only for the event being dispatched, since dispatchTouchEvent clears it first.
     */
    private boolean isIntercept;
    private boolean isTouchUp = false;

    /**
     * Example with a threshold of 6: a move from (100,100) to (103,108) is vertical (8 > 3) and
     * down by more than 6, so it is intercepted if scrolling is allowed; a move to (110,104) is
     * horizontal and stays with the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        isIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstY = ev.getY();
                mFirstX = ev.getX();
                isTouchUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float curY = ev.getY();
                float curx = ev.getX();
                boolean isVertical = Math.abs(curY - mFirstY) > Math.abs(curx - mFirstX);
                boolean isDownSwipe = curY - mFirstY > offsetY && isVertical;
                boolean isUpSwipe = curY - mFirstY < -offsetY && isVertical;
                if (isUpSwipe) {
                    if (isCanScoll()) {
                        isIntercept = true;
                    }
                } else if (isDownSwipe) {
                    if (isCanScoll()) {
                        isIntercept = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchUp = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every fling runs at half the requested velocity, e.g. 4000 becomes 2000.
     */
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 2);
    }

    /**
     * Skips ScrollView's handling, so a child gaining focus does not scroll the view to reveal it.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        return;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (isCanScoll()) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    /**
     * Claims every nested fling without flinging itself, so a nested child's fling never moves
     * this view.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return true;
    }

    /**
     * Scroll distance a nested child leaves unconsumed is dropped instead of applied here.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        return;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Returning false while scrolling is locked keeps this view from handling the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScoll()) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * A move flagged in dispatchTouchEvent is taken from the children at once; otherwise the usual
     * ScrollView decision applies while scrolling is allowed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isIntercept) {
            return true;
        }
        if (isCanScoll()) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * y is capped first: with scrollYmax 500, a request for 700 becomes 500; the move then happens
     * only while scrolling is allowed.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y > scrollYmax) {
            y = scrollYmax;
        }
        if (isCanScoll()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * With canScoll false and scrollYmax 500, scrollY 300 still allows scrolling and 500 does not.
     */
    private boolean isCanScoll() {
        return (canScoll || getScrollY() < scrollYmax);
    }

    private OnScrollListener mOnScrollChangeListener;

    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollChangeListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener hears only real position changes.
        if (mOnScrollChangeListener != null && (l != oldl || t != oldt)) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * OverScroller that keeps scroll animations and flings from ending past the enclosing view's
     * scrollYmax.
     */
    public class MyOverScroller extends OverScroller {

        public MyOverScroller(Context context) {
            super(context);
        }

        public MyOverScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public MyOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX,
                float bounceCoefficientY) {
            super(context, interpolator, bounceCoefficientX, bounceCoefficientY);
        }

        public MyOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX,
                float bounceCoefficientY, boolean flywheel) {
            super(context, interpolator, bounceCoefficientX, bounceCoefficientY, flywheel);
        }

        /**
         * Shortens the scroll so it ends at scrollYmax: startY 400 and dy 300 would end at 700, so
         * dy becomes 100.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            //在这里拦截startScroll
            if (startY + dy > scrollYmax) {
                dy = scrollYmax - startY;
            }
            super.startScroll(startX, startY, dx, dy, duration);
        }

        /**
         * Caps maxY at scrollYmax and passes 0 for both overscroll distances, so a fling never
         * goes past the limit.
         */
        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                int maxY, int overX, int overY) {
            if (maxY > scrollYmax) {
                maxY = scrollYmax;
            }
            super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
        }
    }
}
