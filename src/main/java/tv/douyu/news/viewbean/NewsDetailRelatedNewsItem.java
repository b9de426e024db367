/*
 * Wraps a related-news bean as a list row. getView only inflates the related-news layout and
 * copies none of the bean's fields into it; the row reports its own view type and is not
 * clickable.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import tv.douyu.news.bean.RelatedNewsTypeBean;

public class NewsDetailRelatedNewsItem implements NewsBaseView {
    public RelatedNewsTypeBean mRelatedNewsTypeBean;

    public NewsDetailRelatedNewsItem(RelatedNewsTypeBean relatedNewsTypeBean) {
        this.mRelatedNewsTypeBean = relatedNewsTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_news;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        // Each call inflates a new view, unattached, which the caller then adds to parent.
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public int getType() {
        return ViewType.TYPE_RELATED_NEWS;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
