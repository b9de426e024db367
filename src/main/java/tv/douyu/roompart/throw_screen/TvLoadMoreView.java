/*
 * Gives the base adapter's load-more footer its layout and the view ids it switches between for
 * loading, failed and ended states. Each id must exist inside layout_tv_loading.
 */
package tv.douyu.roompart.throw_screen;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;

public class TvLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_tv_loading;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.mLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.mNotFound;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.mEnd;
    }
}
