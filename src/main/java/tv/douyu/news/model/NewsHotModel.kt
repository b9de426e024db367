/*
 * Loads the hot-news list for one tab and stab pair and publishes every outcome as a QieResult on
 * newsList. initData sets the pair and then calls fetchNews. When the device is online, fetchNews
 * asks the server, and a non-empty reply is handled on a background thread: old rows are purged,
 * the ids are saved, the list is filtered and posted, then stored through newsDao. When offline,
 * it can post cached rows found by the saved ids, or else an error.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.doAsync
import com.tencent.tv.qie.app.QieApplication
import tv.douyu.news.bean.NewsHotBean
import tv.douyu.news.bean.NewsIdsBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.db.NewsDao
import tv.douyu.news.db.NewsSP

class NewsHotModel : BaseViewModel() {

    var tab: String? = null
    var stab: String? = null
    var newsIds: NewsIdsBean = NewsIdsBean("0")
    /**
     * Sent as the "times" request parameter and raised after every success callback, including
     * ones whose list is empty.
     */
    var times = 1

    val newsList: MediatorLiveData<QieResult<List<NormalNewsBean>>> by lazy {
        MediatorLiveData<QieResult<List<NormalNewsBean>>>()
    }

    val newsDao: NewsDao? by lazy {
        QieApplication.getQieDatabase()?.newsDao()
    }

    fun initData(isFirst: Boolean, tab: String?, stab: String?) {
        // Saved ids are restored only while tab is still null, so later calls keep the in-memory
        // newsIds even if the tab changes.
        if (this.tab == null) {
            //取出保存的ids
            NewsSP.getIds(tab, stab)?.let {
                newsIds = it
            }
        }
        this.tab = tab
        this.stab = stab
        fetchNews(isFirst)
    }

    private fun fetchNews(isFirst: Boolean) {
        if (Network.isConnected(SoraApplication.getInstance())) {
            QieNetClient.getIns().put("tab", tab).put("stab", stab)
                .put("times", times.toString()).GET("qie_news/qie_news/locking_index", object :
                    QieHttpResultListener<QieResult<NewsHotBean>>(getHttpListenerList()) {
                    override fun onQieSuccess(result: QieResult<NewsHotBean>) {
                        val hot = result.data
                        if (hot?.list != null && hot.list.isNotEmpty()) {
                            newsIds.ids = result.data?.ids

                            // The list is posted before saveNewsList runs, so observers can
                            // receive it before it is written to the database.
                            doAsync {
                                clearOldNews(newsIds.ids)
                                NewsSP.saveIds(JSON.toJSONString(newsIds), tab, stab)
                                val normalList =
                                    NewsListModel.filterAndPackData(result.data?.list, newsDao, tab, stab)
                                postResult(0, null, normalList)
                                newsDao?.saveNewsList(normalList)
                            }
                        } else {
                            // A missing or empty list is reported as error -1 with an empty
                            // message, and times still increases below.
                            onFailure(-1, "")
                        }
                        times++
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        postResult(-1, message, null)
                    }
                })
        } else {
            // Cached rows are used only on the first load with non-empty saved ids; every other
            // offline call posts error 10010.
            if (isFirst && newsIds?.ids != null && newsIds!!.ids.isNotEmpty()) {
                loadCachedNews(newsIds!!.ids)
            } else {
                postResult(10010, "无网络连接,请检查网络", null)
            }
        }
    }

    private fun clearOldNews(ids: Array<String>?) {
        // The cutoff is now minus 604,800,000 ms, which is seven days.
        newsDao?.clearOldNewsList(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000)
        newsDao?.clearOldNewsDetail(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000)
    }

    private fun loadCachedNews(ids: Array<String>) {
        try {
            newsDao?.getNews(ids)?.let { source ->
                newsList.addSource(source, Observer {
                    // The observer removes itself on the first emission, so the cached query
                    // yields one result. An empty list posts 10010, and a null list posts success
                    // with null data.
                    newsList.removeSource(source)
                    if (it!=null &&it.isEmpty()) {
                        postResult(10010, "无网络连接,请检查网络", null)
                    } else {
                        postResult(0, null, it)
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    fun postResult(error: Int, msg: String?, items: List<NormalNewsBean>?) {
        val result = QieResult<List<NormalNewsBean>>()
        result.error = error
        result.msg = msg
        result.data = items
        // postValue lets this be called from the doAsync background thread.
        newsList.postValue(result)
    }
}
