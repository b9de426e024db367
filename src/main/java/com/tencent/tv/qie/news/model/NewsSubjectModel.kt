/*
 * Fetches one news special by news id and publishes it through subjectBean. initData stores the id
 * and tab filters, then either requests the special or, when offline, posts an error result. On
 * success, the special's list is filtered and packed on a background thread, posted, then saved
 * through newsDao.
 */
package com.tencent.tv.qie.news.model

import androidx.lifecycle.MediatorLiveData
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.app.QieApplication
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.bean.NewsSubjectBean
import com.tencent.tv.qie.news.db.NewsDao
import org.jetbrains.anko.doAsync

class NewsSubjectModel : BaseViewModel() {
    /**
     * Must be set by initData before fetchFromNetwork reads it; reading it earlier throws.
     */
    lateinit var newsId: String
    //tab type
    var tab: String? = null
    //子tab type
    var stab: String? = null

    val subjectBean: MediatorLiveData<HttpResult<NewsSubjectBean>> by lazy {
        MediatorLiveData<HttpResult<NewsSubjectBean>>()
    }

    val newsDao: NewsDao? by lazy {
        QieApplication.getQieDatabase()?.newsDao()
    }

    fun initData(news_id: String, type: String?, sub_tab: String?) {
        newsId = news_id
        tab = type
        stab = sub_tab
        // When offline, no request is sent and observers get an error result with null data.
        if (Network.isConnected(SoraApplication.getInstance())) {
            fetchFromNetwork()
        } else {
            setValue(10001, "请检查网络连接", null)
        }
    }

    private fun fetchFromNetwork() {
        QieNetClient.getIns()
            .put("news_id", newsId)
            .POST("qie_news/qie_news/news_special", object : QieEasyListener<NewsSubjectBean>(this) {
                override fun onFailure(result: QieResult<NewsSubjectBean>) {
                    setValue(result.error, result.msg, null)
                }

                override fun onQieSuccess(t: QieResult<NewsSubjectBean>) {
                    doAsync {
                        //对数据进行处理
                        val data = NewsListModel.filterAndPackData(t.data.special_list, newsDao, tab, stab)
                        // The packed list replaces the response's own list before posting, so
                        // observers see the processed items.
                        t.data.list = data
                        setValue(0, null, t.data)
                        //存入db
                        newsDao?.saveNewsList(data)
                    }
                }
            })

    }

    /**
     * Uses postValue, so it can be called from both the doAsync worker and the network callbacks.
     */
    private fun setValue(error: Int, msg: String?, data: NewsSubjectBean?) {
        val result = HttpResult<NewsSubjectBean>()
        result.error = error
        result.msg = msg
        result.data = data
        subjectBean.postValue(result)
    }
}
