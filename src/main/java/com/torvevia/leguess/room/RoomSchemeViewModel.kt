/*
 * Loads a room's scheme list one page at a time over HTTP and publishes it through LiveData.
 * Portrait responses go straight to schemeInfo. Landscape responses are flattened on a background
 * thread into one bean per scheme, then set on landSchemeInfo on the UI thread. The page field is
 * shared across calls: loadData resets it to 1, loadMore increments it before requesting, and a
 * failed later page rolls it back.
 */
package com.torvevia.leguess.room

import androidx.lifecycle.MutableLiveData
import com.torvevia.leguess.bean.GuessExpertSchemeBean
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.bean.RoomSchemeInfoBean
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.user.manager.UserInfoManager

class RoomSchemeViewModel: BaseViewModel() {

    /**
     * Page number sent with every request; loadData, loadMore, the failure handler and onCleared
     * all change it.
     */
    var page = 1
    //底部
    val bottomScheme by lazy { createBottomSchemeData() }

    /**
     * Set to null when a request fails, so observers can tell a failed load from a loaded one.
     */
    val schemeInfo by lazy { createSchemeInfoData() }

    /**
     * Holds null when a landscape response has no schemes.
     */
    val landSchemeInfo by lazy { createLandSchemeData() }

    var isClose = false

    private fun createBottomSchemeData() = MutableLiveData<RoomSchemeInfoBean>()

    private fun createLandSchemeData() = MutableLiveData<List<GuessSchemeBean>>()

    private fun createSchemeInfoData() = MutableLiveData<GuessExpertSchemeBean>()

    //处理个数据, 后台计算
    private fun buildLandSchemes(
        bean: GuessExpertSchemeBean,
        model: RoomSchemeViewModel,
        context: AnkoAsyncContext<RoomSchemeViewModel>
    ){
        // Every copied bean takes uid and nickname from this one user_info, so the expert's
        // identity repeats on each scheme.
        val user_info: GuessExpertSchemeBean.UserInfoBean = bean.user_info
        val schemeList = ArrayList<GuessSchemeBean>()
        // The !! relies on processSchemes calling this only after it checks that scheme_list is
        // non-empty.
        for (b in bean.scheme_list!!) {
            val bean = GuessSchemeBean()
            bean.id = b.id
            bean.uid = user_info.uid
            bean.nickname = user_info.nickname
            bean.title = b.title
            bean.match_info = b.match_info
            bean.buy_time = b.buy_time
            bean.is_buy = b.is_buy
            bean.price = b.price
            bean.is_win = b.is_win

            schemeList.add(bean)
        }
        // The list is built off the main thread, but LiveData.value may only be set on the main
        // thread, so publishing goes through uiThread.
        context.uiThread {
            publishLandSchemes(model, schemeList, it)
        }
    }

    private fun publishLandSchemes(
        model: RoomSchemeViewModel,
        schemeList: ArrayList<GuessSchemeBean>,
        it: RoomSchemeViewModel
    ) {
        // Writes to the model argument, which processSchemes always passes as this view model.
        model.landSchemeInfo.value = schemeList
    }

    //这时候整理数据，把专家的数据做一个单独的处理
    fun processSchemes(data: GuessExpertSchemeBean) {
        // A null list and an empty list both take the else branch. For example, zero schemes sets
        // landSchemeInfo to null at once, without starting a background task.
        if (data.scheme_list?.isNotEmpty() == true) {
            doAsync {
                buildLandSchemes(data, this@RoomSchemeViewModel, this)
            }
        } else {
            landSchemeInfo.value = null
        }
    }

    fun requestSchemeList(rid: String, screen: Int) {
        // Captures the page at send time so the failure handler can tell whether a newer call has
        // changed it since.
        val requestPage = page
        QieNetClient.getIns()
                .put("token", UserInfoManager.instance.token)
                .put("screen", screen.toString())//1 横屏 0 竖屏
                .put("room_id", rid)
                .put("page", "$page")
                .GET("app_api/v11/get_room_scheme",
                        object : QieHttpResultListener<QieResult<GuessExpertSchemeBean>>(httpListenerList) {

                            override fun onFailure(code: Int, message: String) {
                                super.onFailure(code, message)
                                // Undoes a failed loadMore only if no newer request moved page.
                                // For example, loadMore moves 2→3, the request fails, and page
                                // returns to 2; page 1 is never decremented.
                                if (requestPage > 1 && page == requestPage) page = requestPage - 1
                                schemeInfo.value = null
                            }

                            override fun onQieSuccess(result: QieResult<GuessExpertSchemeBean>) {

                                // Screen 0 means portrait; any other value is treated as
                                // landscape.
                                if (screen == 0) {
                                    //竖屏
                                    schemeInfo.value = result.data
                                } else {
                                    //横屏需要处理数据
                                    processSchemes(result.data)
                                }
                            }
                        })
    }

    fun loadData(rid: String, screen: Int) {
        // A refresh discards paging progress by starting again from page 1.
        page = 1
        requestSchemeList(rid, screen)
    }

    fun loadMore(rid: String, screen: Int) {
        // The page is incremented before sending; onFailure reverts it if this request fails.
        page++
        requestSchemeList(rid, screen)
    }

    override fun onCleared() {
        // Resets the paging state when the view model is cleared.
        isClose = false
        page = 1
        super.onCleared()
    }
}
