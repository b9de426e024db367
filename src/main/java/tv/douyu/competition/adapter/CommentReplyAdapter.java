/*
 * Renders a comment detail list made of four row kinds: the top comment, a "全部回复" header, reply
 * rows and a no-replies placeholder. The kind is picked by each item's type code. convert casts
 * every item to BaseMultiItem and hands it to bindMultiItem, which switches on getItemType() and
 * casts data() to CompetitionCommentChildBean for comment and reply rows. Praise, stamp and
 * reply-praise taps are passed to one CommentClickListener along with the row's layout position.
 * When no listener is set, taps do nothing. Comment and reply rows share one layout and differ
 * only in which views each case shows or hides.
 */
package tv.douyu.competition.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import tv.douyu.competition.bean.CompetitionCommentChildBean;
import tv.douyu.control.adapter.home.reco.BaseMultiItem;

/**
 * Items start empty because the constructor passes no list. Each item must be a BaseMultiItem
 * whose type is one of the four codes below.
 */
public class CommentReplyAdapter extends BaseMultiItemQuickAdapter {

    /**
     * These codes are the keys registered in the constructor. getItemType() must return one of
     * them, or bindMultiItem binds nothing for that row.
     */
    public static final int TYPE_COMMENT = 0;          // 评论
    public static final int TYPE_DEVIDER = 1;          // 分隔
    public static final int TYPE_REPLY = 2;            // 回复
    public static final int TYPE_REPLY_EMPTY = 3;      // 无回复

    public CommentReplyAdapter() {
        // No initial data is passed here, so rows appear only after the caller supplies items
        // through the base adapter.
        super(null);

        addItemType(TYPE_COMMENT, R.layout.item_match_comment);
        addItemType(TYPE_DEVIDER, R.layout.item_news_details_new_comments);
        // Reply rows reuse the comment layout, so the TYPE_REPLY case hides the stamp count and
        // the 楼主 badge that the TYPE_COMMENT case shows.
        addItemType(TYPE_REPLY, R.layout.item_match_comment);
        addItemType(TYPE_REPLY_EMPTY, R.layout.item_news_details_comment_empty);
    }

    // 监听
    private CommentClickListener commentClickListener;

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Null is allowed
     * because every click handler checks for it.
     */
    public void setOnCommentClickListener(CommentClickListener listener) {
        commentClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Throws ClassCastException if an item is not a BaseMultiItem.
        bindMultiItem(helper, (BaseMultiItem) item);
    }

    /**
     * Each case sets every view it relies on. A type code outside the four cases falls through the
     * switch, and the row stays as inflated.
     */
    protected void bindMultiItem(BaseViewHolder helper, BaseMultiItem multiItem) {
        switch (multiItem.getItemType()) {
            case TYPE_COMMENT: {
                // The cast requires data() of a comment row to hold a CompetitionCommentChildBean.
                final CompetitionCommentChildBean bean = (CompetitionCommentChildBean) multiItem.data();

                // The stamp count is visible only on the top comment. The reply count is
                // INVISIBLE, so it keeps its space in the layout.
                helper.getView(R.id.tv_stamp_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_reply_count).setVisibility(View.INVISIBLE);

                // the day count (ms / 86400000) refreshes the avatar once a day
                ((SimpleDraweeView)helper.getView(R.id.iv_head)).setImageURI("http://avatar.cdn.example/avatar.php?uid=" + bean.uid
                        + "&time=" + System.currentTimeMillis()/86400000L + "&size=middle");
                helper.setText(R.id.tv_comment, bean.content);
                helper.setText(R.id.tv_name, bean.nickname);
                ((TextView) helper.getView(R.id.tv_publish_time)).setText(DateUtils.formatTimeForNews(bean.createTs));
                // Both views are kept in locals because they are recolored and given click
                // listeners further down.
                final TextView praise = (TextView) helper.getView(R.id.tv_praise_num);
                final TextView stamp = (TextView) helper.getView(R.id.tv_stamp_num);
                helper.setText(R.id.tv_praise_num, bean.upNum);
                helper.setText(R.id.tv_stamp_num, bean.downNum);
                // The 楼主 badge is shown on the top comment and set to GONE on replies.
                helper.getView(R.id.tv_louzhu).setVisibility(View.VISIBLE);
                // An isUp of 0 gives the gray text and gray icon. Any other value, not only 1,
                // gives pink text and the red icon.
                if (bean.isUp == 0) {
                    praise.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_gray);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first. Without them it would draw at zero size. The
                    // icon sits to the right of the count.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praise.setCompoundDrawables(null, null, drawable, null);
                } else {
                    praise.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praise.setCompoundDrawables(null, null, drawable, null);
                }
                // Same rule as praise: an isDown of 0 gives gray, and any other value gives pink
                // with the red stamp icon.
                if (bean.isDown == 0) {
                    stamp.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_stamp_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    stamp.setCompoundDrawables(null, null, drawable, null);
                } else {
                    stamp.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_stamp_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    stamp.setCompoundDrawables(null, null, drawable, null);
                }

                // Listeners are replaced on every bind, so they always capture the bean now shown
                // in this recycled view.
                praise.setOnClickListener(view -> handlePraiseClick(helper, bean, view));
                stamp.setOnClickListener(view -> handleStampClick(helper, bean, view));

                break;
            }
            case TYPE_DEVIDER: {
                // The header row only sets a fixed title and reads no data from the item.
                helper.setText(R.id.tv_title, "全部回复");
                break;
            }
            case TYPE_REPLY: {
                // The stamp count is GONE here, not INVISIBLE, so reply rows leave no space for
                // it.
                helper.getView(R.id.tv_stamp_num).setVisibility(View.GONE);
                helper.getView(R.id.tv_reply_count).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_louzhu).setVisibility(View.GONE);

                // Replies load the avatar from the same daily-refreshed address pattern as the top
                // comment.
                final CompetitionCommentChildBean bean = (CompetitionCommentChildBean) multiItem.data();
                ((SimpleDraweeView)helper.getView(R.id.iv_head)).setImageURI("http://avatar.cdn.example/avatar.php?uid=" + bean.uid
                        + "&time=" + System.currentTimeMillis()/86400000L + "&size=middle");
                helper.setText(R.id.tv_comment, bean.content);
                helper.setText(R.id.tv_name, bean.nickname);
                ((TextView) helper.getView(R.id.tv_publish_time))
                        .setText(DateUtils.formatTimeForNews(bean.createTs));
                final TextView praise = (TextView) helper.getView(R.id.tv_praise_num);
                helper.setText(R.id.tv_praise_num, bean.upNum);
                // Same coloring rule as the top comment: 0 is gray, and any other value is pink
                // with the red icon.
                if (bean.isUp == 0) {
                    praise.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praise.setCompoundDrawables(null, null, drawable, null);
                } else {
                    praise.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_praise_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    praise.setCompoundDrawables(null, null, drawable, null);
                }

                // Reply praise goes to its own callback, so the listener can tell a reply like
                // apart from a like on the top comment.
                praise.setOnClickListener(view -> handleReplyPraiseClick(helper, bean, view));

                break;
            }
            case TYPE_REPLY_EMPTY: {
                // The placeholder row only sets fixed prompt text.
                helper.setText(R.id.click_to_comment, "暂无回复，说说你的看法");
                break;
            }
        }
    }

    /**
     * The position is read when the tap happens, not at bind time. It counts every row in the
     * list, including the comment and header rows, so it is not an index into the replies alone.
     */
    private void handlePraiseClick(BaseViewHolder helper, CompetitionCommentChildBean bean,  View view) {
        if (commentClickListener != null) {
            commentClickListener.onPraiseClick(helper.getLayoutPosition(), bean);
        }
    }

    private void handleStampClick(BaseViewHolder helper, CompetitionCommentChildBean bean, View view) {
        if (commentClickListener != null) {
            commentClickListener.onStampClick(helper.getLayoutPosition(), bean);
        }
    }

    private void handleReplyPraiseClick(BaseViewHolder helper, CompetitionCommentChildBean bean,  View view) {
        if (commentClickListener != null) {
            commentClickListener.onReplyPraiseClick(helper.getLayoutPosition(), bean);
        }
    }

    /**
     * All three callbacks receive the tapped row's layout position and its bean, so the caller can
     * update the bean and refresh that row.
     */
    public interface CommentClickListener {
        void onPraiseClick(int position, CompetitionCommentChildBean bean);
        void onStampClick(int position, CompetitionCommentChildBean bean);
        void onReplyPraiseClick(int position, CompetitionCommentChildBean bean);
    }

}
