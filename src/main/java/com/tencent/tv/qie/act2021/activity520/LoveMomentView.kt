/*
 * Shows a countdown panel for a timed event. It inflates its layout, starts hidden, loads an
 * animated GIF resource into an image with Glide, and wires a CountDownTextView. updateData takes
 * an Activity520Bean and counts down from et minus st in 1000 ms steps, posting
 * close_red_packet_count_down when the difference is positive and hiding the view otherwise. When
 * the countdown finishes, the listener hides the view. playAnimation does not draw anything
 * itself; it posts a GiftBean pointing at a raw resource under the
 * show_local_advance_gift_animation key. The context must be a LifecycleOwner for the cast in
 * setUp.
 */
package com.tencent.tv.qie.act2021.activity520

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer
import com.tencent.tv.qie.act2021.R
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.SystemUtil
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.portraitlive.customview.CountDownTextView

/**
 * 爱情时刻view
 */
class LoveMomentView : FrameLayout {

    /**
     * All constructors funnel into setUp, so inflation and listener setup run once per instance.
     */
    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        setUp()
    }

    var integral_status = 0

    lateinit var root: View
        private set

    private lateinit var tv_des: TextView
    private lateinit var tv_time: CountDownTextView
    private lateinit var iv_love_moment: ImageView
    private lateinit var love_moment_player: GiftViewPlayer


    private fun setUp() {
        root = LayoutInflater.from(context).inflate(
            R.layout.love_moment_layout, this
        )

        initViews(root)
        // The cast throws if the context is not a LifecycleOwner; the subscription lives as long
        // as that owner.
        QieBaseEventBus.observeSticky(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_ROOM_ID", "PLAYER_CONTROL_29")
            override fun onReceive(key: String, value: Any?) {
                if (key == "PLAYER_ROOM_ID") {
                } else if (key == "PLAYER_CONTROL_29") {
                    var cupidBean = value as RoomBean
                }
            }
        })

        // initView must run after initViews, since it touches lateinit views that would throw
        // UninitializedPropertyAccessException if still unassigned.
        initView()
    }

    private fun initView() {
        visibility = View.GONE
        // asGif makes Glide decode R.drawable.love_moment as a GifDrawable before placing it into
        // iv_love_moment.
        var requestBuilder: RequestBuilder<GifDrawable> = Glide.with(context)
            .asGif()
            .load(R.drawable.love_moment)
        requestBuilder.into(iv_love_moment)

        // The listener mirrors each formatted tick into tv_time and hides the whole panel when the
        // countdown ends; raw millisecond updates are ignored.
        tv_time.setCountDownTimerListener(object: CountDownTextView.OnCountDownListener{
            override fun updateTime(time: Long) {
            }

            override fun updateFormatTime(formatTime: String?) {
                tv_time.text = formatTime
            }

            override fun onFinish() {
                visibility = View.GONE
            }

        })
    }


    private fun initViews(root: View) {
        iv_love_moment = root.findViewById(R.id.iv_love_moment)
        tv_time = root.findViewById(R.id.tv_time)
        tv_des = root.findViewById(R.id.tv_des)
        love_moment_player = root.findViewById(R.id.love_moment_player)
    }


    /**
     * 播放本地高级礼物动画
     */
    fun playAnimation() {
        // The android.resource scheme with the package name and raw/love_moment_anim addresses the
        // raw resource bundled in this app.
        val fullGiftUrl = "android.resource://" + context.packageName + "/raw/love_moment_anim"
        // This view only posts the bean on the bus under this key; whichever subscriber handles
        // that key does the playback.
        QieBaseEventBus.post(
            "show_local_advance_gift_animation", GiftBean(
                fullGiftUrl, 1, true, SystemUtil.isHarmonyOS()
            )
        )
    }


    /**
     Activity520Bean.et = 结束时间。
     Activity520Bean.st = 服务器时间。
     Activity520Bean.et- Activity520Bean.st >0的时候，显示view，并倒计时
     *
     */
    fun updateData(activity520Bean: Activity520Bean) {
        // The view is made visible first, and the branch below then keeps or hides it based on the
        // time difference.
        visibility = View.VISIBLE

        // For example, et 1000 and st 400 give a diff of 600, which starts a countdown ticking
        // every 1000L. If et equals st, the diff is 0 and the panel is hidden.
        var diff = activity520Bean.et - activity520Bean.st
        if (diff > 0) {
            //有正确的爱情时刻结束时间
            visibility = View.VISIBLE
            tv_time.startCountDownTime(diff, 1000L)
            // This event is posted each time a positive countdown starts, including repeated calls
            // with new data.
            QieBaseEventBus.post("close_red_packet_count_down", "")     //关闭其它红包倒计时
        }else{
            visibility = View.GONE
        }

        // This check is independent of diff, so the animation is posted even when the panel was
        // just hidden.
        if (activity520Bean.isShowAdvanceAnimation) {
            playAnimation()
        }
    }
}
