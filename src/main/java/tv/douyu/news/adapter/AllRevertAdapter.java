/*
 * Binds the rows of a screen showing one comment with all its replies: a comment row, divider rows
 * and reply rows, plus a type-5 row that is only inflated. As in AllCommentsAdapter, convert casts
 * each element to MultipleItem and renderItem casts its view model according to the view type. A
 * like tap on the comment row is logged to MobclickAgent and then posted as a ComentLikeEvent over
 * EventBus. Reply rows hide their like controls.
 */
package tv.douyu.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.MultipleItem;
import tv.douyu.news.event.ComentLikeEvent;
import tv.douyu.news.viewbean.NewsAllRevertItem;
import tv.douyu.news.viewbean.NewsBaseView;
import tv.douyu.news.viewbean.NewsDetailComentItem;
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem;

public class AllRevertAdapter extends BaseMultiItemQuickAdapter {
    private Context context;
    private ToastUtils toastUtils;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        renderItem(baseViewHolder, (MultipleItem) o);
    }

    public AllRevertAdapter(Context context, List data) {
        super(data);
        this.context = context;
        toastUtils = ToastUtils.getInstance();
        // The type numbers must match what each MultipleItem reports. Types 0 and 9 use layouts
        // specific to this screen, while type 1 reuses the divider layout that AllCommentsAdapter
        // also uses.
        addItemType(0, R.layout.item_news_comment_all_revert_comment_header);//评论头部
        addItemType(5, R.layout.item_news_all_revert_header);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(9, R.layout.item_news_comment_all_revert);//回复

    }

    protected void renderItem(final BaseViewHolder holder, MultipleItem item) {

        final NewsBaseView newsBaseView = item.getViewModel();

        switch (holder.getItemViewType()) {
            case 1:
                boolean mShowDivider = ((NewsDetailCommentDividerItem) newsBaseView).mShowDivider;
                if (mShowDivider) {
                    holder.getView(R.id.divider).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.divider).setVisibility(View.GONE);
                }
                break;
            case 0://评论

                final CommentChildBean commentChildBean2 = ((NewsDetailComentItem) newsBaseView).mCommentChildBean;
                // Alpha is reset on every bind so a recycled holder is shown fully opaque.
                holder.itemView.setAlpha(1);
                SimpleDraweeView ivIcon = (SimpleDraweeView) holder.getView(R.id.iv_avatar);
                // Dividing milliseconds by 86,400,000 gives whole days since the epoch, e.g.
                // 172,800,000 ms yields 2, so the URL stays the same within one day; the product
                // 24*3600*1000 fits in an int.
                ivIcon.setImageURI("https://avatar-cdn.example/avatar.php?uid=" + commentChildBean2.getUserId() + "&time=" + System.currentTimeMillis() / (24 * 3600 * 1000) + "&size=middle");
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(commentChildBean2.getNickname());

                TextView tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
                tvLikeNum.setText(commentChildBean2.getCommentUp());
                TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
                tvComment.setText(commentChildBean2.getCommentDetail());
                TextView tvPublishTime = (TextView) holder.getView(R.id.tv_publish_time);
                tvPublishTime.setText(DateUtils.formatTimeForNews(commentChildBean2.getCommentTime()));

                // Both branches set color and icon so the liked look always follows the bean
                // currently bound.
                if (commentChildBean2.getIsUp() == 1) {
                    tvLikeNum.setTextColor(context.getResources().getColor(R.color.color_blue));
                    ((ImageView) holder.getView(R.id.iv_like)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_like));
                } else {
                    tvLikeNum.setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
                    ((ImageView) holder.getView(R.id.iv_like)).setImageDrawable(context.getResources().getDrawable(R.drawable.support_false));
                }

                // The listener sits on the icon itself rather than on a surrounding layout. The
                // liked check and the position are read at tap time, and the last event argument
                // is 2 where AllCommentsAdapter passes 1.
                holder.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commentChildBean2.getIsUp() == 1) {
                            toastUtils.toast("不能重复点赞");
                        } else {
                            MobclickAgent.onEvent(context, "feeds_artical_commentup_click");
                            EventBus.getDefault().post(new ComentLikeEvent(commentChildBean2, holder.getLayoutPosition(), view, 2));
                        }
                    }
                });

                break;
            case 9:

                // Reply rows use NewsAllRevertItem, while the comment row above uses
                // NewsDetailComentItem.
                CommentReplyBean commentReplyBean = ((NewsAllRevertItem) newsBaseView).commentReplyBean;

                SimpleDraweeView avatar = (SimpleDraweeView) holder.getView(R.id.iv_avatar);
                avatar.setImageURI("https://avatar-cdn.example/avatar.php?uid=" + commentReplyBean.getUserId() + "&time=" + System.currentTimeMillis() / (24 * 3600 * 1000) + "&size=middle");
                TextView tvNameRevert = holder.getView(R.id.tv_name);
                tvNameRevert.setText(commentReplyBean.getNickname());

                TextView tvComment2 = (TextView) holder.getView(R.id.tv_comment);
                tvComment2.setText(commentReplyBean.getCommentDetail());
                TextView tvPublishTime2 = (TextView) holder.getView(R.id.tv_publish_time);
                // Replies format their time with getTimeDescribe, while the comment row uses
                // formatTimeForNews; the like icon and count that follow are hidden again on each
                // bind of a reply row.
                tvPublishTime2.setText(DateUtils.getTimeDescribe(commentReplyBean.getCommentTime()));
                ((ImageView) holder.getView(R.id.iv_like)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_like_num)).setVisibility(View.GONE);
                break;

        }
    }
}
