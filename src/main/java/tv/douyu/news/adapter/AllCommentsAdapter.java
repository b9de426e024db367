/*
 * Binds a mixed list of comment-related rows for an article's comment screen, where each
 * MultipleItem carries a view model whose concrete class must match the row's view type. The
 * constructor registers one layout per type number. convert hands every row to renderItem, which
 * casts the view model and fills the views. User actions are not handled here. Reply, like and
 * view-all taps are posted as EventBus events, some with a MobclickAgent analytics call first, and
 * only the empty-state tap goes through the OnNewsClickListener set by setOnNewsClickListener.
 */
package tv.douyu.news.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.HeaderTypeBean;
import tv.douyu.news.bean.MultipleItem;
import tv.douyu.news.event.ComentLikeEvent;
import tv.douyu.news.event.LookAllRevertEvent;
import tv.douyu.news.event.RevertCommentEvent;
import tv.douyu.news.viewbean.NewsBaseView;
import tv.douyu.news.viewbean.NewsDetailComentItem;
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem;
import tv.douyu.news.viewbean.NewsDetailCommentRevertMoreItem;
import tv.douyu.news.viewbean.NewsDetailRelatedHeaderItem;
import tv.douyu.news.viewbean.NewsDetailRevertDividerItem;
import tv.douyu.news.viewbean.NewsDetailRevertItem;
import tv.douyu.user.manager.UserInfoManger;

public class AllCommentsAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used for resources and analytics calls, and held for the adapter's lifetime.
     */
    private Context context;
    private ToastUtils toastUtils;
    /**
     * Receives empty-state taps; stays null until setOnNewsClickListener is called.
     */
    private OnNewsClickListener onNewsClickListener;

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.onNewsClickListener = onNewsClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The data list is expected to hold MultipleItem objects; any other element type fails
        // here with ClassCastException.
        renderItem(baseViewHolder, (MultipleItem) o);
    }

    public AllCommentsAdapter(Context context, List data) {
        super(data);
        this.context = context;
        toastUtils = ToastUtils.getInstance();
        // Each type number must equal the view type the item reports, and renderItem's switch uses
        // the same numbers; type 5 has a layout but no case below, so its rows show the inflated
        // layout without any binding.
        addItemType(0, R.layout.item_news_details_comment);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(2, R.layout.item_news_details_comment_more);
        addItemType(6, R.layout.item_news_details_related_header);
        addItemType(8, R.layout.item_news_details_coment_revert_divider);
        addItemType(9, R.layout.item_news_details_revert);
        addItemType(15, R.layout.item_news_details_comment_empty);
        addItemType(5, R.layout.item_news_details_new_comments);

    }

    protected void renderItem(final BaseViewHolder holder, MultipleItem item) {

        // Each case casts this to the concrete view-model class for its type, so a mismatch
        // between view type and view-model class throws ClassCastException.
        final NewsBaseView newsBaseView = item.getViewModel();

        switch (holder.getItemViewType()) {
            case 1:
                // Both branches set visibility explicitly because a recycled holder keeps whatever
                // state it had for its previous row.
                boolean mShowDivider = ((NewsDetailCommentDividerItem) newsBaseView).mShowDivider;
                if (mShowDivider) {
                    holder.getView(R.id.divider).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.divider).setVisibility(View.GONE);
                }
                break;
            case 8:
                boolean mShowDividerRevert = ((NewsDetailRevertDividerItem) newsBaseView).mShowDivider;
                View view = holder.getView(R.id.divider);
                if (mShowDividerRevert) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
            case 9:
                CommentReplyBean mCommentReplyBean = ((NewsDetailRevertItem) newsBaseView).mCommentReplyBean;

                TextView mTvRevert = holder.getView(R.id.tv_revert);
                mTvRevert.setText(mCommentReplyBean.getNickname()+"："+mCommentReplyBean.getCommentDetail());
                // nickname and colon in black, the reply text in gray
                SpannableStringBuilder style = new SpannableStringBuilder(mTvRevert.getText().toString());
                // Offsets count the nickname plus the single full-width colon character: for
                // nickname "Ann" and reply "hi" the text has 6 chars, so black covers 0 to 4 and
                // gray covers 4 to 6.
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mCommentReplyBean.getNickname().length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_gray_11)), mCommentReplyBean.getNickname().length()+1, mTvRevert.getText().toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRevert.setText(style);

                break;
            case 2:
                final CommentChildBean commentChildBean = ((NewsDetailCommentRevertMoreItem) newsBaseView).commentChildBean;
                int commentReplyCount = commentChildBean.getCommentReplyCount();

                LinearLayout mLlMore = holder.getView(R.id.ll_more);
                TextView mTvMore = holder.getView(R.id.tv_more);
                mTvMore.setText("查看全部" + commentReplyCount + "条回复");
                // The listener is replaced on each bind and captures this row's bean, so the
                // posted event names the comment currently shown; the second event argument is 1
                // in this adapter.
                mLlMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "feeds_artical_totalreply_click");
                        EventBus.getDefault().post(new LookAllRevertEvent(commentChildBean,1));
                    }
                });

                break;
            case 6:

                TextView tvDot = (TextView) holder.getView(R.id.tv_dot);
                TextView tvHeaderName = (TextView) holder.getView(R.id.tv_header_name);


                HeaderTypeBean mHeaderTypeBean = ((NewsDetailRelatedHeaderItem) newsBaseView).mHeaderTypeBean;
                // Only three type strings are recognised; any other type leaves the title text and
                // dot color from the layout or from the row this holder showed before. equals is
                // called on the literal, so a null type matches none of them without throwing.
                if ("related_news".equals(mHeaderTypeBean.getType())) {
                    tvHeaderName.setText("相关资讯");
                    tvDot.setTextColor(context.getResources().getColor(R.color.color_pink));
                } else if ("hot_comment".equals(mHeaderTypeBean.getType())) {
                    tvHeaderName.setText("精彩评论");
                    tvDot.setTextColor(context.getResources().getColor(R.color.color_blue_03));
                } else if ("new_comment".equals(mHeaderTypeBean.getType())) {
                    tvHeaderName.setText("最新评论");
                    tvDot.setTextColor(context.getResources().getColor(R.color.color_blue_03));
                }

                break;
            case 0:

                final CommentChildBean commentChildBean2 = ((NewsDetailComentItem) newsBaseView).mCommentChildBean;
                // Reset to fully opaque on every bind so a recycled holder does not keep an alpha
                // set on it elsewhere.
                holder.itemView.setAlpha(1);
                SimpleDraweeView ivIcon = (SimpleDraweeView) holder.getView(R.id.iv_avatar);
                // the day number changes the avatar URL once a day
                ivIcon.setImageURI("https://avatar-cdn.example/avatar.php?uid=" + commentChildBean2.getUserId() + "&time=" + System.currentTimeMillis() / (24 * 3600 * 1000) + "&size=middle");
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(commentChildBean2.getNickname());

                TextView tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
                tvLikeNum.setText(commentChildBean2.getCommentUp());
                TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
                tvComment.setText(commentChildBean2.getCommentDetail());
                TextView tvPublishTime = (TextView) holder.getView(R.id.tv_publish_time);
                tvPublishTime.setText(DateUtils.formatTimeForNews(commentChildBean2.getCommentTime()));

                LinearLayout mLlContainer = (LinearLayout) holder.getView(R.id.ll_container);
                mLlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // The reply path continues only when LoginActivity.jump returns false.
                            // The comment's user id is then compared with the stored uid, and a
                            // user's own comment shows a toast instead of posting a reply event.
                            if (!LoginActivity.jump("评论")) {
                                if (!commentChildBean2.getUserId().equals(UserInfoManger.getInstance().getUserInfoElemS("uid"))) {
                                    // The event carries the bean together with the view model's
                                    // isHotNews flag.
                                    EventBus.getDefault().post(new RevertCommentEvent(commentChildBean2,((NewsDetailComentItem) newsBaseView).isHotNews));
                                } else {
                                    toastUtils.toast("不能给自己回复");
                                }
                            }
                    }
                });

                // Color and icon are set in both branches so a recycled row does not keep the
                // previous comment's liked look.
                if (commentChildBean2.getIsUp() == 1) {
                    tvLikeNum.setTextColor(context.getResources().getColor(R.color.color_blue));
                    ((ImageView) holder.getView(R.id.iv_like)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_like));
                } else {
                    tvLikeNum.setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
                    ((ImageView) holder.getView(R.id.iv_like)).setImageDrawable(context.getResources().getDrawable(R.drawable.support_false));
                }

                holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getIsUp is read at tap time rather than bind time, so once the bean is
                        // marked as liked a further tap only shows a toast.
                        // holder.getLayoutPosition() is also read at tap time, giving the row's
                        // current position even if rows moved after binding; the last event
                        // argument is 1 here and 2 in AllRevertAdapter.
                        if (commentChildBean2.getIsUp() == 1) {
                            toastUtils.toast("不能重复点赞");
                        } else {
                            MobclickAgent.onEvent(context, "feeds_artical_commentup_click");
                            EventBus.getDefault().post(new ComentLikeEvent(commentChildBean2, holder.getLayoutPosition(), view, 1));
                        }
                    }
                });

                break;

            case 15:


                TextView clickToComment = (TextView) holder.getView(R.id.click_to_comment);
                clickToComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegates to the listener from setOnNewsClickListener; no EventBus event
                        // is posted for this row.
                        onNewsClickListener.onCommentEmptyClick();
                    }
                });

                break;

        }
    }

    /**
     * Callback for the empty-state row, the one row action that is not routed through EventBus.
     */
    public interface OnNewsClickListener {
        void onCommentEmptyClick();
    }

}
