/*
 * Builds a two-tab data page on top of SoraFragment. Two ChildWorldCupDataFragment instances each
 * get a bundle with a "key" and a "name" and go into a ViewPager through TabStrippagerAdapter. A
 * MagicIndicator CommonNavigator then draws clip-colored titles and a rounded line indicator and
 * is bound to the same pager. onViewCreatedForKotlin runs the pager setup before the indicator.
 * Both steps read the fragment's view with !!, so they only work once the view exists.
 */
package com.tencent.tv.qie.worldcup.data

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.fragment_worldcup_date.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.control.adapter.TabStrippagerAdapter
import com.tencent.tv.qie.util.DisPlayUtil

/**
 * @Package com.tencent.tv.qie.worldcup.data
 * @Description: WorldCupDataFragment
 */
class WorldCupDataFragment : SoraFragment() {

    /**
     * Shared by the pager adapter and the navigator. Its order must match the order in which
     * initFragments adds fragments, since both are indexed by position.
     */
    val titles = arrayOf("进球", "助攻")

    /**
     * Hands the layout id to the base class overload, which builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_worldcup_date)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        initFragments()
        initIndicator()
    }

    private fun initFragments() {
        val fragments = ArrayList<Fragment>()
        var childWorldCupDataFragment = ChildWorldCupDataFragment()
        val bundle = Bundle()
        // "scorer" with titles[0] here, and "assists" with titles[1] below, keep each fragment's
        // name equal to its tab title.
        bundle.putString("key", "scorer")
        bundle.putString("name", "进球")
        childWorldCupDataFragment.arguments = bundle
        fragments.add(childWorldCupDataFragment)
        var childWorldCupDataFragment2 = ChildWorldCupDataFragment()
        val bundle2 = Bundle()
        bundle2.putString("key", "assists")
        bundle2.putString("name", "助攻")
        childWorldCupDataFragment2.arguments = bundle2
        fragments.add(childWorldCupDataFragment2)
        // Receives the fragments and titles as parallel lists, so page i shows fragment i under
        // titles[i].
        var adapter = TabStrippagerAdapter(childFragmentManager, fragments, titles);
        var viewpager = view!!.data_pager;
        viewpager.adapter = adapter
    }

    private fun initIndicator() {
        val magicIndicator = view!!.magic_indicator
        magicIndicator.setBackgroundResource(R.drawable.world_cup_indicator)
        val commonNavigator = CommonNavigator(mActivity)
        // getCount is taken from titles, so adding a tab means extending both titles and the
        // fragment list.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.setTextColor(resources.getColor(R.color.deep_blue))
                clipPagerTitleView.setClipColor(resources.getColor(R.color.white))
                clipPagerTitleView.textSize = DisPlayUtil.sp2px(context, 13f).toFloat()
                // Tapping a title selects the page at the same index; view!! is read at click
                // time, not when the title is built.
                clipPagerTitleView.setOnClickListener { v -> view!!.data_pager.setCurrentItem(index) }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The indicator is inset by 1dp on every side of a 30dp band. For example, at
                // density 2 this is 60px - 2*2px = 56px high, with x and y offsets of 2px.
                val lineHeight = UIUtil.dip2px(context, 30.0).toFloat()
                val padding = UIUtil.dip2px(context, 1.0).toFloat()
                indicator.lineHeight = lineHeight - 2 * padding
                indicator.roundRadius = DisPlayUtil.dip2px(context, 1f).toFloat()
                indicator.yOffset = padding
                indicator.xOffset = padding
                indicator.setColors(resources.getColor(R.color.deep_blue))
                return indicator
            }
        }

        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        view!!.magic_indicator.navigator = commonNavigator
        // Links page scrolling and selection to the indicator, so swipes move the line and clip
        // colors.
        ViewPagerHelper.bind(view!!.magic_indicator, view!!.data_pager)
    }

    override fun getTitle(): String {
        return "数据"
    }
}
