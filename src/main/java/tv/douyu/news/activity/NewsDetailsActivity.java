/*
 * Shows one news article and its comments as a single RecyclerView list, with the article blocks
 * first, then a hot-comment section, a new-comment section and footer rows. Article and comment
 * data arrive through LiveData on two activity-scoped view models. Comments can arrive before the
 * article, so they are held in hotComments and newComments until dataLoaded is set, and then built
 * after the article rows. The adapter's list `items` is edited in place, and each section is also
 * kept in its own sublist so it can be removed with removeAll and rebuilt without touching the
 * others. EventBus events from list rows start likes, open the full reply page and patch the
 * chosen comment, while page-view tracking starts in onCreate and is ended once by trackPageEnd.
 */
package tv.douyu.news.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.wx.goodview.GoodView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.news.adapter.DetailsAdapter;
import tv.douyu.news.bean.CommentBean;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.HeaderTypeBean;
import tv.douyu.news.bean.ImgCommonBean;
import tv.douyu.news.bean.MultipleItem;
import tv.douyu.news.bean.NormalNewsBean;
import tv.douyu.news.event.ComentLikeEvent;
import tv.douyu.news.event.LookAllRevertEvent;
import tv.douyu.news.event.NextNewsEvent;
import tv.douyu.news.event.RefreshCommentEvent;
import tv.douyu.news.model.NewsCommnetModel;
import tv.douyu.news.model.NewsDetailModel;
import tv.douyu.news.viewbean.NewsDetailComentItem;
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentEmpty;
import tv.douyu.news.viewbean.NewsDetailCommentRevertMoreItem;
import tv.douyu.news.viewbean.NewsDetailLookMoreCommentsItem;
import tv.douyu.news.viewbean.NewsDetailNewCommentHeaderItem;
import tv.douyu.news.viewbean.NewsDetailRelatedHeaderItem;
import tv.douyu.news.viewbean.NewsDetailRevertDividerItem;
import tv.douyu.news.viewbean.NewsDetailRevertItem;
import tv.douyu.news.widght.CustomRecyclerView;
import tv.douyu.news.widght.NewsCommentEditWidget;
import tv.douyu.news.widght.video.NewsVideoView;
import tv.douyu.news.widght.videolist.VideoScrollListener;
import tv.douyu.view.dialog.ShareWindow;
import tv.douyu.view.view.NoAlphaItemAnimator;

/**
 * 资讯详情
 */
@Route(path = "/app/newslist")
public class NewsDetailsActivity extends BaseBackActivity implements View.OnLayoutChangeListener {
    /**
     * Next-article button. It is GONE until the list scrolls into the comment rows, then slides in
     * from the right, and it slides back out when the article is back in view.
     */
    @BindView(R.id.iv_next_page)
    ImageView ivNextPage;
    @BindView(com.torvevia.task.R.id.btn_back)
    ImageView mBtnBack;
    /**
     * Bottom comment bar. It sends comments and replies, opens sharing, scrolls to the comments,
     * and shows or hides the soft keyboard.
     */
    @BindView(2131755345)
    NewsCommentEditWidget mEtComment;
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(com.torvevia.task.R.id.image_right)
    ImageView mImageRight;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(2131755676)
    RelativeLayout mRlRoot;
    /**
     * The one list that holds article blocks, comment rows and footers. Its scroll position drives
     * the title text and the next-article button.
     */
    @BindView(R.id.rl_information)
    CustomRecyclerView mRvNews;
    @BindView(com.torvevia.task.R.id.txt_title)
    TextView mTxtTitle;

    public static int videoPosition = -1;

    private GoodView goodView;
    private ToastUtils toastUtils;
    /**
     * 分享相关
     */
    public static String mShareType;
    /**
     * Static, like mShareType and mShareTags, and only assigned when a share result arrives. Until
     * then it can still hold the title left by an earlier instance of this page.
     */
    public static String news_title;
    private ShareWindow shareWindow;
    private String shareUrl;
    private String shareIcon;
    private String shareText;
    private String shareSourceType;
    public static JSONArray mShareTags;
    /**
     * 资讯ID
     */
    private String newsId;

    private boolean isRecommonedData = true;


    private DetailsAdapter adapter;
    /**
     * Comment whose full reply page was last opened. A later RefreshCommentEvent copies its fields
     * into this same object.
     */
    private CommentChildBean selectedComment;
    private String showType;
    private ObjectAnimator videoFadeAnimator, recyclerFadeAnimator;
    /**
     * Set when the comment icon is tapped and not cleared in this class. It lets the next-article
     * button appear even when onScrolled reports dy == 0, as happens after a programmatic jump.
     */
    private boolean scrollToComments;

    /**
     * likePosition, likedComment and likeClickView are saved when a like request is sent and read
     * when its result arrives. Only one like is tracked, so a second tap before the first reply
     * overwrites them.
     */
    private int likePosition;
    private CommentChildBean likedComment;
    private View likeClickView;
    /**
     * Comment being sent. On success it takes the server id and is put at the head of newComments.
     */
    private CommentChildBean pendingComment;

    private NewsDetailModel detailModel;
    private NewsCommnetModel commentModel;

    /**
     * Raw comment lists from the last comment load. The build methods reassign them, so they
     * always hold the lists the current comment rows were built from.
     */
    private List<CommentChildBean> newComments = new ArrayList<>();
    private List<CommentChildBean> hotComments = new ArrayList<>();
    /**
     * Backing list handed to the adapter. It is only changed in place and followed by notify
     * calls, never replaced, so the adapter keeps seeing the same list.
     */
    private List<MultipleItem> items = new ArrayList<>();
    /**
     * Article blocks only. Its size becomes newsCount, the index of the first row after the
     * article.
     */
    private List<MultipleItem> newsItems = new ArrayList<>();
    /**
     * Rows of the hot-comment section and of the new-comment section. Because they are kept apart,
     * items.removeAll can drop one section before it is rebuilt.
     */
    private List<MultipleItem> hotCommentItems = new ArrayList<>();
    private List<MultipleItem> newCommentItems = new ArrayList<>();
    private List<ImgCommonBean> imageList;

    private String entranceSource;
    private String stabName;
    /**
     * True once article rows are in `items`. Before that, comment results are stored, not shown.
     */
    private boolean dataLoaded;
    /**
     * Index of the first comment-area row. 0 means the article has not loaded, and the scroll
     * listener keeps the next-article button hidden in that case.
     */
    private int newsCount;
    /**
     * Total comment count parsed from the server and raised by one after each successful send. It
     * decides the empty placeholder (0) and the look-more footer (above 5).
     */
    private int commentCount;
    /**
     * True while a show or hide slide of ivNextPage runs, so a second animation is not started on
     * top of it.
     */
    private boolean nextPageAnimating;
    private boolean hasNext;
    /**
     * The isLand flag from the last reply send. When the reply succeeds, true rebuilds both
     * comment sections and false rebuilds only the new ones.
     */
    private boolean revertRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        // Starts the "newsView" timing event that trackPageEnd closes.
        SensorsManager.trackBegin("newsView");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video player is shared and static. Playback resumes only if a player exists, is
        // paused and is found for this context, matching the pause in onPause.
        if (NewsVideoView.getCurrentVideoPlayer() != null && NewsVideoView.getCurrentVideoPlayer().isPause() && NewsVideoView.getCurrentVideoPlayer(getContext()) != null) {
            NewsVideoView.getCurrentVideoPlayer().play();
        }
        // Watches the root layout for size jumps so onLayoutChange can detect the soft keyboard
        // closing.
        mLlRoot.addOnLayoutChangeListener(this);
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     * This is typically used to commit unsaved changes to persistent data, stop animations and other things that may be consuming CPU, and so on.
     * It should do whatever it does very quickly, because the next activity will not be resumed until it returns.
     * <p>
     * Followed by either {@link #onResume()} if the activity returns back to the front,
     * or by {@link #onStop()} if it becomes invisible to the user.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player only when it is found for this context.
        if (NewsVideoView.getCurrentVideoPlayer(getContext()) != null) {
            NewsVideoView.getCurrentVideoPlayer().pause();
        }
    }

    @Override
    public boolean getToolbarShow() {
        return false;//do not initiate default toolbar
    }

    @Override
    protected void initView() {
        // Registers the onEventMainThread handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        videoFadeAnimator = ObjectAnimator.ofFloat(mFlVideo, "alpha", 0f, 1f);
        videoFadeAnimator.setDuration(500);
        shareWindow = new ShareWindow(this, mRlRoot, false);
        shareWindow.setIsNewsShare(1);
        shareWindow.setHasAward(false);
        goodView = new GoodView(this);

        // Fade-in for the whole list. The data observers set its alpha to 0 and start this 50 ms
        // (one source) or 300 ms (the other) after inserting the article.
        recyclerFadeAnimator = ObjectAnimator.ofFloat(mRvNews, "alpha", 0f, 1f);
        recyclerFadeAnimator.setDuration(1000);

        // Floating "+1" text that the like observer shows over the tapped view.
        goodView.setTextInfo("+1", getResources().getColor(com.torvevia.task.R.color.color_blue), 12);

        // The keyboard threshold is a third of the display height. For example, 1920 px gives 640
        // px, so only a root-bottom change larger than 640 px counts as the keyboard moving.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        toastUtils = ToastUtils.getInstance();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvNews.setLayoutManager(layoutManager);
        // The adapter shows the loading layout as its empty view while `items` is empty. Error
        // handling later swaps it for an error layout.
        adapter = new DetailsAdapter(this, items);
        adapter.bindToRecyclerView(mRvNews);
        adapter.setEmptyView(R.layout.news_detail_loading_view);

        adapter.setOnNewsClickListener(new DetailsAdapter.OnNewsClickListener() {
            @Override
            public void onCommentEmptyClick() {
                mEtComment.showInputSoft(false);
            }

            @Override
            public void onImageClick(int index) {
                // Image taps without a list of their own use the article's image collection. That
                // collection is filled by its own observer and stays null until it arrives.
                openImageViewer(imageList, index);
            }

            @Override
            public void onImageClick(List<ImgCommonBean> list, int index) {
                openImageViewer(list, index);
            }

        });
        adapter.setOnWebViewLoadFailListener(new DetailsAdapter.OnWebViewLoadFailListener() {

            @Override
            public void onH5LoadFail() {
                // Reports an H5 load failure as a "News_Error" event, with the same fields as the
                // page-end event plus an error type.
                new SensorsManager.SensorsHelper()
                        .put("entranceSource", entranceSource)
                        .put("entrancePosition", entrancePosition)
                        .put("type", "单图文资讯")
                        .put("contentType", mShareType)//资讯type
                        .put("contentID", newsId)//文章ID
                        .put("contentTitle", news_title)//文章标题
                        .put("Data_Source", newsType == 0 ? "腾讯体育" : "直播吧")//数据来源
                        .put("Show_Type", showType)
                        .put("Content_SubType", stabName)
                        .put("Tag", mShareTags)
                        .put("Error_Type", "html加载失败")
                        .track("News_Error");
            }
        });

        mRvNews.setAdapter(adapter);
        mRvNews.setItemAnimator(new NoAlphaItemAnimator());
        mRvNews.setflingScale(0.6);
        mRvNews.setHasFixedSize(true);
        // Only rows of view type 13 may play video. When a row leaves view, its NewsVideoView is
        // released only if it is in mode 100, and nothing is released while the comment input
        // panel is visible.
        mRvNews.addOnScrollListener(new VideoScrollListener(new VideoScrollListener.VideoStatusCallback() {
            @Override
            public void playPosition(RecyclerView recyclerView, int firstPosition) {

            }

            @Override
            public boolean canPlay(RecyclerView recyclerView, int position) {
                return adapter.getItem(position) != null && adapter.getItem(position).getItemType() == 13;
            }

            @Override
            public void stopPlay(RecyclerView recyclerView, int position) {
                if (mEtComment.mRlShowSoftinput.getVisibility() != View.VISIBLE) {
                    NewsVideoView newsVideoView = (NewsVideoView) adapter.getViewByPosition(position, R.id.news_video);
                    if (newsVideoView != null && newsVideoView.getCurrentMode() == 100) {
                        Dlog.i(newsVideoView.getPosition() + "********************_________________");
                        newsVideoView.release();
                    }
                }
            }

            @Override
            public void lightPosition(RecyclerView recyclerView, int position, View itemView) {

            }

            @Override
            public void unLightPosition(RecyclerView recyclerView, int position, View itemView) {

            }
        }));
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The title bar stays blank while row 0 is visible and shows the article title
                // once it scrolls off.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    mTxtTitle.setText("");
                } else {
                    mTxtTitle.setText(news_title);
                }

                // Shows the button when a next article exists, the article has loaded, the button
                // is hidden, and the last visible row has reached newsCount during a real scroll
                // or after a comment-icon jump. For example, with newsCount 12, seeing row 12 (the
                // first comment row) starts the slide.
                if (hasNext && layoutManager.findLastVisibleItemPosition() >= newsCount
                        && newsCount != 0
                        && ivNextPage.getVisibility() == View.GONE
                        && dy != 0 | scrollToComments) {
                    if (!nextPageAnimating) {
                        nextPageAnimating = true;
                        ivNextPage.setVisibility(View.VISIBLE);
                        // Starts 77 dp to the right and slides to 0 over 300 ms. The flag is
                        // cleared when the slide ends.
                        ivNextPage.setTranslationX(Util.dp2px(77));
                        ivNextPage.animate()
                                .translationX(0)
                                .setDuration(300)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        nextPageAnimating = false;
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    }
                } else if (layoutManager.findLastVisibleItemPosition() < newsCount && ivNextPage.getVisibility() == View.VISIBLE && !nextPageAnimating) {//做隐藏动画
                    Dlog.i(ivNextPage.getWidth() + "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                    nextPageAnimating = true;
                    ivNextPage.animate()
                            .translationX(Util.dp2px(77))
                            .setDuration(300)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    nextPageAnimating = false;
                                    // Visibility changes to GONE only after the slide-out ends, so
                                    // during the slide the show branch still sees VISIBLE and
                                    // cannot restart.
                                    ivNextPage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                }
            }
        });

        mEtComment.setOnWidgetClickListener(new NewsCommentEditWidget.OnWidgetClickListener() {
            @Override
            public void onSendRevertClick(CommentReplyBean cb) {

            }

            @Override
            public void onShareClick() {

                MobclickAgent.onEvent(NewsDetailsActivity.this, "feeds_artical_share_click");

                showShareWindow();
            }

            @Override
            public void onSendCommentClick(CommentChildBean cb, String editContent, boolean isLand, boolean revert) {
                // A new comment sends the text held by the bean and remembers the bean for the
                // result. A reply sends editContent against the parent comment's id and saves
                // isLand for the reply result.
                if (!revert) {
                    MobclickAgent.onEvent(NewsDetailsActivity.this, "feeds_artical_commentsend_click");
                    pendingComment = cb;
                    commentModel.sendComment(newsId, pendingComment.getCommentDetail(), mShareType, news_title, mShareTags);
                } else {
                    revertRefresh = isLand;
                    commentModel.revertComment(cb.getCommentId(), editContent);
                }
            }

            @Override
            public boolean isSameUser() {
                return false;
            }

            @Override
            public void onCommentIconClick() {
                scrollToComments = true;
                // Jumps to index newsCount, the first row after the article, with no offset.
                layoutManager.scrollToPositionWithOffset(newsCount, 0);
            }
        });

        ivNextPage.setOnClickListener(__ -> {
            // Only posts the current id. Whatever handles NextNewsEvent decides which article
            // comes next.
            EventBus.getDefault().post(new NextNewsEvent(newsId));
            MobclickAgent.onEvent(this, "feeds_next_click");
        });

        mImageRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(NewsDetailsActivity.this, "feeds_artical_more_click");
                showShareWindow();
            }
        });
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void initData() {
        super.initData();
        // Reads the extras under the same keys that jump writes. entrancePosition is -1 and the
        // booleans are false when absent.
        newsId = getIntent().getStringExtra("news_id");
        entranceSource = getIntent().getStringExtra("entranceSource");
        entrancePosition = getIntent().getIntExtra("entrancePosition", -1);
        stabName = getIntent().getStringExtra("stab_name");
        showType = getIntent().getStringExtra("Show_Type");
        // The parsed type picks the loader, and each loader answers on its own LiveData observed
        // in observeViewModels.
        newsType = NormalNewsBean.parseId(newsId);
        boolean useCache = getIntent().getBooleanExtra("use_cache", false);
        hasNext = getIntent().getBooleanExtra("has_next", false);
        // Activity-scoped view models, so the same instances and their LiveData survive a
        // configuration change.
        commentModel = ViewModelProviders.of(this).get(NewsCommnetModel.class);
        detailModel = ViewModelProviders.of(this).get(NewsDetailModel.class);
        if (newsType == 0) { // 腾讯体育
            detailModel.initData(newsId, useCache);
        } else if (newsType == 1) { // 直播吧
            detailModel.loadH5Detail(newsId, useCache);
        } else {
            // Any id that parses to neither type closes the page at once.
            finish();
        }
    }

    protected void observeUserInfoUpdate() {
        LiveEventBus.get("event_update_user_info").observe(this, __ -> detailModel.loadNewsComments(newsId));
    }

    /**
     * @param entranceSource   入口来源
     * @param entrancePosition 入口位置
     * @param stabName         标签名/条目名
     * @param showType         展示类型
     */
    public static void jump(Context context, String newsId, boolean useCache, boolean hasNext, String entranceSource, int entrancePosition, String stabName, String showType) {
        // Only ids that parse to type 0 or 1 open the page; any other id does nothing. If the
        // caller is already this page, it is finished first, so moving between articles does not
        // stack copies.
        int newsType = NormalNewsBean.parseId(newsId);
        if (newsType == 0 || newsType == 1) {
            if (context != null && context instanceof NewsDetailsActivity) {
                ((Activity) context).finish();
            }
            Intent intent = new Intent();
            intent.putExtra("news_id", newsId);
            intent.putExtra("use_cache", useCache);
            intent.putExtra("has_next", hasNext);
            intent.putExtra("stab_name", stabName);
            intent.putExtra("Show_Type", showType);
            intent.putExtra("entranceSource", entranceSource);
            intent.putExtra("entrancePosition", entrancePosition);
            QieActivityManager.startAct(intent, NewsDetailsActivity.class);
        }
    }

    public static void jump(Context context, String newsId, boolean useCache, String entranceSource, int entrancePosition) {
        // Short form with no next article and null tab name and show type.
        jump(context, newsId, useCache, false, entranceSource, entrancePosition, null, null);

    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Attaches all LiveData observers. No result is shown until this has run.
        observeViewModels();

    }

    private void openImageViewer(List<ImgCommonBean> imageList, int index) {
        Intent intent = new Intent(this, NewPictureCollectionActivity.class);
        intent.putExtra("type", 1);
        // The cast only works if the runtime list is Serializable, otherwise it throws
        // ClassCastException. A null list passes the cast.
        intent.putExtra("img_list", (Serializable) imageList);
        intent.putExtra("img_index", index);
        // Shared-element scene transitions need API 21, so older devices get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    private void observeViewModels() {
        detailModel.getNewsDetail().observe(this, listH5Result -> {
            // On success, the article rows go in at index 0, ahead of anything already in `items`,
            // and newsCount becomes their count. Then any comments stored before the article
            // arrived are built.
            if (listH5Result.getError() == 0) {
                dataLoaded = true;
                List<MultipleItem> list = listH5Result.getData();
                newsItems.addAll(list);
                newsCount = newsItems.size();
                items.addAll(0, newsItems);
                // Hot comments must be built before new ones, because appendNewComments checks
                // hotCommentItems for its header and hotComments for its five-row limit.
                buildHotCommentItems(hotComments);
                appendNewComments(newComments);
                mRvNews.setAlpha(0);
                mRvNews.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvNews != null) {
                            recyclerFadeAnimator.start();
                        }
                    }
                }, 50);
                mImageRight.setVisibility(View.VISIBLE);
                mEtComment.setVisibility(View.VISIBLE);
                if ("消息中心".equals(entranceSource)) {//从评论 进入 直接定位到互动区
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRvNews.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(newsCount, 0);
                }
            } else {
                // With `items` still empty, the error layout becomes the visible empty view. Its
                // refresh button restores the loading view and reloads without the cache.
                adapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout);//error

                adapter.getEmptyView().findViewById(com.torvevia.task.R.id.btn_refresh_data).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        adapter.setEmptyView(R.layout.news_detail_loading_view);
                        detailModel.initData(newsId, false);
                    }
                });

            }
        });

        //直播吧
        detailModel.getNewsH5Detail().observe(this, listH5Result -> {
            // Same as the detail observer above, except the fade starts after 300 ms and retry
            // goes through loadH5Detail.
            if (listH5Result.getError() == 0) {
                dataLoaded = true;
                List<MultipleItem> list = listH5Result.getData();
                newsItems.addAll(list);
                newsCount = newsItems.size();
                items.addAll(0, newsItems);
                buildHotCommentItems(hotComments);
                appendNewComments(newComments);
                mRvNews.setAlpha(0);
                mRvNews.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvNews != null) {
                            recyclerFadeAnimator.start();
                        }
                    }
                }, 300);
                mImageRight.setVisibility(View.VISIBLE);
                mEtComment.setVisibility(View.VISIBLE);
                if ("消息中心".equals(entranceSource)) {//从评论 进入 直接定位到互动区
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRvNews.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(newsCount, 0);
                }
            } else {
                adapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout);//error

                adapter.getEmptyView().findViewById(com.torvevia.task.R.id.btn_refresh_data).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        adapter.setEmptyView(R.layout.news_detail_loading_view);
                        detailModel.loadH5Detail(newsId, false);
                    }
                });

            }
        });


        detailModel.getNewsShare().observe(this, stringResult -> {
            // Stores the title, type, tags and share fields. The title, type and tags are also
            // used by analytics, comment sends and likes. A failed result leaves the previous
            // values unchanged.
            if (stringResult.getError() == 0) {
                news_title = stringResult.getData().getNewsTitle();
                shareUrl = stringResult.getData().getShareUrl();
                shareIcon = stringResult.getData().getShareIcon();
                shareText = stringResult.getData().getShareText();
                mShareType = stringResult.getData().getType();
                mShareTags = stringResult.getData().getTagsToString();
                shareSourceType = stringResult.getData().getType();
            }
        });
        detailModel.getNewsImageCollection().observe(this, listResult -> {
            // Image collection used by single-index image taps.
            imageList = listResult.getData();
        });

        detailModel.getNewsComments().observe(this, commentBeanResult -> {
            // Removes both existing comment sections before anything is rebuilt, so a reload
            // replaces rows instead of duplicating them.
            if (commentBeanResult.getError() == 0) {
                CommentBean commentBean = commentBeanResult.getData();


                items.removeAll(hotCommentItems);
                items.removeAll(newCommentItems);
                hotCommentItems.clear();
                newCommentItems.clear();

                try {
                    // A count that does not parse leaves the previous commentCount in place, while
                    // the bar still shows the raw server text.
                    commentCount = Integer.parseInt(commentBean.getCommentCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mEtComment.setCommentCount(commentBean.getCommentCount());

                // Builds rows only once the article is in `items`; otherwise it keeps the lists
                // for the article observer to build later.
                if (dataLoaded) {
                    buildHotCommentItems(commentBean.getHotComments());
                    appendNewComments(commentBean.getNewComments());
                } else {
                    hotComments = commentBean.getHotComments();
                    newComments = commentBean.getNewComments();
                }
            } else {
                // A failed comment load hides the comment bar.
                mEtComment.setVisibility(View.GONE);
            }
        });

        commentModel.getLikeComment().observe(this, result -> {
            if (result.getError() == 0) {
                // Adds one to the string count, for example "7" becomes "8", marks the comment as
                // liked, and redraws only the saved row before showing the "+1".
                int count = Integer.parseInt(likedComment.getCommentUp()) + 1;
                likedComment.setCommentUp(String.valueOf(count));
                likedComment.setIsUp(1);
                adapter.notifyItemChanged(likePosition);
                goodView.show(likeClickView);
            } else {
                toastUtils.toast("点赞失败");
            }
        });

        commentModel.getSendComment().observe(this, result -> {
            if (result.getError() == 0) {
                MobclickAgent.onEvent(this, "feeds_artical_commentsuccess_click");
                toastUtils.toast("评论成功");
                // The count is raised before the rebuild. For example, going from 0 to 1 drops the
                // empty placeholder, and going from 5 to 6 adds the look-more footer.
                commentCount++;
                pendingComment.setCommentId(result.getData().getId());
                // Only the new-comment section is rebuilt, with the sent comment at its head; the
                // hot section is left as it is.
                items.removeAll(newCommentItems);
                newCommentItems.clear();
                newComments.add(0, pendingComment);
                appendNewComments(newComments);
                mEtComment.setCommentCount(String.valueOf(commentCount));
            } else {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    toastUtils.toast(result.getMsg());
                } else {
                    toastUtils.toast("评论失败");
                }
            }
        });

        commentModel.getRevertComment().observe(this, result -> {
            if (result.getError() == 0) {
                MobclickAgent.onEvent(this, "feeds_artical_replysuccess_click");
                toastUtils.toast("回复成功");
                // Rebuilds from the stored lists: both sections when revertRefresh is true, only
                // the new-comment section otherwise.
                if (revertRefresh) {
                    items.removeAll(hotCommentItems);
                    items.removeAll(newCommentItems);
                    hotCommentItems.clear();
                    newCommentItems.clear();
                    buildHotCommentItems(hotComments);
                    appendNewComments(newComments);
                } else {
                    items.removeAll(newCommentItems);
                    newCommentItems.clear();
                    appendNewComments(newComments);
                }
            } else {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    toastUtils.toast(result.getMsg());
                } else {
                    toastUtils.toast("回复失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share window, which may have started another activity.
        shareWindow.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set in initView from the display height.
     */
    private int screenHeight = 0;
    private int keyboardThreshold = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the root's bottom before and after a layout and ignores passes where either
        // value is 0. For example, with a 640 px threshold, a bottom going from 1000 to 1800 (800
        // px larger) counts as the keyboard closing, and the comment bar's keyboard is hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            //键盘弹出
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            //键盘收起
            mEtComment.hideKeyboard(v.getWindowToken());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // On each touch down, the comment bar decides whether the touch falls outside the focused
        // view and, if so, hides the keyboard. The event is always passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mEtComment.isShouldHideKeyboard(v, event)) {
                mEtComment.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }


    public void onEventMainThread(ComentLikeEvent event) {
        // Acts only on event type 0 and only when LoginActivity.jump returns false. The row and
        // view are saved for the like observer.
        if (event.eventType == 0 && !LoginActivity.jump("点赞")) {
            likedComment = event.commentChildBean;
            likeClickView = event.clickView;
            likePosition = event.position;
            commentModel.givLike(likedComment.getCommentId(), mShareType, newsId);
        }
    }

    public void onEventMainThread(LookAllRevertEvent event) {
        // Type 0 opens the full reply page for the tapped comment and remembers it in
        // selectedComment for the later refresh event.
        switch (event.type) {
            case 0:
                selectedComment = event.commentChildBean;
                Intent intent = new Intent(this, NewsAllRevertActivity.class);
                intent.putExtra("comment", selectedComment);
                intent.putExtra("news_id", newsId);
                intent.putExtra("tab", mShareType);
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(RefreshCommentEvent event) {
        // Copies every shown field from the event's comment into selectedComment in place, then
        // redraws the whole list. This needs a reply page to have been opened first.
        selectedComment.setCommentDetail(event.commentChildBean.getCommentDetail());
        selectedComment.setCommentReplyCount(event.commentChildBean.getCommentReplyCount());
        selectedComment.setCommentId(event.commentChildBean.getCommentId());
        selectedComment.setCommentReplyList(event.commentChildBean.getCommentReplyList());
        selectedComment.setCommentReplyStr(event.commentChildBean.getCommentReplyStr());
        selectedComment.setCommentTime(event.commentChildBean.getCommentTime());
        selectedComment.setCommentUp(event.commentChildBean.getCommentUp());
        selectedComment.setIsUp(event.commentChildBean.getIsUp());
        selectedComment.setNickname(event.commentChildBean.getNickname());
        selectedComment.setUserId(event.commentChildBean.getUserId());
        adapter.notifyDataSetChanged();
    }

    private void showShareWindow() {
        // Does nothing while the window is already showing. The share link is NODE_BASE_URL + "/"
        // + shareUrl, and a default drawable stands in when shareIcon is empty.
        if (!shareWindow.isShowing()) {
            shareWindow.setSensorsAnalyData("资讯", shareSourceType, newsId, news_title, mShareTags, "");
            String content = "#星河运动#" + "《" + news_title + "》" + APIHelper.NODE_BASE_URL + "/" + shareUrl + "免费观看NBA比赛，实时获取最新报道，尽在@星河运动";
            shareWindow.setShareUrl(APIHelper.NODE_BASE_URL + "/" + shareUrl);
            if (!TextUtils.isEmpty(shareIcon)) {
                shareWindow.setShareMedia(new UMImage(getContext(), shareIcon));
            } else {
                shareWindow.setShareMedia(new UMImage(getContext(), R.drawable.icon_share_default));
            }
            shareWindow.setWechatShareContent(shareText);
            shareWindow.setWeiboShareContent(content);
            shareWindow.setWechatShareTitle(news_title);
            shareWindow.showShareWindow(true, false);
        }
    }


    private void buildHotCommentItems(List<CommentChildBean> list) {
        // Also stores the list as hotComments, which appendNewComments reads for its row limit. An
        // empty list adds no rows, not even a header.
        this.hotComments = list;
        if (!list.isEmpty()) {
            HeaderTypeBean headerTypeBean = new HeaderTypeBean();
            headerTypeBean.setType("hot_comment");
            NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem(headerTypeBean);
            hotCommentItems.add(new MultipleItem(6, headerItem));

            for (int k = 0; k < list.size(); k++) {
                NewsDetailComentItem item = new NewsDetailComentItem(list.get(k), true);
                hotCommentItems.add(new MultipleItem(0, item));

                // At most two reply rows per comment. For example, a comment with 5 listed replies
                // and a reply count of 5 gives: comment row, 2 reply rows, a divider(true), a
                // more-replies row, then the comment divider.
                int revertSize = list.get(k).getCommentReplyList().size();

                if (revertSize > 2) {
                    revertSize = 2;
                }
                for (int i = 0; i < revertSize; i++) {
                    NewsDetailRevertItem revertItem = new NewsDetailRevertItem((CommentReplyBean) list.get(k).getCommentReplyList().get(i));
                    hotCommentItems.add(new MultipleItem(9, revertItem));
                }
                //评论详情
                if (list.get(k).getCommentReplyCount() > 2) {
                    NewsDetailRevertDividerItem newsDetailRevertDividerItem = new NewsDetailRevertDividerItem(true);
                    hotCommentItems.add(new MultipleItem(8, newsDetailRevertDividerItem));
                    NewsDetailCommentRevertMoreItem moreItem = new NewsDetailCommentRevertMoreItem(list.get(k).getCommentReplyCount(), list.get(k));
                    hotCommentItems.add(new MultipleItem(2, moreItem));
                } else if (list.get(k).getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem newsDetailRevertDividerItem = new NewsDetailRevertDividerItem(false);
                    hotCommentItems.add(new MultipleItem(8, newsDetailRevertDividerItem));
                }


                // The last hot comment gets divider(false); every earlier one gets divider(true).
                if (k == list.size() - 1) {
                    NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem(false);
                    hotCommentItems.add(new MultipleItem(1, dividerItem));
                } else {
                    NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem(true);
                    hotCommentItems.add(new MultipleItem(1, dividerItem));
                }

            }

            // Added to the end of `items`, so it must run after the article rows and before
            // appendNewComments to keep the section order.
            items.addAll(hotCommentItems);
        }
    }


    private void appendNewComments(List<CommentChildBean> datas) {
        // Also stores the list as newComments, which is where the send and reply observers rebuild
        // from. The caller must clear newCommentItems first, because rows are only added here.
        this.newComments = datas;
        // With a total count of 0, a header and an empty placeholder row are added, even if a list
        // is also given.
        if (commentCount == 0) {
            HeaderTypeBean headerTypeBean = new HeaderTypeBean();
            headerTypeBean.setType("hot_comment");
            NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem(headerTypeBean);
            newCommentItems.add(new MultipleItem(6, headerItem));
            NewsDetailCommentEmpty emptyItem = new NewsDetailCommentEmpty();
            newCommentItems.add(new MultipleItem(15, emptyItem));
        }
        if (!datas.isEmpty()) {
            // The header type depends on the hot section: a related-style header when there are no
            // hot rows, the plain new-comment header after hot rows.
            if (hotCommentItems.isEmpty()) { //若前无热门评论，新评论是第一个头
                HeaderTypeBean headerTypeBean = new HeaderTypeBean();
                headerTypeBean.setType("new_comment");
                NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem(headerTypeBean);
                newCommentItems.add(new MultipleItem(6, headerItem));
            } else {
                NewsDetailNewCommentHeaderItem headerItem = new NewsDetailNewCommentHeaderItem();
                newCommentItems.add(new MultipleItem(5, headerItem));
            }

            int endIndex = 0;
            // Hot and new comments together are limited to 5 top-level rows. For example, 3 hot
            // and 4 new gives 5 - 3 = 2 new rows, while 1 hot and 2 new shows both. With 5 or more
            // hot comments the bound is 0 or less, so only the header is added.
            if (hotComments.size() + datas.size() > 5) { //若前面评论数+本次评论数超过5个 减去点前面的数量
                endIndex = 5 - hotComments.size();
            } else {
                endIndex = datas.size();
            }
            for (int j = 0; j < endIndex; j++) {
                NewsDetailComentItem item = new NewsDetailComentItem(datas.get(j), false);
                newCommentItems.add(new MultipleItem(0, item));

                int revertSize = datas.get(j).getCommentReplyList().size();

                if (revertSize > 2) {
                    revertSize = 2;
                }
                for (int i = 0; i < revertSize; i++) {
                    NewsDetailRevertItem revertItem = new NewsDetailRevertItem((CommentReplyBean) datas.get(j).getCommentReplyList().get(i));
                    newCommentItems.add(new MultipleItem(9, revertItem));
                }

                //评论详情
                if (datas.get(j).getCommentReplyCount() > 2) {
                    NewsDetailRevertDividerItem newsDetailRevertDividerItem = new NewsDetailRevertDividerItem(true);
                    newCommentItems.add(new MultipleItem(8, newsDetailRevertDividerItem));
                    NewsDetailCommentRevertMoreItem moreItem = new NewsDetailCommentRevertMoreItem(datas.get(j).getCommentReplyCount(), datas.get(j));
                    newCommentItems.add(new MultipleItem(2, moreItem));
                } else if (datas.get(j).getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem newsDetailRevertDividerItem = new NewsDetailRevertDividerItem(false);
                    newCommentItems.add(new MultipleItem(8, newsDetailRevertDividerItem));
                }


                NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem(true);
                newCommentItems.add(new MultipleItem(1, dividerItem));


            }
        }

        // For example, a total of 8 adds a look-more footer carrying the article id and the count.
        if (commentCount > 5) { //评论总数超过5个 展示查看更多评论

            NewsDetailLookMoreCommentsItem lookMoreItem = new NewsDetailLookMoreCommentsItem(newsId, commentCount);
            newCommentItems.add(new MultipleItem(14, lookMoreItem));
        }

        // Added to the end of `items`, so new comments follow the hot section, then the whole list
        // is redrawn.
        items.addAll(newCommentItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the share window, then lets the video player take it (for example to
        // leave a fuller mode), and only then leaves the page.
        if (shareWindow.isShowing()) {
            shareWindow.showAnimation(false);
        } else if (QSVideoView.getCurrentVideoPlayer() != null && QSVideoView.getCurrentVideoPlayer().onBackPressed()) {

        } else {
            super.onBackPressed();
        }
    }

    /** 0=腾讯体育, 1=直播吧 */
    private int newsType;
    /**
     * -1 when the opening intent did not carry it.
     */
    private int entrancePosition;

    @Override
    public void finish() {
        super.finish();
        // Ends tracking when the page closes, before onDestroy runs.
        trackPageEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player only if one is found for this context, then stops taking
        // EventBus events. The second trackPageEnd call does nothing if finish already ran it.
        if (NewsVideoView.getCurrentVideoPlayer(getContext()) != null) {
            NewsVideoView.releaseCurrentPlayer();

        }
        EventBus.getDefault().unregister(this);
        trackPageEnd();
    }

    /**
     * Set on the first trackPageEnd, so the "newsView" end event is sent at most once.
     */
    private boolean trackEnded = false;

    private void trackPageEnd() {
        // Sends the end of the "newsView" timer with entrance, content and source fields. The
        // source label depends only on whether newsType is 0.
        if (!trackEnded) {
            trackEnded = true;
            SensorsManager.trackEnd("newsView"
                    , new SensorsManager.SensorsHelper()
                            .put("entranceSource", entranceSource)
                            .put("entrancePosition", entrancePosition)
                            .put("type", "单图文资讯")
                            .put("contentType", mShareType)//资讯type
                            .put("contentID", newsId)//文章ID
                            .put("contentTitle", news_title)//文章标题
                            .put("Data_Source", newsType == 0 ? "腾讯体育" : "直播吧")//数据来源
                            .put("Show_Type", showType)
                            .put("Content_SubType", stabName)
                            .put("Tag", mShareTags)
                            .mProperties);
        }
    }

}
