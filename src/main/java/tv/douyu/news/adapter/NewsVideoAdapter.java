/*
 * Binds the rows of a news video detail page in one RecyclerView, where each item type shows a
 * title with tags, a related match card, a horizontal related-video strip, comments, replies,
 * dividers or headers. The constructor maps each numeric item type to a layout, and convert hands
 * every row to bindItemView, which switches on the holder's view type and casts the item's view
 * model to the bean that type carries. Video and empty-comment taps go to the OnNewsClickListener
 * set by the host. Comment replies, likes and "view all replies" taps are posted on the EventBus
 * for other code to handle.
 */
package tv.douyu.news.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.MultipleItem;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;
import tv.douyu.news.bean.VideoBean;
import tv.douyu.news.bean.VideoTitleBean;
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
import tv.douyu.news.viewbean.NewsRelatedVideoItem;
import tv.douyu.news.viewbean.NewsVideoRelatedMatchItem;
import tv.douyu.news.viewbean.NewsVideoTitleItem;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.view.HorizontalItemDecoration;

/**
 * Items must be MultipleItem objects whose view model class matches their item type. A mismatch
 * throws inside bindItemView and only prints a stack trace.
 */
public class NewsVideoAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Host callback for related-video and empty-comment taps. It must be set through
     * setOnNewsClickListener before those rows can be tapped, since the click handlers call it
     * without a null check.
     */
    private OnNewsClickListener clickListener;
    /**
     * Shows the "can't reply to yourself" and "can't like twice" messages from the comment rows.
     */
    private ToastUtils toastUtils;

    /**
     * Each addItemType pairs a view type number with the layout inflated for it. Type 5 has a
     * layout here but no branch in bindItemView, so its rows show the layout unbound.
     */
    public NewsVideoAdapter(ToastUtils toastUtils, List data) {
        super(data);
        this.toastUtils = toastUtils;
        addItemType(12, R.layout.item_news_video_title);
        addItemType(4, R.layout.item_news_video_related_match);
        addItemType(18, R.layout.item_news_related_video_list);
        addItemType(0, R.layout.item_news_details_comment);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(2, R.layout.item_news_details_comment_more);
        addItemType(5, R.layout.item_news_details_new_comments);
        addItemType(6, R.layout.item_news_details_related_header);
        addItemType(8, R.layout.item_news_details_coment_revert_divider);
        addItemType(9, R.layout.item_news_details_revert);
        addItemType(15, R.layout.item_news_details_comment_empty);
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast happens outside bindItemView's try block, so a data entry that is not a
        // MultipleItem throws here instead of being caught.
        bindItemView(helper, (MultipleItem) item);
    }

    protected void bindItemView(final BaseViewHolder holder, MultipleItem item) {
        try {
            NewsBaseView baseView = item.getViewModel();
            // Rows are reused across positions, so every branch sets each state it touches both
            // ways, such as visible and gone, or liked and not liked. A wrong cast or null field
            // in any branch is caught at the bottom, leaving that row partly bound.
            switch (holder.getItemViewType()) {
                case 12:
                    VideoTitleBean titleBean = ((NewsVideoTitleItem) baseView).mVideoTitleBean;
                    List<String> tags = titleBean.getTags();
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvTag1 = holder.getView(R.id.tv_tag_1);
                    TextView tvTag2 = holder.getView(R.id.tv_tag_2);
                    TextView tvTag3 = holder.getView(R.id.tv_tag_3);
                    tvTitle.setText(titleBean.getTitle());
                    List<TextView> tags2 = new ArrayList<>();
                    tags2.add(tvTag1);
                    tags2.add(tvTag2);
                    tags2.add(tvTag3);
                    // Only three tag views exist, so extra tags are dropped. For example, 5 tags
                    // show 3, and 2 tags fill tv_tag_1 and tv_tag_2. Views past count are
                    // hidden.
                    int count = tags.size() > 3 ? 3 : tags.size();
                    for (int i = 0; i < count; i++) {
                        tags2.get(i).setVisibility(View.VISIBLE);
                        tags2.get(i).setText("#" + tags.get(i));
                    }
                    for (int i = count; i < tags2.size(); i++) {
                        tags2.get(i).setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    final RelatedGameInfoBean relatedGameInfo = ((NewsVideoRelatedMatchItem) baseView).relatedGameInfo;
                    SimpleDraweeView ivTeam1 = holder.getView(R.id.iv_team_logo1);
                    SimpleDraweeView ivTeam2 = holder.getView(R.id.iv_team_logo2);
                    TextView tvTeamName1 = holder.getView(R.id.tv_team_name1);
                    TextView tvTeamName2 = holder.getView(R.id.tv_team_name2);
                    TextView tvScore = holder.getView(R.id.tv_score);
                    ivTeam1.setImageURI(relatedGameInfo.getMatchInfo().getLeftBadge());
                    ivTeam2.setImageURI(relatedGameInfo.getMatchInfo().getRightBadge());
                    tvTeamName1.setText(relatedGameInfo.getMatchInfo().getLeftName());
                    tvTeamName2.setText(relatedGameInfo.getMatchInfo().getRightName());
                    // Builds the score as left goal, a dash, then right goal; for example, 2 and 1
                    // show "2-1".
                    tvScore.setText(relatedGameInfo.getMatchInfo().getLeftGoal() + "-" + relatedGameInfo.getMatchInfo().getRightGoal());

                    holder.getView(R.id.rl_match).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the match detail page for this match id and logs the tap as an
                            // analytics event.
                            ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(relatedGameInfo.getMatchInfo().getMid());
                            MobclickAgent.onEvent(mContext, "feeds_video_match_click");
                        }
                    });
                    break;
                case 18:
                    // The related video list is set up once for each inner RecyclerView; later
                    // binds replace its data and its one decoration.
                    final RecyclerView recyclerView = holder.getView(R.id.rv_video);
                    final List<VideoBean> beanList = ((NewsRelatedVideoItem) baseView).mVideoBeanList;
                    if (recyclerView.getAdapter() instanceof RelatedVideoAdapter) {
                        if (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        // The decoration's last argument is taken from the new list's size, so it
                        // is rebuilt on every bind rather than kept from an earlier list.
                        recyclerView.addItemDecoration(new HorizontalItemDecoration(Util.dip2px(mContext, 5f), Util.dip2px(mContext, 2.5f), beanList.size() - 1));
                        ((RelatedVideoAdapter) recyclerView.getAdapter()).setDatas(beanList);
                        break;
                    }
                    final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    final RelatedVideoAdapter relatedVideoAdapter = new RelatedVideoAdapter(mContext);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.addItemDecoration(new HorizontalItemDecoration(Util.dip2px(mContext, 5f), Util.dip2px(mContext, 2.5f), beanList.size() - 1));
                    recyclerView.setAdapter(relatedVideoAdapter);
                    relatedVideoAdapter.setDatas(beanList);

                    relatedVideoAdapter.setOnItemClickListener(new RelatedVideoAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, VideoBean bean) {
                            // On a tap the tapped video is marked selected first. If its view
                            // holder is not currently laid out, the strip scrolls to it. Then the
                            // host is told which video was picked.
                            relatedVideoAdapter.setSelectPosition(position);
                            if (recyclerView.findViewHolderForAdapterPosition(position) == null) {
                                recyclerView.smoothScrollToPosition(position);
                            }
                            clickListener.onRelatedVideoClick(bean, position);
                        }
                    });
                    // Set once the inner list has been set up for the first time; nothing here
                    // clears it.
                    relatedVideosBound = true;
                    break;
                case 15:
                    TextView clickToComment = holder.getView(R.id.click_to_comment);
                    clickToComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Lets the host open the comment input when the list has no comments
                            // yet.
                            clickListener.onCommentEmptyClick();
                        }
                    });
                    break;
                case 0:
                    final NewsDetailComentItem commentItem = (NewsDetailComentItem) baseView;
                    final CommentChildBean commentBean = commentItem.mCommentChildBean;
                    // Restores full opacity, because this row view may be reused after another
                    // position changed its alpha.
                    holder.itemView.setAlpha(1f);
                    SimpleDraweeView ivAvatar = holder.getView(R.id.iv_avatar);
                    TextView tvNickname = holder.getView(R.id.tv_nickname);
                    TextView tvMsgLikeNum = holder.getView(R.id.tv_like_num);
                    TextView tvComent = holder.getView(R.id.tv_comment);
                    TextView tvPublishTime = holder.getView(R.id.tv_publish_time);
                    LinearLayout llComment = holder.getView(R.id.ll_container);
                    // The query carries whole days since the epoch, so the avatar URL for a user
                    // changes once a day. For example, any time within one UTC day yields the same
                    // number.
                    ivAvatar.setImageURI("https://cdn.example/avatar.php?uid=" + commentBean.getUserId() + "&time=" + (System.currentTimeMillis() / (24 * 60 * 60 * 1000)) + "&size=middle");
                    tvNickname.setText(commentBean.getNickname());
                    tvMsgLikeNum.setText(commentBean.getCommentUp());
                    tvComent.setText(commentBean.getCommentDetail());
                    tvPublishTime.setText(DateUtils.formatTimeForNews(commentBean.getCommentTime()));
                    llComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on a comment sends a logged-out user to login. A logged-in
                            // user tapping someone else's comment posts a reply event that carries
                            // the hot-news flag. Tapping their own comment only shows a toast.
                            if (!UserInfoManger.getInstance().hasLogin()) {
                                LoginActivity.jump("评论");
                            } else if (!commentBean.getUserId().equals(UserInfoManger.getInstance().getUserInfoElemS("uid"))) {
                                EventBus.getDefault().post(new RevertCommentEvent(commentBean, commentItem.isHotNews));
                            } else {
                                toastUtils.toast("不能给自己回复");
                            }
                        }
                    });

                    // A getIsUp value of 1 means the user has already liked the comment: blue
                    // count and filled icon. Any other value resets to the gray count and the
                    // plain icon.
                    if(commentBean.getIsUp() == 1){
                        tvMsgLikeNum.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                        ImageView ivLike = holder.getView(R.id.iv_like);
                        ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_comment_like));
                    }else{
                        tvMsgLikeNum.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                        ImageView ivLike = holder.getView(R.id.iv_like);
                        ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.support_false));
                    }
                    holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(commentBean.getIsUp() == 1){
                                toastUtils.toast("不能重复点赞");
                            } else{
                                MobclickAgent.onEvent(mContext, "feeds_artical_commentup_click");
                                // The like event carries the row's current layout position and the
                                // tapped view, so its handler can find and update this row. The
                                // final 1 is passed as given.
                                EventBus.getDefault().post(new ComentLikeEvent(commentBean, holder.getLayoutPosition(), view, 1));
                            }
                        }
                    });
                    break;
                case 1:
                    NewsDetailCommentDividerItem commentDividerItem = (NewsDetailCommentDividerItem) baseView;
                    boolean show = commentDividerItem.mShowDivider;
                    View view = holder.getView(R.id.divider);
                    // The comment divider item decides per row whether the line is shown or
                    // removed from layout.
                    if (show) view.setVisibility(View.VISIBLE);
                    else view.setVisibility(View.GONE);
                    break;
                case 2:
                    NewsDetailCommentRevertMoreItem moreItem = (NewsDetailCommentRevertMoreItem) baseView;
                    final CommentChildBean moreBean = moreItem.commentChildBean;
                    int count2 = moreBean.getCommentReplyCount();
                    LinearLayout more = holder.getView(R.id.ll_more);
                    TextView moreText = holder.getView(R.id.tv_more);
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(mContext, "feeds_artical_totalreply_click");
                            // Posts the parent comment so a handler can load all of its replies.
                            // Opening the reply list is left to whoever subscribes to the event.
                            EventBus.getDefault().post(new LookAllRevertEvent(moreBean, 1));
                        }
                    });
                    // The reply count comes from the parent comment, not from the replies shown;
                    // for example, 12 gives "查看全部12条回复".
                    moreText.setText("查看全部" + count2 + "条回复");
                    break;
                case 6:
                    TextView dot = (TextView) holder.getView(R.id.tv_dot);
                    TextView type = (TextView) holder.getView(R.id.tv_header_name);
                    NewsDetailRelatedHeaderItem headerItem = (NewsDetailRelatedHeaderItem) baseView;
                    String typeNameOfHeader = headerItem.mHeaderTypeBean.getType();
                    // Only the "new_comment" header changes the title and hides the dot. Other
                    // types get the layout's title and dot back.
                    if (type.getTag() == null) {
                        type.setTag(type.getText());
                    }
                    if ("new_comment".equals(typeNameOfHeader)) {
                        type.setText("最新评论");
                        dot.setVisibility(View.GONE);
                    } else {
                        type.setText((CharSequence) type.getTag());
                        dot.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    CommentReplyBean bean = ((NewsDetailRevertItem) baseView).mCommentReplyBean;
                    TextView tvRevert = holder.getView(R.id.tv_revert);
                    // Joins nickname and reply with a full-width colon, so the nickname plus colon
                    // spans nickname length + 1 characters.
                    String revert = bean.getNickname() + "：" + bean.getCommentDetail();
                    tvRevert.setText(revert);

                    SpannableStringBuilder spannableString = new SpannableStringBuilder(tvRevert.getText().toString());
                    ForegroundColorSpan fcsContact = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_black));
                    // The nickname and colon are black and the rest is gray. For example, nickname
                    // "ab" and reply "hi" give "ab：hi", with characters 0 to 3 black and 3 to 5
                    // gray.
                    spannableString.setSpan(fcsContact, 0, bean.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcsEgg = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_gray_11));
                    spannableString.setSpan(fcsEgg, bean.getNickname().length() + 1, tvRevert.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvRevert.setText(spannableString);
                    break;
                case 8:
                    boolean showDivider = ((NewsDetailRevertDividerItem) baseView).mShowDivider;
                    View largeDivider = holder.getView(R.id.divider);
                    // The reply divider's visibility comes from the item, like the comment divider
                    // above.
                    if (showDivider) largeDivider.setVisibility(View.VISIBLE);
                    else largeDivider.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Binding errors are only logged, so the row stays on screen with whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    private boolean relatedVideosBound;

    /**
     * Implemented by the host screen to react to taps that this adapter does not handle itself.
     */
    public interface OnNewsClickListener {

        /**
         * Receives the tapped video and its index in the strip, after the adapter has marked it
         * selected and scrolled to it if needed.
         */
        void onRelatedVideoClick(VideoBean bean, int position);

        /**
         * Called when the "click to comment" text on the empty-comments row is tapped.
         */
        void onCommentEmptyClick();
    }
}
