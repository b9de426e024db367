/*
 * Runs the live-room raffle for one activity: it listens for room-switch, danmu, gift and
 * raffle-status events, loads raffle details over the network, draws a countdown entry into a
 * container supplied by the view model, opens a join dialog, confirms joining from the user's own
 * echoed danmu or gift, and finally loads winners, shows the result dialog and reports analytics.
 * The room and the active raffle (mRafDetail) are shared state that every handler reads. The usual
 * order is setRoomBean, then onEntryRafRoom and drawRafEntry; a status-4 event leads to onRafStart
 * and the join dialog; a status-5 event leads to onRafEnd, then rafEnd, then mRafDetail is
 * cleared.
 */
package com.tencent.tv.qie.raffle

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.core.DanmuPoster
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean
import com.tencent.tv.qie.qiedanmu.data.send.SendGiftBean
import com.tencent.tv.qie.raffle.bean.RafBeginInfoBean
import com.tencent.tv.qie.raffle.bean.RafSendGiftInfo
import com.tencent.tv.qie.room.common.bean.RafStatusBean
import com.tencent.tv.qie.room.fancard.FansCardDialog
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.manager.FollowManager
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.Constants
import tv.douyu.portraitlive.customview.CountDownTimerView
import tv.douyu.user.manager.UserInfoManager

/**
 * Needs the host activity for the view model, the dialogs, the network listeners and the event
 * registration.
 */
class RafManager(
    private val mActivity: FragmentActivity
) {
    /**
     * Room the raffle belongs to; setRoomBean sets it and changeRoom clears it.
     */
    internal var mRoomBean: RoomBean? = null
    /**
     * Raffle currently in progress, or null when there is none; the join-detection branches and
     * the end handling all depend on it being set.
     */
    internal var mRafDetail: LotteryDetailsBean? = null
    /**
     * View model scoped to the activity; it supplies both entry containers, the raffle-on flag and
     * the danmu content.
     */
    private val mRafModel by lazy { ViewModelProviders.of(mActivity).get(RafViewModel::class.java) }
    /**
     * Container that holds the entry right now, chosen by orientation when the entry is drawn or
     * moved.
     */
    private var placeHolder: FrameLayout? = null
    private var isLandscape: Boolean = false

    /**
     * Reset to 1 after each analytics report.
     */
    private var mGiftNumLine: Int = 1
        set(value) {
            field = value
        }

    /**
     * Gifts sent during the raffle, added up by onGiftSend and multiplied by the price in the
     * report.
     */
    private var mSendGiftNum: Int = 0
    private var mGiftPrice: Int = 0

    private var mListener: OnGiftSendListener? = null

    /**
     * A non-cancellable spinner that joinSuccess and joinFailed both dismiss.
     */
    private val mKPHUD by lazy {
        KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
    }

    /**
     * One join dialog instance reused for every raffle, so the isAdded checks guard both showing
     * and dismissing it.
     */
    private val mJoinDialog by lazy { RafJoinDialog() }
    private var mFollowManager: FollowManager? = null
    /**
     * Id of the room from the last room-switch event, used to detect a real switch.
     */
    internal var lastRoomId: String? = null

    init {
        // Registers at construction; the annotation lists the only event names routed to
        // onReceive.
        DanmuPoster.observe(mActivity, object : EventObserver() {
            @EventObserve("DANMU_EVENT_2000", "DANMU_EVENT_20017", "DANMU_EVENT_20019", "PLAYER_CONTROL_29", "DANMU_EVENT_20007")
            override fun onReceive(eventName: String?, obj: Any?) {
                when (eventName) {
                    "PLAYER_CONTROL_29" -> {//切换直播间
                        val roomBean = EventObserver.getAt(obj, 0) as RoomBean
                        // Raffle state is dropped only when an earlier room is known and the id
                        // differs. For example, the first event for room "A" only records "A", and
                        // a later event for "B" calls changeRoom.
                        if (!lastRoomId.isNullOrEmpty() && lastRoomId != roomBean.roomInfo.id) {
                            changeRoom()
                        }
                        lastRoomId = roomBean.roomInfo.id
                        setRoomBean(roomBean)
                    }
                    "DANMU_EVENT_20007" -> {//抽奖开始或结束，随机延迟后处理
                        val rafStatus = JSON.parseObject(obj as String?, RafStatusBean::class.java)
                        val lastTime = System.currentTimeMillis()
                        // GlobalScope.launch without a dispatcher runs on a background dispatcher,
                        // so onRafStart and onRafEnd start off the main thread after the 0 to 3000
                        // ms wait.
                        GlobalScope.launch {
                            delay((0..3000L).random())
                            Log.i("raf_info", "延迟时间: ${System.currentTimeMillis() - lastTime}")
                            if (rafStatus.status == 4) {
                                onRafStart(rafStatus.id)
                            } else if (rafStatus.status == 5 && mRafDetail != null) {
                                onRafEnd()
                            }
                        }
                    }
                    "DANMU_EVENT_2000" -> {//弹幕消息
                        val receiveDanmuBean =
                            obj as ReceiveDanmuBean?
                        if (mRafDetail?.raffleType == 1 && receiveDanmuBean?.from?.u.toString() == UserInfoManager.instance.uid && receiveDanmuBean?.msg?.content == mRafDetail?.danmuStr) {
                            joinSuccess()
                        }
                    }
                    "DANMU_EVENT_20017" -> {//礼物的抽奖送出
                        val sendGiftInfo =
                            JSON.parseObject(obj as String?, RafSendGiftInfo::class.java)
                        // For the user's own gift event, matchTimes is set to the amount, capped
                        // at giftNum once the goal is met, and only then is the join confirmed.
                        // For example, with giftNum 10, an amount of 4 stores "4", and an amount
                        // of 12 calls joinSuccess and stores "10".
                        if (sendGiftInfo.u == UserInfoManager.instance.uid) {
                            mRafDetail?.let {
                                it.matchTimes =
                                    if (sendGiftInfo.amount >= it.giftNum) {
                                        joinSuccess()
                                        it.giftNum.toString()
                                    } else sendGiftInfo.amount.toString()
                            }
                        }
                    }
                    "DANMU_EVENT_20019" -> {//抽奖广播
                        val rafBeginInfoBean =
                            JSON.parseObject(obj as String?, RafBeginInfoBean::class.java)
                        // Broadcasts for other rooms are posted on the event bus; those for the
                        // current room are dropped.
                        if (rafBeginInfoBean.rid != mRoomBean?.roomInfo?.id) {
                            showDanmuMsg(rafBeginInfoBean)
                        }
                    }
                }
            }
        })
    }

    internal fun showDanmuMsg(rafBeginInfoBean: RafBeginInfoBean) {
        QieBaseEventBus.post("event_raf_broadcast", rafBeginInfoBean)
    }


    /**
     * Loads the raffle already running in the current room, draws its countdown from server time,
     * then loads the user's match count. A null room id puts "null" into the path.
     */
    private fun onEntryRafRoom() {
        QieNetClient2.getIns().put()
            .GET(
                "raffle/half/" + mRoomBean?.roomInfo?.id,
                object : QieEasyListener2<LotteryDetailsBean>(mActivity) {
                    override fun onQieSuccess(result: QieResult<LotteryDetailsBean>) {
                        result.data?.let {
                            mRafDetail = it
                            drawRafEntry(it, false)
                            getRafMatchTies()
                        }
                    }

                    override fun onFailure(result: QieResult<LotteryDetailsBean>) {
                        super.onFailure(result)
                    }
                })
    }

    /**
     * Loads the newly started raffle by id, draws its entry and opens the join dialog with the
     * full interval.
     */
    internal fun onRafStart(id: String) {
        QieNetClient2.getIns().put()
            .GET(
                "raffle/user/detail/${id}",
                object : QieEasyListener2<LotteryDetailsBean>(mActivity) {
                    override fun onQieSuccess(result: QieResult<LotteryDetailsBean>) {
                        result.data?.let {
                            mRafDetail = it
                            drawRafEntry(it, false)
                            showRafJoinDialog(it, it.interval)
                        }
                    }

                    override fun onFailure(result: QieResult<LotteryDetailsBean>) {
                        super.onFailure(result)
                    }
                })
    }

    /**
     * Copies the "times" field of the response, as a string, into matchTimes of the current
     * raffle.
     */
    private fun getRafMatchTies() {
        QieNetClient2.getIns().put()
            .GET(
                "raffle/match/" + mRafDetail?.raffleId,
                object : QieEasyListener2<String>(mActivity) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        result.data?.let { data ->
                            val tisList = JSON.parseObject(data).getString("times")
                            mRafDetail?.let {
                                it.matchTimes = tisList
                            }
                        }
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                    }
                })
    }

    /**
     * The winners list is serialized and parsed again into LotteryLuckyBean items. mRafDetail is
     * cleared only after rafEnd, because rafEnd reads it. It is also cleared on failure, so later
     * danmu and gift events stop counting.
     */
    internal fun onRafEnd() {
        QieNetClient2.getIns().put()
            .GET(
                "raffle/result/" + mRafDetail?.raffleId,
                object : QieEasyListener2<Any>(mActivity) {
                    override fun onQieSuccess(result: QieResult<Any>) {
                        mRafDetail?.luckyList = JSON.parseArray(JSON.toJSONString(result.data), LotteryLuckyBean::class.java)
                        rafEnd()
                        mRafDetail = null
                    }

                    override fun onFailure(result: QieResult<Any>) {
                        super.onFailure(result)
                        mRafDetail = null
                    }
                })
    }


    fun setOnGiftSendListener(listener: RafManager.OnGiftSendListener) {
        mListener = listener
    }

    /**
     * A null bean keeps the previous room but still requests its raffle again.
     */
    fun setRoomBean(roomBean: RoomBean?) {
        roomBean?.let {
            mRoomBean = roomBean
            mFollowManager = FollowManager.getInstance(mActivity, it)
        }
        onEntryRafRoom()
    }

    /**
     * Raises the raffle-on flag and replaces the container's content with a countdown. Both
     * callers pass onStart false, so the remaining time is startTs + interval - nowTime; for
     * example, 1000 + 300 - 1100 = 200. A missing or non-numeric nowTime counts as 0.
     */
    private fun drawRafEntry(rafStartBean: LotteryDetailsBean, onStart: Boolean) {
        mRafModel.isRafOn().value = true
        placeHolder = if (isLandscape) {
            mRafModel.hPlaceHolder
        } else {
            mRafModel.placeHolder
        }
        placeHolder?.let {
            if (it.childCount > 0) it.removeAllViews()
            val entry = LayoutInflater.from(mActivity).inflate(R.layout.ld_timer, null)
            val timer = entry.findViewById<CountDownTimerView>(R.id.ld_timer)
            timer.setTimeFormat("mm:ss")
            var interval = if (onStart) {
                rafStartBean.interval
            } else {
                val time1 = rafStartBean.startTs + rafStartBean.interval
                val time2 = rafStartBean.nowTime?.toLongOrNull() ?: 0L
                time1 - time2
            }
            timer.initTime(interval)
            timer.onResume()
            timer.setOnTimeCompleteListener(object : CountDownTimerView.OnTimeCompleteListener {
                // When the countdown expires it only notifies the listener and clears the view;
                // the raffle itself ends on the status-5 event.
                override fun onTimeComplete() {
                    mListener?.onRafEnd()
                    releaseView()
                }

            })
            entry.setOnClickListener {
                MobclickAgent.onEvent(
                    SoraApplication.getInstance(),
                    "draw_aud_buttonclick"
                )
                // The join dialog opens only when LoginActivity.jump returns false, and it gets
                // the timer's remaining time rather than the full interval.
                if (!LoginActivity.jump("直播抽奖")) {
                    mRafDetail?.let { raf ->
                        showRafJoinDialog(raf, timer.remainingTime)
                    }
                }
            }
            it.addView(entry, 0)
        }
        // The listener is notified even when no container was available.
        mListener?.onRafStart()
    }


    /**
     * Requires a non-null mRafDetail with luckyList set, as onRafEnd provides. It reports,
     * notifies, closes the join dialog, clears the entry, and then shows the whole raffle detail
     * in the result dialog.
     */
    private fun rafEnd() {
        var resultList = mRafDetail!!.luckyList
        reportSensorData(resultList)
        mListener?.onRafEnd()
        if (mJoinDialog.isAdded) {
            mJoinDialog.dismiss()
        }
        releaseView()
        val dialog = RafResultDialog()
        val data = Bundle()
        data.putSerializable("result", mRafDetail)
        dialog.arguments = data
        dialog.show(mActivity.supportFragmentManager, "抽奖结果")
    }

    /**
     * Gift_Price is nonzero only when the match count reached giftNum. For example, matchTimes
     * "10", giftNum 10, 10 gifts sent and price 2 give 20, while matchTimes "4" gives 0. A
     * non-numeric value counts as 0. The gift counters are reset afterwards.
     */
    private fun reportSensorData(list: List<LotteryLuckyBean>) {
        val type = if (mRafDetail?.raffleType == 1) "弹幕" else "礼物"
        val uid = UserInfoManager.instance.uid
        val isWon = list.find { it.uid == uid }
        val reward = if (isWon == null) "未中奖" else "已中奖"
        mGiftPrice = mRafDetail?.matchPrice?.toIntOrNull() ?: 0
        val gift_price =
            if ((mRafDetail?.matchTimes?.toIntOrNull() ?: 0) >= (mRafDetail?.giftNum ?: 0)) {
                mSendGiftNum * mGiftPrice
            } else 0

        SensorsManager.SensorsHelper().put("anchorType", mRoomBean?.roomInfo?.gameName)
            .put("roomID", mRoomBean?.roomInfo?.id)
            .put("anchorID", mRoomBean?.roomInfo?.owner_uid)
            .put("Draw_ID", mRafDetail?.raffleId)
            .put("Draw_Type", type).put("if_Win", reward).put("Price_Type", "鹅肝")
            .put("Gift_Price", gift_price).track("prize_draw")
        mSendGiftNum = 0
        mGiftNumLine = 1
    }

    /**
     * Each call replaces the dialog's arguments and listener, so the dialog always acts on the
     * latest raffle.
     */
    private fun showRafJoinDialog(bean: LotteryDetailsBean, time: Long) {
        val data = Bundle()
        data.putSerializable("data", bean)
        data.putSerializable("time", time)
        mJoinDialog.arguments = data
        mJoinDialog.setOnRafJoinListener(object : RafJoinDialog.OnRafJoinListener {
            // Quietly follows the anchor first, then stores and sends the danmu; the join is
            // confirmed only when the echo arrives as event 2000.
            override fun onDanmuSend(dialog: DialogFragment, content: String) {
                addFollowing()
                mRafModel.setSendDanmuContent(content)
                QieDanmuManager.getInstance(mActivity).send(SendDanmuBean(content, 0))
            }

            override fun onGiftSend(dialog: DialogFragment, bean: LotteryDetailsBean, num: Int) {
                addFollowing()
                val giftPrice =
                    UserInfoManager.instance.yuChiCountStr.toLongOrNull() ?: 0
                val matchPrice =
                    bean.matchPrice?.toLongOrNull() ?: 0
                // The balance must cover price times count. For example, a balance of 50 with
                // price 10 and num 6 needs 60, so the recharge prompt opens and the attempt fails.
                // A successful send is confirmed later by event 20017.
                if (giftPrice < matchPrice * num) {
                    mListener?.showRechargeDialog()
                    joinFailed()
                    return
                }
                QieDanmuManager.getInstance(mActivity)
                    .send(SendGiftBean(bean.giftId.toIntOrNull() ?: 0, num))
                FansCardDialog.fansCardEvent(bean.giftId, 3)
            }
        })
        if (!mJoinDialog.isAdded) {
            mJoinDialog.show(mActivity.supportFragmentManager, "抽奖")
        }
    }

    private fun addFollowing() {
        mFollowManager?.let {
            if (!it.followStatus) {
                it.quietAddFollowing()
            }
        }
    }


    /**
     * Moves the existing entry view, with its running timer, from the old container to the one for
     * the new orientation. Nothing moves when no raffle is active or the old container was empty;
     * the flag is still stored for the next draw.
     */
    fun doLandscapeMode(isLandscape: Boolean) {
        this.isLandscape = isLandscape
        mRafDetail?.let {
            var entry: View? = null
            placeHolder?.let {
                if (it.childCount > 0) {
                    entry = it.getChildAt(0)
                    it.removeAllViews()
                }
            }
            entry?.let {
                placeHolder = if (isLandscape) {
                    mRafModel.hPlaceHolder
                } else {
                    mRafModel.placeHolder
                }
                placeHolder?.let { placeHolder ->
                    placeHolder.visibility = View.VISIBLE
                    placeHolder.addView(it, 0)
                }
            }
        }
    }

    /**
     * Called by the host for each gift sent, so the report can price what was spent.
     */
    fun onGiftSend(num: Int) {
        mSendGiftNum += num
    }


    /**
     * Records the raffle id under the user's uid in the shared RAF_STATUS map; each repeated call
     * appends the same id again.
     */
    fun joinSuccess() {
        mKPHUD.dismiss()
        val uid = UserInfoManager.instance.uid
        if (Constants.RAF_STATUS.containsKey(uid)) {
            Constants.RAF_STATUS[uid]?.add(mRafDetail?.raffleId)
        } else {
            val raffleList = ArrayList<String>()
            raffleList.add(mRafDetail?.raffleId ?: "null")
            Constants.RAF_STATUS[uid] = raffleList
        }
        ToastUtils.getInstance()
            .toast(mActivity.resources.getString(R.string.raf_join_successed))
        if (mJoinDialog.isAdded) {
            mJoinDialog.dismiss()
        }
    }

    fun joinFailed() {
        mKPHUD.dismiss()
        if (mJoinDialog.isAdded) {
            mJoinDialog.dismiss()
        }
    }

    /**
     * Drops room and raffle state so events from the old room no longer match.
     */
    fun changeRoom() {
        mRoomBean = null
        mRafDetail = null
        releaseView()
    }

    /**
     * Clears the start info and the raffle-on flag in the model before emptying the container.
     */
    private fun releaseView() {
        mRafModel.setRafStartInfo(null)
        mRafModel.isRafOn().value = false
        placeHolder?.removeAllViews()
    }

    /**
     * Also forgets the container and the orientation, so the next draw uses the portrait
     * container.
     */
    fun reset() {
        releaseView()
        placeHolder = null
        isLandscape = false
    }

    /**
     * Host callbacks for the raffle starting, the raffle ending and a balance too low to send the
     * gift.
     */
    interface OnGiftSendListener {
        fun onRafStart()

        fun onRafEnd()

        fun showRechargeDialog()
    }

}
