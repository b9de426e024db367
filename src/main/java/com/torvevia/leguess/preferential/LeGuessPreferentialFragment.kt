/*
 * Hosts a two-tab pager: the first tab lists preferential activities (LeguessActFragment) and the
 * second holds the user's cards (LeguessUserCardFragment). Both tabs are held by a
 * LeGuessPagerAdapter built on the child fragment manager. initView binds the pager, indicator and
 * transView from the layout. onViewCreatedForKotlin then fills mFragments, attaches the adapter
 * and builds the tab strip. The strip is a MagicIndicator CommonNavigator whose title count
 * follows mFragments, and ViewPagerHelper keeps strip and pager in step; showUserCard lets callers
 * jump straight to the card tab.
 */
package com.torvevia.leguess.preferential

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torvevia.leguess.LeGuessPagerAdapter
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import java.util.Objects
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.view.MySimplePagerTitleView

/**
 * 乐猜我的优惠
 */
class LeGuessPreferentialFragment : SoraFragment() {

    /**
     * These views are assigned only in initViews, so reading them before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPager: ViewPager
    private lateinit var mIndicator: MagicIndicator
    private lateinit var transView: View

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    /**
     * Tab order matters: index 0 is the activity list and index 1 the card list, which
     * showUserCard and the indicator titles both rely on.
     */
    private val mFragments: ArrayList<Fragment> by lazy { arrayListOf<Fragment>() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_leguess_preferential)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        val userCardFragment = LeguessUserCardFragment()
        mFragments.add(LeguessActFragment())
        mFragments.add(userCardFragment)
        // The child fragment manager scopes the pages to this fragment, so they are restored and
        // destroyed with it.
        val adapter = LeGuessPagerAdapter(Objects.requireNonNull(childFragmentManager), mFragments)
        mPager.adapter = adapter

        initIndicator()
    }

    private fun initIndicator() {
        // Must stay the same length as mFragments, because getCount returns mFragments.size and
        // getTitleView indexes this array with the same index.
        val titles = arrayOf(
            "优惠活动",
            "我的卡券"
        )
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Each title is wrapped in a BadgePagerTitleView so a badge can be attached to it;
                // the inner view does the text rendering.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = MySimplePagerTitleView(context)
                // Normal and selected colors are the same, so color alone does not mark the
                // current tab.
                simplePagerTitleView.setNormalColor(mActivity.resources.getColor(R.color.text_color_black))
                simplePagerTitleView.setSelectedColor(mActivity.resources.getColor(R.color.text_color_black))
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.isBlod = true
                commonNavigator.isAdjustMode = false
                simplePagerTitleView.setPadding(0, 0, Util.dp2px(24f).toInt(), 0)
                // Switches pages without animation; the page change then reaches the strip through
                // the ViewPagerHelper binding made below.
                simplePagerTitleView.setOnClickListener { v ->
                    mPager.setCurrentItem(index, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            // Returning null means no indicator line is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        mIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(mIndicator, mPager)
        // The lookup is nullable because the navigator's scroll view may be absent; when it is
        // found, its over-scroll effect is turned off.
        val scrollView: HorizontalScrollView? = commonNavigator.findViewById(R.id.scroll_view)
        scrollView?.overScrollMode = View.OVER_SCROLL_NEVER

        val mTitleContainer: LinearLayout? = commonNavigator.titleContainer
        mTitleContainer?.setPadding(
            Util.dp2px(16f).toInt(),
            0,
            Util.dp2px(16f).toInt(),
            0
        )

    }

    private fun initViews(mView: View) {
        transView = mView.findViewById(R.id.transView)
        mIndicator = mView.findViewById(R.id.mIndicator)
        mPager = mView.findViewById(R.id.mPager)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    fun showUserCard() {
        // Index 1 is the card tab, following the order in which mFragments is filled.
        mPager.currentItem = 1
    }

}
