/*
 * Fetches a page of comment or like notifications for the current user and delivers the outcome
 * through one shared LiveData. Both loaders POST the page number and the user token to their own
 * endpoint, and each callback turns the response into a fresh result. That result goes to
 * postResult, which publishes it on listData. Because both loaders feed the same LiveData,
 * observers see whichever response arrived last and cannot tell which request produced it.
 */
package tv.douyu.user.model

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean
import tv.douyu.user.manager.UserInfoManger

class NotifyModel : BaseViewModel() {

    /**
     * The LiveData is created on first access, so the first call to listData or postResult
     * allocates it.
     */
    private val listDataLazy = lazy { MediatorLiveData<QieResult<NotifyMsgBean>>() }

    val listData  get() = listDataLazy.value

    fun loadCommentNotifyData(page: Int) {
        com.tencent.tv.qie.net.QieNetClient.getIns()
                .put("page", page.toString())
                .put("token",UserInfoManger.getInstance().token)
                .POST("app_api/v7/getCommentMessage",
                        object : com.tencent.tv.qie.net.QieHttpResultListener<com.tencent.tv.qie.net.QieResult<NotifyMsgBean>>(httpListenerList) {
                            override fun onQieSuccess(result: com.tencent.tv.qie.net.QieResult<NotifyMsgBean>) {
                                val data = result.data
                                // Only the payload is kept from the response, so the server's own
                                // error code and message are replaced by 0 and null.
                                postResult(0,null,data)
                            }

                            override fun onFailure(code: Int, message: String?) {
                                super.onFailure(code, message)
                                // A failure is reported as error -1 with no data.
                                postResult(-1,message,null)

                            }

                        })

    }
    fun loadLikeNotifyData(page: Int) {
        com.tencent.tv.qie.net.QieNetClient.getIns()
                .put("page", page.toString())
                .put("token",UserInfoManger.getInstance().token)
                .POST("app_api/v7/getLikeMessage",
                        object : com.tencent.tv.qie.net.QieHttpResultListener<com.tencent.tv.qie.net.QieResult<NotifyMsgBean>>(httpListenerList) {
                            override fun onQieSuccess(result: com.tencent.tv.qie.net.QieResult<NotifyMsgBean>) {
                                val data = result.data
                                postResult(0,null,data)
                            }

                            override fun onFailure(code: Int, message: String?) {
                                super.onFailure(code, message)
                                postResult(-1,message,null)

                            }

                        })

    }

    private fun postResult(error:Int, msg:String?, data:NotifyMsgBean?){
        val result = QieResult<NotifyMsgBean>()
        result.error = error
        result.msg = msg
        result.data = data
        // postValue may be called from a network thread, but several posts in quick succession may
        // reach observers only as the last one.
        listData.postValue(result)
    }

}
