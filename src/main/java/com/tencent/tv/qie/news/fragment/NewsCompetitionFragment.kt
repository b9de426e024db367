/*
 * Builds a tabbed page of news lists from a JSON tab array passed in the arguments, with a
 * scrolling title strip above a pager. Once the view exists, init creates one NewsListFragment per
 * tab, hands them to the pager adapter, and then initIndicator builds the title strip over the
 * same list. Index i means the same tab in tabs, fragments, the pager and the strip. initViews
 * must have filled the lateinit views before init runs, or the first access throws.
 */
package com.tencent.tv.qie.news.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.util.Util
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.view.view.WrapPagerTitleView
import kotlin.math.abs

class NewsCompetitionFragment : SoraFragment() {

    private lateinit var mMagicIndicator: MagicIndicator
    private lateinit var mVpContainer: NoScrollViewPager
    /**
     * Parsed once, on first access, from the "videoTab" argument. An empty or missing string gives
     * an empty list, so no pages are built. The `!!` throws if the fragment was created without
     * arguments.
     */
    private val tabs: List<NewsTabBean> by lazy {
        val string = arguments!!.getString("videoTab")
        if (!TextUtils.isEmpty(string)) {
            JSON.parseArray(string, NewsTabBean::class.java)
        } else {
            emptyList()
        }
    }
    /**
     * Filled by init in the same order as tabs, so the pager, the indicator count and the title
     * lookups all share one index.
     */
    private val fragments = arrayListOf<SoraFragment>()

    override fun getTitle(): String? {
        // Falls back on the same default title whether the key is missing or the arguments bundle
        // is null.
        return arguments?.getString("title", "集锦") ?: "集锦"
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_short_video)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        init()
    }

    private fun init() {

        // Clearing first keeps a repeated init from adding a second set of pages to the list.
        fragments.clear()
        for (j in tabs) {
            val newsListFragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putSerializable("newsTab", j)
            // Passes the first sub category, or null when sub_cate is null or empty.
            bundle.putSerializable("subTab", j?.sub_cate?.getOrNull(0))
            bundle.putInt("isAllVideo", 2)
            newsListFragment.arguments = bundle
            fragments.add(newsListFragment)
        }
        mVpContainer.adapter = DynamicTabAdapter(childFragmentManager, fragments)
        mVpContainer.addOnPageChangeListener(object:ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }


        })
        // Keeps one page on each side of the current one alive.
        mVpContainer.offscreenPageLimit = 1

        initIndicator()
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        // With adjust mode off, titles keep their own widths and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning no indicator means nothing is drawn under the titles. Text color is
                // the same in both states; only the wrap colors differ between them.
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = WrapPagerTitleView(context)
                pagerTitleView.apply {
                    setNormalColor(ContextCompat.getColor(context, R.color.color_dark_black))
                    setSelectedColor(ContextCompat.getColor(context, R.color.color_dark_black))
                    wrapNormalColor = ContextCompat.getColor(context, R.color.color_text_gray_10)
                    wrapSelectedColor = ContextCompat.getColor(context, R.color.color_yellow_ffd800)
                    // getOrNull leaves the title empty instead of throwing if the index has no
                    // tab.
                    text = tabs.getOrNull(index)?.name
                    textSize = 13f
                    isBold = true
                    setPadding(Util.dip2px(context, 19.5f).toInt(), 0, Util.dip2px(context, 19.5f).toInt(), 0)
                    horizontalPadding = Util.dip2px(context, 4.5f).toInt()
                    verticalPadding = Util.dip2px(context, 13f).toInt()
                    setOnClickListener {
                        onTabClick(index, it)
                    }
                }
                return pagerTitleView
            }
        }
        commonNavigator.isSkimOver = true

        mMagicIndicator.navigator = commonNavigator
        // If the navigator layout has no view with this id, the padding setup is skipped.
        // Otherwise, padding with clipToPadding off lets the end titles scroll into the padded
        // edge.
        val scrollView = commonNavigator.findViewById<HorizontalScrollView>(R.id.scroll_view)
        scrollView?.apply {
            setPadding(Util.dp2px(7.5f).toInt(), 0, Util.dp2px(7.5f).toInt(), 0)
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Binding after the navigator is set makes the strip follow pager scrolls and page
        // changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer)
    }

    private fun onTabClick(index: Int, view: View?) {
        // A click on the already selected tab changes no page but is still tracked below.
        if (mVpContainer.currentItem != index) {
            // Animate only when switching to an adjacent page
            if (abs(mVpContainer.currentItem - index) < 2) {
                // For example, moving from 2 to 3 gives a distance of 1, which is animated. Moving
                // from 0 to 3 gives a distance of 3, so it jumps without sliding through the pages
                // in between.
                mVpContainer.setCurrentItem(index, true)
            } else {
                mVpContainer.setCurrentItem(index, false)
            }
            tabs.getOrNull(index)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initViews(view: View) {
        // Both ids must exist in the layout inflated by onCreateView.
        mMagicIndicator = view.findViewById(R.id.mMagicIndicator)
        mVpContainer = view.findViewById(R.id.mVpContainer)
    }
}
