package com.torvevia.leguess.room

import androidx.lifecycle.MediatorLiveData
import com.torvevia.leguess.bean.GuessSchemeBean
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.user.manager.UserInfoManager

/**
 * Fetches scheme lists page by page and publishes each result on one LiveData that the page
 * observes. loadData restarts at page 1 and marks a first load, and loadMore moves to the next
 * page. Both go through requestList, and isFirstLoad turns false when a request completes.
 */
class CommentRoomSchemeModel : BaseViewModel() {
    private val dataLazy = lazy { createLiveData() }
    fun getData(): MediatorLiveData<List<GuessSchemeBean>> {
        return dataLazy.value
    }

    var isFirstLoad = true
    private var page = 1
    /**
     * The first dialog title selects the scheme-list endpoint and every other title uses the
     * general list; each request also sends the current page and the user token.
     */
    fun requestList(type: String, screen: String, roomID: String = "", title: String) {
        val path =
            if ("预测方案" == title) "app_api/v11/room_scheme_list" else "app_api/v11/room_general_list"
        QieNetClient.getIns()
            .put("page", page.toString())
            .put("type", type)
            .put("screen", screen)
            .put("room_id", roomID)
            .put("token", UserInfoManager.instance.token)
            .GET(
                path,
                object : QieHttpResultListener<QieResult<List<GuessSchemeBean>>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<List<GuessSchemeBean>>) {
                        // The value is set on success before onComplete runs, which lets the page
                        // tell a first load from a later page.
                        getData().value = result.data
                    }

                    override fun onFailure(code: Int, msg: String) {
                        super.onFailure(code, msg)
                        // Failure publishes null, which the page treats as an empty result.
                        getData().value = null
                    }

                    override fun onComplete() {
                        super.onComplete()
                        isFirstLoad = false
                    }
                })
    }

    fun loadData(type: String, screen: String, roomID: String = "", title: String = "") {
        isFirstLoad = true
        page = 1
        requestList(type, screen, roomID, title)
    }

    /**
     * 上拉加载更多
     */
    fun loadMore(type: String, screen: String, roomID: String = "", title: String = "") {
        // The page moves forward before the request and is not rolled back if the request fails,
        // so a retry asks for the following page.
        page++
        requestList(type, screen, roomID, title)
    }

    companion object {
        private fun createLiveData(): MediatorLiveData<List<GuessSchemeBean>> = MediatorLiveData()
    }
}
