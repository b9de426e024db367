/*
 * Lets a WebView take part in AndroidX nested scrolling, so a scrolling parent can consume
 * vertical drags before and after the page scrolls. The NestedScrollingChild methods all forward
 * to one NestedScrollingChildHelper, which each constructor creates. onTouchEvent drives them:
 * ACTION_DOWN starts a vertical nested scroll, and each ACTION_MOVE first offers the drag to the
 * parent, then reports what the page used and did not use. UP, CANCEL or a second pointer stop the
 * nested scroll. When the parent moves this view, touch coordinates shift, so the offsets it
 * reports are added into a copied event and into nestedOffsetY, and the WebView sees steady
 * positions.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    /**
     * Reused output arrays for the helper; index 1 holds the vertical value.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Total vertical shift of this view in its window during the current gesture, reset on each
     * ACTION_DOWN.
     */
    public int nestedOffsetY;
    public NestedScrollingChildHelper childHelper;
    /**
     * Last touch Y, corrected for parent shifts, used to turn each move into a scroll delta.
     */
    public int lastMotionY;

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        // NestedScrollingChild 设置允许滚动
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }


    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // hack touch event
        MotionEvent trackedEvent = MotionEvent.obtain(ev);

        // The copy carries this move's offsets to the WebView. It comes from a pool, so every
        // return path below recycles it.
        int action = ev.getActionMasked();
        // 按下时清除累计的偏移值
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // Touch Point 在 WebView On Screen 上的位置
        int y = (int) ev.getY();
        // 偏移 Touch Event 到 清楚偏移值的位置（Dispatch 预 Scroll 的偏移不考虑在内）
        ev.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // 计算期望的滑动偏移
                int deltaY = lastMotionY - y;
                // 先 Scroll父组件（如果需要的话）
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // 父组件已经消费了一部分滚动，即 Web 端需要处理的 滚动为 deltaY
                    deltaY -= scrollConsumed[1];
                    // 叠加 trackedEvent 的偏移值
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    // 叠加清楚偏移值
                    nestedOffsetY += scrollOffset[1];
                }


                //Web 端(ViewPort Consume Value
                // 重置 Touch Position to latest Screen Touch Position
                lastMotionY = y - scrollOffset[1];

                // Perform Web Scroll
                final int oldY = getScrollY();
                // Scroll position cannot go below 0. With oldY 10 and deltaY -30, newScrollY is 0,
                // the page uses -10 and the parent is offered the other -20.
                final int newScrollY = Math.max(0, oldY + deltaY);
                final int dyConsumed = newScrollY - oldY;
                final int dyUnconsumed = deltaY - dyConsumed;

                // 记录本次 NestedScroll 应该滚动的部分为 deltaY，
                // Web 端消费部分为 dyConsumed，剩下无法消费的部分为 dyUnconsumed
                // 开始本次 NestedSroll and 获取父组件消费的偏移值
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    // 计算 ViewPort Touch Position to latest Screen Touch Position
                    lastMotionY -= scrollOffset[1];
                    // 叠加 trackedEvent 的偏移值
                    trackedEvent.offsetLocation(0, scrollOffset[1]);

                    // 叠加清楚偏移值
                    nestedOffsetY += scrollOffset[1];
                }
                // The WebView does its own scrolling from the shifted copy; the numbers above are
                // only reported to the parent.
                boolean returnValue = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();// hack touch event
                return returnValue;

            // On down, nestedOffsetY is already 0, so ev is unshifted and lastMotionY starts at
            // the raw position.
            case MotionEvent.ACTION_DOWN:
                // 重置 Touch Position (ViewPort Position NOT Screen
                lastMotionY = y;
                // 开始 NestedScroll
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stop NestedSroll
                stopNestedScroll();
                break;

            // Other actions, such as a pointer going up, are not passed to the WebView, and the
            // event is reported as unhandled.
            default:
                trackedEvent.recycle();
                return false;
        }
        // Down, up, cancel and pointer down reach the WebView as the original event, shifted by
        // nestedOffsetY.
        trackedEvent.recycle();
        return super.onTouchEvent(ev);
    }
}
