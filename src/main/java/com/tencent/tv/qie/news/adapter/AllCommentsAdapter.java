/*
 * Binds the rows of a news comment list, where each MultipleItem carries a view model whose
 * concrete class matches the row's view type. The constructor maps each numeric type to a layout.
 * convert then casts the model and fills the views for comments, dividers, "all replies" rows,
 * section headers, inline replies and the empty state. Row clicks don't change the list here: they
 * post events on EventBus or QieBaseEventBus, or call the OnNewsClickListener, and the receivers
 * act on them. Like state is read from the bound bean at click time, and positions from the
 * holder.
 */
package com.tencent.tv.qie.news.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.HeaderTypeBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.event.ComentLikeEvent;
import com.tencent.tv.qie.news.event.LookAllRevertEvent;
import com.tencent.tv.qie.news.event.RemoveCommentEvent;
import com.tencent.tv.qie.news.event.RevertCommentEvent;
import com.tencent.tv.qie.news.viewbean.NewsBaseView;
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentRevertMoreItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedHeaderItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertItem;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public class AllCommentsAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Used for strings, colors, drawables and analytics calls in every bind and click handler.
     */
    private Context mContext;
    private ToastUtils mToastUtils;

    private OnNewsClickListener mOnNewsClickListener;

    /**
     * These type numbers must match the item types the MultipleItems report, and each must pair
     * with the view model class that convert casts to for that case.
     */
    public AllCommentsAdapter(Context context, List<MultipleItem> datas) {
        super(datas);
        mContext = context;
        mToastUtils = ToastUtils.getInstance();
        addItemType(0, R.layout.item_news_details_comment);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(2, R.layout.item_news_details_comment_more);
        addItemType(5, R.layout.item_news_details_new_comments);
        addItemType(6, R.layout.item_news_details_related_header);
        addItemType(8, R.layout.item_news_details_coment_revert_divider);
        addItemType(9, R.layout.item_news_details_revert);
        addItemType(15, R.layout.item_news_details_comment_empty);
    }

    @Override
    public void convert(BaseViewHolder helper, MultipleItem multipleItem) {
        // Each case casts this to its own view model class, so a model of the wrong class for its
        // type throws ClassCastException.
        NewsBaseView viewModel = multipleItem.getViewModel();
        switch (helper.getItemViewType()) {
            case 0:
                NewsDetailComentItem newsDetailComentItem = (NewsDetailComentItem) viewModel;
                updateCommentView(helper, newsDetailComentItem);
                break;
            case 1:
                NewsDetailCommentDividerItem newsDetailCommentDividerItem = (NewsDetailCommentDividerItem) viewModel;
                // Divider rows are recycled, so both branches set visibility explicitly; otherwise
                // a reused view would keep the previous row's state.
                boolean commentLastItem = newsDetailCommentDividerItem.mShowDivider;
                View commentDividerView = helper.getView(R.id.divider);
                if (commentLastItem) {
                    commentDividerView.setVisibility(View.VISIBLE);
                } else {
                    commentDividerView.setVisibility(View.GONE);
                }
                break;
            case 2:
                final CommentChildBean commentChildBean = ((NewsDetailCommentRevertMoreItem) viewModel).commentChildBean;
                int commentReplyCount = commentChildBean.getCommentReplyCount();
                LinearLayout mLlMore = helper.getView(R.id.ll_more);
                TextView tvMore = helper.getView(R.id.tv_more);
                // The click logs an analytics event, then posts a LookAllRevertEvent carrying the
                // comment bean and the argument 1.
                mLlMore.setOnClickListener(v -> {
                    //查看所有回复
                    MobclickAgent.onEvent(mContext, "feeds_artical_totalreply_click");
                    EventBus.getDefault().post(new LookAllRevertEvent(commentChildBean, 1));

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
                // checkAllReplies is a format string filled with the reply count, so a comment
                // with 12 replies puts 12 into its placeholder.
                tvMore.setText(String.format(mContext.getString(R.string.checkAllReplies), commentReplyCount));
                break;
            case 6:
                TextView dot = helper.getView(R.id.tv_dot);
                TextView title = helper.getView(R.id.tv_header_name);
                NewsDetailRelatedHeaderItem relatedHeaderItem = (NewsDetailRelatedHeaderItem) viewModel;
                HeaderTypeBean type = relatedHeaderItem.mHeaderTypeBean;
                // The header type string picks the title and dot color. An unknown type sets
                // neither, so a recycled view keeps its earlier header text and color.
                if ("related_news".equals(type.getType())) {
                    title.setText("相关资讯");
                    dot.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
                } else if ("hot_comment".equals(type.getType())) {
                    title.setText("精彩评论");
                    dot.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_03));
                } else if ("new_comment".equals(type.getType())) {
                    title.setText("最新评论");
                    dot.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_03));
                }
                break;
            case 8:
                boolean revertLastItem = ((NewsDetailRevertDividerItem) viewModel).mShowDivider;
                View revertDividerView = helper.getView(R.id.divider);
                if (revertLastItem) {
                    revertDividerView.setVisibility(View.VISIBLE);
                } else {
                    revertDividerView.setVisibility(View.GONE);
                }
                break;
            case 9:
                CommentReplyBean commentReplyBean = ((NewsDetailRevertItem) viewModel).mCommentReplyBean;
                TextView tvRevert = helper.getView(R.id.tv_revert);
                // Nickname and reply are joined by a full-width colon. The spans below color the
                // nickname plus that colon black and the rest gray.
                tvRevert.setText(commentReplyBean.getNickname() + "：" + commentReplyBean.getCommentDetail());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvRevert.getText()
                        .toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black));
                // The end index is the nickname length + 1 so it includes the colon. For nickname
                // Tom the black span covers 0 to 4, i.e. "Tom：", and the gray span runs from 4 to
                // the end.
                spannableStringBuilder.setSpan(colorSpan, 0, commentReplyBean.getNickname().length() + 1, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                        R.color.color_text_gray_11));
                spannableStringBuilder.setSpan(colorSpan2, commentReplyBean.getNickname().length() + 1, tvRevert
                        .getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRevert.setText(spannableStringBuilder);
                break;
            case 15:
                TextView clickToComment = helper.getView(R.id.click_to_comment);
                clickToComment.setOnClickListener(v -> {
                    // mOnNewsClickListener must be set through setOnNewsClickListener before this
                    // row is tapped, since it is called with no null check.
                    mOnNewsClickListener.onCommentEmptyClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            // Type 5 is registered with a layout but has no case, so its rows show the layout as
            // inflated with nothing bound.
            default:
                break;
        }
    }

    private void updateCommentView(BaseViewHolder helper, NewsDetailComentItem viewModel) {
        CommentChildBean commentChildBean = viewModel.mCommentChildBean;
        // Alpha is reset on every bind, so a recycled holder always starts fully opaque.
        helper.itemView.setAlpha(1);
        SimpleDraweeView avatar = helper.getView(R.id.iv_avatar);
        // The time parameter is milliseconds divided down to whole days since the epoch; for
        // example, 1,700,000,000,000 ms gives 19675. The avatar URL therefore changes once a day,
        // and with it any cache entry keyed on the URL.
        avatar.setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + commentChildBean.getUserId() + "&time=" + System.currentTimeMillis
                () / 24L / 3600 / 1000 + "&size=middle");
        TextView userName = helper.getView(R.id.tv_user_name);
        userName.setText(commentChildBean.getNickname());
        TextView likeCount = helper.getView(R.id.tv_like_num);
        likeCount.setText(commentChildBean.getCommentUp());
        TextView commentDetail = helper.getView(R.id.tv_comment);
        commentDetail.setText(commentChildBean.getCommentDetail());
        TextView publishTime = helper.getView(R.id.tv_publish_time);
        publishTime.setText(DateUtils.formatTimeForNews(commentChildBean.getCommentTime()));
        //评论点击
        helper.getView(R.id.ll_container).setOnClickListener(v -> {
            // When LoginManagerActivity.jump returns true, the click ends here after tracking,
            // before any event is posted.
            if (LoginManagerActivity.jump("评论")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // For another user's comment it posts a RevertCommentEvent carrying whether it is a
            // hot comment. For the current user's own comment it posts a removal request with the
            // comment id and the current adapter position instead.
            if (!commentChildBean.getUserId().equals(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"))) {
                EventBus.getDefault().post(new RevertCommentEvent(commentChildBean, viewModel.isHotNews));
            } else {
                QieBaseEventBus.post("event_news_remove_comment", new RemoveCommentEvent(commentChildBean
                        .getCommentId(), helper.getAdapterPosition()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //点赞
        if (commentChildBean.getIsUp() == 1) {
            ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(ContextCompat.getColor(mContext, R.color
                    .color_blue));
            ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R
                    .drawable.icon_comment_like));
        } else {
            ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(ContextCompat.getColor(mContext, R.color
                    .color_text_gray_02));
            ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R
                    .drawable.support_false));
        }
        // isUp is read again at click time. A liked comment posts ComentLikeEvent with false to
        // unlike; an unliked one logs an analytics event and posts it with true. Both pass the
        // layout position and the tapped view.
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (commentChildBean.getIsUp() == 1) {
                    EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, helper.getLayoutPosition(), v, 1,
                            false));
                } else {
                    MobclickAgent.onEvent(mContext, "feeds_artical_commentup_click");
                    EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, helper.getLayoutPosition(), v, 1,
                            true));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * Holds the single receiver for the empty-state click; setting it again replaces the earlier
     * one.
     */
    public void setOnNewsClickListener(OnNewsClickListener mOnNewsClickListener) {
        this.mOnNewsClickListener = mOnNewsClickListener;
    }

    /**
     * Implemented by the host to react when the prompt on the empty comment row is tapped.
     */
    public interface OnNewsClickListener {
        void onCommentEmptyClick();
    }
}
