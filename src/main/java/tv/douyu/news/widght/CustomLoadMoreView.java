/*
 * Points the adapter library's load-more footer at the news_load_more layout and at the three
 * child views it toggles for the loading, failed and finished states; each id must exist inside
 * that layout.
 */
package tv.douyu.news.widght;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;

public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.news_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
