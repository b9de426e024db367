/*
 * Wraps one comment bean as a non-clickable list row of the comment type. getView inflates a new
 * row on each call and fills the avatar, nickname, like count, comment text and formatted publish
 * time from the bean.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class NewsDetailComentItem implements NewsBaseView {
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
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater inflater) {
        // The row is built with LayoutInflater.from(context) rather than the passed inflater, and
        // with attachToRoot false, so the parent only supplies layout params and the caller adds
        // the row.
        View view = LayoutInflater.from(context).inflate(getLayout(), parent, false);

        SimpleDraweeView iv_avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        TextView tv_publish_time = (TextView) view.findViewById(R.id.tv_publish_time);
        TextView tv_like_num = (TextView) view.findViewById(R.id.tv_like_num);
        ImageView iv_like = (ImageView) view.findViewById(R.id.iv_like);
        TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        // current day number, so the avatar is refreshed once a day
        long time = System.currentTimeMillis() / ( 24 * 60 * 60 * 1000);
        // Example: 172,800,000 ms gives a time of 2. The value stays the same for a whole UTC day,
        // so the avatar URL, and any cache keyed on it, changes only at day boundaries.
        iv_avatar.setImageURI("https://cdn.example/avatar.php?uid=" + mCommentChildBean.getUserId() + "&time=" + time + "&size=middle");
        tv_nickname.setText(mCommentChildBean.getNickname());
        tv_like_num.setText(mCommentChildBean.getCommentUp());
        tv_comment.setText(mCommentChildBean.getCommentDetail());
        tv_publish_time.setText(DateUtils.formatTimeForNews(mCommentChildBean.getCommentTime()));

        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT;
    }
}
