/*
 * Describes the article's tag row for the list adapters: its layout, its view type, and an
 * unattached view inflated from that layout. The row is not clickable.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.TagBean;
import tv.douyu.news.viewbean.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the article's "#tag" labels; the list is copied. The list adapters bind it from the field.
 */
public class NewsDetailTagsItem implements NewsBaseView {

    /**
     * Filled by copying in the constructor, so later edits to the caller's list do not reach it,
     * and a null list makes addAll throw a NullPointerException.
     */
    public List<TagBean> mTags = new ArrayList<>();

    public NewsDetailTagsItem(List<TagBean> tags) {
        mTags.addAll(tags);
    }

    @Override
    public int getLayout() {
        return R.layout.item_information_details_tags;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_TAGS;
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
