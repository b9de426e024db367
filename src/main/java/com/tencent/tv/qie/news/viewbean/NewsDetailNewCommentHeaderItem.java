/*
 * Header row above the latest-comments section. It needs no data, and getView returns the inflated
 * latest-comments layout.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的最新评论头布局
public class NewsDetailNewCommentHeaderItem implements NewsBaseView{

    @Override
    public int getLayout() {
        return R.layout.item_news_details_new_comments;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_NEW_COMMENT_HEADER;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        // With attachToRoot false the row stays detached, and the caller adds it to the list.
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        View dividerView = rootView.findViewById(R.id.divider);

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
