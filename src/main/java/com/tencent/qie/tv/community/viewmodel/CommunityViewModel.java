/*
 * Wraps the community endpoints as view-model methods that each put request fields on
 * QieNetClient2, send a GET or POST, and publish the outcome into a dedicated MutableLiveData.
 * Each LiveData sits in a Kotlin Lazy and is built by its static factory only on the first call to
 * its getter, so callbacks and observers share one instance per view model. Failure and success
 * callbacks post to the same LiveData, so an observer receives either kind of QieResult and must
 * inspect it. The two send methods also add an anti-cheat token before the request, and one method
 * runs the detail and comment-list requests together through zip.
 */
package com.tencent.qie.tv.community.viewmodel;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.netease.htprotect.result.AntiCheatResult;
import com.tencent.qie.tv.community.bean.CommunityDetailBean;
import com.tencent.qie.tv.community.bean.CommunityReplyBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.model.bean.QieResult2;
import tv.douyu.util.NeteaseUtil;

/**
 * Network results leave this class only through LiveData postValue, which may be called from a
 * non-main thread; when several posts land before the main thread runs, observers get only the
 * latest one.
 */
public final class CommunityViewModel
        extends BaseViewModel {
    /**
     * Each Lazy uses Kotlin's default synchronized mode, so its factory runs at most once even if
     * a getter is first reached from a callback thread; the getters below cast the untyped value
     * back to the matching MutableLiveData type.
     */
    private final Lazy communityBan = LazyKt.lazy(CommunityViewModel::createCommunityBan);
    /**
     * Unlike its siblings, this field is assigned in the constructor, but it is still a Lazy, so
     * the LiveData itself is only created on the first getCommunityDetailBean call.
     */
    private final Lazy communityDetailBean;
    private final Lazy communityHot = LazyKt.lazy(CommunityViewModel::createCommunityHot);
    private final Lazy communityLike = LazyKt.lazy(CommunityViewModel::createCommunityLike);
    private final Lazy communityMove = LazyKt.lazy(CommunityViewModel::createCommunityMove);
    private final Lazy communityRemove = LazyKt.lazy(CommunityViewModel::createCommunityRemove);
    private final Lazy communityRemoveComment = LazyKt.lazy(CommunityViewModel::createCommunityRemoveComment);
    private final Lazy communityReport = LazyKt.lazy(CommunityViewModel::createCommunityReport);
    private final Lazy communityUnlike = LazyKt.lazy(CommunityViewModel::createCommunityUnlike);
    private final Lazy detailCommentList = LazyKt.lazy(CommunityViewModel::createDetailCommentList);
    private final Lazy detailInfo = LazyKt.lazy(CommunityViewModel::createDetailInfo);
    private final Lazy replyList = LazyKt.lazy(CommunityViewModel::createReplyList);
    private final Lazy sendComment = LazyKt.lazy(CommunityViewModel::createSendComment);
    private final Lazy sendReply = LazyKt.lazy(CommunityViewModel::createSendReply);

    public CommunityViewModel() {
        this.communityDetailBean = LazyKt.lazy(CommunityViewModel::createCommunityDetailBean);
    }

    /**
     * The factories differ only in the field they back; the payload type is fixed by the getter's
     * generic cast alone, so a new endpoint needs a field, a factory and a typed getter kept in
     * step.
     */
    public static MutableLiveData createCommunityBan() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityUnlike() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createSendComment() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityMove() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityLike() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityReport() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createReplyList() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createDetailCommentList() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityHot() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createSendReply() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityDetailBean() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityRemoveComment() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createDetailInfo() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createCommunityRemove() {
        return new MutableLiveData<>();
    }

    /**
     * Int arguments go out as decimal strings, so days 7 becomes "7"; among the calls here, only
     * this one also sends the fixed "aid" value "android".
     */
    public final void commitCommunityBan(@NotNull String userId, @NotNull String reason, int days) {
        QieNetClient2.getIns().put("user_id", userId).put("reason", reason).put("days", String.valueOf(days)).put("aid", "android").POST("v2/community/ban", new QieEasyListener2<String>(this.httpListenerList){

            // Base failure handling runs first, then the failed result is posted to the same
            // LiveData used for success.
            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityBan().postValue(qieResult);
            }

            // The result is not examined here; the observer receives the raw QieResult.
            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityBan().postValue(qieResult);
            }
        });
    }
    
    /**
     * tid and operateType are both sent as decimal strings; getCommunityHot observers get the
     * outcome whether the call failed or succeeded.
     */
    public final void commitCommunityHot(int tid, int operateType) {
        QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("operate_type", String.valueOf(operateType)).POST("v2/community/hot", new QieEasyListener2<String>(this.httpListenerList) {

            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityHot().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityHot().postValue(qieResult);
            }
        });
    }

    /**
     * Like and unlike send the same three fields to different paths and report to separate
     * LiveData, so a screen that observes only one will not see the other's results.
     */
    public final void commitCommunityLike(int entityId, int entityType, int isAdmin) {
        QieNetClient2.getIns().put("entity_id", String.valueOf(entityId)).put("entity_type", String.valueOf(entityType)).put("is_admin", String.valueOf(isAdmin)).POST("v2/community/like", new QieEasyListener2<String>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityLike().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityLike().postValue(qieResult);
            }
        });
    }

    /**
     * This is the only commit call typed on QieResult2 rather than String; zone is passed through
     * as given, including null.
     */
    public final void commitCommunityMove(int tid, @Nullable String zone) {
        QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("zone", zone).POST("v2/community/move", new QieEasyListener2<QieResult2>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<QieResult2> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityMove().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<QieResult2> qieResult) {
                CommunityViewModel.this.getCommunityMove().postValue(qieResult);
            }
        });
    }

    /**
     * reason is sent verbatim; isAdmin is an int here, while removeCommunityComment takes it as a
     * nullable String.
     */
    public final void commitCommunityRemove(int tid, int isAdmin, @NotNull String reason) {
        QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("is_admin", String.valueOf(isAdmin)).put("reason", reason).POST("v2/community/remove", new QieEasyListener2<String>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityRemove().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityRemove().postValue(qieResult);
            }
        });
    }

    /**
     * entityId and entityType are the same pair of fields that like and unlike send.
     */
    public final void commitCommunityReport(int entityId, int entityType) {
        QieNetClient2.getIns().put("entity_id", String.valueOf(entityId)).put("entity_type", String.valueOf(entityType)).POST("v2/community/report", new QieEasyListener2<String>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityReport().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityReport().postValue(qieResult);
            }
        });
    }

    public final void commitCommunityUnlike(int entityId, int entityType, int isAdmin) {
        QieNetClient2.getIns().put("entity_id", String.valueOf(entityId)).put("entity_type", String.valueOf(entityType)).put("is_admin", String.valueOf(isAdmin)).POST("v2/community/unlike", new QieEasyListener2<String>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityUnlike().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityUnlike().postValue(qieResult);
            }
        });
    }

    /**
     * Casts the lazily created value; the cast is unchecked, so the factory and this getter must
     * agree on the payload type.
     */
    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityBan() {
        return (MutableLiveData)this.communityBan.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<CommunityDetailBean>> getCommunityDetailBean() {
        return (MutableLiveData)this.communityDetailBean.getValue();
    }

    /**
     * Unlike most request methods, this returns what GET returns so that
     * getCommunityDetailInfoAndComment can pass it to zip, while results still go to
     * getDetailCommentList. String.valueOf turns a null tid into the text "null", which is then
     * sent as the parameter.
     */
    @Nullable
    public final HttpResultListener<?> getCommunityDetailCommentList(@Nullable String tid, int lastId) {
        return QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("last_id", String.valueOf(lastId)).GET("v2/community/comment_list", new QieEasyListener2<List<CommunityReplyBean>>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<List<CommunityReplyBean>> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getDetailCommentList().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<List<CommunityReplyBean>> qieResult) {
                CommunityViewModel.this.getDetailCommentList().postValue(qieResult);
            }
        });
    }

    /**
     * Has the same shape as the comment-list call: it returns the GET result for zip, posts to
     * getDetailInfo, and sends a null tid as "null".
     */
    @Nullable
    public final HttpResultListener<?> getCommunityDetailInfo(@Nullable String tid) {
        return QieNetClient2.getIns().put("tid", String.valueOf(tid)).GET("v2/community/detail", new QieEasyListener2<CommunityDetailBean>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<CommunityDetailBean> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getDetailInfo().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<CommunityDetailBean> qieResult) {
                CommunityViewModel.this.getDetailInfo().postValue(qieResult);
            }
        });
    }

    /**
     * Both argument expressions are evaluated before zip is entered, detail info first and comment
     * list second. Each has its own listener posting to its own LiveData, and the zip listener
     * only adds a completion step.
     */
    public final void getCommunityDetailInfoAndComment(@Nullable String tid, int lastId) {
        QieNetClient2.getIns().zip(new QieEasyListener2<CommunityDetailBean>(this.httpListenerList){

            // After base completion handling, null is posted to getCommunityDetailBean, so its
            // observers receive null rather than a result and must handle that value.
            @Override
            public void onComplete() {
                super.onComplete();
                CommunityViewModel.this.getCommunityDetailBean().postValue(null);
            }

            // Left empty; the detail and comment data arrive through the two inner listeners
            // rather than here.
            @Override
            public void onQieSuccess(QieResult<CommunityDetailBean> qieResult) {
            }
        }, this.getCommunityDetailInfo(tid), this.getCommunityDetailCommentList(tid, lastId));
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityHot() {
        return (MutableLiveData)this.communityHot.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityLike() {
        return (MutableLiveData)this.communityLike.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<QieResult2>> getCommunityMove() {
        return (MutableLiveData)this.communityMove.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityRemove() {
        return (MutableLiveData)this.communityRemove.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityRemoveComment() {
        return (MutableLiveData)this.communityRemoveComment.getValue();
    }

    /**
     * All three ids go out as decimal strings; for example tid 12, pid 5 and lastId 0 give "12",
     * "5" and "0". Results, failed or not, reach getReplyList.
     */
    public final void getCommunityReplyList(int tid, int pid, int lastId) {
        QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("pid", String.valueOf(pid)).put("last_id", String.valueOf(lastId)).GET("v2/community/reply_list", new QieEasyListener2<List<CommunityReplyBean>>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<List<CommunityReplyBean>> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getReplyList().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<List<CommunityReplyBean>> qieResult) {
                CommunityViewModel.this.getReplyList().postValue(qieResult);
            }
        });
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityReport() {
        return (MutableLiveData)this.communityReport.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getCommunityUnlike() {
        return (MutableLiveData)this.communityUnlike.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<List<CommunityReplyBean>>> getDetailCommentList() {
        return (MutableLiveData)this.detailCommentList.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<CommunityDetailBean>> getDetailInfo() {
        return (MutableLiveData)this.detailInfo.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<List<CommunityReplyBean>>> getReplyList() {
        return (MutableLiveData)this.replyList.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<CommunityReplyBean>> getSendComment() {
        return (MutableLiveData)this.sendComment.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<CommunityReplyBean>> getSendReply() {
        return (MutableLiveData)this.sendReply.getValue();
    }

    /**
     * Unlike pid, isAdmin and reason are passed through as nullable Strings without conversion.
     */
    public final void removeCommunityComment(int pid, @Nullable String isAdmin, @Nullable String reason) {
        QieNetClient2.getIns().put("pid", String.valueOf(pid)).put("is_admin", isAdmin).put("reason", reason).POST("v2/community/remove_comment", new QieEasyListener2<String>(this.httpListenerList){

            @Override
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getCommunityRemoveComment().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<String> qieResult) {
                CommunityViewModel.this.getCommunityRemoveComment().postValue(qieResult);
            }
        });
    }

    /**
     * content is sent as given; the result carries a CommunityReplyBean and is posted to
     * getSendComment.
     */
    public final void sendCommunityComment(int tid, @NotNull String content) {
        QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("content", content).POST("v2/community/comment", new QieEasyListener2<CommunityReplyBean>(this.httpListenerList){

            // Receives the URL and parameter map before the request goes out, which is the point
            // where extra fields can still be added to the map.
            @Override
            public void onBeforeRequest(@Nullable String url, @Nullable ArrayMap<String, String> arrayMap) {
                // Only URLs the helper selects get the token; other requests go out without it.
                if (NeteaseUtil.isSeniorCollect(url)) {
                    // attach the anti-cheat token to the request parameters
                    NeteaseUtil.rise((AntiCheatResult antiCheatResult) -> {
                        // The map may be null according to the signature, in which case the token
                        // is dropped instead of causing a null dereference.
                        if (arrayMap != null) {
                            arrayMap.put("ytoken", antiCheatResult.token);
                        }
                    });
                }
                // The base pre-request step runs after the token hook has been started.
                super.onBeforeRequest(url, arrayMap);
            }

            @Override
            public void onFailure(QieResult<CommunityReplyBean> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getSendComment().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<CommunityReplyBean> qieResult) {
                CommunityViewModel.this.getSendComment().postValue(qieResult);
            }
        });
    }

    /**
     * quoteId is sent alongside tid and pid as a decimal string; otherwise this mirrors
     * sendCommunityComment, including the token hook, but posts to getSendReply.
     */
    public final void sendCommunityReply(int tid, int pid, int quoteId, @NotNull String content) {
        QieNetClient2.getIns().put("tid", String.valueOf(tid)).put("pid", String.valueOf(pid)).put("quote_id", String.valueOf(quoteId)).put("content", content).POST("v2/community/reply", new QieEasyListener2<CommunityReplyBean>(this.httpListenerList){

            @Override
            public void onBeforeRequest(@Nullable String url, @Nullable ArrayMap<String, String> arrayMap) {
                // Uses the same URL check and "ytoken" field as sendCommunityComment; the two
                // hooks are duplicated, so they must be edited together to stay identical.
                if (NeteaseUtil.isSeniorCollect(url)) {
                    // attach the anti-cheat token to the request parameters
                    NeteaseUtil.rise((AntiCheatResult antiCheatResult) -> {
                        if (arrayMap != null) {
                            arrayMap.put("ytoken", antiCheatResult.token);
                        }
                    });
                }
                super.onBeforeRequest(url, arrayMap);
            }

            @Override
            public void onFailure(QieResult<CommunityReplyBean> qieResult) {
                super.onFailure(qieResult);
                CommunityViewModel.this.getSendReply().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(QieResult<CommunityReplyBean> qieResult) {
                CommunityViewModel.this.getSendReply().postValue(qieResult);
            }
        });
    }
}
