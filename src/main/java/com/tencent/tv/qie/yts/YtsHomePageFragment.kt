/*
 * Shows a two-page screen: a ViewPager holding YtsFragment and YtsMyCourseFragment under a
 * MagicIndicator title bar, and keeps the background, status bar and title colors matched to the
 * page on screen. The shared field currentColor is written by YtsFragment's color listener and
 * read by both onPageSelected and the navigator adapter whenever titles are rebuilt. initPager
 * must run before initIndicator, because the navigator takes its count from mFragments and
 * ViewPagerHelper.bind needs the pager already set up. Title colors depend on currentItem, so
 * every page or color switch calls notifyDataSetChanged to rebuild them.
 */
package com.tencent.tv.qie.yts

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jaeger.library.StatusBarUtil
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.yts.reco.YtsFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.ScaleTransitionPagerTitleView
import tv.douyu.control.MainViewPagerAdapter

import kotlin.math.abs

/**
 * 照透社首页
 */
@Route(path = "/yts/homepage")
class YtsHomePageFragment : SoraFragment() {
    /**
     * Indexed by page position in both onPageSelected tracking and getTitleView, so it must match
     * mFragments in length and order.
     */
    private val mTitles by lazy { listOf("热门推荐", "我的课程") }
    private val mFragments by lazy { ArrayList<Fragment>() }
    /**
     * -1 means no color has been reported; since Color.WHITE is also -1 as an Int, a reported
     * white is treated the same as no color.
     */
    private var currentColor = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_yts_homepage)
    }

    /**
     * initPager fills mFragments and configures mPager, which initIndicator then reads.
     */
    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        initPager()
        initIndicator()
    }

    /**
     * 初始化viewpager
     */
    private fun initPager() {
        val ytsFragment = YtsFragment()
        mFragments.add(ytsFragment)
        mFragments.add(YtsMyCourseFragment())
        view!!.findViewById<ViewPager>(R.id.mPager)
                .apply {
                    // Both pages stay attached while swiping, so neither fragment is destroyed and
                    // recreated.
                    offscreenPageLimit = 2
                    adapter = MainViewPagerAdapter(childFragmentManager, mFragments)
                    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {

                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        // Page 0 gets back its stored color, while page 1 is always white with a
                        // light status bar; titles are then rebuilt for the new page, and the page
                        // view is tracked under that page's title.
                        override fun onPageSelected(position: Int) {
                            if (position == 0) {
                                if (currentColor == -1) {
                                    StatusBarUtil.setLightMode(activity)
                                } else {
                                    StatusBarUtil.setDarkMode(activity)
                                }
                                // With currentColor still -1 this paints white, matching the light
                                // status bar set above.
                                view!!.findViewById<View>(R.id.yts_pager_bg).setBackgroundColor(currentColor)
                            } else {
                                view!!.findViewById<View>(R.id.yts_pager_bg).setBackgroundColor(Color.WHITE)
                                StatusBarUtil.setLightMode(activity)
                            }
                            view!!.findViewById<MagicIndicator>(R.id.mIndicator).navigator.notifyDataSetChanged()
                            SensorsManager.put("pageType", "培训").put("subList", mTitles[position]).track("AppPageView")
                        }
                    })
                    // Color changes are ignored while page 1 is showing. currentColor is stored
                    // on every change. A change from one color to another repaints the
                    // background but does not rebuild the titles.
                    ytsFragment.setOnColorChangedListener {
                        // Example: currentColor -1 and it = red paints red, stores red, rebuilds
                        // titles in white and switches to dark mode; red then blue only repaints
                        // and stores blue; blue then -1 repaints white and restores black titles.
                        if (currentColor != it) {
                            if (this.currentItem == 0) {
                                view!!.findViewById<View>(R.id.yts_pager_bg).setBackgroundColor(it)
                                if (currentColor == -1 && it != -1) {
                                    currentColor = it
                                    view!!.findViewById<MagicIndicator>(R.id.mIndicator).navigator.notifyDataSetChanged()
                                    StatusBarUtil.setDarkMode(activity)
                                } else if (currentColor != -1 && it == -1) {
                                    currentColor = it
                                    view!!.findViewById<MagicIndicator>(R.id.mIndicator).navigator.notifyDataSetChanged()
                                    StatusBarUtil.setLightMode(activity)
                                } else {
                                    currentColor = it
                                }
                            }
                        }
                    }
                }
    }

    /**
     * 初始化indicator
     */
    private fun initIndicator() {
        // 顶部增加状态栏高度
        val params = view!!.findViewById<MagicIndicator>(R.id.mIndicator).layoutParams as ConstraintLayout.LayoutParams
        // The status bar is made transparent in initImmersionBar, so this margin keeps the titles
        // from sitting under it.
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        view!!.findViewById<MagicIndicator>(R.id.mIndicator).layoutParams = params
        //indicator
        val navigator = CommonNavigator(context)
        // Titles keep their measured widths instead of dividing the navigator width evenly.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Only nonzero after initPager has filled mFragments.
                return mFragments.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val view = ScaleTransitionPagerTitleView(context)
                // Normal and selected colors are equal in every branch (white on a colored page 0,
                // black otherwise), so the selected title stands out only through scaling.
                view.normalColor = if (currentColor != -1) {
                    if (this@YtsHomePageFragment.view!!.findViewById<ViewPager>(R.id.mPager).currentItem == 0) {
                        Color.WHITE
                    } else {
                        Color.BLACK
                    }
                } else {
                    Color.BLACK
                }// 未选中颜色
                view.selectedColor = if (currentColor != -1) {
                    if (this@YtsHomePageFragment.view!!.findViewById<ViewPager>(R.id.mPager).currentItem != 0) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                } else {
                    Color.BLACK
                }// 选中颜色
                view.text = mTitles[i]// 标题
                view.textSize = 19f
                view.setPadding(Util.dip2px(view.context, 9f).toInt(),
                        0, Util.dip2px(view.context, 9f).toInt(), 0)
                // 0.7894737 is about 15/19, so an unselected title draws at roughly 15 of the 19f
                // text size.
                view.minScale = 0.7894737f
                view.gravity = Gravity.CENTER
                view.isBlod = true
                // Measuring with UNSPECIFIED gives the natural size before layout, which the pivot
                // below needs.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val measuredWidth = view.measuredWidth
                // Scaling centers horizontally and anchors 3dp below the bottom edge, so shrinking
                // titles settle toward a common baseline.
                view.pivotY = view.measuredHeight + Util.dip2px(view.context, 3f)
                view.pivotX = measuredWidth / 2f
                view.setOnClickListener {
                    val viewPager = this@YtsHomePageFragment.view!!.findViewById<ViewPager>(R.id.mPager)
                    if (viewPager.currentItem != i) {
                        // Adjacent pages animate and farther ones jump; with two pages the gap is
                        // always 1, so clicks always animate.
                        if (abs(viewPager.currentItem - i) < 2) {
                            viewPager.setCurrentItem(i, true)
                        } else {
                            viewPager.setCurrentItem(i, false)
                        }
                    }
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No underline indicator is drawn.
                return null
            }
        }
        view!!.findViewById<MagicIndicator>(R.id.mIndicator).navigator = navigator
        // Links pager scrolling to the indicator so title scaling follows swipes.
        ViewPagerHelper.bind(view!!.findViewById<MagicIndicator>(R.id.mIndicator), view!!.findViewById<ViewPager>(R.id.mPager))
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is transparent so the pager background set above shows behind it.
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarDarkFont(false, 0.2f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.black)
                    .init()
        }
    }
}
