/*
 * Keeps a paged news feed for one tab and sub-tab and publishes each page, or an error code,
 * through one LiveData. initData loads the cached id list and asks the server for a newer one. On
 * success the server list replaces the cache and the first page is loaded. nextPage then cuts a
 * window of up to pageSize ids and fetches those items from the network, or from the local
 * database when offline. All results and errors go through postResult, and startIndex moves to
 * endIndex only after a page has arrived.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.doAsync
import com.tencent.tv.qie.app.QieApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.bean.NewsIdsBean
import tv.douyu.news.bean.NewsListBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.db.NewsDao
import tv.douyu.news.db.NewsSP
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.user.manager.UserInfoManger

class NewsListModel : BaseViewModel() {
    /**
     * Every page and every error is posted here as an HttpResult; error 0 with a list means
     * success.
     */
    val newsList: MediatorLiveData<HttpResult<List<NormalNewsBean>?>> by lazy { MediatorLiveData<HttpResult<List<NormalNewsBean>?>>() }
    val newsDao by lazy { QieApplication.getQieDatabase()?.newsDao() }
    /**
     * Holds the id list that pages are cut from. It starts as a placeholder until the cache or the
     * server supplies a real list.
     */
    var newsIds: NewsIdsBean = NewsIdsBean("0")
    var startIndex = 0
    val pageSize = 20
    var endIndex = 0
    /**
     * Counts how many of the newest ids the latest server list added; it is reset to 0 when a
     * failure falls back to cached ids.
     */
    var updateNum = 0

    var tab: String? = null
    var stab: String? = null

    fun initData(isFirst: Boolean, tab: String?, stab: String?) {
        // The cached ids are read only while tab is still null, so a later call does not overwrite
        // ids already fetched in memory.
        if (this.tab == null) {
            val newsIds = NewsSP.getIds(tab, stab)
            if (newsIds != null) {
                this.newsIds = newsIds
            }
        }
        this.tab = tab
        this.stab = stab
        requestNewsIds(isFirst)
    }

    private fun requestNewsIds(isFirst: Boolean) {
        // The version of the ids held now is sent, so the server can reply with a list relative to
        // it.
        val infoVersion = newsIds.info_version
        if (Network.isConnected(SoraApplication.getInstance())) {
            QieNetClient.getIns()
                    .put("token", UserInfoManger.getInstance().token)
                    .put("device_token", APIHelper.getDeviceTokenNotNull())
                    .put("info_version", infoVersion)
                    .put("tab", tab)
                    .put("stab", stab)
                    .POST("qie_news/qie_news/news_index?", object : QieEasyListener<String>(this) {
                        // On a first load with cached ids, the cached ids are shown instead of the
                        // error; otherwise the failure is passed on as is.
                        override fun onFailure(result: QieResult<String>) {
//                            报错时 只要有数据 我们暂时都显示数据
                            if (isFirst && newsIds.ids != null && newsIds.ids.isNotEmpty()) {
                                updateNum = 0
                                nextPage(0)
                            } else {
                                postResult(result.error, result.msg, null)
                            }
                        }

                        override fun onQieSuccess(result: QieResult<String>) {
                            // Parsing, the count and the database cleanup run off the main thread.
                            // This is why results go out through postValue.
                            doAsync() {
                                try {
                                    result?.let {
                                        val bean = JSON.parseObject(result.data, NewsIdsBean::class.java)
                                        if (bean.ids != null && bean.ids.isNotEmpty()) {
//                                        记录更新的个数
                                            updateNum = countCommonIds(newsIds, bean)
                                            newsIds = bean
//                                        读取第一页数据
                                            nextPage(0)
//                                        清除旧版本数据
                                            clearOldNews(bean.ids)
                                            NewsSP.saveIds(result.data, tab, stab)
                                        } else {
                                            // A reply with no ids is reported as error 3 with no
                                            // data.
                                            postResult(3, null, null)
                                        }
                                    }

                                } catch (e: Exception) {
                                    postResult("-12343".toInt(), e.message, null)
                                }
                            }
                        }
                    })
        } else {
            // Offline on a first load, the first page is tried from local storage. The error is
            // posted only when there are no ids to page through.
            if (isFirst) {
                if (!nextPage(0)) {
                    postResult(10010, "无网络连接,请检查网络", null)
                }
            } else {
                postResult(10010, "无网络连接,请检查网络", null)
            }
        }
    }

    private fun clearOldNews(ids: Array<String>?) {
        // Deletes stored lists and details older than seven days, which is 604800000 ms and stays
        // within Int range.
        newsDao?.clearOldNewsList(System.currentTimeMillis() - 7 * 24 * 3600 * 1000)
        newsDao?.clearOldNewsDetail(System.currentTimeMillis() - 7 * 24 * 3600 * 1000)
    }

    //    计算新的id中有多少不在旧的里面
    internal fun countCommonIds(oldIds: NewsIdsBean?, newIds: NewsIdsBean?): Int {

        // At most the first 20 new ids are checked. For example, old [a,b,c] and new [d,a,e] give
        // 2. With no old list the result is 20, and with no new list it is 0.
        var count = 20
        var num = 0
        if (oldIds == null) {
            return count
        }
        if (newIds != null) {
            count = if (newIds.ids.size < 20) newIds.ids.size else count
            for (i in 0 until count) {
                if (oldIds.ids != null && !oldIds.ids.contains(newIds.ids[i])) {
                    num++
                }
            }
        }
        return num
    }

    /**
     * @return false 到最后一页
     */
    fun nextPage(start: Int): Boolean {
        // Example: with 45 ids and start 40, endIndex becomes 45. With start 45, nothing is loaded
        // and the method returns false.
        startIndex = start
        newsIds.ids?.let {
            if (startIndex < it.size) {
                endIndex = startIndex + pageSize
                if (endIndex > it.size) {
                    endIndex = it.size
                }
                if (Network.isConnected(SoraApplication.getInstance())) {
                    val builder = StringBuilder()
                    for (i in startIndex until endIndex) {
                        builder.append(it[i]).append(",")
                    }
                    // Removes the trailing comma, so the ids go out as "a,b,c".
                    if (builder.endsWith(",")) {
                        builder.deleteCharAt(builder.length - 1)
                    }
                    loadNewsByIds(builder.toString())
                } else {
                    // Offline, only the ids of this window are looked up in the database.
                    loadLocalNews(it.copyOfRange(startIndex, endIndex))
                }
                return true
            }
        }
        return false
    }

    private fun loadNewsByIds(ids: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("ids", ids)
                .put("tab", tab)
                .put("stab", stab)
                .POST("qie_news/qie_news/more_news?", object : QieEasyListener<Any>(this) {
                    override fun onFailure(result: QieResult<Any>) {
                        postResult(result.error, result.msg, null)
                    }

                    override fun onQieSuccess(result: QieResult<Any>) {
                        // startIndex moves forward only on success, so a failed page can be
                        // requested again from the same start.
                        startIndex = endIndex
                        doAsync {
                            result?.let {
                                // The data is serialized again to JSON, because the listener
                                // delivers it untyped.
                                val list = JSON.parseArray(JSON.toJSONString(result.data), NewsListBean::class.java)
                                if (list != null) {
                                    val newList = filterAndPackData(list, newsDao, tab, stab)
                                    // The page is posted before it is saved, so display does not
                                    // wait for the database write.
                                    postResult(0, null, newList)
                                    newsDao?.saveNewsList(newList)
                                }
                            }
                        }
                    }
                })
    }

    private fun loadLocalNews(ids: Array<String>) {
        try {
            val liveData = newsDao?.getNews(ids)
            liveData?.let {
                // The source is removed on its first emission, which makes this a single read.
                newsList.addSource(liveData) {
                    newsList.removeSource(liveData)
                    // If no local rows match, the page is fetched again through nextPage, which
                    // goes to the network when online. A null result is posted as success with no
                    // data.
                    if (it != null && it.isEmpty()) {
                        if (Network.isConnected(SoraApplication.getInstance())) {
                            nextPage(startIndex)
                        } else {
                            postResult(10010, "无网络连接,请检查网络", null)
                        }
                    } else {
                        startIndex = endIndex
                        postResult(0, null, it)
                    }
                }
            }
        } catch (e: Exception) {
            postResult(10010, "无网络连接,请检查网络", null)
        }
    }

    internal fun postResult(error: Int, msg: String?, list: List<NormalNewsBean>?) {
        val result = HttpResult<List<NormalNewsBean>?>()
        result.error = error
        result.msg = msg
        result.data = list
        // postValue may be called from background threads. When several values are posted before
        // the main thread runs, only the last one is delivered.
        newsList.postValue(result)
    }

    companion object {
        fun filterAndPackData(list: List<NewsListBean>?, newsDao: NewsDao?, tab: String? = null, stab: String? = null): ArrayList<NormalNewsBean>? {
            return if (list == null) {
                null
            } else {
                // Only items whose content type and cover type both appear in the adapter's known
                // sets are kept.
                val filterList = list.filter { filter(it.type) && filterCover(it.cover_type) }
                // Read-state is matched with contains, so it depends on how NormalNewsBean defines
                // equality.
                val clickedList = newsDao?.getClickedNewsList(getIds(list))
                val newList = ArrayList<NormalNewsBean>()
                // All items in one batch share the same update time.
                val updateTime = System.currentTimeMillis()
                for (bean in filterList) {
                    val newBean = NormalNewsBean(bean)
                    if (clickedList != null && clickedList.contains(newBean)) {
                        newBean.isClicked = 1
                    }
                    // tab and stab are set only when they are non-empty, so values already in the
                    // bean are kept otherwise.
                    if (!TextUtils.isEmpty(tab)) {
                        newBean.tab = tab
                    }
                    if (!TextUtils.isEmpty(stab)) {
                        newBean.stab = stab
                    }
                    newBean.updateTime = updateTime
                    newList.add(newBean)
                }
                newList
            }
        }

        fun getIds(list: List<NewsListBean>?): Array<String>? {
            val ids = ArrayList<String>()
            list?.let {
                for (item in it) {
                    ids.add(item.news_id)
                }
            }
            // A null list gives an empty array, never null.
            return ids.toTypedArray()
        }

        fun filterCover(type: Int) = NewsListAdapter.existType.contains(type)

        fun filter(type: Int) = NewsListAdapter.existContentType.contains(type)
    }
}
