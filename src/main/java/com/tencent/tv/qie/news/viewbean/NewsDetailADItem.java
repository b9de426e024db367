/*
 * Row for a related advertisement on the news detail page. It holds the ad bean and reuses the
 * related-news layout and row type, so it shares one view type with NewsDetailRelatedNewsItem.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.RelatedAD;
import tv.douyu.news.viewbean.ViewType;

public class NewsDetailADItem implements NewsBaseView{

    public RelatedAD relatedAD;

    public NewsDetailADItem(RelatedAD relatedAD) {
        this.relatedAD = relatedAD;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_related_news;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_RELATED_NEWS;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        // The parent is passed only for layout params. With attachToRoot false the view stays
        // detached, so the caller adds it.
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);




        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
