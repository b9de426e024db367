/*
 * A view model for a timeline of posts and the comments under them. Each public method sends one
 * HTTP request through QieNetClient2 or QieNetClient and reports the outcome by setting one of the
 * LiveData fields, or only by a toast. getCommentList flattens each comment page into typed rows
 * (0 to 3) and records the last comment pid in lastPidResp. getTimeLineList rewrites each item's
 * viewType after the response arrives. reservateMatch and unReservateMatch share reservateResult
 * and are told apart by its code.
 */
package com.tencent.tv.qie.dynamic

import android.util.Log

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.dynamic.bean.DynamicCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicCommentHandleBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicLookAllBean
import com.tencent.tv.qie.dynamic.comment.bean.DynamicReplyBean
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult

import tv.douyu.base.util.QieCustomLoaingView
import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.user.manager.UserInfoManager

/**
 * Every response callback writes to a field of this instance, so one observer per field sees the
 * results of all calls of that kind.
 */
class DynamicViewModel : BaseViewModel() {
    /**
     * Codes stored in reservateResult.code: reservateMatch writes 1 on success, unReservateMatch
     * writes 2, and both write -1 on failure.
     */
    companion object {
        const val ERROR = -1
        const val RESERVATE = 1
        const val UNRESERVATE = 2
    }

    //评论列表
    val commentListResp: MediatorLiveData<List<BaseMultiItem<Any>>>
            by lazy { MediatorLiveData<List<BaseMultiItem<Any>>>() }
    //发表评论结果
    val sendPinglunResp: MediatorLiveData<QieResult<DynamicCommentBean>> by lazy { MediatorLiveData<QieResult<DynamicCommentBean>>() }
    //发表回复结果
    val sendReplyResp: MediatorLiveData<QieResult<TimeLineCommentBean>> by lazy { MediatorLiveData<QieResult<TimeLineCommentBean>>() }
    //查看回复结果
    val replyResp: MediatorLiveData<QieResult<List<TimeLineCommentBean>>>  by lazy { MediatorLiveData<QieResult<List<TimeLineCommentBean>>>() }
    //删除时间轴动态
    val removeResp: MediatorLiveData<QieResult<String>> by lazy { MediatorLiveData<QieResult<String>>() }
    //时间轴列表
    val timelineResp : MediatorLiveData<QieResult<List<TimeLineListBean>>> by lazy { MediatorLiveData<QieResult<List<TimeLineListBean>>>() }
    //评论
    val lastPidResp : MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    //删除评论
    val removeDynamicCommentResp: MediatorLiveData<QieResult<Int>> by lazy { MediatorLiveData<QieResult<Int>>() }
    //预约比赛
    val reservateResult: MutableLiveData<QieLiveDataResult<Any>> by lazy { MutableLiveData<QieLiveDataResult<Any>>() }

    /**
     * Builds rows in server order for each comment: a type 0 row for the comment, a type 1 row per
     * reply, a type 2 "see all" row, and a closing type 3 action row. Example: a comment with two
     * shown replies and replyCount 5 gives rows 0, 1, 1, 2, 3.
     */
    fun getCommentList(tid:String,last_comment_id:String) {
        QieNetClient2.getIns().put("tid",tid)
            .put("last_comment_id",last_comment_id)
            .GET("v2/news/comment_list",object : QieEasyListener2<List<DynamicCommentBean>>(){
                override fun onQieSuccess(result: QieResult<List<DynamicCommentBean>>) {
                    val list = result.data
                    if(list!= null && !list.isEmpty()) {
                        // Set only for a non-empty page, so an empty or null page leaves the
                        // previous pid in place.
                        lastPidResp.value = list[list.size - 1].pid
                    }

                    val results = arrayListOf<BaseMultiItem<Any>>()
                    // orEmpty lets null data fall through to an empty row list instead of failing.
                    for (b in list.orEmpty()) {
                        results.add(BaseMultiItem(0,b))

                        if (b.replys != null) {
                            for (c in b.replys) {
                                val rep = DynamicReplyBean()
                                rep.replyId = c.pid
                                rep.uid = c.uid
                                rep.replyNickname = c.nickname
                                rep.replyContent = c.content
                                rep.fansGroupName = c.fansGroupName
                                rep.fansGroupId = c.fansGroupId
                                results.add(BaseMultiItem(1,rep))
                            }

                            //加一个查看全部回复的栏
                            if (b.replyCount > 2) {
                                val lookAll = DynamicLookAllBean()
                                lookAll.replyCount = b.replyCount
                                lookAll.currentCount = b.replys.size
                                lookAll.commentId = b.pid
                                lookAll.lastReplyId = b.replys[b.replys.size - 1].pid
                                results.add(BaseMultiItem(2,lookAll))
                            }
                        }

                        //操作栏
                        val handleBean = DynamicCommentHandleBean()
                        handleBean.commentId = b.pid
                        handleBean.uid = b.uid
                        handleBean.pariseNum = b.likes
                        handleBean.pariseStatus = b.isLiked
                        handleBean.publishTime = b.publishTime
                        results.add(BaseMultiItem(3,handleBean))
                    }

                    // The whole page is published as one value once all its rows are built.
                    commentListResp.value = results
                }

                override fun onFailure(result: QieResult<List<DynamicCommentBean>>) {
                    // A failure publishes an empty list, the same value an empty page yields.
                    commentListResp.value = arrayListOf()
                }
            })
    }

    /**
     * Both outcomes pass the raw QieResult to replyResp, so observers must read its status
     * themselves.
     */
    fun getMoreReply(tid:String,comment_id:String, last_reply_id :String) {
        QieNetClient2.getIns().put("tid",tid)
            .put("comment_id",comment_id)
            .put("last_reply_id",last_reply_id)
            .GET("v2/news/more_reply_list",object : QieEasyListener2<List<TimeLineCommentBean>>(this){
                override fun onQieSuccess(result: QieResult<List<TimeLineCommentBean>>) {
                    replyResp.value = result
                }

                override fun onFailure(result: QieResult<List<TimeLineCommentBean>>) {
                    replyResp.value = result
                }
            })
    }

    /**
     * gameType "2" and "3" share view types 6 and 7; any other gameType, for example an unknown
     * one, gives -1. Example: gameType "2" with playStatus "3" returns 7.
     */
    private fun getDataType(gameType: String, playStatus: String): Int {
        // Maps the game type and play status to the timeline view type
        if ("1" == gameType && "3" != playStatus) {
            return 4
        } else if ("1" == gameType && "3" == playStatus) {
            return 5
        } else if ("2" == gameType && "3" != playStatus) {
            return 6
        } else if ("2" == gameType && "3" == playStatus) {
            return 7
        } else if ("3" == gameType && "3" != playStatus) {
            return 6
        } else if ("3" == gameType && "3" == playStatus) {
            return 7
        }
        return -1
    }

    /**
     * status, operateType, type and anchorUid have defaults; isRepeate and lastTid must always be
     * passed.
     */
    fun getTimeLineList(status: Int = -1, operateType: Int = 1, type:Int = 0, isRepeate: Int, lastTid: String, anchorUid: String = "") {

        QieNetClient2.getIns().put("status",status.toString())
            .put("operate_type",operateType.toString())
            .put("last_tid",lastTid)
            .put("anchor_uid",anchorUid)
            .put("type",type.toString())
            .put("is_repeate",isRepeate.toString())
            .GET("v2/news/news_list",object : QieEasyListener2<List<TimeLineListBean>>(this) {
                override fun onQieSuccess(result: QieResult<List<TimeLineListBean>>) {
                    timelineResp.value = result

                    // With isRepeate 1, the toast fires when the list is empty or its first tid
                    // differs from lastTid. Example: lastTid "A" and first returned tid "B" shows
                    // the deleted-post toast.
                    if (isRepeate == 1 && (result.data.isNullOrEmpty() || lastTid != result.data[0].tid)) {
                        ToastUtils.getInstance().toast("很抱歉，此动态已删除")
                    }
                    // The null-safe size makes the loop run zero times when data is null.
                    for (m in 0 until (result.data?.size ?: 0)) {
                        val item = result.data[m]
                        var viewType = item.viewType
                        when {
                            // Without gameInfo the server viewType is remapped: 1, 3, 4 and 5
                            // become 1, 2 becomes 3, 6 becomes 2, and other values stay. Example:
                            // 4 becomes 1.
                            item.gameInfo == null -> {
                                when (viewType) {
                                    1, 3, 4, 5 -> viewType = 1
                                    2 -> viewType = 3
                                    6 -> viewType = 2
                                    else -> { }
                                }
                            }
                            // A present gameInfo with an empty gameType keeps the server viewType;
                            // otherwise getDataType decides, and it can return -1.
                            item.gameInfo.gameType != null && StringUtil.hasData(item.gameInfo.gameType) -> {
                                viewType = getDataType(item.gameInfo.gameType, item.gameInfo.playStatus)
                            }
                        }
                        // Writes into the same item objects that the result already published to
                        // timelineResp holds.
                        item.viewType = viewType
                    }
                }

                override fun onFailure(result: QieResult<List<TimeLineListBean>>) {
                    timelineResp.value = result
                }
            })
    }

    /**
     * Reports an entity; the outcome reaches the user only as a toast, and no LiveData is set.
     */
    fun jubao(entityId: String,entityType: String) {
        QieNetClient2.getIns().put("entity_id",entityId)
            .put("entity_type",entityType)
            .POST("v2/news/report",object : QieEasyListener2<String>(this){
                override fun onQieSuccess(result: QieResult<String>) {
                    ToastUtils.getInstance().toastSuccess("举报成功")
                }

                override fun onFailure(result: QieResult<String>) {
                    ToastUtils.getInstance().toast(result.msg)

                }
            })
    }

    /**
     * Both outcomes toast the server message and then hand the raw result to removeResp.
     */
    fun removeDynamic(tid: String) {
        QieNetClient2.getIns().put("tid",tid)
            .POST("v2/news/remove",object : QieEasyListener2<String>(this){
                override fun onQieSuccess(result: QieResult<String>) {
                    ToastUtils.getInstance().toastSuccess(result.msg)
                    removeResp.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    ToastUtils.getInstance().toast(result.msg)
                    removeResp.value = result
                }
            })
    }

    /**
     * Uses QieEasyListener and postValue, unlike most methods here. The loading view is dismissed
     * on both outcomes.
     */
    fun removeDynamicComment(pid:String, position:Int, loadingView: QieCustomLoaingView?) {
        QieNetClient2.getIns().put("pid",pid)
            .POST("v2/news/remove_comment",object : QieEasyListener<Int>(this){
                override fun onQieSuccess(result: QieResult<Int>) {
                    loadingView?.dismiss()
                    Log.e("we_info","@@@@@@@@@@@@@@@@@@@@@@@@@: "+position)
                    // Replaces the payload with the caller's list position, so observers learn
                    // which row was removed.
                    result.data = position
                    removeDynamicCommentResp.postValue(result)
                }

                override fun onFailure(result: QieResult<Int>) {
                    super.onFailure(result)
                    loadingView?.dismiss()
                    Log.e("we_info","#################@@@@@@@@: "+result)
                    // On failure the server data is left as is, so data does not carry the
                    // position.
                    removeDynamicCommentResp.postValue(result)

                }
            })
    }

    /**
     * A null mid returns at once without publishing anything. This call goes through QieNetClient
     * and sends the user token and device fields.
     */
    fun reservateMatch(mid: String?, deviceToken: String, position: Int) {

        if (mid == null) {
            return
        }
        // A fresh result object per call, filled in by whichever callback runs.
        val result = QieLiveDataResult<Any>()
        QieNetClient.getIns().put("token", UserInfoManager.getInstance().token)
                .put("mid", mid)
                .put("device_token",deviceToken)
                .put("device_type","android")
                .POST("api/v1/remind_match", object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    override fun onQieSuccess(t: QieResult<String>) {
                        result.code = 1
                        // Success carries the list position; failure below carries the error
                        // message instead.
                        result.data = position

                        reservateResult.value = result
                    }

                    override fun onFailure(errorCode: Int, msg: String?) {
                        super.onFailure(errorCode, msg)
                        result.code = -1
                        result.data = msg

                        reservateResult.value = result
                    }
                })
    }

    //发表评论
    fun sendPinglun(tid:String,content:String,loadingView: QieCustomLoaingView?) {
        // Dismisses the loading view before publishing on both outcomes; only a failure shows a
        // toast.
        QieNetClient2.getIns().put("tid",tid)
            .put("content",content)
            .POST("v2/news/comment",object :QieEasyListener2<DynamicCommentBean>(this){
                override fun onQieSuccess(result: QieResult<DynamicCommentBean>) {
                    loadingView?.dismiss()
                    sendPinglunResp.value = result
                }
                override fun onFailure(result: QieResult<DynamicCommentBean>) {
                    loadingView?.dismiss()
                    sendPinglunResp.value = result
                    ToastUtils.getInstance().toast(result.msg)
                }
            })
    }

    //发表回复
    fun sendReply(tid:String,quote_id:String,content:String,loadingView: QieCustomLoaingView?) {
        // quote_id names the comment being replied to. A success toasts fixed text, while a
        // failure toasts the server message.
        QieNetClient2.getIns().put("tid",tid)
            .put("quote_id",quote_id)
            .put("content",content)
            .POST("v2/news/reply",object :QieEasyListener2<TimeLineCommentBean>(this){
                override fun onQieSuccess(result: QieResult<TimeLineCommentBean>) {
                    loadingView?.dismiss()
                    ToastUtils.getInstance().toastSuccess("回复成功")
                    sendReplyResp.value = result
                }

                override fun onFailure(result: QieResult<TimeLineCommentBean>) {
                    loadingView?.dismiss()
                    ToastUtils.getInstance().toast(result.msg)
                    sendReplyResp.value = result
                }
            })
    }

    /**
     * Like reservateMatch, a null mid is ignored. Success writes code 2 with the position.
     */
    fun unReservateMatch(mid: String?, position: Int) {
        if (mid == null) {
            return
        }
        val result = QieLiveDataResult<Any>()
        QieNetClient.getIns().put("token", UserInfoManager.getInstance().token)
                .put("mid", mid)
                .POST("api/v1/cancle_remind_match", object : QieEasyListener<String>(httpListenerList) {
                    override fun onQieSuccess(t: QieResult<String>) {
                        result.code = 2
                        result.data = position
                        reservateResult.value = result

                    }

                    override fun onFailure(t: QieResult<String>) {
                        super.onFailure(t)
                        result.code = -1
                        // Failure stores the response data rather than its message.
                        result.data = t.data
                        reservateResult.value = result
                    }
                })
    }

    /**
     * The like state is changed only after the server confirms, and only for TimeLineCommentBean
     * data. Other types are left untouched.
     */
    fun zan(data: Any,entityId: String,entityType: String,operateType: String, shouldToast : Boolean = false) {
        QieNetClient2.getIns().put("entity_id",entityId)
            .put("entity_type",entityType)
            .put("operate_type",operateType)
            .POST("v2/news/like",object : QieEasyListener2<String>(this){
                override fun onQieSuccess(result: QieResult<String>) {

                    if (data is TimeLineCommentBean) {
                        // operateType "2" clears isLike to 0, and any other value sets it to 1.
                        if (operateType == "2") {
                            data.isLike = 0
                        } else {
                            data.isLike = 1
                        }

                    }

                }
                override fun onFailure(result: QieResult<String>) {
                    // Failures stay silent unless the caller asked for a toast.
                    if (shouldToast) {
                        ToastUtils.getInstance().toast(result.msg)
                    }
                }
            })

    }
}
