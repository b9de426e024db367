/*
 * Supplies the layout and child view ids that the adapter library's load-more footer uses for its
 * loading, failed and finished states.
 */
package tv.douyu.base.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import tv.douyu.base.R;

public class CustomLoadMoreView extends LoadMoreView {
    // load end view使用的view resid
    public static int mLoadEndViewId = R.id.load_more_load_end_view;

    @Override
    public int getLayoutId() {
        return R.layout.news_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    /**
     * Reads the mutable static field on each call, so a change to mLoadEndViewId affects every
     * instance.
     */
    @Override
    public int getLoadEndViewId() {
        return mLoadEndViewId;
    }

}
