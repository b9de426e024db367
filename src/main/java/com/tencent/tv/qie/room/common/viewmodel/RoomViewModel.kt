/*
 * Backs a live-room screen: each request method sends one HTTP call through a QieNetClient variant
 * and puts the result, success or failure, into a matching LiveData for the UI to observe.
 * getRoomInfo is the main entry point: it clears red-packet data, requests the room, then calls
 * playerUserData and, unless isPayLiveStart is true, getAdData. getRtmp separately fetches a
 * signed stream address. Results also go out on event buses and into static fields of other
 * classes (dialog identities, dlnaType, PlayerActivity.errorRoomId, QieDanmuManager.giftMap), so
 * those values are shared across the process. The countdown started by firstChargeCountDown is
 * held in disposes and cancelled in dispose.
 */
package com.tencent.tv.qie.room.common.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieNetClient3
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.player.ui.Config
import com.tencent.tv.qie.player.ui.SmallWindowVideoView
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog
import com.tencent.tv.qie.qiedanmu.room.UserForbiddenInDialog
import com.tencent.tv.qie.redpacket.RedpacketManager
import com.tencent.tv.qie.room.common.bean.FirstChargeBean
import com.tencent.tv.qie.room.common.bean.Rtmp
import com.tencent.tv.qie.room.common.event.RoomOpenFailEvent
import com.tencent.tv.qie.room.model.bean.PayInfo
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.usercenter.noble.NobleUtils
import com.tencent.tv.qie.util.MD5
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.PushUtil
import tv.douyu.model.bean.RoomAdBean
import tv.douyu.portraitlive.ui.activity.AnchorInfoDialog
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * Listeners get either httpListenerList or the ViewModel itself, which ties each request to this
 * BaseViewModel.
 */
class RoomViewModel : BaseViewModel() {
    /**
     * Set from getRoomInfo's isPayLiveStart on every call; the callbacks inside getRoomInfo read
     * the captured parameter, not this field.
     */
    var isLiveStart = false
    /**
     * Holds the first-charge timer subscription; it is lateinit, so dispose checks isInitialized
     * first, and each firstChargeCountDown call replaces the reference.
     */
    lateinit var disposes: Disposable


    /**
     * Gets the room response on failure, and on success only when the data carries roomInfo; a
     * success without it posts nothing here.
     */
    val roomInfoRsp: MutableLiveData<QieResult<RoomBean>> by lazy { MutableLiveData<QieResult<RoomBean>>() }

    val payInfo: MutableLiveData<QieResult<PayInfo>> by lazy { MutableLiveData<QieResult<PayInfo>>() }

    /**
     * Created eagerly, unlike the lazy fields around it; playerUserData fills it on both outcomes.
     */
    val mPlayerUserData: MutableLiveData<QieResult<PlayerUserBean>> = MutableLiveData()

    val rtmpRsp: MutableLiveData<QieResult<Rtmp>> by lazy { MutableLiveData<QieResult<Rtmp>>() }

    val updateGiftRsp: MutableLiveData<QieResult<List<GiftBean>>> by lazy { MutableLiveData<QieResult<List<GiftBean>>>() }

    val addFollowStatus: MutableLiveData<QieResult<Boolean>> by lazy { MutableLiveData<QieResult<Boolean>>() }

    val removeFollowStatus: MutableLiveData<QieResult<Boolean>> by lazy { MutableLiveData<QieResult<Boolean>>() }

    /**
     * getAdData writes this with setValue, not postValue, and LiveData accepts setValue only on
     * the main thread, so the listener callbacks must arrive there.
     */
    val roomAdData: MediatorLiveData<QieResult<RoomAdBean>> by lazy { MediatorLiveData<QieResult<RoomAdBean>>() }


    val firstCharge: MediatorLiveData<QieResult<FirstChargeBean>> by lazy { MediatorLiveData<QieResult<FirstChargeBean>>() }


    companion object {
        /**
         * Process-wide copy of dlnaType from the latest successful getRtmp response in any
         * RoomViewModel instance.
         */
        var dlnaType = 0

        /**
         * Static, so it can run without a ViewModel; the instance getRtmp wraps it with a listener
         * that fans the result out. The request sends the cdn line, the device token, a timestamp,
         * and an MD5 of roomId, key, uid and timestamp joined in that order.
         */
        fun getRtmp(roomId: String?, eventListener: QieEasyListener<Rtmp>) {
            val cdn = KingSimCardManager.getLine(Config.getInstance().videoLine)
            val RTMP_KEY = "YOUR_RTMP_SIGN_KEY"
            // Current milliseconds divided by 60, as a decimal string; for example 120000 ms gives
            // "2000". The same string is sent as _t and fed into the signature, so the two always
            // match.
            val ts = (System.currentTimeMillis() / 60L).toString()
            val uid: String = UserInfoManager.instance.uid
            QieNetClient.getIns().put("cdn", cdn)
                .put("device_id", PushUtil.getToken())
                .put("_t", ts)
                .put("sign", MD5.md5(String.format(Locale.ENGLISH, "%s%s%s%s", roomId, RTMP_KEY, uid, ts)))
                .GET("app_api/app_room/get_rtmp/$roomId", eventListener)
            // The signing key is copied onto SmallWindowVideoView after the request has been
            // queued, so that class can read it.
            SmallWindowVideoView.RTMP_KEY = RTMP_KEY
        }

    }


    /**
     * Turns the String response into a Boolean result that keeps error and msg and stores b as
     * data: true from onQieSuccess, false from onFailure.
     */
    private fun setAddFollowStatus(b: Boolean, result: QieResult<String>) {
        val result1 = QieResult<Boolean>()
        result1.error = result.error
        result1.msg = result.msg
        result1.data = b
        addFollowStatus.postValue(result1)
    }

    private fun setRemoveFollowStatus(b: Boolean, result: QieResult<String>) {
        val result1 = QieResult<Boolean>()
        result1.error = result.error
        result1.msg = result.msg
        result1.data = b
        removeFollowStatus.postValue(result1)
    }

    /**
     * POSTs the follow with the room id, the device code, channelId as registration_id and a fixed
     * android device type; the outcome reaches addFollowStatus through setAddFollowStatus.
     */
    fun addFollowing(roomId: String?, channelId: String?) {
        QieNetClient2.getIns().put("room_id", roomId)
            .put("device_token", QieNetClient.getDVCode())
            .put("registration_id", channelId)
            .put("device_type", "android")
            .POST("v1/room/add_follow", object : QieEasyListener2<String>(
                httpListenerList
            ) {
                override fun onFailure(result: QieResult<String>) {
                    setAddFollowStatus(false, result)
                }

                override fun onQieSuccess(result: QieResult<String>) {
                    setAddFollowStatus(true, result)
                }

            })
    }

    /**
     * Runs the base cleanup first, then cancels the countdown only if firstChargeCountDown
     * assigned it and it is still live; without the isInitialized check, a ViewModel that never
     * started the timer would throw UninitializedPropertyAccessException.
     */
    override fun dispose() {
        super.dispose()
        if (::disposes.isInitialized && !disposes.isDisposed) {
            disposes.dispose()
        }
    }

    /**
     * Flowable.timer emits a single 0 after 30 seconds and then completes; the value is only
     * logged, while doOnComplete calls firstChargeGetPopup on the main thread. If disposed before
     * the 30 seconds pass, the popup is never requested.
     */
    fun firstChargeCountDown() {
        disposes = Flowable.timer(
            30,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                firstChargeGetPopup()
            }
            .subscribe {
                Timber.d("countDownlo--->$it")
            }
    }

    /**
     * Sends the current user token and posts the raw result into firstCharge on both outcomes, so
     * observers must check error themselves.
     */
    fun firstChargeGetPopup() {
        QieNetClient2.getIns().put().put("token", UserInfoManager.instance.token)
            .GET("v2/activity/recall/get_charge_popup", object : QieEasyListener2<FirstChargeBean>(
                httpListenerList
            ) {
                override fun onFailure(result: QieResult<FirstChargeBean>) {
                    firstCharge.postValue(result)
                }

                override fun onQieSuccess(result: QieResult<FirstChargeBean>) {
                    firstCharge.postValue(result)
                }

            })

    }

    /**
     * isPortrait is sent as is_goddess through a string template, so 0 becomes "0"; getRoomInfo
     * always passes 0.
     */
    fun getAdData(roomId: String, isPortrait: Int) {

        QieNetClient3.getIns().put().put("room_id", roomId).put("is_goddess", "$isPortrait")
            .GET("v1/app_room/ad_info", object : QieEasyListener2<RoomAdBean>(httpListenerList) {
                override fun onFailure(result: QieResult<RoomAdBean>) {
                    roomAdData.value = result
                }

                override fun onQieSuccess(result: QieResult<RoomAdBean>) {
                    roomAdData.value = result
                }
            })
    }

    /**
     * roomId is concatenated into the path, so in Kotlin a null roomId produces a path ending in
     * "null".
     */
    fun getPayInfo(roomId:String?){
        QieNetClient2.getIns().put().GET(
            "v1/pay_live/audience/" + roomId,
            object : QieEasyListener2<PayInfo>(httpListenerList) {
                override fun onFailure(result: QieResult<PayInfo>) {
                    payInfo.postValue(result)
                }

                override fun onQieSuccess(result: QieResult<PayInfo>) {
                    payInfo.postValue(result)
                }
            })
    }

    /**
     * With a null roomId, this only sets isLiveStart. When isPayLiveStart is true, it skips the
     * PLAYER_ROOM_ID broadcast, the PLAYER_CONTROL_29 event, the red-packet fetch and the ad
     * request, and playerUserData skips its side effects; roomInfoRsp and mPlayerUserData still
     * update.
     */
    fun getRoomInfo(activity: Activity, roomId: String?, isPayLiveStart: Boolean = false) {
        isLiveStart = isPayLiveStart
        if (roomId != null) {
            if (activity is FragmentActivity) {
                // Red-packet data is cleared only when the host is a FragmentActivity.
                RedpacketManager.getInstance(activity).clearData()
            }

            if (!isPayLiveStart) {
                QieBaseEventBus.postActivity(activity, "PLAYER_ROOM_ID", roomId)
            }


            QieNetClient2.getIns().put().GET(
                "v1/room/" + roomId,
                object : QieEasyListener2<RoomBean>(httpListenerList) {
                    override fun onFailure(result: QieResult<RoomBean>) {
                        roomInfoRsp.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<RoomBean>) {
                        // A success without data or roomInfo shows a failure toast and returns, so
                        // roomInfoRsp observers receive nothing for that response.
                        if (result.data == null
                            || result.data?.roomInfo == null
                        ) {
                            ToastUtils.getInstance().toast("获取房间信息失败!")
                            return
                        }
                        roomInfoRsp.postValue(result)
                        if (isPayLiveStart) {
                            return
                        }
                        QieBaseEventBus.postActivity(
                            activity,
                            "PLAYER_CONTROL_29",
                            result.data
                        )
                        // Red-packet info is requested only after room info has passed the check
                        // and been posted.
                        RedpacketManager.getInstance(activity).getRedpacketInfo(roomId)
                    }
                })
            //获取弹幕身份以及管理员身份
            playerUserData(roomId, isPayLiveStart)
            //获取广告
            if (!isPayLiveStart) {
                getAdData(roomId, 0)
            }

        }
    }

    fun getRtmp(roomId: String?) {
        getRtmp(roomId, object : QieEasyListener<Rtmp>(this@RoomViewModel) {
            override fun onFailure(result: QieResult<Rtmp>) {
                // On failure the result is posted, the player is told through PLAYER_CONTROL_15
                // false and PLAYER_CONTROL_16 true with the server message, and a
                // RoomOpenFailEvent goes out on the greenrobot bus.
                rtmpRsp.postValue(result)
                QieBaseEventBus.post("PLAYER_CONTROL_15", false)
                PlayerActivityControl.post("PLAYER_CONTROL_16", true, result.msg)
                val event = RoomOpenFailEvent()
                EventBus.getDefault().post(event)
                // The failed room id comes from PlayerActivity's static roomBean, not from the
                // roomId argument, and is null when no room bean is set.
                val roomId = PlayerActivity.roomBean?.roomInfo?.id
                PlayerActivity.errorRoomId = roomId
            }

            override fun onQieSuccess(result: QieResult<Rtmp>) {
                // dlnaType is set before rtmpRsp is posted, so observers that react to the post
                // see the new value.
                dlnaType = result.data.dlnaType
                rtmpRsp.postValue(result)
                QieBaseEventBus.post("PLAYER_CONTROL_25", result.data)
            }
        })
    }

    /**
     * Runs only for a logged-in user with a non-null roomId when Util.isFastClick() returns true;
     * otherwise nothing is requested or posted. The isLiveStart parameter shadows the field of the
     * same name.
     */
    fun playerUserData(roomId: String?, isLiveStart: Boolean = false) {
        if (UserInfoManager.instance.isLogin && roomId != null && Util.isFastClick()
        ) {
            // Reset before the request, so it stays 0 if the request fails or returns no data.
            RoomManagerDialog.identity = 0
            QieNetClient2.getIns().put().GET(
                "v1/room/me/" + roomId,
                object : QieEasyListener2<PlayerUserBean>(httpListenerList) {
                    override fun onFailure(result: QieResult<PlayerUserBean>) {
                        super.onFailure(result)
                        mPlayerUserData.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<PlayerUserBean>) {
                        mPlayerUserData.postValue(result)
                        // mPlayerUserData is always posted, but with isLiveStart it skips the
                        // static identities, noble info, bubble reset, PLAYER_CONTROL_35 event and
                        // ban dialog.
                        if (isLiveStart) {
                            return
                        }
                        if (result.data != null) {
                            AnchorInfoDialog.identity = result.data!!.checkAdmin
                            RoomManagerDialog.identity = result.data!!.checkAdmin
                            if (result.data!!.noble_ext != null) {
                                NobleUtils.updateNobleLevel(result.data!!.noble_ext.noble_level.toString())
                                NobleUtils.updateNobleName(result.data!!.noble_ext.noble_name)
                            }
                            // 没有气泡时重置弹幕气泡
                            if (result.data!!.bubble == null || result.data!!.bubble.isEmpty()) {
                                // The key is "Danmu_Bubble" plus the current uid, so each user has
                                // their own reset.
                                MmkvManager.instance.MMKV.putInt("Danmu_Bubble" + UserInfoManager.instance.uid, 0)
                            }
                            //如果有用户信息 的话
                            QieBaseEventBus.postActivity(
                                QieActivityManager.getInstance().currentActivity(),
                                "PLAYER_CONTROL_35",
                                result.data
                            )
                            //如果有封禁，弹封禁弹框
                            if (result.data!!.kickLimitTime > 0) {
                                // Shown only when kickLimitTime is positive, on whatever activity
                                // is current when the response arrives; that activity is cast to
                                // FragmentActivity to get its fragment manager.
                                val dialog = UserForbiddenInDialog()
                                dialog.time = result.data!!.kickLimitTime
                                dialog.show(
                                    (QieActivityManager.getInstance()
                                        .currentActivity() as FragmentActivity?)!!.getSupportFragmentManager(),
                                    "UserForbiddenInDialog"
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * Only room_id goes into the request; the outcome reaches removeFollowStatus through
     * setRemoveFollowStatus.
     */
    fun removerFollowing(roomId: String?, channelId: String?) {
        QieNetClient2.getIns().put("room_id", roomId).POST(
            "v1/room/recall_follow",
            object : QieEasyListener2<String>(httpListenerList) {
                override fun onFailure(result: QieResult<String>) {
                    setRemoveFollowStatus(false, result)
                }

                override fun onQieSuccess(result: QieResult<String>) {
                    setRemoveFollowStatus(true, result)
                }

            })
    }

    /**
     * Uses QieNetClient with a listener bound to this ViewModel; id is sent as game_id.
     */
    fun updateGiftList(roomId: String?, id: String?) {
        QieNetClient.getIns()
            .put("room_id", roomId)
            .put("game_id", id)
            .POST("app_api/v7/update_pk_gift_list",
                object : QieEasyListener<List<GiftBean>>(
                    this
                ) {
                    override fun onFailure(result: QieResult<List<GiftBean>>) {
                        updateGiftRsp.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<List<GiftBean>>) {
                        updateGiftRsp.postValue(result)
                        LiveEventBus.get<Any>("update_gift").post(result.data)
                        //更新giftBean
                        for (bean in result.data!!) {
                            QieDanmuManager.giftMap
                                .put(bean.giftId, bean)
                        }
                    }
                })
    }

}
