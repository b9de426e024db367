/*
 * Binds the rows of a news detail list, where each row's view type picks both its layout and the
 * branch that fills it: comments, replies, dividers, title, text, images, video, tags, related
 * news and matches, ads, a statement line, section headers and an HTML body. Clicks mostly leave
 * through EventBus events, the two listener interfaces, or started activities, and are counted
 * through MobclickAgent. The HTML row registers this adapter as a JavaScript object, so the page
 * calls image_list_callback to fill imgUrlList and picture_click to open an image from it. Two
 * adapter-wide flags make sure the video and HTML rows are only set up once.
 */
package tv.douyu.news.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.news.activity.NewsAllCommentActivity;
import tv.douyu.news.activity.NewsDetailsActivity;
import com.tencent.tv.qie.news.activity.NewsTagActivity;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.HeaderTypeBean;
import tv.douyu.news.bean.ImgBean;
import tv.douyu.news.bean.ImgCommonBean;
import tv.douyu.news.bean.ImgTypeBean;
import tv.douyu.news.bean.MultipleItem;
import com.tencent.tv.qie.news.bean.NewsShareBean;
import com.tencent.tv.qie.news.bean.NewsStatementBean;
import tv.douyu.news.bean.RelatedAD;
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;
import tv.douyu.news.bean.RelatedNewsTypeBean;
import tv.douyu.news.bean.TagBean;
import tv.douyu.news.bean.TextTypeBean;
import tv.douyu.news.bean.TitleTypeBean;
import com.tencent.tv.qie.demandvideo.other.VideoTypeBean;
import tv.douyu.news.event.ComentLikeEvent;
import tv.douyu.news.event.EditCommentEvent;
import tv.douyu.news.event.LookAllRevertEvent;
import tv.douyu.news.event.RevertCommentEvent;
import tv.douyu.news.model.NewsDetailModel;
import tv.douyu.news.viewbean.NewsBaseView;
import tv.douyu.news.viewbean.NewsDetailADItem;
import tv.douyu.news.viewbean.NewsDetailComentItem;
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem;
import tv.douyu.news.viewbean.NewsDetailCommentRevertMoreItem;
import tv.douyu.news.viewbean.NewsDetailH5Item;
import tv.douyu.news.viewbean.NewsDetailImgItem;
import tv.douyu.news.viewbean.NewsDetailLookMoreCommentsItem;
import tv.douyu.news.viewbean.NewsDetailMatchItem;
import tv.douyu.news.viewbean.NewsDetailRelatedHeaderItem;
import tv.douyu.news.viewbean.NewsDetailRelatedNewsItem;
import tv.douyu.news.viewbean.NewsDetailRevertDividerItem;
import tv.douyu.news.viewbean.NewsDetailRevertItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailStatementItem;
import tv.douyu.news.viewbean.NewsDetailTagsItem;
import tv.douyu.news.viewbean.NewsDetailTextItem;
import tv.douyu.news.viewbean.NewsDetailTitleItem;
import tv.douyu.news.viewbean.NewsDetailVideoItem;
import tv.douyu.news.widght.ClickSpannable;
import tv.douyu.news.widght.NewsWebView;
import tv.douyu.news.widght.video.NewsVideoView;
import tv.douyu.pay.activity.PayCenterActivity;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.RecoWebActivity;

public class DetailsAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Receives image taps from both native image rows and the HTML page, plus taps on the
     * empty-comment row; it is read without a null check in the empty-comment and native image
     * click handlers.
     */
    private OnNewsClickListener newsClickListener;
    /**
     * Adapter positions whose video row has already been set up; read together with a view tag in
     * the video case so that a rebind does not reset a playing player.
     */
    private Map<Integer, Boolean> videoPlayedPositions = new HashMap<>();
    /**
     * Used for resources, dp conversion and starting activities, and cast to Activity or
     * FragmentActivity in the ad, H5 and look-more branches, so those paths expect an activity
     * context.
     */
    private Context context;
    /**
     * Adapter-wide, not per row: once the HTML row has been set up, later binds of type 17 skip
     * the WebView setup entirely.
     */
    private boolean h5Loaded;
    private ToastUtils toastUtils;
    /**
     * Told when the HTML body still looks empty one second after loading; optional, since the
     * check is skipped when it is null.
     */
    private OnWebViewLoadFailListener webViewLoadFailListener;
    /**
     * Image URLs sent by the HTML page; picture_click indexes into this list, and only
     * image_list_callback adds to it.
     */
    private List<ImgCommonBean> imgUrlList = new ArrayList<>();

    public void setOnNewsClickListener(OnNewsClickListener newsClickListener) {
        this.newsClickListener = newsClickListener;
    }

    public void setOnWebViewLoadFailListener(OnWebViewLoadFailListener webViewLoadFailListener) {
        this.webViewLoadFailListener = webViewLoadFailListener;
    }

    /**
     * Each number registered here must match the view type the adapter reports for an item and the
     * case in convertItem that fills it. Type 5 gets a layout but has no case, so its rows show
     * the layout as inflated.
     */
    public DetailsAdapter(Context context, List data) {
        super(data);
        this.context = context;
        toastUtils = ToastUtils.getInstance();
        addItemType(0, R.layout.item_news_details_comment);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(2, R.layout.item_news_details_comment_more);
        addItemType(3, R.layout.item_news_details_img);
        addItemType(4, R.layout.item_news_details_related_match);
        addItemType(13, R.layout.item_news_details_video);
        addItemType(11, R.layout.item_news_details_text);
        addItemType(7, R.layout.item_news_details_related_news);
        addItemType(12, R.layout.item_news_details_title);
        addItemType(8, R.layout.item_news_details_coment_revert_divider);
        addItemType(17, R.layout.item_news_details_h5);
        addItemType(10, R.layout.item_information_details_tags);
        addItemType(14, R.layout.item_news_details_look_all_comments);
        addItemType(9, R.layout.item_news_details_revert);
        addItemType(15, R.layout.item_news_details_comment_empty);
        addItemType(16, R.layout.item_news_details_statement);
        addItemType(5, R.layout.item_news_details_new_comments);
        addItemType(6, R.layout.item_news_details_related_header);
        addItemType(19, R.layout.item_news_details_ad);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list is cast to MultipleItem, so the list must hold nothing else.
        convertItem(helper, (MultipleItem) item);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void convertItem(BaseViewHolder helper, MultipleItem item) {
        // The position is read once at bind time and captured by the click listeners below, so
        // they report where the row was when it was bound.
        NewsBaseView base = item.getViewModel();
        int pos = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            //评论
            case 0:
                NewsDetailComentItem commentItem = (NewsDetailComentItem) base;
                CommentChildBean commentBean = commentItem.mCommentChildBean;
                helper.itemView.setAlpha(1f);
                SimpleDraweeView draweeView = helper.getView(R.id.iv_avatar);
                // The time parameter is whole days since the epoch, because milliseconds are
                // divided by the number of milliseconds in a day, so the avatar URL stays the same
                // all day and changes at the next UTC midnight.
                draweeView.setImageURI("https://uc.qiecdn.com/avatar.php?uid=" + commentBean.getUserId() + "&time=" + System.currentTimeMillis() / 86400000L + "&size=middle");
                TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                tv_name.setText(commentBean.getNickname());
                TextView like = helper.getView(R.id.tv_like_num);
                like.setText(commentBean.getCommentUp());
                TextView content = helper.getView(R.id.tv_comment);
                content.setText(commentBean.getCommentDetail());
                TextView time = helper.getView(R.id.tv_publish_time);
                time.setText(DateUtils.formatTimeForNews(commentBean.getCommentTime()));
                helper.getView(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reply event goes out only when LoginActivity.jump returns false and
                        // the comment's uid differs from the signed-in user's uid; otherwise the
                        // user is told they cannot reply to themselves.
                        if (!LoginActivity.jump("评论"))
                            if (!commentBean.getUserId().equals(UserInfoManger.getInstance().getUserInfoElemS("uid"))) {
                                EventBus.getDefault().post(new RevertCommentEvent(commentBean, commentItem.isHotNews));
                            } else {
                                toastUtils.toast("不能给自己回复");
                            }
                    }
                });

                // Both branches set the colour and the icon, so a recycled row never keeps the
                // liked look of the comment it showed before.
                if (commentBean.getIsUp() == 1) {
                    ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(context.getResources().getColor(R.color.color_blue));
                    ((ImageView) helper.getView(R.id.iv_like))
                            .setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_like));
                } else {
                    ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
                    ((ImageView) helper.getView(R.id.iv_like))
                            .setImageDrawable(context.getResources().getDrawable(R.drawable.support_false));
                }
                //点赞
                helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A comment already marked as liked only shows a toast; otherwise the like
                        // event carries the bean, the bound position and the tapped view for
                        // whoever subscribes.
                        if (commentBean.getIsUp() == 1) {
                            toastUtils.toast("不能重复点赞");
                        } else {
                            //友盟统计
                            MobclickAgent.onEvent(context, "feeds_artical_commentup_click");
                            EventBus.getDefault().post(new ComentLikeEvent(commentBean, pos, view, 0));
                        }
                    }
                });
                break;
            //评论分割线
            case 1:
                //是否显示分割线
                boolean show = ((NewsDetailCommentDividerItem) base).mShowDivider;
                View divider = helper.getView(R.id.divider);
                if (show) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                break;
            //评论回复 查看更多
            case 2:
                NewsDetailCommentRevertMoreItem revertMoreItem = (NewsDetailCommentRevertMoreItem) base;
                CommentChildBean bean = revertMoreItem.commentChildBean;
                // With a reply count of 12, the label reads "查看全部12条回复".
                int totalNum = bean.getCommentReplyCount();
                LinearLayout ll_more = (LinearLayout) helper.getView(R.id.ll_more);
                TextView tv_more = (TextView) helper.getView(R.id.tv_more);
                ll_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //友盟统计
                        MobclickAgent.onEvent(context, "feeds_artical_totalreply_click");
                        EventBus.getDefault().post(new LookAllRevertEvent(bean, 0));
                    }
                });
                tv_more.setText("查看全部" + totalNum + "条回复");
                break;

            //回复
            case 9:
                CommentReplyBean replyBean = ((NewsDetailRevertItem) base).mCommentReplyBean;
                TextView revert = (TextView) helper.getView(R.id.tv_revert);
                // The separator is a single full-width colon, which is why both spans below split
                // at nickname length plus one.
                revert.setText(replyBean.getNickname() + "：" + replyBean.getCommentDetail());

                SpannableStringBuilder builder = new SpannableStringBuilder(revert.getText().toString());
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_black));
                // Example: nickname "Ann" and detail "hi" give "Ann：hi" of length 6; indices 0 to
                // 4 (name and colon) become black and 4 to 6 become grey.
                builder.setSpan(blackSpan, 0, replyBean.getNickname().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan grey9 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_gray_11));
                builder.setSpan(grey9, replyBean.getNickname().length() + 1, revert.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                revert.setText(builder);
                break;
            //没有评论
            case 15:
                TextView content1 = helper.getView(R.id.click_to_comment);
                content1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called before the edit event is posted, and it must
                        // already be set because there is no null check.
                        newsClickListener.onCommentEmptyClick();
                        EventBus.getDefault().post(new EditCommentEvent());
                    }
                });
                break;

            //相关资讯
            case 7:
                final RelatedNewsTypeBean relatedNewsTypeBean = ((NewsDetailRelatedNewsItem) base).mRelatedNewsTypeBean;
                // The first cover image is used; when the list is empty the image view is left as
                // it was.
                if (!relatedNewsTypeBean.getCoverImages().isEmpty()) {
                    SimpleDraweeView related_avatar = helper.getView(R.id.iv_cover);
                    related_avatar.setImageURI(((ImgBean) relatedNewsTypeBean.getCoverImages().get(0)).getImgDefault());
                }
                TextView tvNewsTitle = helper.getView(R.id.tv_news_title);
                // On first bind the tag saves the layout's original title colours; later binds
                // restore them, so a title greyed by a click does not carry over to a different
                // article in a recycled view.
                if (tvNewsTitle.getTag() instanceof ColorStateList) {
                    tvNewsTitle.setTextColor((ColorStateList) tvNewsTitle.getTag());
                } else {
                    tvNewsTitle.setTag(tvNewsTitle.getTextColors());
                }
                helper.setText(R.id.tv_news_title, relatedNewsTypeBean.getTitle());

                helper.setText(R.id.tv_update_time, DateUtils.getTimeStr(relatedNewsTypeBean.getUpdate_time()));
                helper.getView(R.id.rl_news).setOnClickListener(DoubleClickChecker.check(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //友盟统计
                        MobclickAgent.onEvent(context, "feeds_related_artical_click");
                        NewsDetailsActivity.jump(
                                context,
                                relatedNewsTypeBean.getNewsId(), false,
                                "相关资讯",
                                -1);
                        // Greys the title right after opening the article so it looks read; the
                        // colour lasts until the row is bound again and the saved colours are
                        // restored.
                        helper.setTextColor(
                                R.id.tv_news_title, context.getResources().getColor(R.color.color_text_gray_02));
                    }
                }));
                break;

            //回复分割线
            case 8:
                boolean show1 = ((NewsDetailRevertDividerItem) base).mShowDivider;
                View divider1 = helper.getView(R.id.divider);
                if (show1) {
                    divider1.setVisibility(View.VISIBLE);
                } else {
                    divider1.setVisibility(View.GONE);
                }
                break;

            //标题
            case 12:
                TitleTypeBean titleTypeBean = ((NewsDetailTitleItem) base).mTitleTypeBean;
                helper.setText(R.id.tv_title, titleTypeBean.getTitle());
                // With a source the line reads source, two spaces, then the time; without one only
                // the time is shown.
                if (TextUtils.isEmpty(titleTypeBean.getSource())) {
                    helper.setText(R.id.tv_time, DateUtils.getTimeStr(titleTypeBean.getUpdateTime()));
                } else {
                    helper.setText(R.id.tv_time,
                            titleTypeBean.getSource() +
                                    "  " + DateUtils.getTimeStr(titleTypeBean.getUpdateTime()));
                }
                break;

            //文本
            case 11:
                TextTypeBean textTypeBean = ((NewsDetailTextItem) base).mTextTypeBean;
                TextView content_text = helper.getView(R.id.tv_news_content);
                content_text.setText(textTypeBean.getInfo());
                break;

            //图片
            case 3:
                ImgTypeBean imgTypeBean = ((NewsDetailImgItem) base).mImgTypeBean;
                SimpleDraweeView image = helper.getView(R.id.iv_img);
                ImageView iv_dot = helper.getView(R.id.iv_dot);
                TextView news_info = helper.getView(R.id.tv_info);
                // Only the first entry in the map's iteration order is used, because the loop
                // breaks after one pass.
                for (Map.Entry<String, ImgCommonBean> entry : imgTypeBean.getImg().entrySet()) {
                    try {
                        String url = entry.getValue().imgurl;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Native image rows report the image by the bean's own index, not
                                // by an adapter position.
                                newsClickListener.onImageClick(imgTypeBean.getIndex());
                            }
                        });
                        ViewGroup.LayoutParams params = image.getLayoutParams();
                        int oWidth = Integer.parseInt(entry.getValue().width) * 2 / 3;
                        int oHeight = Integer.parseInt(entry.getValue().height) * 2 / 3;
                        // Scales the height to the usable width while keeping the image's aspect
                        // ratio: with a real width of 1080 px, 30 dp of 90 px, and an image of 600
                        // by 400, the height is 990 * 400 / 600 = 660 px.
                        params.height = (DeviceUtils.getRealWidth(context) - (int) Util.dip2px(context, 30)) * Integer.parseInt(entry.getValue().height) / Integer.parseInt(entry
                                .getValue()
                                .width);
                        image.setLayoutParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DraweeController controller =
                            Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(entry.getValue().imgurl).build();
                    image.setController(controller);
                    break;
                }

                if (TextUtils.isEmpty(imgTypeBean.getDesc())) {
                    iv_dot.setVisibility(View.GONE);
                    news_info.setVisibility(View.GONE);
                } else {
                    iv_dot.setVisibility(View.VISIBLE);
                    news_info.setVisibility(View.VISIBLE);
                    news_info.setText(imgTypeBean.getDesc());
                }
                break;

            //相关比赛
            case 4:
                RelatedGameInfoBean gameInfoBean = ((NewsDetailMatchItem) base).mRelatedGameInfoBean;
                // The start time is in seconds and is multiplied by 1000 to get the milliseconds
                // the formatter takes; a non-numeric value throws here.
                helper.setText(R.id.tv_match_time,
                        DateUtils.getTimeDetailNoYear1(Long.parseLong(gameInfoBean.getMatchInfo().getStartTime()) * 1000L)
                                + " " + gameInfoBean.getMatchInfo().getLiveTypeDesc());
                SimpleDraweeView leftLogo = helper.getView(R.id.iv_team_logo1);
                leftLogo.setImageURI(gameInfoBean.getMatchInfo().getLeftBadge());
                SimpleDraweeView rightLogo = helper.getView(R.id.iv_team_logo2);
                rightLogo.setImageURI(gameInfoBean.getMatchInfo().getRightBadge());
                helper.setText(R.id.tv_team_name1, gameInfoBean.getMatchInfo().getLeftName());
                helper.setText(R.id.tv_team_name2, gameInfoBean.getMatchInfo().getRightName());
                helper.setText(R.id.tv_match_type,
                        gameInfoBean.getMatchInfo().getCategoryName() + " " + gameInfoBean.getMatchInfo().getMatchDesc());
                helper.setText(R.id.tv_score,
                        gameInfoBean.getMatchInfo().getLeftGoal() + "-" + gameInfoBean.getMatchInfo().getRightGoal());
                helper.getView(R.id.rl_match).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The match is opened by its mid through the app's router.
                        ARouterNavigationManager.Companion.getInstance()
                                .jumpToMatchDetail(gameInfoBean.getMatchInfo().getMid());
                        //友盟统计
                        MobclickAgent.onEvent(context, "feeds_artical_match_click");
                    }
                });
                break;

            //视频
            case 13:
                // Each video position is set up once per row view. Rebinding the same position to
                // the same view skips setData, so a player already in use is not reset. The map is keyed by adapter position,
                // so it only matches rows while positions do not shift.
                if (videoPlayedPositions.get(pos) == null || !Integer.valueOf(pos).equals(helper.itemView.getTag(R.id.news_video))) {
                    // Publishes this row's position through a static field on the detail activity,
                    // so the value is shared across the whole process.
                    NewsDetailsActivity.videoPosition = pos;
                    FrameLayout frameLayout = helper.getView(R.id.fl_video1);
                    final VideoTypeBean videoTypeBean = ((NewsDetailVideoItem) base).mVideoTypeBean;
                    NewsVideoView videoView1 = helper.getView(R.id.news_video);
                    ViewGroup.LayoutParams params = videoView1.getLayoutParams();
                    // The width is the screen width minus 15 dp on each side, and the height keeps
                    // a 16:9 ratio: on a 1080 px screen at density 3, 1080 - 45 * 2 = 990 px wide
                    // and 990 * 9 / 16 = 556 px high after integer division.
                    params.width = DisPlayUtil.getScreenWidth(context) - (int) Util.dip2px(context, 15) * 2;
                    int height = params.width * 9 / 16;
                    params.height = height;
                    videoView1.setLayoutParams(params);
                    videoView1.setTopStatus(false, false, false, false);
                    // setData is only reached on a first setup of this position in this view,
                    // which keeps a running player from being reset by rebinding.
                    videoView1.setData(videoTypeBean.getTitle(), null, null, videoTypeBean.getVid
                            (), videoTypeBean.getPlayUrl());
                    ImageView iv_dot_1 = helper.getView(R.id.iv_dot);
                    TextView news_info_1 = helper.getView(R.id.tv_info);
                    // As with image rows, only the first image entry becomes the cover.
                    for (Map.Entry<String, ImgCommonBean> entry : videoTypeBean.getImg().entrySet()) {
                        videoView1.getCoverImageView().setImageURI(entry.getValue().imgurl);
                        break;
                    }
                    videoView1.setTag(0);
                    if (TextUtils.isEmpty(videoTypeBean.getDesc())) {
                        iv_dot_1.setVisibility(View.GONE);
                        news_info_1.setVisibility(View.GONE);
                    } else {
                        iv_dot_1.setVisibility(View.VISIBLE);
                        news_info_1.setVisibility(View.VISIBLE);
                        news_info_1.setText(videoTypeBean.getDesc());
                    }
                    // Both markers are written last, so the setup above runs again whenever either
                    // the map entry or the view tag does not match this position.
                    videoPlayedPositions.put(pos, true);
                    helper.itemView.setTag(R.id.news_video, pos);
                }
                break;

            //Tags
            case 10:
                final List<TagBean> mTags = ((NewsDetailTagsItem) base).mTags;
                TextView one = helper.getView(R.id.tv_tag_1);
                TextView two = helper.getView(R.id.tv_tag_2);
                TextView three = helper.getView(R.id.tv_tag_3);
                List<TextView> views = new ArrayList<>();
                views.add(one);
                views.add(two);
                views.add(three);
                int size = 0;
                // At most three tags are shown, since the layout has three text views.
                if (mTags.size() > 3) {
                    size = 3;
                } else {
                    size = (mTags.size());
                }
                // All three views are hidden first, so a recycled row that had more tags does not
                // show stale ones; each gets an equal share of the width minus 50 dp. Example:
                // 1080 px real width, 50 dp of 150 px and three tags give 930 / 3 = 310 px each.
                for (TextView view : views) {
                    view.setVisibility(View.GONE);
                    view.setMaxWidth((DeviceUtils.getRealWidth(context) - (int) Util.dip2px
                            (context, 50)) / size);
                }
                for (int i = 0; i < size; i++) {
                    final TagBean bean1 = mTags.get(i);
                    views.get(i).setVisibility(View.VISIBLE);
                    views.get(i).setText("#" + bean1.name);
                    // Each lambda captures its own tag bean, so each view opens the tag page for
                    // the tag it shows.
                    views.get(i).setOnClickListener(v -> {
                        Intent intent = new Intent(context, NewsTagActivity.class);
                        intent.putExtra("tag_id", bean1.id);
                        intent.putExtra("tag_name", bean1.name);
                        context.startActivity(intent);
                        //友盟统计
                        MobclickAgent.onEvent(context, "feeds_artical_tag_click");
                    });
                }
                break;

            //广告
            case 19:
                RelatedAD bean1 = ((NewsDetailADItem) base).relatedAD;
                // ad_type 1 shows the article text; any other value loads the icon. The two
                // setGone calls are set opposite ways in each branch, so only one of the text and
                // the small image is switched on.
                if (bean1.ad_type == 1) {
                    helper.setText(R.id.tv_news_ad, bean1.article);
                    helper.setGone(R.id.tv_news_ad, true);
                    helper.setGone(R.id.iv_small_ad, false);
                } else {
                    SimpleDraweeView iv_small_ad = helper.getView(R.id.iv_small_ad);
                    iv_small_ad.setImageURI(bean1.icon);
                    helper.setGone(R.id.iv_small_ad, true);
                    helper.setGone(R.id.tv_news_ad, false);
                }
                helper.itemView.setOnClickListener(DoubleClickChecker.check(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is resolved by handleAdClick from the ad's linktype and
                        // link_content.
                        handleAdClick(bean1);
                    }
                }));
                break;

            //H5
            case 17:
                // Runs once for the adapter's lifetime; after that the WebView keeps the page it
                // already loaded.
                if (!h5Loaded) {
                    Dlog.i("webview_height" + "初始化webview");
                    String htmlData = ((NewsDetailH5Item) base).mH5DetailsBean.getHtmlStr();
                    NewsWebView webView = helper.getView(R.id.wb_news);
                    webView.setFocusable(false);
                    WebSettings settings = webView.getSettings();
                    settings.setLoadWithOverviewMode(true);
                    settings.setJavaScriptEnabled(true);
                    settings.setDefaultTextEncodingName("UTF-8");
                    webView.setWebChromeClient(new WebChromeClient());
                    // The HTML is loaded from a string with no base URL, so relative links in it
                    // have nothing to resolve against.
                    webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    // Makes the @JavascriptInterface methods of this adapter callable from the
                    // page under the name "control"; the page reports its image list and taps
                    // through them.
                    webView.addJavascriptInterface(this, "control");
                    // The range covers API 11 to 16: removeJavascriptInterface exists only from
                    // 11, and the check is skipped from 17 on.
                    if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
                        removeSearchBoxBridge(webView);
                    }

                    // The timer emits on RxJava's computation scheduler, so the height check is
                    // posted back to the WebView's thread before it touches the view.
                    Observable.timer(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            webView.post(() -> {
                                if (context instanceof Activity &&
                                        !((Activity) context).isFinishing() &&
                                        webViewLoadFailListener != null) {
                                    Dlog.i("webview_height" + "--------------" + webView
                                            .getMeasuredHeight());
                                    // A page still under 100 px high one second after loading is
                                    // reported as failed; nothing is reported if the activity is
                                    // finishing or no listener is set.
                                    if (webView.getHeight() < 100) {
                                        webViewLoadFailListener.onH5LoadFail();
                                    }
                                }
                            });
                        }
                    });
                    // The flag is set right after setup is scheduled, not after the page finishes,
                    // so a failed load is not retried when the row is rebound.
                    h5Loaded = true;
                }


                break;

            case 16:
                NewsStatementBean statementBean = ((NewsDetailStatementItem) base).statementBean;
                TextView tv_statement = helper.getView(R.id.tv_statement);
                // The appended suffix is the clickable part; the statement and the full-width
                // comma stay plain grey.
                String text = statementBean.getStatement() + "，阅读全文";
                SpannableStringBuilder builder1 = new SpannableStringBuilder(text);
                ForegroundColorSpan grey10 = new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.color_text_gray_11));
                // Grey covers the statement plus the one-character comma, and the click span below
                // covers from there to the end. For a 10-character statement, grey spans 0 to 11
                // and the link spans 11 to 15.
                builder1.setSpan(grey10, 0, statementBean.getStatement().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickSpannable clickSpan = new ClickSpannable(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //友盟统计
                        MobclickAgent.onEvent(context, "feeds_artical_sourcelink_click");
                        //原文跳转
                        Intent intent = new Intent(context, RecoWebActivity.class);
                        intent.putExtra("url", statementBean.getRedirect());
                        intent.putExtra("share", false);
                        context.startActivity(intent);
                    }
                });
                builder1.setSpan(clickSpan, statementBean.getStatement().length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView would not send touches to the
                // ClickSpannable, and the link would do nothing.
                tv_statement.setMovementMethod(LinkMovementMethod.getInstance());
                tv_statement.setText(builder1);
                break;


            //相关母节点
            case 6:
                final TextView dot = helper.getView(R.id.tv_dot);
                final TextView header_name = helper.getView(R.id.tv_header_name);
                final HeaderTypeBean mHeaderTypeBean = ((NewsDetailRelatedHeaderItem) base)
                        .mHeaderTypeBean;
                // The header type picks the label and dot colour; any other type leaves the text
                // and colour from whatever this view showed before.
                if ("related_news".equals(mHeaderTypeBean.getType())) {
                    header_name.setText("相关资讯");
                    dot.setTextColor(context.getResources().getColor(R.color.color_pink));
                } else if ("hot_comment".equals(mHeaderTypeBean.getType())) {
                    header_name.setText("精彩评论");
                    dot.setTextColor(context.getResources().getColor(R.color.color_blue_03));
                } else if ("new_comment".equals(mHeaderTypeBean.getType())) {
                    header_name.setText("最新评论");
                    dot.setTextColor(context.getResources().getColor(R.color.color_blue_03));
                }
                break;

            //查看更多评论 item_news_details_look_all_comments
            case 14:
                String nid = ((NewsDetailLookMoreCommentsItem) base).newsId;
                helper.getView(R.id.rl_look_more).setOnClickListener(new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View view) {
                        //友盟统计
                        MobclickAgent.onEvent(context, "feeds_artical_morecomment_click");
                        Intent intent = new Intent(context, NewsAllCommentActivity.class);
                        intent.putExtra("news_id", nid);

                        try {
                            // Reads the activity-scoped NewsDetailModel that the detail activity
                            // shares, and passes its share data's type as the tab.
                            LiveData<HttpResult<NewsShareBean>> newsShare = ViewModelProviders
                                    .of((FragmentActivity) context).get(NewsDetailModel.class)
                                    .getNewsShare();
                            NewsShareBean value = newsShare.getValue().getData();
                            intent.putExtra("tab", value.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        context.startActivity(intent);
                    }
                });
                break;

            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeSearchBoxBridge(NewsWebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * 广告点击
     */
    private void handleAdClick(RelatedAD item) {
        // A null ad does nothing; for the known linktype values "1" plays content through
        // SwitchUtil, "2" opens link_content as a web page, and "3" picks an in-app page from
        // link_content.
        if (null == item){
            return;
        }
        if ("1".equals(item.linktype)){
            SwitchUtil.play(item.show_style,item.link_content,"资讯详情");
        }else if ("2".equals(item.linktype)){//H5跳转
            if (!TextUtils.isEmpty(item.link_content)){
                Bundle bundle = new Bundle();
                bundle.putString("url", item.link_content);
                // Needs the context to be an Activity because of the cast, and a blank
                // link_content opens nothing.
                SwitchUtil.startActivityForResult((Activity) context, RecoWebActivity.class, bundle);
            }
        }else if ("3".equals(item.linktype)){//应用跳转
            if ("0".equals(item.link_content)){
                // For linktype "3", link_content values "0", "2" and "3" all open the pay centre
                // with different extras, "1" opens the task centre, "4" opens the guess mall, and
                // "5" or anything else does nothing; each early return already sits at the end of
                // the method, so the branches behave the same either way.
                if (PayCenterActivity.Companion.jump(null, new Intent()
                        .putExtra("entranceSource", "广告跳转"))) return;
            }else if ("1".equals(item.link_content)){
                if (TaskCenterActivity.jump(null)) return;
            }else if ("2".equals(item.link_content)){
                Intent intent = new Intent();
                intent.putExtra("intent_type",1);
                intent.putExtra("entranceSource", "广告跳转");
                if (PayCenterActivity.Companion.jump(null,intent)) return;
            }else if ("3".equals(item.link_content)){
                if (PayCenterActivity.Companion.jump(null, new Intent()
                        .putExtra("frist_recharge",1)
                        .putExtra("entranceSource", "广告跳转"))) return;
            }else if ("4".equals(item.link_content)){
                GuessMallWebActivity.jump(null);
            }else if ("5".equals(item.link_content)){

            }
        }
    }

    /**
     * 获取图片中链接
     */
    @JavascriptInterface
    public void image_list_callback(final String imglistjson) {
        // Called by page script, which on Android runs on a WebView background thread rather than
        // the UI thread.
        Dlog.i(imglistjson + "************************");
        if(!TextUtils.isEmpty(imglistjson)){
            // The payload is a comma-separated URL list, and each piece becomes a bean with only
            // imgurl set. An empty string adds nothing, and each call appends to the existing
            // list.
            String[] imgs = imglistjson.split(",");
            for (int i = 0;i<imgs.length;i++) {
                ImgCommonBean cbean = new ImgCommonBean();
                cbean.imgurl = imgs[i];
                imgUrlList.add(cbean);
            }
        }
    }

    @JavascriptInterface
    public void picture_click(final String currentimg) {
        Dlog.i( currentimg + "************************");
        // The page sends the index as a string; non-numeric input is logged and ignored.
        int index;
        try {
            index = Integer.parseInt(currentimg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // Tapping before the image list arrives, with no listener, or with an index outside the
        // list does nothing; a valid index is passed on together with the whole list, and the
        // listener is called on the WebView's background thread.
        if (!imgUrlList.isEmpty() && newsClickListener != null && index >= 0 && index < imgUrlList.size()) {
            try {
                newsClickListener.onImageClick(imgUrlList, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The list-and-position overload serves images from the HTML page, the index-only overload
     * serves native image rows, and onCommentEmptyClick serves the empty-comment row.
     */
    public interface OnNewsClickListener {
        void onImageClick(List<ImgCommonBean> mImgTypeBean, int pos);

        void onImageClick(int index);

        void onCommentEmptyClick();
    }

    /**
     * Called when the HTML row is still under 100 px high one second after loading.
     */
    public interface OnWebViewLoadFailListener {
        void onH5LoadFail();
    }
}
