/*
 * Shows every comment of one news item as a paged list with a hot section and a newest section,
 * and handles liking, posting and replying. initView reads news_id and tab from the intent and
 * sets up the adapter and input widget. initData subscribes to the view model's like, reply, send
 * and load results, then requests the first page. setHotComments and setNewComments turn comment
 * beans into rows in displayItems, the adapter's list. hotItems and newItems mirror each section's
 * rows so later inserts and rebuilds can find positions. EventBus events from rows start a like
 * request, open the reply screen, or write the reply screen's result back into the chosen comment.
 */
package tv.douyu.news.activity;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.CustomLoadMoreView;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.news.adapter.AllCommentsAdapter;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.bean.HeaderTypeBean;
import tv.douyu.news.bean.MultipleItem;
import tv.douyu.news.event.ComentLikeEvent;
import tv.douyu.news.event.LookAllRevertEvent;
import tv.douyu.news.event.RefreshCommentEvent;
import tv.douyu.news.model.NewsCommnetModel;
import tv.douyu.news.viewbean.NewsDetailComentItem;
import tv.douyu.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentEmpty;
import tv.douyu.news.viewbean.NewsDetailCommentRevertMoreItem;
import tv.douyu.news.viewbean.NewsDetailNewCommentHeaderItem;
import tv.douyu.news.viewbean.NewsDetailRelatedHeaderItem;
import tv.douyu.news.viewbean.NewsDetailRevertDividerItem;
import tv.douyu.news.viewbean.NewsDetailRevertItem;
import tv.douyu.news.widght.NewsCommentEditWidget;
import tv.douyu.view.view.NoAlphaItemAnimator;

/**
 * des:全部评论页面
 */

public class NewsAllCommentActivity extends BaseBackActivity implements View.OnLayoutChangeListener {

    /**
     * displayItems backs the adapter; hotItems and newItems hold the same row objects split by
     * section, which is what lets removeAll drop a whole section from the display.
     */
    private List<MultipleItem> displayItems = new ArrayList<>();
    private List<MultipleItem> hotItems = new ArrayList<>();
    private List<MultipleItem> newItems = new ArrayList<>();
    private NewsCommnetModel commentModel;
    private ToastUtils toastUtils;
    private AllCommentsAdapter commentAdapter;
    private String newsId;
    private CommentChildBean sentComment;
    private CommentChildBean likedComment;
    private CommentChildBean selectedComment;
    private View likeView;
    /**
     * Adapter position of the row that sent the pending like, redrawn once the like succeeds.
     */
    private int likePosition;
    private GoodView goodView;
    private String tab;
    /**
     * Total comment count, read from the first page and raised after each sent comment; zero makes
     * setNewComments add the empty-guide rows.
     */
    private int commentCount;
    /**
     * Raw beans of both sections, kept so a successful reply can rebuild the rows without
     * reloading.
     */
    private List<CommentChildBean> hotComments = new ArrayList<>();
    private List<CommentChildBean> newComments = new ArrayList<>();

    /**
     * One-based page index: raised before each load-more request and lowered again when that
     * request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private int lastIndex = 0;
    @BindView(R.id.rl_comment)
    RecyclerView mRvComment;
    @BindView(R.id.et_comment)
    NewsCommentEditWidget mEtComment;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * With zero, any non-zero change of the layout bottom counts as the keyboard moving.
     */
    private int keyboardThreshold = 0;// 底部软键盘弹出状态阈值

    /**
     * Only eventType 1 is handled; per the comment below, jump returns false when the user is
     * logged in. The comment, view and position are stored for the like observer, so only one like
     * is tracked at a time and a second tap before the reply replaces the first.
     */
    public void onEventMainThread(ComentLikeEvent event) {
        if (event.eventType == 1) {
            if (!LoginActivity.jump("点赞")) {
                //用户如果已经登录的话才可以点赞，否则跳转到登陆页面
                likedComment = event.commentChildBean;
                likeView = event.clickView;
                likePosition = event.position;
                commentModel.givLike(likedComment.getCommentId(), tab, newsId);
            }
        }
    }

    /**
     * Remembers the tapped comment so the RefreshCommentEvent sent back from the reply screen
     * updates that same bean.
     */
    public void onEventMainThread(LookAllRevertEvent event) {
        if (event.type == 1) {
            selectedComment = event.commentChildBean;
            Intent intent = new Intent(this, NewsAllRevertActivity.class);
            intent.putExtra("comment", selectedComment);
            intent.putExtra("news_id", newsId);
            intent.putExtra("tab", tab);
            startActivity(intent);
        }
    }

    /**
     * Copies each field into the existing bean instead of swapping objects, so rows built from it
     * show the new values after the full redraw below.
     */
    public void onEventMainThread(RefreshCommentEvent event) {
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
        commentAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        // Binds the annotated fields to the views just set as content.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        observeUserInfoUpdate();
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        newsId = getIntent().getStringExtra("news_id");
        tab = getIntent().getStringExtra("tab");
        goodView = new GoodView(this);
        // A "+1" in blue at size 12, shown over the liked view after a like succeeds.
        goodView.setTextInfo("+1",
                getResources().getColor(com.torvevia.task.R.color.color_blue), 12);
        toastUtils = ToastUtils.getInstance();
        final LinearLayoutManager layoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        mRvComment.setLayoutManager(layoutManager);
        commentAdapter = new AllCommentsAdapter(this, displayItems);
        // Binding the adapter to the list lets load-more and the empty view work; the loading
        // layout stays until rows arrive.
        commentAdapter.bindToRecyclerView(mRvComment);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentAdapter.setEmptyView(R.layout.news_comment_loading_view);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; the load observer lowers it again on
                // failure.
                page = page + 1;
                commentModel.loadAllComments(newsId, page);
            }
        });
        commentAdapter.setOnNewsClickListener(new AllCommentsAdapter.OnNewsClickListener() {
            @Override
            public void onCommentEmptyClick() {
                mEtComment.showInputSoft(false);
            }
        });
        mRvComment.setAdapter(commentAdapter);
        mRvComment.setItemAnimator(new NoAlphaItemAnimator());
        mEtComment.setOnWidgetClickListener(new NewsCommentEditWidget.OnWidgetClickListener() {
            @Override
            public void onSendCommentClick(CommentChildBean commentChildBean, String content, boolean isEmpty, boolean isRevertComment) {
                // A top-level comment keeps its bean in sentComment so the send observer can add
                // it with its server id; share type, title and tags come from static fields of
                // NewsDetailsActivity.
                if (isRevertComment == false) {//发表评论
                    /*友盟统计*/
                    MobclickAgent.onEvent(NewsAllCommentActivity.this, "feeds_artical_commentsend_click");
                    sentComment = commentChildBean;
                    commentModel.sendComment(newsId, sentComment.getCommentDetail(), NewsDetailsActivity.mShareType, NewsDetailsActivity.news_title, NewsDetailsActivity.mShareTags);
                } else {
                    // Reply path: posts the typed content under the target comment's id.
                    commentModel.revertComment(commentChildBean.getCommentId(), content);
                }
            }

            @Override
            public void onSendRevertClick(CommentReplyBean commentReplyBean) {

            }

            @Override
            public void onShareClick() {
            }

            @Override
            public void onCommentIconClick() {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public boolean isSameUser() {
                // Always reports a different user.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        commentModel = ViewModelProviders.of(this).get(NewsCommnetModel.class);
        commentModel.getLikeComment().observe(this, result -> {
            if (result.getError() == 0) {
                // Adds one to the string count, e.g. "12" becomes "13", marks the comment liked,
                // redraws only that row and plays the +1 animation.
                int count = Integer.parseInt(likedComment.getCommentUp()) + 1;
                likedComment.setCommentUp(String.valueOf(count));
                likedComment.setIsUp(1);
                commentAdapter.notifyItemChanged(likePosition);
                goodView.show(likeView);
            } else {
                toastUtils.toast("点赞失败");
            }
        });

        commentModel.getRevertComment().observe(this, result -> {
            if (result.getError() == 0) {
                /*友盟统计*/
                MobclickAgent.onEvent(NewsAllCommentActivity.this, "feeds_artical_replysuccess_click");
                toastUtils.toast("回复成功");
                // Drops both sections from the display and their trackers, then rebuilds them from
                // the saved beans; with clear true, setNewComments adds the newest-section header
                // again whatever the page is.
                displayItems.removeAll(hotItems);
                displayItems.removeAll(newItems);
                hotItems.clear();
                newItems.clear();
                commentAdapter.notifyDataSetChanged();
                setHotComments(hotComments, true);
                setNewComments(newComments, true);
            } else {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    toastUtils.toast(result.getMsg());
                } else {
                    toastUtils.toast("回复失败");
                }

            }
        });

        commentModel.getSendComment().observe(this, result -> {
            if (result.getError() == 0) {
                /*友盟统计*/
                MobclickAgent.onEvent(NewsAllCommentActivity.this, "feeds_artical_commentsuccess_click");
                // The server id is stored so later likes and replies on this new comment can refer
                // to it.
                sentComment.setCommentId(result.getData().getId());
                // With no comments yet, newItems holds the guide header and the empty placeholder
                // at index 1; the placeholder is removed from both lists and the guide header is
                // kept.
                if (commentCount == 0 && newComments.isEmpty() && newItems.size() > 1) {
                    MultipleItem emptyItem = newItems.remove(1);
                    commentAdapter.remove(commentAdapter.getData().indexOf(emptyItem));
                }
                List<MultipleItem> list = new ArrayList<>();
                // getNewCommentPosition returning 0 means no rows at all, so a newest header is
                // added; returning hotItems.size() means only hot rows exist, so the
                // newest-section header is added below them.
                if (getNewCommentPosition() == 0) {//没有任何评论
                    HeaderTypeBean headerTypeBean = new HeaderTypeBean();
                    headerTypeBean.setType("new_comment");
                    NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem
                            (headerTypeBean);
                    list.add(new MultipleItem(6, headerItem));
                } else if (getNewCommentPosition() == hotItems.size()) {//only hot comment
                    NewsDetailNewCommentHeaderItem newCommentHeader = new
                            NewsDetailNewCommentHeaderItem();
                    list.add(new MultipleItem(5, newCommentHeader));
                }

                NewsDetailComentItem commentItem = new NewsDetailComentItem(sentComment, true);
                list.add(new MultipleItem(0, commentItem));
                NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem(true);
                list.add(new MultipleItem(1, dividerItem));

                // Example: 7 hot rows and a filled newest section give position 8, right below the
                // newest header at 7, so the new comment appears first.
                commentAdapter.addData(getNewCommentPosition(), list);
                // Putting the bean first keeps it on top if the list is rebuilt after a reply.
                newComments.add(0, sentComment);
                if (newItems.isEmpty()) {
                    newItems.addAll(list);
                } else {
                    // Inserting at 1 keeps newItems in adapter order, after its header.
                    newItems.addAll(1, list);
                }
                commentCount++;
                updateTitle(String.valueOf(commentCount));
                mEtComment.setCommentCount(String.valueOf(commentCount));
            } else {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    toastUtils.toast(result.getMsg());
                } else {
                    toastUtils.toast("评论失败");
                }

            }
        });
        commentModel.getLoadComment().observe(this, result -> {
            if (result.getError() == 0) {
                mEtComment.setVisibility(View.VISIBLE);
                // A first page, including one reloaded after a user change or the refresh button,
                // clears all rows and beans before rebuilding.
                if (page == 1) {
                    clearLists();
                    try {
                        // A non-numeric count is only printed and leaves commentCount unchanged,
                        // while the raw string still goes to the input widget below.
                        commentCount = Integer.parseInt(result.getData().getCommentCount());
                        updateTitle(String.valueOf(commentCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mEtComment.setCommentCount(result.getData().getCommentCount());

                    setHotComments(result.getData().getHotComments(), false);
                }

                // An empty newest page ends load-more; setNewComments still runs, so the guide
                // rows appear when the count is zero.
                if (result.getData().getNewComments().isEmpty()) {
                    commentAdapter.loadMoreEnd();
                } else {
                    commentAdapter.loadMoreComplete();
                }
                setNewComments(result.getData().getNewComments(), false);

            } else {
                if (page == 1) {
                    // The error layout replaces the empty view, and its refresh button asks for
                    // page 1 again.
                    commentAdapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout);
                    commentAdapter.getEmptyView().findViewById(com.torvevia.task.R.id.btn_refresh_data).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentModel.loadAllComments(newsId, 1);
                        }
                    });
                } else {
                    // Rolls back the page raised by the load-more listener so a retry asks for the
                    // same page.
                    page = page - 1;
                    commentAdapter.loadMoreFail();
                }
            }
        });

        commentModel.loadAllComments(newsId, page);

    }


    private void observeUserInfoUpdate() {
        // Any user-info update resets to page 1, so the load observer clears and rebuilds the
        // whole list.
        LiveEventBus.get("event_update_user_info").observe(this, value -> {
            page = 1;
            commentModel.loadAllComments(newsId, page);

        });

    }

    /**
     * update title name
     *
     * @param commentCount comment count
     */
    private void updateTitle(String commentCount) {
        txt_title.setText("全部评论(" + commentCount + ")");
    }

    /**
     * Also clears displayItems, which is the adapter's own list.
     */
    private void clearLists() {
        hotItems.clear();
        newItems.clear();
        displayItems.clear();
        newComments.clear();
        hotComments.clear();
    }

    /**
     * Builds the hot section: one header, then for each comment its row, up to two reply rows, and
     * a reply divider. When the server reply count is above 2 it also adds a "see more" row with
     * the total. A comment divider follows each comment, drawn differently after the last.
     * Example: 5 replies give comment, 2 replies, divider, more row, divider. An empty list adds
     * nothing, leaving hotItems empty.
     */
    private void setHotComments(List<CommentChildBean> commentChildBeen, boolean clear) {
        // The copy is taken before clearing because the reply observer passes hotComments itself;
        // without it the clear would empty the input.
        List<CommentChildBean> temp = new ArrayList<>();
        temp.addAll(commentChildBeen);
        if (clear) {
            hotComments.clear();
        }
        hotComments.addAll(temp);
        List<MultipleItem> list = new ArrayList<>();
        if (!temp.isEmpty()) {//displayed hot title
            HeaderTypeBean headerTypeBean = new HeaderTypeBean();
            headerTypeBean.setType("hot_comment");
            NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem
                    (headerTypeBean);
            list.add(new MultipleItem(6, headerItem));
            for (int i = 0; i < temp.size(); i++) {
                CommentChildBean childBean = temp.get(i);
                NewsDetailComentItem commentItem = new
                        NewsDetailComentItem(childBean, true);
                list.add(new MultipleItem(0, commentItem));

                // Reply rows come from the loaded reply list, at most 2; the divider and more row
                // below go by the server's reply count.
                int replyCount = childBean.getCommentReplyList().size();
                replyCount = replyCount > 2 ? 2 : replyCount;
                for (int j = 0; j < replyCount; j++) {
                    NewsDetailRevertItem revertItem = new
                            NewsDetailRevertItem(childBean.getCommentReplyList().get(j));
                    list.add(new MultipleItem(9, revertItem));
                }

                if (childBean.getCommentReplyCount() > 2) {
                    NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem(true);
                    list.add(new MultipleItem(8, dividerItem));
                    NewsDetailCommentRevertMoreItem moreItem = new
                            NewsDetailCommentRevertMoreItem(childBean.getCommentReplyCount(),
                            childBean);
                    list.add(new MultipleItem(2, moreItem));

                } else if (childBean.getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem
                            (false);
                    list.add(new MultipleItem(8, dividerItem));
                }
                if (i != temp.size() - 1) {
                    NewsDetailCommentDividerItem dividerItem = new NewsDetailCommentDividerItem
                            (true);
                    list.add(new MultipleItem(1, dividerItem));
                } else {
                    NewsDetailCommentDividerItem dividerItem = new
                            NewsDetailCommentDividerItem(false);
                    list.add(new MultipleItem(1, dividerItem));
                }
            }
            // Rows are appended at the end, so this must run before setNewComments to keep the hot
            // section above the newest one.
            hotItems.addAll(list);
            commentAdapter.addData(list);
        }
    }

    /**
     * Appends rows for the newest section to the end of the adapter and newItems. When the count
     * is zero it first adds a guide header and an empty placeholder, even for an empty list. Its
     * own header goes in only on the first page or a rebuild. Each comment then gets the same
     * reply rows as the hot section, and its trailing divider always uses the same style.
     */
    private void setNewComments(List<CommentChildBean> commentChildBeen, boolean clear) {
        List<CommentChildBean> temp = new ArrayList<>();
        temp.addAll(commentChildBeen);
        if (clear) {
            newComments.clear();
        }
        newComments.addAll(temp);
        List<MultipleItem> list = new ArrayList<>();
        // 判断评论数是否为0为0增加 引导评论view
        if (commentCount == 0) {
            HeaderTypeBean headerTypeBean = new HeaderTypeBean();
            headerTypeBean.setType("hot_comment");
            NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem
                    (headerTypeBean);
            list.add(new MultipleItem(6, headerItem));
            NewsDetailCommentEmpty commentEmpty = new NewsDetailCommentEmpty();
            list.add(new MultipleItem(15, commentEmpty));
        }

        if (!temp.isEmpty()) {
            // 最新第一页 或者回复评论有刷新评论的时候重新多一个最新标题
            if (page == 1 || clear) {
                // Without hot rows the section gets a full header; below hot rows it gets the
                // smaller newest-comment header.
                if (hotItems.isEmpty()) {//displayed new title
                    HeaderTypeBean headerTypeBean = new HeaderTypeBean();
                    headerTypeBean.setType("new_comment");
                    NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem
                            (headerTypeBean);
                    list.add(new MultipleItem(6, headerItem));
                } else {//displayed new comment title
                    NewsDetailNewCommentHeaderItem newCommentHeader = new
                            NewsDetailNewCommentHeaderItem();
                    list.add(new MultipleItem(5, newCommentHeader));
                }
            }
            for (int i = 0; i < temp.size(); i++) {
                CommentChildBean childBean = temp.get(i);
                NewsDetailComentItem commentItem = new
                        NewsDetailComentItem(childBean, false);
                list.add(new MultipleItem(0, commentItem));

                int replyCount = childBean.getCommentReplyList().size();
                replyCount = replyCount > 2 ? 2 : replyCount;
                for (int j = 0; j < replyCount; j++) {
                    NewsDetailRevertItem revertItem = new
                            NewsDetailRevertItem(childBean.getCommentReplyList().get(j));
                    list.add(new MultipleItem(9, revertItem));
                }

                if (childBean.getCommentReplyCount() > 2) {
                    NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem(true);
                    list.add(new MultipleItem(8, dividerItem));
                    NewsDetailCommentRevertMoreItem moreItem = new
                            NewsDetailCommentRevertMoreItem(childBean.getCommentReplyCount(),
                            childBean);
                    list.add(new MultipleItem(2, moreItem));

                } else if (childBean.getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem dividerItem = new NewsDetailRevertDividerItem
                            (false);
                    list.add(new MultipleItem(8, dividerItem));
                }
                NewsDetailCommentDividerItem dividerItem = new
                        NewsDetailCommentDividerItem(true);
                list.add(new MultipleItem(1, dividerItem));
            }
        }
        commentAdapter.addData(list);
        newItems.addAll(list);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on the first layout pass, are ignored; a shrinking layout does nothing,
        // and a layout growing by more than the threshold hides the keyboard.
        if ((!(oldBottom == 0 || bottom == 0) && (oldBottom - bottom > keyboardThreshold))) {
        } else if (!(oldBottom == 0 || bottom == 0) && (bottom - oldBottom > keyboardThreshold)) {
            mEtComment.hideKeyboard(v.getWindowToken()); // 布局恢复（软键盘收起）时隐藏键盘
        }
    }

    /**
     * 获取 点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch-down the widget decides whether the touch lies outside the input; the
        // event is passed on either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mEtComment.isShouldHideKeyboard(v, ev)) {
                mEtComment.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /*
    * 获取position
    * */
    private int getNewCommentPosition() {
        // Returns the adapter index for the newest section's first comment. No rows gives 0;
        // newest rows alone give 1, below their header. Hot rows alone give hotItems.size(); both
        // give one more, skipping the newest header. Example: 7 hot rows with a newest section
        // give 8.
        if (hotItems.isEmpty()) {
            if (newItems.isEmpty()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (newItems.isEmpty()) {
                return hotItems.size();
            } else {
                return hotItems.size() + 1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
