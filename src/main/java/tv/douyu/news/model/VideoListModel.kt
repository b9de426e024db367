package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.RankVideoDetailCallback
import tv.douyu.model.bean.VideoRankDetailBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

/**
 * Keeps paging state for a video list and posts each page or error as an HttpResult to
 * subjectBean.
 */
class VideoListModel : ViewModel() {
    lateinit var newsId: String
    /**
     * Set when a call returns an empty or null list; nextPage then makes no request.
     */
    private var isEnd = false
    private var page = 1
    val subjectBean: MediatorLiveData<HttpResult<List<VideoRankDetailBean>>>
                by lazy { MediatorLiveData<HttpResult<List<VideoRankDetailBean>>>() }

    /**
     * A null argument keeps the stored newsId; without a connection an error result is posted
     * instead of a request.
     */
    fun initData(newsId: String? = null) {
        newsId?.run { this@VideoListModel.newsId = this }
        if (Network.isConnected(SoraApplication.getInstance())) {
            nextPage()
        } else {
            postResult(10001, "请检查网络连接", null)
        }
    }

    /**
     * Returns whether a request started; its result arrives later via the callback.
     */
    fun nextPage() :Boolean{
        if (isEnd){
            return false
        }
        APIHelper.getSingleton().getMoreVideoList(this, "1", page, object : RankVideoDetailCallback() {
            override fun onSuccess(data: List<VideoRankDetailBean>?) {
                if (data.isNullOrEmpty()){
                    // Nothing is posted for an empty page.
                    isEnd = true
                }else{
                    postResult(0, null, data)
                    // the page only advances once a non-empty page has arrived
                    page++
                }
            }

            override fun onFailure(errorCode: String, msg: String) {
                // Page stays unchanged, so the next call requests the same page again.
                postResult(errorCode.toInt(), msg, null)
            }

        })

        return true
    }

    private fun postResult(code: Int, msg: String?, data: List<VideoRankDetailBean>?) {
        val httpResult = HttpResult<List<VideoRankDetailBean>>()
        httpResult.apply {
            this.error = code
            this.msg = msg
            this.data = data
        }
        // postValue works from any thread; results posted before the main thread runs collapse to
        // the latest.
        subjectBean.postValue(httpResult)
    }

}
