/*
 * Describes the video page's title row for the list adapters: its layout, its view type, and an
 * unattached view inflated from that layout. The row is not clickable.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import tv.douyu.news.bean.VideoTitleBean;
import tv.douyu.news.viewbean.ViewType;

/**
 * Title row of the video page. The list adapters bind it from the field.
 */
public class NewsVideoTitleItem implements NewsBaseView {

    /**
     * Held by reference, not copied, so edits to the bean show on the next bind; the constructor
     * does not reject null.
     */
    public VideoTitleBean mVideoTitleBean;

    public NewsVideoTitleItem(VideoTitleBean mVideoTitleBean) {
        this.mVideoTitleBean = mVideoTitleBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_video_title;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_TITLE;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater factory) {
        // The factory argument is unused; inflation uses the context with attach false, so the
        // adapter adds the view.
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
