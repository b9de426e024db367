/*
 * Supplies the shop list's load-more footer layout and the ids of its loading, failed and ended
 * views, which the adapter switches between as paging proceeds.
 */
package com.tencent.tv.qie.shopping.shop_list;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;

public class ShopLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_shop_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
