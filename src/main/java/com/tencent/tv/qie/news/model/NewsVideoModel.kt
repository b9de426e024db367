/*
 * Fetches the video details for a news id and publishes them through videoBean. initData
 * optionally updates the id and sends a request only when the network is connected. isRequesting
 * drops any call made while a request is still pending.
 */
package com.tencent.tv.qie.news.model

import androidx.lifecycle.MediatorLiveData
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.bean.NewsVideoBean

class NewsVideoModel : BaseViewModel() {
    /**
     * Kept across calls, so the first initData call must pass an id.
     */
    lateinit var newsId: String

    val videoBean: MediatorLiveData<HttpResult<NewsVideoBean>> by lazy {
        MediatorLiveData<HttpResult<NewsVideoBean>>()
    }

    /**
     * Cleared in both callbacks; while it stays set, new requests are skipped.
     */
    private var isRequesting = false

    fun initData(news_id: String? = null) {
        news_id?.let { newsId = news_id }
        if (Network.isConnected(SoraApplication.getInstance())) {
            fetchFromNetwork()
        } else {
            setValue(10001, "请检查网络连接", null)
        }
    }

    private fun fetchFromNetwork() {
        if (isRequesting) {
            return
        }
        isRequesting = true
        QieNetClient.getIns()
            .put("news_id", newsId)
            .POST("qie_news/qie_news/news_video", object : QieEasyListener<NewsVideoBean>(this@NewsVideoModel) {
                // Failure is handled only by super; this class posts nothing to videoBean here.
                override fun onFailure(result: QieResult<NewsVideoBean>) {
                    super.onFailure(result)
                    isRequesting = false
                }

                override fun onQieSuccess(t: QieResult<NewsVideoBean>) {
                    setValue(0, null, t.data)
                    // Cleared after posting, so a refresh can start a new request.
                    isRequesting = false
                }

            })

    }

    private fun setValue(error: Int, msg: String?, data: NewsVideoBean?) {
        val result = HttpResult<NewsVideoBean>()
        result.error = error
        result.msg = msg
        result.data = data
        videoBean.postValue(result)
    }

}
