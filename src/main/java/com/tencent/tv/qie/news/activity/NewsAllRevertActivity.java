/*
 * Screen showing one comment with its paged replies, where the user can reply and like. initData
 * reads the comment from the intent and calls loadAllRevert. Each page of up to 15 replies becomes
 * MultipleItem rows (type 9 reply plus type 1 divider) appended to the adapter. Page 1 first adds
 * the comment row (type 0) and a header row (type 5). A confirmed reply is inserted at adapter
 * position 2 and broadcast as a RefreshCommentEvent. Likes arrive as ComentLikeEvent over
 * EventBus, registered in initView and unregistered in onDestroy.
 */
package com.tencent.tv.qie.news.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.news.NoAlphaItemAnimator;
import com.tencent.tv.qie.news.adapter.AllRevertAdapter;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.event.ComentLikeEvent;
import com.tencent.tv.qie.news.event.RefreshCommentEvent;
import com.tencent.tv.qie.news.viewbean.NewsAllRevertItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailNewCommentHeaderItem;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.CustomLoadMoreView;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public class NewsAllRevertActivity extends SoraActivity implements View.OnLayoutChangeListener {
    RecyclerView mRvComment;
    private CommentChildBean mCommentChildBean;
    NewsCommentEditWidget mEtComment;
    private NewsCommentEditWidget mCommentEdit;
    private String mCommentId;
    private RecyclerView mRlComment;
    LinearLayout mLlRoot;
    /**
     * Stays 0 in the shown code; onLayoutChange uses it as the height threshold.
     */
    private int keyHeight = 0;
    /**
     * Backing list passed to the adapter; it is cleared only when page 1 succeeds.
     */
    private List<MultipleItem> mMultipleItems = new ArrayList<>();
    private AllRevertAdapter mAdapter;
    /**
     * Scratch list refilled on each successful load, then handed to the adapter in one addData
     * call.
     */
    private List<MultipleItem> mCommentItems = new ArrayList<>();
    /**
     * 1-based page index. Load-more increments it before requesting, and a failed later page
     * decrements it back.
     */
    private int mPage = 1;
    /**
     * Holds the reply from the send click until the server confirms it. It is then shown as a new
     * row.
     */
    private CommentReplyBean mReplyBean;
    private int mReplyCount;
    private String newsId;
    private String tab;
    private GoodView mGoodView;
    private ToastUtils mToastUtils;
    /**
     * Written on each like event; the request callbacks read event.isLike instead.
     */
    private boolean isLike;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_revert);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();

        EventBus.getDefault().register(this);
        mGoodView = new GoodView(this);
        mGoodView.setTextInfo("+1", ContextCompat.getColor(this, R.color.color_blue), 12);
        mToastUtils = ToastUtils.getInstance();
        // Kept as a local so the widget listener below can scroll to the top.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(NewsAllRevertActivity.this, RecyclerView.VERTICAL,
                false);
        mRvComment.setLayoutManager(mLayoutManager);
        mAdapter = new AllRevertAdapter(NewsAllRevertActivity.this, mMultipleItems);
        mAdapter.bindToRecyclerView(mRvComment);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The loading layout acts as the empty view until the first page arrives.
        mAdapter.setEmptyView(R.layout.news_comment_loading_view, mRvComment);
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            loadAllRevert(mCommentId, mPage);
        }, mRvComment);
        mRvComment.setAdapter(mAdapter);
        mRvComment.setItemAnimator(new NoAlphaItemAnimator());
        //底部评论回复部分
        mEtComment.setEditMode(1);
        mEtComment.setOnWidgetClickListener(new NewsCommentEditWidget.OnWidgetClickListener() {
            @Override
            public void onSendCommentClick(CommentChildBean bean, String tab, boolean isHotNews, boolean isCommentRevert) {

            }

            @Override
            public boolean isSameUser() {
                // Compares the comment author's id with the logged-in uid. On a match it shows
                // "can't reply to your own comment" and returns true.
                if (mCommentChildBean.getUserId().equals(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"))) {
                    mToastUtils.toast("不能回复自己的评论");
                    return true;
                }
                return false;
            }

            @Override
            public void onSendRevertClick(CommentReplyBean replyBean) {
                mReplyBean = replyBean;
                // The reply is always attached to the comment from the intent (mCommentId), not to
                // any reply row.
                revertComment(mCommentId, replyBean.getCommentDetail());
            }

            @Override
            public void onCommentIconClick() {
                // Position 0 is the original comment row.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public void onShareClick() {

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The "comment" extra must be present, because the next lines dereference it.
        mCommentChildBean = (CommentChildBean) getIntent().getSerializableExtra("comment");
        newsId = getIntent().getStringExtra("news_id");
        tab = getIntent().getStringExtra("tab");
        mCommentId = mCommentChildBean.getCommentId();
        mReplyCount = mCommentChildBean.getCommentReplyCount();
        updateToolbarTitle();
        loadAllRevert(mCommentId, mPage);

    }

    private void initViews() {
        mRvComment = findViewById(R.id.rl_comment);
        mEtComment = findViewById(R.id.comment_edit);
        mLlRoot = findViewById(R.id.ll_root);
    }

    /**
     * Appends a reply row and a divider for each result to mCommentItems, which may already hold
     * page-1 header rows. Example: page 1 with 3 replies adds 2 + 6 = 8 items.
     */
    private void mergeRevertData(List<CommentReplyBean> result) {
        for (int i = 0; i < result.size(); i++) {
            NewsAllRevertItem mRevertItem = new NewsAllRevertItem(result.get(i));
            mCommentItems.add(new MultipleItem(9, mRevertItem));
            NewsDetailCommentDividerItem mDiviverItem = new NewsDetailCommentDividerItem(true);
            mCommentItems.add(new MultipleItem(1, mDiviverItem));
        }
        mAdapter.addData(mCommentItems);
    }

    /**
     * Must run before mergeRevertData so the comment and header rows come first in the same batch.
     */
    private void mergeComentData() {
        NewsDetailComentItem mComentItem = new NewsDetailComentItem(mCommentChildBean, false);
        mCommentItems.add(new MultipleItem(0, mComentItem));
        NewsDetailNewCommentHeaderItem mNewCommentHeaderItem = new NewsDetailNewCommentHeaderItem();
        mCommentItems.add(new MultipleItem(5, mNewCommentHeaderItem));

    }

    private void loadAllRevert(String comment_id, int page) {
        QieNetClient.getIns().put("comment_id", comment_id).put("page", String.valueOf(page)).put("pagesize", "15")
                .POST("qie_news/qie_news/single_comment_detail", new QieEasyListener<List<CommentReplyBean>>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<CommentReplyBean>> result) {
                        if (isFinishing()) {
                            return;
                        }
                        // Clearing prevents rows from the previous page being added a second time.
                        mCommentItems.clear();
                        mEtComment.setVisibility(View.VISIBLE);
                        // Uses the captured page argument, not mPage.
                        if (page == 1) {
                            //加载评论头数据
                            mMultipleItems.clear();
                            mergeComentData();
                        }
                        // Fewer than 15 results marks the last page, matching the pagesize sent. A
                        // last page of exactly 15 triggers one more request; an empty result then
                        // ends paging.
                        if (result.getData().size() < 15) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mergeRevertData(result.getData());
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<CommentReplyBean>> result) {
                        // A failed first page swaps in an error view whose refresh button restarts
                        // from page 1. A later page undoes the mPage increment so the retry
                        // requests the same page.
                        if (mPage == 1) {
                            mAdapter.setEmptyView(R.layout.loading_error_layout, mRvComment);
                            mAdapter.getEmptyView().findViewById(R.id.btn_refresh_data).setOnClickListener(v -> {
                                mPage = 1;
                                loadAllRevert(mCommentId, mPage);
                            });
                        } else {
                            mPage--;
                            mAdapter.loadMoreFail();
                        }

                    }
                });
    }

    private void revertComment(String comment_id, String comment_detail) {
        QieNetClient.getIns().put("comment_id", comment_id).put("comment_detail", comment_detail)
                .POST("qie_news/qie_news/comment_child_add", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        if (isFinishing()) {
                            return;
                        }
                        MobclickAgent.onEvent(NewsAllRevertActivity.this, "feeds_artical_replysuccess_click");
                        List<MultipleItem> list = new ArrayList<>();
                        mToastUtils.toast("回复成功");
                        NewsAllRevertItem mRevertItem = new NewsAllRevertItem(mReplyBean);
                        list.add(new MultipleItem(9, mRevertItem));
                        NewsDetailCommentDividerItem mDiviverItem = new NewsDetailCommentDividerItem(true);
                        list.add(new MultipleItem(1, mDiviverItem));
                        //刷新页面增加回复数
                        mReplyCount = mReplyCount + 1;
                        mCommentChildBean.setCommentReplyCount(mReplyCount);
                        // Positions 0 and 1 hold the comment and header rows, so the new reply
                        // appears first among the replies.
                        mAdapter.addData(2, list);
                        EventBus.getDefault().post(new RefreshCommentEvent(mCommentChildBean));
                        updateToolbarTitle();
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        if (isFinishing()) {
                            return;
                        }
                        mToastUtils.toast("回复失败");
                    }
                });
    }

    private void updateToolbarTitle() {
        // The title shows the reply count stored on the comment bean, so it must be updated after
        // the count changes.
        txtTitle.setText(String.format(getString(R.string.news_all_revert_num), mCommentChildBean.getCommentReplyCount
                ()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the edit widget decides whether the touch is outside the focused
        // view and, if so, the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mEtComment.isShouldHideKeyboard(v, ev)) {
                mEtComment.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only eventType 2 is handled here. isLike is stored in a field; the async callbacks read the
     * event's own value.
     */
    public void onEventMainThread(ComentLikeEvent event) {
        if (event.eventType == 2) {
            View clickView = event.clickView;
            isLike = event.isLike;
            if (UserInfoManager.Companion.getInstance().hasLogin()) {
                CommentChildBean commentChildBean = event.commentChildBean;
                // Liking and unliking call the same endpoint with the comment id and the user's
                // login token.
                QieNetClient.getIns().put("comment_id", commentChildBean.getCommentId()).put("token", UserInfoManager
                        .Companion
                        .getInstance().getUserInfoElemS("token")).POST("qie_news/qie_news/comment_like", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        if (isFinishing()) {
                            return;
                        }
                        if (event.isLike) {
                            // The new count comes from the event's bean but is written to this
                            // screen's comment bean. Example: "12" becomes "13". parseInt throws
                            // if the value isn't a decimal integer.
                            int likesNum = Integer.parseInt(commentChildBean.getCommentUp()) + 1;
                            mCommentChildBean.setCommentUp(String.valueOf(likesNum));
                            mCommentChildBean.setIsUp(1);
                            // Only the row at the event's position is redrawn.
                            mAdapter.notifyItemChanged(event.position);
                            EventBus.getDefault().post(new RefreshCommentEvent(mCommentChildBean));
                            mGoodView.show(clickView);

                        } else {
                            int likesNum = Integer.parseInt(commentChildBean.getCommentUp()) - 1;
                            mCommentChildBean.setCommentUp(String.valueOf(likesNum));
                            mCommentChildBean.setIsUp(0);
                            mAdapter.notifyItemChanged(event.position);
                            EventBus.getDefault().post(new RefreshCommentEvent(mCommentChildBean));
                        }
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        super.onFailure(result);
                        if (event.isLike) {
                            mToastUtils.toast("点赞失败");
                        } else {
                            mToastUtils.toast("取消点赞失败");
                        }

                    }
                });
                // The analytics event is sent as soon as the request starts, before any reply,
                // with like_type always set to true.
                new SensorsManager.SensorsHelper().put("contentFirstType", "评论").put("contentType", tab).put
                        ("contentID", newsId).put("like_type", true).track("Likes");
            } else {
                // A user who is not logged in is sent to login and no request is made.
                LoginManagerActivity.jump("评论");
            }

        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
            oldRight, int oldBottom) {
        // Both bottoms must be nonzero and the bottom must move down by more than keyHeight; with
        // keyHeight 0 the first clause then always holds. Example: 1200 to 1800 hides the
        // keyboard, while 1800 to 1200 does not.
        if ((oldBottom == 0 || bottom == 0 || (oldBottom - bottom) <= keyHeight)
                && oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            mEtComment.hideKeyboard(v.getWindowToken());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
