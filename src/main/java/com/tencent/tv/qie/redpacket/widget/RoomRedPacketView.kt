/*
 * Shows a live room's red packet button that stays hidden until the shared RedpacketManager asks
 * for it. Countdown ticks from the manager update the mm:ss label. A switch to "can receive" swaps
 * the timer for a grab image and starts a shake loop. That loop is driven by the animation's end
 * callback and by NoLeackHandler messages, and both paths share animCount and mCanReceive. Tapping
 * the view stops the loop and opens the red packet dialog, or opens the login screen first if the
 * user is not logged in.
 */
package com.tencent.tv.qie.redpacket.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.RedpacketManager
import com.tencent.tv.qie.redpacket.liveredpackage.LiveRedPackageDialogFragment
import com.tencent.tv.qie.util.QieActivityManager

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

import timber.log.Timber

import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager

/**
 * 房间红包view
 */
class RoomRedPacketView : FrameLayout {

    /**
     * Each constructor inflates the layout into this FrameLayout before initView, because
     * initViews looks up the child views through viewRoot.
     */
    constructor(context: Context) : super(context) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_room_red_packet, this)
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_room_red_packet, this)
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_room_red_packet, this)
        initView()
    }

    /**
     * Seconds left, kept one below the last displayed tick and passed to the dialog as total_time;
     * it is reset to 0 once the packet can be received.
     */
    private var countDownTime = 0L
    private lateinit var iv_grab: SimpleDraweeView
    private lateinit var ctv_time: AppCompatTextView
    private lateinit var tv_redpacket_count: TextView
    private val viewRoot: View
    /**
     * Counts the follow-up shakes already scheduled in the current loop; it ranges from 0 to 2 and
     * is reset on click, on timeout and when the loop ends.
     */
    private var animCount = 0
    private val simpleDateFormat: SimpleDateFormat by lazy { SimpleDateFormat("mm:ss") }


    private val mRedpacketManager: RedpacketManager by lazy {
        val manager = RedpacketManager.getInstance(context)
        manager
    }

    /**
     * One animation instance is shared, so cancelling it anywhere stops whichever shake is
     * running.
     */
    private val rotateAnimation: Animation? by lazy { shakeAnimation(2f) }

    private fun initListener() {
        // The click first stops the shake and clears queued shake messages, so the loop does not
        // restart while the dialog is open.
        setOnClickListener {
            rotateAnimation?.cancel()
            animCount = 0
            // Posted so the cleanup also runs after anything already queued on this handler.
            handler.post {
                handler.removeMessages(NoLeackHandler.WHAT_START_SHANK_ANIMATION)
                animCount = 0
            }
            if (!UserInfoManager.instance.hasLogin()) {
                LoginManagerActivity.jump("春节红包")
                return@setOnClickListener
            }
            val dialogFragment = LiveRedPackageDialogFragment()
            val bundle = Bundle()
            if (mRedpacketManager.getCurrentRedpacket() != null) {
                bundle.putString("bottom_level", mRedpacketManager.getCurrentRedpacket()?.title)
            }
            bundle.putLong("total_time", countDownTime)
            bundle.putString("redpacket_id", mRedpacketManager.getCurrentRedpacketId())
            dialogFragment.arguments = bundle
            // The cast-and-!! requires the manager's current activity to be a FragmentActivity
            // when the view is tapped.
            dialogFragment.show(
                (QieActivityManager.getInstance().currentActivity() as FragmentActivity?)!!.supportFragmentManager,
                "live_redpacket_dialog"
            )
        }
        mRedpacketManager.setCountDownTimerListener(object :
            RedpacketManager.OnCountDownListener {
            override fun onOverTime() {
                handler.removeMessages(NoLeackHandler.WHAT_START_SHANK_ANIMATION)
                animation?.cancel()
                handler.post {
                    handler.removeMessages(NoLeackHandler.WHAT_START_SHANK_ANIMATION)
                    animCount = 0
                }

            }

            override fun updateTime(time: Long) {
                // Example: a tick of 75 gives countDownTime 74, and 75 × 1000 ms is formatted as
                // "01:15".
                countDownTime = time - 1
                ctv_time.setText(simpleDateFormat.format(time * 1000))
            }

        })
        mRedpacketManager.setOnDataChangeListener(object : RedpacketManager.OnRedpacketDataChangeListener {
            override fun onReceiveStatusChanged(canReceive: Boolean) {
                if (canReceive) {
                    // Repeated true reports return here, so the shake starts only on a change from
                    // false to true.
                    if (mCanReceive == canReceive) {
                        return
                    }
                    countDownTime = 0
                    shake()
                    ctv_time.visibility = View.GONE
                    iv_grab.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.btn_grab_red_packet
                        )
                    )
                } else {
                    // When the packet is not yet receivable, the label shows the countdown and the
                    // image shows the current packet owner's avatar.
                    rotateAnimation?.cancel()
                    ctv_time.visibility = View.VISIBLE
                    iv_grab.setImageURI(
                        QieNetClient.getUserAvatar(
                            mRedpacketManager.getCurrentRedpacket().uid
                        )
                    )
                }
                mCanReceive = canReceive
            }

            override fun onDataChange(redpacketCount: Int) {
                // The badge is hidden only for exactly one packet; any other count, including 0,
                // is shown as text.
                if (redpacketCount == 1) {
                    tv_redpacket_count.visibility = View.GONE
                } else {
                    tv_redpacket_count.visibility = View.VISIBLE
                    tv_redpacket_count.setText(redpacketCount.toString())
                }
            }
        })
        mRedpacketManager.setOnRedpacketVisableChangeListener(object :
            RedpacketManager.OnRedpacketVisableChangeListener {
            override fun showRedpacket() {
                this@RoomRedPacketView.visibility = View.VISIBLE
            }

            override fun hideRedpacket() {
                Timber.d("隐藏红包")
                this@RoomRedPacketView.visibility = View.GONE
                mCanReceive = false
                // Clearing every message stops a pending shake from firing after the packet has
                // been hidden.
                handler.removeCallbacksAndMessages(null)
            }

        })
        rotateAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            // This builds a loop of three shakes: after the first and second runs, a shake is
            // queued 500 ms later and animCount becomes 1 and then 2; the third end sees 2 and
            // stops.
            override fun onAnimationEnd(animation: Animation?) {
                if (animCount == 2) {
                    rotateAnimation?.cancel()
                    animCount = 0
                    return
                }
                handler.sendEmptyMessageDelayed(NoLeackHandler.WHAT_START_SHANK_ANIMATION, 500)
                animCount++
            }

            override fun onAnimationStart(p0: Animation?) {
            }

        })
    }

    /**
     * Holds the view only weakly, so a queued shake message does not keep a detached view alive.
     */
    class NoLeackHandler(roomRedPacketView: RoomRedPacketView) : Handler() {

        private val mHomePage: WeakReference<RoomRedPacketView> =
            WeakReference(roomRedPacketView)

        companion object {
            const val WHAT_START_SHANK_ANIMATION = 1
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val roomRedPacketView: RoomRedPacketView? = mHomePage.get()
            if (NoLeackHandler.WHAT_START_SHANK_ANIMATION == msg.what) {
                // The shake runs only if the view still exists and can still receive the packet,
                // so a late message after hideRedpacket does nothing.
                if (roomRedPacketView?.mCanReceive == true) {
                    roomRedPacketView.shake()
                }

            }
        }
    }

    private val handler: NoLeackHandler by lazy { NoLeackHandler(this) }

    /**
     * Written by the status listener and hideRedpacket, and read by NoLeackHandler to decide
     * whether a queued shake should still run.
     */
    private var mCanReceive = false

    private fun initView() {

        initViews(viewRoot)
        // The view starts hidden until showRedpacket is called.
        visibility = View.GONE
        initListener()
    }

    private fun initViews(view: View) {
        iv_grab = view.findViewById(R.id.iv_grab)
        ctv_time = view.findViewById(R.id.ctv_time)
        tv_redpacket_count = view.findViewById(R.id.tv_redpacket_count)
    }

    private fun shake() {
        startAnimation(rotateAnimation);
    }

    /**
     * Rotates between 0 and 6 degrees around the centre, with CycleTimes oscillations per pass;
     * each pass lasts 500 ms and repeatCount 1 plays it twice.
     */
    private fun shakeAnimation(CycleTimes: Float): Animation {
        val rotateAnimation = RotateAnimation(
            0f, 6f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.interpolator = CycleInterpolator(CycleTimes);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(1);
        return rotateAnimation;
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending shakes are dropped and the manager is released when the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        mRedpacketManager.release()
    }
}
