/*
 * Wraps one reply to a comment as a row of the news detail list. It reports the shared comment
 * layout and the revert row type, and inflates that layout when asked. The reply bean is kept in a
 * public field so other code can read it.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的回复评论子条目
public class NewsAllRevertItem implements NewsBaseView{

    public CommentReplyBean commentReplyBean;

    public NewsAllRevertItem(CommentReplyBean commentReplyBean) {
        this.commentReplyBean = commentReplyBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_comment;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_REVERT;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        // Inflating with attachToRoot false lets the parent supply layout params, while the caller
        // decides where the view is added.
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
