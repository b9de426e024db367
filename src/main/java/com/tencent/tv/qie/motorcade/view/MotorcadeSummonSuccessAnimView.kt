package com.tencent.tv.qie.motorcade.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.view.view.player.DanmuControl

/**
 * Banner that slides a name in from the right edge of the screen, holds it, then slides it out to
 * the left and shows the next waiting bean; beans arrive through the event bus and wait in
 * showList until their turn.
 */
class MotorcadeSummonSuccessAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tv_motorcade_anim_name: TextView
    private lateinit var tv_motorcade_anim_name_postfix: TextView
    /**
     * First-in first-out queue: items are appended at the end and taken from index 0. It is
     * emptied on init, on PLAYER_CONTROL_29 and on detach.
     */
    private val showList = mutableListOf<ReceiveMotorcadeBean>()
    var viewWidth = 0f
    private var isLandscape = false
    /**
     * When true, incoming beans are only queued and wait for PLAYER_CONTROL_49. When false, they
     * go through showQueue at once, but only if DanmuControl.isBroadShowed.
     */
    var isCustomShow = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_motorcade_summon_success_anim, this)
        initViews(view)
        initView()
        initData()
    }

    /**
     * After a delay, slides the view out to the left, hides it and shows the next queued item.
     */
    private fun hideAnimation() {
        // The 6300 ms delay is how long the banner rests at position 0 after sliding in, before it
        // slides out.
        postDelayed({
            // A measure spec of 0 means UNSPECIFIED, so measuredWidth is the content's own width.
            // The extra 50 carries it past the left edge: a 300 px banner slides from 0 to -350.
            measure(0, 0)
            viewWidth = measuredWidth.toFloat() + 50
            val animator = ObjectAnimator.ofFloat(this@MotorcadeSummonSuccessAnimView, "translationX", 0f, -viewWidth)
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view is set GONE before showQueue(false) runs, so the next head item is
                    // shown through showWelcome. If the queue is empty, the banner stays hidden
                    // and the chain stops.
                    visibility = GONE
                    showQueue(false, null)
                }
            })
            animator?.duration = 200
            animator?.start()
        }, 6300)
    }

    private fun initData() {
        // The context must be a LifecycleOwner or this cast throws; the subscription follows that
        // owner's lifecycle.
        QieBaseEventBus.observe((context as LifecycleOwner), object : EventObserver() {
            @EventObserve(
                "PLAYER_CONTROL_5",
                "DANMU_EVENT_20041",
                "PLAYER_CONTROL_29",
                "PLAYER_CONTROL_49",
                "PLAYER_CONTROL_50",
            )
            override fun onReceive(event: String, params: Any?) {
                when (event) {
                    "PLAYER_CONTROL_5" -> {
                        // params must hold an Int at index 0, or the !! throws.
                        val b = getAt<Int>(params, 0)!!
                        // With isLandscape false, any value other than 0 hides the banner.
                        if (b != if (isLandscape) 1 else 0) {
                            visibility = GONE
                        }
                    }

                    "DANMU_EVENT_20041" -> {
                        // params must hold a ReceiveMotorcadeBean at index 0, or the !! throws.
                        val bean = getAt<ReceiveMotorcadeBean>(params, 0)!!
                        if (isCustomShow) {
                            showList.add(bean)
                        } else {
                            // If the broadcast has not been shown, the bean is dropped rather than
                            // queued.
                            if (DanmuControl.isBroadShowed) {
                                showQueue(true, bean)
                            }
                        }
                    }

                    "PLAYER_CONTROL_29" -> {
                        showList.clear()
                        visibility = GONE
                    }

                    "PLAYER_CONTROL_49" -> {
                        // This starts the custom-mode chain: one item is shown, and each hide
                        // pulls the next one.
                        showCustomQueue(true)
                    }

                    "PLAYER_CONTROL_50" -> {

                    }
                }
            }
        })
    }

    private fun initView() {
        showList.clear()
    }

    private fun initViews(view: View) {
        tv_motorcade_anim_name = view.findViewById(R.id.tv_motorcade_anim_name)
        tv_motorcade_anim_name_postfix = view.findViewById(R.id.tv_motorcade_anim_name_postfix)
    }

    /**
     * With isAdd true, a non-null bean shows at once if the banner is hidden, and otherwise waits
     * so the running banner can finish. With isAdd false, the head of the queue is shown, or
     * nothing happens if the queue is empty.
     */
    internal fun showQueue(isAdd: Boolean, bean: ReceiveMotorcadeBean?) {
        if (isAdd) {
            if (bean == null) return
            if (visibility == View.GONE) {
                showWelcome(bean)
            } else {
                showList.add(bean)
            }
        } else {
            if (showList.isEmpty()) return
            val remove = showList.removeAt(0)
            showWelcome(remove)
        }
    }

    private fun showWelcome(bean: ReceiveMotorcadeBean) {
        // Only the name text is updated; the postfix view keeps its layout value.
        tv_motorcade_anim_name.text = bean.fn
        visibility = View.VISIBLE

        // The banner slides from the full screen width to 0 over 500 ms.
        val animator = ObjectAnimator.ofFloat(
            this@MotorcadeSummonSuccessAnimView,
            "translationX",
            DisPlayUtil.getScreenWidth(ApplicationUtil.context).toFloat(),
            0f
        )
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Both modes schedule the same hide, which then pulls the next queued bean.
                if (isCustomShow) {
                    hideAnimation()
                } else {
                    hideAnimation()
                }
            }
        })
        animator?.duration = 500
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showList.clear()
    }

    /**
     * With true, the head item is shown and later hides keep the queue draining. With false, the
     * banner is hidden but queued items are kept.
     */
    public fun showCustomQueue(ishow: Boolean) {
        if (ishow) {
            if (showList.isEmpty()) return
            val remove = showList.removeAt(0)
            showWelcome(remove)
        } else {
            visibility = GONE
        }
    }

}
