/*
 * Describes the related-match row for the list adapters: its layout, its view type, and an
 * unattached view inflated from that layout. The row is not clickable.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;
import tv.douyu.news.viewbean.ViewType;

/**
 * The match a video belongs to. The list adapters bind it from the field.
 */
public class NewsVideoRelatedMatchItem implements NewsBaseView {

    /**
     * Held by reference, so changes to the bean show on the next bind; the constructor does not
     * reject null.
     */
    public RelatedGameInfoBean relatedGameInfo;

    public NewsVideoRelatedMatchItem(RelatedGameInfoBean relatedGameInfo) {
        this.relatedGameInfo = relatedGameInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_video_related_match;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_TITLE;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater factory) {
        // The factory argument is unused; the view is inflated from the context with attach false,
        // leaving the adding to the adapter.
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
