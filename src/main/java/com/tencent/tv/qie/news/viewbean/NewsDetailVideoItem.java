package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.VideoTypeBean;
import tv.douyu.news.viewbean.ViewType;

/**
 * Video inside the article: cover and description, shown with the picture layout. The list adapters bind it from the field.
 */
public class NewsDetailVideoItem implements NewsBaseView {

    public VideoTypeBean mVideoTypeBean;

    public NewsDetailVideoItem(VideoTypeBean mVideoTypeBean) {
        this.mVideoTypeBean = mVideoTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_img;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_VIDEO;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater factory) {
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
