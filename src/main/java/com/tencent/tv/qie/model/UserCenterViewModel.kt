/*
 * Fetches three kinds of user-center data over the network and publishes each response to
 * observers through LiveData. Each public method sends a GET through QieNetClient with the current
 * user's token and one extra parameter. Its listener writes the QieResult into the LiveData field
 * of the same name on both success and failure, so observers get a value either way. The fields
 * are created lazily on first access, and the methods can be called in any order.
 */
package com.tencent.tv.qie.model

import androidx.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.model.bean.MyCardTicketListBean
import tv.douyu.model.bean.MyVideoOrderListBean
import tv.douyu.user.manager.UserInfoManger

class UserCenterViewModel : BaseViewModel() {
    /**
     * This property shares its name with the method below; the listener inside that method
     * resolves the name to this property.
     */
    val convertVideoCard by lazy {
        MutableLiveData<QieResult<String>>()
    }
    val videoCardDetail by lazy {
        MutableLiveData<QieResult<MyCardTicketListBean>>()
    }
    val myVideoOrder by lazy {
        MutableLiveData<QieResult<MyVideoOrderListBean>>()
    }

    /**
     * The code is sent unchanged as a string; no check on it happens here.
     */
    fun convertVideoCard(code: String) {
        QieNetClient.getIns()
            .put("token", UserInfoManger.getInstance()?.token)
            .put("code", "$code")
            .GET("app_api/convert_card_list/convert_video_card", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>){
                    // setValue must run on the main thread, so these callbacks rely on being
                    // delivered there.
                    convertVideoCard.value = result
                }

                override fun onFailure(result: QieResult<String>) {
                    // The base listener's failure handling runs first, and then the same result is
                    // handed to observers, who can tell success from failure only by what the
                    // QieResult holds.
                    super.onFailure(result)
                    convertVideoCard.value = result
                }
            })
    }

    /**
     * The page number is sent as its decimal text, with no range check, so paging is left to the
     * caller.
     */
    fun videoCardDetail(page: Int) {
        QieNetClient.getIns()
            .put("token", UserInfoManger.getInstance()?.token)
            .put("page", "$page")
            .GET("app_api/convert_card_list/video_card_detail", object : QieEasyListener<MyCardTicketListBean>(this) {
                override fun onQieSuccess(result: QieResult<MyCardTicketListBean>){
                    videoCardDetail.value = result
                }

                override fun onFailure(result: QieResult<MyCardTicketListBean>) {
                    super.onFailure(result)
                    videoCardDetail.value = result
                }
            })
    }

    fun myVideoOrder(page: Int) {
        QieNetClient.getIns()
            .put("token", UserInfoManger.getInstance()?.token)
            .put("page", "$page")
            .GET("api/video_app_user/my_video_order", object : QieEasyListener<MyVideoOrderListBean>(this) {
                override fun onQieSuccess(result: QieResult<MyVideoOrderListBean>){
                    myVideoOrder.value = result
                }

                override fun onFailure(result: QieResult<MyVideoOrderListBean>) {
                    super.onFailure(result)
                    myVideoOrder.value = result
                }
            })
    }
}
