/*
 * A row that wraps an H5 details bean and inflates the H5 layout, but reports
 * TYPE_NEWS_DETAIL_VIDEO as its view type.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import tv.douyu.news.bean.NewsH5DetailsBean;

public class NewsDetailH5Item implements NewsBaseView {

    public NewsH5DetailsBean mH5DetailsBean;

    public NewsDetailH5Item(NewsH5DetailsBean h5DetailsBean) {
        this.mH5DetailsBean = h5DetailsBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_h5;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        // Nothing from mH5DetailsBean is bound; the caller gets the bare layout, not attached to
        // the container.
        View view = LayoutInflater.from(context).inflate(getLayout(), container, false);

        return view;
    }

    @Override
    public int getType() {
        // Code that dispatches on getType() treats this row like a detail-video row.
        return ViewType.TYPE_NEWS_DETAIL_VIDEO;
    }
}
