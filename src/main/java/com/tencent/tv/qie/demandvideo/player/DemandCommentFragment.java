/*
 * Shows a video's comments and loads them page by page. Loading starts with the hot comments and
 * then always requests page 1 of regular comments, whether the hot request succeeds or fails.
 * Load-more then increments the shared page counter and appends the next page. Sending a comment
 * refetches page 1 and inserts only its first entry as the newest comment. Each successful load
 * posts the server's total count on EventBus, and changeVideo resets the page and the adapter
 * before starting the chain again.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.DialogManager;
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller;
import tv.douyu.user.manager.UserInfoManager;
import com.tencent.tv.qie.danmuku.event.DemandCommentEvent;

public class DemandCommentFragment extends SoraFragment {
    TextView clickToComment;
    RelativeLayout emptyLayout;
    CommentBottomWidget mCommentBottomWidget;
    RecyclerView commentList;
    private CommentBottomWidget inputLayout;
    private DemandCommentAdapter mAdapter;
    private RelativeLayout emptyHint;
    /**
     * Page of regular comments last requested; it starts at 1, grows on each load-more and is
     * moved back when a later page fails.
     */
    private int page = 1;
    private String video_id;
    /**
     * Set through setData and read only for the analytics properties after a comment is sent; when
     * it is null, those properties are null.
     */
    private VideoDetailbean detailBean;

    public static DemandCommentFragment newInstance() {
        return new DemandCommentFragment();
    }

    private void initViews(View view) {
        clickToComment = view.findViewById(R.id.click_to_comment);
        emptyLayout = view.findViewById(R.id.empty_hint);
        mCommentBottomWidget = view.findViewById(R.id.input_layout);
        commentList = view.findViewById(R.id.comment_list);
    }

    public void setData(VideoDetailbean bean) {

        this.detailBean = bean;
    }

    /**
     * Uses mAdapter and mCommentBottomWidget, which are assigned in initView, so it must run after
     * the view is set up. The adapter is cleared before loadHotComments so the new video's hot
     * list is not appended to the old one.
     */
    public void changeVideo(String video_id) {
        this.video_id = video_id;
        page = 1;
        mAdapter.releaseData();
        mCommentBottomWidget.setVideoId(video_id);
        loadHotComments();
    }

    /**
     * Delegates to the comment input widget and returns false when the widget has not been bound
     * yet.
     */
    public boolean checkFaceStatus() {
        if (mCommentBottomWidget != null) {
            return mCommentBottomWidget.checkFaceStatus();
        }
        return false;
    }


    @Override
    public void initView() {
        super.initView();
        initViews(getView());
        // Without arguments, video_id keeps its current value, which may be null.
        if (getArguments() != null) {
            video_id = getArguments().getString("video_id");
        }
        mAdapter = new DemandCommentAdapter();

        mAdapter.setOnItemClickedListener(this::checkFaceStatus);

        commentList.setHasFixedSize(true);

        commentList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        commentList.setAdapter(mAdapter);
        mCommentBottomWidget.setVideoId(video_id);
        mCommentBottomWidget.setOnCommentSendListener(new CommentBottomWidget.OnCommentSendListener() {
            @Override
            public void onCommentSend() {
                // Without a bound phone, only a dialog is shown and nothing is reloaded.
                if (!UserInfoManager.Companion.getInstance().hasBindPhone()) {
                    DialogManager.getInstance().showBindPhoneDialog("需要绑定手机");
                    return;
                }
                //对新增的评论的附加处理
                page = 1;
                // Page 1 is fetched with judgeNew true, so its first comment is inserted after the
                // hot comments instead of replacing the list; page is reset, so the next load-more
                // asks for page 2.
                QieNetClient.getIns()
                        .put("video_id", video_id)
                        .put("page", "1")
                        .put("pagesize", "10")
                        .POST("api/video_app/get_video_comment", getComment(true));

            }

        });
        loadHotComments();
        clickToComment.setOnClickListener(view -> {
            emptyLayout.setVisibility(View.GONE);
            mCommentBottomWidget.showCommentEdit();
        });

        // Each load-more advances the page before loading; a failure in getComment moves it back.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadComments();
            }
        }, commentList);
    }

    /**
     * 加载热评
     */
    private void loadHotComments() {
        // Regular comments are requested after the hot comments request finishes. On success the
        // hot prefix exists when setComments builds the list.
        QieNetClient.getIns()
                .put("video_id", video_id)
                .POST("api/video_app/get_video_hot_comment", new QieEasyListener<HotCommentListBean>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<HotCommentListBean> result) {
                        if (mAdapter != null) {
                            // A null adapter skips the hot list, but regular comments still load
                            // below.
                            mAdapter.setHotComments(result.getData().getComments());
                        }

                        loadComments();
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<HotCommentListBean> result) {
                        // A failed hot request still loads regular comments, which then start at
                        // row 0 with no hot comments above them.
                        loadComments();
                    }
                });
    }

    /**
     * Requests the current page, ten comments per page, with judgeNew false.
     */
    private void loadComments() {
        QieNetClient.getIns()
                .put("video_id", video_id)
                .put("page", page + "")
                .put("pagesize", "10")
                .POST("api/video_app/get_video_comment", getComment(false));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_demand_comment);
    }

    /**
     * With judgeNew true the first returned comment, if any, is inserted as new. Otherwise page 1
     * replaces the list and later pages append.
     */
    private QieEasyListener<CommentListBean> getComment(final boolean judgeNew) {
        return new QieEasyListener<CommentListBean>() {

            @Override
            public void onQieSuccess(@NotNull QieResult<CommentListBean> result) {
                // The load-more indicator is stopped first; an empty or missing comment list also
                // marks the end, so no further page is requested.
                mAdapter.loadMoreComplete();
                if (result == null ||
                        result.getData() == null
                        || result.getData().getComments() == null || result.getData().getComments().isEmpty()) {
                    mAdapter.loadMoreEnd();
                }
                CommentListBean bean = result.getData();
                // Nothing more happens without a comment list; an empty list still continues
                // below.
                if (bean == null || bean.getComments() == null) {
                    return;
                }
                bean.getComments().toString();
                boolean isConsaintList = ("" + mAdapter.getCommentNum()).equals(bean.getPages().getCount());
                //添加一条新的评论
                if (judgeNew) {
                    if (!bean.getComments().isEmpty()) {
                        mAdapter.setNewComments(bean.getComments().get(0));
                        // After the insert, the new comment sits at index getHotNum(), just after
                        // the hot comments.
                        commentList.scrollToPosition(mAdapter.getHotNum());
                    }
                } else {
                    if (page == 1) {
                        mAdapter.setComments(bean.getComments());
                    } else {
                        mAdapter.addComments(bean.getComments());
                    }
                }
                //刷新页面评论数量
                EventBus.getDefault().post(new DemandCommentEvent(bean.getPages().getCount()));
                // Analytics for the sent comment; the category and title come from detailBean when
                // setData supplied it.
                if (judgeNew) {
                    String contentType = null;
                    String contentName = null;
                    if (detailBean != null) {
                        contentType = detailBean.getCategory_info().getZh_name();
                        contentName = detailBean.getVideo_info().getTitle();
                    }
                    new SensorsManager.SensorsHelper()
                            .put("contentFirstType", "点播")
                            .put("contentType", contentType)
                            .put("contentID", video_id)
                            .put("contentTitle", contentName)
                            .track("comment");


                }
            }


            @Override
            public void onFailure(@NotNull QieResult<CommentListBean> result) {
                //加载失败
                if (!judgeNew && page > 1) {
                    page--;
                }
                if (mAdapter != null) {
                    mAdapter.loadMoreComplete();
                    // Loading is also ended, so load-more stops after a failure.
                    mAdapter.loadMoreEnd();
                }

            }
        };
    }

    /**
     * true re-enables load-more on the adapter and false ends it; the call does nothing before
     * initView creates the adapter.
     */
    public void setCommentAutoLoad( boolean autoLoad) {
        if(mAdapter == null) {
            return;
        }

        if(autoLoad) {
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
