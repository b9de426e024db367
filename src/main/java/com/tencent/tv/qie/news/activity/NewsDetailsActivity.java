/*
 * Shows one news item, either as native content rows or as an H5 page depending on
 * NormalNewsBean.parseId of the id, followed by hot and newest comment sections in a single
 * RecyclerView backed by mMultipleItems. initData reads the intent extras, creates the two view
 * models and starts the matching detail request, and initLogic then registers the LiveData
 * observers in loadDetailData; because those observers use the models, initData must run before
 * initLogic. Detail and comment results may arrive in either order, so comment lists are held
 * until detailIsReady and then merged after the detail rows. Sending, replying, liking and
 * deleting go through NewsCommnetModel, and each success rebuilds or updates the comment rows.
 * EventBus, LiveEventBus and QieBaseEventBus events drive likes, the all-replies page, comment
 * refresh and deletion. Page-view tracking starts in onCreate and ends once, in whichever of
 * finish or onDestroy runs first.
 */
package com.tencent.tv.qie.news.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraActivity;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.news.NoAlphaItemAnimator;
import com.tencent.tv.qie.news.adapter.DetailsAdapter;
import com.tencent.tv.qie.news.bean.CommentBean;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.HeaderTypeBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.bean.NormalNewsBean;
import com.tencent.tv.qie.news.event.ComentLikeEvent;
import com.tencent.tv.qie.news.event.LookAllRevertEvent;
import com.tencent.tv.qie.news.event.NextNewsEvent;
import com.tencent.tv.qie.news.event.RefreshCommentEvent;
import com.tencent.tv.qie.news.event.RemoveCommentEvent;
import com.tencent.tv.qie.news.model.NewsCommnetModel;
import com.tencent.tv.qie.news.model.NewsDetailModel;
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentEmpty;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentRevertMoreItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailLookMoreCommentsItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailNewCommentHeaderItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedHeaderItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertItem;
import com.tencent.tv.qie.news.widght.CustomRecyclerView;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener;
import com.tencent.tv.qie.room.common.bean.ImgCommonBean;
import com.tencent.tv.qie.teenagers.TeenagerManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.base.BaseConfirmDialog;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.CommentDeleteDialog;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.share.ShareSensorsData;
import tv.douyu.share.ShareUtil;

/**
 * 详情页activity
 */
@Route(path = "/app/newslist")
public class NewsDetailsActivity extends SoraActivity implements View.OnLayoutChangeListener {
    RelativeLayout mRlRoot;
    ImageView mBtnBack;
    TextView mTxtTitle;
    ImageView mImageRight;
    FrameLayout mFlVideo;
    ImageView ivNextPage;
    /**
     * keyHeight is set in initView to one third of the screen height and is the bottom-shift
     * threshold onLayoutChange uses to tell a keyboard change from a small layout change.
     */
    private int keyHeight = 0, screenHeight = 0;//键盘高度
    private View mLikeView;
    //页面位置来源
    private String entrySource;
    /**
     * Defaults to -1 when the intent carries no entrancePosition extra; it is only passed through
     * to tracking.
     */
    private int entryPosition;
    CustomRecyclerView mRvNews;
    private String newsId;
    /**
     * Detail model created in initData; its LiveData feeds the detail, H5, share, image-collection
     * and comment observers in loadDetailData.
     */
    private NewsDetailModel modle;
    private DetailsAdapter mDetailsAdapter;
    NewsCommentEditWidget mEtComment;
    /**
     * Result of NormalNewsBean.parseId on newsId: 0 loads native detail, 1 loads the H5 detail,
     * and any other value finishes the page in initData.
     */
    private int mContentType;
    /**
     * When false, the scroll listener never slides in the next-page button.
     */
    private boolean hasNext;
    public static int videoPosition = -1;
    /**
     * mAlphaAnimation fades the list from 0 to 1 over 1000 ms after the first detail load;
     * smallVideoShowAnimator fades mFlVideo over 500 ms.
     */
    private ObjectAnimator mAlphaAnimation, smallVideoShowAnimator;
    /**
     * Set when the comment icon scrolls the list to the comments, so the next-page button can
     * appear even when that scroll reports dy of 0.
     */
    private boolean mScrollToComment;
    LinearLayout mLlRoot;
    /**
     * Guards the next-page button so a slide-in and a slide-out never start while the other is
     * still running; each animation's end callback clears it.
     */
    private boolean mAnimIsRunning;
    /**
     * Direction of the pending like request, kept so the like result observer knows whether to add
     * or subtract one and which failure toast to show.
     */
    private boolean isLike;
    /**
     * Total comment count from the server, incremented locally after a successful send;
     * mergeNewCommentData uses it for the empty state (0) and the more-comments row (above 5).
     */
    private int mCommentCount;

    /**
     * Adapter-backed list, always ordered as detail rows, then hot comment rows, then new comment
     * rows; the merge methods append to its end, so hot rows must be merged before new rows.
     */
    private List<MultipleItem> mMultipleItems = new ArrayList<>();//详情页条目总和
    private List<MultipleItem> mDetailsItems = new ArrayList<>();//详情页条目（图文）
    /**
     * Rows built from mHotComments; they are removed from mMultipleItems by identity of this list
     * before each rebuild, so this list must be cleared after that removal and before merging
     * again.
     */
    private List<MultipleItem> mHotCommentItems = new ArrayList<>();//热评条目
    private List<MultipleItem> mNewCommentItems = new ArrayList<>();//新评条目
    /**
     * Raw comment lists; before the detail arrives they buffer the server result, and afterwards
     * they hold the data each rebuild starts from.
     */
    private List<CommentChildBean> mNewComments = new ArrayList<>();//新评数据
    private List<CommentChildBean> mHotComments = new ArrayList<>();//热评数据
    private NewsCommnetModel mCommnetModel;
    /**
     * The comment just submitted, kept until the send result arrives so its server id can be
     * filled in and it can be inserted at the top of the new comments.
     */
    private CommentChildBean mSendCommentBean;//发送的评论
    private ToastUtils mToastUtils;
    /**
     * Like state kept between the like request and its result: the bean to update, and the adapter
     * position to refresh.
     */
    private CommentChildBean mLikeCommentBean;//点赞的评论
    private int mLikePosition;//点赞的位置
    /**
     * Set from the reply widget before a reply is sent; true makes the reply result rebuild both
     * sections, false only the new comments.
     */
    private boolean mIsHotNews;
    /**
     * These static share fields are written by the share observer of the latest instance and read
     * by comment sending and tracking, so a newer detail page overwrites them for any older one.
     */
    public static String news_title;
    public static String mShareType;
    public static JSONArray mShareTags;//分享的时候回到调神策埋点的标签
    /**
     * Image collection loaded for the page; single-index image clicks open the collection viewer
     * with this list.
     */
    private List<ImgCommonBean> mImageList;//图集的所有图集
    /**
     * The comment whose all-replies page was opened last; RefreshCommentEvent copies the updated
     * values into it.
     */
    private CommentChildBean mCommentChildBean;
    private GoodView mGoodView;
    private String mNewsType;

    /**
     * Static accessors and mutators over private fields, called from the anonymous listeners
     * created in initView and initEvent.
     */
    public static String getNewsId(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.newsId;
    }

    public static NewsDetailModel getModel(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.modle;
    }

    public static List getImageList(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mImageList;
    }


    public static NewsCommnetModel getCommnetModel(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mCommnetModel;
    }

    public static boolean isScrollToComment(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mScrollToComment;
    }

    public static ObjectAnimator getAlphaAnimation(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mAlphaAnimation;
    }

    public static CommentChildBean getSendCommentBean(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mSendCommentBean;
    }

    /**
     * Stays false until a native or H5 detail result succeeds; the comment observer checks it to
     * decide whether to merge now or buffer the lists.
     */
    private boolean detailIsReady;//标识是结果图文结果是否返回
    /**
     * Adapter position of the first comment row, equal to the number of detail rows; 0 until the
     * detail arrives, which keeps the next-page button hidden.
     */
    private int mCommentIndex;//评论开始的位置

    public static int getEntryPosition(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.entryPosition;
    }

    public static String getEntrySource(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.entrySource;
    }

    public static boolean isHasNext(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.hasNext;
    }

    public static String getShowType(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.showType;
    }

    public static String getStabName(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.stabName;
    }

    /**
     * Both values come from intent extras and are passed only to tracking events.
     */
    private String showType;//埋点变量值 显示类型
    private String stabName;//埋点变量值 栏目名称

    public static int getContentType(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mContentType;
    }

    public static DetailsAdapter getDetailsAdapter(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mDetailsAdapter;
    }

    public static boolean isAnimIsRunning(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mAnimIsRunning;
    }

    private String mShareIcon;
    private String mShareText;
    private String mShareUrl;
    /**
     * Makes sensorEnd report the page end once, although both finish and onDestroy call it.
     */
    private boolean isSensorEnd = false;//是否此页面结束有没有调用过


    public static int getCommentIndex(NewsDetailsActivity newsDetailsActivity) {
        return newsDetailsActivity.mCommentIndex;
    }

    public static void setAnimIsRunning(NewsDetailsActivity newsDetailsActivity, boolean animIsRunning) {
        newsDetailsActivity.mAnimIsRunning = animIsRunning;
    }

    public static void setIsHotNews(NewsDetailsActivity newsDetailsActivity, boolean isHotNews) {
        newsDetailsActivity.mIsHotNews = isHotNews;
    }

    public static void setScrollToComment(NewsDetailsActivity newsDetailsActivity, boolean scrollToComment) {
        newsDetailsActivity.mScrollToComment = scrollToComment;
    }

    public static void setSendCommentBean(NewsDetailsActivity newsDetailsActivity, CommentChildBean sendCommentBean) {
        newsDetailsActivity.mSendCommentBean = sendCommentBean;
    }

    public static void startImageCollection(NewsDetailsActivity newsDetailsActivity, List list, int i) {
        newsDetailsActivity.jumpToImageCollection(list, i);
    }

    public static void requestRemoveComment(NewsDetailsActivity newsDetailsActivity, String str) {
        newsDetailsActivity.removeComment(str);
    }

    public static void openShareWindow(NewsDetailsActivity newsDetailsActivity) {
        newsDetailsActivity.showShareWindow();
    }

    /**
     * Binds the layout views; called first in initView, before any listener or adapter setup
     * touches them.
     */
    private void initViews() {
        mBtnBack = findViewById(R.id.btn_back);
        mTxtTitle = findViewById(R.id.txt_title);
        mImageRight = findViewById(R.id.image_right);
        mRvNews = findViewById(R.id.rl_information);
        mEtComment = findViewById(R.id.comment_edit);
        mLlRoot = findViewById(R.id.ll_root);
        mFlVideo = findViewById(R.id.fl_video);
        ivNextPage = findViewById(R.id.iv_next_page);
        mRlRoot = findViewById(R.id.rl_root);
    }

    /**
     * @param context                   上下文
     * @param newId                     新闻的id
     * @param isUseCache                是否使用缓存
     * @param hasNext                   是否有下一条
     * @param entry                     入口来源
     * @param position                  入口位置
     * @param stabName                  栏目名称
     * @param showType                  展示类型
     */
    public static void jump(Context context, String newId, boolean isUseCache, boolean hasNext, String entry, int position, String stabName, String showType) {

        // Only ids that parse to type 0 or 1 open a page; any other result returns without
        // starting anything, matching the check in initData.
        int i = NormalNewsBean.parseId(newId);
        if (i != 0 && i != 1) return;
        // When called from an existing detail page, that page finishes before the new one starts,
        // even for the same id.
        if (context instanceof NewsDetailsActivity) {//id相同也可以打开
            ((Activity) context).finish();
        }
        Intent des = new Intent();
        des.putExtra("news_id", newId);
        des.putExtra("use_cache", isUseCache);
        des.putExtra("has_next", hasNext);
        des.putExtra("stab_name", stabName);
        des.putExtra("Show_Type", showType);
        des.putExtra("entranceSource", entry);
        des.putExtra("entrancePosition", position);

        // The target class and the extras read back in initData are handed to
        // QieActivityManager.startAct.
        QieActivityManager.startAct(des, NewsDetailsActivity.class);

    }

    /**
     * Short form with no next button and no column name or show type.
     */
    public static void jump(Context context, String newId, boolean isUseCache, String entry, int position) {
        jump(context, newId, isUseCache, false, entry, position, null, null);
    }

    /**
     * Opens the picture viewer at the given index with a shared-element scene transition; the list
     * is put into the intent as Serializable.
     */
    private void jumpToImageCollection(List<ImgCommonBean> imgList, int position) {
        Intent intent = new Intent(this, NewPictureCollectionActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("img_list", (Serializable) imgList);
        intent.putExtra("img_index", position);
        startActivity(intent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    /**
     * Registers every LiveData observer for this page; each lambda runs on the main thread
     * whenever its model posts a result.
     */
    private void loadDetailData() {
        //图文资讯
        modle.getNewsDetail().observe(this, newsDetailsResult -> {
            // On a null or non-zero error result the adapter shows the error layout, whose refresh
            // button swaps in the loading view and repeats the native detail request without
            // cache.
            if (newsDetailsResult == null || newsDetailsResult.getError() != 0) {
                mDetailsAdapter.setEmptyView(R.layout.loading_error_layout, mRvNews);
                mDetailsAdapter.getEmptyView().findViewById(R.id.btn_refresh_data).setOnClickListener(v -> {
                    mDetailsAdapter.setEmptyView(R.layout.news_detail_loading_view, mRvNews);
                    modle.initData(newsId, false);
                });
                return;
            }
            detailIsReady = true;
            // Detail rows are inserted at index 0, ahead of any comment rows, and their count
            // becomes the comment start index.
            mDetailsItems.addAll(newsDetailsResult.getData());
            mCommentIndex = mDetailsItems.size();
            mMultipleItems.addAll(0, mDetailsItems);
            // Merges comments that arrived before the detail; the hot section goes first because
            // the new section chooses its header by whether hot rows exist.
            mergeHotCommentData(mHotComments);
            mergeNewCommentData(mNewComments);
            //第一次加载时透明度从0渐显
            mRvNews.setAlpha(0f);
            mRvNews.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRvNews != null) {
                        getAlphaAnimation(NewsDetailsActivity.this).start();
                    }
                }
            }, 50);
            mImageRight.setVisibility(View.VISIBLE);
            mEtComment.setVisibility(View.VISIBLE);
            // When entrySource equals this literal, the list jumps straight to the first comment
            // row at offset 0.
            if ("消息中心".equals(entrySource)) {
                //滚动定位到评论
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvNews.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(mCommentIndex, 0);
            }
        });

        //H5
        modle.getNewsH5Detail().observe(this, newsDetailsResult -> {
            // Same handling as the native detail, except the retry calls loadH5Detail and the fade
            // starts after 300 ms instead of 50.
            if (newsDetailsResult == null || newsDetailsResult.getError() != 0) {
                mDetailsAdapter.setEmptyView(R.layout.loading_error_layout, mRvNews);
                mDetailsAdapter.getEmptyView().findViewById(R.id.btn_refresh_data).setOnClickListener(v -> {
                    mDetailsAdapter.setEmptyView(R.layout.news_detail_loading_view, mRvNews);
                    modle.loadH5Detail(newsId, false);
                });
                return;
            }
            detailIsReady = true;
            mDetailsItems.addAll(newsDetailsResult.getData());
            mCommentIndex = mDetailsItems.size();
            mMultipleItems.addAll(0, mDetailsItems);
            mergeHotCommentData(mHotComments);
            mergeNewCommentData(mNewComments);
            //第一次加载时透明度从0渐显
            mRvNews.setAlpha(0f);
            mRvNews.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRvNews != null) {
                        getAlphaAnimation(NewsDetailsActivity.this).start();
                    }
                }
            }, 300);
            mImageRight.setVisibility(View.VISIBLE);
            mEtComment.setVisibility(View.VISIBLE);
            if ("消息中心".equals(entrySource)) {
                //滚动定位到评论
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvNews.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(mCommentIndex, 0);
            }
        });

        //分享
        modle.getNewsShare().observe(this, result -> {
            // Failed share results are ignored, leaving the share fields null; showShareWindow
            // then does nothing because mShareText stays null.
            if (result == null || result.getError() != 0) return;
            news_title = result.getData().getNewsTitle();// 标题
            mShareUrl = result.getData().getShareUrl();//分享链接
            mShareIcon = result.getData().getShareIcon();
            mShareText = result.getData().getShareText();
            mShareType = result.getData().getType();
            mShareTags = result.getData().getTagsToString();
            mNewsType = result.getData().getType();
        });

        //图集
        modle.getNewsImageCollection().observe(this, result -> {
            // Only a null result is skipped; the error code is not checked here, so whatever data
            // the result carries becomes the image list.
            if (result == null) return;
            mImageList = result.getData();
        });
        //评论
        modle.getNewsComments().observe(this, result -> {
            // When comments fail to load the comment bar is hidden and any rows already shown stay
            // as they are.
            if (result == null || result.getError() != 0) {
                mEtComment.setVisibility(View.GONE);
                return;
            }
            CommentBean data = result.getData();
            // Old comment rows are removed from the adapter list before the row lists are cleared,
            // since removal is done by matching the rows those lists still hold.
            mMultipleItems.removeAll(mHotCommentItems);
            mMultipleItems.removeAll(mNewCommentItems);
            mHotCommentItems.clear();
            mNewCommentItems.clear();
            // If the count string does not parse, the exception is printed and mCommentCount keeps
            // its previous value, while the widget still receives the raw string.
            try {
                mCommentCount = Integer.parseInt(data.getCommentCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mEtComment.setCommentCount(data.getCommentCount());
            // With the detail already shown, rows are rebuilt now; otherwise the lists wait for
            // the detail callback, which merges them.
            if (detailIsReady) {
                mergeHotCommentData(data.getHotComments());
                mergeNewCommentData(data.getNewComments());
            } else {
                //等待详情数据刷新完以后操作
                mHotComments = data.getHotComments();
                mNewComments = data.getNewComments();
            }
        });
        //点赞
        mCommnetModel.getLikeComment().observe(this, likeCommentBean -> {
            // Failure toasts are chosen by the requested direction; the bean and row are left
            // unchanged.
            if (likeCommentBean == null || likeCommentBean.getError() != 0) {
                if (isLike) {
                    mToastUtils.toast("点赞失败");
                } else {
                    mToastUtils.toast("取消点赞失败");
                }
            } else {
                if (isLike) {
                    // Success adjusts the count locally instead of reloading; for example "12"
                    // becomes "13" with isUp 1 on a like, or "11" with isUp 0 on an unlike, and
                    // only the remembered row is refreshed.
                    int up = Integer.parseInt(mLikeCommentBean.getCommentUp());
                    up = up + 1;
                    mLikeCommentBean.setCommentUp(String.valueOf(up));
                    mLikeCommentBean.setIsUp(1);
                    mDetailsAdapter.notifyItemChanged(mLikePosition);
                    // The "+1" floating animation prepared in initView is shown over the tapped
                    // view only for a like.
                    mGoodView.show(mLikeView);
                } else {
                    int up = Integer.parseInt(mLikeCommentBean.getCommentUp());
                    up = up - 1;
                    mLikeCommentBean.setCommentUp(String.valueOf(up));
                    mLikeCommentBean.setIsUp(0);
                    mDetailsAdapter.notifyItemChanged(mLikePosition);
                }
            }
        });
        //评论评论结果
        mCommnetModel.getSendComment().observe(this, result -> {
            if (result == null || result.getError() != 0) {
                // The server message is toasted when present, otherwise a fixed failure text.
                if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    mToastUtils.toast(result.getMsg());
                } else {
                    mToastUtils.toast("评论失败");
                }
                return;
            }
            MobclickAgent.onEvent(this, "feeds_artical_commentsuccess_click");
            mToastUtils.toast("评论成功");
            // The count is raised before the rebuild, so a first comment moves the section out of
            // its empty state, and a count passing 5 adds the more-comments row.
            mCommentCount++;
            // The submitted bean gets its server id and is inserted at the head of the new
            // comments, so it is shown first without reloading the list.
            mSendCommentBean.setCommentId(result.getData().getId());
            mMultipleItems.removeAll(mNewCommentItems);
            mNewCommentItems.clear();
            mNewComments.add(0, mSendCommentBean);
            mergeNewCommentData(mNewComments);
            mEtComment.setCommentCount(String.valueOf(mCommentCount));

        });
        //评论回复结果
        mCommnetModel.getRevertComment().observe(this, result -> {
            if (result == null || result.getError() != 0) {
                if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    mToastUtils.toast(result.getMsg());
                } else {
                    mToastUtils.toast("回复失败");
                }
                return;
            }
            MobclickAgent.onEvent(this, "feeds_artical_replysuccess_click");
            mToastUtils.toast("回复成功");
            // A reply result only rebuilds rows from the current lists; the data is not fetched
            // again here.
            if (mIsHotNews) {
                mMultipleItems.removeAll(mHotCommentItems);
                mMultipleItems.removeAll(mNewCommentItems);
                mHotCommentItems.clear();
                mNewCommentItems.clear();
                mergeHotCommentData(mHotComments);
                mergeNewCommentData(mNewComments);
            } else {
                // Only new rows are rebuilt; they are appended at the end again, so hot rows stay
                // ahead of them.
                mMultipleItems.removeAll(mNewCommentItems);
                mNewCommentItems.clear();
                mergeNewCommentData(mNewComments);
            }

        });

        //删除评论
        mCommnetModel.getRemoveComment().observe(this, result -> {
            if (result == null || result.getError() != 0) {
                if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    mToastUtils.toast(result.getMsg());
                } else {
                    mToastUtils.toast("删除评论失败");
                }
                return;
            }
            //刷新评论
            modle.loadNewsComments(newsId);
        });
    }

    /**
     * 移出评论
     *
     * @param commentId 删除的评论id
     */
    private void removeComment(String commentId) {
        // The comment id goes to the model with "0" as the second argument; the result arrives
        // through the remove-comment observer.
        mCommnetModel.removeComment(commentId, "0");
    }

    //合并热评论数据
    private void mergeHotCommentData(List<CommentChildBean> hotComments) {
        //青少年关闭评论
        if (TeenagerManager.Companion.getInstance().isTeenagersModeOpen()) {
            return;
        }
        // In teenager mode it returns before storing the list, so no comment rows are ever built;
        // otherwise the list is stored even when empty, and an empty list adds no header.
        mHotComments = hotComments;
        if (hotComments.isEmpty()) return;
        HeaderTypeBean headerTypeBean = new HeaderTypeBean();
        headerTypeBean.setType("hot_comment");
        NewsDetailRelatedHeaderItem hotHeaderItem = new NewsDetailRelatedHeaderItem(headerTypeBean);
        // Each section starts with a type 6 header row; for example three hot comments where the
        // first has 5 replies give, for that first comment, a comment row, 2 reply rows, a divider
        // and a more-replies row, then a comment divider.
        mHotCommentItems.add(new MultipleItem(6, hotHeaderItem));
        for (int i = 0; i < hotComments.size(); i++) {
            CommentChildBean commentChildBean = hotComments.get(i);
            NewsDetailComentItem detailComentItem = new NewsDetailComentItem(commentChildBean, true);
            //添加评论
            mHotCommentItems.add(new MultipleItem(0, detailComentItem));
            //添加回复
            int size = commentChildBean.getCommentReplyList().size();
            // At most two replies are shown inline whatever the list holds.
            if (size > 2) {
                size = 2;
            }
            for (int j = 0; j < size; j++) {
                CommentReplyBean commentReplyBean = commentChildBean.getCommentReplyList().get(j);
                NewsDetailRevertItem revertItem = new NewsDetailRevertItem(commentReplyBean);
                mHotCommentItems.add(new MultipleItem(9, revertItem));
            }
            //添加查看更多回复
            if (commentChildBean.getCommentReplyCount() > 2) {
                NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem(true);
                mHotCommentItems.add(new MultipleItem(8, dividerItem));
                NewsDetailCommentRevertMoreItem moreItem = new NewsDetailCommentRevertMoreItem(commentChildBean.getCommentReplyCount(), commentChildBean);
                mHotCommentItems.add(new MultipleItem(2, moreItem));
            } else if (commentChildBean.getCommentReplyCount() > 0) {
                NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem(false);
                mHotCommentItems.add(new MultipleItem(8, dividerItem));
            }
            //添加分割线
            if (i == hotComments.size() - 1) {
                NewsDetailCommentDividerItem detailCommentDividerItem = new NewsDetailCommentDividerItem(false);
                mHotCommentItems.add(new MultipleItem(1, detailCommentDividerItem));
            } else {
                NewsDetailCommentDividerItem detailCommentDividerItem = new NewsDetailCommentDividerItem(true);
                mHotCommentItems.add(new MultipleItem(1, detailCommentDividerItem));
            }

        }
        mMultipleItems.addAll(mHotCommentItems);

    }

    //合并新评论数据
    private void mergeNewCommentData(List<CommentChildBean> newComments) {
        //青少年关闭评论
        if (TeenagerManager.Companion.getInstance().isTeenagersModeOpen()) {
            return;
        }
        mNewComments = newComments;
        // A total count of zero adds a header and an empty-state row, whose click opens the input
        // through onCommentEmptyClick.
        if (mCommentCount == 0) {
            //没有评论显示评论为空
            HeaderTypeBean headerTypeBean = new HeaderTypeBean();
            headerTypeBean.setType("hot_comment");
            NewsDetailRelatedHeaderItem hotHeaderItem = new NewsDetailRelatedHeaderItem(headerTypeBean);
            mNewCommentItems.add(new MultipleItem(6, hotHeaderItem));
            NewsDetailCommentEmpty commentEmpty = new NewsDetailCommentEmpty();
            mNewCommentItems.add(new MultipleItem(15, commentEmpty));
        }
        if (!newComments.isEmpty()) {
            // Without hot rows the first new comment section uses the same header type as the hot
            // section with type "new_comment"; otherwise a separate type 5 header follows the hot
            // rows.
            if (mHotCommentItems.isEmpty()) {
                //没有热评的情况，第一评论标题显示最新评论
                HeaderTypeBean headerTypeBean = new HeaderTypeBean();
                headerTypeBean.setType("new_comment");
                NewsDetailRelatedHeaderItem hotHeaderItem = new NewsDetailRelatedHeaderItem(headerTypeBean);
                mNewCommentItems.add(new MultipleItem(6, hotHeaderItem));
            } else {
                NewsDetailNewCommentHeaderItem detailNewCommentHeaderItem = new NewsDetailNewCommentHeaderItem();
                mNewCommentItems.add(new MultipleItem(5, detailNewCommentHeaderItem));
            }
            //评论个数(有热评显示5-热评数)
            int commentCount;
            // At most five comments are shown across both sections; for example 2 hot and 6 new
            // show 3 new, while 1 hot and 3 new show all 3; with more than five hot comments the
            // count is negative and no new comment rows are added.
            if (mHotComments.size() + newComments.size() > 5) {
                commentCount = 5 - mHotComments.size();
            } else {
                commentCount = newComments.size();
            }
            for (int i = 0; i < commentCount; i++) {
                CommentChildBean commentChildBean = newComments.get(i);
                NewsDetailComentItem detailComentItem = new NewsDetailComentItem(commentChildBean, false);
                //添加评论
                mNewCommentItems.add(new MultipleItem(0, detailComentItem));
                //添加回复
                int size = commentChildBean.getCommentReplyList().size();
                if (size > 2) {
                    size = 2;
                }
                for (int j = 0; j < size; j++) {
                    CommentReplyBean commentReplyBean = commentChildBean.getCommentReplyList().get(j);
                    NewsDetailRevertItem revertItem = new NewsDetailRevertItem(commentReplyBean);
                    mNewCommentItems.add(new MultipleItem(9, revertItem));
                }
                if (commentChildBean.getCommentReplyCount() > 2) {
                    NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem(true);
                    mNewCommentItems.add(new MultipleItem(8, dividerItem));
                    NewsDetailCommentRevertMoreItem moreItem = new NewsDetailCommentRevertMoreItem(commentChildBean.getCommentReplyCount(), commentChildBean);
                    mNewCommentItems.add(new MultipleItem(2, moreItem));
                } else if (commentChildBean.getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem(false);
                    mNewCommentItems.add(new MultipleItem(8, dividerItem));

                }
                //添加分割线
                NewsDetailCommentDividerItem detailCommentDividerItem = new NewsDetailCommentDividerItem(true);
                mNewCommentItems.add(new MultipleItem(1, detailCommentDividerItem));
            }
        }
        // More than five comments in total adds a final row carrying the news id and count that
        // opens the full comment list.
        if (mCommentCount > 5) {
            //添加查看更多评论
            NewsDetailLookMoreCommentsItem moreCommentsItem = new NewsDetailLookMoreCommentsItem(newsId, mCommentCount);
            mNewCommentItems.add(new MultipleItem(14, moreCommentsItem));
        }
        mMultipleItems.addAll(mNewCommentItems);
        mDetailsAdapter.notifyDataSetChanged();

    }

    //隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the comment widget decides, from the focused view and the touch
        // point, whether to close the keyboard; the event is always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mEtComment.isShouldHideKeyboard(v, ev)) {
                mEtComment.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Ends the page-view tracking as soon as the page is finishing; the isSensorEnd flag keeps
        // the later onDestroy call from reporting it again.
        super.finish();
        sensorEnd();
    }
    @Override
    public void initData() {
        super.initData();
        // Event observers are registered before newsId is read; their lambdas read newsId and
        // modle only when an event fires.
        initEvent();

        newsId = getIntent().getStringExtra("news_id");
        entrySource = getIntent().getStringExtra("entranceSource");
        entryPosition = getIntent().getIntExtra("entrancePosition", -1);
        stabName = getIntent().getStringExtra("stab_name");
        showType = getIntent().getStringExtra("Show_Type");
        // The same parse used by jump decides the content type, and through it which request
        // starts below.
        mContentType = NormalNewsBean.parseId(newsId);
        boolean useCache = getIntent().getBooleanExtra("use_cache", false);
        hasNext = getIntent().getBooleanExtra("has_next", false);
        // Both models come from this activity's provider, so the comment model used by the like
        // and send observers is the one created here.
        mCommnetModel = ViewModelProviders.of(this).get(NewsCommnetModel.class);
        modle = ViewModelProviders.of(this).get(NewsDetailModel.class);
        if (mContentType == 0) {
            modle.initData(newsId, useCache);
        } else if (mContentType == 1) {
            modle.loadH5Detail(newsId, useCache);
        } else {
            finish();
        }
    }

    public void initEvent(){
        // A user-info update reloads the comments, so the rows pick up the changed user data.
        LiveEventBus.get("event_update_user_info").observe(this, o -> {
            modle.loadNewsComments(newsId);
        });

        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve(value = {"event_news_remove_comment_success", "event_news_detail_remove_comment"})
            public void onReceive(String flag, Object obj) {
                switch (flag) {
                    // A successful removal reported from elsewhere reloads the comments for this
                    // news id.
                    case "event_news_remove_comment_success":
                        getModel(NewsDetailsActivity.this).loadNewsComments(getNewsId(NewsDetailsActivity.this));
                        break;
                    case "event_news_detail_remove_comment"://详情页删除
                        // Deleting from the detail page asks twice: the delete sheet first, then a
                        // confirm dialog whose confirm button sends the removal for the comment id
                        // carried by the event.
                        CommentDeleteDialog deleteDialog = new CommentDeleteDialog();
                        deleteDialog.setOnDeleteClickListener((id, data) -> {
                            deleteDialog.dismiss();
                            RemoveCommentEvent event = (RemoveCommentEvent) EventObserver.getAt(obj, 0);
                            BaseConfirmDialog confirmDialog = BaseConfirmDialog.Companion.newInstance("确认删除评论", 0, 0, false, "确认", "取消");
                            confirmDialog.show(getSupportFragmentManager(), "BaseConfirmDialog");
                            confirmDialog.setOnConfirmDialogClickListener(new BaseConfirmDialog.OnConfirmDialogClickListener() {
                                @Override
                                public void onConfirmClick(@NonNull View v) {
                                    requestRemoveComment(NewsDetailsActivity.this, event.getCommentId());
                                }

                                @Override
                                public void onCancelClick(@NonNull View v) {

                                }
                            });
                        }).show(getSupportFragmentManager(), "CommentDeleteDialog");
                        break;
                }
            }
        });
    }

    @Override
    public void initLogic() {
        super.initLogic();
        // Observers are registered here, after initData has created both models.
        loadDetailData();
    }

    @Override
    public void initView() {
        initViews();


        // Registers for the onEventMainThread handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        smallVideoShowAnimator = ObjectAnimator.ofFloat(mFlVideo, "alpha", 0f, 1f);
        smallVideoShowAnimator.setDuration(500);

        mGoodView = new GoodView(this);
        mAlphaAnimation = ObjectAnimator.ofFloat(mRvNews, "alpha", 0f, 1f);
        mAlphaAnimation.setDuration(1000);
        //点赞的View
        mGoodView.setTextInfo("+1", ContextCompat.getColor(this, R.color.color_blue), 12);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        screenHeight = point.y;
        // For example a 1920 pixel tall screen gives a 640 pixel keyboard threshold.
        keyHeight = screenHeight / 3;
        mToastUtils = ToastUtils.getInstance();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvNews.setLayoutManager(layoutManager);
        // The adapter holds mMultipleItems itself, so every change to that list must be followed
        // by a notify call; the loading layout is shown until rows exist.
        mDetailsAdapter = new DetailsAdapter(this, mMultipleItems);
        mDetailsAdapter.bindToRecyclerView(mRvNews);
        mDetailsAdapter.setEmptyView(R.layout.news_detail_loading_view, mRvNews);
        mDetailsAdapter.setOnNewsClickListener(new DetailsAdapter.OnNewsClickListener() {
            @Override
            public void onCommentEmptyClick() {
                mEtComment.showInputSoft(false);
            }

            @Override
            public void onImageClick(int position) {
                startImageCollection(NewsDetailsActivity.this, getImageList(NewsDetailsActivity.this), position);
            }

            @Override
            public void onImageClick(List<ImgCommonBean> imageList, int position) {
                startImageCollection(NewsDetailsActivity.this, imageList, position);
            }
        });
        mDetailsAdapter.setOnWebViewLoadFailListener(new DetailsAdapter.OnWebViewLoadFailListener() {
            @Override
            public void onH5LoadFail() {
                // Failed H5 loads are reported as a tracking error event with the same properties
                // sensorEnd sends, plus the error type.
                new SensorsManager.SensorsHelper()
                        .put("entranceSource", NewsDetailsActivity.getEntrySource(NewsDetailsActivity.this))
                        .put("entrancePosition", NewsDetailsActivity.getEntryPosition(NewsDetailsActivity.this))
                        .put("type", "单图文资讯")
                        .put("contentType", mShareType)
                        .put("contentID", NewsDetailsActivity.getNewsId(NewsDetailsActivity.this))
                        .put("contentTitle", news_title)
                        .put("Data_Source", NewsDetailsActivity.getContentType(NewsDetailsActivity.this) == 0 ? "腾讯体育" : "直播吧")
                        .put("Show_Type", NewsDetailsActivity.getShowType(NewsDetailsActivity.this))
                        .put("Content_SubType", NewsDetailsActivity.getStabName(NewsDetailsActivity.this))
                        .put("Tag", mShareTags)
                        .put("Error_Type", "html加载失败")
                        .track("News_Error");
            }
        });
        mRvNews.setAdapter(mDetailsAdapter);
        mRvNews.setItemAnimator(new NoAlphaItemAnimator());
        mRvNews.setflingScale(0.6);//设置惯性滚动大小
        // Inertial fling is scaled down to 0.6, and the fixed-size hint is set because row changes
        // do not resize the list view.
        mRvNews.setHasFixedSize(true);

        mRvNews.addOnScrollListener(new VideoScrollListener(new VideoScrollListener.VideoStatusCallback() {
            @Override
            public boolean canPlay(RecyclerView recyclerView, int position) {
                // Only rows whose item type is 13 are treated as playable videos.
                return mDetailsAdapter.getItem(position) != null && mDetailsAdapter.getItem(position).getItemType() == 13;
            }

            @Override
            public void stopPlay(RecyclerView recyclerView, int position) {
                // While the comment input panel is visible, scrolling never releases a video.
                if (mEtComment.mRlShowSoftinput.getVisibility() == View.VISIBLE)
                    return;
                NewsVideoView video = (NewsVideoView) mDetailsAdapter.getViewByPosition(position, R.id.news_video);
                // The video scrolled out of play is released only when its current mode equals
                // 100.
                if (video != null && video.getCurrentMode() == 100) {
                    Dlog.i(video.getPosition() + "********************_________________");
                    video.release();

                }
            }

            @Override
            public void playPosition(RecyclerView recyclerView, int position) {

            }

            @Override
            public void lightPosition(RecyclerView recyclerView, int position, View parent) {
            }

            @Override
            public void unLightPosition(RecyclerView recyclerView, int position, View parent) {
            }
        }));
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The toolbar title is blank while the first row is visible and shows the news
                // title once it scrolls off.
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition == 0) {
                    mTxtTitle.setText("");
                } else {
                    mTxtTitle.setText(news_title);
                }
                //展示下一条按钮
                if (hasNext && layoutManager.findLastVisibleItemPosition() >= getCommentIndex(NewsDetailsActivity.this) && getCommentIndex(NewsDetailsActivity.this) != 0 && ivNextPage.getVisibility() == View.GONE &&
                        (isScrollToComment(NewsDetailsActivity.this) | dy != 0)) {
                    if (!isAnimIsRunning(NewsDetailsActivity.this)) {
                        setAnimIsRunning(NewsDetailsActivity.this, true);
                        ivNextPage.setVisibility(View.VISIBLE);
                        ivNextPage.setTranslationX(Util.dp2px(77));
                        ivNextPage.animate().translationX(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setAnimIsRunning(NewsDetailsActivity.this, false);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                } else if (layoutManager.findLastVisibleItemPosition() < getCommentIndex(NewsDetailsActivity.this)) {
                    if (ivNextPage.getVisibility() == View.VISIBLE) {
                        if (!isAnimIsRunning(NewsDetailsActivity.this)) {
                            Dlog.i(ivNextPage.getWidth() + "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                            setAnimIsRunning(NewsDetailsActivity.this, true);
                            ivNextPage.animate().translationX(Util.dp2px(77)).setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setAnimIsRunning(NewsDetailsActivity.this, false);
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
                }


            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mEtComment.setOnWidgetClickListener(new NewsCommentEditWidget.OnWidgetClickListener() {
            @Override
            public void onSendCommentClick(CommentChildBean data, String commentID, boolean isHotNews, boolean isCurrentRevert) {
                // A new comment is remembered for the send result; a reply instead records which
                // section it belongs to, and the reply result uses that to decide which rows to
                // rebuild.
                if (!isCurrentRevert) {
                    MobclickAgent.onEvent(NewsDetailsActivity.this, "feeds_artical_commentsend_click");
                    mSendCommentBean = data;
                    getCommnetModel(NewsDetailsActivity.this).sendComment(getNewsId(NewsDetailsActivity.this), mSendCommentBean.getCommentDetail(), mShareType, news_title, mShareTags);
                } else {
                    setIsHotNews(NewsDetailsActivity.this, isHotNews);
                    getCommnetModel(NewsDetailsActivity.this).revertComment(data.getCommentId(), commentID);
                }
            }

            @Override
            public void onSendRevertClick(CommentReplyBean commentReplyBean) {
            }

            @Override
            public void onCommentIconClick() {
                // Sets the flag first so the scroll triggered by the jump can show the next-page
                // button even with dy of 0.
                setScrollToComment(NewsDetailsActivity.this, true);
                layoutManager.scrollToPositionWithOffset(getCommentIndex(NewsDetailsActivity.this), 0);
            }

            @Override
            public void onShareClick() {
                MobclickAgent.onEvent(NewsDetailsActivity.this, "feeds_artical_share_click");
                openShareWindow(NewsDetailsActivity.this);
            }

            @Override
            public boolean isSameUser() {
                return false;
            }
        });
        ivNextPage.setOnClickListener(v -> {
            // The next item is requested by posting NextNewsEvent with this page's news id; the
            // page itself does not open it.
            EventBus.getDefault().post(new NextNewsEvent(newsId));
            MobclickAgent.onEvent(this, "feeds_next_click");
        });
        mImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(NewsDetailsActivity.this, "feeds_artical_more_click");
                NewsDetailsActivity.openShareWindow(NewsDetailsActivity.this);
            }
        });
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Activity results are forwarded so the share helper can finish share flows it started.
       ShareUtil.Companion.get().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示分享窗口
     */
    private void showShareWindow() {
        // Nothing is shown until the share observer has delivered its data.
        if (mShareText == null) return;
        // The share link is always NODE_BASE_URL plus "/" plus the server-given share path, and
        // the same link is embedded in the long text used for the weibo post.
        String weiBoShareTitle = "#企鹅体育#" + "《" + news_title + "》" + QieNetClient.NODE_BASE_URL + "/" + mShareUrl + "免费观看NBA比赛，实时获取最新报道，尽在@企鹅体育";
        ShareUtil.Companion.get()
                .weiboShareContent(weiBoShareTitle)
                .wechatShareContent(mShareText)
                .wechatShareTitle(news_title)
                .shareSource("资讯")
                .showScreenshots(false)
                .shareUrl(QieNetClient.NODE_BASE_URL + "/" + mShareUrl)
                .shareMedia(!TextUtils.isEmpty(mShareIcon) ? mShareIcon : "https://cdn.example/upload/static/logo1.png")
                .sensorsDataReport(new ShareSensorsData(
                        "资讯",
                        mNewsType,
                        newsId,
                        news_title,
                        mShareTags != null ? mShareTags.toString() : "",
                        "",
                        QieNetClient.NODE_BASE_URL + "/" + mShareUrl
                )).share(false);
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A current video player gets the back press first; only when it does not consume it does
        // the activity handle back normally.
        if (QSVideoView.getCurrentVideoPlayer() != null && QSVideoView.getCurrentVideoPlayer().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        // Starts timing the "newsView" event that sensorEnd closes with its properties.
        SensorsManager.trackBegin("newsView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared video player so playback does not outlive the page, then unregisters
        // from EventBus.
        if (QSVideoView.getCurrentVideoPlayer(getContext()) != null) {
            QSVideoView.releaseCurrentPlayer();
        }
        EventBus.getDefault().unregister(this);
        sensorEnd();

    }


    /**
     * Copies every field into the bean remembered when the all-replies page was opened instead of
     * replacing the reference, so rows holding that same object show the new values after the full
     * refresh; mCommentChildBean is assigned only by the LookAllRevertEvent handler.
     */
    public void onEventMainThread(RefreshCommentEvent event) {
        mCommentChildBean.setCommentDetail(event.commentChildBean.getCommentDetail());
        mCommentChildBean.setCommentReplyCount(event.commentChildBean.getCommentReplyCount());
        mCommentChildBean.setCommentId(event.commentChildBean.getCommentId());
        mCommentChildBean.setCommentReplyList(event.commentChildBean.getCommentReplyList());
        mCommentChildBean.setCommentReplyStr(event.commentChildBean.getCommentReplyStr());
        mCommentChildBean.setCommentTime(event.commentChildBean.getCommentTime());
        mCommentChildBean.setCommentUp(event.commentChildBean.getCommentUp());
        mCommentChildBean.setIsUp(event.commentChildBean.getIsUp());
        mCommentChildBean.setNickname(event.commentChildBean.getNickname());
        mCommentChildBean.setUserId(event.commentChildBean.getUserId());
        mDetailsAdapter.notifyDataSetChanged();

    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // A bottom that grows by more than keyHeight closes the keyboard; for example with a 640
        // pixel threshold a bottom moving from 1200 to 1920 grows by 720 and hides it.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            mEtComment.hideKeyboard(v.getWindowToken());
        }

    }

    /**
     * Sends the end of the "newsView" event at most once; properties are read at call time, so
     * share data loaded later is included when it has arrived.
     */
    private void sensorEnd() {
        if (!isSensorEnd) {
            isSensorEnd = true;
            SensorsManager.trackEnd("newsView", new SensorsManager.SensorsHelper()
                    .put("entranceSource", entrySource)
                    .put("entrancePosition", entryPosition)
                    .put("type", "单图文资讯")
                    .put("contentType", mShareType)
                    .put("contentID", newsId)
                    .put("contentTitle", news_title)
                    .put("Data_Source", mContentType == 0 ? "腾讯体育" : "直播吧")
                    .put("Show_Type", showType)
                    .put("Content_SubType", stabName)
                    .put("Tag", mShareTags).mProperties);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player when the page leaves the foreground; onResume resumes it
        // only if it is paused.
        if (QSVideoView.getCurrentVideoPlayer(getContext()) != null) {
            QSVideoView.getCurrentVideoPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (QSVideoView.getCurrentVideoPlayer() != null && QSVideoView.getCurrentVideoPlayer().isPause()) {
            if (QSVideoView.getCurrentVideoPlayer(getContext()) != null) {
                QSVideoView.getCurrentVideoPlayer().play();
            }
        }
        // The layout-change listener is added on each resume so onLayoutChange sees root size
        // changes caused by the keyboard.
        mLlRoot.addOnLayoutChangeListener(this);
    }

    public void onEventMainThread(LookAllRevertEvent event) {
        // Only events of type 0 are handled: the comment is remembered for a later
        // RefreshCommentEvent and the all-replies page opens with it, the news id and the share
        // type.
        if (event.type == 0) {
            mCommentChildBean = event.commentChildBean;
            Intent intent = new Intent(this, NewsAllRevertActivity.class);
            intent.putExtra("comment", mCommentChildBean);
            intent.putExtra("news_id", newsId);
            intent.putExtra("tab", mShareType);
            startActivity(intent);
        }

    }

    public void onEventMainThread(ComentLikeEvent event) {
        // Only events of type 0 are handled; when LoginManagerActivity.jump returns true no like
        // request is sent.
        if (event.eventType == 0) {
            if (LoginManagerActivity.jump("点赞")) return;
            // The bean, view, position and direction are stored before the request because the
            // like result observer reads them when the answer arrives.
            mLikeCommentBean = event.commentChildBean;
            mLikeView = event.clickView;
            mLikePosition = event.position;
            isLike = event.isLike;
            mCommnetModel.givLike(event.commentChildBean.getCommentId(), mShareType, newsId);
        }
    }
}
