package tv.douyu.base;

import android.os.Bundle;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import tv.douyu.base.android.BaseMvpActivity;
import tv.douyu.base.android.BasePresenter;
import tv.douyu.base.android.BaseView;

/**
 * MVP activity that closes by a swipe from its left edge when isSwipeBackEnabled returns true.
 * Its AutoBundle fields are bound from the launching intent; with useButterKnife the layout of
 * getLayoutId is set and its views bound before the subclass's onCreate goes on.
 */
public abstract class BaseSwipBackMvpActivity<V extends BaseView, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P> {

    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSwipeBackEnabled()) {
            swipeBackHelper = new SwipeBackActivityHelper(this);
            swipeBackHelper.onActivityCreate();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content, set by now, is moved into the swipe-back layout.
        if (swipeBackHelper != null) {
            swipeBackHelper.onPostCreate();
        }
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected boolean shouldBindViews() {
        return useButterKnife();
    }

    @Override
    protected boolean isAutoBindEnabled() {
        return true;
    }
}
