/*
 * Describes one paragraph row for the list adapters: its layout, its view type, and an unattached
 * view inflated from that layout. The row is not clickable.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.TextTypeBean;
import tv.douyu.news.viewbean.ViewType;

/**
 * Paragraph of the article body. The list adapters bind it from the field.
 */
public class NewsDetailTextItem implements NewsBaseView {

    /**
     * Held by reference, so changes to the bean show on the next bind; the constructor does not
     * reject null.
     */
    public TextTypeBean mTextTypeBean;

    public NewsDetailTextItem(TextTypeBean mTextTypeBean) {
        this.mTextTypeBean = mTextTypeBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_text;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_TEXT;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater factory) {
        // The factory argument is unused; the view is inflated from the context with attach false,
        // so the adapter does the adding.
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
