/*
 * A single shared helper that joins a voice room: it fetches a user signature, enters the room
 * with it, moves the user between speaker and listener, and passes most service callbacks on to an
 * optional voiceRoomDelegate. initInstance has to run before enterRoom, so that the service is set
 * up and reports back to this object. The service is created lazily on first use and is shared by
 * all calls. role follows the seat state: 20 after enterSeat, and 21 by default or after
 * leaveSeat.
 */
package com.tencent.tv.qie.trtc.helper

import android.content.Context
import android.util.Log

import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.trtc.bean.UserSignBean
import com.tencent.tv.qie.trtc.voiceroom.model.impl.base.TXCallback
import com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc.AbstractVoiceRoomDelegate
import com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.tencent.tv.qie.trtc.voiceroom.model.impl.trtc.VoiceRoomTRTCServiceDelegate

open class TrtcVoiceHelper : TrtcCommonHelper(), VoiceRoomTRTCServiceDelegate {
    /**
     * Holds the one instance that getInstance returns.
     */
    object Holder {
        val helper = TrtcVoiceHelper()
    }

    var voiceRoomDelegate: AbstractVoiceRoomDelegate? = null

    companion object {
        fun getInstance(): TrtcVoiceHelper = Holder.helper

        private fun logExitRoomResult(code: Int, msg: String?) {
            Log.e("yd", if (code == 0) "退出房间成功" else "退出房间失败")
        }

        private fun createVoiceRoomTRTCService(): VoiceRoomTRTCService {
            return VoiceRoomTRTCService.getInstance()
        }

        /**
         * Runs once the signature request returns. The bean is stored on the helper, and the room
         * is entered only when the bean is non-null. When it is null, onCallback is never invoked.
         */
        private fun enterRoomWithSign(
            helper: TrtcVoiceHelper,
            roomID: String,
            role: Int,
            onCallback: TXCallback?,
            error: QieResult<*>?,
            bean: UserSignBean?
        ) {
            helper.mUserSignBean = bean
            helper.mUserSignBean?.let { bean ->
                helper.mVoiceRoomTRTCService?.let {
                    // appId is parsed with toInt, so it must be a numeric string. The caller's
                    // callback gets the raw code, and 0 counts as success.
                    it.enterRoom(helper.mUserSignBean?.appId?.toInt()!!, roomID, helper.mUserSignBean!!.user_id, helper.mUserSignBean?.sign!!, role) { code, msg ->
                        onCallback?.onCallback(code, msg)
                        Log.e("yd", " code == $code${if (code == 0) "进入房间成功" else "进入房间失败"}")
                    }
                }
            }
        }
    }

    /**
     * Built on first access from VoiceRoomTRTCService.getInstance, so every later call uses that
     * same service object.
     */
    val mVoiceRoomTRTCService by lazy { createVoiceRoomTRTCService() }

    //20是上麦 21 是公众
    var role = 21

    open fun initInstance(context: Context) {
        mVoiceRoomTRTCService?.init(context)
        mVoiceRoomTRTCService?.setDelegate(this)
    }

    /**
     * role is stored before the signature is fetched. Entering the room happens later, in the
     * getUserSign callback, so this method returns before the user is in the room.
     */
    fun enterRoom(roomId: String, userId: String, role: Int = 21, onCallback: TXCallback?) {
        this.role = role
        getUserSign(userId, roomId) { error, bean ->
            enterRoomWithSign(this, roomId, role, onCallback, error, bean)
        }
    }

    /**
     * Quality and mute state are set before the switch to anchor, so the user starts publishing
     * with those settings.
     */
    fun enterSeat(isMute: Boolean) {
        mVoiceRoomTRTCService.setAudioQuality(3)
        mVoiceRoomTRTCService.muteLocalAudio(isMute)
        mVoiceRoomTRTCService.switchToAnchor()
        role = 20
    }

    /**
     * Switches back to audience and keeps the local microphone muted until enterSeat is called
     * again.
     */
    fun leaveSeat() {
        mVoiceRoomTRTCService.switchToAudience()
        mVoiceRoomTRTCService.muteLocalAudio(true)
        role = 21
    }

    /**
     * Does nothing unless the service reports that it is in a room. The exit result is only
     * logged.
     */
    fun onStop() {
        if (!mVoiceRoomTRTCService.isEnterRoom)
            return

        mVoiceRoomTRTCService.exitRoom { code, msg ->
            logExitRoomResult(code, msg)
        }
    }

    /**
     * Releases the SDK's shared TRTCCloud instance.
     */
    fun onDestory() {
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Network quality reports are not forwarded to voiceRoomDelegate.
     */
    override fun onNetworkQuality(quality: TRTCCloudDef.TRTCQuality?, arrayList: ArrayList<TRTCCloudDef.TRTCQuality>?) {

    }

    /**
     * This and the following callbacks do nothing beyond logging when voiceRoomDelegate is null.
     */
    override fun onStatistics(statistics: TRTCStatistics?) {
        voiceRoomDelegate?.onStatistics(statistics)
    }

    override fun onEnterRoom(result: Long) {
        voiceRoomDelegate?.onEnterRoom(result)
    }

    override fun onExitRoom(reason: Int) {
        voiceRoomDelegate?.onExitRoom(reason)
    }

    override fun onTRTCAnchorEnter(userId: String?) {
        voiceRoomDelegate?.onTRTCAnchorEnter(userId)
        Log.e("yd", "onTRTCAnchorEnter $userId")
    }

    override fun onTRTCAnchorExit(userId: String?) {
        voiceRoomDelegate?.onTRTCAnchorExit(userId)
        Log.e("yd", "onTRTCAnchorExit $userId")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        voiceRoomDelegate?.onError(errorCode, errorMsg)
        Log.e("yd", "onError $errorCode , $errorMsg")
    }

    override fun onTRTCAudioAvailable(userId: String?, available: Boolean) {
        voiceRoomDelegate?.onTRTCAudioAvailable(userId, available)

        Log.e("yd", "onTRTCAudioAvailable $userId , $available")
    }

    override fun onUserVoiceVolume(arrayList: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        voiceRoomDelegate?.onUserVoiceVolume(arrayList, totalVolume)
    }

}
