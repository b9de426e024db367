/*
 * Runs the two search requests and publishes each response, success or failure, through a lazily
 * created LiveData that the UI observes. getSearchPremiumAnchor fills searchPremiumAnchorData and
 * searchRoom fills searchRoomData. Nothing else writes them, so observers must inspect the
 * QieResult to tell success from failure.
 */
package com.tencent.tv.qie.search.model

import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.search.bean.NewSearchBean
import com.tencent.tv.qie.search.bean.SearchPremiumBean

class SearchViewModel: BaseViewModel() {
    val searchRoomData by lazy {
        createSearchRoomData()
    }
    private fun createSearchRoomData(): MutableLiveData<QieResult<NewSearchBean>> {
        return MutableLiveData()
    }

    val searchPremiumAnchorData by lazy {
        createSearchPremiumAnchorData()
    }

    private fun createSearchPremiumAnchorData(): MutableLiveData<QieResult<SearchPremiumBean>> {
        return MutableLiveData()
    }
    /**
     * Success and failure both go to the same LiveData. postValue lets the callback run off the
     * main thread, and if several values arrive before the main thread runs, only the latest is
     * delivered.
     */
    fun getSearchPremiumAnchor(){
        QieNetClient2.getIns()
            .put()
            .GET("v1/premium_anchors",object : QieEasyListener2<SearchPremiumBean>(httpListenerList){
                override fun onQieSuccess(result: QieResult<SearchPremiumBean>) {
                    searchPremiumAnchorData.postValue(result)
                }

                override fun onFailure(result: QieResult<SearchPremiumBean>) {
                    super.onFailure(result)
                    searchPremiumAnchorData.postValue(result)
                }
            })
    }
    /**
     * page defaults to an empty string, which is still sent as a parameter. The listener is tied
     * to this view model rather than to httpListenerList.
     */
    fun searchRoom(keyword: String?, type: String?, page: String? = "") {
        QieNetClient.getIns()
            .put("keyword", keyword)
            .put("type", type)
            .put("page", page)
            .GET("app_api/v6/search",object : QieEasyListener<NewSearchBean>(this@SearchViewModel) {
                override fun onQieSuccess(result: QieResult<NewSearchBean>) {
                    searchRoomData.postValue(result)
                }

                // Unlike the premium-anchor failure path, this override does not call
                // super.onFailure before posting.
                override fun onFailure(it: QieResult<NewSearchBean>) {
                    searchRoomData.postValue(it)
                }
            })
    }
}
