/*
 * ViewModel that issues the match detail network calls and publishes each response on its own
 * MediatorLiveData. Each request method builds a request on QieNetClient with the current user
 * token and attaches a QieEasyListener. That listener posts the QieResult to the matching live
 * data on both success and failure, so observers must inspect the result to tell the two apart.
 * The seven live data objects are created lazily by static factory methods on the first getter
 * call. Because postValue is used, values reach observers later on the main thread, and several
 * posts made before delivery collapse into the last one.
 */
package com.tencent.tv.qie.match.detail.status;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.match.detail.status.comment.CompetitionCommentBean;
import com.tencent.tv.qie.match.detail.status.comment.CompetitionCommentChildBean;
import com.tencent.tv.qie.match.detail.status.comment.SendCommentResultBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class MatchStatusModel extends BaseViewModel {

    @NotNull
    private final Lazy matchStatus = LazyKt.lazy(MatchStatusModel::createMatchStatus);

    @NotNull
    private final Lazy commentDatas = LazyKt.lazy(MatchStatusModel::createCommentDatas);

    @NotNull
    private final Lazy sendResult = LazyKt.lazy(MatchStatusModel::createSendResult);

    @NotNull
    private final Lazy commentLikeResult = LazyKt.lazy(MatchStatusModel::createCommentLikeResult);

    @NotNull
    private final Lazy replyLikeResult = LazyKt.lazy(MatchStatusModel::createReplyLikeResult);

    @NotNull
    private final Lazy commentHateResult = LazyKt.lazy(MatchStatusModel::createCommentHateResult);

    @NotNull
    private final Lazy replyResult = LazyKt.lazy(MatchStatusModel::createReplyResult);

    @NotNull
    public final MediatorLiveData<QieResult<MatchStatusBean>> getMatchStatus() {
        // Every getter goes through its Lazy, so it never returns null and always yields the same
        // instance for this ViewModel.
        return (MediatorLiveData) matchStatus.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<CompetitionCommentBean>> getCommentDatas() {
        return (MediatorLiveData) commentDatas.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<SendCommentResultBean>> getSendResult() {
        return (MediatorLiveData) sendResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getCommentLikeResult() {
        return (MediatorLiveData) commentLikeResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getReplyLikeResult() {
        return (MediatorLiveData) replyLikeResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getCommentHateResult() {
        return (MediatorLiveData) commentHateResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<CompetitionCommentChildBean>>> getReplyResult() {
        return (MediatorLiveData) replyResult.getValue();
    }

    /**
     * Each factory returns a fresh MediatorLiveData with no sources and no value, so observers see
     * nothing until the first matching request completes.
     */
    public static MediatorLiveData createMatchStatus() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createCommentDatas() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createSendResult() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createCommentLikeResult() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createReplyLikeResult() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createCommentHateResult() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createReplyResult() {
        return new MediatorLiveData();
    }

    public final void loadStatus(@NotNull String id) {

        // The token is read from UserInfoManager at call time rather than kept in the ViewModel,
        // so each request uses whatever token is current when it is built.
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("game_id", id)
                .GET("app_api/v12/match_status_data", new QieEasyListener<MatchStatusBean>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult<MatchStatusBean> result) {
                        getMatchStatus().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<MatchStatusBean> result) {
                        getMatchStatus().postValue(result);
                    }
                });
    }

    /**
     * page is converted with String.valueOf, so page 2 is sent as "2". Each response replaces the
     * previous value of getCommentDatas, so callers that show several pages must keep the earlier
     * ones themselves.
     */
    public final void loadComments(int page, @Nullable String gameId) {

        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("game_id", gameId)
                .put("page", String.valueOf(page))
                .POST("app_api/v9/comment_list", new QieEasyListener<CompetitionCommentBean>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult<CompetitionCommentBean> result) {
                        getCommentDatas().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<CompetitionCommentBean> result) {
                        getCommentDatas().postValue(result);
                    }
                });
    }

    /**
     * gameId is nullable and passed through as given. commentId and commentDetail are sent without
     * trimming or an emptiness check, so any such validation belongs to the caller.
     */
    public final void sendCommentOrReply(@Nullable String gameId, @NotNull String commentId, @NotNull String commentDetail) {

        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("game_id", gameId)
                .put("comment_id", commentId)
                .put("comment_detail", commentDetail)
                .POST("app_api/v9/comment_add", new QieEasyListener<SendCommentResultBean>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult<SendCommentResultBean> result) {
                        getSendResult().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<SendCommentResultBean> result) {
                        getSendResult().postValue(result);
                    }
                });
    }

    /**
     * Uses the same comment_like request as replyLike but with an empty pid. Its result goes to
     * getCommentLikeResult, so a comment like and a reply like never overwrite each other's live
     * data.
     */
    public final void commentLike(@NotNull String commentId) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("comment_id", commentId)
                .put("pid", "")
                .POST("app_api/v9/comment_like", new QieEasyListener<String>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        getCommentLikeResult().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        getCommentLikeResult().postValue(result);
                    }
                });
    }

    /**
     * Parameter order is (pid, commentId), the reverse of the order the values are put into the
     * request; swapping the arguments sends the ids under the wrong keys.
     */
    public final void replyLike(@NotNull String pid, @NotNull String commentId) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("comment_id", commentId)
                .put("pid", pid)
                .POST("app_api/v9/comment_like", new QieEasyListener<String>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        getReplyLikeResult().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        getReplyLikeResult().postValue(result);
                    }
                });
    }

    /**
     * Unlike the like requests, no pid is sent, so this call has no reply counterpart here.
     */
    public final void commentHate(@NotNull String commentId) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("comment_id", commentId)
                .POST("app_api/v9/comment_hate", new QieEasyListener<String>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        getCommentHateResult().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        getCommentHateResult().postValue(result);
                    }
                });
    }

    /**
     * Loads one page of replies for commentId; like loadComments, each post replaces the previous
     * list in getReplyResult rather than appending to it.
     */
    public final void loadReplyList(@NotNull String commentId, int page) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("comment_id", commentId)
                .put("page", String.valueOf(page))
                .POST("app_api/v9/comment_detail", new QieEasyListener<List<CompetitionCommentChildBean>>(httpListenerList) {
                    @Override
                    public void onFailure(@NotNull QieResult result) {
                        getReplyResult().postValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult result) {
                        getReplyResult().postValue(result);
                    }
                });

    }

}
