/*
 * Sends the news comment requests (load a page, add, reply, delete, like) and publishes each
 * outcome on its own lazily created MediatorLiveData. Each request method builds a parameter chain
 * on QieNetClient and posts it to an endpoint. Its listener then calls a private set*Result
 * method, which wraps the error code, message and data in a fresh HttpResult and sets it on the
 * matching LiveData. A reported success carries error 0 and a null message; a failure copies the
 * error and message from the QieResult and carries null data. Sending a comment and liking one
 * also record an analytics event through SensorsManager.
 */
package com.tencent.tv.qie.news.model;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import com.tencent.tv.qie.news.bean.CommentBean;
import com.tencent.tv.qie.news.bean.CommentSendResultBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

import tv.douyu.user.manager.UserInfoManager;

/**
 * des: 评论所有请求
 */
public final class NewsCommnetModel extends BaseViewModel {

    /**
     * Each delegate builds its LiveData on the first call to the matching getter; the static
     * create methods below return a new instance on every call, so the Lazy is what keeps a single
     * instance per model.
     */
    private final Lazy likeCommentDelegate = LazyKt.lazy(NewsCommnetModel::createLikeCommentLiveData);
    private final Lazy sendCommentDelegate = LazyKt.lazy(NewsCommnetModel::createSendCommentLiveData);
    private final Lazy revertCommentDelegate = LazyKt.lazy(NewsCommnetModel::createRevertCommentLiveData);
    private final Lazy loadCommentDelegate = LazyKt.lazy(NewsCommnetModel::createLoadCommentLiveData);
    private final Lazy removeCommentDelegate = LazyKt.lazy(NewsCommnetModel::createRemoveCommentLiveData);

    /**
     * Receives the results of likeComment, failures included.
     */
    @NotNull
    public final MediatorLiveData<HttpResult<String>> getLikeComment() {
        return (MediatorLiveData) likeCommentDelegate.getValue();
    }

    /**
     * Receives the results of sendComment; on success, data holds the CommentSendResultBean from
     * the reply.
     */
    @NotNull
    public final MediatorLiveData<HttpResult<CommentSendResultBean>> getSendComment() {
        return (MediatorLiveData) sendCommentDelegate.getValue();
    }

    /**
     * 回复评论
     */
    @NotNull
    public final MediatorLiveData<HttpResult<String>> getRevertComment() {
        return (MediatorLiveData) revertCommentDelegate.getValue();
    }

    /**
     * 加载所有评论
     */
    @NotNull
    public final MediatorLiveData<HttpResult<CommentBean>> getLoadComment() {
        return (MediatorLiveData) loadCommentDelegate.getValue();
    }

    /**
     * 删除评论
     */
    @NotNull
    public final MediatorLiveData<HttpResult<String>> getRemoveComment() {
        return (MediatorLiveData) removeCommentDelegate.getValue();
    }

    /**
     * 加载全部评论
     *
     * @param news_id
     * @param page
     */
    public final void loadAllComments(@Nullable String news_id, int page) {
        // Requests one page of comments with a fixed page size of 15; page is sent as text, so
        // page 3 becomes "3".
        QieNetClient.getIns()
                .put("news_id", news_id)
                .put("page", String.valueOf(page))
                .put("pagesize", "15")
                .POST("qie_news/qie_news/comment_detail", new QieEasyListener<CommentBean>(this) {
                    @Override
                    public void onQieSuccess(QieResult<CommentBean> result) {
                        // A success with null data publishes nothing, so observers get no result
                        // for that page.
                        if (result.getData() != null) {
                            loadAllCommentResult(0, null, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(QieResult<CommentBean> result) {
                        // Unlike sendComment, removeComment and likeComment, this failure path
                        // does not call super.onFailure.
                        loadAllCommentResult(result.getError(), result.getMsg(), null);
                    }
                });
    }

    private final void loadAllCommentResult(int error, String msg, CommentBean commentBean) {
        HttpResult<CommentBean> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(commentBean);
        // setValue notifies observers synchronously and must run on the main thread, unlike the
        // postValue used in AllShortVideoModel; the other set*Result methods follow the same rule.
        getLoadComment().setValue(result);
    }

    /**
     * 回复评论
     *
     * @param comment_id
     * @param comment_detail
     */
    public final void revertComment(@NotNull String comment_id, @NotNull String comment_detail) {
        // Reports through getRevertComment by way of setRevertCommentResult. A failure skips
        // super.onFailure.
        QieNetClient.getIns()
                .put("comment_id", comment_id)
                .put("comment_detail", comment_detail)
                .POST("qie_news/qie_news/comment_child_add", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(QieResult<String> result) {
                        // The data is forwarded even when it is null, and the error code stays 0.
                        setRevertCommentResult(0, null, result.getData());
                    }

                    @Override
                    public void onFailure(QieResult<String> result) {
                        setRevertCommentResult(result.getError(), result.getMsg(), null);
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param news_id        热点Id
     * @param title          热点标题
     * @param comment_detail 评论的信息
     */
    public final void sendComment(@Nullable String news_id, @Nullable String comment_detail, @Nullable String tab, @Nullable String title, @Nullable JSONArray tag) {
        // tab, title and tag are not sent to the server; they only feed the analytics event after
        // a success. The token is read through getUserInfoElemS("token").
        QieNetClient.getIns()
                .put("news_id", news_id)
                .put("comment_detail", comment_detail)
                .put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"))
                .POST("qie_news/qie_news/comment_add", new QieEasyListener<CommentSendResultBean>(this) {
                    @Override
                    public void onQieSuccess(QieResult<CommentSendResultBean> result) {
                        // The result is set before the analytics event is tracked, so observers
                        // are notified first.
                        setSendCommentResult(0, null, result.getData());
                        new SensorsManager.SensorsHelper()
                                .put("contentFirstType", "资讯")
                                .put("contentType", tab)
                                .put("contentID", news_id)
                                .put("contentTitle", title)
                                .put("Tag", tag)
                                .track("comment");
                    }

                    @Override
                    public void onFailure(QieResult<CommentSendResultBean> result) {
                        // QieEasyListener's own failure handling runs before the result is
                        // published.
                        super.onFailure(result);
                        setSendCommentResult(result.getError(), result.getMsg(), null);
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param comment_id
     * @param is_child
     */
    public final void removeComment(@Nullable String comment_id, @NotNull String is_child) {
        // is_child is passed through as the caller's string, with no check on its value.
        QieNetClient.getIns()
                .put("comment_id", comment_id)
                .put("is_child", is_child)
                .put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"))
                .POST("qie_news/qie_news/comment_del", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(QieResult<String> result) {
                        setRemoveCommentResult(0, null, result.getData());
                    }

                    @Override
                    public void onFailure(QieResult<String> result) {
                        super.onFailure(result);
                        setRemoveCommentResult(result.getError(), result.getMsg(), null);
                    }
                });
    }

    /**
     * 添加点赞
     *
     * @param comment_id
     */
    public final void givLike(@NotNull String comment_id, @Nullable String contentType, @Nullable String contentId) {
        // The analytics event is tracked right after the request is sent, not after the reply
        // arrives, so a like is recorded even if the server later rejects it; like_type is always
        // true.
        likeComment(comment_id);
        SensorsManager.put("contentFirstType", "评论")
                .put("contentType", contentType)
                .put("contentID", contentId)
                .put("like_type", Boolean.TRUE)
                .track("Likes");
    }

    /**
     * Sends only comment_id and the token; the outcome arrives on getLikeComment.
     */
    private final void likeComment(String comment_id) {
        QieNetClient
                .getIns()
                .put("comment_id", comment_id)
                .put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"))
                .POST("qie_news/qie_news/comment_like", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(QieResult<String> result) {
                        setCommentLikeResult(0, null, result.getData());
                    }

                    @Override
                    public void onFailure(QieResult<String> result) {
                        super.onFailure(result);
                        setCommentLikeResult(result.getError(), result.getMsg(), null);
                    }
                });
    }

    /**
     * Feeds getRevertComment, the reply result.
     */
    private final void setRevertCommentResult(int error, String msg, String data) {
        HttpResult<String> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getRevertComment().setValue(result);
    }

    /**
     * Feeds getLikeComment with the like outcome.
     */
    private final void setCommentLikeResult(int error, String msg, String data) {
        HttpResult<String> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getLikeComment().setValue(result);
    }

    /**
     * Feeds getRemoveComment; on success, data is the String from the reply.
     */
    private final void setRemoveCommentResult(int error, String msg, String data) {
        HttpResult<String> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getRemoveComment().setValue(result);
    }

    /**
     * Feeds getSendComment; a failure carries a null bean.
     */
    private final void setSendCommentResult(int error, String msg, CommentSendResultBean data) {
        HttpResult<CommentSendResultBean> result = new HttpResult<>();
        result.setError(error);
        result.setMsg(msg);
        result.setData(data);
        getSendComment().setValue(result);
    }

    /**
     * Raw MediatorLiveData factories called by the lazy delegates; the getters cast each result to
     * the typed LiveData.
     */
    public static MediatorLiveData createLikeCommentLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createLoadCommentLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createRemoveCommentLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createRevertCommentLiveData() {
        return new MediatorLiveData();
    }

    public static MediatorLiveData createSendCommentLiveData() {
        return new MediatorLiveData();
    }

}
