/*
 * Shows a live-room red packet as a card inside a FrameLayout: it fills in the packet's data, runs
 * a chain of open animations, and lets the user grab the packet or open its list. setViewData is
 * the entry point. It reads the current packet from RedpacketManager, registers the countdown and
 * receive-status listeners, then starts the zoom-in animation. headAvatarAnimation runs separately
 * and chains into headOutAnimation, which flips the card and finally reveals tv_check. The grab
 * button fl_rob_time starts disabled and is enabled only by receiveRedpacket, which runs whenever
 * the manager reports the packet can be received.
 */
package com.tencent.tv.qie.redpacket.liveredpackage

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.RedpacketManager
import com.tencent.tv.qie.util.DateUtils
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import tv.douyu.portraitlive.customview.CountDownTextView

class LiveRedPackageView : FrameLayout {

    private lateinit var rl_red_package_parent: FrameLayout
    /**
     * Assigned in setViewData; the canReceive checks and listener registration that follow rely on
     * it being set first.
     */
    var mRedpacketManager: RedpacketManager? = null

    lateinit var tv_card_title: TextView
    lateinit var tv_card_des: TextView
    private lateinit var fl_card: FrameLayout
    private lateinit var iv_bottom_name: ImageView
    private lateinit var tv_bottom_level: TextView
    private lateinit var tv_check: TextView
    private lateinit var iv_red_package_live_close: ImageView
    private lateinit var fl_bottom: FrameLayout
    private lateinit var tv_fans: TextView
    private lateinit var iv_avatar: SimpleDraweeView
    private lateinit var fl_top: LinearLayout
    private lateinit var iv_rob: ImageView
    private lateinit var cdtv_time: CountDownTextView
    private lateinit var fl_rob_time: FrameLayout
    private lateinit var lv_layout: LiveRedPackageListView

    /**
     * Stores timeS from setViewData.
     */
    var totalTime: Long = 0
    /**
     * Keeps "-1" until setViewData runs; after that it holds the bean id as text, or "null" if the
     * manager had no current packet.
     */
    var redpacketId: String = "-1"
    private var redPacketBean: RoomRedPacketBean? = null

    /**
     * Because inflate is called with this view as the root, it returns this view itself, so the
     * animations on viewRoot scale and fade the whole red packet.
     */
    private val viewRoot: View

    /**
     * Every constructor inflates the same layout and binds the children, so all lateinit view
     * fields are ready once construction finishes.
     */
    constructor(context: Context) : super(context) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.live_red_package_layout, this)
        initViews(viewRoot)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.live_red_package_layout, this)
        initViews(viewRoot)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.live_red_package_layout, this)
        initViews(viewRoot)
    }

    /**
     * Binds every lateinit view field; any of them read before this runs would throw.
     */
    private fun initViews(view: View) {
        tv_card_title = view.findViewById(R.id.tv_card_title)
        tv_card_des = view.findViewById(R.id.tv_card_des)
        fl_card = view.findViewById(R.id.fl_card)
        iv_bottom_name = view.findViewById(R.id.iv_bottom_name)
        tv_bottom_level = view.findViewById(R.id.tv_bottom_level)
        tv_check = view.findViewById(R.id.tv_check)
        fl_bottom = view.findViewById(R.id.fl_bottom)
        iv_avatar = view.findViewById(R.id.iv_avatar)
        tv_fans = view.findViewById(R.id.tv_fans)
        fl_top = view.findViewById(R.id.fl_top)
        iv_rob = view.findViewById(R.id.iv_rob)
        cdtv_time = view.findViewById(R.id.cdtv_time)
        fl_rob_time = view.findViewById(R.id.fl_rob_time)
        rl_red_package_parent = view.findViewById(R.id.rl_red_package_parent)
        lv_layout = view.findViewById(R.id.lv_layout)
        iv_red_package_live_close = view.findViewById(R.id.iv_red_package_live_close)
    }

    /**
     * 1.前期准备动画效果
     */
    private fun preperOpenPackageAnimation() {
        // The cast below requires the close button's parent in the layout to be a RelativeLayout.
        val screenLandscape = DeviceUtils.isScreenLandscape()
        val layoutParams = iv_red_package_live_close.getLayoutParams() as RelativeLayout.LayoutParams
        val dip2px = ScreenUtil.dip2px(getContext().getApplicationContext(), 15f)
        // Portrait values: 30dp top margin and a 34dp square button; landscape overrides them
        // further down.
        layoutParams.topMargin = ScreenUtil.dip2px(getContext().getApplicationContext(), 30f)
        layoutParams.width = ScreenUtil.dip2px(getContext().getApplicationContext(), 34f)
        layoutParams.height = ScreenUtil.dip2px(getContext().getApplicationContext(), 34f)
        // Stays 1 unless a landscape layout would be taller than the screen.
        var scale = 1f
        if (screenLandscape) {
            val widthMeasureSpec: Int =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightMeasureSpec: Int =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // The view is measured with no size limit to get its natural height before it is
            // scaled.
            viewRoot.measure(heightMeasureSpec, widthMeasureSpec)
            // Adds 80dp of headroom to the measured height.
            val originHeight: Int =
                viewRoot.getMeasuredHeight() + ScreenUtil.dip2px(
                    getContext().getApplicationContext(),
                    80f
                )
            val canHeight: Float =
                0.0f + DeviceUtils.getRealHeight(getContext().getApplicationContext())
            // For example, if originHeight is 1200px and canHeight is 1080px, scale becomes 0.9,
            // and the animation settles at 90% size so the card fits the screen.
            if (originHeight > canHeight) {
                scale = canHeight / originHeight
            }
            // In landscape the close button gets 15dp margins on all sides and a smaller 27dp
            // size.
            layoutParams.setMargins(dip2px, dip2px, dip2px, dip2px)
            layoutParams.width = ScreenUtil.dip2px(getContext().getApplicationContext(), 27f)
            layoutParams.height = ScreenUtil.dip2px(getContext().getApplicationContext(), 27f)
        }
        // Zooms from 70% to the computed scale while fading in over 500ms.
        val set = AnimatorSet()
        val xAnimator = ObjectAnimator.ofFloat(viewRoot, "scaleX", 0.7f, scale)
        val yAnimator = ObjectAnimator.ofFloat(viewRoot, "scaleY", 0.7f, scale)
        val aAnimator = ObjectAnimator.ofFloat(viewRoot, "alpha", 0f, 1f)
        set.setDuration(500)
        set.playTogether(xAnimator, yAnimator, aAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The new close-button margins and size are applied only when the zoom ends.
                iv_red_package_live_close.setLayoutParams(layoutParams)
            }
        })
        set.start()
    }

    /**
     * 2.头像进入的动画效果
     */
    fun headAvatarAnimation() {
        // The avatar entry animator runs on fl_rob_time; when it ends, headOutAnimation starts, so
        // calling this method starts the whole open sequence.
        val headAvatar: Animator = AnimatorInflater.loadAnimator(
            getContext(),
            R.animator.live_red_package_avatar_animator_01
        )
        headAvatar.setTarget(fl_rob_time)
        headAvatar.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                headOutAnimation()
            }
        })
        headAvatar.start()
    }

    /**
     * Switches the grab area from the countdown to the rob icon and makes it tappable. This is the
     * only shown place that enables fl_rob_time.
     */
    private fun receiveRedpacket() {
        iv_rob.visibility = View.VISIBLE
        cdtv_time.visibility = View.GONE
        fl_rob_time.isClickable = true
        fl_rob_time.isEnabled = true
    }

    /**
     * count goes to the level text. The bean's nick, id and uid fill the name, redpacketId and
     * avatar. initListener must run before initAnimation, because initAnimation disables the grab
     * button and then checks canReceive again.
     */
    fun setViewData(redpacketManager: RedpacketManager, count: String, timeS: Long) {
        mRedpacketManager = redpacketManager
        // Throws if redpacketManager is null. The bean itself may be null, and the safe calls
        // below then yield a null nick and uid.
        redPacketBean = mRedpacketManager!!.getCurrentRedpacket()
        tv_bottom_level.setText(count)
        tv_fans.setText(redPacketBean?.nick)
        totalTime = timeS
        redpacketId = redPacketBean?.id.toString()
        iv_avatar.setImageURI(QieNetClient.getUserAvatar(redPacketBean?.uid))
        initListener()
        initAnimation()
    }

    /**
     * When true, countdown ticks leave cdtv_time unchanged.
     */
    private var mCanReceive = false
    private fun initListener() {
        // The !! throws if the manager is unset or canReceive returns null.
        if (mRedpacketManager?.canReceive()!!) {
            receiveRedpacket()
        }
        mRedpacketManager?.setCountDownTimerListener(object :
            RedpacketManager.OnCountDownListener {
            // lastS is the number of seconds left.
            override fun updateTime(lastS: Long) {
                if (mCanReceive) {
                    return
                }
                // Above 60 seconds, the text is a small regular-weight time from DateUtils
                // followed by the grab suffix. At 60 or below it is the raw number, large and
                // bold; for example, 45 shows "45" at 35sp.
                if (lastS > 60) {
                    cdtv_time.setTextSize(14f)
                    cdtv_time.setTypeface(Typeface.DEFAULT)
                    val minSecondsStr: String = DateUtils.getMinSecondsStr(lastS.toString())
                    cdtv_time.setText("${minSecondsStr}后\n可抢")
                } else {
                    cdtv_time.setTextSize(35f)
                    cdtv_time.setText(lastS.toString())
                    cdtv_time.setTypeface(Typeface.DEFAULT_BOLD)
                }
            }

            override fun onOverTime() {

            }

        })
        mRedpacketManager?.setOnDataChangeListener(object :RedpacketManager.OnRedpacketDataChangeListener {
            override fun onDataChange(count: Int) {
            }

            // Only a change to true matters here; a change to false does not disable the button
            // again.
            override fun onReceiveStatusChanged(canReceive: Boolean) {
                if (canReceive) {
                    receiveRedpacket()
                }
            }

        });


    }

    /**
     * 头像消失，卡片翻转放大
     */
    private fun headOutAnimation() {
        // Animator order: top01 runs on fl_top and, as it starts, hides the level text and starts
        // scale on fl_rob_time. When top01 ends, rotate flips fl_card while top moves fl_top, and
        // tv_check appears after top finishes.
        val rotate: Animator = AnimatorInflater.loadAnimator(
            getContext(),
            R.animator.live_red_package_open_card_animator
        )
        val top01: Animator = AnimatorInflater.loadAnimator(
            getContext(),
            R.animator.live_red_package_open_top_first_animator
        )
        val top: Animator = AnimatorInflater.loadAnimator(
            getContext(),
            R.animator.live_red_package_open_top_animator_01
        )
        val scale: Animator = AnimatorInflater.loadAnimator(
            getContext(),
            R.animator.live_red_package_avatar_scale_animator
        )
        top01.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                tv_bottom_level.visibility = View.GONE
                scale.start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                iv_bottom_name.visibility = View.GONE
                // Raises the card, bottom bar and grab area above their siblings so the flip draws
                // over them.
                fl_card.bringToFront()
                fl_bottom.bringToFront()
                fl_rob_time.bringToFront()
                rotate.start()
                top.start()
            }
        })
        top.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                tv_check.visibility = View.VISIBLE
            }
        })
        // Targets are set before top01 starts, because its listeners start rotate, top and scale.
        rotate.setTarget(fl_card)
        top.setTarget(fl_top)
        top01.setTarget(fl_top)
        scale.setTarget(fl_rob_time)
        top01.start()
    }

    /**
     * Sets up the grab and list click handlers, then runs the zoom-in from
     * preperOpenPackageAnimation.
     */
    private fun initAnimation() {
        // The grab button starts locked, which overrides any receiveRedpacket call made earlier in
        // initListener.
        fl_rob_time.isClickable = false
        fl_rob_time.isEnabled = false
        fl_rob_time.setOnClickListener {
            onRobClick(it)
        }
        tv_check.setOnClickListener { showRedpacketList(it) }
        // Re-checks after the lock above, so a packet that can already be received is not left
        // disabled.
        if (mRedpacketManager?.canReceive()!!) {
            receiveRedpacket()
        }


        preperOpenPackageAnimation()
    }

    private fun showRedpacketList(it: View) {
        // Throws if the bean or its sign is null.
        val sign: String = redPacketBean?.sign!!
        lv_layout.setRedpacketSign(sign)
        // The list takes the card's place; INVISIBLE keeps the card's layout space.
        fl_card.visibility = View.INVISIBLE
        lv_layout.visibility = View.VISIBLE
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onRobClick(it: View) {
        // Locked before the request is sent, which prevents repeated taps from sending duplicate
        // grabs; only a later receiveRedpacket call unlocks it.
        fl_rob_time.isClickable = false
        fl_rob_time.isEnabled = false
        grabRedpacket()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun grabRedpacket() {
        // With no bean nothing is sent, and the button stays locked.
        if (redPacketBean != null) {
            // Posts the packet id, room id and sign to the grab endpoint. The result goes to
            // GrabRedpacketCallback together with this view and the current activity.
            QieNetClient2.getIns()
                .put("pack_id", redPacketBean?.id)
                .put("room_id", redPacketBean?.roomId)
                .put("sign", redPacketBean?.sign)
                .POST(
                    "v1/user_packs/grab",
                    GrabRedpacketCallback(this, QieActivityManager.getInstance().currentActivity())
                )
        }

    }

}
