/*
 * Shows a host avatar next to a "主持人 <name>" label and slides the label open and shut by animating
 * the avatar's right margin while fading the label. Updates on "event_update_host_view" rebuild
 * the label, measure its pixel width into mMarginValue, open the view fully and schedule mRunnable
 * to shrink it 3000 ms later. The flag from "event_host_view_click_viewer" decides whether tapping
 * the open view collapses it or posts "event_host_view_change_room". Both observers are tied to
 * the hosting FragmentActivity, are removed on detach and are re-added on the next attach.
 */
package com.tencent.tv.qie.nbpk.view

import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentActivity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkAnchorInfoBean
import com.tencent.tv.qie.util.Util

import java.lang.ref.WeakReference

class NbpkBottomHostView : FrameLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var mContext: Context? = null

    /**
     * The context must be a FragmentActivity, because initEvent casts it to one to scope both
     * observers.
     */
    private fun initView(context: Context?) {
        mContext = context

        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_bottom_host, this)

        initEvent()

        val rlContainer: RelativeLayout = findViewById(R.id.rl_container)
        rlContainer.setOnClickListener {
            // In viewer mode, a tap while either animation runs is ignored; a shrunk view expands,
            // and an open view asks the bus to change room instead of collapsing.
            if(isViewerClick) {
                if(!isExpanding && !isAhrinking) {
                    if(mIsShink) {
                        val ivHost: ImageView = findViewById(R.id.iv_host)
                        val tvHostName: TextView = findViewById(R.id.tv_host_name)
                        runExpandAnim(ivHost, tvHostName)
                    } else {
                        LiveEventBus.get<Any>("event_host_view_change_room").post(null)
                    }
                }
            } else {
                // Outside viewer mode every tap toggles between expand and shrink, without
                // checking for a running animation.
                if(mIsShink) {
                    val ivHost: ImageView = findViewById(R.id.iv_host)
                    val tvHostName: TextView = findViewById(R.id.tv_host_name)
                    runExpandAnim(ivHost, tvHostName)
                } else {
                    val ivHost: ImageView = findViewById(R.id.iv_host)
                    val tvHostName: TextView = findViewById(R.id.tv_host_name)
                    runAhrinkAnim(ivHost, tvHostName)
                }
            }
        }
    }

    /**
     * Set once an animator starts and cleared on its final frame; only viewer-mode taps consult
     * them.
     */
    private var isExpanding = false
    private var isAhrinking = false
    /**
     * Label text width plus 20dp; the avatar's right margin ranges from 10dp (shrunk) to this
     * value plus 10dp (open).
     */
    private var mMarginValue = 0
    /**
     * Becomes true when a shrink finishes and false when an expand finishes.
     */
    private var mIsShink = false

    private fun initEvent() {
        mHostObserver = Observer {
            // A null bean still renders, as "主持人 null", through the string template.
            val sb = SpannableStringBuilder("主持人 ${it?.anchorName}");
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_yellow_ffd800))
            // Colours only the prefix's three characters yellow; the name keeps the TextView's own
            // colour.
            sb.setSpan(colorSpan, 0, "主持人".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val tvHostName: TextView = findViewById(R.id.tv_host_name)
            tvHostName.text = sb

            // Uses the TextView's paint to measure tight text bounds; for example, a 120 px label
            // gives mMarginValue = 120 + dp(20), and the avatar margin opens at that plus dp(10).
            val textWidth = (findViewById(R.id.tv_host_name) as TextView).let {
                val text: String = it.text.toString()
                val paint: Paint = it.paint
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                bounds.width()
            }

            mMarginValue = textWidth + Util.dip2px(mContext, 20f).toInt()

            val ivHost: ImageView = findViewById(R.id.iv_host)
            val ivHostParams = ivHost.layoutParams as RelativeLayout.LayoutParams
            ivHostParams.rightMargin = mMarginValue + Util.dip2px(mContext, 10f).toInt()
            ivHost.layoutParams = ivHostParams

            (findViewById(R.id.tv_host_name) as TextView).alpha = 1f

            // Each update schedules an auto-collapse, and runAhrinkAnim clears every pending
            // callback when it starts.
            mHandler.postDelayed(mRunnable, 3000)
        }
        LiveEventBus.get("event_update_host_view", NbpkAnchorInfoBean::class.java).observe(mContext as FragmentActivity, mHostObserver!!)

        mViewerObserver = Observer {
            // The !! throws if a null flag is posted.
            isViewerClick = it!!
        }
        LiveEventBus.get("event_host_view_click_viewer", Boolean::class.java).observe(mContext as FragmentActivity, mViewerObserver!!)
    }

    private var isViewerClick = false

    private var mHostObserver: Observer<NbpkAnchorInfoBean>? = null
    private var mViewerObserver: Observer<Boolean>? = null
    private var mObserversRemoved = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag stays false until onDetachedFromWindow runs, so the first attach does not
        // register the observers a second time.
        if(mObserversRemoved) {
            mObserversRemoved = false
            LiveEventBus.get("event_update_host_view", NbpkAnchorInfoBean::class.java).observe(mContext as FragmentActivity, mHostObserver!!)
            LiveEventBus.get("event_host_view_click_viewer", Boolean::class.java).observe(mContext as FragmentActivity, mViewerObserver!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHostObserver?.let { LiveEventBus.get("event_update_host_view", NbpkAnchorInfoBean::class.java).removeObserver(it) }
        mViewerObserver?.let { LiveEventBus.get("event_host_view_click_viewer", Boolean::class.java).removeObserver(it) }
        mObserversRemoved = true
    }

    /**
     * Any child removal cancels the pending auto-collapse.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        mHandler.removeCallbacksAndMessages(null)
    }

    private val mHandler by lazy { MyHandler(this) }

    /**
     * Bound to the Looper of the thread that first touches the lazy mHandler; this view uses it
     * only to post and cancel mRunnable.
     */
    class MyHandler(view: NbpkBottomHostView) : Handler() {

        private var mView = WeakReference(view)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
        }
    }

    private val mRunnable: Runnable = Runnable {
        val ivHost: ImageView = findViewById(R.id.iv_host)
        val tvHostName: TextView = findViewById(R.id.tv_host_name)
        runAhrinkAnim(ivHost, tvHostName)
    }

    /**
     * Cancels any pending auto-collapse, then animates 1→0, so the margin shrinks from
     * mMarginValue+10dp to 10dp while the label alpha, 1 − 2·fraction, reaches 0 at the halfway
     * point.
     */
    fun runAhrinkAnim(view: View, anotherView: View) {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacks(mRunnable)
        val valueAnim = ValueAnimator.ofFloat(1f, 0f)
        valueAnim.addUpdateListener { animation ->
            val viewParams = view.layoutParams as RelativeLayout.LayoutParams
            viewParams.rightMargin = (mMarginValue * (animation!!.animatedValue as Float)).toInt() + Util.dip2px(mContext, 10f).toInt()
            view.layoutParams = viewParams

            anotherView.alpha = 1 - animation.animatedFraction * 2

            // State flips only on the last frame, when the fraction equals 1.
            if(animation.animatedFraction == 1f) {
                mIsShink = true
                isAhrinking = false
            }
        }

        valueAnim.start()

        // Set after start(); the update listener clears it on the final frame.
        isAhrinking = true
    }

    /**
     * Mirrors the shrink: 0→1 widens the margin from 10dp to mMarginValue+10dp as the label fades
     * in linearly, and the last frame re-arms the 3000 ms auto-collapse.
     */
    private fun runExpandAnim(view: View, anotherView: View) {
        val valueAnim = ValueAnimator.ofFloat(0f, 1f)
        valueAnim.addUpdateListener { animation ->
            val viewParams = view.layoutParams as RelativeLayout.LayoutParams
            viewParams.rightMargin = (mMarginValue * (animation!!.animatedValue as Float)).toInt() + Util.dip2px(mContext, 10f).toInt()
            view.layoutParams = viewParams

            anotherView.alpha = animation.animatedFraction

            if(animation.animatedFraction == 1f) {
                mIsShink = false
                isExpanding = false

                mHandler.postDelayed(mRunnable, 3000)
            }
        }

        valueAnim.start()

        isExpanding = true
    }
}
