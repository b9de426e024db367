/*
 * Backs a hot-news tab by fetching one list per request and publishing it through newsList as a
 * QieResult whose error is 0 on success, -1 on a failed or empty response and 10010 when offline.
 * initData restores the id bean saved in NewsSP on its first call, records tab and stab, then runs
 * getNewsId. Online, the response is filtered and packed by NewsListModel.filterAndPackData on a
 * background thread, posted, and written to NewsDao and NewsSP. Offline, the first call can
 * instead replay the cached ids from the database through a one-shot LiveData source.
 */
package com.tencent.tv.qie.news.model

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.app.QieApplication
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.news.bean.NewsHotBean
import com.tencent.tv.qie.news.bean.NewsIdsBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.db.NewsDao
import com.tencent.tv.qie.news.db.NewsSP
import org.jetbrains.anko.doAsync

class NewsHotModel : BaseViewModel() {
    val newsList: MediatorLiveData<QieResult<List<NormalNewsBean>>> by lazy { MediatorLiveData<QieResult<List<NormalNewsBean>>>() }
    val newsDao: NewsDao? by lazy { QieApplication.getQieDatabase()?.newsDao() }
    var tab:String?=null
    var stab:String?=null
    var newsIds = NewsIdsBean("0")
    /**
     * Sent as the "times" parameter and increased after every onQieSuccess callback, including
     * ones whose list is empty and are reported as failures.
     */
    var times=1

    private fun clearOldNews(str: Array<String>?) {
        //清理7天前的数据
        newsDao?.clearOldNewsList(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
        // 1000*60*60*24*7 is 604,800,000 ms, which is seven days and still fits in an Int.
        newsDao?.clearOldNewsDetail(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
    }

    /**
     * 获取新闻ID
     */
    private fun getNewsId(isFirst: Boolean) {
        if (Network.isConnected(SoraApplication.getInstance())) {
            QieNetClient.getIns()
                    .put("tab", tab)
                    .put("stab", stab)
                    .put("times", times.toString())
                    .GET("qie_news/qie_news/locking_index", object : QieHttpResultListener<QieResult<NewsHotBean>>(httpListenerList) {
                        override fun onFailure(error: Int, msg: String?) {
                            super.onFailure(error, msg)
                            setValue(-1, msg, null)
                        }

                        override fun onQieSuccess(result: QieResult<NewsHotBean>) {
                            val dataBean = result.data
                            val newsBeans = dataBean?.list
                            if (dataBean == null || newsBeans == null || newsBeans.isEmpty()) {
                                // An empty or missing list is reported the same way as a network
                                // failure, with error -1 and an empty message.
                                onFailure(-1,"")
                            } else{
                                newsIds.ids = result.data?.ids
                                // The database reads and writes run off the main thread, and
                                // setValue uses postValue so the result can be published from
                                // here.
                                doAsync {
                                    clearOldNews(newsIds.ids)
                                    NewsSP.INSTANCE.saveIds(JSON.toJSONString(newsIds), tab,stab)
                                    val newsHot = NewsListModel.filterAndPackData(result.data?.list, newsDao, tab, stab)
                                    // The list is posted before it is saved, so observers get it
                                    // without waiting for the database write.
                                    setValue(0, null, newsHot)
                                    newsDao?.saveNewsList(newsHot)
                                }
                            }
                            times++
                        }
                    })
        } else {
            // Only the first call falls back to the database, and only when restored ids exist;
            // any later offline call reports no network.
            if (isFirst && !newsIds.ids.isNullOrEmpty()) {
                loadNewsByIDsFromDB(newsIds.ids)
            } else {
                setValue(10010, "无网络连接,请检查网络", null)
            }
        }
    }



    /**
     * 从DB中加载新闻
     */
    private fun loadNewsByIDsFromDB(ids: Array<String?>?) {
        try {
            val loadResult = newsDao?.getNews(ids)
            if (loadResult != null) {
                // The source removes itself on its first emission, so each database load delivers
                // exactly one result.
                newsList.addSource(loadResult) {
                    newsList.removeSource(loadResult)
                    // Only an empty list counts as no network; a null list falls through and is
                    // posted as success with null data.
                    if (it != null && it.isEmpty()) {
                        setValue(10010, "无网络连接,请检查网络", null)
                    } else {
                        setValue(0, null, it)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    private fun setValue(error: Int, msg: String?, data: List<NormalNewsBean>?) {
        val result = QieResult<List<NormalNewsBean>>()
        result.error = error
        result.msg = msg
        result.data = data
        newsList.postValue(result)
    }

    /**
     * 初始化时调用
     */
    fun initData(isRefresh: Boolean, tab: String?, stab: String?) {
        // A null tab means this is the first call, so only then are saved ids read, using the
        // incoming tab and stab before the fields are set.
        if (this.tab == null) {
            val newsIdsSp = NewsSP.INSTANCE.getIds(tab, stab)
            if (newsIdsSp != null) {
                newsIds = newsIdsSp
            }
        }
        this.tab = tab
        this.stab = stab
        getNewsId(isRefresh)
    }

}
