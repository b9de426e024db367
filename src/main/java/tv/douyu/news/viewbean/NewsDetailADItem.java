/*
 * A row that wraps a RelatedAD bean but reuses the related-news layout and the TYPE_RELATED_NEWS
 * view type, so code that dispatches on type cannot tell it apart from that type.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import tv.douyu.news.bean.RelatedAD;

public class NewsDetailADItem implements NewsBaseView {

    public RelatedAD relatedAD;

    public NewsDetailADItem(RelatedAD relatedAD) {
        this.relatedAD = relatedAD;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_news;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        // The ad bean is not read here; the layout is returned unbound and not attached to the
        // container.
        return LayoutInflater.from(context).inflate(getLayout(), container, false);

    }

    @Override
    public int getType() {
        return ViewType.TYPE_RELATED_NEWS;
    }
}
