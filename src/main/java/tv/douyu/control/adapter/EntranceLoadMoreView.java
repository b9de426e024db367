/*
 * Gives the BaseQuickAdapter load-more footer its layout and the ids of the loading, failed and
 * end views inside it, which the library switches between by load state.
 */
package tv.douyu.control.adapter;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.live.R;

public class EntranceLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.mLoading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.mFail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.mEnd;
    }
}
