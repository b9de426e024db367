/*
 * Runs the comment actions for a news item: liking, posting, replying and loading a page of
 * comments. Each outcome is published on its own LiveData. Liking and sending go straight through
 * QieNetClient with the user token, while loading and replying go through APIHelper callbacks.
 * Every callback wraps its error code, message and data into an HttpResult through the matching
 * post*Result method. Analytics are tracked for a like as soon as the call is made, but for a send
 * only after the server reports success.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.json.JSONArray
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.api.InfoCallback
import tv.douyu.news.bean.CommentBean
import tv.douyu.news.bean.CommentSendResultBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.user.manager.UserInfoManger

class NewsCommnetModel:BaseViewModel() {
    private val likeCommentLazy by lazy {
        MediatorLiveData<HttpResult<String>>()
    }
    private val sendCommentLazy by lazy {
        MediatorLiveData<HttpResult<CommentSendResultBean>>()
    }
    private val revertCommentLazy by lazy {
        MediatorLiveData<HttpResult<String>>()
    }
    private val loadCommentLazy by lazy {
        MediatorLiveData<HttpResult<CommentBean>>()
    }

    /**
     * The like event is tracked right after the request is issued, before the server answers, so
     * it is recorded even when the like later fails.
     */
    fun givLike(commentId: String,tab:String?,newsId:String?) {
        requestLikeComment(commentId)
        SensorsManager.put("contentFirstType","评论").put("contentType",tab)
            .put("contentID",newsId).put("like_type",true).track("Likes")
    }

    private fun requestLikeComment(id: String) {
        QieNetClient.getIns().put("comment_id", id)
            .put("token", UserInfoManger.getInstance().getUserInfoElemS("token")).POST("qie_news/qie_news/comment_like", object : QieEasyListener<String>(this) {
            override fun onQieSuccess(qieResult: QieResult<String>) {
                postLikeResult(0, null, qieResult.data)
            }

            // super.onFailure runs first so the listener's default failure handling still happens;
            // then the server's error code and message are posted with null data.
            override fun onFailure(result: QieResult<String>) {
                super.onFailure(result)
                postLikeResult(result.error, result.msg, null)
            }
        })
    }

    /**
     * title and tags only feed the analytics event; the request itself sends just news_id,
     * comment_detail and the token.
     */
    fun sendComment(newsId: String?, content: String?, tab: String?,title:String?,tags: JSONArray?) {
        QieNetClient.getIns().put("news_id", newsId)
            .put("comment_detail", content)
            .put("token", UserInfoManger.getInstance().getUserInfoElemS("token")).POST("qie_news/qie_news/comment_add", object : QieEasyListener<CommentSendResultBean>(this) {
            override fun onQieSuccess(qieResult: QieResult<CommentSendResultBean>) {
                postSendResult(0, null, qieResult.data)
                // This runs only on success, so a failed send records no comment event.
                SensorsManager.SensorsHelper().put("contentFirstType","资讯").put("contentType",tab)
                    .put("contentID",newsId).put("contentTitle",title).put("Tag",tags).track("comment")
            }

            override fun onFailure(result: QieResult<CommentSendResultBean>) {
                super.onFailure(result)
                postSendResult(result.error, result.msg, null)
            }
        })

    }


    fun loadAllComments(newsId: String?, page: Int) {
        APIHelper.getSingleton().loadAllNewsComment(this, newsId, page, object : DefaultCallback<CommentBean>() {
            override fun onSuccess(data: CommentBean?) {
                super.onSuccess(data)
                // A successful call that returns null data posts nothing, so observers of
                // loadComment see no update for that page.
                data?.let {
                    postLoadResult(0,null,data)
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                // The error code arrives as a string and is converted to an Int; a null code
                // becomes -1, and "1001" becomes 1001.
                postLoadResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    fun revertComment(commentId: String, content: String) {
        APIHelper.getSingleton().revertComment(this, commentId, content, object : InfoCallback() {
            override fun onSuccess(info: String?) {
                // Unlike the load path, success is posted here even when info is null.
                postRevertResult(0, null, info)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                postRevertResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * Assigning value updates the LiveData immediately; LiveData only accepts this on the main
     * thread, unlike postValue.
     */
    private fun postLikeResult(error: Int, msg: String?, data: String?) {
        val result = HttpResult<String>()
        result.error = error
        result.msg = msg
        result.data = data
        likeComment.value = result

    }

    private fun postSendResult(error: Int, msg: String?, data: CommentSendResultBean?) {

        val result = HttpResult<CommentSendResultBean>()
        result.error = error
        result.msg = msg
        result.data = data
        sendComment.value = result
    }

    private fun postRevertResult(error: Int, msg: String?, data: String?) {
        val result = HttpResult<String>()
        result.error = error
        result.msg = msg
        result.data = data
        revertComment.value = result
    }

    private fun postLoadResult(error: Int, msg: String?, data: CommentBean?) {
        val result = HttpResult<CommentBean>()
        result.error = error
        result.msg = msg
        result.data = data
        loadComment.value = result
    }


    /**
     * The first read of each getter creates its LiveData, whether that read comes from an observer
     * or from a post*Result call, and every later read returns the same instance.
     */
    val likeComment: MediatorLiveData<HttpResult<String>>
        get() = likeCommentLazy

    val sendComment: MediatorLiveData<HttpResult<CommentSendResultBean>>
        get() = sendCommentLazy

    val revertComment: MediatorLiveData<HttpResult<String>>
        get() = revertCommentLazy

    val loadComment: MediatorLiveData<HttpResult<CommentBean>>
        get() = loadCommentLazy


}
