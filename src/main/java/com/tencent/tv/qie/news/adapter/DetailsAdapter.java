/*
 * Binds every row of a news detail list. Each MultipleItem carries a view type and a view model,
 * and convert switches on the type, casts the model to the matching item class, fills the row and
 * wires its clicks to EventBus events, activity launches or the two listener interfaces. Video
 * rows (13) and the H5 row (17) do their heavy setup once, guarded per position by mReadyMap and
 * adapter-wide by isReady. The H5 row hands this adapter to the page's JavaScript as "control".
 * The page reports its image URLs through image_list_callback, which fills mImageList, and
 * picture_click then opens the viewer on that list. Listeners come from the two setters and are
 * read only when a click or callback fires.
 */
package com.tencent.tv.qie.news.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.TaskCenterActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.news.activity.NewsAllCommentActivity;
import com.tencent.tv.qie.news.activity.NewsDetailsActivity;
import com.tencent.tv.qie.news.activity.NewsTagActivity;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.HeaderTypeBean;
import com.tencent.tv.qie.news.bean.ImgTypeBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.bean.NewsShareBean;
import com.tencent.tv.qie.news.bean.NewsStatementBean;
import com.tencent.tv.qie.news.bean.RelatedAD;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;
import com.tencent.tv.qie.news.bean.RelatedNewsTypeBean;
import com.tencent.tv.qie.news.bean.TagBean;
import com.tencent.tv.qie.news.bean.TextTypeBean;
import com.tencent.tv.qie.news.bean.TitleTypeBean;
import com.tencent.tv.qie.news.bean.VideoTypeBean;
import com.tencent.tv.qie.news.event.ComentLikeEvent;
import com.tencent.tv.qie.news.event.EditCommentEvent;
import com.tencent.tv.qie.news.event.LookAllRevertEvent;
import com.tencent.tv.qie.news.event.RemoveCommentEvent;
import com.tencent.tv.qie.news.event.RevertCommentEvent;
import com.tencent.tv.qie.news.model.NewsDetailModel;
import com.tencent.tv.qie.news.viewbean.NewsBaseView;
import com.tencent.tv.qie.news.viewbean.NewsDetailADItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentRevertMoreItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailH5Item;
import com.tencent.tv.qie.news.viewbean.NewsDetailImgItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailLookMoreCommentsItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailMatchItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedHeaderItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedNewsItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailStatementItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailTagsItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailTextItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailTitleItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailVideoItem;
import tv.douyu.news.widght.ClickSpannable;
import com.tencent.tv.qie.news.widght.NewsWebView;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener;
import com.tencent.tv.qie.room.common.bean.ImgCommonBean;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.pelvolix.videoplayer.PlayListener;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

/**
 * The constructor ties each integer view type to a row layout, and convert picks its branch by the
 * type the item reports, not by the view model's class. An item's view model must therefore be the
 * class that its type's case casts to, or the cast throws.
 */
public class DetailsAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Receives native image taps, in-page image taps and the empty-comment tap. It is read at tap
     * time, so it can be set after rows are already bound.
     */
    private OnNewsClickListener mOnNewsClickListener;
    /**
     * Context given at construction. It is used for resources, analytics and launching activities,
     * and it is cast to Activity or FragmentActivity by the web-ad and comment-list clicks.
     */
    private Context mContext;
    private ToastUtils mToastUtils;
    /**
     * Becomes true after the first H5 row is set up, and nothing here sets it back to false, so
     * later binds of any H5 row skip the web view setup for the adapter's life.
     */
    private boolean isReady;

    /**
     * Maps an adapter position to true once the video row at that position has been set up; case
     * 13 checks it together with the row view's tag.
     */
    private Map<Integer, Boolean> mReadyMap = new HashMap<>();
    /**
     * Told when the H5 content still looks unloaded one second after loading started.
     */
    private OnWebViewLoadFailListener mOnWebViewLoadFailListener;
    /**
     * Holds the image URLs reported by the page script in image_list_callback; each call appends
     * to it, and picture_click indexes into it.
     */
    private List<ImgCommonBean> mImageList = new ArrayList<>();

    /**
     * Registers a layout for each view type the list can hold. convert's switch uses the same
     * numbers, so a new row kind needs both a layout here and a case there.
     */
    public DetailsAdapter(Context context, List<MultipleItem> data) {
        super(data);
        mContext = context;
        mToastUtils = ToastUtils.getInstance();
        addItemType(0, R.layout.item_news_details_comment);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(2, R.layout.item_news_details_comment_more);
        addItemType(3, R.layout.item_news_details_img);
        addItemType(4, R.layout.item_news_details_related_match);
        addItemType(7, R.layout.item_news_details_related_news);
        addItemType(10, R.layout.item_information_details_tags);
        addItemType(11, R.layout.item_news_details_text);
        addItemType(12, R.layout.item_news_details_title);
        addItemType(13, R.layout.item_news_details_video);
        addItemType(14, R.layout.item_news_details_look_all_comments);
        addItemType(16, R.layout.item_news_details_statement);
        addItemType(5, R.layout.item_news_details_new_comments);
        addItemType(6, R.layout.item_news_details_related_header);
        addItemType(8, R.layout.item_news_details_coment_revert_divider);
        addItemType(9, R.layout.item_news_details_revert);
        addItemType(15, R.layout.item_news_details_comment_empty);
        addItemType(17, R.layout.item_news_details_h5);
        addItemType(19,R.layout.item_news_details_ad);
    }


    /**
     * 网页加载失败回调
     */
    public interface OnWebViewLoadFailListener {
        /**
         * Called when the H5 web view is still under 100 px tall one second after its HTML was
         * loaded.
         */
        void onH5LoadFail();
    }

    /**
     * 点击新闻
     */
    public interface OnNewsClickListener {

        /**
         * Used for taps inside the H5 page, with the URLs the page reported and the tapped
         * position in that list.
         */
        void onImageClick(List<ImgCommonBean> imageList, int index);

        /**
         * Used for native image rows, with the index stored in the image bean rather than the list
         * position.
         */
        void onImageClick(int index);

        /**
         * Called when the empty-comment prompt is tapped, just before an EditCommentEvent is
         * posted.
         */
        void onCommentEmptyClick();
    }


    /**
     * Runs for every row the list shows, new or recycled, so a branch has to set anything that an
     * earlier binding of the same view may have changed. The position is read once here and
     * captured by some of the click handlers.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void convert(BaseViewHolder helper, MultipleItem item) {
        NewsBaseView viewModel = item.getViewModel();
        // Position at bind time. The like click and the video guard keep this value, while the
        // remove-comment click reads the position again when tapped.
        int index = helper.getAdapterPosition();

        switch (helper.getItemViewType()) {
            case 0:
                NewsDetailComentItem commentItem = (NewsDetailComentItem) viewModel;
                CommentChildBean commentChildBean = commentItem.mCommentChildBean;
                // Restores full opacity on the reused row view, whatever alpha it was last given.
                helper.itemView.setAlpha(1.0f);
                SimpleDraweeView avatar = helper.getView(R.id.iv_avatar);
                // The time part is whole days since the epoch in UTC, so the avatar URI stays the
                // same within a day and changes after midnight UTC; for example, 1,700,000,000,000
                // ms divided by 86,400,000 gives 19675.
                avatar.setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + commentChildBean.getUserId() + "&time=" + System.currentTimeMillis() / 86400000 + "&size=middle");
                helper.setText(R.id.tv_user_name, commentChildBean.getNickname())
                        .setText(R.id.tv_like_num, commentChildBean.getCommentUp())
                        .setText(R.id.tv_comment, commentChildBean.getCommentDetail())
                        .setText(R.id.tv_publish_time, DateUtils.formatTimeForNews(commentChildBean.getCommentTime()));
                LinearLayout view = helper.getView(R.id.ll_container);
                // Tapping the comment body either replies to someone else's comment or offers
                // removal of one's own, after the login check.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // When LoginManagerActivity.jump returns true, nothing else happens; only
                        // the analytics tracking below still runs.
                        if (!LoginManagerActivity.jump("评论")) {
                            // Compares the commenter's uid with the signed-in user's uid. A
                            // different user posts a reply event carrying the hot-news flag; the
                            // same user posts a remove event.
                            if (!commentChildBean.getUserId().equals(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"))) {
                                EventBus.getDefault().post(new RevertCommentEvent(commentChildBean, commentItem.isHotNews));
                            } else {
                                // Reads the adapter position at tap time rather than using the
                                // captured index, so the position is current even if rows moved
                                // after binding.
                                QieBaseEventBus.post("event_news_detail_remove_comment", new RemoveCommentEvent(commentChildBean.getCommentId(), helper.getAdapterPosition()));
                            }
                        }

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //判断是否点赞
                if (commentChildBean.getIsUp() == 1) {
                    // Only getIsUp() equal to 1 counts as liked, giving a blue count and the
                    // filled icon; any other value gets the gray count and the plain icon.
                    helper.setTextColor(R.id.tv_like_num, ContextCompat.getColor(mContext, R.color.color_blue));
                    ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_comment_like));
                } else {
                    helper.setTextColor(R.id.tv_like_num, ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.support_false));
                }

                // Toggles the like. A liked comment posts an event with false; otherwise the tap
                // is counted in analytics and the event carries true. The event carries the
                // bind-time position and the tapped view, and this handler itself changes neither
                // the count nor the icon.
                helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (commentChildBean.getIsUp() == 1) {
                            EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, index, v, 0, false));
                        } else {
                            MobclickAgent.onEvent(getAdapterContext(DetailsAdapter.this), "feeds_artical_commentup_click");
                            EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, index, v, 0, true));
                        }

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 1:
                NewsDetailCommentDividerItem dividerBean = (NewsDetailCommentDividerItem) viewModel;
                boolean showDivider = dividerBean.mShowDivider;
                // mShowDivider sets the line to VISIBLE or GONE on every bind, so a recycled row
                // does not keep the previous state.
                if (showDivider) {
                    helper.getView(R.id.divider).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.divider).setVisibility(View.GONE);
                }
                break;
            case 2:
                NewsDetailCommentRevertMoreItem commentRevertMoreBean = (NewsDetailCommentRevertMoreItem) viewModel;
                CommentChildBean commentChildBean1 = commentRevertMoreBean.commentChildBean;
                // Reply count shown in the "view all N replies" label set below; for example, 12
                // gives 查看全部12条回复.
                int num = commentChildBean1.getCommentReplyCount();
                LinearLayout layout = helper.getView(R.id.ll_more);
                TextView tvMore = helper.getView(R.id.tv_more);
                // Opens all replies of this comment through a LookAllRevertEvent, after counting
                // the tap in analytics.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getAdapterContext(DetailsAdapter.this), "feeds_artical_totalreply_click");
                        EventBus.getDefault().post(new LookAllRevertEvent(commentChildBean1, 0));

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                tvMore.setText("查看全部" + num +"条回复");
                break;
            case 3:
                NewsDetailImgItem imgItem = (NewsDetailImgItem) viewModel;
                ImgTypeBean imgTypeBean = imgItem.mImgTypeBean;
                SimpleDraweeView ivImg = helper.getView(R.id.iv_img);
                ImageView ivDot = helper.getView(R.id.iv_dot);
                TextView tvInfo = helper.getView(R.id.tv_info);
                Map<String, ImgCommonBean> img = imgTypeBean.getImg();
                // Only the first entry the map's iterator returns is shown; an empty map sets no
                // click listener, size or picture.
                Iterator it = img.entrySet().iterator();
                if (it.hasNext()) {
                    Map.Entry<String, ImgCommonBean> entry = (Map.Entry<String, ImgCommonBean>) it.next();
                    // Parsing width and height throws on non-numeric text, and a zero width
                    // divides by zero. Either error is caught and printed, leaving the earlier
                    // layout height, while the click listener set before it stays and the picture
                    // below is still loaded.
                    try {
                        String key = entry.getValue().imgurl;
                        ivImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                mOnNewsClickListener.onImageClick(imgTypeBean.getIndex());

                                /**
                                 * 神策系统对外的api接口
                                 */
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewGroup.LayoutParams params = ivImg.getLayoutParams();

                        int imgWidth = Integer.parseInt(entry.getValue().width);
                        int height = Integer.parseInt(entry.getValue().height);

                        // Keeps the source aspect ratio at the screen width minus 30 dp,
                        // multiplying before dividing to keep precision. For example, a 1080 px
                        // screen at 3x density gives 990, and an 800 by 600 image gets 990 * 600 /
                        // 800 = 742 px.
                        params.height = (DeviceUtils.getRealWidth(mContext) - (int) Util.dip2px(mContext, 30)) * height / imgWidth;
                        ivImg.setLayoutParams(params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Auto-play makes animated images such as GIFs start as soon as they load; the
                    // same URL as above feeds the controller.
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(entry.getValue().imgurl)
                            .build();

                    ivImg.setController(controller);

                }
                // TextUtils.isEmpty treats null and empty descriptions alike, and both hide the
                // dot and the caption.
                if (TextUtils.isEmpty(imgTypeBean.getDesc())) {
                    ivDot.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.GONE);
                } else {
                    ivDot.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(imgTypeBean.getDesc());
                }
                break;
            case 4:
                NewsDetailMatchItem matchItem = (NewsDetailMatchItem) viewModel;
                RelatedGameInfoBean relatedGameInfoBean = matchItem.mRelatedGameInfoBean;

                // startTime is a string of seconds that must parse as a long; multiplying by 1000
                // gives the milliseconds the formatter takes, followed by the live type text.
                helper.setText(R.id.tv_match_time, DateUtils.getTimeDetailNoYear1(Long.parseLong(relatedGameInfoBean.getMatchInfo().getStartTime())*1000)+" "+relatedGameInfoBean.getMatchInfo().getLiveTypeDesc());
                SimpleDraweeView teamOneIcon = helper.getView(R.id.iv_team_logo1);
                teamOneIcon.setImageURI(relatedGameInfoBean.getMatchInfo().getLeftBadge());
                SimpleDraweeView teamTwoIcon = helper.getView(R.id.iv_team_logo2);
                teamTwoIcon.setImageURI(relatedGameInfoBean.getMatchInfo().getRightBadge());
                // Sets the team names, the category plus the match description, and the score as
                // left goals, a dash and right goals, such as 2-1.
                helper.setText(R.id.tv_team_name1, relatedGameInfoBean.getMatchInfo().getLeftName())
                        .setText(R.id.tv_team_name2, relatedGameInfoBean.getMatchInfo().getRightName())
                        .setText(R.id.tv_match_type, relatedGameInfoBean.getMatchInfo().getCategoryName() + " " + relatedGameInfoBean.getMatchInfo().getMatchDesc())
                        .setText(R.id.tv_score, relatedGameInfoBean.getMatchInfo().getLeftGoal() + "-" + relatedGameInfoBean.getMatchInfo().getRightGoal());
                helper.getView(R.id.rl_match).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the match detail by its mid, then counts the tap.
                        ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(relatedGameInfoBean.getMatchInfo().getMid());
                        MobclickAgent.onEvent(getAdapterContext(DetailsAdapter.this), "feeds_artical_match_click");

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 6:
                TextView tvDot = helper.getView(R.id.tv_dot);

                TextView headerName = helper.getView(R.id.tv_header_name);
                NewsDetailRelatedHeaderItem headerTitleBeanItem = (NewsDetailRelatedHeaderItem) viewModel;
                HeaderTypeBean headerTypeBean = headerTitleBeanItem.mHeaderTypeBean;
                // The header's type string picks the title and the dot colour: related news is
                // pink, hot and new comments are blue, and any other value changes neither.
                if ("related_news".equals(headerTypeBean.getType())) {
                    headerName.setText("相关资讯");
                    tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
                } else if ("hot_comment".equals(headerTypeBean.getType())) {
                    headerName.setText("精彩评论");
                    tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_03));

                } else if ("new_comment".equals(headerTypeBean.getType())) {
                    headerName.setText("最新评论");
                    tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_03));
                }
                break;
            case 7:
                NewsDetailRelatedNewsItem newsItem = (NewsDetailRelatedNewsItem) viewModel;
                RelatedNewsTypeBean relatedNewsTypeBean = newsItem.mRelatedNewsTypeBean;

                // A cover shows unless coverType is 1 or there are no cover images, and only the
                // first image is used. BaseViewHolder.setGone shows the view when passed true and
                // hides it when passed false.
                if (relatedNewsTypeBean.getCoverType() != 1 && !relatedNewsTypeBean.getCoverImages().isEmpty()) {
                    helper.setGone(R.id.iv_cover, true);
                    SimpleDraweeView ivCover = helper.getView(R.id.iv_cover);
                    ivCover.setImageURI(relatedNewsTypeBean.getCoverImages().get(0).getImgDefault());
                } else {
                    helper.setGone(R.id.iv_cover, false);
                }
                TextView tvNewsTitle = helper.getView(R.id.tv_news_title);
                // The first bind stores the title's original colours in its tag, and later binds
                // restore them. This undoes the gray that a tap applies, so a recycled row for
                // another article starts with normal colours again.
                if (tvNewsTitle.getTag() instanceof ColorStateList) {
                    tvNewsTitle.setTextColor((ColorStateList) tvNewsTitle.getTag());
                } else {
                    tvNewsTitle.setTag(tvNewsTitle.getTextColors());
                }
                helper.setText(R.id.tv_news_title, relatedNewsTypeBean.getTitle());
                helper.setText(R.id.tv_update_time, DateUtils.getTimeStr(relatedNewsTypeBean.getUpdateTime()));
                helper.getView(R.id.rl_news).setOnClickListener(DoubleClickChecker.check(v -> {
                    MobclickAgent.onEvent(mContext, "feeds_related_artical_click");
                    // Opens the related article with the related-news source label, then grays the
                    // title to mark it as opened until the row is bound again.
                    NewsDetailsActivity.jump(mContext, relatedNewsTypeBean.getNewsId(),false,"相关资讯", -1);
                    helper.setTextColor(R.id.tv_news_title, ContextCompat.getColor(mContext, R.color.color_text_gray_02));

                    /**
                     * 神策系统对外的api接口
                     */
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }));
                break;
            case 8:
                NewsDetailRevertDividerItem dividerItem = (NewsDetailRevertDividerItem) viewModel;
                boolean showDividerReply = dividerItem.mShowDivider;
                // Same visibility rule as the comment divider, applied to the line between
                // replies.
                View divider = helper.getView(R.id.divider);
                if (showDividerReply) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                break;
            case 9:
                NewsDetailRevertItem revertItem = (NewsDetailRevertItem) viewModel;
                CommentReplyBean mCommentReplyBean = revertItem.mCommentReplyBean;
                TextView tvRevert = helper.getView(R.id.tv_revert);
                // Builds "nickname：reply" with a full-width colon, then colours the nickname and
                // colon black and the rest gray. For the nickname Ann, the span from 0 to 4 covers
                // "Ann：" and the span from 4 to the end covers the reply.
                tvRevert.setText(mCommentReplyBean.getNickname() + "：" + mCommentReplyBean.getCommentDetail());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvRevert.getText().toString());
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black)), 0, mCommentReplyBean.getNickname().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_text_gray_11)), mCommentReplyBean.getNickname().length()+1, tvRevert.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRevert.setText(spannableStringBuilder);
                break;

            case 10:
                NewsDetailTagsItem tagsItem = (NewsDetailTagsItem) viewModel;
                List<TagBean> tags = tagsItem.mTags;
                TextView tvTag1 = helper.getView(R.id.tv_tag_1);
                TextView tvTag2 = helper.getView(R.id.tv_tag_2);
                TextView tvTag3 = helper.getView(R.id.tv_tag_3);
                List<TextView> list = new ArrayList<>();
                list.add(tvTag1);
                list.add(tvTag2);
                list.add(tvTag3);
                // At most three tags show, and each gets an equal share of the screen width minus
                // 50 dp as its maximum width. For example, 930 px left on a 1080 px screen at 3x
                // density gives 310 px each for three tags and 465 px for two.
                int length = tags.size() > 3 ? 3 : tags.size();
                // All three slots are hidden first, so slots that a recycled row used before stay
                // hidden when fewer tags arrive.
                for (TextView item1 : list) {
                    item1.setVisibility(View.GONE);
                    item1.setMaxWidth((DeviceUtils.getRealWidth(mContext) - (int) Util.dip2px(mContext, 50)) / length);
                }
                for (int i = 0; i < length; i++) {
                    TagBean bean = tags.get(i);
                    list.get(i).setVisibility(View.VISIBLE);
                    list.get(i).setText("#" + bean.name);
                    // Each listener captures its own tag bean and opens the tag page with that
                    // tag's id and name.
                    list.get(i).setOnClickListener((v) -> {
                        Intent intent = new Intent(mContext, NewsTagActivity.class);
                        intent.putExtra("tag_id", bean.id);
                        intent.putExtra("tag_name", bean.name);
                        mContext.startActivity(intent);
                        MobclickAgent.onEvent(mContext, "feeds_artical_tag_click");

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                break;
            case 11:
                NewsDetailTextItem textItem = (NewsDetailTextItem) viewModel;
                TextTypeBean textTypeBean = textItem.mTextTypeBean;
                TextView tvNewsContent = helper.getView(R.id.tv_news_content);
                tvNewsContent.setText(textTypeBean.getInfo());
                break;

            case 12:
                NewsDetailTitleItem titleItem = (NewsDetailTitleItem) viewModel;
                TitleTypeBean titleTypeBean = titleItem.mTitleTypeBean;
                helper.setText(R.id.tv_title, titleTypeBean.getTitle());
                // With a source, the line reads the source, two spaces, then the update time;
                // without one, it shows just the time.
                if (TextUtils.isEmpty(titleTypeBean.getSource())) {
                    helper.setText(R.id.tv_time, DateUtils.getTimeStr(titleTypeBean.getUpdateTime()));
                } else {
                    helper.setText(R.id.tv_time, titleTypeBean.getSource() + "  " + DateUtils.getTimeStr(titleTypeBean.getUpdateTime()));
                }
                break;
            case 13:
                // Setup runs when this position has not been set up yet, or when the row view's
                // tag does not hold this position, meaning the view was prepared for another row.
                // For example, the first bind at position 4 sets up the view and tags it with 4.
                // Rebinding the same view at 4 skips setData and the listener, while the view
                // reused at position 9 is set up again.
                if (mReadyMap.get(index) == null || !Integer.valueOf(index).equals(helper.itemView.getTag(R.id.news_video))) {
                    // Publishes this position through NewsDetailsActivity's static videoPosition
                    // field.
                    NewsDetailsActivity.videoPosition = index;
                    FrameLayout flVideo = helper.getView(R.id.fl_video1);
                    NewsDetailVideoItem videoItem = (NewsDetailVideoItem) viewModel;
                    VideoTypeBean mVideoTypeBean = videoItem.mVideoTypeBean;
                    NewsVideoView mNewsVideoView = helper.getView(R.id.news_video);
                    ViewGroup.LayoutParams params = mNewsVideoView.getLayoutParams();

                    // Width is the screen minus 15 dp on each side, and height keeps 16:9; a 1080
                    // px screen at 3x density gives 990 by 556 px.
                    params.width = DisPlayUtil.getScreenWidth(mContext) - (int) Util.dip2px(mContext, 15) * 2;
                    params.height = params.width * 9 / 16;
                    mNewsVideoView.setLayoutParams(params);
                    mNewsVideoView.setTopStatus(false, false, false, false);
                    mNewsVideoView.setData(mVideoTypeBean.getTitle(), null, null, mVideoTypeBean.getVid(), mVideoTypeBean.getPlayUrl());
                    // Only onStatus does work: when status 1 arrives, the row's current position
                    // goes into VideoScrollListener's static playPosition.
                    mNewsVideoView.setPlayListener(new PlayListener() {
                        @Override
                        public void onEvent(int what, Integer... data) {

                        }

                        @Override
                        public void onStatus(int status) {
                            if (status == 1) {
                                VideoScrollListener.playPosition = helper.getAdapterPosition();
                            }
                        }

                        @Override
                        public void onMode(int mode) {

                        }
                    });

                    ImageView ivDotVideo = helper.getView(R.id.iv_dot);
                    TextView tvInfoVideo = helper.getView(R.id.tv_info);
                    Map<String, ImgCommonBean> videoImg = mVideoTypeBean.getImg();
                    // As with image rows, only the first entry the map yields is used; an empty
                    // map leaves the player's image as it was.
                    Iterator videoIt = videoImg.entrySet().iterator();
                    if (videoIt.hasNext()) {
                        Map.Entry<String, ImgCommonBean> entry = (Map.Entry<String, ImgCommonBean>) videoIt.next();
                        //ITEM_VIDEO  这里是视频的封面图
                        mNewsVideoView.getCoverImageView().setImageURI(entry.getValue().imgurl);
                    }
                    mNewsVideoView.setTag(0);

                    if (TextUtils.isEmpty(mVideoTypeBean.getDesc())) {
                        ivDotVideo.setVisibility(View.GONE);
                        tvInfoVideo.setVisibility(View.GONE);
                    } else {
                        ivDotVideo.setVisibility(View.VISIBLE);
                        tvInfoVideo.setVisibility(View.VISIBLE);
                        tvInfoVideo.setText(mVideoTypeBean.getDesc());
                    }

                    // Marks this position as done so the block above runs only once per position
                    // and row view.
                    mReadyMap.put(index, true);
                    helper.itemView.setTag(R.id.news_video, index);
                }
                break;
            case 14:
                NewsDetailLookMoreCommentsItem moreCommentsItem = (NewsDetailLookMoreCommentsItem) viewModel;
                // The article id is captured at bind time and sent to the all-comments page as
                // news_id.
                String newsId = moreCommentsItem.newsId;
                helper.getView(R.id.rl_look_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getAdapterContext(DetailsAdapter.this), "feeds_artical_morecomment_click");
                        Intent intent = new Intent(getAdapterContext(DetailsAdapter.this), NewsAllCommentActivity.class);
                        intent.putExtra("news_id", newsId);
                        try {
                            // The tab comes from the share result held by the activity's
                            // NewsDetailModel. This needs the context to be a FragmentActivity
                            // with a loaded value; any failure is printed, and the page opens
                            // without a tab.
                            HttpResult<NewsShareBean> value = ViewModelProviders.of((FragmentActivity) (getAdapterContext(DetailsAdapter.this))).get(NewsDetailModel.class).getNewsShare().getValue();
                            String type = value.getData().getType();
                            intent.putExtra("tab", type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getAdapterContext(DetailsAdapter.this).startActivity(intent);
                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 15:
                TextView tvCommentEmpty = helper.getView(R.id.click_to_comment);
                tvCommentEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener is told first, then the edit event is posted.
                        mOnNewsClickListener.onCommentEmptyClick();
                        EventBus.getDefault().post(new EditCommentEvent());

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 16:
                NewsDetailStatementItem statementItem = (NewsDetailStatementItem) viewModel;
                NewsStatementBean statementBean = statementItem.statementBean;
                TextView tvStatement = helper.getView(R.id.tv_statement);
                // Appends a full-width comma and the "read full text" label. The gray span covers
                // the statement plus the comma, and the click span covers the last four
                // characters; for example, a 10-character statement gives gray from 0 to 11 and
                // clickable from 11 to 15.
                String statementText = statementBean.getStatement() + "，阅读全文";
                SpannableStringBuilder statementBuilder = new SpannableStringBuilder(statementText);
                statementBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_text_gray_11)), 0, statementBean.getStatement().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //“阅读全文”部分可点击，跳转到原文链接
                statementBuilder.setSpan(new ClickSpannable(mContext, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the redirect link in the in-app web page with sharing turned off,
                        // after counting the tap.
                        MobclickAgent.onEvent(getAdapterContext(DetailsAdapter.this), "feeds_artical_sourcelink_click");
                        Intent intent = new Intent(getAdapterContext(DetailsAdapter.this), RecoWebActivity.class);
                        intent.putExtra("url", statementBean.getRedirect());
                        intent.putExtra("share", false);
                        getAdapterContext(DetailsAdapter.this).startActivity(intent);

                        /**
                         * 神策系统对外的api接口
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }), statementBean.getStatement().length() + 1, statementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets taps reach the click span inside the text.
                tvStatement.setMovementMethod(LinkMovementMethod.getInstance());
                tvStatement.setText(statementBuilder);
                break;
            case 17:
                // The flag is adapter-wide, so only the first H5 bind loads the page, and later
                // binds leave the web view untouched.
                if (!isReady) {

                    Dlog.i("webview_height" + "初始化webview");

                    NewsDetailH5Item newsDetailH5Item = ((NewsDetailH5Item) viewModel);
                    String htmlStr = newsDetailH5Item.mH5DetailsBean.getHtmlStr();
                    NewsWebView mWebView = helper.getView(R.id.wb_news);
                    // Not focusable, so the web view does not take focus from the list around it.
                    mWebView.setFocusable(false);
                    //webView加载H5
                    WebSettings webSettings = mWebView.getSettings();
                    webSettings.setLoadWithOverviewMode(true);
                    // JavaScript is required both for the page's own script and for the "control"
                    // bridge added below.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");

                    mWebView.setWebChromeClient(new WebChromeClient());
                    // Loads the HTML string as UTF-8 text with no base URL; the next call passes
                    // the same arguments to the analytics SDK's hook.
                    mWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
                    JSHookAop.loadDataWithBaseURL(mWebView, null, htmlStr, "text/html", "UTF-8", null);
                    // Exposes this adapter to page scripts as "control"; only its methods marked
                    // @JavascriptInterface, image_list_callback and picture_click, can be called
                    // from the page.
                    mWebView.addJavascriptInterface(this, "control");

                    // The timer's completion arrives on an RxJava worker thread rather than the
                    // main thread, so the height check is posted to the web view to run on the UI
                    // thread.
                    Observable
                            .timer(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(Long aLong) {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onComplete() {
                                    //延迟1秒判断是否真正加载完成
                                    mWebView.post(() -> {
                                        // Checks only while the activity is still running and a
                                        // fail listener is set; a laid-out height under 100 px
                                        // counts as a failed load.
                                        if (getAdapterContext(DetailsAdapter.this) instanceof Activity && !((Activity) getAdapterContext(DetailsAdapter.this)).isFinishing()
                                                && getOnWebViewLoadFailListener(DetailsAdapter.this) != null) {
                                            Dlog.i("webview_height" + "--------------" + mWebView.getMeasuredHeight());
                                            if (mWebView.getHeight() < 100) {
                                                getOnWebViewLoadFailListener(DetailsAdapter.this).onH5LoadFail();
                                            }
                                        }
                                    });
                                }
                            });
                    // Set after the check is scheduled, so later binds skip the whole setup.
                    isReady = true;
                }
                break;
            case 19:
                NewsDetailADItem newsDetailADItem = (NewsDetailADItem) viewModel;
                RelatedAD relatedAD = newsDetailADItem.relatedAD;
                // ad_type 1 shows the article text and hides the image; any other value shows the
                // icon image and hides the text.
                if (relatedAD.ad_type == 1) {
                    helper.setText(R.id.tv_news_ad, relatedAD.article);
                    helper.setGone(R.id.tv_news_ad, true);
                    helper.setGone(R.id.iv_ad, false);

                } else {
                    ((SimpleDraweeView) helper.getView(R.id.iv_ad)).setImageURI(relatedAD.icon);
                    helper.setGone(R.id.iv_ad, true);
                    helper.setGone(R.id.tv_news_ad, false);
                }
                // A tap anywhere on the ad row goes to adJump with this row's ad.
                helper.itemView.setOnClickListener(DoubleClickChecker.check(v -> {
                    adJump(relatedAD);

                    /**
                     * 神策系统对外的api接口
                     */
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }));
                break;
        }
    }

    /**
     * Routes an ad tap by linktype. "1" plays the content through SwitchUtil with show_style, "2"
     * opens link_content in the web page unless it is empty, and "3" picks a wallet or task page
     * by link_content. A null ad, any other linktype, and a link_content of "5" or an unlisted
     * value do nothing.
     */
    private void adJump(RelatedAD relatedAD) {
        if (null != relatedAD) {
            if ("1".equals(relatedAD.linktype)) {
                SwitchUtil.play(relatedAD.show_style, relatedAD.link_content, "资讯详情");
            } else if ("2".equals(relatedAD.linktype)) {
                // This branch casts mContext to Activity, so web ads need the adapter to have been
                // built with an Activity context.
                if (!TextUtils.isEmpty(relatedAD.link_content)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", relatedAD.link_content);
                    //点开跳转到H5页面

                    SwitchUtil.startActivityForResult((Activity) mContext, RecoWebActivity.class, bundle);
                }
            } else if ("3".equals(relatedAD.linktype)) {
                // Under linktype 3, "0" opens the pay center, "1" the task center, "2" the pay
                // center with intent_type 1, and "3" the pay center with the first-recharge flag.
                // Each pay center launch carries the ad entrance source.
                if ("0".equals(relatedAD.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "广告跳转"));
                } else if ("1".equals(relatedAD.link_content)) {
                    TaskCenterActivity.jump(null);
                } else if ("2".equals(relatedAD.link_content)) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_type", 1);
                    intent.putExtra("entranceSource", "广告跳转");
                    PayCenterActivity.Companion.jump(null, intent);
                } else if ("3".equals(relatedAD.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "广告跳转"));
                } else if ("5".equals(relatedAD.link_content)) {
                }
            }
        }
    }

    /**
     * These static accessors read the given adapter's fields. The inner click handlers call them
     * with DetailsAdapter.this, so they see the context and listeners current at the moment of the
     * tap.
     */
    public static Context getAdapterContext(DetailsAdapter adapter) {
        return adapter.mContext;
    }

    public static OnNewsClickListener getOnNewsClickListener(DetailsAdapter adapter) {
        return adapter.mOnNewsClickListener;
    }

    public static OnWebViewLoadFailListener getOnWebViewLoadFailListener(DetailsAdapter adapter) {
        return adapter.mOnWebViewLoadFailListener;
    }

    /**
     * May be called before or after binding, because the H5 check reads the listener only when the
     * timer fires.
     */
    public void setOnWebViewLoadFailListener(OnWebViewLoadFailListener mOnWebViewLoadFailListener) {
        this.mOnWebViewLoadFailListener = mOnWebViewLoadFailListener;
    }

    /**
     * Read on each image or empty-comment tap, so replacing the listener takes effect for rows
     * already bound.
     */
    public void setOnNewsClickListener(OnNewsClickListener mOnNewsClickListener) {
        this.mOnNewsClickListener = mOnNewsClickListener;
    }


    /**
     * Removes the bridge object named searchBoxJavaBridge_ from the given web view;
     * removeJavascriptInterface exists from API 11, which matches the annotation.
     */
    @TargetApi(11)
    private void fixWebView(NewsWebView webview) {

        webview.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * Called from the page script with a comma-separated list of image URLs. Each piece becomes an
     * ImgCommonBean with only imgurl set and is appended to the list, so "a.jpg,b.jpg" adds two
     * beans, and null or empty input adds nothing. WebView runs bridge calls like this off the UI
     * thread.
     */
    @JavascriptInterface
    public void image_list_callback(String imageList) {
        Dlog.i(imageList + "************************");
        if (!TextUtils.isEmpty(imageList)) {
            String[] split = imageList.split(",");
            for (int i = 0; i < split.length; i++) {
                ImgCommonBean bean = new ImgCommonBean();
                bean.imgurl = split[i];
                mImageList.add(bean);
            }
        }
    }

    /**
     * Called from the page with the tapped image's index as text. It forwards the whole list and
     * that index only when images were reported, a listener is set and the index is below the list
     * size; for example, with three images "2" opens index 2 and "3" is ignored.
     */
    @JavascriptInterface
    public void picture_click(String index) {
        Dlog.i(index + "************************");
        if (!mImageList.isEmpty() && mOnNewsClickListener != null && Integer.parseInt(index) < mImageList.size()) {
            try {
                mOnNewsClickListener.onImageClick(mImageList, Integer.parseInt(index));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
