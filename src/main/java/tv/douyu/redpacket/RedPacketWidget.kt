/*
 * Drives the red-packet rain overlay on the player page. It learns the current room and the rain
 * schedule from event-bus and view-model live data, then walks the user through an entrance icon,
 * a numeric countdown, a timed rain of packets and a prize dialog. A room change triggers a status
 * query whose result feeds handleRedPacketState. Pushed rain beans go through
 * onRedPacketRainReceived, which either runs the same state handling or shows only a temporary
 * entrance. Tapping a falling packet opens a RedPacketDialog whose confirm button requests the
 * prize, and the result returns through the model and AnimHandler one second later. The isRaining
 * flag is set while any of these stages is on screen and makes new pushed rains be ignored until
 * it clears.
 */
package tv.douyu.redpacket

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evmeto.lib.xdanmuku.bean.RedPacketRainBean
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent

import java.lang.ref.WeakReference

import tv.douyu.login.activity.LoginActivity
import tv.douyu.model.bean.RoomBean
import tv.douyu.redpacket.bean.RedPacketBean
import tv.douyu.redpacket.bean.RedPacketPrizeBean
import tv.douyu.redpacket.model.RedPacketModel
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * The context passed in must be a FragmentActivity, because the init block, the view model and the
 * dialogs all cast it; any other context gives a ClassCastException.
 */
class RedPacketWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Scoped to the hosting activity, so every caller in that activity gets the same
     * RedPacketModel instance. It is first touched in addObserve while the constructor runs.
     */
    val redPacketModel: RedPacketModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(RedPacketModel::class.java)
    }

    /**
     * All view fields below are lateinit and bound only in initViews, so nothing may touch them
     * before requestRedPacketStatus or onRedPacketRainReceived has run once.
     */
    private lateinit var rl_red_packet_entrance: RelativeLayout
    private lateinit var rlRedPacketLayout: RelativeLayout
    private lateinit var grayBg: View
    private lateinit var fl_count_down_bg: FrameLayout
    private lateinit var ll_time: LinearLayout
    private lateinit var tvCount: TextView
    private lateinit var redRainView: RedPacketView
    private lateinit var iv_count_down: ImageView
    private lateinit var ivAnimCountdown: ImageView
    private lateinit var ivCountDownClose: ImageView
    private lateinit var ivRainBg: ImageView
    private lateinit var ivRainClose: ImageView
    private lateinit var ivRedPacketEntrance: SimpleDraweeView

    private var pulseAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null
    /**
     * Timer for the seconds before the rain starts; its onFinish chains into startRainCountdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Timer for the rain itself. It is cancelled when a packet is tapped, when the rain is closed,
     * or on release.
     */
    private var rainCountDownTimer: CountDownTimer? = null
    /**
     * Receives the delayed hide-entrance and prize-result messages. Handler() binds to the looper
     * of the thread that constructs the view.
     */
    var widgetHandler = AnimHandler(this)

    /**
     * Status returned by the room query. Its packetId and sponsor fields are used only when no
     * pushed rain bean is stored.
     */
    private var redPacketBean: RedPacketBean? = null
    /**
     * Last rain pushed over the event bus. It is never reset to null here, so once set it keeps
     * taking precedence for packetId and sponsor data.
     */
    private var redPacketRainBean: RedPacketRainBean? = null
    /**
     * Set only by the PLAYER_ROOMBEAN observer. Status queries, room matching and prize requests
     * read it, so that event must arrive first.
     */
    private lateinit var roomBean: RoomBean

    /**
     * Dialog for the packet tapped most recently, created in startRedRain. Prize results are
     * delivered to this dialog, not to the one from showEndDialog.
     */
    private var dialog: RedPacketDialog? = null

    /**
     * Id of the room seen last, used to tell a real room switch from a repeated event for the same
     * room.
     */
    private var roomId: String? = null

    /**
     * True while the entrance, countdown, rain or prize dialog is on screen. While it is set,
     * onRedPacketRainReceived ignores pushed rains.
     */
    private var isRaining: Boolean = false

    // 距离红包雨开始的秒数
    private var countDownSeconds: Long = 0
    // 红包雨持续的秒数
    private var endDelta: Long = 0

    /**
     * Observers are registered during construction and are bound to the host activity's lifecycle.
     */
    init {
        addObserve()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_red_packet_entrance -> {
                isRaining = false
                cancelAnimators()
                // With a pushed rain for this room, the countdown starts using the
                // countDownSeconds and endDelta left by the last handleRedPacketState. A rain for
                // another room instead posts EVENT_ROOM_SWITCH with that room's id. With no pushed
                // rain, the countdown starts directly.
                redPacketRainBean?.let { bean ->
                    if (TextUtils.equals(bean.roomId, roomBean.id)) {
                        startCountdown()
                    } else {
                        PlayerActivityControl.post(EVENT_ROOM_SWITCH, redPacketRainBean?.roomId)
                    }
                } ?: run {
                    startCountdown()
                }
            }
            // Closing during the countdown cancels countDownTimer before its onFinish, so the rain
            // for this round never starts.
            R.id.iv_count_down_close -> {
                fl_count_down_bg.visibility = View.GONE
                grayBg.visibility = View.GONE
                rlRedPacketLayout.visibility = View.GONE
                iv_count_down.visibility = View.GONE
                ivAnimCountdown.visibility = View.GONE
                isRaining = false
                countDownTimer?.cancel()
            }
            // Closing during the rain stops the falling packets and the rain timer; stopRedRain
            // also clears isRaining.
            R.id.iv_rain_close -> {
                ll_time.visibility = View.GONE
                grayBg.visibility = View.GONE
                rlRedPacketLayout.visibility = View.GONE
                stopRedRain()
                hideRainViews()
            }
        }
    }

    /**
     * 监听各种绑定控制的 livedata event
     */
    private fun addObserve() {
        val viewLifecycleOwner = context as FragmentActivity
        val lifecycleObserver = object : LifecycleObserver {}
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult::class.java).observe(viewLifecycleOwner, Observer<QieResult<*>> {
            if (it?.data != null) {
                roomBean = it.data as RoomBean
                // room id 没有变化，说明只是直播进入了全屏，没有切换直播间，不需要刷新当前直播间的红包状态
                if (!TextUtils.equals(roomId, roomBean.id)) {
                    requestRedPacketStatus()
                }
                // Updated only after the comparison above. Swapping the two steps would make every
                // event look like the same room, and no query would ever be sent.
                roomId = roomBean?.id
            }
        })
        // A data[0] of 0 means show the entrance, and any other value means hide it. The call does
        // nothing before the layout is inflated.
        PlayerActivityControl.observe(viewLifecycleOwner, EVENT_SHOW_ENTRANCE, Observer<PlayerActivityControl> {
            showRedPacketEntrance(it!!.data[0] == 0)
        })

        PlayerActivityControl.observe(viewLifecycleOwner, EVENT_ON_DESTROY, Observer<PlayerActivityControl> {
            release()
        })

        LiveEventBus.get("RED_PACKET_BEAN", RedPacketRainBean::class.java).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // In landscape the MSG_PRIZE code is also posted through PlayerActivityControl, as
                // in handleRedPacketState and the end-dialog path.
                if (PlayerActivityControl.isLandscape(context)) {
                    PlayerActivityControl.post(MSG_PRIZE)
                }
                // Stored before the call below, which reads the field rather than taking a
                // parameter.
                redPacketRainBean = it
                onRedPacketRainReceived()
            }
        })
        // Only responses with error 0 are handled. The state is acted on only when receive is 0,
        // but the end-dialog check runs whether or not the current round was received.
        redPacketModel.redPacketBean.observe(viewLifecycleOwner, Observer {
            if (it?.error == 0) {
                redPacketBean = it.data
                if (redPacketBean?.receive == 0 && redPacketBean != null) {
                    handleRedPacketState(
                        redPacketBean!!.state, redPacketBean!!.bts,
                        redPacketBean!!.nts, redPacketBean!!.ets
                    )
                }
                // 上一轮红包未领取且刚结束时，弹出结束弹窗
                redPacketBean?.let { bean ->
                    if (bean.nts - bean.lastEts < REDPACK_END_DELAY &&
                            bean.lastReceive == 0 && bean.state == 1
                    ) {
                        // Example: nts 1000 and lastEts 997 give 3 seconds, below
                        // REDPACK_END_DELAY of 5, so with lastReceive 0 and state 1 the end dialog
                        // opens.
                        showEndDialog()
                        if (PlayerActivityControl.isLandscape(context)) {
                            PlayerActivityControl.post(MSG_PRIZE)
                        }
                    }
                }
            }
        })
        // Prize results are not handled here. Each is wrapped in a MSG_PRIZE message and handled
        // by AnimHandler after DOUBLE_DELAY; release drops any message still pending.
        redPacketModel.redPacketPrizeBean.observe(viewLifecycleOwner, Observer {
            widgetHandler.sendMessageDelayed(Message.obtain().also { msg ->
                msg.what = MSG_PRIZE
                msg.obj = it
            }, DOUBLE_DELAY)
        })
    }

    /**
     * Inflates the layout only on first use, with childCount as the marker, and binds every
     * lateinit view. Later calls do nothing.
     */
    private fun initViews() {
        if (childCount == 0) {
            View.inflate(context, R.layout.layout_red_packet, this)
            rl_red_packet_entrance = findViewById(R.id.rl_red_packet_entrance)
            rlRedPacketLayout = findViewById(R.id.rl_red_packet)
            grayBg = findViewById(R.id.view_bg_gray)
            fl_count_down_bg = findViewById(R.id.fl_count_down_bg)
            ll_time = findViewById(R.id.ll_time)
            tvCount = findViewById(R.id.tv_count)
            redRainView = findViewById(R.id.red_packets_view)
            iv_count_down = findViewById(R.id.iv_count_down)
            ivAnimCountdown = findViewById(R.id.iv_anim_countdown)
            ivCountDownClose = findViewById(R.id.iv_count_down_close)
            ivRainBg = findViewById(R.id.iv_rain_bg)
            ivRainClose = findViewById(R.id.iv_rain_close)
            ivRedPacketEntrance = findViewById(R.id.ivRedPacketEntrance)
            rl_red_packet_entrance.setOnClickListener(this)
            ivCountDownClose.setOnClickListener(this)
            ivRainClose.setOnClickListener(this)
        }
    }

    /**
     * Makes sure the views exist before the model answers, since the redPacketBean observer may
     * start the countdown right away.
     */
    private fun requestRedPacketStatus() {
        initViews()
        redPacketModel.queryRedPacketStatus(roomBean.owner_uid, roomBean.id)
    }

    /**
     * Times are in seconds: bts is the start, nts now, ets the end. Example for state 2: bts 100,
     * nts 90, ets 130 give a 10 s countdown and an endDelta of 30, which startRainCountdown caps
     * at 15. State 3 starts the rain for ets - nts seconds; any other state is ignored.
     */
    private fun handleRedPacketState(state: Int, bts: Int, nts: Int, ets: Int) {
        if (state == 2) { // 倒计时
            countDownSeconds = Integer.valueOf(bts - nts).toLong()
            endDelta = Integer.valueOf(ets - bts).toLong()
            startCountdown()
            if (PlayerActivityControl.isLandscape(context)) {
                PlayerActivityControl.post(MSG_PRIZE)
            }
        } else if (state == 3) { // 红包雨
            startRainCountdown(Integer.valueOf(ets - nts).toLong())
            if (PlayerActivityControl.isLandscape(context)) {
                PlayerActivityControl.post(MSG_PRIZE)
            }
        }
    }


    /**
     * Builds a local dialog in end mode. It is not stored in the dialog field, so prize results
     * never reach it; its money button opens TaskCompleteActivity.
     */
    private fun showEndDialog() {
        val dialog = RedPacketDialog()
        dialog.setEnd(true)
        dialog.show((context as FragmentActivity).supportFragmentManager, "red_packet")
        dialog.setMoneyClickListener {
            dialog.dismiss()
            dialog.context?.startActivity(android.content.Intent(
                dialog.context, com.tencent.tv.qie.usercenter.task.complete.TaskCompleteActivity::class.java
            ))
        }
    }

    /**
     * Shows only the tappable entrance for a rain in another room. isRaining stays set until
     * MSG_HIDE_ENTRANCE fires 8 s later, so pushed rains are ignored in the meantime.
     */
    private fun showEntranceIcon() {
        isRaining = true
        rlRedPacketLayout.visibility = View.VISIBLE
        grayBg.visibility = View.GONE
        redRainView.visibility = View.GONE
        rl_red_packet_entrance.visibility = View.VISIBLE
        // The entrance image is loaded from a res-scheme uri through a Fresco controller that
        // auto-plays animations.
        val uri = Uri.Builder().scheme("res").path("2130839375").build()
        val controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build()
        ivRedPacketEntrance.controller = controller
        scheduleHide()
    }

    /**
     * 处理点击拆红包结果
     *
     * @param message result / prize
     */
    private fun handlePrizeMessage(message: Message) {
        // obj is the QieResult placed there by the redPacketPrizeBean observer. A null result
        // takes the error path.
        val result = message.obj as QieResult<RedPacketPrizeBean?>?
        val prizeBean = result?.data
        if (result == null || result.error != 0) {
            dialog?.stopRotateAnim()
            handlePrizeError(result?.error)
        } else {
            dialog?.openRedPacket(prizeBean)
        }
    }

    /**
     * 处理点击红包时出错
     *
     * @param error 错误码： -1 - 未登录
     */
    private fun handlePrizeError(error: Int?) {
        // Only error -1 leads to login. A null or any other code still opens the dialog with a
        // bean of type 0, so the dialog is not left spinning.
        if (error != null && error == -1) {
            LoginActivity.jump("红包雨", Intent().putExtra("mFromActivityName", "RedPacketWidget"))
        } else {
            val bean = RedPacketPrizeBean().also { it.type = 0 }
            dialog?.openRedPacket(bean)
        }
    }

    /**
     * Cancelled by startCountdown. If it fires, hideEntrance also clears isRaining.
     */
    private fun scheduleHide() {
        widgetHandler.sendEmptyMessageDelayed(MSG_HIDE_ENTRANCE, 8000)
    }

    private fun hideEntrance() {
        rl_red_packet_entrance.visibility = View.GONE
        isRaining = false
    }

    /**
     * Guests are sent to login and the spinner stops without a request. Otherwise the result
     * arrives later through redPacketPrizeBean and then handlePrizeMessage.
     */
    private fun requestPrize() {
        if (UserInfoManger.getInstance().hasLogin().not()) {
            dialog?.stopRotateAnim()
            LoginActivity.jump("红包雨", Intent().putExtra("mFromActivityName", "RedPacketWidget"))
            return
        }
        // A pushed rain bean takes precedence over the status bean; if both are null, packetId is
        // null.
        val packetId = if (redPacketRainBean != null) redPacketRainBean?.packetId else redPacketBean?.packetId

        redPacketModel.queryRedPacketPrize(
            roomBean.owner_uid,
            roomBean.id,
            packetId
        )
    }

    /**
     * Shared by the state-2 path and the entrance tap. Removing MSG_HIDE_ENTRANCE stops a pending
     * hide from clearing isRaining in the middle of the countdown.
     */
    private fun startCountdown() {
        isRaining = true
        widgetHandler.removeMessages(MSG_HIDE_ENTRANCE)
        rl_red_packet_entrance.visibility = View.GONE
        rlRedPacketLayout.visibility = View.VISIBLE
        grayBg.visibility = View.VISIBLE
        fl_count_down_bg.visibility = View.VISIBLE
        PlayerActivityControl.post(ACTION_START_REDPACKET_RAIN)
        // Ticks every second; onFinish hands endDelta to the rain countdown and hides the numbers.
        countDownTimer = object : CountDownTimer(countDownSeconds * 1000, 1000) {
            override fun onFinish() {
                startRainCountdown(endDelta)
                iv_count_down.visibility = View.GONE
                ivAnimCountdown.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 9400 ms left shows 10 and 400 ms left shows 1;
                // the displayed number never reaches 0.
                val countSeconds = millisUntilFinished / 1000
                showCountdownNumber((countSeconds + 1).toInt())
            }
        }.start()
    }

    /**
     * Values 1 to 9 each pick their own image, and anything else, including 10 and higher, uses
     * rain_num_10. Both image views get the same image.
     */
    private fun showCountdownNumber(num: Int) {
        ivAnimCountdown.visibility = View.VISIBLE
        iv_count_down.visibility = View.VISIBLE
        when (num) {
            1 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_1)
                iv_count_down.setImageResource(R.drawable.rain_num_1)
            }
            2 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_2)
                iv_count_down.setImageResource(R.drawable.rain_num_2)
            }
            3 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_3)
                iv_count_down.setImageResource(R.drawable.rain_num_3)
            }
            4 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_4)
                iv_count_down.setImageResource(R.drawable.rain_num_4)
            }
            5 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_5)
                iv_count_down.setImageResource(R.drawable.rain_num_5)
            }
            6 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_6)
                iv_count_down.setImageResource(R.drawable.rain_num_6)
            }
            7 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_7)
                iv_count_down.setImageResource(R.drawable.rain_num_7)
            }
            8 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_8)
                iv_count_down.setImageResource(R.drawable.rain_num_8)
            }
            9 -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_9)
                iv_count_down.setImageResource(R.drawable.rain_num_9)
            }
            else -> {
                ivAnimCountdown.setImageResource(R.drawable.rain_num_10)
                iv_count_down.setImageResource(R.drawable.rain_num_10)
            }
        }

        // The animated copy grows to 2.5 times its size and fades to 0.15 alpha over 1000 ms, one
        // tick, while iv_count_down keeps the same image steady.
        val animatorSet = AnimatorSet()
        var scaleX = ObjectAnimator.ofFloat(ivAnimCountdown, "scaleX", 1.0f, 2.5f)
        var scaleY = ObjectAnimator.ofFloat(ivAnimCountdown, "scaleY", 1.0f, 2.5f)
        var alpha = ObjectAnimator.ofFloat(ivAnimCountdown, "alpha", 1.0f, 0.15f)
        scaleX.repeatCount = 0
        scaleY.repeatCount = 0
        alpha.repeatCount = 0
        animatorSet.duration = 1000
        animatorSet.play(scaleX).with(scaleY).with(alpha)
        animatorSet.start()
    }

    private fun showRainViews() {
        ivRainBg.visibility = View.VISIBLE
        ivRainClose.visibility = View.VISIBLE
    }

    private fun hideRainViews() {
        ivRainBg.visibility = View.GONE
        ivRainClose.visibility = View.GONE
    }

    /**
     * Example: countSeconds 30 shows 15 and rains for 15 s, while 8 stays 8. Zero or a negative
     * value gives a timer that finishes at once and hides the overlay.
     */
    private fun startRainCountdown(countSeconds: Long) {
        isRaining = true
        rlRedPacketLayout.visibility = View.VISIBLE
        fl_count_down_bg.visibility = View.GONE
        ll_time.visibility = View.VISIBLE
        var leftSeconds = countSeconds
        if (leftSeconds >= 15L) {
            leftSeconds = 15L
        }
        tvCount.text = leftSeconds.toString()
        startRedRain()
        showRainViews()
        PlayerActivityControl.post(ACTION_START_REDPACKET_RAIN)
        rainCountDownTimer = object : CountDownTimer(1000 * leftSeconds, 1000) {
            override fun onFinish() {
                rlRedPacketLayout.visibility = View.GONE
                ll_time.visibility = View.GONE
                stopRedRain()
                hideRainViews()
            }

            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                tvCount.text = (seconds + 1).toString()
            }
        }.start()
    }

    /**
     * Starts the falling packets and installs the tap handler. The first tap ends the rain for
     * this round and replaces the dialog field with a new dialog.
     */
    private fun startRedRain() {
        redRainView.visibility = View.VISIBLE
        redRainView.startRain()
        redRainView.setOnRedPacketClickListener(object : RedPacketView.OnRedPacketClickListener {

            override fun onRedPacketClickListener(redPacket: RedPacket) {
                // 开始点击红包，暂停红包雨rain
                isRaining = true
                redRainView.stopRainNow()
                rainCountDownTimer?.cancel()
                ll_time.visibility = View.GONE
                rlRedPacketLayout.visibility = View.GONE
                hideRainViews()
                // The new dialog's callbacks cover confirm (the prize request) and the money,
                // double-up, coupon, operation and profile buttons. Dismissing it clears
                // isRaining, so a later pushed rain is handled again.
                dialog = RedPacketDialog().also { dialog ->
                    dialog.setOnDialogPositiveListener {
                        requestPrize()
                    }
                    dialog.setMoneyClickListener {
                        dialog.dismiss()
                        dialog.context?.startActivity(android.content.Intent(
                            dialog.context, com.tencent.tv.qie.usercenter.task.complete.TaskCompleteActivity::class.java
                        ))
                    }
                    // Opens the prize's double_jump_url in a web page and records the click with
                    // the active packetId, preferring the pushed rain bean.
                    dialog.setMoneyDoubleClickListener { prizeBean ->
                        dialog.dismiss()
                        val intent = android.content.Intent(dialog.context, tv.douyu.view.activity.RecoWebActivity::class.java)
                        intent.putExtra("share", false)
                        intent.putExtra("url", prizeBean?.double_jump_url)

                        dialog.startActivity(intent)

                        val packetId = if (redPacketRainBean == null) redPacketBean?.packetId else redPacketRainBean?.packetId
                        MobclickAgent.onEvent(
                            dialog.context,
                            "redpac_doubleup_click",
                            packetId
                        )
                    }
                    dialog.setCouponClickListener {
                        dialog.dismiss()
                        // The coupon list needs a logged-in user; guests are sent to login
                        // instead.
                        if (UserInfoManger.getInstance().hasLogin()) {
                            dialog.context?.startActivity(
                                android.content.Intent(
                                    dialog.context,
                                    com.tencent.tv.qie.usercenter.card.activity.MyCardTicketActivity::class.java
                                )
                            )
                        } else {
                            tv.douyu.login.activity.LoginActivity.jump(
                                "红包雨",
                                android.content.Intent()
                            )
                        }
                    }
                    // 有运营入口
                    dialog.setOperationClickListener { prizeBean ->
                        val intent = android.content.Intent(dialog.context, tv.douyu.view.activity.RecoWebActivity::class.java)
                        intent.putExtra("share", false)
                        intent.putExtra("url", prizeBean?.operat_jump_url)
                        dialog.startActivity(intent)

                        val packetId = if (redPacketRainBean == null) redPacketBean?.packetId else redPacketRainBean?.packetId
                        MobclickAgent.onEvent(
                            dialog.context,
                            "redpac_adrec_click",
                            packetId
                        )
                    }
                    dialog.setEditPersonInfoClickListener { dialog.startActivity(android.content.Intent(dialog.context, com.tencent.tv.qie.redpacket.RedPacketPersonInfoActivity::class.java)) }
                    dialog.setOnDialogDismissListener {
                        isRaining = false
                    }
                }
                // Posting to the view defers showing the dialog until the current tap has been
                // handled. Sponsor data prefers the pushed rain bean.
                redRainView.post {
                    val logo = if (redPacketRainBean == null) redPacketBean?.sponsorLogoUrl else redPacketRainBean?.sponsorLogoUrl
                    val sponsorName = if (redPacketRainBean == null) redPacketBean?.sponsorName else redPacketRainBean?.sponsorName
                    dialog?.initSponsor(logo, sponsorName)
                    dialog?.show((context as FragmentActivity).supportFragmentManager, "red_packet")
                }
            }
        })
    }

    /**
     * Resets the seconds label to 5 for the next round and clears isRaining. It hides no views, so
     * callers do that themselves.
     */
    private fun stopRedRain() {
        rainCountDownTimer?.cancel()
        tvCount.text = "5"
        redRainView.stopRainNow()
        isRaining = false
    }

    private fun onRedPacketRainReceived() {
        initViews()
        // Ignored while a round is on screen or when no rain bean is stored.
        if (isRaining || redPacketRainBean == null) return
        // 当前房间或全站的红包雨直接处理状态，否则只显示入口
        if (TextUtils.equals(redPacketRainBean?.roomId, roomBean.id) || TextUtils.equals(redPacketRainBean?.isAll, "1")) {
            // The bean's fields are strings parsed by toInt, so a non-numeric value throws
            // NumberFormatException here.
            redPacketRainBean?.let {
                handleRedPacketState(
                    toInt(it.state),
                    toInt(it.bts),
                    toInt(it.nts),
                    toInt(it.ets)
                )
            }
        } else {
            showEntranceIcon()
        }
    }

    private fun toInt(s: String): Int {
        return Integer.parseInt(s)
    }

    /**
     * Does nothing before inflation, and changes visibility only when the entrance is shifted
     * horizontally (translationX not 0).
     */
    fun showRedPacketEntrance(isShow: Boolean) {
        if (childCount == 0) return
        if (rl_red_packet_entrance.translationX != 0f) {
            rl_red_packet_entrance.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called on EVENT_ON_DESTROY. Afterwards no countdown timer or queued handler message calls
     * back into the widget.
     */
    fun release() {
        cancelAnimators()
        cancelTimers()
        clearHandlerCallbacks()
    }

    private fun cancelAnimators() {
        pulseAnimator?.cancel()
        fadeAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    private fun clearHandlerCallbacks() {
        // A null token removes every pending message and callback of this handler.
        widgetHandler.removeCallbacksAndMessages(null)
    }

    private fun cancelTimers() {
        countDownTimer?.cancel()
        rainCountDownTimer?.cancel()
    }

    /**
     * Holds the widget weakly so queued delayed messages do not keep it alive; once it is
     * collected, incoming messages are dropped.
     */
    class AnimHandler(widget: RedPacketWidget) :
        Handler() {
        private val widgetRef = WeakReference(widget)

        override fun handleMessage(msg: Message?) {
            val widget = widgetRef.get()
            when (msg?.what) {
                MSG_HIDE_ENTRANCE -> widget?.hideEntrance()
                MSG_PRIZE -> widget?.handlePrizeMessage(msg!!)
            }
        }
    }

    /**
     * MSG_PRIZE is used both as a handler message code and as an event code posted through
     * PlayerActivityControl.
     */
    companion object {
        // 消息，隐藏红包入口
        private const val MSG_HIDE_ENTRANCE = 2
        // 消息，拆红包结果返回
        private const val MSG_PRIZE = 3
        // 上一轮红包结束后仍弹出结束弹窗的秒数
        private const val REDPACK_END_DELAY = 5
        // 拆红包结果延迟 1 s 处理
        private const val DOUBLE_DELAY = 1000L
        // 显示/隐藏红包入口事件
        private const val EVENT_SHOW_ENTRANCE = 5
        // 切换房间
        private const val EVENT_ROOM_SWITCH = 6
        // 红包倒计时或红包雨开始
        private const val ACTION_START_REDPACKET_RAIN = 7
        // 播放页释放
        private const val EVENT_ON_DESTROY = 11
    }
}
