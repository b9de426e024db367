/*
 * Slides a tip advertisement in from the left while the room is in landscape and repeats it on a
 * timer. Ad data comes from the shared RoomViewModel, and orientation events from QieBaseEventBus
 * toggle isLandscape. updateTipsAdView loads the image and schedules a show after 5 s. The show
 * animation schedules a hide after stayTime seconds, and the hide animation schedules the next
 * show after intervalTime seconds, through a Handler that holds the widget weakly. release()
 * cancels the animators and the pending messages; it runs before each new schedule and on detach,
 * so only one cycle is active at a time.
 */
package com.tencent.tv.qie.room.normal.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.web.RecoWebActivity

import java.lang.ref.WeakReference

import me.dkzwm.widget.srl.util.PixelUtl

import tv.douyu.model.bean.RoomAdBean

/**
 * 横屏时从左侧滑入的提示广告
 */
class TipsAdWidget : FrameLayout {

    companion object {
        /**
         * An intervalTime equal to this value means the ad is not shown again after its first
         * hide.
         */
        private const val SHOW_ONCE = 0x0

        private const val HANDLER_WHAT_SHOW_TIPS_AD_ANIM = 0x1
        private const val HANDLER_WHAT_HIDE_TIPS_AD_ANIM = 0x2
    }

    /**
     * Created on first use. The context must be a FragmentActivity, so the view model is the one
     * shared across that activity.
     */
    private val mRoomAdViewModel: RoomViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity)
            .get(RoomViewModel::class.java)
    }
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, which is
     * the UI thread for a view.
     */
    private val tipsAdHandler = TipsAdHandler(this)

    private lateinit var sdvTipsAdView: SimpleDraweeView
    private lateinit var closeView: View

    private var isLandscape = false
    /**
     * When true, a switch back to landscape does not re-show the ad; only new ad data resets it.
     */
    private var isAdClicked = false

    private var roomBean: RoomBean? = null
    private var roomAdBean: RoomAdBean? = null

    private var showAnim: ValueAnimator? = null
    private var hideAnim: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    private fun hide() {
        this.visibility = View.GONE
    }

    private fun show() {
        this.visibility = View.VISIBLE
    }

    /**
     * Slides from 0 to minus the measured width over 500 ms. At the end, an intervalTime of 30
     * schedules the next show 30000 ms later.
     */
    private fun hideAnim() {
        val hideAnim = ObjectAnimator.ofFloat(
            this,
            "translationX",
            0.0f,
            -measuredWidth.toFloat()
        )
        hideAnim.duration = 500
        hideAnim.repeatCount = 0
        hideAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android also calls onAnimationEnd after cancel(), so cancelling this animator hides
            // the view and posts a message here.
            override fun onAnimationEnd(animation: Animator) {
                hide()

                //隐藏动画结束后
                roomAdBean?.tipsBean?.run {
                    val intervalTime = intervalTime
                    if (SHOW_ONCE != intervalTime) {
                        tipsAdHandler.sendEmptyMessageDelayed(
                            HANDLER_WHAT_SHOW_TIPS_AD_ANIM,
                            (intervalTime * 1000).toLong()
                        )
                    }
                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })
        hideAnim.start()
        this.hideAnim = hideAnim
    }

    /**
     * Always starts 170 dp off to the left, whatever the measured width. The view becomes visible
     * when the animation starts, and at the end a stayTime of 5 posts the hide after 5000 ms.
     */
    private fun showAnim() {
        val showAnim = ObjectAnimator.ofFloat(
            this, "translationX",
            -PixelUtl.dp2px(
                context, 170f
            ).toFloat(), 0.0f
        )
        showAnim.duration = 500
        showAnim.repeatCount = 0
        showAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                roomAdBean?.tipsBean?.run {
                    tipsAdHandler.sendEmptyMessageDelayed(
                        HANDLER_WHAT_HIDE_TIPS_AD_ANIM, (stayTime * 1000).toLong()
                    )
                }
            }

            override fun onAnimationStart(animation: Animator) {
                show()
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })
        showAnim.start()
        this.showAnim = showAnim
    }

    private fun initViews(view: View) {
        sdvTipsAdView = view.findViewById(R.id.sdvTipsAdView)
        closeView = view.findViewById(R.id.closeView)
    }

    private fun initialize() {
        hide()
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_tips_ad, this)
        initViews(view)
        // PLAYER_CONTROL_29 stores the room bean. PLAYER_CONTROL_5 carries the orientation flag,
        // where 0 means portrait.
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_29", "PLAYER_CONTROL_5")
            override fun onReceive(name: String, obj: Any?) {
                when (name) {
                    "PLAYER_CONTROL_29" -> {
                        // Throws NullPointerException if the first element is null.
                        roomBean = getAt<RoomBean>(obj, 0)!!
                    }

                    "PLAYER_CONTROL_5" -> {
                        // A missing or null value is not equal to 0, so it takes the landscape
                        // branch.
                        val state = getAt<Int>(obj, 0) == 0
                        if (state) {
                            isLandscape = false
                            release()
                            hide()
                        } else {
                            isLandscape = true
                            // The ad is re-shown only if data exists and the user has not clicked
                            // or closed it.
                            if (null != roomAdBean && !isAdClicked) {
                                updateTipsAdView(roomAdBean)
                            }
                        }
                    }
                }
            }
        })

        // A result with error 0 and non-null data replaces the ad and clears the dismissal flag.
        // Any other result cancels and hides the ad but keeps the previous roomAdBean.
        mRoomAdViewModel.roomAdData.observe(context as LifecycleOwner, Observer { result ->
            if (null != result
                && 0 == result.error
                && null != result.data
            ) {
                roomAdBean = result.data as RoomAdBean
                isAdClicked = false
                if (isLandscape) updateTipsAdView(roomAdBean)
                return@Observer
            }
            release()
            hide()
        })
    }

    /**
     * The handler messages are removed last because cancelling an animator fires its
     * onAnimationEnd, which posts a new show or hide message; removing them earlier would leave
     * one pending.
     */
    private fun release() {
        showAnim?.run {
            cancel()
        }
        hideAnim?.run {
            cancel()
        }
        tipsAdHandler.removeCallbacksAndMessages(null)
    }

    /**
     * An empty or null image URL hides the ad. A URL ending in ".gif" gets an auto-playing
     * controller, and any other URL is loaded directly. The first show is always 5000 ms after
     * this call.
     */
    private fun updateTipsAdView(roomAdBean: RoomAdBean?) {
        val tipsBean = roomAdBean?.tipsBean
        val image3x = tipsBean?.image3x
        val link = tipsBean?.link
        if (TextUtils.isEmpty(image3x)) {
            release()
            hide()
            return
        }

        val extension = image3x?.endsWith(".gif")
        extension?.run {
            if (this) {
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(image3x)
                    .build()
                sdvTipsAdView.controller = controller
            } else {
                sdvTipsAdView.setImageURI(image3x)
            }
        }

        release()
        hide()
        tipsAdHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_TIPS_AD_ANIM, 5000)
        // With a non-empty link, a tap opens RecoWebActivity with the URL and sharing off, then
        // dismisses the ad. With an empty link, the tap is only tracked and the ad keeps cycling.
        sdvTipsAdView.setOnClickListener { view ->
            if (!TextUtils.isEmpty(link)) {
                val webIntent = Intent(context, RecoWebActivity::class.java)
                webIntent.putExtra("share", false)
                webIntent.putExtra("url", link)
                context.startActivity(webIntent)
                release()
                hide()
                isAdClicked = true //广告点击后提前移除
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        //关闭广告
        closeView.setOnClickListener { view ->
            release()
            hide()
            isAdClicked = true
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * The weak reference keeps delayed messages from holding the widget in memory; if it has been
     * collected, the message does nothing.
     */
    class TipsAdHandler(widget: TipsAdWidget) : Handler() {

        private val widgetWR = WeakReference(widget)

        override fun handleMessage(msg: Message) {
            val widget = widgetWR.get()
            when (msg.what) {
                HANDLER_WHAT_SHOW_TIPS_AD_ANIM -> {
                    widget?.showAnim()
                }

                HANDLER_WHAT_HIDE_TIPS_AD_ANIM -> {
                    widget?.hideAnim()
                }
            }
        }
    }

    /**
     * Stops every pending animation and message, so none of them runs against a detached view.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
        hide()
    }
}
