/*
 * Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl), written from the app's callers: a
 * pull-to-refresh layout around one content view. Pulling the content down (when it cannot scroll
 * up) brings the header view in; released past the refresh offset it refreshes: the header is
 * told, the OnRefreshListener is called and the header is kept in view until refreshComplete().
 * autoRefresh() does the same without a pull. Status changes go to OnStatusChangedListeners.
 * Loading more at the bottom is not offered (the callers set no footer).
 */
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator;

import java.util.ArrayList;
import java.util.List;

public class SmoothRefreshLayout extends FrameLayout {
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    /**
     * There is no loading-more status here, unlike the library's SR_STATUS_LOADING_MORE, so no
     * status ever takes the value 4.
     */
    public static final byte SR_STATUS_COMPLETE = 5;

    /**
     * The over-scroll, disable-load-more, auto-refresh, pin and pull-to-refresh bits are only
     * stored and read back, and no code here acts on them, while the library changes its scrolling
     * and refreshing by them.
     */
    private static final int FLAG_ENABLE_OVER_SCROLL = 0x01;
    private static final int FLAG_ENABLE_KEEP_REFRESH_VIEW = 0x02;
    private static final int FLAG_DISABLE_REFRESH = 0x04;
    private static final int FLAG_DISABLE_LOAD_MORE = 0x08;
    private static final int FLAG_ENABLE_INTERCEPT_EVENT_WHILE_LOADING = 0x10;
    private static final int FLAG_ENABLE_AUTO_REFRESH = 0x20;
    private static final int FLAG_ENABLE_PULL_TO_REFRESH = 0x40;
    private static final int FLAG_ENABLE_PIN_REFRESH_VIEW_WHILE_LOADING = 0x80;
    private static final float RESISTANCE = 0.55f;
    private static final int DURATION = 300;

    /** The flags; subclasses of the app set the pin bit (0x80) through reflection by this name. */
    private int c0 = FLAG_ENABLE_OVER_SCROLL | FLAG_ENABLE_KEEP_REFRESH_VIEW;
    /** The content view: the first child that is not the header. */
    protected View K;
    protected IRefreshView mHeaderView;
    protected final Indicator mIndicator = new Indicator();
    protected byte mStatus = SR_STATUS_INIT;
    protected OnRefreshListener mRefreshListener;
    private final List<OnStatusChangedListener> mStatusChangedListeners = new ArrayList<>();
    private float mRatioOfHeaderToRefresh = 1.1f;
    private float mRatioToKeepHeader = 1f;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mPendingAutoRefresh;
    private ValueAnimator mAnimator;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- header and listeners ----

    public IRefreshView getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(IRefreshView header) {
        if (mHeaderView != null) removeView(mHeaderView.getView());
        mHeaderView = header;
        if (header == null) return;
        int height = header.getCustomHeight();
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void addOnStatusChangedListener(OnStatusChangedListener listener) {
        mStatusChangedListeners.add(listener);
    }

    protected void setStatus(byte status) {
        byte old = mStatus;
        mStatus = status;
        for (OnStatusChangedListener listener : new ArrayList<>(mStatusChangedListeners)) {
            listener.onStatusChanged(old, status);
        }
    }

    // ---- flags ----

    private boolean flag(int flag) {
        return (c0 & flag) != 0;
    }

    private void flag(int flag, boolean on) {
        c0 = on ? c0 | flag : c0 & ~flag;
    }

    public boolean isEnableOverScroll() {
        return flag(FLAG_ENABLE_OVER_SCROLL);
    }

    public void setEnableOverScroll(boolean enable) {
        flag(FLAG_ENABLE_OVER_SCROLL, enable);
    }

    public boolean isEnableKeepRefreshView() {
        return flag(FLAG_ENABLE_KEEP_REFRESH_VIEW);
    }

    /** Whether the header stays in view while refreshing, or goes back at once. */
    public void setEnableKeepRefreshView(boolean enable) {
        flag(FLAG_ENABLE_KEEP_REFRESH_VIEW, enable);
    }

    public boolean isDisableLoadMore() {
        return flag(FLAG_DISABLE_LOAD_MORE);
    }

    public void setDisableLoadMore(boolean disable) {
        flag(FLAG_DISABLE_LOAD_MORE, disable);
    }

    public boolean isDisabledRefresh() {
        return flag(FLAG_DISABLE_REFRESH);
    }

    public void setDisableRefresh(boolean disable) {
        flag(FLAG_DISABLE_REFRESH, disable);
    }

    public boolean isEnablePinRefreshViewWhileLoading() {
        return flag(FLAG_ENABLE_PIN_REFRESH_VIEW_WHILE_LOADING);
    }

    public boolean isEnabledPinRefreshViewWhileLoading() {
        return flag(FLAG_ENABLE_PIN_REFRESH_VIEW_WHILE_LOADING);
    }

    public void setEnablePinRefreshViewWhileLoading(boolean enable) {
        flag(FLAG_ENABLE_PIN_REFRESH_VIEW_WHILE_LOADING, enable);
    }

    /** While refreshing, all touches are swallowed by the layout. */
    public void setEnableInterceptEventWhileLoading(boolean enable) {
        flag(FLAG_ENABLE_INTERCEPT_EVENT_WHILE_LOADING, enable);
    }

    public void setEnableAutoRefresh(boolean enable) {
        flag(FLAG_ENABLE_AUTO_REFRESH, enable);
    }

    /**
     * Always false here, because no method sets this bit, so a pull never refreshes before the
     * finger is lifted.
     */
    public boolean isEnabledPullToRefresh() {
        return flag(FLAG_ENABLE_PULL_TO_REFRESH);
    }

    public void setRatioOfHeaderToRefresh(float ratio) {
        mRatioOfHeaderToRefresh = ratio;
    }

    public void setRatioToKeepHeader(float ratio) {
        mRatioToKeepHeader = ratio;
    }

    // ---- state ----

    public boolean isRefreshing() {
        return mStatus == SR_STATUS_REFRESHING;
    }

    /** The header is out of its start position. */
    public boolean isMovingHeader() {
        return mIndicator.mCurrentPos > 0;
    }

    protected int getHeaderHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getView().getMeasuredHeight();
    }

    protected boolean canPullHeader() {
        return !isDisabledRefresh();
    }

    // ---- refresh ----

    public void autoRefresh() {
        autoRefresh(true, true);
    }

    /** False when the layout refuses (not at rest, no header, refresh disabled); one waiting for layout counts. */
    public boolean autoRefresh(boolean atOnce, boolean smoothScroll) {
        // atOnce is ignored here, and the refresh always starts as soon as the header has a
        // height.
        if (mStatus != SR_STATUS_INIT || mHeaderView == null || isDisabledRefresh()) return false;
        if (getHeaderHeight() <= 0) {
            mPendingAutoRefresh = true;
            return true;
        }
        setStatus(SR_STATUS_PREPARE);
        mHeaderView.onRefreshPrepare(this);
        startRefresh(smoothScroll);
        return true;
    }

    protected void startRefresh(boolean smooth) {
        setStatus(SR_STATUS_REFRESHING);
        mIndicator.mOffsetToRefresh = (int) (getHeaderHeight() * mRatioOfHeaderToRefresh);
        int keep = isEnableKeepRefreshView() ? (int) (getHeaderHeight() * mRatioToKeepHeader) : 0;
        animateTo(keep, smooth ? DURATION : 0, null);
        mHeaderView.onRefreshBegin(this, mIndicator);
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshBegin(true);
            mRefreshListener.onRefreshing();
        }
    }

    public void refreshComplete() {
        refreshComplete(0);
    }

    /** Ends the refresh after the header has stayed this many ms, then slides it away. */
    public void refreshComplete(long stayDuration) {
        if (stayDuration > 0) {
            postDelayed(() -> refreshComplete(0), stayDuration);
            return;
        }
        if (mStatus != SR_STATUS_REFRESHING) return;
        setStatus(SR_STATUS_COMPLETE);
        if (mHeaderView != null) mHeaderView.onRefreshComplete(this, true);
        if (mRefreshListener != null) mRefreshListener.onRefreshComplete(true);
        animateTo(0, getCloseDuration(), this::reset);
    }

    protected int getCloseDuration() {
        return DURATION;
    }

    protected void reset() {
        mIndicator.mTouched = false;
        if (mHeaderView != null) mHeaderView.onReset(this);
        setStatus(SR_STATUS_INIT);
    }

    /** The finger left the screen: refresh when pulled past the refresh offset, else slide back. */
    protected void onRelease() {
        if (mStatus == SR_STATUS_PREPARE && !isDisabledRefresh()
                && mIndicator.mCurrentPos >= mIndicator.mOffsetToRefresh) {
            startRefresh(true);
        } else if (mStatus == SR_STATUS_PREPARE) {
            animateTo(0, DURATION, this::reset);
        }
    }

    protected void animateTo(int to, int duration, final Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        if (duration <= 0 || to == mIndicator.mCurrentPos) {
            moveTo(to);
            if (end != null) end.run();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mIndicator.mCurrentPos, to);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && end != null) end.run();
            }
        });
        mAnimator.start();
    }

    protected void moveTo(int pos) {
        pos = Math.max(0, pos);
        mIndicator.mLastPos = mIndicator.mCurrentPos;
        int delta = pos - mIndicator.mCurrentPos;
        mIndicator.mCurrentPos = pos;
        if (delta != 0) {
            if (mHeaderView != null) mHeaderView.getView().offsetTopAndBottom(delta);
            if (K != null) K.offsetTopAndBottom(delta);
            invalidate();
        }
        if (mHeaderView == null) return;
        if (canPullHeader()) {
            mHeaderView.onRefreshPositionChanged(this, mStatus, mIndicator);
        } else {
            mHeaderView.onPureScrollPositionChanged(this, mStatus, mIndicator);
        }
    }

    // ---- layout ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        K = null;
        View header = mHeaderView == null ? null : mHeaderView.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() != GONE) {
                K = child;
                break;
            }
        }
        int l = getPaddingLeft();
        int t = getPaddingTop() + mIndicator.mCurrentPos;
        if (K != null) {
            K.layout(l, t, l + K.getMeasuredWidth(), t + K.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(l, t - header.getMeasuredHeight(), l + header.getMeasuredWidth(), t);
            mIndicator.mOffsetToRefresh = (int) (header.getMeasuredHeight() * mRatioOfHeaderToRefresh);
        }
        if (mPendingAutoRefresh && getHeaderHeight() > 0) {
            mPendingAutoRefresh = false;
            post(this::autoRefresh);
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isRefreshing() && flag(FLAG_ENABLE_INTERCEPT_EVENT_WHILE_LOADING)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a downward pull is caught, and only while the content cannot scroll further up;
        // this stub has no nested scrolling and no footer pull, which the library has.
        if (!isEnabled() || K == null || mHeaderView == null || !canPullHeader()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mIndicator.mTouched = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mStatus != SR_STATUS_INIT && mStatus != SR_STATUS_PREPARE) return false;
                if (ev.getY() - mDownY > mTouchSlop && !K.canScrollVertically(-1)) {
                    mLastY = ev.getY();
                    return true;
                }
                return false;
            default:
                mIndicator.mTouched = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (K == null || mHeaderView == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                mIndicator.mTouched = true;
                if (mStatus == SR_STATUS_INIT) {
                    setStatus(SR_STATUS_PREPARE);
                    mHeaderView.onRefreshPrepare(this);
                }
                if (mStatus == SR_STATUS_PREPARE) {
                    moveTo(mIndicator.mCurrentPos + (int) (dy * RESISTANCE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHeaderView.onFingerUp(this, mIndicator);
                mIndicator.mTouched = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    // ---- types ----

    /** Where the pull is: read by header views. */
    protected static class Indicator implements ITwoLevelIndicator {
        int mCurrentPos;
        int mLastPos;
        int mOffsetToRefresh;
        /**
         * Never set here, so both two-level offsets stay 0 and crossTwoLevelHintLine is true at
         * every position.
         */
        int mOffsetToHintTwoLevel;
        int mOffsetToTwoLevel;
        boolean mTouched;

        @Override
        public int getCurrentPos() {
            return mCurrentPos;
        }

        @Override
        public int getOffsetToRefresh() {
            return mOffsetToRefresh;
        }

        @Override
        public boolean hasTouched() {
            return mTouched;
        }

        @Override
        public boolean hasJustLeftStartPosition() {
            return mLastPos == 0 && mCurrentPos > 0;
        }

        @Override
        public int getOffsetToTwoLevelRefresh() {
            return mOffsetToTwoLevel;
        }

        @Override
        public boolean crossTwoLevelHintLine() {
            return mCurrentPos >= mOffsetToHintTwoLevel;
        }
    }

    /**
     * Told when a refresh starts and ends. Callers written against either version of the library
     * override onRefreshing/onLoadingMore or onRefreshBegin/onRefreshComplete; all are called.
     */
    public interface OnRefreshListener {
        default void onRefreshing() {
        }

        default void onLoadingMore() {
        }

        default void onRefreshBegin(boolean isRefresh) {
        }

        default void onRefreshComplete(boolean isSuccessful) {
        }
    }

    public interface OnStatusChangedListener {
        void onStatusChanged(byte old, byte now);
    }
}
