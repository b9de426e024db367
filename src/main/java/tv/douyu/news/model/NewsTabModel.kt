/*
 * Loads the news category tabs as soon as the ViewModel is built and publishes them through
 * newsTabs. When online, it posts the user token to the category endpoint. On success it merges
 * the remote list into the list already held, keeping the local sort values and positions, then
 * posts the result and caches it as JSON in NewsSP. On a failed request or without a connection,
 * it falls back to the cached tabs. Every outcome goes through setValue.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.news.db.NewsSP
import tv.douyu.user.manager.UserInfoManger

class NewsTabModel : BaseViewModel() {
    private val newsTabsLazy: Lazy<MediatorLiveData<QieResult<List<NewsTabBean>>>> = lazy {
        MediatorLiveData<QieResult<List<NewsTabBean>>>()
    }

    /**
     * This relies on newsTabsLazy being declared above the init block. If it were moved below, the
     * field would still be null when loadTabs posts, and the post would throw.
     */
    init {
        initData()
    }


    fun initData() {
        loadTabs()
    }

    val newsTabs: MediatorLiveData<QieResult<List<NewsTabBean>>>
        get() = newsTabsLazy.value

    fun setValue(code: Int, msg: String?, tabs: List<NewsTabBean>?) {

        val result = QieResult<List<NewsTabBean>>().apply {
            this.error = code
            this.msg = msg
            this.data = tabs
        }
        // A null or empty tab list is always reported as error -1, whatever code the caller
        // passed.
        if (tabs == null || tabs.isEmpty()) {
            result.error = -1
        }
        newsTabs.postValue(result)
    }

    private fun loadTabs() {
        val isNetworkAvailable = Network.isConnected(SoraApplication.getInstance())
        if (isNetworkAvailable) {
            QieNetClient.getIns().put("token", UserInfoManger.getInstance().token)
                    .POST("qie_news/qie_news/news_cate", object : QieHttpResultListener<QieResult<ArrayList<NewsTabBean>>>(httpListenerList) {
                        override fun onQieSuccess(result: QieResult<ArrayList<NewsTabBean>>) {

                            val sortedList = result.data
                            // An empty remote list posts nothing and caches nothing, so the
                            // previous value stays.
                            if (sortedList.isNotEmpty()) {
                                // This is the list object already held by newsTabs, and the merge
                                // below edits it in place.
                                var localList = newsTabs.value?.data as MutableList<NewsTabBean>?
                                if (localList != null && localList.isNotEmpty()) {
                                    // Tabs with locking == 1 are kept out of the merge and later
                                    // put in front in their remote order.
                                    val topTabs = sortedList.filter { it.locking == 1 }
                                    val otherSortedList = sortedList.filter { it.locking != 1 }
                                    otherSortedList.forEach{remoteTab->
                                        if(localList.contains(remoteTab)){
                                            //本地已存在
                                            val index = localList.indexOf(remoteTab)
                                            val localTab = localList[index]
                                            // The remote tab replaces the matching local one
                                            // (matched through NewsTabBean equals) but keeps the
                                            // local sort value and position.
                                            remoteTab.sort = localTab.sort
                                            localList[index] = remoteTab
                                        }else{
                                            /**
                                             * 本地列表中防置
                                             */
                                            if (remoteTab.sort > 1) {
                                                localList.add(0, remoteTab)
                                            } else {
                                                localList.add(remoteTab)
                                            }
                                        }
                                    }
                                    /**
                                     * 给本地列表排好序，注意移除非远程列表的数据
                                     */
                                    val sortedLocalList = localList.filter { it.locking != 1 }.toMutableList()
                                    sortedLocalList.addAll(0, topTabs)
                                    val validList = sortedLocalList.filter { sortedList.contains(it) }.toMutableList()
                                    setValue(0, null, validList)
                                    NewsSP.saveTabs(JSON.toJSONString(validList))
                                } else {
                                    // With no local list yet, the remote order is used unchanged.
                                    setValue(0, null, sortedList)
                                    NewsSP.saveTabs(JSON.toJSONString(sortedList))
                                }
                            }
                        }
                        override fun onFailure(code: Int, message: String?) {

                            // Cached tabs are posted with code 0; if nothing is cached, nothing is
                            // posted.
                            val cacheTabs = NewsSP.getTabs()
                            if (cacheTabs != null) {
                                setValue(0, null, cacheTabs)
                            }
                        }
                    })
        } else {

            // Offline, the same cache fallback as a failed request applies.
            val cacheTabs = NewsSP.getTabs()
            if (cacheTabs != null) {
                setValue(0, null, cacheTabs)
            }
        }
    }
}
