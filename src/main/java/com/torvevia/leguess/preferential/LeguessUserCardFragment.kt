/*
 * Builds the screen for the user's own cards as three pages of LeguessUserCardListFragment in a
 * ViewPager, with a scrollable tab strip above it. initView binds the indicator and pager views.
 * onViewCreatedForKotlin creates the pages, each given its "type" argument, attaches the pager
 * adapter and then builds the tabs. Both steps rely on those lateinit views already being bound.
 * Tapping a tab moves the pager, and ViewPagerHelper keeps the tab strip in step with swipes.
 */
package com.torvevia.leguess.preferential

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torvevia.leguess.LeGuessPagerAdapter
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.view.view.WrapPagerTitleView

class LeguessUserCardFragment : SoraFragment() {

    /**
     * Accessing this or pager before initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var indicator: MagicIndicator

    lateinit var pager: ViewPager

    private fun initViews(view: View) {
        indicator = view.findViewById(R.id.mIndicator)
        pager = view.findViewById(R.id.mPager)
    }

    override fun initView() {
        super.initView()
        // requireView throws if the fragment has no view yet.
        initViews(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_leguess_user_card)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Types 1, 2 and 3 land at pager positions 0, 1 and 2, matching the order of the title
        // names in initIndicator.
        val list = arrayListOf<Fragment>().apply {
            for (i in 1..3) {
                val fragment = LeguessUserCardListFragment()
                val bundle = Bundle()
                bundle.putInt("type", i)
                fragment.arguments = bundle
                add(fragment)
            }
        }
        val adapter = LeGuessPagerAdapter(childFragmentManager, list)
        pager.adapter = adapter
        initIndicator(list)
    }

    /**
     * The tab count comes from list.size, but titles are read from the three-entry names array by
     * index, so the list must not hold more than three pages.
     */
    fun initIndicator(list: MutableList<out Fragment>) {
        val names = arrayOf("可使用", "已使用", "已过期")
        val navigator = CommonNavigator(mActivity)
        // With adjust mode off, the tabs keep their own widths instead of being stretched to fill
        // the strip.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                navigator.isAdjustMode = false
                navigator.isSkimOver = true
                // The title view is wrapped in a badge container, but no badge is ever set here.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = WrapPagerTitleView(context)
                // The text colours and the separate wrap colours are set independently for the
                // normal and selected states.
                simplePagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.text_color_grey
                    )
                )
                simplePagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.white
                    )
                )
                simplePagerTitleView.setWrapNormalColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.white
                    )
                )
                simplePagerTitleView.setWrapSelectedColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_pink
                    )
                )
                simplePagerTitleView.text = names[index]
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.isBold = false
                // Each tab gets 20 dp of padding on its left and right, converted to pixels for
                // this context.
                simplePagerTitleView.setPadding(
                    Util.dip2px(context, 20f).toInt(), 0,
                    Util.dip2px(context, 20f).toInt(), 0
                )
                simplePagerTitleView.setHorizontalPadding(Util.dip2px(context, 5f).toInt())
                simplePagerTitleView.setVerticalPadding(Util.dip2px(context, 7.5f).toInt())

                simplePagerTitleView.setOnClickListener {
                    // Tapping the tab that is already shown leaves the pager alone. Otherwise the
                    // page change is animated only between neighbours: 0 to 1 slides, while 0 to 2
                    // jumps without animation.
                    if (pager.currentItem != index) {
                        if (Math.abs(pager.currentItem - index) < 2) {
                            pager.setCurrentItem(index, true)
                        } else {
                            pager.setCurrentItem(index, false)
                        }
                    }
                    // The click is reported to the analytics helper on every tap, including taps
                    // on the current tab.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            // Returning null means no indicator shape is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        indicator.navigator = navigator
        // Binding makes page swipes update the selected tab, just as tab clicks move the pager.
        ViewPagerHelper.bind(indicator, pager)
        // The inner scroll view is looked up by id inside the navigator; if it is not found, the
        // safe call skips the over-scroll change.
        navigator.findViewById<HorizontalScrollView>(R.id.scroll_view)
            ?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Only the title container's left edge gets 10 dp of padding.
        navigator.titleContainer?.setPadding(Util.dp2px(10f).toInt(), 0, 0, 0)
    }
}
