/*
 * Plays a short star animation when a task level is reached. At construction it inflates its
 * layout, starts hidden and subscribes through QieBaseEventBus, tied to the context's lifecycle. A
 * DANMU_EVENT_20042 event with a nonzero status, or the other observed key, calls show. show makes
 * the view visible, writes the level into the hint, lights the holder images below that level, and
 * plays only the matching Lottie star. It then starts a countdown whose zero tick hides the view
 * again.
 */
package com.tencent.tv.qie.act2021

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSpringTask
import com.tencent.tv.qie.util.RxUtil
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

class ActTasksStarAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each animated star pairs with the holder image of the same number, which shows the dark or
     * light still image.
     */
    private val star1: LottieAnimationView
    private val star2: LottieAnimationView
    private val star3: LottieAnimationView
    private val star1Holder: ImageView
    private val star2Holder: ImageView
    private val star3Holder: ImageView
    private val starHint: TextView


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_act_tasks_star_anim_view, this)
        star1 = findViewById(R.id.start_1)
        star2 = findViewById(R.id.start_2)
        star3 = findViewById(R.id.start_3)
        star1Holder = findViewById(R.id.start_1_dark)
        star2Holder = findViewById(R.id.start_2_dark)
        star3Holder = findViewById(R.id.start_3_dark)
        starHint = findViewById(R.id.start_hint)
        // Hidden until the first show call.
        visibility = View.GONE
        // The context must be a LifecycleOwner such as an activity; any other context throws
        // ClassCastException here.
        QieBaseEventBus.observe(context as LifecycleOwner,object : EventObserver(){
            @EventObserve("DANMU_EVENT_20042", "112233")
            override fun onReceive(key: String, value: Any?) {
                when {
                    key == "DANMU_EVENT_20042" -> {
                        // A null payload or a status of 0 is ignored; any other status, even one
                        // outside 1 to 3, is passed to show.
                        val bean = value as ReceiveSpringTask?
                        bean?.let {
                            if (it.status != 0){
                                show(it.status)
                            }
                        }

                    }
                    else -> {
                        // Any other observed key shows level 1.
                        show(1)
                    }
                }
            }
        })
    }
    private fun locateView(){
        visibility = View.VISIBLE
    }

    fun show(level: Int){

        locateView()
        // The hint is written even for a level outside 1 to 3, such as 5, which then gets no star
        // change.
        starHint.text = "${level}星集热挑战达成~"

        // Level n lights the holders below n, darkens n and above, and leaves only star n visible
        // and playing; for example, level 2 lights holder 1 and plays star 2.
        when(level){
            1 -> {
                star1Holder.setImageResource(R.drawable.act_tasks_star_dark)
                star2Holder.setImageResource(R.drawable.act_tasks_star_dark)
                star3Holder.setImageResource(R.drawable.act_tasks_star_dark)

                star2.visibility = View.GONE
                star3.visibility = View.GONE

                star1.visibility = View.VISIBLE
                star1.playAnimation()
            }
            2 -> {
                star1Holder.setImageResource(R.drawable.act_tasks_star_light)
                star2Holder.setImageResource(R.drawable.act_tasks_star_dark)
                star3Holder.setImageResource(R.drawable.act_tasks_star_dark)

                star1.visibility = View.GONE
                star3.visibility = View.GONE

                star2.visibility = View.VISIBLE
                star2.playAnimation()
            }
            3 -> {
                star1Holder.setImageResource(R.drawable.act_tasks_star_light)
                star2Holder.setImageResource(R.drawable.act_tasks_star_light)
                star3Holder.setImageResource(R.drawable.act_tasks_star_dark)

                star1.visibility = View.GONE
                star2.visibility = View.GONE

                star3.visibility = View.VISIBLE
                star3.playAnimation()
            }
            else -> {

            }
        }
        // Each call starts its own countdown, and the view stays visible until a tick of 0
        // arrives.
        RxUtil.countDown(3)
            .subscribe(::hideWhenCountdownEnds)

    }
    // Hides the view once the countdown reaches zero
    private fun hideWhenCountdownEnds(t: Long) {
        if(t == 0L){
            visibility = View.GONE
        }
    }
}
