/*
 * Slide-in panel with two tabbed pages, ongoing guesses and guess history, switched by a tab
 * indicator bound to a ViewPager. The constructor inflates the layout and finds the pager and
 * indicator. onFinishInflate then registers the widget for back presses and listens for a close
 * event on the event bus. Only when the user info flag guess_subject_white is 1 does it load the
 * slide animations and build the pager and tabs. show() and dismiss() flip isShowing and start
 * those animations, and the hide animation's end listener is what sets the view to GONE.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.Backable
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.fragment.GuessHistoryFragment
import com.tencent.tv.qie.guess.author.fragment.GuessOngoingFragment
import com.tencent.tv.qie.util.event.QieBaseEventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.user.manager.UserInfoManager

/**
 * 记录竞猜框
 */
class RecorderGuessWidget : FrameLayout, Backable {
    private lateinit var vp_guess: ViewPager
    private lateinit var magic_indicator: MagicIndicator
    /**
     * Guards show() and dismiss() against restarting an animation; it changes as soon as the
     * animation starts, not when it ends.
     */
    private var isShowing = false
    /**
     * Read by index in both the tab adapter and the pager adapter, so the order must match the
     * fragments added in initViewPager.
     */
    private val mTitles = arrayOf("正在进行", "历史记录")
    /**
     * Starts empty, and initViewPager fills it once with two fragments; a size of zero is how
     * initViewPager knows the pager is not built yet.
     */
    private val mFragments by lazy {
        createFragmentList()
    }


    /**
     * Kept from the constructor and cast below to FragmentActivity, SoraActivity and
     * LifecycleOwner, so the widget must be created with an activity that is all three.
     */
    private lateinit var mContext: Context
    /**
     * Both stay null unless onFinishInflate finds the flag equal to 1.
     */
    private var mRShowAnimation: Animation? = null
    private var mRHideAnimation: Animation? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors chain here, so initView runs for every path and the child views exist
     * before onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Called from initViewPager after the pager adapter is set, because getCount reads the filled
     * mFragments and ViewPagerHelper.bind ties tab selection and scrolling to vp_guess.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.color_gray_05)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.color_black_3c)
                colorTransitionPagerTitleView.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                colorTransitionPagerTitleView.text = mTitles[index]
                colorTransitionPagerTitleView.textSize = 17f
                colorTransitionPagerTitleView.gravity = Gravity.CENTER
                badgePagerTitleView.innerPagerTitleView = colorTransitionPagerTitleView
                // Tapping a tab selects the page with the same index, then reports the click to
                // the tracking helper.
                colorTransitionPagerTitleView.setOnClickListener { view ->
                    vp_guess.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 9dp lineWidth instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                //dp-px转换
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 9.0).toFloat()
                // Half the height gives fully rounded ends: a 3dp line gets a 1.5dp radius.
                indicator.roundRadius = indicator.lineHeight / 2
                indicator.yOffset = UIUtil.dip2px(context, 8.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.color_black_3c))

                return indicator
            }
        }
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.isAdjustMode = true;
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, vp_guess)
    }

    fun show() {
        // The flag is checked on every call, before the isShowing guard. With flag 0 the dialog
        // opens each time and the panel never does.
        if (UserInfoManager.instance.getUserInfoElemInt("guess_subject_white") == 0) {
            GuessCantUseDialog().show((mContext as FragmentActivity).supportFragmentManager, "GuessCantUseDialog")
            return
        }
        if (isShowing) {
            return
        }
        isShowing = true
        visibility = View.VISIBLE
        startAnimation(mRShowAnimation)
    }

    private fun initView(context: Context) {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.guess_dialog_recorder, this)
        initViews(view)
    }


    private fun initViewPager() {
        // Runs only while mFragments is empty, so repeated calls add no fragments and do not
        // replace the adapter.
        if (mFragments.size == 0) {
            mFragments.add(GuessOngoingFragment.newInstance())
            mFragments.add(GuessHistoryFragment.newInstance())
            // The pages are hosted by the activity's fragment manager, not a parent fragment's.
            val fragmentManager = (mContext as FragmentActivity).supportFragmentManager
            val adapter: FragmentPagerAdapter = object : FragmentPagerAdapter(fragmentManager) {

                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }

                // Returns the fragment's current index, or POSITION_NONE once it is no longer in
                // mFragments, which makes the pager drop that page.
                override fun getItemPosition(`object`: Any): Int {
                    if (mFragments != null) {
                        val count = mFragments.size
                        for (i in 0 until count) {
                            if (mFragments[i] === `object`) {
                                return i
                            }
                        }
                    }
                    return PagerAdapter.POSITION_NONE
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return mTitles[position]
                }
            }
            vp_guess.adapter = adapter
            // With two pages and a limit of 2, both fragments stay alive after the first is shown,
            // so switching tabs does not recreate them.
            vp_guess.offscreenPageLimit = 2
            initIndicator()
        }
    }

    private fun initViews(view: View) {
        magic_indicator = view.findViewById(R.id.magic_indicator)
        vp_guess = view.findViewById(R.id.vp_guess)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener is on the whole widget, so a tap on its area that no child consumes closes
        // the panel.
        setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (mContext as SoraActivity).addonBackPressedListener(this)
        if (UserInfoManager.instance.getUserInfoElemInt("guess_subject_white") == 1) {
            // The null check keeps a repeat call from reloading the animations or attaching
            // another end listener.
            if (mRShowAnimation == null) {
                mRShowAnimation = AnimationUtils.loadAnimation(context, R.anim.right_show)
                mRHideAnimation = AnimationUtils.loadAnimation(context, R.anim.right_dismiss)
                mRHideAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // Hiding waits for the slide-out to finish, so the view stays VISIBLE
                        // during the hide animation.
                        visibility = View.GONE
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                })
            }
            initViewPager()
        }
        // Any post on this key closes the panel; the observation follows the activity's lifecycle.
        QieBaseEventBus.observe<Any>(mContext as LifecycleOwner, "GUESS_CLOSE_GUESS_WIDGET") {
            dismiss()
        }
    }

    fun dismiss() {
        // Returns early when already hidden, so a close event or tap then starts no animation.
        if (!isShowing) {
            return
        }
        isShowing = false
        startAnimation(mRHideAnimation)
    }


    override fun onBackPressed(): Boolean {
        // Visibility only turns GONE at animation end. A back press during the slide-out still
        // returns true, and its dismiss() call returns early.
        if (visibility == View.VISIBLE) {
            dismiss()
            return true
        }
        return false
    }

    companion object {
        /**
         * Returns a new mutable list; only the lazy mFragments uses it.
         */
        private fun createFragmentList() = ArrayList<Fragment>()
    }

}
