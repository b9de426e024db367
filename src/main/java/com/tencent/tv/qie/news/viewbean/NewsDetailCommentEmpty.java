/*
 * Marker row for an empty comment list. It carries only the empty-comment type, reports 0 as its
 * layout and returns null from getView, so a caller that inflates through this item gets no view.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的空评论条目
public class NewsDetailCommentEmpty implements NewsBaseView{

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT_EMPTY;
    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        return null;
    }

    @Override
    public boolean isClickable() {
        return false;
    }


}
