package com.tencent.tv.qie.qiedanmu.room

import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.util.ToastUtils
import tv.douyu.model.bean.RoomBlackNameListBean

/**
 * Room moderation from the danmu list and the anchor's manage lists: ban lists, mute, forbid
 * entry, room managers, account ban and reports. Ban-list type "2" is the mute list and "3" the
 * forbidden-entry list.
 */
class RoomManagerViewModel : BaseViewModel() {

    val roomBlackNameDataList: MutableLiveData<QieResult<RoomBlackNameListBean>> by lazy { MutableLiveData<QieResult<RoomBlackNameListBean>>() }

    /** 获取房间黑名单列表 ("2" 禁言, "3" 禁入) */
    fun getRoomBlackNameList(roomId: String, page: Int, type: String) {
        QieNetClient2.getIns()
            .put("type", type)
            .GET("room/ban_list/$roomId/$page", object : QieEasyListener2<RoomBlackNameListBean>(this) {
                override fun onQieSuccess(result: QieResult<RoomBlackNameListBean>) {
                    roomBlackNameDataList.postValue(result)
                }

                override fun onFailure(result: QieResult<RoomBlackNameListBean>) {
                    super.onFailure(result)
                    roomBlackNameDataList.postValue(result)
                }
            })
    }

    /** 解除禁言/禁入 */
    fun deleteBlackName(roomId: String, uid: String, type: String, listener: QieEasyListener2<String>) {
        QieNetClient2.getIns()
            .put("room_id", roomId)
            .put("uid", uid)
            .put("type", type)
            .POST("room/unban_words", listener)
    }

    /** 禁言 uid for time seconds */
    fun black(roomId: String, uid: String, time: Int, listener: QieEasyListener2<String>) {
        QieNetClient2.getIns()
            .put("room_id", roomId)
            .put("uid", uid)
            .put("time", time.toString())
            .put("type", "2")
            .POST("room/ban_words", listener)
    }

    /** 禁止 nickname 进入房间 for time seconds */
    fun forbiddenIn(roomId: String, nickname: String, time: Int, listener: QieEasyListener2<String>) {
        QieNetClient2.getIns()
            .put("room_id", roomId)
            .put("nickname", nickname)
            .put("time", time.toString())
            .put("type", "3")
            .POST("room/ban_words", listener)
    }

    /** 任命房管 */
    fun designateRoomManager(uid: String, roomId: String) {
        QieNetClient2.getIns()
            .put("uid", uid)
            .put("room_id", roomId)
            .POST("v1/room/grant_admin", ToastListener("任命房管成功"))
    }

    /** 取消房管 */
    fun cancelRoomManager(uid: String, roomId: String) {
        QieNetClient2.getIns()
            .put("uid", uid)
            .put("room_id", roomId)
            .POST("v1/room/ungrant_admin", ToastListener("取消房管成功"))
    }

    /** 一键封号 */
    fun prohibitUser(uid: String, roomId: String) {
        QieNetClient2.getIns()
            .put("uid", uid)
            .put("room_id", roomId)
            .POST("room/my_admin/prohibit_user", ToastListener("封号成功"))
    }

    /** 举报用户 */
    fun reportUser(uid: String, listener: QieEasyListener2<String>) {
        QieNetClient2.getIns()
            .put("uid", uid)
            .POST("v1/room/report_user", listener)
    }

    /** 举报弹幕 */
    fun reportDanmu(uid: String, roomId: String, type: Int, nickname: String, content: String, cid: String,
                    listener: QieEasyListener2<String>) {
        QieNetClient2.getIns()
            .put("uid", uid)
            .put("room_id", roomId)
            .put("type", type.toString())
            .put("nickname", nickname)
            .put("content", content)
            .put("cid", cid)
            .POST("v1/room/report_danmu", listener)
    }

    /** The dialogs close before these requests finish, so the outcome is shown as a toast. */
    private inner class ToastListener(private val successText: String) : QieEasyListener2<String>(this@RoomManagerViewModel) {
        override fun onQieSuccess(result: QieResult<String>) {
            ToastUtils.getInstance().toast(successText)
        }

        override fun onFailure(result: QieResult<String>) {
            super.onFailure(result)
            ToastUtils.getInstance().toast(result.msg)
        }
    }
}
