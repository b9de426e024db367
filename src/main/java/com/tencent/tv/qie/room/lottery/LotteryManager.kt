/*
 * Tracks the raffle running in the current live room and keeps the room's raffle widgets and
 * dialogs in step with it. Bus events observed in init drive everything: a room event stores the
 * room and fetches the running raffle, and status messages start or end a raffle. Gift and
 * fan-group messages count the user as joined. Network callbacks store the current raffle in
 * mRafDetail and broadcast it on PLAYER_CONTROL_36, or broadcast null when there is none.
 * Participation is recorded per user id in the shared Constants.RAF_STATUS map.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.raffle.bean.RafSendGiftInfo
import com.tencent.tv.qie.room.common.bean.RafErrorBean
import com.tencent.tv.qie.room.common.bean.RafStatusBean
import com.tencent.tv.qie.room.common.view.LotteryTipItemWidget
import com.tencent.tv.qie.room.lottery.bean.LotteryStatusBean
import com.tencent.tv.qie.room.lottery.bean.LotteryWinnerListBean
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.manager.FollowManager
import tv.douyu.misc.util.Constants
import tv.douyu.user.manager.UserInfoManager

class LotteryManager : BaseViewModel() {

    /**
     * Created on first access against the application context; joinSuccess dismisses it.
     */
    private val mKPHUD by lazy { QieCustomLoaingView.getInstance().create(SoraApplication.getInstance()) }

    private var mRoomBean: RoomBean? = null
    private var mListener: OnGiftSendListener? = null
    private var mFollowManager: FollowManager? = null
    /**
     * Room id from the previous PLAYER_CONTROL_29 event, used to detect a room switch; it is null
     * until the first event, so the first room never triggers changeRoom.
     */
    private var lastRoomId: String? = null
    /**
     * Raffle running in the current room, or null for none; set by onEntryRafRoom and onRafStart,
     * cleared by rafEnd and changeRoom, and sent as the PLAYER_CONTROL_36 payload.
     */
    internal var mRafDetail: LotteryDetailsBean? = null
    /**
     * Fetches how many times the user has taken part in the current raffle, stores it in
     * matchTimes, then republishes the raffle; onEntryRafRoom calls it only for logged-in users.
     */
    private fun getRafMatchTies() {
        QieNetClient2.getIns().put().GET("v2/user/raffles/${mRafDetail?.raffleId}/participate/status",
            object : QieEasyListener2<LotteryStatusBean>(this) {
                override fun onQieSuccess(result: QieResult<LotteryStatusBean>) {
                    if (result.data != null) {
                        mRafDetail?.matchTimes = result.data.times
                        QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                            "PLAYER_CONTROL_36", mRafDetail)
                        // One-shot flag: the join dialog opens once, then the flag is reset, so
                        // later refreshes of the same raffle do not reopen it.
                        if (LotteryTipItemWidget.needShowLottery) {
                            LotteryButtonWidget.showRafJoinDialog(mRafDetail)
                            LotteryTipItemWidget.needShowLottery = false
                        }
                    }
                }
            })
    }

    /**
     * Asks for the raffle running in the current room; a failure, or a reply without a raffleId,
     * posts null so observers clear any raffle UI.
     */
    private fun onEntryRafRoom() {
        QieNetClient2.getIns().put("room_id", mRoomBean?.roomInfo?.id).GET("v2/user/raffles/running",
            object : QieEasyListener2<LotteryDetailsBean>(this) {
                override fun onFailure(result: QieResult<LotteryDetailsBean>) {
                    QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                        "PLAYER_CONTROL_36", null)
                    super.onFailure(result)
                }

                override fun onQieSuccess(result: QieResult<LotteryDetailsBean>) {
                    if (result.data == null || TextUtils.isEmpty(result.data.raffleId)) {
                        QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                            "PLAYER_CONTROL_36", null)
                        return
                    }
                    mRafDetail = result.data
                    // Logged-in users get their participation count filled in before the raffle is
                    // published; guests see it published straight away.
                    if (UserInfoManager.instance.hasLogin()) {
                        getRafMatchTies()
                    } else {
                        QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                            "PLAYER_CONTROL_36", mRafDetail)
                        if (LotteryTipItemWidget.needShowLottery) {
                            LotteryButtonWidget.showRafJoinDialog(mRafDetail)
                            LotteryTipItemWidget.needShowLottery = false
                        }
                    }
                }
            })
    }

    /**
     * The winners are fetched first. rafEnd runs once the request completes, after luckyList is
     * set when data is non-null.
     */
    internal fun onRafEnd() {
        QieNetClient2.getIns().put().GET("v2/user/raffles/${mRafDetail?.raffleId}/winners",
            object : QieEasyListener2<LotteryWinnerListBean>() {
                override fun onFailure(result: QieResult<LotteryWinnerListBean>) {
                    super.onFailure(result)
                    // A failed winners request still ends the raffle, with luckyList left as it
                    // was.
                    rafEnd()
                }

                override fun onQieSuccess(result: QieResult<LotteryWinnerListBean>) {
                    if (result.data != null) {
                        mRafDetail?.luckyList = result.data.list
                    }
                    rafEnd()
                }
            })
    }

    /**
     * Loads the raffle named by a status-4 message, replaces mRafDetail and always opens the join
     * dialog, without checking needShowLottery.
     */
    internal fun onRafStart(rafglodId: String) {
        QieNetClient2.getIns().put().GET("v2/user/raffles/$rafglodId",
            object : QieEasyListener2<LotteryDetailsBean>(this) {
                override fun onFailure(result: QieResult<LotteryDetailsBean>) {
                    super.onFailure(result)
                }

                override fun onQieSuccess(result: QieResult<LotteryDetailsBean>) {
                    // With no data, the previous mRafDetail stays and nothing is shown.
                    if (result.data == null) {
                        return
                    }
                    mRafDetail = result.data
                    QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                        "PLAYER_CONTROL_36", mRafDetail)
                    LotteryButtonWidget.showRafJoinDialog(result.data)
                }
            }
        )
    }

    /**
     * The order matters: the listener is told first, then PLAYER_CONTROL_37 with 1 closes an open
     * LotteryOpenDialog. The result dialog receives mRafDetail in its arguments before the raffle
     * is cleared, and null is posted last.
     */
    private fun rafEnd() {
        mListener?.onRafEnd()
        QieBaseEventBus.post("PLAYER_CONTROL_37", 1)
        val dialog = LotteryAwardResultDialog()
        val bundle = Bundle()
        bundle.putSerializable("result", mRafDetail)
        dialog.arguments = bundle
        dialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, "抽奖结果")
        QieBaseEventBus.post("PLAYER_CONTROL_36", null)
        mRafDetail = null
    }

    internal fun reportSensorData() {
        // Any field is null if no room has been set yet.
        SensorsManager.SensorsHelper().put("anchorType", mRoomBean?.roomInfo?.gameName)
            .put("roomid", mRoomBean?.roomInfo?.id)
            .put("anchorID", mRoomBean?.roomInfo?.owner_uid).track("Draw_panel")
    }

    init {
        // The current activity must be a FragmentActivity, or this cast throws during
        // construction; the observer is bound to that activity.
        val activity = QieActivityManager.getInstance().currentActivity() as FragmentActivity
        QieBaseEventBus.observe(activity, object : EventObserver() {
            @EventObserve(value = ["DANMU_EVENT_20020", "DANMU_EVENT_2013",
                "DANMU_EVENT_20017", "DANMU_EVENT_20019",
                "PLAYER_CONTROL_29", "DANMU_EVENT_20007"])
            override fun onReceive(key: String?, data: Any?) {
                when (key) {
                    "PLAYER_CONTROL_11" -> {
                        QieBaseEventBus.post("PLAYER_CONTROL_36", null)
                    }
                    "PLAYER_CONTROL_29" -> {
                        val roombean = getAt(data, 0) as RoomBean
                        // Example: lastRoomId "100" and a new room "200" call changeRoom before
                        // the new room loads; the same id, or no previous id, skips it.
                        if (!TextUtils.isEmpty(lastRoomId) && !TextUtils.equals(lastRoomId, roombean?.roomInfo?.id)) {
                            changeRoom()
                        }
                        lastRoomId = roombean?.roomInfo?.id
                        setRoomBean(roombean)
                    }
                    "DANMU_EVENT_20007" -> {
                        // Status 4 starts a raffle and status 5 ends it; other values are ignored.
                        val bean = JSON.parseObject(data as String, RafStatusBean::class.java)
                        val current = System.currentTimeMillis()
                        // random delay of up to 3 seconds before handling the raffle status
                        GlobalScope.launch {
                            val delay = (0L..3000L).random()
                            delay(delay)
                            val ct = System.currentTimeMillis() - current
                            when (bean.status) {
                                4 -> {
                                    onRafStart(bean.id)
                                    reportSensorData()
                                }
                                5 -> {
                                    // The winners are fetched only while a raffle is known.
                                    if (mRafDetail != null) {
                                        onRafEnd()
                                    }
                                }
                            }
                        }
                    }
                    "DANMU_EVENT_20020" -> {
                        try {
                            // Any exception from parsing or from the toast is discarded.
                            val bean = JSON.parseObject(data as String, RafErrorBean::class.java)
                            ToastUtils.getInstance().toast("一键参与失败,错误码:${bean?.status}")
                        } catch (e: Exception) {
                        }
                    }
                    "DANMU_EVENT_20017" -> {
                        val sendGiftInfo = JSON.parseObject(data as String, RafSendGiftInfo::class.java)
                        // Only gift messages for this room count.
                        if (sendGiftInfo.rid == mRoomBean?.roomInfo?.id) {
                            if (mRafDetail == null) {
                                return
                            }
                            // For raffleType 1 a user joins once; a raffle id already recorded
                            // under the user's uid stops here.
                            if (mRafDetail?.raffleType == 1) {
                                if (Constants.RAF_STATUS[UserInfoManager.instance.uid]?.contains(mRafDetail?.raffleId)
                                    == true
                                ) {//参与过了
                                    return
                                }
                            } else {
                                // Otherwise the gift amount becomes matchTimes, and joining needs
                                // a positive multiple of giftNum. Example with giftNum 10: amount
                                // 20 gives 20 % 10 = 0 and joins; 15 gives 5 and returns. A null
                                // or 0 giftNum returns before the division.
                                mRafDetail?.matchTimes = sendGiftInfo.amount
                                val giftNum = mRafDetail?.giftNum
                                if (giftNum == null || giftNum == 0 || mRafDetail!!.matchTimes!! % giftNum != 0) {
                                    return
                                }
                            }
                            joinSuccess()
                            // When targetUser is 1, the room from the bus's PLAYER_CONTROL_29 data
                            // is marked as followed.
                            if (mRafDetail!!.targetUser == 1) {
                                FollowManager.getInstance(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                                    QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean)
                                    .setFollowStatus(true)
                            }
                            // Republished so the widgets pick up the new matchTimes and joined
                            // state.
                            QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                                "PLAYER_CONTROL_36", mRafDetail)
                        }
                    }
                    "DANMU_EVENT_2013" -> {
                        // When targetUser is 2, joining the fan group flags the cached
                        // PlayerUserBean from PLAYER_CONTROL_35; with no cached user it returns
                        // without republishing.
                        if (mRafDetail != null && mRafDetail?.targetUser == 2) {
                            val userBean = getAt(QieBaseEventBus.getData("PLAYER_CONTROL_35"), 0) as PlayerUserBean?
                                ?: return
                            userBean.fansinfo.user_info.join_current_group_mark = true
                            QieBaseEventBus.postActivity(QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                                "PLAYER_CONTROL_36", mRafDetail)
                        }
                    }
                }
            }
        })
    }

    /**
     * Does nothing unless the current activity is a FragmentActivity; a null bean keeps the
     * previous room but still queries the running raffle.
     */
    private fun setRoomBean(roombean: RoomBean?) {
        val activity = QieActivityManager.getInstance().currentActivity()
        if (activity is FragmentActivity) {
            if (roombean != null) {
                mRoomBean = roombean
                mFollowManager = FollowManager.getInstance(activity, roombean)
            }
            onEntryRafRoom()
        }
    }

    /**
     * Clears only the room and the raffle; lastRoomId, the listener and mFollowManager are kept.
     */
    fun changeRoom() {
        mRoomBean = null
        mRafDetail = null
    }

    /**
     * Records the raffle id under the user's uid in Constants.RAF_STATUS, creating the list on
     * first use; the raffleType 1 check in the gift handler reads this map.
     */
    fun joinSuccess() {
        mKPHUD.dismiss()
        if (Constants.RAF_STATUS.containsKey(UserInfoManager.instance.uid)) {
            Constants.RAF_STATUS[UserInfoManager.instance.uid]?.add(mRafDetail?.raffleId)
        } else {
            val rids = ArrayList<String>()
            rids.add(mRafDetail?.raffleId ?: "null")
            Constants.RAF_STATUS[UserInfoManager.instance.uid] = rids
        }
        ToastUtils.getInstance().toast(ApplicationUtil.context.resources.getString(R.string.raf_join_successed))
    }

    fun setOnGiftSendListener(listener: OnGiftSendListener) {
        // Its onRafEnd is called at the start of rafEnd.
        mListener = listener
    }

    interface OnGiftSendListener {
        fun showRechargeDialog()
        fun onRafEnd()
    }
}
