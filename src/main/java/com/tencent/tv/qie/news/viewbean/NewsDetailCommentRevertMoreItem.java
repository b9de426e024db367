/*
 * Row that shows how many replies a comment has. It keeps the count and the parent comment bean in
 * public fields, and getView writes the count into the more-replies label.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的子评论更多
public class NewsDetailCommentRevertMoreItem implements NewsBaseView{

    public int mReplyCount;
    public CommentChildBean commentChildBean;

    public NewsDetailCommentRevertMoreItem(int replyCount, CommentChildBean commentChildBean) {
        mReplyCount = replyCount;
        this.commentChildBean = commentChildBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_comment_more;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT_REVERT_MORE;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
        LinearLayout llMore = rootView.findViewById(R.id.ll_more);
        TextView tvMore = rootView.findViewById(R.id.tv_more);
        // With mReplyCount 12 the text reads 查看全部12条回复. The count is printed as given, including 0
        // or a negative value.
        tvMore.setText(  "查看全部" + mReplyCount + "条回复");

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
