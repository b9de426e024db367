/*
 * Turns the vertical offset reported by an AppBarLayout into three discrete states, and calls
 * onStateChanged only when the new state differs from currentState, so repeated offsets within one
 * state produce a single callback.
 */
package tv.douyu.base.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 监听AppBarLayout状态变化
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset in the middle range fires no callback.
     */
    public State currentState = State.IDLE;

    public enum State {
        // 打开
        EXPANDED,
        // 关闭
        COLLAPSED,
        // 中间状态
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, offset 0 means expanded, and -300 with a scroll range of 300 means
        // collapsed; anything between is IDLE.
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * @param state        当前状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
