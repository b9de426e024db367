/*
 * Loads a room's ad info and exposes the raw response through roomAdData; observers get the same
 * QieResult type whether the request succeeded or failed.
 */
package com.tencent.tv.qie.room

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.bean.RoomAdBean

class RoomAdViewModel : BaseViewModel() {

    /**
     * Created on first access, so observing it before the first request is fine; it holds only the
     * most recent response.
     */
    val roomAdData by lazy { MediatorLiveData<QieResult<RoomAdBean>>() }

    fun getRoomAdList(roomId: String) {
        QieNetClient.getIns()
                .put("room_id", roomId)
                .GET("app_api/v13/get_ad_info",
                        object : QieHttpResultListener<QieResult<RoomAdBean>>(getHttpListenerList()) {
                            override fun onQieSuccess(result: QieResult<RoomAdBean>) {
                                setAdValue(result)
                            }

                            override fun onFailure(result: QieResult<RoomAdBean>) {
                                super.onFailure(result)
                                setAdValue(result)
                            }
                        })

    }

    /**
     * postValue lets the listener call this from any thread.
     */
    fun setAdValue(result: QieResult<RoomAdBean>) {
        roomAdData.postValue(result)
    }


}
