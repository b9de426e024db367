/*
 * Row for one related news entry. It holds the related-news bean, reports the related-news type
 * and returns the inflated related-news layout. NewsDetailADItem returns the same layout and type,
 * so both rows share one view type.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.RelatedNewsTypeBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的相关资讯布局
public class NewsDetailRelatedNewsItem implements NewsBaseView{

    public RelatedNewsTypeBean mRelatedNewsTypeBean;

    public NewsDetailRelatedNewsItem(RelatedNewsTypeBean relatedNewsTypeBean) {
        mRelatedNewsTypeBean = relatedNewsTypeBean;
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
        // Passing parent with attachToRoot false gives the root the parent's layout params without
        // adding it.
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);




        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
