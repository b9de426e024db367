/*
 * Fetches the news list for one tag id and publishes it through newsList. initData stores the id
 * and tab filters, then requests the list or, when offline, posts an error result. On success, the
 * returned list is filtered and packed on a background thread, posted, and saved through newsDao.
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
import com.tencent.tv.qie.news.bean.NewsListBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.db.NewsDao
import org.jetbrains.anko.doAsync

class NewsTagModel : BaseViewModel() {
    /**
     * Set by initData before the request reads it; reading it earlier throws.
     */
    lateinit var tag_id: String
    //tab type
    var tab: String? = null
    //子tab type
    var stab: String? = null

    val newsList: MediatorLiveData<HttpResult<List<NormalNewsBean>>> by lazy {
        MediatorLiveData<HttpResult<List<NormalNewsBean>>>()
    }

    /**
     * Null when the application database is unavailable; the ?. call below then skips saving.
     */
    val newsDao: NewsDao? by lazy {
        QieApplication.getQieDatabase()?.newsDao()
    }

    fun initData(id: String, type: String?, sub_tab: String?) {
        tag_id = id
        tab = type
        stab = sub_tab
        if (Network.isConnected(SoraApplication.getInstance())) {
            fetchFromNetwork()
        } else {
            setValue(10001, "请检查网络连接", null)
        }
    }

    private fun fetchFromNetwork() {
        QieNetClient.getIns()
            .put("tag_id", tag_id)
            .POST("qie_news/qie_news/news_tag", object : QieEasyListener<List<NewsListBean>>(this) {
                override fun onFailure(result: QieResult<List<NewsListBean>>) {
                    setValue(result.error, result.msg, null)
                }

                override fun onQieSuccess(t: QieResult<List<NewsListBean>>) {
                    doAsync {
                        // Here the response data itself is the list to filter, with no wrapping
                        // bean.
                        val data = NewsListModel.filterAndPackData(t.data, newsDao, tab, stab)
                        setValue(0, null, data)

                        // Saved after posting, so observers may see the list before it is stored.
                        newsDao?.saveNewsList(data)
                    }
                }
            })
    }


    /**
     * postValue lets this run from the doAsync worker as well as from the main thread.
     */
    private fun setValue(error: Int, msg: String?, data: List<NormalNewsBean>?) {
        val result = HttpResult<List<NormalNewsBean>>()
        result.error = error
        result.msg = msg
        result.data = data

        newsList.postValue(result)
    }


}
