/*
 * Shows every comment on one news item as a single flat RecyclerView list and keeps that list in
 * step with server replies that arrive through LiveData on a comment view model. Each server
 * action is started from a user event and answered in an observer registered in initData: loading
 * pages, sending, replying, liking and removing. The hot-comment rows always come first and the
 * new-comment rows follow them, so mMultipleHotCommentList and mMultipleNewCommentList record
 * which rows belong to each section. Those two lists decide where a freshly sent comment is
 * inserted. The raw beans are kept as well, so that both sections can be rebuilt after a reply.
 */
package com.tencent.tv.qie.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.news.NoAlphaItemAnimator;
import com.tencent.tv.qie.news.adapter.AllCommentsAdapter;
import com.tencent.tv.qie.news.bean.CommentBean;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.CommentSendResultBean;
import com.tencent.tv.qie.news.bean.HeaderTypeBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.event.ComentLikeEvent;
import com.tencent.tv.qie.news.event.LookAllRevertEvent;
import com.tencent.tv.qie.news.event.RefreshCommentEvent;
import com.tencent.tv.qie.news.event.RemoveCommentEvent;
import com.tencent.tv.qie.news.model.NewsCommnetModel;
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentEmpty;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentRevertMoreItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailNewCommentHeaderItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedHeaderItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertDividerItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailRevertItem;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.BaseConfirmDialog;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.CommentDeleteDialog;
import tv.douyu.base.view.CustomLoadMoreView;
import tv.douyu.login.activity.LoginManagerActivity;

public class NewsAllCommentActivity extends SoraActivity implements View.OnLayoutChangeListener {

    /**
     * The liked bean, its clicked view, its adapter position and the like direction are stored
     * when the like is requested and read back by the getLikeComment observer. Only one pending
     * like is tracked, so a second tap before the reply arrives overwrites them.
     */
    private CommentChildBean mLikeCommentBean;
    private boolean isLike;


    /**
     * Floats a "+1" over the liked view after a successful like; its text and colour are set in
     * initView.
     */
    private GoodView mGoodView;
    private View mLikeView;
    private int mLikePosition;

    private String newsId;
    private ToastUtils mToastUtils;
    private NewsCommnetModel mCommnetModel;//管理新闻评论数据的类
    /**
     * Set by a LookAllRevertEvent with type 1 and later updated in place by
     * onEventMainThread(RefreshCommentEvent), which dereferences it without a check.
     */
    private CommentChildBean mCommentChildBean;
    /**
     * Holds the bean taken from the edit widget between sendComment and its result, so the
     * observer can stamp the server id on it and insert it into the list.
     */
    private CommentChildBean mSendCommentBean;
    RecyclerView mRvComment;
    NewsCommentEditWidget mEtComment;
    LinearLayout mLlRoot;
    private AllCommentsAdapter mAllCommentsAdapter;
    /**
     * The row list given to the adapter constructor; clearAllList and the reply observer remove
     * rows from it directly.
     */
    private List<MultipleItem> mMultipleItems=new ArrayList<>();
    //记录热门评论和最新评论
    private List<MultipleItem> mMultipleHotCommentList=new ArrayList<>();
    private List<MultipleItem> mMultipleNewCommentList=new ArrayList<>();
    /**
     * The raw beans behind the rows, kept so the reply observer can rebuild both sections with the
     * merge methods.
     */
    private List<CommentChildBean> mHotComments=new ArrayList<>();
    private List<CommentChildBean> mNewComments=new ArrayList<>();
    /**
     * One-based page of new comments. The load-more listener increments it before requesting, and
     * a failed later page decrements it again so the same page is retried.
     */
    private int page=1;
    private String tab;
    /**
     * The server's total count, incremented locally on each successful send. While it is zero,
     * mergeNCommentData adds a header and an empty placeholder.
     */
    private int mCommentCount;

    /**
     * 清空评论数据
     */
    private void clearAllList(){
        // No adapter notification is sent here; the page-1 branch of the load observer refills the
        // list through addData right after calling this.
        mMultipleHotCommentList.clear();
        mMultipleNewCommentList.clear();
        mMultipleItems.clear();
        mNewComments.clear();
        mHotComments.clear();
    }


    private void initEvent() {
        // After user info is updated, page is reset and page 1 is requested again; the load
        // observer then clears and rebuilds all rows.
        LiveEventBus.get("event_update_user_info").observe(this, o -> {
            //登录后刷新评论数据
            page = 1;
            mCommnetModel.loadAllComments(newsId,1);
        });

        //接收评论模块的事件通知
        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve("event_news_remove_comment")
            public void onReceive(String action, Object value) {
                // Delete flow: the value must carry a RemoveCommentEvent at index 0, otherwise
                // nothing is shown. The delete dialog then opens a second confirmation, and only
                // confirming that one sends the request.
                switch (action) {
                    case "event_news_remove_comment":
                        if (EventObserver.getAt(value, 0) == null) {
                            break;
                        }
                        //删除评论的弹框
                        final CommentDeleteDialog commentDeleteDialog = new CommentDeleteDialog();
                        // The list's delete dialog is dismissed first so that the confirmation
                        // dialog is not stacked over it.
                        commentDeleteDialog.setOnDeleteClickListener((s, integer) -> {
                            commentDeleteDialog.dismiss();
                            //在点击列表的删除按钮之后，确认，向服务器发送数据
                            RemoveCommentEvent removeCommentEvent = (RemoveCommentEvent) EventObserver.getAt(value, 0);
                            mRemovePosition = removeCommentEvent.getPosition();
                            BaseConfirmDialog baseConfirmDialog = BaseConfirmDialog.Companion.newInstance("确认删除评论", 0, 0, false,
                                    "确认", "取消");
                            baseConfirmDialog.show(getSupportFragmentManager(), "BaseConfirmDialog");
                            baseConfirmDialog.setOnConfirmDialogClickListener(new BaseConfirmDialog.OnConfirmDialogClickListener() {
                                @Override
                                public void onCancelClick(@NonNull View view) {

                                }

                                @Override
                                public void onConfirmClick(@NonNull View view) {
                                    // Sends the removal; its result goes to the getRemoveComment
                                    // observer, which reloads page 1 rather than removing the
                                    // single row.
                                    removeComment(removeCommentEvent.getCommentId());
                                }
                            });
                        }).show(getSupportFragmentManager(), "CommentDeleteDialog");
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Must run before anything touches mRvComment, mEtComment or mLlRoot; initView calls it first.
     */
    private void initViews() {
        mRvComment=findViewById(R.id.rl_comment);
        mEtComment=findViewById(R.id.comment_edit);
        mLlRoot=findViewById(R.id.ll_root);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per tap outside the input widget
        // and not on every move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//获取当前被聚焦的View
            if (mEtComment.isShouldHideKeyboard(v, event)) {//判断用户点击的是否是输入框以外的区域
                mEtComment.hideKeyboard(v.getWindowToken());//收起键盘
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap on the view
        // beneath it.
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void initData() {
        super.initData();

        // Scoped to this activity, so all observers below share one model and its LiveData.
        mCommnetModel = ViewModelProviders.of(this).get(NewsCommnetModel.class);

        //观察者模式，观察数据的实时变化，如果为空则提示异常，如果有数据则更新adapter
        mCommnetModel.getLikeComment().observe(this, new Observer<HttpResult>() {
            /**
             * Called when the data is changed.
             *
             * @param httpResult The new data
             */
            @Override
            public void onChanged(@Nullable HttpResult httpResult) {
                // The count is only changed after the server confirms. The comment-up string is
                // parsed, so "5" becomes "6" with isUp 1 on a like, or "4" with isUp 0 on an
                // unlike; a non-numeric string makes Integer.parseInt throw.
                if (httpResult != null && httpResult.getError() == 0) {
                    if (isLike) {
                        int count = Integer.parseInt(mLikeCommentBean.getCommentUp()) + 1;
                        mLikeCommentBean.setCommentUp(String.valueOf(count));
                        mLikeCommentBean.setIsUp(1);
                        mAllCommentsAdapter.notifyItemChanged(mLikePosition);
                        // The floating "+1" is shown only for likes, not for unlikes.
                        mGoodView.show(mLikeView);
                    } else {
                        int count = Integer.parseInt(mLikeCommentBean.getCommentUp()) - 1;
                        mLikeCommentBean.setCommentUp(String.valueOf(count));
                        mLikeCommentBean.setIsUp(0);
                        mAllCommentsAdapter.notifyItemChanged(mLikePosition);
                    }
                } else {
                    if (isLike) {
                        mToastUtils.toast("点赞失败");
                    } else {
                        mToastUtils.toast("取消点赞失败");
                    }
                }
            }
        });
        mCommnetModel.getRevertComment().observe(this, new Observer<HttpResult>() {
            /**
             * Called when the data is changed.
             *
             * @param httpResult The new data
             */
            @Override
            public void onChanged(@Nullable HttpResult httpResult) {
                // On failure, a non-empty server message is preferred over the generic toast.
                if (httpResult != null && httpResult.getError() == 0) {
                    MobclickAgent.onEvent(NewsAllCommentActivity.this, "feeds_artical_replysuccess_click");
                    mToastUtils.toast("回复成功");
                    //回复成功后更新全部评论列表
                    mMultipleItems.removeAll(mMultipleHotCommentList);
                    mMultipleItems.removeAll(mMultipleNewCommentList);
                    mMultipleHotCommentList.clear();
                    mMultipleNewCommentList.clear();
                    mAllCommentsAdapter.notifyDataSetChanged();
                    mergeHCommentData(mHotComments, true);
                    mergeNCommentData(mNewComments, true);
                } else {
                    if (httpResult != null && !TextUtils.isEmpty(httpResult.getMsg())) {
                        mToastUtils.toast(httpResult.getMsg());
                    } else {
                        mToastUtils.toast("回复失败");
                    }
                }
            }
        });
        // On success the sent comment is inserted locally instead of reloading, and the local
        // count, title and widget counter are bumped.
        mCommnetModel.getSendComment().observe(this, new Observer<HttpResult>() {
            /**
             * Called when the data is changed.
             *
             * @param httpResult The new data
             */
            @Override
            public void onChanged(@Nullable HttpResult httpResult) {
                if (httpResult != null && httpResult.getError() == 0) {
                    MobclickAgent.onEvent(NewsAllCommentActivity.this, "feeds_artical_commentsuccess_click");
                    mSendCommentBean.setCommentId(((CommentSendResultBean) httpResult.getData()).getId());
                    // With a zero total and no new comments, mergeNCommentData left [hot header,
                    // empty placeholder] in the new-section tracker. Index 1 is that placeholder,
                    // so it is removed from both the tracker and the adapter, and the header stays
                    // to sit above the new comment.
                    if (mCommentCount == 0 && mNewComments.isEmpty() && mMultipleNewCommentList.size() > 1) {
                        MultipleItem emptyItem = mMultipleNewCommentList.remove(1);
                        mAllCommentsAdapter.remove(mAllCommentsAdapter.getData().indexOf(emptyItem));
                    }
                    List<MultipleItem> dataList = new ArrayList<>();
                    //当前列表没有新评论头部，添加新评论列表头部
                    if (getInsertCommentPos() == 0) {
                        HeaderTypeBean newHeaderType = new HeaderTypeBean();
                        newHeaderType.setType("new_comment");
                        NewsDetailRelatedHeaderItem moreHeaderItem = new NewsDetailRelatedHeaderItem(newHeaderType);
                        dataList.add(new MultipleItem(6, moreHeaderItem));
                    } else if (getInsertCommentPos() == mMultipleHotCommentList.size()) {
                        dataList.add(new MultipleItem(5, new NewsDetailNewCommentHeaderItem()));
                    }
                    NewsDetailComentItem newsDetailComentItem = new NewsDetailComentItem(mSendCommentBean, true);
                    dataList.add(new MultipleItem(0, newsDetailComentItem));
                    NewsDetailCommentDividerItem newsDetailCommentDividerItem = new NewsDetailCommentDividerItem(true);
                    dataList.add(new MultipleItem(1, newsDetailCommentDividerItem));
                    // In the placeholder case above, the hot tracker is empty and the new tracker
                    // holds only the header, so the position is 1 and the comment lands right
                    // under that header.
                    mAllCommentsAdapter.addData(getInsertCommentPos(), dataList);
                    // The bean is prepended so that a later rebuild from mNewComments lists it
                    // first, matching where it was inserted.
                    mNewComments.add(0, mSendCommentBean);
                    // Keeps the tracker in the same order as the adapter. A section created just
                    // now gets its header from dataList; an existing one keeps its header at index
                    // 0 and the new rows are placed after it.
                    if(mMultipleNewCommentList.isEmpty()){
                        mMultipleNewCommentList.addAll(dataList);
                    }else{
                        //插在新评论标题之后
                        mMultipleNewCommentList.addAll(1,dataList);
                    }
                    // Pre-increment, so a total of 3 shows as "4" in both the title and the
                    // widget.
                    String commentCount = String.valueOf(++mCommentCount);
                    updateToolbarTitle(commentCount);
                    mEtComment.setCommentCount(commentCount);
                } else {
                    if (httpResult != null && !TextUtils.isEmpty(httpResult.getMsg())) {
                        mToastUtils.toast(httpResult.getMsg());
                    } else {
                        mToastUtils.toast("评论失败");
                    }
                }
            }
        });
        mCommnetModel.getLoadComment().observe(this, new Observer<HttpResult>() {
            /**
             * Called when the data is changed.
             *
             * @param httpResult The new data
             */
            @Override
            public void onChanged(@Nullable HttpResult httpResult) {
                if (httpResult != null && httpResult.getError() == 0) {
                    //显示评论输入框
                    mEtComment.setVisibility(View.VISIBLE);
                    // Page 1 replaces everything. If the count does not parse, the exception is
                    // only logged and mCommentCount keeps its previous value, because clearAllList
                    // does not reset it.
                    if (1==page) {
                        //清空所有list，因为有可能上次的数据未刷新
                        clearAllList();
                        try {
                            mCommentCount=Integer.parseInt(((CommentBean) httpResult.getData()).getCommentCount());
                            updateToolbarTitle(String.valueOf(mCommentCount));

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        mEtComment.setCommentCount(((CommentBean) httpResult.getData()).getCommentCount());
                        //合并数据,如果是第一页数据，处理热门评论数据和头部数据
                        mergeHCommentData(((CommentBean) httpResult.getData()).getHotComments(), false);
                    }

                    //没有更多新评论时结束加载更多
                    if (((CommentBean) httpResult.getData()).getNewComments().isEmpty()) {
                        mAllCommentsAdapter.loadMoreEnd();
                    } else {
                        mAllCommentsAdapter.loadMoreComplete();
                    }
                    //合并数据
                    mergeNCommentData(((CommentBean) httpResult.getData()).getNewComments(), false);

                } else {
                    // A failed first page replaces the list with an error view whose button
                    // re-requests page 1. A failed later page steps page back so the next
                    // load-more asks for the same page.
                    if (1==page) {
                        mAllCommentsAdapter.setEmptyView(R.layout.loading_error_layout, mRvComment);
                        //设置刷新按钮点击事件
                        mAllCommentsAdapter.getEmptyView().findViewById(R.id.btn_refresh_data).setOnClickListener(v -> {
                            mCommnetModel.loadAllComments(newsId,1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    } else {
                        page--;
                        mAllCommentsAdapter.loadMoreFail();
                    }
                }
            }
        });
        // Starts the first load with page 1; the results arrive in the load observer registered
        // above.
        mCommnetModel.loadAllComments(newsId, page);

        mCommnetModel.getRemoveComment().observe(this, new Observer<HttpResult>() {
            /**
             * Called when the data is changed.
             *
             * @param httpResult The new data
             */
            @Override
            public void onChanged(@Nullable HttpResult httpResult) {
                // A successful removal reloads from page 1, which re-fetches the count and
                // rebuilds both sections. It then posts the removal action with a null value.
                if (httpResult != null && httpResult.getError() == 0) {
                    //点击确定之后，发送服务器请求，再刷新评论列表
                    page = 1;
                    mCommnetModel.loadAllComments(newsId, 1);
                    QieBaseEventBus.post("event_news_remove_comment", null);
                } else {
                    if (httpResult != null && !TextUtils.isEmpty(httpResult.getMsg())) {
                        mToastUtils.toast(httpResult.getMsg());
                    } else {
                        mToastUtils.toast("删除评论失败");
                    }
                }
            }
        });



    }

    /**
     * 获取需要插入的新评论的地址
     *
     * @return
     */
    private int getInsertCommentPos() {
        // Returns the adapter index where a sent comment belongs, just after the new-comment
        // header. With 7 hot rows it returns 8 if a new section exists and 7 if not; with no hot
        // rows it returns 1 or 0.
        if (mMultipleHotCommentList.isEmpty()) {
            if (mMultipleNewCommentList.isEmpty()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (mMultipleNewCommentList.isEmpty()) {
                return mMultipleHotCommentList.size();
            } else {
                return mMultipleHotCommentList.size() + 1;
            }

        }
    }

    @Override
    public void initView() {
        // Order matters: views are looked up before initEvent and the adapter setup use them, and
        // extras are read before any request needs newsId or tab.
        super.initView();
        initViews();
        initEvent();
        // Paired with the unregister in onDestroy; it delivers the onEventMainThread handlers
        // below.
        EventBus.getDefault().register(this);
        Intent intent=getIntent();
        newsId=intent.getStringExtra("news_id");
        tab=intent.getStringExtra("tab");
        mGoodView = new GoodView(this);
        // Colour and text size for the floating "+1" shown on a like.
        mGoodView.setTextInfo("+1", ContextCompat.getColor(this, R.color.color_blue), 12);
        mToastUtils = ToastUtils.getInstance();
        //初始化recyclerview
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRvComment.setLayoutManager(layoutManager);
        mAllCommentsAdapter=new AllCommentsAdapter(this,mMultipleItems);
        mAllCommentsAdapter.bindToRecyclerView(mRvComment);
        mAllCommentsAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAllCommentsAdapter.setEmptyView(R.layout.news_comment_loading_view, mRvComment);
        // Pre-increments page, so the first load-more asks for page 2; the load observer undoes
        // this on failure.
        mAllCommentsAdapter.setOnLoadMoreListener(() -> mCommnetModel.loadAllComments(newsId, ++page), mRvComment);
        mAllCommentsAdapter.setOnNewsClickListener(() -> mEtComment.showInputSoft(false));
        mRvComment.setAdapter(mAllCommentsAdapter);
        //去除recyclerview刷新的动画效果
        mRvComment.setItemAnimator(new NoAlphaItemAnimator());
        //回复评论
        mEtComment.setOnWidgetClickListener(new NewsCommentEditWidget.OnWidgetClickListener() {
            @Override
            public void onShareClick() {

            }

            @Override
            public void onCommentIconClick() {
                //点击回复按钮的回调
                layoutManager.scrollToPositionWithOffset(0,0);
            }

            @Override
            public void onSendCommentClick(CommentChildBean commentData, String commentContent,boolean isHotNews, boolean isCommentRevert) {
                //发表评论的回调
                if (!isCommentRevert){
                    MobclickAgent.onEvent(NewsAllCommentActivity.this, "feeds_artical_commentsend_click");
                    mSendCommentBean = commentData;
                    mCommnetModel.sendComment(newsId,mSendCommentBean.getCommentDetail(), NewsDetailsActivity.mShareType, NewsDetailsActivity.news_title, NewsDetailsActivity.mShareTags);
                }else {
                    mCommnetModel.revertComment(commentData.getCommentId(), commentContent);
                }
            }

            @Override
            public void onSendRevertClick(CommentReplyBean commentData) {
                //回复评论的回调
            }

            @Override
            public boolean isSameUser() {
                // Always false here.
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
    }
    private void updateToolbarTitle(String commentCount){
        // For example, a count of "12" sets the title to 全部评论(12).
        txtTitle.setText(String.format("全部评论(%s)",commentCount));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 合并评论热门評論数据
     *
     * @param list 数据集合
     * @param isRevert 是否在回复后重新整理数据（先清空已有热门评论）
     */
    private void mergeHCommentData(List<CommentChildBean> list,boolean isRevert) {
        // The input is copied before mHotComments is cleared because the reply rebuild passes
        // mHotComments itself; clearing first would empty the very list being merged.
        List<MultipleItem> dataList = new ArrayList<>();
        List<CommentChildBean> data = new ArrayList<>();
        data.addAll(list);
        if(isRevert){
            mHotComments.clear();
        }
        mHotComments.addAll(data);
        if (!data.isEmpty()) {
            /* 热门评论 */
            HeaderTypeBean headerType = new HeaderTypeBean();
            headerType.setType("hot_comment");
            NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem(headerType);
            // Type 6 header tagged hot_comment, followed by type 0 comment rows, type 9 replies,
            // type 8 reply dividers, type 2 "more" rows and type 1 comment dividers.
            dataList.add(new MultipleItem(6, headerItem));
            for (int i = 0; i < data.size(); i++) {
                CommentChildBean commentData = data.get(i);
                NewsDetailComentItem newsDetailComentItem = new NewsDetailComentItem(commentData, true);
                dataList.add(new MultipleItem(0, newsDetailComentItem));
                int size = commentData.getCommentReplyList().size();
                // At most two replies are shown inline. With 5 replies there are 2 reply rows,
                // then a divider(true) and a more row showing the count 5. With 1 reply there is 1
                // reply row and a divider(false). With 0 replies neither is added.
                for (int j = 0; j < (size > 2 ? 2 : size); j++) {
                    NewsDetailRevertItem newsDetailRevertItem = new NewsDetailRevertItem(commentData.getCommentReplyList().get(j));
                    dataList.add(new MultipleItem(9, newsDetailRevertItem));
                }
                if (commentData.getCommentReplyCount() > 2) {
                    NewsDetailRevertDividerItem revertDividerItem = new NewsDetailRevertDividerItem(true);
                    dataList.add(new MultipleItem(8, revertDividerItem));
                    NewsDetailCommentRevertMoreItem revertMoreItem = new NewsDetailCommentRevertMoreItem(commentData.getCommentReplyCount(), commentData);
                    dataList.add(new MultipleItem(2, revertMoreItem));
                } else if (commentData.getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem revertDividerItem = new NewsDetailRevertDividerItem(false);
                    dataList.add(new MultipleItem(8, revertDividerItem));
                }
                // Only the last hot comment gets divider(false); every other one gets
                // divider(true).
                if(i==list.size()-1){
                    NewsDetailCommentDividerItem commentDividerItem=new NewsDetailCommentDividerItem(false);
                    dataList.add(new MultipleItem(1,commentDividerItem));
                }else {
                    NewsDetailCommentDividerItem commentDividerItem=new NewsDetailCommentDividerItem(true);
                    dataList.add(new MultipleItem(1,commentDividerItem));
                }
            }
            mMultipleHotCommentList.addAll(dataList);
            // Appended at the adapter's end. This keeps hot rows first only because callers clear
            // the list, or remove both sections, just before calling it.
            mAllCommentsAdapter.addData(dataList);
        }
    }
    /**
     * 合并评论最新數據
     *
     * @param list 数据集合
     * @param isRevert 是否在回复后重新整理数据（先清空已有最新评论）
     */
    private void mergeNCommentData(List<CommentChildBean> list ,boolean isRevert) {
        List<MultipleItem> dataList = new ArrayList<>();
        // Copied before clearing for the same reason as in mergeHCommentData: the reply rebuild
        // passes mNewComments itself.
        List<CommentChildBean> data = new ArrayList<>();
        data.addAll(list);
        if(isRevert){
            mNewComments.clear();
        }
        mNewComments.addAll(data);
        //没有评论时，处理空数据的情况
        if(mCommentCount==0){
            //没有热门评论标题和没有新评论标题,这种情况是热门评论为空，新评论为空，这个时候取热门评论标题
            HeaderTypeBean headerType = new HeaderTypeBean();
            headerType.setType("hot_comment");
            NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem(headerType);
            dataList.add(new MultipleItem(6, headerItem));
            NewsDetailCommentEmpty empty = new NewsDetailCommentEmpty();
            dataList.add(new MultipleItem(15, empty));
        }
        if (!data.isEmpty()) {
            int size = data.size();
            //第一页或重新整理时加载新评论标题
            if(page==1 || isRevert){
                if(mMultipleHotCommentList.isEmpty()){
                    /* 新评论标题 */
                    HeaderTypeBean headerType = new HeaderTypeBean();
                    headerType.setType("new_comment");
                    NewsDetailRelatedHeaderItem headerItem = new NewsDetailRelatedHeaderItem(headerType);
                    dataList.add(new MultipleItem(6, headerItem));
                }else {
                    //热门评论集合不为空，当前为新评论头部
                    NewsDetailNewCommentHeaderItem newHeader=new NewsDetailNewCommentHeaderItem();
                    dataList.add(new MultipleItem(5,newHeader));
                }
            }
            for (int i = 0; i < size; i++) {
                CommentChildBean commentData = data.get(i);
                NewsDetailComentItem newsDetailComentItem = new NewsDetailComentItem(commentData, false);
                dataList.add(new MultipleItem(0, newsDetailComentItem));
                int replySize =commentData.getCommentReplyList().size();
                for (int j = 0; j < (replySize > 2 ? 2 : replySize); j++) {
                    NewsDetailRevertItem newsDetailRevertItem = new NewsDetailRevertItem(commentData.getCommentReplyList().get(j));
                    dataList.add(new MultipleItem(9, newsDetailRevertItem));
                }
                if (commentData.getCommentReplyCount() > 2) {

                    NewsDetailRevertDividerItem revertDividerItem = new NewsDetailRevertDividerItem(true);
                    dataList.add(new MultipleItem(8, revertDividerItem));
                    NewsDetailCommentRevertMoreItem revertMoreItem = new NewsDetailCommentRevertMoreItem(commentData.getCommentReplyCount(), commentData);
                    dataList.add(new MultipleItem(2, revertMoreItem));
                } else if (commentData.getCommentReplyCount() > 0) {
                    NewsDetailRevertDividerItem revertDividerItem = new NewsDetailRevertDividerItem(false);
                    dataList.add(new MultipleItem(8, revertDividerItem));
                }
                // Unlike the hot section, every new comment, including the last, gets
                // divider(true).
                NewsDetailCommentDividerItem commentDividerItem=new NewsDetailCommentDividerItem(true);
                dataList.add(new MultipleItem(1,commentDividerItem));
            }
        }
        //将新数据刷新到UI上
        mAllCommentsAdapter.addData(dataList);
        mMultipleNewCommentList.addAll(dataList);
    }
    /**
     * 刷新评论事件分发
     *
     * @param commentEvent
     */
    public void onEventMainThread(RefreshCommentEvent commentEvent) {
        // Fields are copied into the bean from the last LookAllRevertEvent instead of replacing
        // the reference, so any row holding that same object shows the change after
        // notifyDataSetChanged.
        mCommentChildBean.setCommentDetail(commentEvent.commentChildBean.getCommentDetail());
        mCommentChildBean.setCommentReplyCount(commentEvent.commentChildBean.getCommentReplyCount());
        mCommentChildBean.setCommentId(commentEvent.commentChildBean.getCommentId());
        mCommentChildBean.setCommentReplyList(commentEvent.commentChildBean.getCommentReplyList());
        mCommentChildBean.setCommentReplyStr(commentEvent.commentChildBean.getCommentReplyStr());
        mCommentChildBean.setCommentTime(commentEvent.commentChildBean.getCommentTime());
        mCommentChildBean.setCommentUp(commentEvent.commentChildBean.getCommentUp());
        mCommentChildBean.setIsUp(commentEvent.commentChildBean.getIsUp());
        mCommentChildBean.setNickname(commentEvent.commentChildBean.getNickname());
        mCommentChildBean.setUserId(commentEvent.commentChildBean.getUserId());
        mAllCommentsAdapter.notifyDataSetChanged();
    }

    //布局变化判断键盘收起时隐藏输入法
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With keyHeight at 0, any shrink of the bottom counts as opening and any growth as
        // closing; for example, oldBottom 1800 and bottom 1000 means opening. Zero bottoms are
        // skipped as layouts not yet measured.
        boolean isKeyOpen = oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight);
        boolean isKeyclose = oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight);
        // Hides the input only when the layout grows back, that is when the keyboard has closed.
        if (!isKeyOpen && isKeyclose) {
            mEtComment.hideKeyboard(v.getWindowToken());
        }
    }
    //键盘高度
    private int keyHeight = 0;

    private int mRemovePosition;

    /**
     * 删除评论
     *
     * @param commentId
     */
    private void removeComment(String commentId) {
        // Result goes to the getRemoveComment observer registered in initData.
        mCommnetModel.removeComment(commentId, "0");
    }
    /**
     * 查看评论的全部回复
     *
     * @param lookAllRevertEvent
     */
    public void onEventMainThread(LookAllRevertEvent lookAllRevertEvent) {
        // Only type 1 opens the replies screen. The bean is kept in mCommentChildBean so that a
        // later RefreshCommentEvent can update it in place.
        if (lookAllRevertEvent.type == 1) {
            mCommentChildBean = lookAllRevertEvent.commentChildBean;
            Intent intent = new Intent(this, NewsAllRevertActivity.class);
            intent.putExtra("comment", mCommentChildBean);
            intent.putExtra("news_id", newsId);
            intent.putExtra("tab", tab);
            this.startActivity(intent);
        }
    }

    /**
     * 点赞评论
     *
     * @param event
     */
    public void onEventMainThread(ComentLikeEvent event) {
        // Proceeds only for eventType 1 and only when LoginManagerActivity.jump("点赞") returns
        // false. The bean, view, position and direction are saved for the getLikeComment observer
        // before givLike is called.
        if (event.eventType == 1) {
            if (!LoginManagerActivity.jump("点赞")) {
                mLikeCommentBean = event.commentChildBean;
                mLikeView = event.clickView;
                mLikePosition = event.position;
                isLike = event.isLike;
                //调用服务器接口点赞或取消点赞
                mCommnetModel.givLike(mLikeCommentBean.getCommentId(), tab, newsId);
            }

        }
    }
}
