/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh), written from
 * the app's subclasses and callers: a vertical layout around the refreshable view that a subclass
 * creates. When the mode allows it and the view is at its start (or end), pulling shows a loading
 * header (or footer) built in code; released far enough, it refreshes and calls the
 * OnRefreshListener or OnRefreshListener2 until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this == PULL_FROM_START || this == PULL_FROM_END || this == BOTH;
        }

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Only ROTATE exists here, while the library also offers FLIP.
     */
    public enum AnimationStyle {
        ROTATE
    }

    /**
     * Only VERTICAL exists here, while the library also has HORIZONTAL for views that scroll
     * sideways.
     */
    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    protected T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private float mLastY;
    private final int mTouchSlop;
    private final int mLoadingHeight;
    private final View mHeaderLayout;
    private final View mFooterLayout;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout and createRefreshableView, while the library also
        // reads its own ptr attributes, such as ptrMode, from them.
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = createLoadingLayout(context);
        mFooterLayout = createLoadingLayout(context);
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight);
        headerParams.topMargin = -mLoadingHeight;
        addView(mHeaderLayout, headerParams);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LayoutParams footerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight);
        footerParams.bottomMargin = -mLoadingHeight;
        addView(mFooterLayout, footerParams);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        mMode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // The animation style is ignored, so header and footer look the same for every style,
        // unlike the library, where ROTATE spins an image and FLIP turns an arrow.
        this(context, mode);
    }

    private View createLoadingLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int size = mLoadingHeight / 2;
        layout.addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView text = new TextView(context);
        // The label stays fixed while pulling and while refreshing, unlike the library, whose
        // header switches between pull, release and refreshing labels.
        text.setText("正在刷新…");
        text.setPadding(size / 2, 0, 0, 0);
        layout.addView(text);
        return layout;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public OnRefreshListener2<T> getOnrefreshListener() {
        return mOnRefreshListener2;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the header as refreshing and calls the listener, as a pull would. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing || !mMode.showHeader()) return;
        mCurrentMode = Mode.PULL_FROM_START;
        startRefreshing(doScroll);
    }

    public final void onRefreshComplete() {
        if (!mRefreshing) return;
        mRefreshing = false;
        smoothScrollTo(0);
    }

    private void startRefreshing(boolean doScroll) {
        mRefreshing = true;
        int target = mCurrentMode == Mode.PULL_FROM_END ? mLoadingHeight : -mLoadingHeight;
        if (doScroll) {
            smoothScrollTo(target);
        } else {
            scrollTo(0, target);
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh() || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mInitialY = mLastY = event.getY();
                    mBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isReadyForPull()) break;
                float diff = event.getY() - mLastY;
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff > 0 && mMode.showHeader() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mBeingDragged = true;
                    } else if (diff < 0 && mMode.showFooter() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mBeingDragged = true;
                    }
                    mLastY = event.getY();
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh() || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isReadyForPull()) return false;
                mInitialY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) return false;
                mLastY = event.getY();
                int scroll = Math.round((mInitialY - mLastY) / FRICTION);
                scrollTo(0, mCurrentMode == Mode.PULL_FROM_END ? Math.max(0, scroll) : Math.min(0, scroll));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) return false;
                mBeingDragged = false;
                if (Math.abs(getScrollY()) >= mLoadingHeight) {
                    startRefreshing(true);
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }
}
