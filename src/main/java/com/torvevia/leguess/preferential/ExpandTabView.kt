/*
 * Builds a two-level tab bar with a pager-bound title row and a hidden row of three child tabs.
 * Tapping the already-selected expandable title slides the child row down. When that animation
 * ends, a dim view is added as a sub-window over the screen below, and tapping it collapses the
 * row again. The animating, isExpanded, currentTitleView and selectedChildIndex fields carry the
 * state between the title taps, the animator callbacks and the child-tab taps. bind must be called
 * to build the title row. OnTabClickedListener reports taps on unselected titles and on child
 * tabs.
 */
package com.torvevia.leguess.preferential

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.DisPlayUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class ExpandTabView : FrameLayout {

    private lateinit var tab1: TextView
    private lateinit var tab2: TextView
    private lateinit var tab3: TextView
    private lateinit var mSubIndicator: RelativeLayout
    private lateinit var mIndicator: MagicIndicator
    private lateinit var dismissAnim: ObjectAnimator
    private lateinit var showAnim: ObjectAnimator
    private lateinit var windowManager: WindowManager

    /**
     * This becomes true only once the show animation ends and the dim view is attached, and false
     * as soon as a dismiss starts.
     */
    var isExpanded = false
        private set
    private lateinit var mBGView: View
    /**
     * This is the title whose arrow was flipped up, so dismissSubTab can flip it back. It is not
     * cleared after dismissal.
     */
    private var currentTitleView: ExpandPagerTitleView? = null
    /**
     * This is true from the start to the end of either animator, and onTitleClick ignores all taps
     * while it is set.
     */
    private var animating = false
    private lateinit var childTabs: Array<View>
    /**
     * -1 means no child tab is selected. selectChildTab collapses the row only when this value
     * changes.
     */
    private var selectedChildIndex = -1
    private var tabClickListener: OnTabClickedListener? = null
    private lateinit var viewPager: ViewPager

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    fun bind(titleArray: Array<String>, viewPager: ViewPager) {
        this.viewPager = viewPager
        initIndicator(titleArray, viewPager)
    }

    /**
     * The dim view is a sub-window tied to this view's window token, so it can only be added while
     * this view is attached to a window.
     */
    private fun addBgView() {
        val params = createBgParams(windowToken)
        configureBgParams(params)
        windowManager.addView(mBGView, params)
        isExpanded = true
    }

    /**
     * This always starts the slide-up animation, even when the row is already hidden. The
     * animation's start callback removes the dim view if it is attached.
     */
    fun dismissSubTab() {
        currentTitleView?.onExpanded(false)
        dismissAnim.start()
        isExpanded = false
    }

    /**
     * These values replace the full-screen size set in createBgParams. Example: with y = 0, height
     * 150px and a 1920px screen, the window is 1770px tall and its top sits 100dp down (200px at
     * density 2).
     */
    private fun configureBgParams(params: WindowManager.LayoutParams) {
        params.x = 0
        params.y = this.y.toInt() + DisPlayUtil.dip2px(context, 100f)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DisPlayUtil.getScreenHeight(this.context) - this.y.toInt() - this.height
    }

    /**
     * LAST_SUB_WINDOW with this token attaches the dim window to the host window.
     * FLAG_NOT_FOCUSABLE keeps key focus away from it, and TRANSLUCENT allows the dim colour to
     * show through.
     */
    private fun createBgParams(windowToken: IBinder) =
        WindowManager.LayoutParams().apply {
            gravity = Gravity.START or Gravity.TOP
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSLUCENT
            type = WindowManager.LayoutParams.LAST_SUB_WINDOW
            token = windowToken
        }

    /**
     * Both animations move the child row between -51dp and 0 over 400 ms. The show animation makes
     * the row visible at its start and adds the dim view at its end. The dismiss animation removes
     * the dim view at its start and hides the row at its end.
     */
    private fun initAnimators() {
        val translationY =
            -DisPlayUtil.dip2px(context, 51f).toFloat()
        showAnim = ObjectAnimator.ofFloat(mSubIndicator, "translationY", translationY, 0f).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    addBgView()
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    mSubIndicator.visibility = View.VISIBLE
                }
            })
        }
        dismissAnim = ObjectAnimator.ofFloat(mSubIndicator, "translationY", 0f, translationY).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mSubIndicator.visibility = View.GONE
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    if (mBGView.parent != null) {
                        windowManager.removeView(mBGView)
                    }
                    isExpanded = false
                }

            })
        }
    }

    /**
     * A tap on the dim view collapses the row. The key listener consumes every key event the view
     * receives.
     */
    private fun initBgView() {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mBGView = View(context)
        mBGView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBGView.setBackgroundColor(Color.parseColor("#a0000000"))
        mBGView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissSubTab()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        mBGView.setOnKeyListener { v, keyCode, event ->
            Log.e("tab_info", "#################")
            true
        }
    }

    /**
     * Adjust mode spreads the titles across the full width. Each title is wrapped in a badge
     * container, and its click listener replaces the one ExpandPagerTitleView sets, routing taps
     * to onTitleClick. Titles are passed through unchanged, so a trailing "*" makes that tab
     * expandable.
     */
    private fun initIndicator(titleArray: Array<String>, viewPager: ViewPager) {
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleArray.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(context.resources.getColor(R.color.color_pink))
                indicator.lineWidth = DisPlayUtil.dip2px(context, 15f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val badgePager = BadgePagerTitleView(context)
                val titleView = ExpandPagerTitleView(context)
                titleView.normalColor = ContextCompat.getColor(context, R.color.color_text_gray_02)
                titleView.selectedColor = ContextCompat.getColor(context, R.color.color_pink)
                titleView.text = titleArray[index]
                titleView.textSize = 13f
                badgePager.setInnerPagerTitleView(titleView)
                titleView.setOnClickListener {
                    onTitleClick(titleView, index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return badgePager
            }
        }
        navigator.isAdjustMode = true
        mIndicator.navigator = navigator
        ViewPagerHelper.bind(mIndicator, viewPager)
    }

    /**
     * The views must be bound before initAnimators runs, because the animators target
     * mSubIndicator. A child-tab tap notifies the listener first and then updates the selection,
     * which may collapse the row.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        val contentView = View.inflate(context, R.layout.view_expand_tab, this)
        bindViews(contentView)
        initAnimators()
        initBgView()

        childTabs = arrayOf(tab1, tab2, tab3)
        for (index in childTabs.indices) {
            val tabView = childTabs[index]
            tabView.setOnClickListener {
                tabClickListener?.onChildTabSlecetd(index)
                selectChildTab(index)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    private fun bindViews(contentView: View) {
        tab1 = contentView.findViewById(R.id.tab1)
        tab2 = contentView.findViewById(R.id.tab2)
        tab3 = contentView.findViewById(R.id.tab3)
        mSubIndicator = contentView.findViewById(R.id.mSubIndicator)
        mIndicator = contentView.findViewById(R.id.mIndicator)
    }

    /**
     * The host calls this to collapse the row; it does so whether or not the row is expanded.
     */
    fun onBackPressed() {
        dismissSubTab()
    }

    /**
     * This removes the dim sub-window right away so it does not outlive the view it is attached
     * to.
     */
    override fun onDetachedFromWindow() {
        if (mBGView.parent != null) {
            windowManager.removeViewImmediate(mBGView)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Back is always consumed here, even when nothing is expanded.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissSubTab()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * There are three cases. An expanded title collapses. A selected expandable title expands and
     * becomes currentTitleView. Any other unselected title only notifies the listener; the page
     * selection is not changed here. A selected title that is not expandable does nothing.
     */
    private fun onTitleClick(titleView: ExpandPagerTitleView, index: Int) {
        if (!animating) {
            if (titleView.isExpanded) {
                dismissSubTab()
            } else if (titleView.isTabSelected) {
                if (!titleView.isExpandable) {
                    return
                }
                titleView.onExpanded(true)
                currentTitleView = titleView
                showAnim.start()
            } else {
                tabClickListener?.onSelected(index)
            }
        }
    }

    fun resetType() {
        selectChildTab(-1)
    }

    /**
     * Example: with index 1 selected, calling this with 1 again only refreshes the selected
     * states. Calling it with 2 selects the third tab and collapses the row. An index of -1
     * deselects all three.
     */
    fun selectChildTab(index: Int) {
        for (vIndex in childTabs.indices) {
            childTabs[vIndex].isSelected = vIndex == index
        }
        if (selectedChildIndex != index) {
            selectedChildIndex = index
            dismissSubTab()
        }
    }

    fun setOnTabClickedListener(listener: OnTabClickedListener) {
        this.tabClickListener = listener
    }

    /**
     * onSelected receives the tapped title's index. onChildTabSlecetd receives a child index from
     * 0 to 2, before the child selection is updated.
     */
    interface OnTabClickedListener {
        fun onSelected(position: Int)
        fun onChildTabSlecetd(position: Int)
    }

}
