/*
 * Footer row that leads to the full comment list. It stores the news id and the total comment
 * count for other code to read, and getView only inflates the look-all-comments layout.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的查看更多评论
public class NewsDetailLookMoreCommentsItem implements NewsBaseView{

    public int commentCount;
    public String newsId;

    public NewsDetailLookMoreCommentsItem(String newsId, int commentCount) {
        this.newsId = newsId;
        this.commentCount = commentCount;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_look_all_comments;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_LOOK_MORE_COMMENTS;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        // The parent is passed so the inflated root gets matching layout params. The view is not
        // attached here.
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
