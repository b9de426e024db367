/*
 * Fetches a room's scheme pages from app_api/v11/get_room_scheme and publishes each response
 * through schemeInfo. Each request sends the user token, the screen value, the room id and the
 * current page. On success the data is posted as it arrives. On failure a later page is rolled
 * back so that it can be requested again.
 */
package tv.douyu.guess

import android.arch.lifecycle.MutableLiveData
import com.tencent.qie.base.net.QieHttpResultListener
import com.tencent.qie.base.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.BaseViewModel
import tv.douyu.user.manager.UserInfoManger
import com.torvevia.leguess.bean.RoomSchemeInfoBean

class RoomSchemeViewModel : BaseViewModel() {
    val bottomScheme by lazy { MutableLiveData<RoomSchemeInfoBean>() }
    val schemeInfo by lazy { MutableLiveData<GuessExpertSchemeBean>() }
    /**
     * Shared by the first fetch and loadMore. Requests send the current value, which starts at 1
     * and grows with each page loaded until onCleared.
     */
    var page = 1
    fun getRoomSchemeList(roomId: String, screen: Int) {
        // This keeps the page this request asked for, so that the failure handler compares against
        // it rather than against a value another call may have changed.
        val requestPage = page
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("screen", screen.toString())
                .put("room_id", roomId)
                .put("page", page.toString())
                .GET("app_api/v11/get_room_scheme", object : QieHttpResultListener<QieResult<GuessExpertSchemeBean>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<GuessExpertSchemeBean>) {
                        // result.data is posted even when null, so observers have to handle a null
                        // value.
                        schemeInfo.value = result.data
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String?) {
                        super.onFailure(errorCode, errorMsg)
                        // Example: a failed request for page 3, while page is still 3, sets page
                        // back to 2, so the next loadMore asks for 3 again. If page has moved on,
                        // or the failed page was 1, it is left as it is.
                        if (requestPage > 1 && page == requestPage) page = requestPage - 1
                    }
                })
    }

    var isClose = false

    fun loadMore(roomId: String) {
        // Advanced before the request and restored if it fails.
        page++
        getRoomSchemeList(roomId, 1)
    }

    override fun onCleared() {
        isClose = false
        page = 1
        super.onCleared()
    }
}
