/*
 * Describes the related-videos row for the list adapters: its layout, its view type, and an
 * unattached view inflated from that layout. The row is not clickable.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.VideoBean;
import tv.douyu.news.viewbean.ViewType;

import java.util.List;

/**
 * Row of videos related to the one playing. The list adapters bind it from the field.
 */
public class NewsRelatedVideoItem implements NewsBaseView {

    /**
     * The caller's list itself is stored, unlike the copy NewsDetailTagsItem makes, so later edits
     * to that list show in this row.
     */
    public List<VideoBean> mVideoBeanList;

    public NewsRelatedVideoItem(List<VideoBean> mVideoBeanList) {
        this.mVideoBeanList = mVideoBeanList;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_related_video_list;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_TITLE;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater factory) {
        // The factory argument is unused; inflation uses the context with attach false, so the
        // adapter does the adding.
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
