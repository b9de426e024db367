/*
 * Runs the raffle flow of a live room: it draws a countdown entry, opens a join dialog, forwards
 * danmu or gift entries, and reports the result to analytics. Raffle state is kept in an
 * activity-scoped RafViewModel whose rafStartInfo observer redraws the entry. RafStartEvent and
 * RaffEndEvent arrive on the greenrobot EventBus, while room data and room ids come from sticky
 * LiveEventBus keys. sendGiftNum, giftNumLine and giftPrice build up during a raffle, feed the
 * end-of-raffle report, and are then reset. The EventBus registration made in init is undone only
 * by reset, and the host must answer listener.onGiftSend with joinSuccess or joinFailed so the
 * progress HUD is dismissed.
 */
package tv.douyu.roompart.raffle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evmeto.lib.xdanmuku.bean.RafStartBean
import com.evmeto.lib.xdanmuku.bean.RafWinnerBean
import com.evmeto.lib.xdanmuku.bean.RaffEndBean
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.danmuku.DanmuManager
import com.tencent.tv.qie.danmuku.event.RoomGiftMsgEvent
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.manager.FollowManager
import tv.douyu.login.activity.LoginActivity
import tv.douyu.model.bean.GiftBean
import tv.douyu.model.bean.RoomBean
import tv.douyu.portraitlive.customview.CountDownTimerView
import tv.douyu.roompart.raffle.bean.RafUnderwayBean
import tv.douyu.roompart.raffle.event.RafStartEvent
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.RaffEndEvent

class RafManager(private val mActivity: FragmentActivity, private val mDanmuManager: DanmuManager) {

    private var isHorizontal = false
    private var placeHolder: FrameLayout? = null
    private var listener: OnGiftSendListener? = null
    private var roomBean: RoomBean? = null
    private var followManager: FollowManager? = null
    /**
     * Number of gifts sent toward the current raffle, seeded from server data and raised by
     * onGiftSend.
     */
    private var sendGiftNum = 0
    /**
     * Unit price of the raffle gift, taken from the room's gift list; 0 when it is not found.
     */
    private var giftPrice = 0
    private var roomId: String? = null
    /**
     * Minimum gift count needed for the sent value to be reported; defaults to 1.
     */
    private var giftNumLine = 1

    /**
     * Uses ViewModelProviders.of(activity), so every caller with the same activity gets the same
     * instance and the same raffle state.
     */
    private val rafViewModel by lazy {
        ViewModelProviders.of(mActivity)[RafViewModel::class.java]
    }

    init {
        // A null value means no raffle is running, so nothing is drawn; each non-null value
        // redraws the entry.
        rafViewModel.rafStartInfo.observe(mActivity, Observer {
            if (it != null) {
                // For example "3" becomes 3, and text that cannot be parsed becomes 0.
                sendGiftNum = it.send_gift_num.toIntOrNull() ?: 0
                giftPrice = getGiftPrice(it.gift_id)
                drawRafEntry(it)
            }
        })
        EventBus.getDefault().register(this)
        // Sticky delivery hands over the latest room bean right away, even if it was posted before
        // this manager existed.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult::class.java).observeSticky(mActivity, Observer {
            setRoomBean(it?.data as RoomBean?)
        })
        LiveEventBus.get("PLAYER_ROOM_ID", String::class.java).observeSticky(mActivity, Observer {
            // Only a switch from one non-empty id to a different id counts as a room change; the
            // first id received just gets stored.
            if (!TextUtils.isEmpty(roomId) && !TextUtils.equals(roomId, it)) {
                changeRoom()
            }
            roomId = it
        })
    }

    fun setOnGiftSendListener(listener: OnGiftSendListener) {
        this.listener = listener
    }

    fun setRoomBean(roomBean: RoomBean?) {
        // A null bean is ignored, so the previous room and its FollowManager are kept.
        roomBean?.run {
            this@RafManager.roomBean = this
            followManager = FollowManager.getInstance(mActivity, this)
        }
    }

    private fun drawRafEntry(bean: RafUnderwayBean) {
        Log.i("raf_info", "drawRafEntry")
        // The placeholder is chosen by orientation at draw time; doLandscapeMode later moves the
        // existing timer rather than redrawing it.
        placeHolder = if (isHorizontal) rafViewModel.getHPlaceHolder() else rafViewModel.getPlaceHolder()
        placeHolder?.run {
            if (childCount > 0) {
                removeAllViews()
            }
            val timerView = LayoutInflater.from(mActivity).inflate(R.layout.ld_timer, null)
            val timer = timerView.findViewById<CountDownTimerView>(R.id.ld_timer)
            timer.setTimeFormat("mm:ss")
            // For example end 600 and now 540 give initTime(60). A value that cannot be parsed
            // counts as 0. For a start event now_time is "0", so the timer runs for the full
            // count_down.
            val endTime = bean.end_time.toLongOrNull() ?: 0L
            val nowTime = bean.now_time.toLongOrNull() ?: 0L
            timer.initTime(endTime - nowTime)
            timer.onResume()
            timer.setOnTimeCompleteListener(object : CountDownTimerView.OnTimeCompleteListener {
                override fun onTimeComplete() {
                    // When the countdown finishes, the raffle is ended on this side and the entry
                    // is cleared, even if no RaffEndEvent has arrived.
                    listener?.onRafEnd()
                    clearRafStartInfo()
                }
            })
            timerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "draw_aud_buttonclick")
                    // Raffle info is requested only when LoginActivity.jump returns false.
                    if (!LoginActivity.jump("直播抽奖")) {
                        requestRafInfo(bean.raffle_id)
                    }
                }
            })
            addView(timerView, 0)
        }
        // The listener is notified even when no placeholder exists.
        listener?.onRafStart()
    }

    /**
     * Shows the HUD, which onComplete dismisses whether the call succeeds or fails. On success the
     * server's counts replace the local ones before the dialog opens.
     */
    private fun requestRafInfo(s: String) {
        progressHud.show()
        APIHelper.getSingleton().getRafInfo(this, s, object : DefaultCallback<RafStartBean>() {
            override fun onComplete() {
                super.onComplete()
                progressHud.dismiss()
            }

            override fun onSuccess(data: RafStartBean?) {
                super.onSuccess(data)
                data?.run {
                    sendGiftNum = send_gift_num.toIntOrNull() ?: 0
                    giftNumLine = gift_num.toIntOrNull() ?: 1
                    showJoinDialog(data)
                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        })
    }

    /**
     * Ignored until a room bean is known. A raffle in this room is stored in the view model, which
     * triggers drawRafEntry, and the join dialog opens. Raffles in other rooms are only posted as
     * gift-message events.
     */
    fun onEventMainThread(event: RafStartEvent) {
        if (roomBean == null) return
        if (TextUtils.equals(event.rafStartBean.room_id, roomBean?.id)) {
            giftNumLine = event.rafStartBean.gift_num.toIntOrNull() ?: 1
            RafUnderwayBean().run {
                raffle_id = event.rafStartBean.raffle_id
                raffle_type = event.rafStartBean.raffle_type
                now_time = "0"
                end_time = event.rafStartBean.count_down
                gift_id = event.rafStartBean.gift_id
                // Starting at "0" resets the gift count for the new raffle.
                send_gift_num = "0"
                rafViewModel.setRafStartInfo(this)
            }
            showJoinDialog(event.rafStartBean)
        } else {
            RoomGiftMsgEvent().run {
                RoomGiftMsgBean().apply {
                    // Always false in this branch, because the room ids differ here.
                    currentRoom = TextUtils.equals(event.rafStartBean.room_id, roomBean?.id)
                    setGiftType(1)
                    drid = event.rafStartBean.room_id
                    dn = event.rafStartBean.nickname
                    setGiftType(RoomGiftMsgBean.RAF_GIFT)
                    rafType = event.rafStartBean.raffle_type
                    rafPrize = event.rafStartBean.prize
                    rafPrizeNum = event.rafStartBean.prize_num
                    roomGiftMsgBean = this
                }
                EventBus.getDefault().post(this)
            }
        }
    }

    /**
     * The report must run before the counters are cleared, since reportPrizeDraw resets them. Then
     * the join dialog is closed, the entry is removed, and the result dialog is shown with the end
     * bean.
     */
    fun onEventMainThread(event: RaffEndEvent) {
        val raffEndBean = event.raffEndBean
        reportPrizeDraw(raffEndBean)
        listener?.onRafEnd()
        if (joinDialog.isAdded) {
            joinDialog.dismiss()
        }
        clearRafStartInfo()
        RafResultDialog().run {
            val bundle = Bundle()
            bundle.putSerializable("result", event.raffEndBean)
            arguments = bundle
            show(mActivity.supportFragmentManager, "抽奖结果")
        }
    }

    private fun reportPrizeDraw(raffEndBean: RaffEndBean) {
        val userInfoManger = UserInfoManger.getInstance()
        val self = RafWinnerBean()
        self.nickname = userInfoManger.getUserInfoElemS("nickname")
        // raffle_type "1" is reported as a danmu raffle; any other value is reported as a gift
        // raffle.
        val raffleType = if (TextUtils.equals(raffEndBean.raffle_type, "1")) "弹幕" else "礼物"
        // Winner status depends on RafWinnerBean equality against an instance that has only the
        // nickname set.
        val isWinner = if (raffEndBean.win_user_info.contains(self)) "已中奖" else "未中奖"
        val sendGiftValue = if (sendGiftNum >= giftNumLine) sendGiftNum * giftPrice else 0
        Log.i("raf_info", "sendGiftValue: $sendGiftValue, mSendGiftNum:$sendGiftNum, mGiftNumLine: $giftNumLine, $giftPrice")
        SensorsManager.SensorsHelper().put("anchorType", roomBean?.gameName)
                .put("roomID", roomBean?.id)
                .put("anchorID", roomBean?.owner_uid)
                .put("Draw_ID", raffEndBean.raffleId)
                .put("Draw_Type", raffleType)
                .put("if_Win", isWinner)
                .put("Price_Type", "鹅肝")
                .put("Gift_Price", sendGiftValue)
                .track("prize_draw")

        // Counters go back to their defaults for the next raffle.
        sendGiftNum = 0
        giftNumLine = 1
    }

    private fun getGiftPrice(giftId: String?): Int {
        // Returns the price of the first room gift with a matching id, or 0 if there is no room,
        // no gift list or no match.
        return roomBean?.gifts?.firstOrNull { it.id == giftId }?.price  ?: 0
    }

    /**
     * The single lazily created dialog is reused: its arguments and listener are replaced, and it
     * is dismissed if already added before it is shown again.
     */
    private fun showJoinDialog(data: RafStartBean) {
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        joinDialog.arguments = bundle
        joinDialog.setOnRafJoinListener(object : RafJoinDialog.OnRafJoinListener {
            override fun onDanmuSend(dialog: DialogFragment, content: String) {
                followAnchorIfNeeded()
                rafViewModel.setSendDanmuContent(content)
                mDanmuManager.sendDanmu(content, 0)
            }

            override fun onGiftSend(dialog: DialogFragment, rafInfo: RafStartBean, num: Int) {
                followAnchorIfNeeded()
                val instance = UserInfoManger.getInstance()
                // Balance check treats text that cannot be parsed as 0. For example a balance of
                // 50 with price 20 and num 3 needs 60, so the recharge dialog opens instead.
                if ((instance.yuChiCountStr.toLongOrNull() ?: 0L) < (rafInfo.gift_price.toLongOrNull() ?: 0L) * num) {
                    listener?.showRechargeDialog()
                    joinFailed()
                    return
                }
                // The HUD stays up until the host calls joinSuccess or joinFailed.
                progressHud.show()
                GiftBean().run {
                    id = rafInfo.gift_id
                    name = rafInfo.gift_name
                    setPC(rafInfo.gift_price)
                    // isBatch is true only when gift_send_type is "2".
                    listener?.onGiftSend(this, num.toString(), TextUtils.equals(rafInfo.gift_send_type, "2"))
                }
            }
        })
        if (joinDialog.isAdded) {
            joinDialog.dismiss()
        }
        joinDialog.show(mActivity.supportFragmentManager, "抽奖")
    }

    private fun followAnchorIfNeeded() {
        // Follows the anchor quietly, and only when not already following.
        if (null != followManager && !followManager!!.followStatus) {
            followManager!!.quietAddFollowing()
        }
    }

    /**
     * The orientation is stored even when no raffle is active, so the next drawRafEntry uses it.
     * If a raffle is active, the running timer view at index 0 is detached and moved into the
     * other placeholder, which keeps its countdown state.
     */
    fun doLandscapeMode(isLandscape: Boolean) {
        isHorizontal = isLandscape
        rafViewModel.rafStartInfo.value?:let {  return }
        val timer: View?
        timer = if ((placeHolder?.childCount ?: 0) > 0) {
            val tempTimer = placeHolder?.getChildAt(0)
            placeHolder?.removeAllViews()
            tempTimer
        } else {
            null
        }
        timer?.run {
            placeHolder = if (isLandscape) rafViewModel.getHPlaceHolder() else rafViewModel.getPlaceHolder()
            placeHolder?.visibility  = View.VISIBLE
            placeHolder?.addView(this, 0)
        }
    }

    /**
     * The host calls this for each gift sent, so the count adds up across several sends.
     */
    fun onGiftSend(num: Int) {
        sendGiftNum += num
        Log.i("raf_info", "mSendGiftNum:$sendGiftNum")
    }

    fun joinSuccess() {
        progressHud.dismiss()
        ToastUtils.getInstance().toast(mActivity.resources.getString(R.string.raf_join_successed))
        if (joinDialog.isAdded) {
            joinDialog.dismiss()
        }
    }

    fun joinFailed() {
        progressHud.dismiss()
        if (joinDialog.isAdded) {
            joinDialog.dismiss()
        }
    }


    /**
     * With roomBean null, RafStartEvents are ignored until setRoomBean supplies a new room.
     */
    fun changeRoom() {
        roomBean = null
        clearRafStartInfo()
    }

    private fun clearRafStartInfo() {
        // Setting null makes the observer skip drawing.
        rafViewModel.setRafStartInfo(null)
        placeHolder?.run {
            removeAllViews()
        }
    }

    fun reset() {
        clearRafStartInfo()
        placeHolder = null
        isHorizontal = false
        // After this, no raffle start or end events reach this instance.
        EventBus.getDefault().unregister(this)
    }


    private val progressHud by lazy {
        // Not cancellable, so only the dismiss calls in this class remove it.
        KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2).setDimAmount(0.5f)
    }

    private val joinDialog by lazy {
        RafJoinDialog()
    }

    /**
     * Implemented by the host: it shows raffle state, handles recharge, and performs the actual
     * gift sending.
     */
    interface OnGiftSendListener {
        fun onRafStart()
        fun onRafEnd()
        fun showRechargeDialog()
        fun onGiftSend(gift: GiftBean, num: String, isBatch: Boolean)
    }
}
