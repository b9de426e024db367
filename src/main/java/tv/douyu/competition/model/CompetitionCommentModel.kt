/*
 * Holds the state for a match comment screen, with loading pages of comments, sending a comment or
 * reply, liking, disliking and paging a comment's replies. Each public method starts an
 * asynchronous request through the APIHelper singleton, passing this model and an anonymous
 * callback. That callback turns the outcome into an HttpResult and hands it to a private post
 * helper. Each post helper writes its result to one of six LiveData fields, which views observe.
 * Each field keeps only the latest result for its kind of request.
 */
package tv.douyu.competition.model

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import tv.douyu.competition.bean.CompetitionCommentBean
import tv.douyu.competition.bean.CompetitionCommentChildBean
import tv.douyu.competition.bean.SendCommentResultBean
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.control.api.InfoCallback
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

/**
 * There is no state besides the six result holders, so requests of different kinds never affect
 * one another's results.
 */
class CompetitionCommentModel : ViewModel() {

    /**
     * Each holder is created on first access through its public getter, so a holder that is never
     * observed or written is never allocated.
     */
    private val commentDatasDelegate = lazy {
        MediatorLiveData<HttpResult<CompetitionCommentBean>>()
    }

    private val sendResultDelegate = lazy {
        MediatorLiveData<HttpResult<SendCommentResultBean>>()
    }

    private val commentLikeResultDelegate = lazy {
        MediatorLiveData<HttpResult<String>>()
    }

    private val replyLikeResultDelegate = lazy {
        MediatorLiveData<HttpResult<String>>()
    }

    private val commentHateResultDelegate = lazy {
        MediatorLiveData<HttpResult<String>>()
    }

    private val replyResultDelegate = lazy {
        MediatorLiveData<HttpResult<List<CompetitionCommentChildBean>>>()
    }

    /**
     * Reading this getter forces the lazy delegate, so an observer attached before any request
     * still receives later results on the same instance.
     */
    val commentDatas: MediatorLiveData<HttpResult<CompetitionCommentBean>>
        get() = commentDatasDelegate.value

    val sendResult: MediatorLiveData<HttpResult<SendCommentResultBean>>
        get() = sendResultDelegate.value

    val commentLikeResult: MediatorLiveData<HttpResult<String>>
        get() = commentLikeResultDelegate.value

    val replyLikeResult: MediatorLiveData<HttpResult<String>>
        get() = replyLikeResultDelegate.value

    val commentHateResult: MediatorLiveData<HttpResult<String>>
        get() = commentHateResultDelegate.value

    val replyResult: MediatorLiveData<HttpResult<List<CompetitionCommentChildBean>>>
        get() = replyResultDelegate.value

    /**
     * Requests for different pages all report to commentDatas, so if two are in flight, observers
     * see whichever finishes last.
     */
    fun loadComments(page: Int, gameId: String?) {

        APIHelper.getSingleton().getCompetitionComment(this, page, gameId, object : DefaultCallback<CompetitionCommentBean>() {
            override fun onSuccess(data: CompetitionCommentBean?) {
                super.onSuccess(data)
                // Success is reported as error code 0 with no message, which is how observers tell
                // it apart from failures.
                postCommentResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                // A numeric code such as "1001" becomes error 1001, and a null code becomes -1;
                // data is left null on every failure.
                postCommentResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * The outcome goes to sendResult for comments and replies alike, so the caller has to keep
     * track of which kind it sent.
     */
    fun sendCommentOrReply(gameId: String?, commentId: String, commentDetail: String) {
        APIHelper.getSingleton().sendCommentOrReply(this, gameId, commentId, commentDetail, object : DefaultCallback<SendCommentResultBean>() {
            override fun onSuccess(data: SendCommentResultBean?) {
                super.onSuccess(data)
                postSendResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                postSendResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    fun commentLike(commentId: String) {
        // Calls the same endpoint as replyLike with an empty first argument, but the result goes
        // to commentLikeResult instead of replyLikeResult.
        APIHelper.getSingleton().matchCommentLike(this, "", commentId, object : InfoCallback() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                postCommentLikeResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                postCommentLikeResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * Unlike commentLike, this forwards pid as the first argument.
     */
    fun replyLike(pid: String, commentId: String) {
        APIHelper.getSingleton().matchCommentLike(this, pid, commentId, object : InfoCallback() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                postReplyLikeResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                postReplyLikeResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    fun commentHate(commentId: String) {
        APIHelper.getSingleton().matchCommentHate(this, commentId, object : InfoCallback() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                postCommentHateResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                postCommentHateResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * Replies for every comment and page share replyResult, so results from an earlier commentId
     * can reach observers after a newer request has started.
     */
    fun loadReplyList(commentId: String, page: Int) {
        APIHelper.getSingleton().loadCompetitionCommentReplyList(this, commentId, page, object : DefaultListCallback<CompetitionCommentChildBean>() {
            override fun onSuccess(data: MutableList<CompetitionCommentChildBean>?) {
                super.onSuccess(data)
                postReplyResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                postReplyResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * Every post helper builds a new HttpResult instead of reusing the previous one, so observers
     * can compare the value they get against older emissions.
     */
    private fun postCommentResult(code: Int, msg: String?, data: CompetitionCommentBean?) {
        val result = HttpResult<CompetitionCommentBean>()
        result.error = code
        result.msg = msg
        result.data = data
        // Assigning value is setValue, which LiveData allows only on the main thread, so this
        // helper depends on the callbacks being delivered there.
        commentDatas.value = result
    }

    private fun postSendResult(code: Int, msg: String?, data: SendCommentResultBean?) {
        val result = HttpResult<SendCommentResultBean>()
        result.error = code
        result.msg = msg
        result.data = data
        sendResult.value = result
    }

    private fun postCommentLikeResult(code: Int, msg: String?, data: String?) {
        val result = HttpResult<String>()
        result.error = code
        result.msg = msg
        result.data = data
        commentLikeResult.value = result
    }

    private fun postReplyLikeResult(code: Int, msg: String?, data: String?) {
        val result = HttpResult<String>()
        result.error = code
        result.msg = msg
        result.data = data
        replyLikeResult.value = result
    }

    private fun postCommentHateResult(code: Int, msg: String?, data: String?) {
        val result = HttpResult<String>()
        result.error = code
        result.msg = msg
        result.data = data
        commentHateResult.value = result
    }

    private fun postReplyResult(code: Int, msg: String?, data: List<CompetitionCommentChildBean>?) {
        val result = HttpResult<List<CompetitionCommentChildBean>>()
        result.error = code
        result.msg = msg
        result.data = data
        // The MutableList from the callback is stored as a read-only List type, so observers
        // cannot modify it through this field.
        replyResult.value = result
    }
}
