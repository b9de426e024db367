/*
 * Supplies the load-more footer for the device list: one layout plus the ids of its loading,
 * failed and end views, which the adapter switches between by load state.
 */
package com.tencent.tv.qie.touping;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;

public class TvLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_tv_loading;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.mLoading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.mNotFound;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.mEnd;
    }
}
