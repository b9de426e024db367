/*
 * Binds one top-level comment into a row. getView inflates the comment layout, finds the avatar,
 * name, time, like count and text views, and fills them from the comment bean. The isHotNews flag
 * is set at construction and kept for code that reads the item.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的评论条目
public class NewsDetailComentItem implements NewsBaseView{

    public CommentChildBean mCommentChildBean;
    public boolean isHotNews;

    public NewsDetailComentItem(CommentChildBean commentChildBean, boolean isHotNews) {
        mCommentChildBean = commentChildBean;
        this.isHotNews = isHotNews;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_comment;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

        SimpleDraweeView ivAvatar = rootView.findViewById(R.id.iv_avatar);
        TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
        TextView tvPublishTimer = rootView.findViewById(R.id.tv_publish_time);
        TextView tvLikeNum = rootView.findViewById(R.id.tv_like_num);
        ImageView ivLike = rootView.findViewById(R.id.iv_like);
        TextView tvComment = rootView.findViewById(R.id.tv_comment);

        String uid = mCommentChildBean.getUserId();
        // The avatar URL carries the user id plus a day counter: milliseconds divided by
        // 86,400,000, so 1,700,000,000,000 ms gives 19675. The counter changes once per UTC day,
        // so the image URI, and with it Fresco's cache key, changes at most once a day.
        String urlStr = QieNetClient.BASE_AVATAR_URL + "uid=" + uid + "&time="
                + System.currentTimeMillis() / (1000 * 60 * 60 * 24) + "&size=middle";
        // SimpleDraweeView loads the URI asynchronously through Fresco.
        ivAvatar.setImageURI(urlStr);
        tvUserName.setText(mCommentChildBean.getNickname());
        tvLikeNum.setText(mCommentChildBean.getCommentUp());
        tvComment.setText(mCommentChildBean.getCommentDetail());
        tvPublishTimer.setText(DateUtils.formatTimeForNews(mCommentChildBean.getCommentTime()));

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
