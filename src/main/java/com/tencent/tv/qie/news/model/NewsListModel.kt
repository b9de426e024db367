/*
 * Loads a paged news list for a tab. getNewsId posts to news_index to fetch the whole ordered id
 * list, counts how many of its first page are new in updateNum, stores it, and then calls
 * nextPage. nextPage cuts the ids into windows of pageSize and loads each window's details from
 * more_news when online, or from NewsDao when offline. startIndex and endIndex mark the window,
 * and startIndex moves to endIndex only after a load succeeds, so a caller asks for the next page
 * with nextPage(startIndex). The companion helpers filter and wrap raw items into NormalNewsBean
 * and are also used by NewsHotModel.
 */
package com.tencent.tv.qie.news.model

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.app.QieApplication
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.bean.NewsIdsBean
import com.tencent.tv.qie.news.bean.NewsListBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.db.NewsDao
import com.tencent.tv.qie.news.db.NewsSP
import org.jetbrains.anko.doAsync
import tv.douyu.user.manager.UserInfoManager

class NewsListModel : BaseViewModel() {
    val newsList: MediatorLiveData<HttpResult<List<NormalNewsBean>>> by lazy { MediatorLiveData<HttpResult<List<NormalNewsBean>>>() }
    val newsDao: NewsDao? by lazy { QieApplication.getQieDatabase()?.newsDao() }

    /**
     * Start of the window being loaded; after a successful load it equals endIndex, the start of
     * the next page.
     */
    var startIndex = 0
    /**
     * Exclusive end of the current window, clipped to the id count.
     */
    var endIndex = 0
    val pageSize = 20
    var tab: String? = null
    var stab: String? = null
    var newsIds = NewsIdsBean("0")
    /**
     * Number of ids in the new first page that were not in the previous list; set to 0 when the
     * cached list is reused after a failed request.
     */
    var updateNum = 0


    companion object {
        /**
         * Keeps only content types that NewsListAdapter.existContentType lists.
         */
        fun filter(type: Int): Boolean {
            return type in NewsListAdapter.Companion.existContentType
        }

        fun filterCover(type: Int): Boolean {
            return type in NewsListAdapter.Companion.existType
        }

        /**
         * Returns null only for a null list. Items must pass both the content-type and cover-type
         * checks. Clicked state is looked up for the ids of the whole unfiltered list and matched
         * using NormalNewsBean's equals. tab and stab overwrite the bean only when non-empty, and
         * every bean in one call gets the same updateTime.
         */
        fun filterAndPackData(list: List<NewsListBean>?, newsDao: NewsDao?, tab: String? = null, stab: String? = null): ArrayList<NormalNewsBean>? {
            list ?: return null
            val newsList = ArrayList<NewsListBean>()
            for (news in list) {
                if (filter(news.type) && filterCover(news.cover_type)) {
                    newsList.add(news)
                }
            }
            val clickedNewsList = newsDao?.getClickedNewsList(getIds(list))
            val result = ArrayList<NormalNewsBean>()
            val updateTime = System.currentTimeMillis()
            for (news in newsList) {
                val model = NormalNewsBean(news)
                if (clickedNewsList?.contains(model) == true) {
                    model.isClicked = 1
                }
                if (!TextUtils.isEmpty(tab)) {
                    model.tab = tab
                }
                if (!TextUtils.isEmpty(stab)) {
                    model.stab = stab
                }
                model.updateTime = updateTime
                result.add(model)
            }
            return result
        }

        /**
         * A null list yields an empty array, not null.
         */
        fun getIds(list: List<NewsListBean>?): Array<String?>? {
            val ids = ArrayList<String>()
            if (list != null) {
                for (news in list) {
                    ids.add(news.news_id)
                }
            }
            return ids.toTypedArray()
        }
    }


    private fun clearOldNews(str: Array<String>?) {
        try {
            //清理新闻列表7天前的数据
            newsDao?.clearOldNewsList(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
            newsDao?.clearOldNewsDetail(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts how many of the first min(size, pageSize) new ids are missing from the old ids. For
     * example, old [a,b,c] and new [d,a,e] give 2, because d and e are missing. If old.ids is null
     * the count stays 0. new.ids must be non-null, which the caller checks before calling.
     */
    private fun compareToOld(old:NewsIdsBean?, new: NewsIdsBean?): Int {
        if (old == null) {
            return pageSize
        }
        if (new != null) {
            val max = if (new.ids!!.size < pageSize) new.ids!!.size else pageSize
            var update = 0
            for (index in 0 until max) {
                old.ids?.let { olds ->
                    var found = false
                    for (oId in olds) {
                        if (oId == new.ids!![index]) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        update++
                    }
                }
            }
            return update
        }
        return 0
    }

    /**
     * 获取新闻ID
     */
    private fun getNewsId(isFirst: Boolean) {
        // The version of the ids held now is sent so the server can compare against it.
        val infoVersion = newsIds.info_version
        if (Network.isConnected(SoraApplication.getInstance())) {
            QieNetClient.getIns()
                    .put("token", UserInfoManager.getInstance().token)
                    .put("device_token", QieNetClient.getDVCode())
                    .put("info_version", infoVersion)
                    .put("tab", tab)
                    .put("stab", stab)
                    .POST("qie_news/qie_news/news_index?", object : QieEasyListener<String>(this@NewsListModel) {

                        override fun onQieSuccess(result: QieResult<String>) {
                            doAsync {
                                if (result != null) {
                                    try {
                                        val idsBean = JSON.parseObject(result.data, NewsIdsBean::class.java)
                                        // An empty id list is posted as error 3 with no data, and
                                        // the current ids are kept.
                                        if (idsBean.ids.isNullOrEmpty()){
                                            setValue(3, null, null)
                                        }else{
                                            // The comparison must run before newsIds is replaced.
                                            // nextPage(0) then loads the first window of the new
                                            // ids, and the raw JSON is saved for the next
                                            // initData.
                                            updateNum = compareToOld(newsIds,idsBean)
                                            newsIds = idsBean
                                            nextPage(0)
                                            clearOldNews(newsIds.ids)
                                            NewsSP.INSTANCE.saveIds(result.data, tab, stab)
                                        }
                                    } catch (e: Exception) {
                                        setValue("-12343".toInt(), e.message, null)
                                    }
                                }
                            }
                        }

                        // On the first load with cached ids, the request failure is hidden by
                        // paging from the start of the cached list instead.
                        override fun onFailure(result: QieResult<String>) {
                            //到本地库里取出id请求详情
                            if (isFirst && !newsIds.ids.isNullOrEmpty()) {
                                updateNum = 0
                                nextPage(0)
                            } else {
                                setValue(result.error, result.msg, null)
                            }
                        }
                    })
        } else {
            // Offline, nextPage(0) reads from the database; it returns false when no ids are
            // cached, which is then reported as no network.
            if (isFirst) {
                if (!nextPage(0)) {
                    setValue(10010, "无网络连接,请检查网络", null)
                }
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
                newsList.addSource(loadResult) {
                    newsList.removeSource(loadResult)
                    // An empty database result while the network has come back retries the same
                    // window from the network.
                    if (it != null && it.isEmpty()) {
                        if (Network.isConnected(SoraApplication.getInstance())) {
                            // 本地DB为空
                            nextPage(startIndex)
                        } else {
                            setValue(10010, "无网络连接,请检查网络", null)
                        }
                    } else {
                        // Advances the window only once rows were delivered.
                        startIndex = endIndex
                        setValue(0, null, it)
                    }
                }
            }
        } catch (e: Exception) {
            setValue(10010, "无网络连接,请检查网络", null)
        }
    }

    private fun loadNewsByIDsFromNet(ids: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().token)
                .put("ids", ids)
                .put("tab", tab)
                .put("stab", stab)
                .POST("qie_news/qie_news/more_news?", object : QieEasyListener<List<NewsListBean>>(this@NewsListModel) {

                    override fun onFailure(result: QieResult<List<NewsListBean>>) {
                        setValue(result.error, result.msg, null)
                    }

                    override fun onQieSuccess(t: QieResult<List<NewsListBean>>) {
                        // The window advances on the response callback, before packing runs in the
                        // background.
                        startIndex = endIndex
                        doAsync {
                            if (t != null) {
                                // A null list posts nothing, so observers get no result for this
                                // page.
                                val list = t.data as List<NewsListBean>?
                                if (list != null) {
                                    val newsData = filterAndPackData(list, newsDao, tab, stab)
                                    setValue(0, null, newsData)
                                    newsDao?.saveNewsList(newsData)
                                }
                            }
                        }
                    }
                })
    }


    private fun setValue(error: Int, msg: String?, data: List<NormalNewsBean>?) {
        val result = HttpResult<List<NormalNewsBean>>()
        result.error = error
        result.msg = msg
        result.data = data
        newsList.postValue(result)
    }

    /**
     * 初始化时调用
     */
    fun initData(isFirst: Boolean, tab: String?, stab: String?) {
        if (this.tab == null) {
            val newsIdsSp = NewsSP.INSTANCE.getIds(tab, stab)
            if (newsIdsSp != null) {
                newsIds = newsIdsSp
            }
        }
        this.tab = tab
        this.stab = stab
        getNewsId(isFirst)
    }

    /**
     * Returns false when there are no ids or start is past the end, and true when a load has
     * begun. With 45 ids, start 40 gives endIndex 60, which is clipped to 45, and start 45 returns
     * false.
     */
    fun nextPage(start: Int): Boolean {
        startIndex = start
        newsIds.ids?.let {
            if (startIndex >= it.size) {
                return false
            }
            endIndex = startIndex + pageSize
            if (endIndex > it.size) {
                endIndex = it.size
            }
            if (Network.isConnected(SoraApplication.getInstance())) {
                val ids = StringBuilder()
                for (index in startIndex until endIndex) {
                    ids.append(it[index]).append(",")
                }
                // Drops the trailing separator, so ids a, b and c are sent as "a,b,c".
                if (ids.endsWith(",")) {
                    ids.deleteCharAt(ids.length - 1)
                }
                loadNewsByIDsFromNet(ids.toString())
            } else {
                // copyOfRange excludes endIndex, matching the network branch's loop.
                loadNewsByIDsFromDB(it.copyOfRange(startIndex, endIndex))
            }
            return true
        }
        return false
    }


}
