/*
 * Shows a welcome banner for room entrants, one at a time: each WelcomeBean slides in from the
 * right screen edge, stays two seconds, then slides out to the left. Beans arrive on
 * QieBaseEventBus under DANMU_EVENT_20005 and, depending on isCustomShow, either wait in showList
 * or go through showQueue. Display is a chain: showWelcome starts the slide-in, its end calls
 * hideAnimation, and the end of the slide-out calls showQueue(false, null), which pops the next
 * bean. One trigger therefore drains the whole queue, and visibility GONE marks the banner as
 * idle.
 */
package com.tencent.tv.qie.room.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.data.rec.WelcomeBean
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.download.DownloadUtil
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import java.io.File

import tv.douyu.view.view.player.DanmuControl

class NobleWelcomeList : FrameLayout {
    private lateinit var iv_noble_bg:ImageView
    private lateinit var iv_avatar:SimpleDraweeView
    private lateinit var iv_avatar_bg:ImageView
    private lateinit var tv_name:TextView
    private lateinit var tv_welcome:TextView



    /**
     * Starts false and nothing shown here changes it, so the PLAYER_CONTROL_5 check always
     * compares against 0.
     */
    private var isLandscape = false

    /**
     * FIFO queue of entries waiting for display; index 0 is shown next. It is emptied on
     * PLAYER_CONTROL_29, on detach and at construction.
     */
    private val showList = java.util.ArrayList<WelcomeBean>()

    /**
     * When true, incoming beans are only queued and wait for PLAYER_CONTROL_47 to start display;
     * when false, they go through showQueue and may show at once.
     */
    var isCustomShow=true
    /**
     * Each constructor repeats the same inflate, bind and subscribe steps; getContext() is cast to
     * LifecycleOwner, so a context that is not one throws ClassCastException here.
     */
    constructor(context: Context) : super(context) {
        val view = inflate(getContext(), R.layout.widget_noble_welcome, this)
        initViews(view)
        showList.clear()
        QieBaseEventBus.observe(getContext() as LifecycleOwner,object :EventObserver(){
            @EventObserve("PLAYER_CONTROL_5","DANMU_EVENT_20005","PLAYER_CONTROL_29","PLAYER_CONTROL_47","PLAYER_CONTROL_48")
            override fun onReceive(key: String, value: Any?) {
                when (key){
                    "PLAYER_CONTROL_5"->{
                        // Hides the banner when the value read from the event differs from the
                        // expected orientation flag (1 when isLandscape, else 0).
                        if (getAt<Int>(value, 0) != if (isLandscape) 1 else 0){
                            visibility = View.GONE
                        }
                    }
                    "DANMU_EVENT_20005"->{
                        // In custom mode the bean is queued without the nb == 0 filter that
                        // showQueue applies.
                        if (isCustomShow) {
                            showList.add(value as WelcomeBean)
                        } else {
                            // In normal mode a bean is passed on only while
                            // DanmuControl.isBroadShowed is true, and is dropped otherwise.
                            if (DanmuControl.isBroadShowed) {
                                showQueue(true, value as WelcomeBean?)
                            }
                        }
                         }
                    "PLAYER_CONTROL_29"->{
                        // Empties the queue before hiding, so the slide-out that ends any running
                        // banner finds nothing further to show.
                        showList.clear()
                        visibility = View.GONE
                    }

                    "PLAYER_CONTROL_47"->{
                        // Starts the chain by showing the first queued bean, if there is one.
                        showCustomQueue(true)
                    }
                    "PLAYER_CONTROL_48"->{
                    }
                }
            }
        })
    }

    /**
     * Slide-out distance, set on each hideAnimation run to the measured width plus 50 pixels.
     */
    var viewWidth=0f

    /**
     * Waits 2000 ms, then slides the banner left by its own width plus 50 over 500 ms. For a
     * measured width of 300 it moves from 0 to -350, fully past the left edge before it is hidden.
     */
    private fun hideAnimation(){
        this.postDelayed({
            // MeasureSpec value 0 is UNSPECIFIED with size 0, so the view measures at its content
            // size.
            measure(0, 0)
            viewWidth = (getMeasuredWidth()+50).toFloat() // 测量自身宽度并留出余量
            var animator = ObjectAnimator.ofFloat(this, "translationX", 0f, -viewWidth)
            animator?.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Going GONE before the next bean is shown lets showQueue(true, ...) treat the
                    // banner as free again.
                    visibility = GONE
                    // Continues the chain: shows the next queued bean, or stops if the queue is
                    // empty.
                    showQueue(false,null)
                }
            })
            animator?.duration = 500

            animator?.start()
        }, 2000)
    }

    private fun initViews(view: View) {
        iv_noble_bg=view.findViewById(R.id.iv_noble_bg)
        iv_avatar=view.findViewById(R.id.iv_avatar)
        iv_avatar_bg=view.findViewById(R.id.iv_avatar_bg)
        tv_name=view.findViewById(R.id.tv_name)
        tv_welcome=view.findViewById(R.id.tv_welcome)
    }

    /**
     * 显示贵族进场信息
     */
    fun showQueue(fromColine: Boolean, bean: WelcomeBean?) {
        // fromColine true offers a new bean: it is dropped if null or nb is 0, shown at once if
        // the banner is GONE, or queued behind the current one. False only pops the next queued
        // bean.
        if (fromColine) {
            if (bean == null) return
            if (bean.nb == 0) return
            if (visibility==GONE){
                 showWelcome(bean)
            } else{
                showList.add(bean)// 加入队列
            }
        } else {
                if (showList!!.isNotEmpty()) {
                    showWelcome(showList!!.removeAt(0))
                }
        }
    }
    /**
     * Fills the views and slides the banner in from the right screen edge to 0 over 100 ms. The
     * end listener schedules hideAnimation, which keeps the chain going.
     */
    private fun showWelcome(bean: WelcomeBean) {
        iv_avatar.setImageURI(QieNetClient.getUserAvatar(bean.u))
        tv_name.text = bean.n
        visibility = View.VISIBLE
        // nb values 1 to 5 each pick a background, avatar frame and text color; any other value
        // leaves the previous entry's images and color in place.
        when (bean.nb) {
            5 -> {
                iv_noble_bg.setImageResource(R.drawable.danmu_noble_welcome_wang)
                iv_avatar_bg.setImageResource(R.drawable.danmu_noble_avatar_wang)
                tv_welcome.setTextColor(0xFFF9EC00.toInt())
            }
            4 -> {
                iv_noble_bg.setImageResource(R.drawable.danmu_noble_welcome_gong)
                iv_avatar_bg.setImageResource(R.drawable.danmu_noble_avatar_gong)
                tv_welcome.setTextColor(0xFFC9BCFF.toInt())
            }
            3 -> {
                iv_noble_bg.setImageResource(R.drawable.danmu_noble_welcome_zi)
                iv_avatar_bg.setImageResource(R.drawable.danmu_noble_avatar_zi)
                tv_welcome.setTextColor(0xFFC7F2FF.toInt())
            }
            2 -> {
                iv_noble_bg.setImageResource(R.drawable.danmu_noble_welcome_qi)
                iv_avatar_bg.setImageResource(R.drawable.danmu_noble_avatar_qi)
                tv_welcome.setTextColor(0xFFB6E2D8.toInt())

            }
            1 -> {
                iv_noble_bg.setImageResource(R.drawable.danmu_noble_welcome_xia)
                iv_avatar_bg.setImageResource(R.drawable.danmu_noble_avatar_xia)
                tv_welcome.setTextColor(0xFFE2E2F5.toInt())

            }
        }
        val layoutParams: ViewGroup.LayoutParams = iv_noble_bg.layoutParams
        // A per-level image downloaded to the noble_background directory overrides the drawable
        // set above. For nb 3 the path is that directory plus a separator plus "3.png".
        val pathName = DownloadUtil.getDirPath("noble_background") + File.separator + bean.nb + ".png";
        val gifFile = File(pathName);
        if (gifFile.exists()) {
            val uri = Uri.fromFile(gifFile);
            Glide.with(context).load(uri).into(iv_noble_bg);
            iv_noble_bg.setLayoutParams(layoutParams);
        }
        // Starts the slide-in at the full screen width, so the banner begins just off the right
        // edge.
        var animator = ObjectAnimator.ofFloat(this, "translationX", DisPlayUtil.getScreenWidth(ApplicationUtil.context).toFloat(), 0f)
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Both branches call hideAnimation, so the banner stays visible for two seconds in
                // either mode.
                if (isCustomShow) {
                    // 2秒之后再切换
                    hideAnimation()

                } else {

                    hideAnimation()
                }
            }
        })

        animator?.setDuration(100)
        animator?.start()
    }

    /**
     * Drops pending entries so a detached view keeps no queued beans.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showList.clear()
    }

    /**
     * isAdd true shows the first queued bean, and the slide-out chain then drains the rest. False
     * only hides the banner and leaves the queue as it is.
     */
    fun showCustomQueue( isAdd:Boolean) {
        if (isAdd){
            if (showList.isNotEmpty()) {
                showWelcome(showList.removeAt(0))
            }
        }else{
            this.visibility = View.GONE
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(getContext(), R.layout.widget_noble_welcome, this)
        initViews(view)
        showList.clear()
        QieBaseEventBus.observe(getContext() as LifecycleOwner,object :EventObserver(){
            @EventObserve("PLAYER_CONTROL_5","DANMU_EVENT_20005","PLAYER_CONTROL_29","PLAYER_CONTROL_47","PLAYER_CONTROL_48")
            override fun onReceive(key: String, value: Any?) {
                when (key){
                    "PLAYER_CONTROL_5"->{
                        if (getAt<Int>(value, 0) != if (isLandscape) 1 else 0){
                            visibility = View.GONE
                        }
                    }
                    "DANMU_EVENT_20005"->{
                        if (isCustomShow) {
                            showList.add(value as WelcomeBean)
                        } else {
                            if (DanmuControl.isBroadShowed) {
                                showQueue(true, value as WelcomeBean?)
                            }
                        }
                    }
                    "PLAYER_CONTROL_29"->{
                        showList.clear()
                        visibility = View.GONE
                    }

                    "PLAYER_CONTROL_47"->{
                        showCustomQueue(true)
                    }
                    "PLAYER_CONTROL_48"->{
                    }
                }
            }
        })
        }

    /**
     * The three-argument constructor passes defStyleAttr to FrameLayout and then sets up the same
     * layout and observer as the other two.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val view = inflate(getContext(), R.layout.widget_noble_welcome, this)
        initViews(view)
        showList.clear()
        QieBaseEventBus.observe(getContext() as LifecycleOwner,object :EventObserver(){
            @EventObserve("PLAYER_CONTROL_5","DANMU_EVENT_20005","PLAYER_CONTROL_29","PLAYER_CONTROL_47","PLAYER_CONTROL_48")
            override fun onReceive(key: String, value: Any?) {
                when (key){
                    "PLAYER_CONTROL_5"->{
                        if (getAt<Int>(value, 0) != if (isLandscape) 1 else 0){
                            visibility = View.GONE
                        }
                    }
                    "DANMU_EVENT_20005"->{
                        if (isCustomShow) {
                            showList.add(value as WelcomeBean)
                        } else {
                            if (DanmuControl.isBroadShowed) {
                                showQueue(true, value as WelcomeBean?)
                            }
                        }
                    }
                    "PLAYER_CONTROL_29"->{
                        showList.clear()
                        visibility = View.GONE
                    }

                    "PLAYER_CONTROL_47"->{
                        showCustomQueue(true)
                    }
                    "PLAYER_CONTROL_48"->{
                    }
                }
            }
        })
    }
}
