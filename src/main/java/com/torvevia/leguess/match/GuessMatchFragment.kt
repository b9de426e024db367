/*
 * Hosts two GuessMatchChildFragment pages in a NoScrollViewPager, with a MagicIndicator tab strip
 * titled football and basketball. onViewCreatedForKotlin creates the pages with types 1 and 2,
 * attaches LeGuessPagerAdapter, and then calls initIndicator. initIndicator builds a
 * CommonNavigator that takes its tab count from mFragments and its labels from mTabTitles by
 * index, then binds the navigator to the pager. mTabTitles therefore needs at least as many
 * entries as there are pages. Tapping a tab switches pages without animation, and no underline
 * indicator is drawn.
 */
package com.torvevia.leguess.match

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import com.torvevia.leguess.LeGuessPagerAdapter
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.base.view.NoScrollViewPager

class GuessMatchFragment : SoraFragment() {
    /**
     * The list order matches mFragments: index 0 is the type 1 page and index 1 is the type 2
     * page.
     */
    val mTabTitles by lazy {
        listOf("足球", "篮球")
    }
    private val mFragments by lazy {
        ArrayList<Fragment>()
    }
    private lateinit var mPager: NoScrollViewPager
    private lateinit var mMagicIndicator: MagicIndicator

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun initIndicator() {
        val b = CommonNavigator(mActivity)
        b.adjustMode = true
        // The tab count and titles are read again whenever the navigator rebuilds, so mFragments
        // must already be filled.
        b.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = MySimplePagerTitleView(context)
                // The normal and selected colors are the same, so the selected tab is not marked
                // by color.
                simplePagerTitleView.normalColor = mActivity.resources.getColor(R.color.text_color_black)
                simplePagerTitleView.selectedColor = mActivity.resources.getColor(R.color.text_color_black)
                simplePagerTitleView.text = mTabTitles[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.isBlod = true
                b.adjustMode = false
                // 24dp of right padding spaces each title from the next.
                simplePagerTitleView.setPadding(0, 0, Util.dp2px(24f).toInt(), 0)
                simplePagerTitleView.setOnClickListener {
                    // Passing false jumps straight to the page with no smooth scroll.
                    mPager.setCurrentItem(index, false)
                }

                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator line is drawn under the selected tab.
                return null
            }
        }
        mMagicIndicator.navigator = b
        // Keeps the strip's selection in step with page changes made by the pager.
        ViewPagerHelper.bind(mMagicIndicator, mPager)
        // The nullable type lets this step do nothing if the navigator has no view with this id.
        val horizontalScrollView: HorizontalScrollView? = b.findViewById(R.id.scroll_view)
        horizontalScrollView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Adds 16dp of padding at both ends of the title row, on top of each title's own right
        // padding.
        b.titleContainer?.setPadding(Util.dp2px(16f).toInt(), 0, Util.dp2px(16f).toInt(), 0)
    }

    private fun initViews(view: View) {
        mMagicIndicator = view.findViewById(R.id.mMagicIndicator)
        mPager = view.findViewById(R.id.mPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_guess_subscribe)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Types start at 1, so i=1 is the first tab and i=2 is the second.
        for (i in 1..2) {
            val guessMatchChildFragment = GuessMatchChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", i)
            guessMatchChildFragment.arguments = bundle
            mFragments.add(guessMatchChildFragment)
        }
        // With only two pages, a limit of 1 keeps the unseen page alive when switching.
        mPager.offscreenPageLimit = 1
        mPager.adapter = LeGuessPagerAdapter(childFragmentManager, mFragments)
        // Runs after mFragments is filled and the pager has its adapter, because getCount and
        // ViewPagerHelper.bind depend on both.
        initIndicator()
    }
}
