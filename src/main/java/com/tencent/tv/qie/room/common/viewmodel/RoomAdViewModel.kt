/*
 * Requests a room's ad configuration from app_room/ad_info, sending room_id and is_goddess, and
 * publishes the outcome through roomAdData. Callers invoke getRoomAdData and observe roomAdData,
 * which receives the QieResult on both success and failure.
 */
package com.tencent.tv.qie.room.common.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.Util

import tv.douyu.model.bean.RoomAdBean

class RoomAdViewModel : BaseViewModel() {
    // 获取房间广告配置
    fun getRoomAdData(roomId: String, is_goddess: Int) {
        // When Util.isFastClick returns false, the call returns with no request and no update to
        // roomAdData.
        if (!Util.isFastClick()) return
        QieNetClient2.getIns().put()
                .put("room_id", roomId)
                .put("is_goddess", is_goddess.toString())
                .GET("app_room/ad_info",
                        object : QieEasyListener2<RoomAdBean>(httpListenerList) {
                            override fun onQieSuccess(result: QieResult<RoomAdBean>) {
                                roomAdData.value = result
                            }

                            override fun onFailure(result: QieResult<RoomAdBean>) {
                                roomAdData.value = result
                            }
                        })
    }

    val roomAdData by lazy { MediatorLiveData<QieResult<RoomAdBean>>() }
}
