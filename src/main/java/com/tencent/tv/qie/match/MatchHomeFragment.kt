/*
 * Builds a three-page match home screen: a ViewPager showing all matches, the schedule list and
 * reservations, plus a tab indicator and an app bar whose collapse fades a white background in
 * behind the search bar, status bar spacer and tabs. Views are bound in initView, then
 * onViewCreatedForKotlin fills mFragments, wires the pager and listeners and opens page 1. The
 * schedule page, held in mMatchListFragment, receives refresh clicks, app-bar offsets while it is
 * shown, and pushed match ids from setData. An id that arrives before the pages exist waits in
 * mPushId and is delivered once they are built.
 */
package com.tencent.tv.qie.match

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.allmath.MatchAllListFragment
import com.tencent.tv.qie.match.list.MatchListFragment
import com.tencent.tv.qie.match.reservation.MatchReservateListFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import timber.log.Timber
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.view.view.QieSearchBar

/**
 * @Description: 赛事首页
 */
@Route(path = "/match/match_home")
class MatchHomeFragment : SoraFragment(), MatchScrollable {
    /**
     * Last header background computed by updateHeaderAlpha: white with its alpha scaled by how far
     * the app bar has collapsed.
     */
    private var currentColor = 0

    //赛事列表
    private lateinit var mMatchListFragment: MatchListFragment
    /**
     * These views are lateinit and set in initView; reading one before that throws.
     */
    private lateinit var mAppBar: AppBarLayout
    private lateinit var mStatusBar: View
    private lateinit var mMatchHomePager: ViewPager
    private lateinit var mMatchRefresh: AppCompatImageView
    private lateinit var toolbar_layout: CollapsingToolbarLayout
    private lateinit var search_bar: QieSearchBar
    private lateinit var mMatchIndicator: MagicIndicator

    companion object {
        /**
         * Titles label the pages by index, so their order must match the order the fragments are
         * added in onViewCreatedForKotlin.
         */
        private fun defaultTitles() = listOf("全部", "赛程", "我的预约")
        private fun createFragmentList() = arrayListOf<Fragment>()
    }

    /**
     * Stays empty until onViewCreatedForKotlin adds the pages; setData checks this to decide
     * whether to deliver a push now or hold it.
     */
    private val mFragments by lazy { createFragmentList() }
    private val mTitles by lazy { defaultTitles() }

    /** A pushed match that came before the pages were made (a cold start) */
    private var mPushId: String? = null

    private fun initIndicator() {
        IndicatorUtil.buildOneLevelIndicator(mMatchHomePager, mMatchIndicator, mTitles)
    }

    /**
     * Sizes the spacer to the real status bar height, so header content sits below the transparent
     * status bar set in initImmersionBar.
     */
    private fun initStatusBar() {
        val params = mStatusBar.layoutParams as ConstraintLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(context as Activity)
        mStatusBar.layoutParams = params
        mAppBar.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //处理header隐藏逻辑
            updateHeaderAlpha(appBarLayout, verticalOffset)
        })
    }

    /**
     * Keeps RGB and scales the existing alpha; opaque white (alpha 255) with fraction 0.5 gives
     * alpha 127, because toInt truncates 127.5.
     */
    fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    private fun updateHeaderAlpha(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The fraction is 0 when the bar is expanded and 1 when fully collapsed; an offset of -150
        // with a range of 300 gives 0.5, so the background is half-transparent white and the
        // search bar content is at alpha 0.5.
        currentColor = changeAlpha(resources.getColor(R.color.color_white), Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange)
        search_bar.updataAlpha(1 - Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange)
        search_bar.setBackgroundColor(currentColor)
        mStatusBar.setBackgroundColor(currentColor)
        mMatchIndicator.setBackgroundColor(changeAlpha(resources.getColor(R.color.color_white), Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange))
    }

    /**
     * Dark status bar icons stay readable once the header turns white.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.run {
            statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white, 0f)
                .init()
        }
    }

    /**
     * Uses requireView, so it must run only after the view has been created.
     */
    override fun initView() {
        super.initView()
        requireView().run {
            mStatusBar = findViewById<View>(R.id.mStatusBar)
            search_bar = findViewById<QieSearchBar>(R.id.search_bar)
            toolbar_layout = findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
            mMatchIndicator = findViewById<MagicIndicator>(R.id.mMatchIndicator)
            mAppBar = findViewById<AppBarLayout>(R.id.mAppBar)
            mMatchHomePager = findViewById<ViewPager>(R.id.mMatchHomePager)
            mMatchRefresh = findViewById<AppCompatImageView>(R.id.mMatchRefresh)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_match_home
        )
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // Page order is 0 all, 1 schedule, 2 reservations; the schedule fragment is kept in a
        // field because refresh, app-bar and push calls go to it.
        mFragments.add(MatchAllListFragment())
        mMatchListFragment = MatchListFragment()
        mFragments.add(mMatchListFragment)
        mFragments.add(MatchReservateListFragment())

        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        mMatchHomePager.offscreenPageLimit = 2
        val mAdapter = MainViewPagerAdapter(childFragmentManager, mFragments)
        mMatchHomePager.adapter = mAdapter
        mMatchHomePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Starts at 1 to match the currentItem set below; onPageSelected keeps it current.
            var curPos = 1

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Timber.d("ViewPagar pos:$position-----$positionOffset")
                // onPageScrolled gives the left page and the offset toward the next one. The
                // refresh button shows only while page 1 covers more than half the screen: from
                // page 1 toward 2 (position 1), it hides past 0.5; toward 0 (position 0, offset
                // falling from 1), it hides below 0.5.
                when (curPos) {
                    1 -> {
                        if (position >= curPos) {
                            if (positionOffset > 0.5) {
                                mMatchRefresh.visibility = View.GONE
                            } else {
                                mMatchRefresh.visibility = View.VISIBLE
                            }
                        } else {
                            if (positionOffset < 0.5) {
                                mMatchRefresh.visibility = View.GONE
                            } else {
                                mMatchRefresh.visibility = View.VISIBLE
                            }
                        }
                    }
                    0 -> {
                        if (positionOffset > 0.5) {
                            mMatchRefresh.visibility = View.VISIBLE
                        } else {
                            mMatchRefresh.visibility = View.GONE
                        }
                    }
                    2 -> {
                        // Settled on page 2, position is 2 with offset 0, so the check for a value
                        // above 0 keeps the button hidden there.
                        if (positionOffset < 0.5 && positionOffset > 0) {
                            mMatchRefresh.visibility = View.VISIBLE
                        } else {
                            mMatchRefresh.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                curPos = position
            }
        })
        initStatusBar()
        initIndicator()
        // Opens the schedule page; this must come after the adapter is set.
        mMatchHomePager.currentItem = 1
        // Clears the held id before delivering it, so a cold-start push reaches the schedule list
        // only once.
        mPushId?.let { mPushId = null; mMatchListFragment.onPushEntry(it) }
        // Refresh reloads only the schedule list, the page on which the button is visible.
        mMatchRefresh.setOnClickListener {
            mMatchListFragment.refreshData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // A second offset listener, separate from the fading one in initStatusBar, forwards
        // offsets to the schedule list.
        mAppBar.addOnOffsetChangedListener(OnOffsetChangedListener { appbarlayout, verticalOffset ->
            if (mMatchHomePager.currentItem == 1) {//只控制当赛程界面时的滑动
                mMatchListFragment.onAppBarScrolling(verticalOffset)
            }
        })
    }

    override fun isImmersionBarEnabled()=true

    override fun scrollToTag(tag: Int) {
        // Tags map to pages 0 all, 1 schedule, 2 reservations; tags outside them are ignored.
        if (tag < 0 || tag >= mFragments.size) {
            return
        }
        mMatchHomePager.currentItem = tag
    }

    override fun setData(type: Int, objs: Any?): Any? {
        super.setData(type, objs)
        // Pages exist only after onViewCreatedForKotlin, which takes a match pushed before then.
        // objs must be a non-null String or the cast throws.
        if (mFragments.isNotEmpty()) {
            //这个位置展区了比赛列表
            mMatchHomePager.currentItem = 1
            // Switching to page 1 first makes the pushed match show on the schedule page.
            mMatchListFragment.onPushEntry(objs as String)
        } else {
            mPushId = objs as String
        }
        // Always returns null, whichever branch runs.
        return null
    }

}
