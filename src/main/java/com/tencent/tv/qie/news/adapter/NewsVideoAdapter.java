/*
 * Binds every row of a video detail page: title and tags, a related match card, a horizontal
 * related-video strip, comments, reply previews, "view all replies" links, section headers,
 * dividers and an empty-comments placeholder. The constructor maps type numbers to layouts, and
 * convert casts each item's view model to the class its view type carries before filling views.
 * Comment, like, reply and remove actions leave as events on EventBus or QieBaseEventBus.
 * Related-video taps and the empty placeholder call the OnNewsClickListener instead. The whole
 * bind runs in one try block, so a row that throws is logged and left partly bound.
 */
package com.tencent.tv.qie.news.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.news.HorizontalItemDecoration;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;
import com.tencent.tv.qie.news.bean.VideoBean;
import tv.douyu.news.bean.VideoTitleBean;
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
import com.tencent.tv.qie.news.viewbean.NewsRelatedVideoItem;
import com.tencent.tv.qie.news.viewbean.NewsVideoRelatedMatchItem;
import com.tencent.tv.qie.news.viewbean.NewsVideoTitleItem;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public class NewsVideoAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * The listener receives related-video taps and empty-placeholder taps. Both click handlers
     * call it without a null check, so it must be set before those rows can be tapped.
     */
    private OnNewsClickListener mOnNewsClickListener;
    private boolean mRelatedVideoIsReady;
    private ToastUtils mToastUtils;

    /**
     * This registers eleven item types. The mContext used throughout convert is the one inherited
     * from the base adapter, not a field of this class.
     */
    public NewsVideoAdapter(ToastUtils toastUtils, List<MultipleItem> datas) {
        super(datas);
        mToastUtils = toastUtils;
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

    @Override
    public void convert(BaseViewHolder helper, MultipleItem item) {

        // Any exception in a row, such as a ClassCastException from a mismatched view model or a
        // null list or field, is caught below. Views set before the failure keep their new values,
        // and the rest keep whatever the recycled holder showed before.
        try {
            NewsBaseView newsBaseView = item.getViewModel();
            int layoutId = helper.getItemViewType();
            switch (layoutId) {
                case 12:
                    VideoTitleBean videoTitleBean = ((NewsVideoTitleItem) newsBaseView).mVideoTitleBean;
                    List<String> tags = videoTitleBean.getTags();
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    TextView tvTag1 = helper.getView(R.id.tv_tag_1);
                    TextView tvTag2 = helper.getView(R.id.tv_tag_2);
                    TextView tvTag3 = helper.getView(R.id.tv_tag_3);
                    tvTitle.setText(videoTitleBean.getTitle());
                    List<TextView> tagViews = new ArrayList<>();
                    tagViews.add(tvTag1);
                    tagViews.add(tvTag2);
                    tagViews.add(tvTag3);

                    // At most three tags fit because there are three tag views. For example, a
                    // list of two tags fills tag 1 and tag 2, and tag 3 is hidden. A null tag list
                    // throws here after the title has already been set.
                    int maxSize = tags.size() > 3 ? 3 : tags.size();


                    // Shown tags are made visible again explicitly because a recycled holder may
                    // have hidden them on an earlier bind with fewer tags.
                    for (int i = 0; i < maxSize; i++) {
                        tagViews.get(i).setVisibility(View.VISIBLE);
                        tagViews.get(i).setText("#" + tags.get(i));
                    }
                    for (int i = maxSize; i < tagViews.size(); i++) {
                        tagViews.get(i).setVisibility(View.GONE);
                    }

                    break;
                case 5:

                    break;
                case 4:
                    //相关赛事
                    final RelatedGameInfoBean relatedGameInfoBean = ((NewsVideoRelatedMatchItem) newsBaseView).relatedGameInfo;
                    ((SimpleDraweeView) helper.getView(R.id.iv_team_logo1)).setImageURI(relatedGameInfoBean.getMatchInfo().getLeftBadge());
                    ((SimpleDraweeView) helper.getView(R.id.iv_team_logo2)).setImageURI(relatedGameInfoBean.getMatchInfo().getRightBadge());
                    ((TextView) helper.getView(R.id.tv_team_name1)).setText(relatedGameInfoBean.getMatchInfo().getLeftName());
                    ((TextView) helper.getView(R.id.tv_team_name2)).setText(relatedGameInfoBean.getMatchInfo().getRightName());
                    ((TextView) helper.getView(R.id.tv_score)).setText(relatedGameInfoBean.getMatchInfo().getLeftGoal() + "-" + relatedGameInfoBean.getMatchInfo().getRightGoal());
                    // The handler reads the match id when the tap happens, from the bean captured
                    // at this bind, and opens the match detail page through the router.
                    helper.getView(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(relatedGameInfoBean.getMatchInfo().getMid());
                            MobclickAgent.onEvent(mContext, "feeds_video_match_click");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case 18:
                    // The related-video list is built once for each inner RecyclerView, and later
                    // binds keep that inner adapter and replace its data. The check also stops
                    // addItemDecoration from stacking another decoration on every rebind.
                    RecyclerView mRelatedVideoRv = helper.getView(R.id.rv_video);
                    List<VideoBean> videoBeanList = ((NewsRelatedVideoItem) newsBaseView).mVideoBeanList;
                    // The instanceof check is false both when there is no adapter yet and when
                    // another adapter type is attached. In either case, a new layout manager,
                    // decoration and adapter are installed.
                    if (!(mRelatedVideoRv.getAdapter() instanceof RelatedVideoAdapter)) {
                        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                        final RelatedVideoAdapter relatedVideoAdapter = new RelatedVideoAdapter(mContext);
                        mRelatedVideoRv.setLayoutManager(manager);
                        // The last argument is the index of the last video; for example, five
                        // videos give 4. An empty list gives -1.
                        mRelatedVideoRv.addItemDecoration(new HorizontalItemDecoration(Util.dip2px(mContext, 5), Util.dip2px(mContext, 2.5f), videoBeanList.size() - 1));

                        mRelatedVideoRv.setAdapter(relatedVideoAdapter);
                        relatedVideoAdapter.setDatas(videoBeanList);
                        // This handler belongs to the first bind, so it captures that bind's inner
                        // adapter and RecyclerView. Later binds only swap data, and the captured
                        // objects stay the ones in use.
                        relatedVideoAdapter.setOnItemClickListener((view, position, o) -> {
                            VideoBean videoBean = o;
                            relatedVideoAdapter.setSelectPosition(position);
                            // A null view holder means the tapped position is not laid out on
                            // screen, so the strip scrolls to it first. After marking the
                            // selection, the handler passes the video and its position to the
                            // outer listener.
                            if (mRelatedVideoRv.findViewHolderForAdapterPosition(position) == null) {
                                mRelatedVideoRv.smoothScrollToPosition(position);
                            }
                            mOnNewsClickListener.onRelatedVideoClick(videoBean, position);
                        });
                        mRelatedVideoIsReady = true;
                    } else {
                        // Only the decoration at index 0 is replaced, and the count check prevents
                        // an index error when the list has none. The new decoration gets the last
                        // index of the new list.
                        if (mRelatedVideoRv.getItemDecorationCount() > 0) {
                            mRelatedVideoRv.removeItemDecorationAt(0);
                        }
                        mRelatedVideoRv.addItemDecoration(new HorizontalItemDecoration(Util.dip2px(mContext, 5), Util.dip2px(mContext, 2.5f), videoBeanList.size() - 1));
                        ((RelatedVideoAdapter) mRelatedVideoRv.getAdapter()).setDatas(videoBeanList);
                    }
                    break;
                case 0:
                    final NewsDetailComentItem newsItem = (NewsDetailComentItem) newsBaseView;
                    final CommentChildBean commentChildBean = ((NewsDetailComentItem) newsBaseView).mCommentChildBean;
                    // As in the all-replies adapter, full opacity is reset on every bind, and the
                    // avatar URL's time parameter is the day count since the epoch, so it changes
                    // once a day.
                    helper.itemView.setAlpha(1.0f);
                    ((SimpleDraweeView) helper.getView(R.id.iv_avatar)).setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + commentChildBean.getUserId() + "&time=" + System.currentTimeMillis() / 86400000L + "&size=middle");
                    ((TextView) helper.getView(R.id.tv_user_name)).setText(commentChildBean.getNickname());
                    ((TextView) helper.getView(R.id.tv_like_num)).setText(commentChildBean.getCommentUp());
                    ((TextView) helper.getView(R.id.tv_comment)).setText(commentChildBean.getCommentDetail());
                    ((TextView) helper.getView(R.id.tv_publish_time)).setText(DateUtils.formatTimeForNews(commentChildBean.getCommentTime()));
                    ((LinearLayout) helper.getView(R.id.ll_container)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // A logged-out user is sent to the login screen, and nothing else
                            // happens.
                            if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                                LoginManagerActivity.jump("评论");
                            } else {
                                // When a comment is tapped, the author id is compared with the
                                // logged-in uid. Someone else's comment posts a RevertCommentEvent
                                // that carries the item's isHotNews flag. The user's own comment
                                // posts a remove event with the comment id and the holder's
                                // current adapter position.
                                if (!commentChildBean.getUserId().equals(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"))) {
                                    EventBus.getDefault().post(new RevertCommentEvent(commentChildBean, newsItem.isHotNews));
                                } else {
                                    QieBaseEventBus.post("event_news_video_remove_comment", new RemoveCommentEvent(commentChildBean.getCommentId(), helper.getAdapterPosition()));
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // Only an isUp value of exactly 1 shows the blue count and the liked icon.
                    if (commentChildBean.getIsUp() == 1) {
                        ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(ContextCompat.getColor(mContext, R.color.color_blue));
                        ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_comment_like));

                    } else {
                        ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                        ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.support_false));
                    }

                    helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // This works like the all-replies page, but the event carries 1 in
                            // place of 2. isUp is read when the tap happens. Liked comments post
                            // false, the rest post true, and the bean is left unchanged here.
                            if (commentChildBean.getIsUp() == 1) {
                                EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, helper.getLayoutPosition(), v, 1, false));
                            } else {
                                MobclickAgent.onEvent(mContext, "feeds_artical_commentup_click");
                                EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, helper.getLayoutPosition(), v, 1, true));
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    break;
                case 1:
                    NewsDetailCommentDividerItem newsDividerItem = (NewsDetailCommentDividerItem) newsBaseView;
                    if (newsDividerItem.mShowDivider) {
                        helper.getView(R.id.divider).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.divider).setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    final CommentChildBean commentBean = ((NewsDetailCommentRevertMoreItem) newsBaseView).commentChildBean;
                    // The link shows the parent comment's total reply count, for example
                    // "查看全部12条回复" for 12 replies. Tapping it posts a LookAllRevertEvent for that
                    // parent comment.
                    int showMoreRevertNum = commentBean.getCommentReplyCount();
                    LinearLayout llMore = helper.getView(R.id.ll_more);
                    TextView tvMore = helper.getView(R.id.tv_more);
                    llMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "feeds_artical_totalreply_click");
                            EventBus.getDefault().post(new LookAllRevertEvent(commentBean, 1));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    tvMore.setText("查看全部" + showMoreRevertNum + "条回复");
                    break;
                case 6:
                    //设置最新评论
                    TextView tvDot = helper.getView(R.id.tv_dot);
                    TextView tvHeaderName = helper.getView(R.id.tv_header_name);
                    // On the first bind, the layout's own header text is saved in the view tag. A
                    // holder that was switched to the latest-comments title can then get its
                    // original title back when it is reused for another header type.
                    if (tvHeaderName.getTag() == null) {
                        tvHeaderName.setTag(tvHeaderName.getText());
                    }
                    // Only the type string "new_comment" switches to the latest-comments title and
                    // hides the dot. Every other type, including null, restores the saved title
                    // and shows the dot.
                    if ("new_comment".equals(((NewsDetailRelatedHeaderItem) newsBaseView).mHeaderTypeBean.getType())) {
                        tvHeaderName.setText("最新评论");
                        tvDot.setVisibility(View.GONE);
                    } else {
                        tvHeaderName.setText((CharSequence) tvHeaderName.getTag());
                        tvDot.setVisibility(View.VISIBLE);
                    }

                    break;
                case 8:
                    // The divider row stays in the list, and only its line is hidden when the flag
                    // is false.
                    boolean showDivider = ((NewsDetailRevertDividerItem) newsBaseView).mShowDivider;
                    View dividerLayout = helper.getView(R.id.divider);
                    if (showDivider) {
                        dividerLayout.setVisibility(View.VISIBLE);
                    } else {
                        dividerLayout.setVisibility(View.GONE);
                    }
                    break;
                case 9:
                    CommentReplyBean commentReplyBean = ((NewsDetailRevertItem) newsBaseView).mCommentReplyBean;
                    TextView textView = helper.getView(R.id.tv_revert);
                    // The text is nickname, a full-width colon, then the reply text, and the spans
                    // below color it by character offsets in that string.
                    textView.setText(commentReplyBean.getNickname() + "：" + commentReplyBean.getCommentDetail());

                    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black));
                    // The black span covers the nickname plus the colon. For example, nickname
                    // "abc" and reply "hi" give "abc：hi" of length 6. Black covers offsets 0 to 4
                    // ("abc：").
                    builder.setSpan(blackSpan, 0, commentReplyBean.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan grayColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_text_gray_11));
                    // The gray span covers the rest of the string. In the same example, it covers
                    // offsets 4 to 6 ("hi"), so the two spans meet without overlap.
                    builder.setSpan(grayColor, commentReplyBean.getNickname().length() + 1, textView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                    break;
                case 15:
                    TextView click_to_comment = helper.getView(R.id.click_to_comment);
                    click_to_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The placeholder only forwards the tap, and the listener decides what
                            // opening a comment means.
                            mOnNewsClickListener.onCommentEmptyClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so convert returns normally and the list
            // keeps scrolling.
            e.printStackTrace();
        }
    }

    /**
     * Setting the listener replaces any earlier one. It is read when a click happens, so setting
     * it after rows are bound still takes effect.
     */
    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        mOnNewsClickListener = onNewsClickListener;
    }

    /**
     * Both callbacks run on the click handler's thread. onRelatedVideoClick receives the tapped
     * video and its position in the inner list, after that item has been marked selected.
     */
    public interface OnNewsClickListener {
        void onRelatedVideoClick(VideoBean videoBean, int position);

        void onCommentEmptyClick();
    }
}
