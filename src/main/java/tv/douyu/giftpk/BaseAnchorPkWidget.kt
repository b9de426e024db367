/*
 * Drives an on-screen panel for a contest between the current room and another broadcaster's room,
 * plus a lighter co-stream mode with no scores. The constructors wrap a ViewStub whose layout
 * comes from the subclass, and initWidgetShow inflates it once; subclasses supply every inner view
 * and coordinate through the abstract getters. The entry points pkStart, pubPkStart, showPKControl
 * and showPubPkControl set pkStatus, fill in the other side's name and follow state, and start the
 * one shared Rx timer held in mTimer. showPkResult moves to the penalty phase with a win or draw
 * icon, and pkEnd resets the state and hides the panel.
 */
package tv.douyu.giftpk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.RxUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import io.reactivex.disposables.Disposable
import kotlin.text.toLongOrNull
import tv.douyu.base.util.ToastUtils
import tv.douyu.giftpk.bean.AnchorPkDetailBean
import tv.douyu.giftpk.dialog.CustomDialog
import tv.douyu.user.manager.UserInfoManager

abstract class BaseAnchorPkWidget : FrameLayout {
    abstract fun getLayoutRes(): Int
    abstract fun getMAnchorWinLeft(): ImageView
    abstract fun setMAnchorWinLeft(view: ImageView)
    abstract fun getMAnchorWinRight(): ImageView
    abstract fun setMAnchorWinRight(view: ImageView)
    abstract fun getSupportProgress(): GiftLayout
    /**
     * Subclasses give the win icon's full-size start point and its shrunken end point here;
     * animateWinIcon moves between these points, and locateRecultView jumps straight to the end
     * offset.
     */
    abstract fun getStartY(): Float
    abstract fun getEndY(): Float
    abstract fun getLeftEndX(): Float
    abstract fun getLeftStartX(): Float
    abstract fun getRightEndX(): Float
    abstract fun getRightStartX(): Float
    abstract fun getPKTimerTv(): TextView
    abstract fun getPKTimerLayout(): ViewGroup
    abstract fun getVsAnimView(): ImageView
    abstract fun getRightAnchorTv(): TextView
    abstract fun getRightAnchorFollowBtn(): View
    abstract fun getPubPKIcon(): SimpleDraweeView?

    val scale = 0.53f

    constructor(context: Context) : super(context) {
        // Every constructor builds the stub right away, so mViewStub is set before any other
        // method can use it.
        mViewStub = initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewStub = initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mViewStub = initViews()
    }

    /**
     * The cast means the widget must be hosted by a FragmentActivity, or the first access throws.
     * The ViewModel is shared with every other user of the same activity.
     */
    val mViewModule: AnchorPKViewModule by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(AnchorPKViewModule::class.java)
    }
    val mViewStub: ViewStub
    /**
     * The single timer driving getPKTimerTv. Every method that starts a new countdown or count-up
     * disposes the previous one first, so only one subscription writes the text.
     */
    var mTimer: Disposable? = null
    private var mOnPKEndListener: ((Int) -> Unit)? = null
    var mAnimSet: AnimatorSet? = null
    /**
     * Becomes true after the first initWidgetShow. showPkResult and onReciviedGift do nothing
     * until then.
     */
    var mHasInflate = false
    /**
     * The other side's room id. It must be set before setAnchorInfo, because the follow check and
     * the follow button both read it.
     */
    var rightRoomId = ""

    companion object {
        /**
         * Values 4 to 9 are pkStatus phases. LEFT_WIN, RIGHT_WIN and PING are winSide values, and
         * winSide is -1 when there is no result.
         */
        const val PK_WAITING = 8
        const val PUB_PK_WAITING = 9
        const val PK_OFF = 6
        const val PK_ON = 4
        const val PUB_PK_ON = 7
        const val PK_PUNISH = 5
        const val LEFT_WIN = 1
        const val RIGHT_WIN = 2
        const val PING = 3
    }

    private var pkStatus = PK_OFF

    var winSide = -1

    var isPing = false

    fun getPKStatus(): Int = pkStatus

    private fun initViews(): ViewStub {
        View.inflate(context, R.layout.widget_anchor_pk_stub, this)
        val viewStub = findViewById<ViewStub>(R.id.view_stub)
        viewStub.setLayoutResource(getLayoutRes())
        // Fires each time the ViewModel posts a follow check result. A true "check" value hides
        // the follow button; any other value shows it with a click handler that follows
        // rightRoomId, or opens login for a guest.
        mViewModule.followStatus.observe(context as FragmentActivity, Observer { data ->
             if (data != null && data.containsKey("check")) {
                 val followStatus = data["check"]
                 if (followStatus == true) {
                     // 主播已经关注
                     getRightAnchorFollowBtn().visibility = View.GONE
                 } else {
                     // 主播未关注,可以关注
                     getRightAnchorFollowBtn().visibility = View.VISIBLE
                     getRightAnchorFollowBtn().setOnClickListener {
                         if (UserInfoManager.instance.hasLogin()) {
                             mViewModule.addFollow(rightRoomId)
                         } else {
                             ARouterNavigationManager.instance.login("PK连麦")
                         }
                     }
                 }
             }
         })
        // The result of the follow request. error 0 hides the button and confirms; otherwise the
        // server message is shown, or a fixed failure text when the result is null.
        mViewModule.addFollow.observe(context as FragmentActivity, Observer { data: QieResult<*>? ->
            if (data != null && data.error == 0) {
                getRightAnchorFollowBtn().visibility = GONE
                ToastUtils.getInstance().toast("关注成功，您将收到主播消息推送。")
            } else {
                ToastUtils.getInstance().toast(data?.msg ?: "关注失败")
            }
        })
        return viewStub
    }

    private fun setAnchorInfo(nickname: String) {
        getRightAnchorTv().text = nickname
        // Starts the follow-status query that the followStatus observer above reacts to.
        mViewModule.handleFollowAction("check", rightRoomId)
    }

    fun setPkTimerIcon(isAdd: Boolean) {
        if (isAdd) {
            val pkTimeIcon = context.resources.getDrawable(R.drawable.pk_time_icon)!!
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
            // first to 16x11 dp.
            pkTimeIcon.setBounds(0, 0, DisPlayUtil.dip2px(context, 16f), DisPlayUtil.dip2px(context, 11f))
            getPKTimerTv().setCompoundDrawables(pkTimeIcon, null, null, null)// 只放左边
            getPKTimerTv().compoundDrawablePadding = DisPlayUtil.dip2px(context, 5f)// 边距5dp
        } else {
            getPKTimerTv().setCompoundDrawables(null, null, null, null)
            getPKTimerTv().compoundDrawablePadding = DisPlayUtil.dip2px(context, 0f)
        }
    }

    /**
     * Stops the timer and hides the panel. It tells the listener PK_PUNISH and broadcasts false so
     * other components learn the contest is over.
     */
    open fun pkEnd(isShowMsg: Boolean = true) {
        pkStatus = PK_OFF
        winSide = -1
        if (mTimer != null && mTimer?.isDisposed == false) {
            mTimer?.dispose()
        }
        mViewStub.visibility = View.GONE
        mOnPKEndListener?.invoke(PK_PUNISH)
        if (isShowMsg) {
            ToastUtils.getInstance().showToast("连麦结束", Toast.LENGTH_SHORT)
        }
        LiveEventBus.get<Boolean>("event_anchor_pk_status_change").post(false)
        QieBaseEventBus.post("PLAYER_CONTROL_13", false)

    }

    /**
     * 连麦开始
     */
    @SuppressLint("CheckResult")
    open fun pkStart(nickName: String, user2: String, showTime: String) {
        pkStatus = PK_ON
        initWidgetShow(true, true)
        playVsAnimation()
        setPkTimerIcon(true)
        mTimer?.dispose()
        // A non-numeric showTime becomes 0. When the countdown emits 0, the listener hears PK_ON
        // so the caller can move on to the result phase.
        mTimer = RxUtil.countDown(showTime.toLongOrNull() ?: 0).subscribe { time ->
            getPKTimerTv().text = formateTime(time)
            if (time == 0L) mOnPKEndListener?.invoke(PK_ON)
        }
        // rightRoomId is assigned before setAnchorInfo so the follow check queries the right room.
        rightRoomId = user2
        setAnchorInfo(nickName)
        getSupportProgress().setScore("0", "0")
        LiveEventBus.get<Boolean>("event_anchor_pk_status_change").post(true)
        QieBaseEventBus.post("PLAYER_CONTROL_13", false)

    }

    /**
     * 上包开始
     */
    open fun pubPkStart(nickName: String, user2: String, icon: String) {
        pkStatus = PUB_PK_ON
        // initWidgetShow makes the score bar and timer layout visible. Both are hidden again
        // below, and startPositiveTiming then shows only the timer layout with a count-up.
        initWidgetShow(true, false)
        rightRoomId = user2
        setAnchorInfo(nickName)
        getVsAnimView().visibility = View.GONE
        LiveEventBus.get<Boolean>("event_anchor_pk_status_change").post(true)
        getSupportProgress().visibility = View.GONE
        getPKTimerLayout().visibility = View.GONE
        getPubPKIcon()?.setImageURI(icon)
        startPositiveTiming()
        mOnPKEndListener?.invoke(PUB_PK_ON)
    }

    open fun initWidgetShow(isPK: Boolean, isShowPKIcon: Boolean) {
        if (mHasInflate) {
            mViewStub.visibility = View.VISIBLE
            getMAnchorWinLeft().visibility = View.GONE
            getMAnchorWinRight().visibility = View.GONE
        } else {
            // The stub is inflated only once. If inflating throws, the code falls back to making
            // the stub visible and hiding the win icons, the same as the already-inflated path.
            try {
                mViewStub.inflate()
            } catch (e: Exception) {
                mViewStub.visibility = View.VISIBLE
                getMAnchorWinLeft().visibility = View.GONE
                getMAnchorWinRight().visibility = View.GONE
            }
            mHasInflate = true
        }

        getSupportProgress().visibility = View.VISIBLE
        getPKTimerLayout().visibility = View.VISIBLE
        if (isPK) {
            getVsAnimView().visibility = View.VISIBLE
        } else getVsAnimView().visibility = View.GONE
    }

    /**
     * 申请pk恢复
     */
    open fun showPKControl(pkBean: AnchorPkDetailBean, otherRoomId: String, status: Int) {
        if (mTimer != null && mTimer?.isDisposed == false) {
            mTimer?.dispose()
        }
        val isLeft = otherRoomId == pkBean.rec_room_id
        initWidgetShow(false, true)
        rightRoomId = otherRoomId
        pkStatus = status
        val nickName = if (isLeft) {
            pkBean.rec_nickname!!
        } else {
            pkBean.send_nickname!!
        }
        setAnchorInfo(nickName)
        if (status == PK_ON) {
            playVsAnimation()
            setPkTimerIcon(true)
            val timeOffset = pkBean.pk_remain_time?.toLongOrNull() ?: 0
            mTimer = RxUtil.countDown(timeOffset).subscribe { time ->
                getPKTimerTv().text = formateTime(time)
                if (time == 0L) mOnPKEndListener?.invoke(PK_ON)
            }
        } else {
            setPkTimerIcon(false)
            // Example: the other room is the receiver and win_uid equals send_uid, so this room
            // won and the result is LEFT_WIN. A win_uid that matches neither uid gives PING.
            val winSize = if (pkBean.win_uid == pkBean.send_uid) {
                if (isLeft) LEFT_WIN else RIGHT_WIN
            } else {
                if (pkBean.win_uid == pkBean.rec_uid) {
                    if (isLeft) RIGHT_WIN else LEFT_WIN
                } else {
                    PING
                }
            }
            val timeOffset = pkBean.pk_remain_time?.toLongOrNull() ?: 0
            // Any status other than PK_ON is treated as a finished contest. The remaining time
            // becomes the penalty countdown.
            showPkResult(winSize, timeOffset)
        }
        if (isLeft) {
            getSupportProgress().setScore(pkBean.send_score!!, pkBean.rec_score!!)
        } else {
            getSupportProgress().setScore(pkBean.rec_score!!, pkBean.send_score!!)
        }
        LiveEventBus.get<Boolean>("event_anchor_pk_status_change").post(true)
    }

    /**
     * isDelayEnd true shows the win icon at full size and moves it into place after 3 seconds.
     * false places it at its shrunken end position at once. A draw shows both icons and ends the
     * contest after 3 seconds with no penalty countdown.
     */
    open fun showPkResult(winSize: Int, time: Long, isDelayEnd: Boolean = true) {
        if (!mHasInflate) return
        pkStatus = PK_PUNISH
        winSide = winSize
        when (winSize) {
            LEFT_WIN -> {
                getMAnchorWinLeft().visibility = View.VISIBLE
                getMAnchorWinLeft().setImageResource(R.drawable.anchor_pk_win)
                // The penalty countdown replaces the contest countdown in mTimer and shows no
                // timer icon.
                startPkCountdown(time)
                if (isDelayEnd) {
                    reLocateView(getMAnchorWinLeft())
                    getMAnchorWinLeft().postDelayed({ animateWinIcon(true) }, 3_000)
                } else {
                    locateRecultView(getMAnchorWinLeft(), true)
                }
            }
            RIGHT_WIN -> {
                getMAnchorWinRight().visibility = View.VISIBLE
                getMAnchorWinRight().setImageResource(R.drawable.anchor_pk_win)
                startPkCountdown(time)
                if (isDelayEnd) {
                    reLocateView(getMAnchorWinRight())
                    getMAnchorWinRight().postDelayed({ animateWinIcon(false) }, 3_000)
                } else {
                    locateRecultView(getMAnchorWinRight(), false)
                }
            }
            PING -> {
                isPing = true
                getMAnchorWinLeft().setImageResource(R.drawable.anchor_pk_ping)
                getMAnchorWinLeft().visibility = View.VISIBLE
                reLocateView(getMAnchorWinLeft())

                getMAnchorWinRight().visibility = View.VISIBLE
                getMAnchorWinRight().setImageResource(R.drawable.anchor_pk_ping)
                reLocateView(getMAnchorWinRight())

                // The draw needs no penalty phase, so pkEnd runs after the same 3-second pause the
                // win icon waits.
                postDelayed({ isPing = false;pkEnd() }, 3_000)
                if (mTimer != null && mTimer?.isDisposed == false) {
                    mTimer?.dispose()
                }
                getPKTimerLayout().visibility = View.GONE
            }
        }
    }

    open fun showPubPkControl(pkBean: AnchorPkDetailBean, otherRoomId: String) {
        pkStatus = PUB_PK_ON
        val isLeft = otherRoomId == pkBean.rec_room_id
        initWidgetShow(false, false)
        rightRoomId = otherRoomId
        val nickName = if (isLeft) {
            pkBean.rec_nickname!!
        } else {
            pkBean.send_nickname!!
        }
        setAnchorInfo(nickName)
        LiveEventBus.get<Boolean>("event_anchor_pk_status_change").post(true)
        // pubpk_icon is passed as given; a null value is not checked here.
        getPubPKIcon()?.setImageURI(pkBean.pubpk_icon)
        mOnPKEndListener?.invoke(PUB_PK_ON)
        getSupportProgress().visibility = View.GONE
        getPKTimerLayout().visibility = View.GONE
        startPositiveTiming()
    }

    /**
     * A 14x14 dp icon is set with explicit bounds for the same reason as in setPkTimerIcon. Then a
     * count-up replaces any running timer.
     */
    fun startPositiveTiming() {
        val pkTimeIcon = context.resources.getDrawable(R.drawable.lianmai_time_icon)!!
        pkTimeIcon.setBounds(0, 0, DisPlayUtil.dip2px(context, 14f), DisPlayUtil.dip2px(context, 14f))
        getPKTimerTv().setCompoundDrawables(pkTimeIcon, null, null, null)// 只放左边
        getPKTimerTv().compoundDrawablePadding = DisPlayUtil.dip2px(context, 5f)// 边距5dp
        mTimer?.dispose()
        mTimer = RxUtil.positiveTiming().subscribe { time: Long ->
            getPKTimerTv().text = formateTime(time)
        }
        getPKTimerLayout().visibility = View.VISIBLE
    }

    fun startPkCountdown(time: Long) {
        setPkTimerIcon(false)
        if (mTimer != null && mTimer?.isDisposed == false) {
            mTimer?.dispose()
        }
        mTimer = RxUtil.countDown(time).subscribe { td ->
            getPKTimerTv().text = "惩罚时间 ${formateTime(td)}"
        }
    }

    /**
     * 重新定位
     */
    fun reLocateView(win: View) {
        // If the icon is already at full scale it is left as is, including any translation.
        if (win.scaleX == 1f) return
        win.scaleX = 1f
        win.scaleY = 1f
        win.translationX = 0f
        win.translationY = 0f
    }

    /**
     * Places the icon where animateWinIcon ends, without animating. Example: a left start X of 100
     * and end X of 40 give translationX -60.
     */
    fun locateRecultView(win: View, isLetf: Boolean) {
        if (win.scaleX == scale) return
        win.scaleX = scale
        win.scaleY = scale
        win.translationX = (if (isLetf) getLeftEndX() else getRightEndX()) - if (isLetf) getLeftStartX() else getRightStartX()
        win.translationY = getEndY() - getStartY()
    }

    /**
     * VS出场动画
     */
    fun playVsAnimation() {
        getVsAnimView().visibility = View.VISIBLE
        // The cast assumes the VS view's drawable is an AnimationDrawable; any other drawable
        // throws here.
        val drawable = (getVsAnimView().drawable as AnimationDrawable)
        drawable.start()
        // After 2 seconds onVsAnimationEnd hides the view, and subclasses may override it to do
        // more.
        postDelayed({
            onVsAnimationEnd()
        }, 2_000)
    }

    open fun onVsAnimationEnd() {
        getVsAnimView().visibility = View.GONE
    }

    /**
     * 胜利图标移动动画
     */
    fun animateWinIcon(isLeft: Boolean) {
        val win = if (isLeft) getMAnchorWinLeft() else getMAnchorWinRight()
        val endX = if (isLeft) getLeftEndX() else getRightEndX()
        val startX = if (isLeft) getLeftStartX() else getRightStartX()
        val endY = getEndY()
        val startY = getStartY()
        val path = Path()
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)
        // The path drives View.X and View.Y together, so the icon moves in a straight line while
        // both scales drop from 1 to scale over the same 500 ms.
        val animatorX = ObjectAnimator.ofFloat(win, View.X, View.Y, path).setDuration(500)
        val animatorXS = ObjectAnimator.ofFloat(win, View.SCALE_X, 1f, scale).setDuration(500)
        val animatorYS = ObjectAnimator.ofFloat(win, View.SCALE_Y, 1f, scale).setDuration(500)
        mAnimSet = AnimatorSet()
        mAnimSet?.playTogether(animatorX, animatorXS, animatorYS)
        mAnimSet?.start()
        mAnimSet?.addListener(WinAnimListener())
    }

    open fun measureViewHeight(view: View): Int {
        // An UNSPECIFIED spec lets the view report its preferred size without a parent limit.
        // Measuring also overwrites the view's current measured size.
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(makeMeasureSpec, makeMeasureSpec)
        return view.measuredHeight
    }

    open fun measureViewWidth(view: View): Int {
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(makeMeasureSpec, makeMeasureSpec)
        return view.measuredWidth
    }

    /**
     * 收到礼物
     */
    fun onReciviedGift(left: String, right: String) {
        // Score updates are ignored until the panel has been inflated.
        if (!mHasInflate) return

        getSupportProgress().setScore(left, right)
    }

    fun hide() {
        mViewStub.visibility = View.GONE
    }

    fun show() {
        mViewStub.visibility = View.VISIBLE
    }

    fun setOnPKEndListener(onPKEndListener: ((Int) -> Unit)) {
        mOnPKEndListener = onPKEndListener
    }

    /**
     * 展示确认框
     */
    public fun showConfirmDialog(roomId: String) {
        val dialog = CustomDialog()
        val arg = Bundle()
        arg.putString("title", "要前往${getRightAnchorTv().text}的直播间支\n持Ta吗？")
        dialog.arguments = arg
        dialog.show((context as FragmentActivity).supportFragmentManager, "end_pk_confirm")
        dialog.onConfirmListener = { result ->
            if (result) {
                getRoomShowStyle(roomId)
            }
        }
    }

    public fun fixPKTime(time: String) {
        mTimer?.dispose()
        // Resyncs the contest countdown to a server time; a non-numeric value gives 0. It behaves
        // like the countdown in pkStart, including the PK_ON callback at 0.
        mTimer = RxUtil.countDown(time.toLongOrNull() ?: 0).subscribe { time ->
            getPKTimerTv().text = formateTime(time)
            if (time == 0L) mOnPKEndListener?.invoke(PK_ON)
        }
    }

    /**
     * The first field is time1 / 60 and the second is time1 % 60, each padded to two digits. For
     * example, 125 gives "02:05".
     */
    fun formateTime(time1: Long): String {
        val h = time1 / 60
        val hour = if (h < 10) {
            "0$h"
        } else "$h"
        val m = time1 % 60
        val min = if (m < 10) {
            "0$m"
        } else "$m"
        return "$hour:$min"
    }


    /**
     * 前往网红直播间
     */
    public fun getRoomShowStyle(roomId: String) {
        val params = QieNetClient.getIns().put("room_id", roomId)
        // The response goes to RoomShowStyleListener, which also gets the room id.
        params.GET("app_api/app_v5/get_show_style", RoomShowStyleListener(roomId))
    }
}
