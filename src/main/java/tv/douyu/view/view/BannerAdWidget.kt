/*
 * Shows a floating room ad image that slides in from the right, stays, slides out to the left and
 * may return on a timer. Room info on the PLAYER_ROOMBEAN channel triggers getRoomAdList, and the
 * view model's ad LiveData drives updateAdView, which loads the image and schedules the first
 * slide-in. From there BannerAdHandler runs a cycle: MSG_SHOW calls slideIn, whose end queues
 * MSG_HIDE, and slideOut's end queues MSG_SHOW again unless intervalTime is 0. cancelAnimations
 * breaks the cycle.
 */
package tv.douyu.view.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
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
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.RoomAdViewModel
import com.tencent.tv.qie.room.bean.RoomAdBean
import com.tencent.tv.qie.util.ScreenUtil

import java.lang.ref.WeakReference

import tv.douyu.model.bean.RoomBean
import tv.douyu.view.activity.RecoWebActivity

/**
 * 直播间浮窗广告
 */
class BannerAdWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MSG_SHOW = 1
        private const val MSG_HIDE = 2
        private const val MSG_IDLE = 0

    }

    private var roomBean: RoomBean? = null
    private var roomAdBean: RoomAdBean? = null

    /**
     * The context must be a FragmentActivity; the view model is scoped to that activity.
     */
    private val mRoomAdViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(RoomAdViewModel::class.java)
    }
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    private var isAdClicked: Boolean = false

    /**
     * The messages queued on this handler are what keep the show/hide cycle going.
     */
    private val handler = BannerAdHandler(this)

    init {
        initView()
    }

    private fun initView() {
        hide()
        LayoutInflater.from(context).inflate(R.layout.view_room_banner_ad, this)
        LiveEventBus
                .get("PLAYER_ROOMBEAN", QieResult::class.java)
                .observe(context as LifecycleOwner, object : Observer<QieResult<*>> {
                    override fun onChanged(result: QieResult<*>?) {
                        //获取到的房间信息
                        if (result != null) {
                            val bean = result.data
                            if (bean != null) {
                                // The payload is cast to RoomBean unchecked.
                                roomBean = bean as RoomBean
                                mRoomAdViewModel.getRoomAdList(roomBean!!.id)
                            }
                        }
                    }
                })

        mRoomAdViewModel.getRoomAdData().observe(context as LifecycleOwner, Observer {
            updateAdView(it)
        })


    }

    private fun updateAdView(result: QieResult<RoomAdBean>?) {
        if (result == null || result.error != 0 || result.data == null) {
            //数据出错，隐藏
            cancelAnimations()
            hide()
        } else {
            roomAdBean = result.data
            isAdClicked = false
            val image = roomAdBean?.floatBean?.image3x
            val clickUrl = roomAdBean?.floatBean?.link
            if (TextUtils.isEmpty(image)) {
                //图片地址为空，隐藏
                cancelAnimations()
                hide()
            } else {
                //gif 图片特殊处理
                if (image!!.endsWith(".gif")) {
                    val controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(image)
                            .build()
                    findViewById<SimpleDraweeView>(R.id.sdvBannerAdView).controller = controller
                } else {
                    findViewById<SimpleDraweeView>(R.id.sdvBannerAdView).setImageURI(image)
                }
                // Clearing first drops any pending show or hide from an earlier ad, so each new
                // result restarts the cycle: hidden, then a slide-in 5000 ms later.
                cancelAnimations()
                hide()

                handler.sendEmptyMessageDelayed(MSG_SHOW, 5000)
                findViewById<SimpleDraweeView>(R.id.sdvBannerAdView).setOnClickListener {
                    // An empty link makes a click do nothing; otherwise the link opens in
                    // RecoWebActivity and the cycle stops, so this ad does not return.
                    if (!TextUtils.isEmpty(clickUrl)) {
                        //跳转到相应的链接，并且自动隐藏视图
                        val intent = Intent(context, RecoWebActivity::class.java)
                        intent.putExtra("share", false)
                        intent.putExtra("url", clickUrl)
                        context.startActivity(intent)
                        cancelAnimations()
                        hide()
                        isAdClicked = true
                    }
                }
            }


        }
    }

    private fun slideIn() {
        // Runs from one screen width to 0, i.e. from off the right edge into place; show() runs at
        // the start because the view is GONE until then.
        val animator = ObjectAnimator.ofFloat(this, "translationX", ScreenUtil.getScreenWidth().toFloat(), 0F)
        animator.duration = 500L
        animator.repeatCount = 0
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (roomAdBean != null && roomAdBean?.floatBean != null) {
                    //滑入完成后，通过 stayTime 来滑出
                    val stayTime = roomAdBean?.floatBean?.stayTime
                    // stayTime is in seconds; e.g. 8 queues MSG_HIDE after 8000 ms.
                    handler.sendEmptyMessageDelayed(MSG_HIDE, stayTime!! * 1000L)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                show()
            }
        })
        animator.start()

        showAnimator = animator
    }

    private fun slideOut() {
        // Ends fully off the left edge; the next slideIn starts again from the screen width.
        val animator = ObjectAnimator.ofFloat(this, "translationX", 0F, -measuredWidth.toFloat())
        animator.duration = 500L
        animator.repeatCount = 0
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                hide()
                //滑出后，根据间隔时间判断是否要显示
                //如果 intervalTime==0 则不再显示
                if (roomAdBean != null && roomAdBean?.floatBean != null) {
                    val interval = roomAdBean?.floatBean?.intervalTime
                    // An intervalTime of 0 ends the cycle; e.g. 30 queues MSG_SHOW after 30000 ms.
                    if (interval != 0) {
                        handler.sendEmptyMessageDelayed(MSG_SHOW, interval!! * 1000L)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                show()

            }
        })
        animator.start()
        hideAnimator = animator
    }

    private fun show() {
        visibility = View.VISIBLE
    }

    private fun hide() {
        visibility = View.GONE
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
        hide()
    }

    private fun cancelAnimations() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
        // This must come after the cancels: cancelling a running animator also calls its
        // onAnimationEnd, which queues MSG_HIDE or MSG_SHOW, and this call removes them.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Holds the widget weakly, so a queued message does nothing once the widget has been
     * collected.
     */
    class BannerAdHandler(adWidget: BannerAdWidget) : Handler() {

        /**
         * 使用弱引用 持有 外部的引用
         */
        private val widgetRef = WeakReference<BannerAdWidget>(adWidget)

        override fun handleMessage(msg: Message?) {
            val widget = widgetRef.get()
            when (msg?.what) {

                MSG_IDLE -> {

                }

                MSG_SHOW -> {
                    widget?.slideIn()
                }

                MSG_HIDE -> {
                    widget?.slideOut()
                }
            }
        }
    }
}
