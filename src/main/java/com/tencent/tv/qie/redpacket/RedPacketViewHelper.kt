/*
 * Runs the red-packet-rain overlay in a player screen. It inflates its views into the two given
 * containers and listens for player and danmu events on QieBaseEventBus. It loads activity status
 * through RedPacketModel, then shows either an info entrance with a round countdown or a jump
 * entrance for another room. After that it plays a short pre-rain digit countdown and a timed rain
 * that counts taps, and reports the count to get a prize. All steps share redPacketSocketBean (set
 * only from the status query), currentRoundIndex (advanced each time a rain closes) and three
 * CountDownTimers. init() must run before anything else, because every view field is lateinit.
 */
package com.tencent.tv.qie.redpacket

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean
import com.tencent.tv.qie.redpacket.bean.RedPacket
import com.tencent.tv.qie.redpacket.dialog.RedPacketRainInfoDialog
import com.tencent.tv.qie.redpacket.liveredpackage.RedPacketOpenDialog
import com.tencent.tv.qie.redpacket.model.RedPacketModel
import com.tencent.tv.qie.redpacket.widget.RedPacketView
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.TimeUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtil
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * parent receives the root overlay layout and parentInfoEntrance receives the info entrance.
 * isLight picks the entrance layout and turns off the two-colour countdown text. The helper is the
 * click listener for the close buttons and the entrance.
 */
class RedPacketViewHelper(
    var context: FragmentActivity,
    var parent: ViewGroup,
    var parentInfoEntrance: ViewGroup,
    var isLight: Boolean
) : View.OnClickListener {
    private lateinit var flCountDownContainer: FrameLayout
    private lateinit var tvAnimCountdown: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var sdvCountDownBottom: SimpleDraweeView
    private lateinit var sdvCountDownRainBottom: SimpleDraweeView
    private lateinit var tvRedPacketNum: TextView
    private lateinit var tvRedPacketInfoTime: TextView
    private lateinit var rlRedPacketRainLayout: RelativeLayout
    private lateinit var rlRedPacketInfoEntrance: RelativeLayout
    private lateinit var redRainView: RedPacketView
    /**
     * Same view as redRainView, assigned in startRedRain; stopRedRain reads it, so a rain must
     * have started before stopRedRain runs.
     */
    private lateinit var currentRedRainView: RedPacketView
    private lateinit var tvRedPacketRainCount: TextView //红包雨倒计时
    private lateinit var ivCountDownClose: ImageView //倒计时关闭按钮
    private lateinit var ivRainClose: ImageView //红包雨关闭按钮

    /**
     * Drives the pre-rain digit countdown; its onFinish is what starts the rain.
     */
    private var bgCountDownTimer: CountDownTimer? = null
    /**
     * Counts down the tappable rain; its onFinish closes the rain and reports the tapped count.
     */
    private var rainCountDownTimer: CountDownTimer? = null
    /**
     * Counts down to the next round on the info entrance. Being non-null also serves as the
     * 'countdown active' flag checked in onOrientationChange.
     */
    private var infoCountDownTimer: CountDownTimer? = null
    private var isCountDownNumAnimStart: Boolean = false
    private var currentRoundIndex = 0 //当前活动轮数
    private var infoRemainingTime = 0L //info倒计时结束的时间点
    private var selectedPacketNum = 0 //抢到的红包数量 本轮抢到的红包数量，计时结束后需要上报服务器
    /**
     * Replaced only by a successful status query. Socket events never write it directly; they only
     * trigger a query or a jump entrance.
     */
    private var redPacketSocketBean: RedPacketSocketBean? = null //socket数据
    private var redPacketRainInfoDialog: RedPacketRainInfoDialog? = null //信息弹窗
    private var redPacketOpenDialog: RedPacketOpenDialog? = null // 开奖弹窗
    private var roomBean: RoomBean? = null
    /**
     * True from the start of the pre-rain countdown until stopRedRain or the countdown close
     * button. processEventCountDown ignores events while it is set.
     */
    private var isRaining: Boolean = false //正在看红包雨的时候,使用弹幕不再弹红包雨弹窗
    private var lastRoomId: String? = null
    private val redPacketModel: RedPacketModel by lazy { createRedPacketModel() }
    /**
     * Set when preRedPacketRain dismisses the prize dialog, so that the dialog's dismiss listener
     * skips its next-round toast once.
     */
    private var isPreCloseNeedToast = false

    /**
     * Order matters: views must be bound before observers can deliver events that touch them.
     */
    fun init() {
        initViewInflater()
        addObserver()
    }

    /**
     * 添加观察者回调
     */
    private fun addObserver() {
        // One observer handles all listed ids. It is registered with the activity as owner.
        QieBaseEventBus.observe(context, object : EventObserver() {
            @EventObserve(
                "PLAYER_CONTROL_5",
                "PLAYER_CONTROL_11",
                "PLAYER_CONTROL_29",
                "DANMU_EVENT_20018",
                "DANMU_EVENT_2007",
                "DANMU_EVENT_2008",
                "close_red_packet_count_down"
            )
            override fun onReceive(eventId: String, args: Any?) {
                when (eventId) {
                //退出当前页面
                    "PLAYER_CONTROL_11" -> {
                        release()
                    }
                //切换主播
                    "PLAYER_CONTROL_29" -> {
                        // roomBean is replaced on every switch. Status is queried only when the
                        // room id differs from the previous one; the first switch always differs
                        // from the initial null.
                        roomBean = EventObserver.getAt<RoomBean>(args, 0)!!
                        if (!TextUtils.equals(
                                lastRoomId,
                                roomBean?.roomInfo?.id
                            )
                        ) queryRedPacketStatus()
                        lastRoomId = roomBean?.roomInfo?.id
                    }
                //横竖屏切换
                    "PLAYER_CONTROL_5" -> {
                        // The first argument is the previous orientation state as an Int.
                        val oldState = EventObserver.getAt<Int>(args, 0)
                        // The entrance is shown only when the previous orientation state was 0,
                        // and only while an info countdown is still set.
                        onOrientationChange(oldState == 0)
                    }
                //红包信息
                    "DANMU_EVENT_2007" -> processEventInfoEntrance(args)
                //红包跳转入口
                    "DANMU_EVENT_20018" -> processEventJumpEntrance(args)
                //红包雨倒计时
                    "DANMU_EVENT_2008" -> processEventCountDown(args)
                //关闭右下角倒计时
                    "close_red_packet_count_down" -> {
                        // Only hides the container. bgCountDownTimer keeps running, so its
                        // onFinish still starts the rain; the close button, in contrast, cancels
                        // it.
                        hideCountDownContainer()
                    }
                }
            }
        })
        /**
         * 获取红包状态回调
         */
        redPacketModel.redPacketBean.observe(context, Observer { result ->
            //获取成功/获取失败->无活动一致处理
            if (result != null && result.error == 0) {
                // A null result or a non-zero error leaves the previous bean and UI untouched.
                redPacketSocketBean = result.data
                processRedPacketStatusData() //正常处理
            }
        })

        /**
         * 抢红包奖励回调
         */
        redPacketModel.redPacketPrizeBean.observe(context, Observer { result ->
            if (result.error == 0) {
                // The dialog is shown before saving. saveUserOpenStatus relies on onRainClose
                // having already advanced currentRoundIndex past the reported round.
                processRedPacketResult()
                saveUserOpenStatus() //成功保存状态到MMKV
            } else {
                // Failures prefix the server message to the next-round toast. needCheckTime is
                // false, so it shows even when the next round is under 3 s away.
                showNextRainToast(needCheckTime = false, prefix = "${result.msg},")
            }
        })
    }

    /**
     * 初始化View
     */
    private fun initViewInflater() {
        // inflate with a non-null root attaches the layout and returns that root, so rootView is
        // parent itself and findViewById searches all of parent; the same holds for infoView.
        val rootView = LayoutInflater.from(context).inflate(R.layout.red_packet_layout_root, parent)
        //信息按钮
        val infoView = LayoutInflater.from(context)
            .inflate(
                if (isLight) R.layout.red_packet_layout_info_entrance else R.layout
                    .red_packet_layout_info_portrait_entrance, parentInfoEntrance
            )
        //红包倒计时
        flCountDownContainer = rootView.findViewById(R.id.fl_count_down_container)
        tvAnimCountdown = rootView.findViewById(R.id.tv_anim_countdown)
        tvCountdown = rootView.findViewById(R.id.tv_count_down)

        //红包倒计时弹窗 背景
        sdvCountDownBottom = rootView.findViewById(R.id.sdv_count_down_bottom)
        //红包雨计时弹窗 背景
        sdvCountDownRainBottom = rootView.findViewById(R.id.sdv_red_packet_rain_bottom)
        //红包数量
        tvRedPacketNum = rootView.findViewById(R.id.tv_red_packet_num)
        //红包雨计时
        rlRedPacketRainLayout = rootView.findViewById(R.id.rl_red_packet)
        tvRedPacketRainCount = rootView.findViewById(R.id.tv_red_packet_rain_count)
        //红包雨
        redRainView = rootView.findViewById(R.id.red_packets_view)
        //倒计时关闭按钮
        ivCountDownClose = rootView.findViewById(R.id.iv_count_down_close)
        //红包雨关闭按钮
        ivRainClose = rootView.findViewById(R.id.iv_rain_close)
        //信息红包
        rlRedPacketInfoEntrance = infoView.findViewById(R.id.rl_red_packet_info_container)
        tvRedPacketInfoTime = infoView.findViewById(R.id.tv_red_packet_info_time)
        // All three clicks go to onClick, which switches on the view id.
        rlRedPacketInfoEntrance.setOnClickListener(this)
        ivCountDownClose.setOnClickListener(this)
        ivRainClose.setOnClickListener(this)
    }

    /**
     * rain 关闭|单个领取|活动结束
     * @param reopen 是否上报本轮抢到的红包
     */
    private fun onRainClose(reopen: Boolean) {
        // The prize query must run before the increment below, because it indexes list with
        // currentRoundIndex. Nothing is reported when no packet was tapped or the rain was closed
        // by hand.
        if (reopen && redPacketSocketBean != null && selectedPacketNum > 0) queryRedPacketPrize()
        // Example: countNum 3 and index 1 → index 2 after this line, so one round still remains.
        currentRoundIndex++ //首先初定本轮已经结束
        redPacketSocketBean?.let {
            //判断是否所有轮次都已结束
            if (currentRoundIndex >= it.countNum) {
                setRedPacketInfoEntranceVisible(false)
                // On the last round no toast is shown and the entrance stays hidden.
                return
            }
            //居中提示
            if (!reopen || selectedPacketNum == 0) showNextRainToast(needCheckTime = true)
        }
    }

    /**
     * 查询用户点击抽中红包数量
     */
    private fun queryRedPacketPrize() {
        if (!checkLogin()) return
        // The room id is passed as the first argument to the prize query.
        val redPacketId = roomBean?.roomInfo?.id
        redPacketModel.queryRedPacketPrize(
            redPacketId,
            redPacketSocketBean!!.id,
            redPacketSocketBean!!.list[currentRoundIndex].roundId,
            selectedPacketNum
        )
    }

    /**
     * 检查登录
     */
    private fun checkLogin(): Boolean {
        // When not logged in, it opens the login screen, tagged with this helper's name as the
        // source, and returns false. Every caller then drops its action.
        if (UserInfoManager.instance.hasLogin()) return true
        val intent = Intent()
        intent.putExtra("mFromActivityName", "RedPacketViewHelper")
        LoginManagerActivity.jump("红包雨", intent)
        return false
    }

    /**
     * 点击红包|红包雨 ->开始|重置 红包数量
     */
    private fun onRedPacketClick() {
        // Taps before any status has loaded are ignored. While logged out, each tap opens login
        // instead of counting.
        if (redPacketSocketBean == null) return
        if (!checkLogin()) return
        // The count is incremented before it is displayed, so the first tap shows 1.
        val num = ++selectedPacketNum
        updateRedPacketNum(num)
        //最后一个红包,直接关闭
        if (selectedPacketNum >= redPacketSocketBean!!.redNum) {
            stopRedRain()
            onRainClose(true)
        }
    }

    /**
     * 红包信息
     */
    private fun showRedPacketInfo() {
        //只显示 信息弹窗
        showInfoDialog()
    }

    /**
     * 红包信息按钮
     */
    private fun showRedPacketInfoEntrance() {
        // Here time is bean.countdown in seconds; bean.time is a separate field giving the rain
        // length.
        if (redPacketSocketBean == null) return
        val time = redPacketSocketBean!!.countdown
        if (time > 0) {
            // The entrance is shown only in portrait, but the timer starts in both orientations so
            // a later rotation can reveal it.
            setRedPacketInfoEntranceVisible(visible = !PlayerActivityControl.isLandscape(context))
            initInfoCountDownTimer(time)
            updateInfoEntranceStyle(isLight = isLight)
        }
        // The saved MMKV key matches this round, so the round is skipped: the index moves on and
        // no rain is shown.
        if (getUserOpenStatus()) {
            currentRoundIndex++ //用户已经开过本轮的红包
            return
        }
        // Branches: a countdown of 1–3 s runs the pre-rain digits. An active rain uses the
        // remaining length (time 30, startAt 10 → 20 s). Countdown 0 uses the full time. A longer
        // countdown does nothing until a DANMU_EVENT_2008 arrives.
        if (time in 1..3) showRainStartCountDown(time)
        else if (redPacketSocketBean!!.isRaining)
            showRainRedPacket(redPacketSocketBean!!.time - redPacketSocketBean!!.startAt)
        else if (time == 0L) showRainRedPacket(redPacketSocketBean!!.time)
    }

    /**
     * 红包信息 跳转按钮
     */
    private fun showRedPacketJumpEntrance(bean: RedPacketSocketBean?) {
        // Other-room activities post the bean only when their countdown is 1–60 s (45 posts, 90 or
        // 0 does not). The local info entrance is always hidden.
        if (bean == null) return
        val time = bean.countdown
        if (time in 1..DURATION_CHANGE_ROOM_ENTRANCE)//倒计时60秒内出按钮
            LiveEventBus.get<Any>("EVENT_RED_PACKET_ENTRANCE").post(bean)
        setRedPacketInfoEntranceVisible(visible = false)
    }

    /**
     * 倒计时逻辑 直接走全红包倒计时
     */
    private fun initInfoCountDownTimer(time: Long) {
        // Cancelling first keeps a single info timer alive across round restarts.
        infoCountDownTimer?.cancel()
        val totalTime = time * 1000L
        // Sets the text and infoRemainingTime right away, before the first tick arrives.
        updateShowTime(totalTime)
        //每秒刷新
        object : CountDownTimer(totalTime, 1000L) {
            override fun onFinish() {
                // onCountDownFinish either hides the entrance or restarts this timer for the next
                // round.
                onCountDownFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                updateShowTime(millisUntilFinished)
            }

        }.also { infoCountDownTimer = it }.start()
    }

    /**
     * 判断当前活动用户是否已经开启过红包
     */
    private fun getUserOpenStatus(): Boolean {
        // Uses the server's round (nowNum − 1), not currentRoundIndex. An index outside list
        // counts as not opened.
        if (redPacketSocketBean != null && !redPacketSocketBean!!.list.isNullOrEmpty()) {
            val index = redPacketSocketBean!!.nowNum - 1
            if (index !in redPacketSocketBean!!.list.indices) return false
            val uid = UserInfoManager.instance.uid
            val currentRoundId = redPacketSocketBean!!.list[index].roundId
            // The key is built from the uid and the round id, so it is per user and per round.
            val saveKey = uid + currentRoundId
            val mmkv = MmkvManager.instance.redPacketIsOpen
            // Only one key is stored, so only the most recently saved round matches.
            return TextUtils.equals(mmkv, saveKey)
        }
        return false
    }

    /**
     * 更新信息入口的倒计时文字
     */
    private fun updateShowTime(millisUntilFinished: Long) {
        // Stores an absolute wall-clock time, so readers can subtract the current time later
        // without needing the timer.
        infoRemainingTime = System.currentTimeMillis() + millisUntilFinished
        val time = TimeUtil.getTime(millisUntilFinished)
        tvRedPacketInfoTime.text = String.format(context.getString(R.string.red_packet_info_time), time)
        // Inside this branch isLight is false, so color is always white. The text is assumed to be
        // at least 8 characters: the first 8 get white, the rest the yellow colour.
        if (!isLight) {
            val spannableStringBuilder = SpannableStringBuilder(tvRedPacketInfoTime.text.toString())
            val endIndex = 8
            val color = if (isLight) Color.BLACK else Color.WHITE
            spannableStringBuilder.setSpan(ForegroundColorSpan(color), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ffe125)),
                endIndex,
                tvRedPacketInfoTime.text.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvRedPacketInfoTime.text = spannableStringBuilder
        }
    }


    /**
     * 信息倒计时结束：所有轮次结束则隐藏入口，否则开始下一轮倒计时
     */
    fun onCountDownFinish() {
        // Example: countNum 3 and index 2 → 3 ≥ 3, so the entrance is hidden. Nulling the timer
        // stops later rotations from showing the entrance again.
        if (redPacketSocketBean != null && currentRoundIndex + 1 >= redPacketSocketBean!!.countNum) {
            setRedPacketInfoEntranceVisible(false)
            infoCountDownTimer = null
            return
        }
        if (redPacketSocketBean != null)
            // interval is in seconds, as initInfoCountDownTimer multiplies by 1000.
            initInfoCountDownTimer(redPacketSocketBean!!.interval)
    }

    /**
     * 展示下一轮红包Toast
     */
    private fun showNextRainToast(needCheckTime: Boolean = false, prefix: String = "") {
        // The remaining time is clamped to 0 so an elapsed deadline does not produce a negative
        // minute count.
        var minTime = infoRemainingTime - System.currentTimeMillis()
        if (minTime < 0) minTime = 0
        // With the check on, it stays silent under 3 s, since the pre-rain countdown is about to
        // appear.
        if (needCheckTime && minTime < 3000) return
        // Under 60 s the toast says the round starts soon; otherwise it shows whole minutes
        // rounded down (150000 ms → 2).
        val endMss = if (minTime < 60000) "\n即将" else "将在\n${minTime / 60000}分钟后"
        val content = prefix + "下一轮红包雨" + endMss + "开始"
        ToastUtil.getInstance().showNewToast(content)
    }

    /**
     * 更新抢到的红包数量
     */
    private fun updateRedPacketNum(packetNum: Int) {
        // Without a bean the label keeps its old text.
        if (redPacketSocketBean != null) {
            val redNum = redPacketSocketBean!!.redNum
            tvRedPacketNum.text = String.format(context.getString(R.string.red_packet_num), packetNum, redNum)
        }
    }

    /**
     * 显示或隐藏红包信息入口
     */
    private fun setRedPacketInfoEntranceVisible(visible: Boolean) {
        rlRedPacketInfoEntrance.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 点击信息
     */
    private fun showInfoDialog() {
        //目前活动轮数-1 为list下标 nowIndex
        redPacketRainInfoDialog =
            RedPacketRainInfoDialog.newInstance(infoRemainingTime, redPacketSocketBean, currentRoundIndex)
        // The reference is kept so preRedPacketRain can dismiss an open info dialog when a rain
        // starts.
        redPacketRainInfoDialog?.show(context.supportFragmentManager, " RedPacketRainInfoDialog")
    }

    /**
     * 红包初始化 获取活动轮数
     */
    private fun processRedPacketStatusData() {
        // nowNum is 1-based; 0 or below maps to index 0 (nowNum 2 → 1, nowNum 0 → 0).
        if (redPacketSocketBean != null) {
            //活动轮数 从0开始
            currentRoundIndex =
                if (redPacketSocketBean!!.nowNum - 1 < 0) 0 else redPacketSocketBean!!.nowNum - 1
            //当前房间的活动显示信息入口，否则显示跳转入口
            if (TextUtils.equals(roomBean?.roomInfo?.id, redPacketSocketBean?.roomId)) {
                // The current room's activity takes the full path: entrance, timers and possibly
                // rain.
                showRedPacketInfoEntrance()
            } else {
                // Another room's activity only posts the jump entrance and hides the info
                // entrance.
                showRedPacketJumpEntrance(redPacketSocketBean)
            }
        }
    }

    /**
     * 处理红包领取结果弹窗
     */
    private fun processRedPacketResult() {
        // A fresh dialog is created for every successful prize query.
        redPacketOpenDialog = RedPacketOpenDialog()
        redPacketOpenDialog?.show(context.supportFragmentManager, "red_packet_open")
        redPacketOpenDialog?.run {
            setOnDialogDismissListener(object : RedPacketOpenDialog.OnRedPacketOpenDialogDismissListener {
                override fun onRedPacketOpenDialogDismissListener() {
                    // The flag is consumed once, so a dialog closed early because a rain is
                    // starting shows no toast.
                    if (isPreCloseNeedToast) isPreCloseNeedToast = false
                    else {
                        // currentRoundIndex was already advanced by onRainClose, so this checks
                        // whether another round remains.
                        if (redPacketSocketBean != null && currentRoundIndex < redPacketSocketBean!!.countNum)
                            showNextRainToast()
                    }
                    // Cleared so preRedPacketRain only dismisses a dialog that is still showing.
                    redPacketOpenDialog = null
                }
            })
        }
    }

    /**
     * 创建ViewModel
     */
    private fun createRedPacketModel(): RedPacketModel {
        // Called lazily on first use of redPacketModel and obtained for the activity.
        return ViewModelProviders.of(context).get(RedPacketModel::class.java)
    }

    /**
     * 查询红包状态初始化数据 ->login         切换主播|切换红包活动
     */
    private fun queryRedPacketStatus() {
        // Without roomInfo no query is sent; the result arrives through the redPacketBean
        // observer.
        roomBean?.roomInfo?.apply {
            redPacketModel.queryRedPacketStatus(id)
        }
    }

    /**
     * 处理接收到的socket红包信息
     */
    private fun processEventInfoEntrance(args: Any?) {
        val bean = EventObserver.getAt<RedPacketSocketBean>(args, 0)
        val id = roomBean?.roomInfo?.id
        // Activity info for the current room triggers a full status reload rather than using the
        // socket bean directly.
        if (TextUtils.equals(bean.roomId, id)) queryRedPacketStatus()
    }

    /**
     * 处理接收到的socket红包雨数据
     */
    private fun processEventJumpEntrance(args: Any?) {
        val bean = EventObserver.getAt<RedPacketSocketBean>(args, 0)
        val id = roomBean?.roomInfo?.id
        // Data for other rooms goes straight to the jump entrance, with no query.
        if (!TextUtils.equals(bean.roomId, id)) showRedPacketJumpEntrance(bean)
    }

    /**
     * 全屏与竖屏切换
     */
    private fun onOrientationChange(oldState: Boolean) {
        // Rotation has no effect once no info countdown is running.
        if (infoCountDownTimer != null) setRedPacketInfoEntranceVisible(oldState)
    }

    /**
     * 红包雨开始前的倒计时
     * @param time 倒计时持续时间
     */
    private fun showRainStartCountDown(time: Long) {
        // Prepares the screen (portrait, dialogs closed) before the digits appear.
        preRedPacketRain()
        showCountDownContainer(time)
    }

    /**
     * 倒计时数字变化
     */
    private fun updateCountDownNum(countDownNum: String) {
        tvAnimCountdown.text = countDownNum
        tvCountdown.text = countDownNum
    }

    /**
     * 倒计时 打开 红包倒计时容器
     * @param time 倒计时持续时间
     */
    private fun showCountDownContainer(time: Long) {
        // Setting isRaining here already blocks further DANMU_EVENT_2008 handling during the
        // countdown.
        flCountDownContainer.visibility = View.VISIBLE
        isRaining = true
        PlayerActivityControl.post("PLAYER_CONTROL_7")
        //每秒刷新，倒计时数字做动画效果
        object : CountDownTimer(time * 1000L, 1000L) {
            override fun onFinish() {
                // Falls back to 0 s without a bean; a 0-length CountDownTimer finishes at once, so
                // the rain closes immediately.
                showRainRedPacket(redPacketSocketBean?.time ?: 0)
                hideCountDownContainer()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 turns the remaining milliseconds into the digit shown: ticks near 2998,
                // 1998 and 998 ms show 3, 2 and 1.
                val num = millisUntilFinished / 1000 + 1
                showCountDown(num.toInt())
            }
        }.also { bgCountDownTimer = it }.start()
    }

    /**
     * 显示倒计时-数字动画
     */
    private fun showCountDown(countdownNum: Int) {
        // The ghost copy stays hidden until the main digit's pop-in overshoots.
        tvAnimCountdown.visibility = View.GONE
        tvCountdown.visibility = View.VISIBLE
        updateCountDownNum(countdownNum.toString())
        //开始倒计时数字
        val lowAnimatorSet = AnimatorSet()
        val animScaleX = ObjectAnimator.ofFloat(tvCountdown, "scaleX", 0.0f, 1.0f)
        val animScaleY = ObjectAnimator.ofFloat(tvCountdown, "scaleY", 0.0f, 1.0f)
        // Overshoot tension 4.0 pushes the interpolated fraction above 1, which
        // onCountDownAnimUpdate watches for.
        lowAnimatorSet.duration = 600L
        lowAnimatorSet.interpolator = OvershootInterpolator(4.0f)
        lowAnimatorSet.play(animScaleX).with(animScaleY)
        lowAnimatorSet.start()

        //仅仅在做数字动画
        val countDownAnimatorSet = AnimatorSet()
        val animScaleXSmall = ObjectAnimator.ofFloat(tvAnimCountdown, "scaleX", 1.1f, 2.5f)
        val animScaleYSmall = ObjectAnimator.ofFloat(tvAnimCountdown, "scaleY", 1.1f, 2.5f)
        val animAlpha = ObjectAnimator.ofFloat(tvAnimCountdown, "alpha", 1.0f, 0.15f, 0.01f)
        countDownAnimatorSet.duration = 300
        countDownAnimatorSet.interpolator = AccelerateInterpolator()
        countDownAnimatorSet.play(animScaleXSmall).with(animScaleYSmall).with(animAlpha)
        // The flag is reset for every digit, so each second's ghost animation starts once.
        isCountDownNumAnimStart = false
        // The listener is attached after start(), so it only sees later frames, which is enough to
        // catch the overshoot.
        animScaleX.addUpdateListener {
            onCountDownAnimUpdate(tvAnimCountdown, countDownAnimatorSet, it)
        }
    }

    /**
     * 数字缩放越过终点时开始扩散动画
     */
    private fun onCountDownAnimUpdate(
        tv: TextView,
        anim: AnimatorSet,
        animation: ValueAnimator
    ) {
        // The fraction passes 1.0 only during the overshoot. The flag keeps the ghost animation
        // from restarting on later frames.
        if (animation.animatedFraction > 1.0f && !isCountDownNumAnimStart) {
            isCountDownNumAnimStart = true
            tv.visibility = View.VISIBLE
            anim.start()
        }
    }

    /**
     * 处理红包雨倒计时
     */
    private fun processEventCountDown(args: Any?) {
        // Events are ignored until a status bean exists or while a countdown or rain is active.
        if (redPacketSocketBean != null && !isRaining) {
            val bean = EventObserver.getAt<RedPacketSocketBean>(args, 0)
            if (TextUtils.equals(bean.roomId, roomBean?.roomInfo?.id)) {
                val time = DURATION_RAIN_START_COUNTDOWN.toLong()
                // The info timer is restarted with the same 3 s, so when it ends onCountDownFinish
                // schedules the next interval.
                initInfoCountDownTimer(time)
                showRainStartCountDown(time)
            }
        }
    }

    /**
     * 红包雨开始前准备
     */
    private fun preRedPacketRain() {
        // Asks the player to leave landscape before the overlay appears.
        checkOrientation()
        redPacketRainInfoDialog?.dismiss()
        //提前关闭开奖弹窗，关闭时不再弹出下一轮提示
        if (redPacketOpenDialog != null) {
            isPreCloseNeedToast = true
            redPacketOpenDialog?.dismiss()
        }
    }

    /**
     * 关闭右下角红包倒计时
     */
    private fun hideCountDownContainer() {
        // Only visibility changes; timers and isRaining are left as they are.
        flCountDownContainer.visibility = View.GONE
    }

    /**
     * 检测横竖屏
     */
    private fun checkOrientation() {
        // Landscape causes PLAYER_CONTROL_3 to be posted; in portrait nothing happens.
        if (PlayerActivityControl.isLandscape(context)) PlayerActivityControl.post("PLAYER_CONTROL_3")
    }

    /**
     * 显示红包雨
     * @param time 可以点击的红包雨时间
     */
    private fun showRainRedPacket(time: Long) {
        // Runs both after a pre-rain countdown and directly when joining an active rain.
        preRedPacketRain()
        isRaining = true
        rlRedPacketRainLayout.visibility = View.VISIBLE
        // Shows the full duration until the first tick replaces it.
        tvRedPacketRainCount.text = time.toString()
        startRedRain()
        PlayerActivityControl.post("PLAYER_CONTROL_7")
        object : CountDownTimer(time * 1000, 1000L) {
            override fun onFinish() {
                stopRedRain()
                onRainClose(reopen = true) //自动关闭红包雨，无需再次点击关闭
            }

            override fun onTick(millisUntilFinished: Long) {
                // Displays the remaining seconds rounded up (2400 ms → 3).
                tvRedPacketRainCount.text = (millisUntilFinished / 1000L + 1L).toString()
            }
        }.also { rainCountDownTimer = it }.start()
    }

    /**
     * 开始红包雨
     */
    private fun startRedRain() {
        // Sets the alias that stopRedRain relies on.
        currentRedRainView = redRainView
        currentRedRainView.run {
            visibility = View.VISIBLE
            startRain()
            // The count restarts at 0 for every rain, so the report covers only this round.
            selectedPacketNum = 0
            updateRedPacketNum(selectedPacketNum) //重置红包状态;
            setOnRedPacketClickListener(object : RedPacketView.OnRedPacketClickListener {
                override fun onRedPacketClickListener(redPacket: RedPacket) {
                    // Keeps isRaining true for each tap until stopRedRain clears it.
                    this@RedPacketViewHelper.isRaining = true
                    onRedPacketClick()
                }
            })
        }
    }

    /**
     * 结束红包雨
     */
    private fun stopRedRain() {
        // Cancelling the rain timer stops its onFinish from calling onRainClose a second time
        // after a manual or last-packet close.
        hideRainRedPacket()
        rainCountDownTimer?.cancel()
        currentRedRainView.stopRainNow()
        isRaining = false
    }

    /**
     * 关闭红包雨UI
     */
    private fun hideRainRedPacket() {
        rlRedPacketRainLayout.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_rain_close -> {
                //关闭红包雨,停止动画
                stopRedRain()
                onRainClose(reopen = false)
            }
            R.id.iv_count_down_close -> {
                //关闭倒计时 停止倒计时
                hideCountDownContainer()
                // Cancelling bgCountDownTimer keeps the rain from starting. The round is still
                // counted as over and may show a toast.
                isRaining = false
                bgCountDownTimer?.cancel()
                bgCountDownTimer = null
                onRainClose(reopen = false)
            }
            R.id.rl_red_packet_info_container -> { //点击展示信息弹窗
                // Opens the info dialog only for logged-in users; otherwise login is opened.
                if (checkLogin()) showRedPacketInfo()
            }
        }
    }


    /**
     * 清除计时器
     */
    private fun clearCountDownTimer() {
        // Nulling infoCountDownTimer also stops rotation from re-showing the entrance.
        bgCountDownTimer?.cancel()
        rainCountDownTimer?.cancel()
        infoCountDownTimer?.cancel()
        bgCountDownTimer = null
        rainCountDownTimer = null
        infoCountDownTimer = null
    }

    /**
     * 退出当前页面
     */
    private fun release() {
        // Only the timers are stopped; views and observers are left as they are.
        clearCountDownTimer()
    }

    /**
     * 保存当前用户开启状态到MMKV
     */
    private fun saveUserOpenStatus() {
        // Runs after onRainClose has advanced the index, so index − 1 is the round just reported
        // (index 2 → list[1]).
        if (redPacketSocketBean != null && !redPacketSocketBean!!.list.isNullOrEmpty()) {
            val activityCount = redPacketSocketBean!!.list.size
            val index = currentRoundIndex - 1
            if (index in 0 until activityCount) {
                val uid = UserInfoManager.instance.uid
                val currentRoundId = redPacketSocketBean!!.list[currentRoundIndex - 1].roundId
                val saveKey = uid + currentRoundId
                // Overwrites any earlier saved round, which getUserOpenStatus later compares
                // against.
                MmkvManager.instance.setRedPacketIsOpen(saveKey)
            }
        }
    }

    private fun updateInfoEntranceStyle(isLight: Boolean) {}

    companion object {
        /**
         * Seconds: the upper bound of an other-room countdown for which the jump entrance is
         * posted.
         */
        private const val DURATION_CHANGE_ROOM_ENTRANCE = 60
        /**
         * Seconds used for both the info timer and the pre-rain digits when a DANMU_EVENT_2008
         * arrives.
         */
        private const val DURATION_RAIN_START_COUNTDOWN = 3
    }
}
