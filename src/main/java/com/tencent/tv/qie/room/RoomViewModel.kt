/*
 * Requests room details with the user token and the chosen CDN and delivers both success and
 * failure through roomInfoRsp; it also has a separate request for room theme info.
 */
package com.tencent.tv.qie.room

import androidx.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean

import tv.douyu.model.bean.RoomBean

class RoomViewModel : BaseViewModel() {

    val roomInfoRsp: MutableLiveData<QieResult<RoomBean>> by lazy {
        MutableLiveData<QieResult<RoomBean>>()
    }

    fun getRoomInfo(cdn: String?, roomId: String?) {
        QieNetClient.getIns()
                .putToken()
                .put("cdn", cdn)
                .GET("app_api/app_room/room/$roomId", object : QieEasyListener<RoomBean>(
                        getHttpListenerList()) {
                    override fun onQieSuccess(result: QieResult<RoomBean>) {
                        roomInfoRsp.postValue(result)
                    }

                    // Failure posts the result too, without calling super.onFailure, so observers
                    // must check the QieResult to tell a room from an error.
                    override fun onFailure(result: QieResult<RoomBean>) {
                        roomInfoRsp.postValue(result)
                    }

                })
    }

    fun getRoomThemeInfo(roomId: String) {
        // Sends only room_id, with no token, unlike getRoomInfo.
        QieNetClient.getIns().put("room_id", roomId)
                .GET("app_api/room_theme/get_theme_info", object : QieEasyListener<RoomThemeInfoBean>(
                        getHttpListenerList()) {
                    override fun onQieSuccess(result: QieResult<RoomThemeInfoBean>) {
                    }

                    override fun onFailure(result: QieResult<RoomThemeInfoBean>) {
                        super.onFailure(result)
                    }
                })
    }

}
