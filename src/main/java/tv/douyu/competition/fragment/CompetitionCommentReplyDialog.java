/*
 * Shows the replies under one match comment in a bottom sheet and lets the user post a reply and
 * like or dislike replies. initData reads the comment, its list position and the game id from the
 * arguments, subscribes to the model's five result streams, then requests page 1. Every network
 * result comes back through those observers rather than as a return value. Click handlers store
 * the clicked reply and its adapter position in replyTarget and targetPosition, and the like and
 * dislike result handlers update that stored reply, so the most recent click decides which row a
 * result touches. Changes that affect the parent comment are announced with a
 * RefreshCompetitionCommentEvent carrying commentPosition, so the outer list can redraw that row.
 */
package tv.douyu.competition.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.torvevia.tv.leguess.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.adapter.CommentReplyAdapter;
import tv.douyu.competition.bean.CompetitionCommentChildBean;
import tv.douyu.competition.bean.SendCommentResultBean;
import tv.douyu.competition.model.CompetitionCommentModel;
import tv.douyu.competition.view.weight.CommentInputDialog;
import tv.douyu.competition.view.weight.DialogFragmentDataCallback;
import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.match.detail.status.comment.RefreshCompetitionCommentEvent;

public class CompetitionCommentReplyDialog extends BaseDialogFragment {

    private CommentReplyAdapter replyAdapter;
    private CompetitionCommentModel commentModel;
    private CommentInputDialog inputDialog;

    /**
     * Rebuilt on each reply-list result: on page 1 it holds the header rows plus the replies, and
     * on later pages only the newly loaded replies.
     */
    private List<BaseMultiItem> replyItems;
    private CompetitionCommentChildBean comment;//被回复的评论
    private CompetitionCommentChildBean replyTarget;//被回复或点赞的回复
    private LinearLayoutManager layoutManager;
    private ToastUtils toast;
    private String gameId;
    private String replyContent;
    private int targetPosition;//回复点赞/踩的位置
    private int commentPosition;//被回复点赞/踩影响的评论的位置
    /**
     * 1-based page of replies. It is incremented before each load-more request, stepped back if
     * that request fails, and reset to 1 in onDestroyView.
     */
    private int page = 1;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(com.tencent.tv.qie.R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(com.tencent.tv.qie.R.id.rv_reply)
    RecyclerView rvReply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.tencent.tv.qie.R.style.MyDialogFragmentStyleWithoutDim);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置位置、动画和大小
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(com.tencent.tv.qie.R.style.MyBottomDialog);
        // Full width, with the height reduced by the status bar height so the sheet ends below the
        // status bar.
        mWindow.setLayout(mWidth, mHeight - ImmersionBar.getStatusBarHeight(mActivity));
    }

    @OnClick(R.id.iv_close)
    void closeDialog() {
        dismiss();
    }

    @OnClick(com.tencent.tv.qie.R.id.ll_edit)
    void showInputBox() {
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("赛事评论回复");
            return;
        } else if(UserInfoManger.getInstance().getUid().equals(comment.uid)){
            toast.toast("不能给自己回复");
            return;
        }
        if (inputDialog == null) {
            inputDialog = new CommentInputDialog();
        }
        // The callback is replaced on every open so it posts to the current gameId and comment.
        // Only sendReply does anything; the text is kept in replyContent so handleSendResult can
        // display it without refetching.
        inputDialog.setDataCallback(new DialogFragmentDataCallback() {
            @Override
            public void sendComment(String content) {

            }

            @Override
            public void sendReply(String content) {
                replyContent = content;
                commentModel.sendCommentOrReply(gameId, comment.id, replyContent);
            }

            @Override
            public String getCommentText() {
                return "";
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("input_type", CommentInputDialog.TYPE_REPLY);
        // Prevents showing the same fragment instance twice when the edit bar is tapped again
        // while the input dialog is still attached.
        if (!inputDialog.isAdded()) {
            inputDialog.setArguments(bundle);
            inputDialog.show(getChildFragmentManager(), "CommentInputDialog");
        }
    }

    @Override
    protected int setLayoutId() {
        return com.tencent.tv.qie.R.layout.dialog_competition_comment_reply;
    }

    @Override
    protected void initView() {
        super.initView();
        toast = new ToastUtils(mActivity);
        replyAdapter = new CommentReplyAdapter();
        layoutManager = new LinearLayoutManager(mActivity);
        rvReply.setLayoutManager(layoutManager);
        replyAdapter.bindToRecyclerView(rvReply);
        replyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request is sent; handleReplyResult rolls it back if
                // the request fails.
                page++;
                loadReplies(page, comment.id);
            }
        }, rvReply);
        replyAdapter.setOnCommentClickListener(new CommentReplyAdapter.CommentClickListener() {
            @Override
            public void onPraiseClick(int position, CompetitionCommentChildBean reply) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("赛事评论点赞");
                    return;
                }
                //点赞二级评论
                replyTarget = reply;//要点赞的回复
                targetPosition = position;//要点赞的回复的位置
                commentModel.commentLike(reply.id);


            }

            @Override
            public void onStampClick(int position, CompetitionCommentChildBean reply) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("赛事评论点踩");
                    return;
                }
                //踩二级评论
                replyTarget = reply;//要踩的回复
                targetPosition = position;//要踩的回复的位置
                commentModel.commentHate(reply.id);

            }

            @Override
            public void onReplyPraiseClick(int position, CompetitionCommentChildBean reply) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("赛事评论点赞");
                    return;
                }
                //点赞三级评论
                replyTarget = reply;//要点赞的回复
                targetPosition = position;//要点赞的回复的位置
                // Reply-level likes send both the parent comment id and the reply id.
                commentModel.replyLike(comment.id, reply.id);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            commentPosition = getArguments().getInt("comment_pos");
            gameId = getArguments().getString("game_id");
            comment = (CompetitionCommentChildBean) getArguments().getSerializable("comment");
        }
        replyItems = new ArrayList<>();
        // Scoped to this dialog, so the model and its results live as long as this fragment does.
        commentModel = ViewModelProviders.of(this).get(CompetitionCommentModel.class);
        observeResults();
        // The observers registered just above receive the response in handleReplyResult.
        loadReplies(page, comment.id);
    }

    private void observeResults() {
        // The observers are tied to this fragment's lifecycle, so results are delivered only while
        // it is active.
        commentModel.getReplyResult().observe(this, result -> CompetitionCommentReplyDialog.this.handleReplyResult(result));
        commentModel.getSendResult().observe(this, result -> CompetitionCommentReplyDialog.this.handleSendResult(result));
        commentModel.getCommentLikeResult().observe(this, result -> CompetitionCommentReplyDialog.this.handleCommentLikeResult(result));
        commentModel.getReplyLikeResult().observe(this, result -> CompetitionCommentReplyDialog.this.handleReplyLikeResult(result));
        commentModel.getCommentHateResult().observe(this, result -> CompetitionCommentReplyDialog.this.handleCommentHateResult(result));
    }

    private void handleReplyResult(HttpResult<List<CompetitionCommentChildBean>> result) {
        if (result.getError() == 0) {
            llEdit.setVisibility(View.VISIBLE);
            replyItems = new ArrayList<>();
            // Page 1 rebuilds the whole list. Item type 0 holds the parent comment and type 1 is a
            // row with no data. These are followed by either one type 2 row per reply or a single
            // type 3 placeholder when there are none. For example, two replies give four rows and
            // no replies give three.
            if (page == 1) {
                replyItems.add(new BaseMultiItem(0, comment));//主评论
                replyItems.add(new BaseMultiItem(1, null));
                if (result.getData().isEmpty()) {
                    //无回复时的占位项
                    replyItems.add(new BaseMultiItem(3, null));
                } else {
                    for (int i = 0; i < result.getData().size(); i++) {
                        replyItems.add(new BaseMultiItem(2, result.getData().get(i)));
                    }
                }
                replyAdapter.setNewData(replyItems);
            } else {
                for (int i = 0; i < result.getData().size(); i++) {
                    replyItems.add(new BaseMultiItem(2, result.getData().get(i)));
                }
                replyAdapter.addData(replyItems);
            }
            // An empty page ends paging with loadMoreEnd(true); any non-empty page allows another
            // load-more.
            if (!result.getData().isEmpty()) {
                replyAdapter.loadMoreComplete();
            } else {
                replyAdapter.loadMoreEnd(true);
            }
        } else if (page > 1) {
            page--;
            replyAdapter.loadMoreFail();
        }
    }

    private void handleSendResult(HttpResult<SendCommentResultBean> result) {
        if (result.getError() == 0) {
            // Index 2 is the first row after the two header rows. If it is the no-reply
            // placeholder, it is removed before the new reply takes that slot.
            if (replyAdapter.getItemCount() >= 3 && replyAdapter.getItem(2).getItemType() == 3) {
                replyAdapter.remove(2);
            }
            toast.toast("回复成功");
            // Builds the new reply locally, with zero counts, from the current user, the id the
            // server returned and the text saved in replyContent, so it appears without reloading
            // the list.
            CompetitionCommentChildBean reply = new CompetitionCommentChildBean();
            reply.uid = UserInfoManger.getInstance().getUid();
            reply.nickname = UserInfoManger.getInstance().getUserInfoElemS("nickname");
            reply.id = result.getData().id;
            reply.content = replyContent;
            reply.upNum = "0";
            reply.downNum = "0";
            reply.isUp = 0;
            reply.isDown = 0;
            reply.replyNum = 0;
            // Seconds, obtained by dividing the millisecond clock by 1000.
            reply.createTs = System.currentTimeMillis()/1000;
            BaseMultiItem<CompetitionCommentChildBean> replyItem = new BaseMultiItem<>(2, reply);
            // Inserted at index 2, just below the header rows, so the newest reply appears first.
            replyAdapter.addData(2, replyItem);
            comment.replyNum ++;//主评论加一
            EventBus.getDefault().post(new RefreshCompetitionCommentEvent(commentPosition));//发送更新列表事件
        } else {
            toast.toast(result.getMsg());
        }
    }

    private void handleCommentLikeResult(HttpResult result) {
        // On error 0, the reply is marked liked and the count parsed from the string upNum gains
        // one; for example, "4" becomes "5". The same number is written to the parent comment's
        // upNum and its isUp is set before the outer list is told to refresh.
        if (result.getError() == 0) {
            //点赞成功
            replyTarget.isUp = 1;
            int num = Integer.parseInt(replyTarget.upNum);
            replyTarget.upNum = String.valueOf(++num);
            replyAdapter.notifyItemChanged(targetPosition);

            comment.isUp = 1;
            comment.upNum = String.valueOf(num);
            EventBus.getDefault().post(new RefreshCompetitionCommentEvent(commentPosition));//发送更新列表事件
        } else if (result.getError() == 1) {
            replyTarget.isUp = 1;
            replyAdapter.notifyItemChanged(targetPosition);

            comment.isUp = 1;
            EventBus.getDefault().post(new RefreshCompetitionCommentEvent(commentPosition));//发送更新列表事件
        } else {
            toast.toast(result.getMsg());
        }
    }

    private void handleReplyLikeResult(HttpResult result) {
        // Works like handleCommentLikeResult, but only the reply row changes: the parent comment
        // is untouched and no refresh event is posted.
        if (result.getError() == 0) {
            //三级评论点赞成功
            replyTarget.isUp = 1;
            int num = Integer.parseInt(replyTarget.upNum);
            replyTarget.upNum = String.valueOf(++num);
            replyAdapter.notifyItemChanged(targetPosition);
        } else if (result.getError() == 1) {
            replyTarget.isUp = 1;
            replyAdapter.notifyItemChanged(targetPosition);
        } else {
            toast.toast(result.getMsg());
        }
    }

    private void handleCommentHateResult(HttpResult result) {
        // Mirrors the like path for dislikes: downNum is parsed, incremented and also copied to
        // the parent comment.
        if (result.getError() == 0) {
            //点踩成功
            replyTarget.isDown = 1;
            int num = Integer.parseInt(replyTarget.downNum);
            replyTarget.downNum = String.valueOf(++num);
            replyAdapter.notifyItemChanged(targetPosition);

            comment.isDown = 1;
            comment.downNum = String.valueOf(num);
            EventBus.getDefault().post(new RefreshCompetitionCommentEvent(commentPosition));//发送更新列表事件
        } else if (result.getError() == 1) {
            replyTarget.isDown = 1;
            replyAdapter.notifyItemChanged(targetPosition);

            comment.isDown = 1;
            EventBus.getDefault().post(new RefreshCompetitionCommentEvent(commentPosition));//发送更新列表事件
        } else {
            toast.toast(result.getMsg());
        }
    }

    private void loadReplies(int page, String commentId) {
        commentModel.loadReplyList(commentId, page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging so a re-created view starts again from page 1.
        page=1;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
