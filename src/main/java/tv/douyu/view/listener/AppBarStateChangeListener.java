package tv.douyu.view.listener;

import android.support.design.widget.AppBarLayout;

/**
 * 监听 AppBarLayout 整体是展开状态？是折叠状态？还是中间状态？
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset in the middle range fires no callback.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            // appbarLayout.getTotalScrollRange() 返回 appbarLayout 可滑动的范围 （也就是滑动到完全折叠时，appbarLayout 的高度）
            // i 是它的偏移，折叠过程中，i 从零逐渐增加到 -appbarLayout.getTotalScrollRange()
                /* 当 i == 0 时，说明整体展开 */
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                /* i 的绝对值已经等于 appbarLayout 可滑动的范围了，说明滑动到完全折叠 */
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
                /* 其余情况，则为中间值 */
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * Notifies the state and the {@link AppBarLayout} which state changed
     * 只需要监听这一个方法，便可以了解到状态的变化
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
