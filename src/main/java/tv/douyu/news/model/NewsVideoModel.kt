/*
 * Fetches one news video's details into videoBean as an HttpResult. A flag allows one request at a
 * time, and both callbacks clear it. Offline calls post error 10001 without touching the flag.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.news.bean.NewsVideoBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class NewsVideoModel:ViewModel() {

    private val videoBeanLazy = lazy { MediatorLiveData<HttpResult<NewsVideoBean>>() }
    val videoBean: MediatorLiveData<HttpResult<NewsVideoBean>> by videoBeanLazy

    lateinit var newsId: String
    /**
     * Set in fetchVideo and cleared in both callbacks.
     */
    private var isRequesting = false
    fun initData(newsId:String? = null) {
        // A null argument keeps the previous id, so a retry can call initData() with no argument.
        // The first call must pass an id, or fetchVideo hits the unset lateinit.
        newsId?.let { this.newsId = newsId }
        if (Network.isConnected(SoraApplication.getInstance())) {
            fetchVideo()
        } else {
            publishResult(10001, "请检查网络连接", null )
        }
    }

    private fun fetchVideo() {
        // A call made while a request is pending is dropped and posts nothing.
        if(isRequesting) return
        isRequesting = true

        APIHelper.getSingleton().loadVideoDetail(this, newsId, object:DefaultCallback<NewsVideoBean>(){
            override fun onSuccess(data: NewsVideoBean?) {
                publishResult(0, null, data )
                isRequesting = false
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                publishResult(errorCode?.toInt() ?: -1, msg, null )
                isRequesting = false
            }

        })
    }

    /**
     * postValue hands the result to the main thread. Results posted before it runs collapse to the
     * last one.
     */
    private fun publishResult(error:Int, msg:String?, bean:NewsVideoBean?) {
        val result = HttpResult<NewsVideoBean>()
        result.error = error
        result.msg = msg
        result.data = bean
        videoBean.postValue(result)
    }

}
