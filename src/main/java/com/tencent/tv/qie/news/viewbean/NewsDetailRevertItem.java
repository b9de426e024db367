/*
 * Renders one reply as a single line of text: the replier's nickname, a full-width colon, then the
 * reply text. The nickname part and the reply part get different colours.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的回复评论子条目
public class NewsDetailRevertItem implements NewsBaseView{

    public CommentReplyBean mCommentReplyBean;

    public NewsDetailRevertItem(CommentReplyBean commentReplyBean) {
        mCommentReplyBean = commentReplyBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_revert;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_REVERT;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
        TextView tvRevert = rootView.findViewById(R.id.tv_revert);

        tvRevert.setText(mCommentReplyBean.getNickname() + "：" + mCommentReplyBean.getCommentDetail());
        // The joined text is read back from the TextView so the span offsets match exactly what is
        // displayed.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvRevert.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.RED);
        // The first span covers the nickname plus the one-character colon. For nickname Tom and
        // reply hi the text is Tom：hi (6 chars), so blue covers 0 to 4 and red covers 4 to 6.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span.
        spannableStringBuilder.setSpan(colorSpan, 0, mCommentReplyBean.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan2, mCommentReplyBean.getNickname().length() + 1, tvRevert.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRevert.setText(spannableStringBuilder);

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
