/*
 * Sends thumbs-up (type 1) or thumbs-down (type 2) votes for a news item through newsZan. Each
 * kind has its own busy flag, so one vote of each kind can be pending at once, but a second vote
 * of the same kind is dropped. Only success reaches the caller's callback. Failure just clears the
 * flag.
 */
package tv.douyu.news.model

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.user.manager.UserInfoManger

class NewsZanModel: BaseViewModel() {
    var zaning = false
    var caiing = false

    fun zan(news_id: String?, isCancel: Int, callback: DefaultStringCallback) {
        // A null id returns without calling the callback.
        if(news_id == null)  return
        if(zaning)  return
        zaning = true
        newsZan(news_id, "1", isCancel, object : HttpResultListener<String>(httpListenerList){
            override fun onSuccess(o:String?) {
                handleResult(o)
            }

            override fun onFailure(code:Int, message:String?) {
                zaning = false
            }

            // The flag is cleared before the callback runs, so the callback can start another
            // vote.
            fun handleResult(result:String?) {
                zaning = false
                callback.onSuccess(result)
            }

        })
    }

    fun cai(news_id: String?, isCancel: Int, callback: DefaultStringCallback) {
        if(news_id == null)  return
        if(caiing)  return
        caiing = true
        newsZan(news_id, "2", isCancel, object : HttpResultListener<String>(httpListenerList){
            override fun onSuccess(o:String?) {
                handleResult(o)
            }

            override fun onFailure(code:Int, message:String?) {
                caiing = false
            }

            // Same order as in zan: clear caiing, then notify.
            fun handleResult(result:String?) {
                caiing = false
                callback.onSuccess(result)
            }

        })
    }

    /**
     * Posts the user's token, the device token, the news id, type and is_cancel, all as strings.
     * is_cancel goes through unchanged as its decimal text.
     */
    fun newsZan(news_id:String, type:String, is_cancel:Int,
                 callback: HttpResultListener<String>) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("device_token", APIHelper.getDeviceTokenNotNull())
                .put("news_id", news_id)
                .put("type", type)
                .put("is_cancel", is_cancel.toString())
                .POST("qie_news/qie_news/news_thumb", callback)
    }

}
