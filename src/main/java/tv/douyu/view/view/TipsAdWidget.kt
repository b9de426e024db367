/*
 * Shows an image ad tip that slides in and out over the player, with timing driven by a Handler.
 * Room ad data from the view model and player visibility events both decide when showTips runs.
 * showTips loads the image, hides the view and posts a show message five seconds later. slideIn's
 * end posts a hide after stayTime seconds, and slideOut's end posts the next show after
 * intervalTime seconds, so the cycle repeats until cancelAnimations clears the animators and every
 * pending message.
 */
package tv.douyu.view.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.hpplay.common.utils.DensityUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.RoomAdViewModel
import com.tencent.tv.qie.room.bean.RoomAdBean

import java.lang.ref.WeakReference

import tv.douyu.model.bean.RoomBean
import tv.douyu.view.activity.RecoWebActivity
import tv.douyu.view.view.player.PlayerActivityControl

class TipsAdWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The view model is first read in init, so a context that is not a FragmentActivity makes this
     * cast throw while the widget is being constructed.
     */
    private val mRoomAdViewModel: RoomAdViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(RoomAdViewModel::class.java)
    }

    private var roomBean: RoomBean? = null

    private var slideInAnimator: ValueAnimator?=null

    private var slideOutAnimator: ValueAnimator?=null

    private var adBean: RoomAdBean?=null

    /**
     * Set when the user closes the tip or opens its link, and reset only when fresh ad data
     * arrives, so later player-shown events do not bring the tip back.
     */
    private var adClosed =false

    /**
     * Records the last player visibility event, so ad data that arrives while the player is hidden
     * is stored but not shown.
     */
    private var playerShowing = false

    companion object {
        private const val NO_MESSAGE = 0
        private const val MSG_SHOW = 0x01
        private const val MSG_HIDE = MSG_SHOW shl 1
    }

    /**
     * The handler holds this widget only through a weak reference, so a queued delayed message
     * does not keep it strongly reachable.
     */
    private val handler: TipsAdHandler = TipsAdHandler(this@TipsAdWidget)


    init {
        setupObservers()
    }

    private fun setupObservers() {
        // Starts hidden, and stays hidden until slideIn's start makes it visible.
        hideView()
        LayoutInflater.from(context).inflate(R.layout.view_room_tips_ad, this)
        LiveEventBus
                .get()
                .with("PLAYER_ROOMBEAN", QieResult::class.java)
                .observe(context as LifecycleOwner, {
                    val data = it?.data
                    if (data != null) {
                        roomBean = data as RoomBean
                    }
                })

        PlayerActivityControl.observe(context as LifecycleOwner, 5, {
            // A first element of 0 means the player is hidden, and the ad is stopped. Any other
            // value means it is showing, and a stored ad that was not closed is restarted.
            if (it!!.data[0] == 0) {
                playerShowing = false
                cancelAnimations()
                hideView()
            } else {
                playerShowing = true
                if (adBean!=null&&!adClosed){
                    showTips(adBean)
                }
            }
        })

        mRoomAdViewModel.roomAdData.observe(context as LifecycleOwner, {
            // An error code, a null result or null data all stop and hide the tip, but adBean
            // keeps its previous value.
            if (it != null && it.error == 0&&it.data!=null) {
                adBean = it.data
                adClosed =false
                if (playerShowing){
                    showTips(adBean)
                }
            } else {
                cancelAnimations()
                hideView()
            }
        })
    }

    private fun showTips(bean: RoomAdBean?) {
        val tipsBean =bean?.tipsBean
        val imageUrl = tipsBean?.image3x
        val linkUrl = tipsBean?.link
        // A null or empty image URL stops and hides the tip instead of loading anything.
        if (TextUtils.isEmpty(imageUrl)) {
            cancelAnimations()
            hideView()
        } else {
            // GIFs need a controller with auto-play so they animate. Other URLs are set directly.
            if (imageUrl!!.endsWith(".gif")) {
                val controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(imageUrl)
                        .build()
                val sdv = findViewById<SimpleDraweeView>(R.id.sdvTipsAdView)
                sdv.controller = controller
            } else {
                findViewById<SimpleDraweeView>(R.id.sdvTipsAdView).setImageURI(imageUrl)
            }
            // Clearing earlier messages and animators first keeps a single show and hide cycle
            // running per ad, even when showTips is called again.
            cancelAnimations()
            hideView()
            handler.sendEmptyMessageDelayed(MSG_SHOW, 5000)
            // A tap does nothing when the link is empty. Otherwise it opens the link and closes
            // the tip for this ad.
            findViewById<SimpleDraweeView>(R.id.sdvTipsAdView).setOnClickListener {
                if (!TextUtils.isEmpty(linkUrl)) {
                    val intent = Intent(context, RecoWebActivity::class.java)
                    intent.putExtra("share", false)
                    intent.putExtra("url", linkUrl)
                    context.startActivity(intent)
                    cancelAnimations()
                    hideView()
                    adClosed=true
                }
            }
            findViewById<View>(R.id.closeView).setOnClickListener {
                cancelAnimations()
                hideView()
                adClosed = true
            }
        }
    }

    /**
     * 划入动画到屏幕
     */
    private fun slideIn() {
        // Starts 170dp left of its resting position and slides to 0 over 500 ms.
        val animSliderHide = ObjectAnimator.ofFloat(this, "translationX", -DensityUtil.dp2px(context, 170f).toFloat(), 0f)
        animSliderHide.duration = 500
        animSliderHide.repeatCount = 0
        animSliderHide.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (adBean?.tipsBean!=null){
                    val stayTime= adBean?.tipsBean?.stayTime
                    // For example, a stayTime of 3 gives a 3000 ms stay, while a null stayTime
                    // gives 0 and slides out at once.
                    handler.sendEmptyMessageDelayed(MSG_HIDE, (stayTime?.times(1000))?.toLong()?:0)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                showView()
            }

        })
        animSliderHide.start()
        slideInAnimator =animSliderHide
    }

    /**
     * 划出动画第屏幕
     */
    private fun slideOut() {
        // Moves left by the full measured width, so the whole view leaves the screen.
        val animSliderShow = ObjectAnimator.ofFloat(this, "translationX", 0f, -measuredWidth.toFloat())
        animSliderShow.duration = 500
        animSliderShow.repeatCount = 0
        animSliderShow.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                hideView()
                // An intervalTime of 0 ends the cycle. A value of 10 reshows the tip after 10000
                // ms.
                adBean?.tipsBean?.let { tipsBean->
                    if(tipsBean.intervalTime!=0) handler.sendEmptyMessageDelayed(MSG_SHOW, (tipsBean.intervalTime.times(1000)).toLong())
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animSliderShow.start()
        slideOutAnimator =animSliderShow
    }

    private fun showView() {
        this.visibility = View.VISIBLE
    }

    private fun hideView() {
        this.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any pending show or hide, so no message fires for a detached view.
        cancelAnimations()
        hideView()
    }

    private fun cancelAnimations() {
        slideInAnimator?.cancel()
        slideOutAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }


    class TipsAdHandler(widget: TipsAdWidget) : Handler() {
        private val widgetRef: WeakReference<TipsAdWidget> = WeakReference<TipsAdWidget>(widget)
        /**
         * Once the widget has been collected the reference returns null, and the message is
         * dropped.
         */
        override fun handleMessage(msg: Message?) {
            val widget = widgetRef.get()
            when (msg?.what) {
                MSG_SHOW -> widget?.slideIn()
                MSG_HIDE -> widget?.slideOut()
            }
        }
    }
}
