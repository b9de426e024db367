/*
 * Shows a floating banner ad that slides in and out on a timed cycle, fed by the roomAdData of the
 * activity's RoomViewModel. Each new ad result cancels any running cycle, hides the view and
 * schedules a first slide-in 5 seconds later. After the slide-in ends, a hide is scheduled after
 * stayTime seconds. After the slide-out ends, the next slide-in is scheduled after intervalTime
 * seconds. The animations and the handler messages make up the only scheduling state, and
 * release() clears all of it. A click, a failed or empty result, or detaching from the window
 * stops the cycle and hides the widget.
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
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.web.RecoWebActivity
import java.lang.ref.WeakReference
import tv.douyu.model.bean.RoomAdBean

class BannerAdWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The context is cast to FragmentActivity, so the widget shares the activity-scoped
     * RoomViewModel. Any other context makes this cast throw on first access.
     */
    private val mRoomAdViewModel: RoomViewModel by lazy { ViewModelProviders.of(context as FragmentActivity).get(RoomViewModel::class.java) }

    private var roomAdBean: RoomAdBean? = null
    private lateinit var sdvBannerAdView: SimpleDraweeView
    /**
     * The handler keeps only a weak reference to this widget, and its messages drive every show
     * and hide after the first data arrives.
     */
    private val bannerAdHandler = BannerAdHandler(this)
    private var isAdClicked = false

    private var showAnim: ValueAnimator? = null
    private var hideAnim: ValueAnimator? = null

    init {
        initialize()
    }


    /**
     * The widget starts hidden, so nothing appears until valid ad data arrives. The observer is
     * bound to the activity's lifecycle through the LifecycleOwner cast.
     */
    private fun initialize() {
        hide()
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_banner_ad, this)
        initViews(view)
        mRoomAdViewModel.roomAdData.observe(context as LifecycleOwner, Observer { this.updateBannerAdView(it) })
    }

    private fun updateBannerAdView(result: QieResult<RoomAdBean>?) {
        // A null result, a nonzero error code or missing data stops any running cycle and leaves
        // the banner gone.
        if (result == null || result.error != 0 || result.data == null) {
            release()
            hide()
            return
        } else {
            roomAdBean = result.data
            isAdClicked = false
            val image3x = result.data?.floatBean?.image3x
            val link = result.data?.floatBean?.link
            // Without an image URL there is nothing to display, so the cycle is stopped as well.
            if (image3x.isNullOrEmpty()) {
                release()
                hide()
                return
            }
            // GIF URLs need a controller with auto-play so the animation runs, while other images
            // are set directly by URI.
            if (image3x.endsWith(".gif")) {
                val controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(image3x).build()
                sdvBannerAdView.controller = controller
            } else {
                sdvBannerAdView.setImageURI(image3x)
            }


            // Clearing first prevents a previous ad's pending messages or running animations from
            // overlapping the new cycle. The first slide-in comes 5000 ms after the data.
            release()
            hide()
            bannerAdHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_ANIM, (5 * 1000).toLong())

            sdvBannerAdView.setOnClickListener {
                // An empty link makes the click do nothing. Otherwise the link opens in
                // RecoWebActivity with sharing off, and the cycle stops with the banner hidden.
                if (!TextUtils.isEmpty(link)) {
                    val intent = Intent(context, RecoWebActivity::class.java)
                    intent.putExtra("share", false)
                    intent.putExtra("url", link)
                    context.startActivity(intent)

                    release()
                    hide()
                    isAdClicked = true
                }
            }

        }
    }

    private fun initViews(it: View) {
        sdvBannerAdView = it.findViewById(R.id.sdvBannerAdView)

    }

    private fun release() {
        showAnim?.cancel()
        hideAnim?.cancel()
        bannerAdHandler.removeCallbacksAndMessages(null)
    }

    private fun show() {
        visibility = View.VISIBLE
    }

    private fun hide() {
        visibility = View.GONE
    }

    private fun hideAnim() {
        // Slides left by the view's own measured width over 500 ms, moving it fully off its own
        // position.
        val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, -measuredWidth.toFloat())
        animator.duration = 500L
        animator.repeatCount = 0
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                hide()
                val interval = roomAdBean?.floatBean?.intervalTime
                // An intervalTime of 30 reschedules the show after 30000 ms. A null or 0 value
                // ends the cycle, and the banner stays gone.
                if (interval != null && interval != 0) {
                    bannerAdHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_ANIM, (interval * 1000).toLong())
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                show()
            }

        })
        animator.start()
        hideAnim = animator
    }

    private fun showAnim() {
        // Starts one screen width to the right, so the banner enters from the right edge.
        val animator = ObjectAnimator.ofFloat(this, "translationX", ScreenUtil.getScreenWidth().toFloat(), 0f)
        animator.duration = 500L
        animator.repeatCount = 0
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                val stayTime = roomAdBean?.floatBean?.stayTime
                // A stayTime of 10 schedules the hide after 10000 ms. A null value leaves the
                // banner on screen with no further scheduling.
                if (stayTime != null) {
                    bannerAdHandler.sendEmptyMessageDelayed(HANDLER_WHAT_HIDE_ANIM, (stayTime * 1000).toLong())
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                show()
            }

        })
        animator.start()
        showAnim = animator
    }

    /**
     * Cancelling here stops queued messages from animating a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
        hide()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the widget.
     */
    class BannerAdHandler(bannerAdWidget: BannerAdWidget) : Handler() {

        private val widgetWR = WeakReference(bannerAdWidget)

        override fun handleMessage(msg: Message) {
            // Once the widget has been collected, this is null and incoming messages are ignored.
            val widget =  widgetWR.get()
            when (msg.what) {
                HANDLER_WHAT_SHOW_ANIM -> {
                    widget?.showAnim()
                }
                HANDLER_WHAT_HIDE_ANIM -> {
                    widget?.hideAnim()
                }
            }
        }

    }

    companion object {
        private const val HANDLER_WHAT_SHOW_ANIM = 1
        private const val HANDLER_WHAT_HIDE_ANIM = 2
        //是否只显示1次
        private const val SHOW_ONCE = 0
    }

}
