/*
 * Shows one comment with all its replies in a paged list, and lets the user reply to it or like
 * it. initData reads the parent comment from the intent and loads page 1. Each response becomes
 * typed rows (parent comment, header, then reply and divider pairs) that are appended to the
 * adapter, and scrolling to the end requests the next page. Replies sent from the edit widget go
 * through submitRevert, which inserts the new reply below the header and raises the count. Likes
 * arrive as EventBus events, so the screen registers in initView and unregisters in onDestroy;
 * likes and replies both post a RefreshCommentEvent carrying the updated parent comment.
 */
package tv.douyu.news.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.CustomLoadMoreView;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.news.adapter.AllRevertAdapter;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.MultipleItem;
import tv.douyu.news.event.ComentLikeEvent;
import tv.douyu.news.event.RefreshCommentEvent;
import tv.douyu.news.viewbean.NewsAllRevertItem;
import tv.douyu.news.viewbean.NewsDetailComentItem;
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem;
import tv.douyu.news.viewbean.NewsDetailNewCommentHeaderItem;
import tv.douyu.news.widght.NewsCommentEditWidget;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.view.NoAlphaItemAnimator;

public class NewsAllRevertActivity extends BaseBackActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.rl_comment)
    RecyclerView mRlComment;
    @BindView(R.id.et_comment)
    NewsCommentEditWidget mEtComment;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    private GoodView goodView;
    private int scrollOffset = 0;
    /**
     * Stays 0, so onLayoutChange treats any nonzero change of the bottom edge as crossing the
     * threshold.
     */
    private int keyboardThreshold = 0;
    private AllRevertAdapter adapter;
    /**
     * Rows handed to the adapter's constructor; cleared when page 1 loads.
     */
    private List<MultipleItem> items = new ArrayList<>();
    /**
     * Comment whose replies are listed; it is read from the intent, and its reply and like counts
     * are changed in place and then broadcast.
     */
    private CommentChildBean parentComment;
    /**
     * Reply most recently sent from the widget, kept so the success callback of submitRevert can
     * show it without reloading.
     */
    private CommentReplyBean selectedReply;
    private String newsId;
    private String tab;
    private String commentId;
    /**
     * Scratch buffer for the rows built from one response; it is cleared on every successful load,
     * filled, and then passed to addData.
     */
    private List<MultipleItem> revertItems = new ArrayList<>();
    /**
     * 1-based number of the last requested reply page.
     */
    private int pageIndex = 1;
    /**
     * Local reply count, seeded from parentComment and raised once per successful reply, then
     * written back to it.
     */
    private int replyCount;
    private ToastUtils toastUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_revert);
        ButterKnife.bind(this);
    }

    /**
     * Handles like clicks posted as ComentLikeEvent; only eventType 2 is acted on. A user who is
     * not logged in is sent to login and no request is made. On success the like count goes up by
     * one, the parent is marked as liked, the row at event.position is redrawn and the change is
     * broadcast, and then the +1 animation plays on the tapped view.
     */
    public void onEventMainThread(ComentLikeEvent event) {
        if (event.eventType == 2) {
            final View clickView = event.clickView;
            if (!UserInfoManger.getInstance().hasLogin()) {
                LoginActivity.jump("评论");
                return;
            }
            final CommentChildBean commentChildBean = event.commentChildBean;
            QieNetClient.getIns().put("comment_id", commentChildBean.getCommentId())
                    .put("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                    .POST("qie_news/qie_news/comment_like", new QieEasyListener<String>(this) {
                        @Override
                        protected void onQieSuccess(@NotNull QieResult<String> result) {
                            // The response can arrive after the screen has closed, so view updates
                            // are skipped in that case.
                            if (!isFinishing()) {
                                int up = Integer.parseInt(commentChildBean.getCommentUp()) + 1;
                                parentComment.setCommentUp(String.valueOf(up));
                                parentComment.setIsUp(1);
                                adapter.notifyItemChanged(event.position);
                                EventBus.getDefault().post(new RefreshCommentEvent(parentComment));
                                //点赞动画
                                goodView.show(clickView);
                            }
                        }

                        @Override
                        protected void onFailure(@NotNull QieResult<String> result) {
                            super.onFailure(result);
                            toastUtils.toast("点赞失败");
                        }
                    });
            // Recorded when the request is issued rather than in a callback, so it fires whether
            // or not the like succeeds.
            new SensorsManager.SensorsHelper().put("contentFirstType", "评论").put("contentType", tab)
                    .put("contentID", newsId).put("like_type", true).track("Likes");
        }

    }

    /**
     * Builds the list and the edit widget. goodView and toastUtils are created here and used by
     * later callbacks, so they need to exist before any like or reply result arrives.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        goodView = new GoodView(this);
        goodView.setTextInfo("+1", getResources().getColor(com.torvevia.task.R.color.color_blue), 12);
        toastUtils = ToastUtils.getInstance();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlComment.setLayoutManager(layoutManager);
        adapter = new AllRevertAdapter(this, items);
        adapter.bindToRecyclerView(mRlComment);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Loading layout shown while the adapter has no rows; it is replaced by an error layout if
        // page 1 fails.
        adapter.setEmptyView(R.layout.news_comment_loading_view);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request is sent, and a failed request
                // rolls it back.
                pageIndex++;
                loadRevertPage(commentId, pageIndex);
            }
        });
        mRlComment.setAdapter(adapter);
        mRlComment.setItemAnimator(new NoAlphaItemAnimator());
        mEtComment.setEditMode(1);
        mEtComment.setOnWidgetClickListener(new NewsCommentEditWidget.OnWidgetClickListener() {
            @Override
            public void onSendCommentClick(CommentChildBean item, String comment, boolean isAnswerParent, boolean isInside) {

            }

            @Override
            public void onSendRevertClick(CommentReplyBean bean) {
                // Stored before the request so the success callback can build the new row from it.
                selectedReply = bean;
                submitRevert(commentId, bean.getCommentDetail());
            }

            @Override
            public void onCommentIconClick() {
                // Jumps back to the top, where the parent comment row sits.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public void onShareClick() {

            }

            // Blocks replies to one's own comment: compares the parent comment's author with the
            // logged-in uid, and on a match shows a toast and returns true.
            @Override
            public boolean isSameUser() {
                boolean isSame = false;
                String uid = parentComment.getUserId();
                if (uid.equals(UserInfoManger.getInstance().getUserInfoElemS("uid"))) {
                    toastUtils.toast("不能回复自己的评论");
                    isSame = true;
                }
                return isSame;
            }
        });
    }

    /**
     * Reads the intent extras. The "comment" extra must hold a CommentChildBean because commentId
     * and replyCount come from it. Then sets the title and requests the first page.
     */
    @Override
    protected void initData() {
        super.initData();
        parentComment = (CommentChildBean) getIntent().getSerializableExtra("comment");
        newsId = getIntent().getStringExtra("news_id");
        tab = getIntent().getStringExtra("tab");
        commentId = parentComment.getCommentId();
        replyCount = parentComment.getCommentReplyCount();
        updateTitle();
        loadRevertPage(commentId, pageIndex);
    }

    /**
     * The title is the parent comment's current reply count followed by a fixed suffix; it is
     * called again after each successful reply.
     */
    private void updateTitle() {
        txt_title.setText(parentComment.getCommentReplyCount() + "条回复");
    }

    /**
     * With keyboardThreshold at 0, any growth of the bottom edge between two nonzero layouts
     * forces the widget's keyboard hidden, for example a change from 1200 to 1800 when the
     * keyboard closes; a shrink does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top,
                               int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        /*上滑布局判断*/
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {//下滑布局判断
            mEtComment.hideKeyboard(v.getWindowToken());//强制隐藏键盘
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, asks the widget whether the touch lands outside the focused input and
        // hides the keyboard if so; the event still goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mEtComment.isShouldHideKeyboard(v, ev)) {
                mEtComment.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fetches one page of replies for commentId and turns it into rows. Page 1 replaces everything
     * and puts the header rows first; later pages append. A page shorter than 15 ends paging: 15
     * replies let the next scroll request page 2, while 12 replies stop it.
     */
    private void loadRevertPage(String commentId, final int page) {
        APIHelper.getSingleton().loadAllCommentRevert(this, commentId, page, new DefaultListCallback<CommentReplyBean>() {
            @Override
            public void onSuccess(List<CommentReplyBean> list) {
                super.onSuccess(list);
                if (!isFinishing()) {
                    // Only this response's rows may reach addData, so the buffer is emptied first.
                    revertItems.clear();
                    // The input widget appears once replies have loaded.
                    mEtComment.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        items.clear();
                        addHeaderItems();
                    }
                    if (list.size() < 15) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    appendRevertItems(list);
                }
            }

            // When pageIndex is 1, the empty view becomes an error layout whose refresh button
            // resets to page 1 and reloads. Otherwise pageIndex steps back, for example from 3 to
            // 2, so the next load-more asks for the same page again.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (pageIndex == 1) {
                    adapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout);
                    adapter.getEmptyView().findViewById(com.torvevia.task.R.id.btn_refresh_data).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageIndex = 1;
                            loadRevertPage(NewsAllRevertActivity.this.commentId, pageIndex);
                        }
                    });
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Sends the reply text for commentId. On success the new reply and a divider are inserted at
     * position 2, directly below the parent comment and header rows, so the reply shows first
     * without a reload. The count is then raised, stored in parentComment and broadcast, and the
     * title is refreshed.
     */
    private void submitRevert(String commentId, String detail) {
        APIHelper.getSingleton().revertComment(this, commentId, detail, new InfoCallback() {
            @Override
            public void onSuccess(String info) {
                super.onSuccess(info);
                if (!isFinishing()) {
                    MobclickAgent.onEvent(NewsAllRevertActivity.this, "feeds_artical_replysuccess_click");
                    List<MultipleItem> itemList = new ArrayList<>();
                    toastUtils.toast("回复成功");
                    NewsAllRevertItem revertItem = new NewsAllRevertItem(selectedReply);
                    itemList.add(new MultipleItem(9, revertItem));
                    NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem(true);
                    itemList.add(new MultipleItem(1, dividerItem));
                    replyCount++;
                    parentComment.setCommentReplyCount(replyCount);
                    adapter.addData(2, itemList);
                    EventBus.getDefault().post(new RefreshCommentEvent(parentComment));
                    updateTitle();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (!isFinishing()) {
                    toastUtils.toast("回复失败");
                }
            }
        });
    }

    /**
     * These become rows 0 and 1 of page 1: the parent comment (type 0) and the reply-list header
     * (type 5). The insert position 2 in submitRevert depends on this pair.
     */
    private void addHeaderItems() {
        NewsDetailComentItem parentCommentItem = new NewsDetailComentItem(parentComment, false);
        revertItems.add(new MultipleItem(0, parentCommentItem));
        NewsDetailNewCommentHeaderItem headerItem = new NewsDetailNewCommentHeaderItem();
        revertItems.add(new MultipleItem(5, headerItem));
    }

    /**
     * Each reply becomes a type 9 row followed by a type 1 divider, so n replies add 2n rows, all
     * passed to the adapter in one addData call.
     */
    private void appendRevertItems(List<CommentReplyBean> list) {
        for (int i = 0; i < list.size(); i++) {
            NewsAllRevertItem item = new NewsAllRevertItem(list.get(i));
            revertItems.add(new MultipleItem(9, item));
            NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem(true);
            revertItems.add(new MultipleItem(1, dividerItem));
        }
        adapter.addData(revertItems);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the finished screen receives no further events.
        EventBus.getDefault().unregister(this);
    }
}
