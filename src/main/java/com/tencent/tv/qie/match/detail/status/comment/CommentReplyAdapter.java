/*
 * Binds a flat list of items of four kinds: the parent comment, a divider titled as all replies,
 * reply rows, and an empty placeholder. Comment rows and reply rows share one layout, and both
 * cast their item data to CompetitionCommentChildBean to fill the avatar, text, name, time and
 * praise count. Each then picks a gray or red praise icon from isUp. Praise taps go to an optional
 * CommentClickListener with the row's position at tap time, and every tap is also reported to the
 * analytics click tracker.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.DateUtils;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;

public class CommentReplyAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_DEVIDER = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_REPLY_EMPTY = 3;

    private CommentClickListener mCommentClickListener;

    /**
     * Starts with a null list; TYPE_COMMENT and TYPE_REPLY reuse the same layout, which is why
     * each branch hides the views it does not use.
     */
    public CommentReplyAdapter() {
        super(null);
        addItemType(TYPE_COMMENT, R.layout.item_match_comment);
        addItemType(TYPE_DEVIDER, R.layout.item_news_details_new_comments);
        addItemType(TYPE_REPLY, R.layout.item_match_comment);
        addItemType(TYPE_REPLY_EMPTY, R.layout.item_news_details_comment_empty);
    }

    @Override
    public void convert(final BaseViewHolder helper, BaseMultiItem item) {
        switch (item.getItemType()) {
            case TYPE_COMMENT:
                // Items of this type must carry a CompetitionCommentChildBean, or the cast fails.
                final CompetitionCommentChildBean mCommentBean = (CompetitionCommentChildBean) item.data();
                helper.getView(R.id.tv_reply_count).setVisibility(View.GONE);
                helper.getView(R.id.view_line).setVisibility(View.GONE);
                SimpleDraweeView logo = helper.getView(R.id.iv_avatar);
                // The time parameter is milliseconds divided by 86,400,000 (1000 * 3600 * 24),
                // giving whole days since the epoch in UTC, so the avatar URL stays the same
                // through a day and changes at each day boundary.
                logo.setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + mCommentBean.uid + "&time=" + System.currentTimeMillis() / (1000 * 3600 * 24) + "&size=middle");
                helper.setText(R.id.tv_comment, mCommentBean.content);
                helper.setText(R.id.tv_user_name, mCommentBean.nickname);
                ((TextView) helper.getView(R.id.tv_publish_time)).setText(DateUtils.formatTimeForNews(mCommentBean.createTs));

                TextView tvPraise = helper.getView(R.id.tv_praise_num);
                // upNum is set as given here, while the reply branch puts "0" in place of an empty
                // value.
                helper.setText(R.id.tv_praise_num, mCommentBean.upNum);
                // isUp 0 shows the gray icon and any other value the red one; bounds are set from
                // the drawable's minimum size because setCompoundDrawables draws at the drawable's
                // own bounds.
                if (mCommentBean.isUp == 0) {
                    Drawable praiseUnDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_praise_gray);
                    praiseUnDrawable.setBounds(0, 0, praiseUnDrawable.getMinimumWidth(), praiseUnDrawable.getMinimumHeight());
                    tvPraise.setCompoundDrawables(praiseUnDrawable, null, null, null);
                } else {
                    Drawable praiseDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_praise_red);
                    praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
                    tvPraise.setCompoundDrawables(praiseDrawable, null, null, null);
                }
                tvPraise.setOnClickListener(v -> {
                    if (mCommentClickListener != null) {
                        // getLayoutPosition is read at tap time, not at bind time, so the position
                        // reflects any moves since the row was bound.
                        mCommentClickListener.onPraiseClick(helper.getLayoutPosition(), mCommentBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;

            case TYPE_DEVIDER:
                // The divider row reuses a comments header layout, with its title set to "all
                // replies".
                helper.setText(R.id.tv_title, "全部回复");
                break;

            case TYPE_REPLY:
                final CompetitionCommentChildBean mReplyBean = (CompetitionCommentChildBean) item.data();
                SimpleDraweeView logoReply = helper.getView(R.id.iv_avatar);
                // Unlike the comment row, the separator line stays visible here; only the reply
                // count is hidden.
                helper.getView(R.id.tv_reply_count).setVisibility(View.GONE);
                logoReply.setImageURI("https://uc.avatar-host.example/avatar.php?uid=" + mReplyBean.uid + "&time=" + System.currentTimeMillis() / (1000 * 3600 * 24) + "&size=middle");
                helper.setText(R.id.tv_comment, mReplyBean.content);
                helper.setText(R.id.tv_user_name, mReplyBean.nickname);
                ((TextView) helper.getView(R.id.tv_publish_time)).setText(DateUtils.formatTimeForNews(mReplyBean.createTs));
                TextView tvReplyPraise = helper.getView(R.id.tv_praise_num);
                // A null or empty upNum is shown as "0".
                if(TextUtils.isEmpty(mReplyBean.upNum)){
                    helper.setText(R.id.tv_praise_num, "0");
                }else{
                    helper.setText(R.id.tv_praise_num, mReplyBean.upNum);
                }
                if (mReplyBean.isUp == 0) {
                    Drawable praiseUnDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_praise_gray);
                    praiseUnDrawable.setBounds(0, 0, praiseUnDrawable.getMinimumWidth(), praiseUnDrawable.getMinimumHeight());
                    tvReplyPraise.setCompoundDrawables(praiseUnDrawable, null, null, null);
                } else {
                    Drawable praiseDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_praise_red);
                    praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
                    tvReplyPraise.setCompoundDrawables(praiseDrawable, null, null, null);
                }
                tvReplyPraise.setOnClickListener(v -> {
                    if (mCommentClickListener != null) {
                        // Reply praise goes to onReplyPraiseClick so the listener can tell it
                        // apart from praise on the parent comment.
                        mCommentClickListener.onReplyPraiseClick(helper.getLayoutPosition(), mReplyBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                break;

            case TYPE_REPLY_EMPTY:
                // The placeholder text invites the user to give an opinion when there are no
                // replies.
                helper.setText(R.id.click_to_comment,"暂无回复，说说你的看法");
                break;
        }
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        this.mCommentClickListener = listener;
    }

    /**
     * Receives taps on the rows; the adapter calls onPraiseClick and onReplyPraiseClick, each with
     * the tapped row's layout position and its bean.
     */
    public interface CommentClickListener {

        void onStampClick(int pos, CompetitionCommentChildBean item);

        void onPraiseClick(int pos, CompetitionCommentChildBean item);

        /**
         * 点击评论点赞
         */
        void onReplyPraiseClick(int pos, CompetitionCommentChildBean item);
    }
}
