/*
 * Row for the H5 news body. It keeps the H5 detail bean, inflates the H5 layout and reports the
 * video detail type constant, so it shares a view type with any other item that returns that
 * constant.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.NewsH5DetailsBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的h5资讯详情
public class NewsDetailH5Item implements NewsBaseView{

    public NewsH5DetailsBean mH5DetailsBean;

    public NewsDetailH5Item(NewsH5DetailsBean h5DetailsBean) {
        mH5DetailsBean = h5DetailsBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_h5;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_VIDEO;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        // With attachToRoot false the parent supplies layout params and the caller attaches the
        // view.
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
