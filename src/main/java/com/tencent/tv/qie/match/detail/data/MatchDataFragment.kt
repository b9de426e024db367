/*
 * Shows a match's data screen as a ViewPager of up to two child pages, chosen by boolean
 * arguments. initUI creates an empty page list. onFirstVisible then looks up the views, reads the
 * ids from the arguments and fills the list: the data page goes first, then the first-publish
 * page. It then sets the adapter on the pager. The tab indicator is built only when both pages are
 * present, since its titles assume exactly two pages.
 */
package com.tencent.tv.qie.match.detail.data

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.detail.data.firstpublish.FirstPublishFragment
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter
import com.tencent.tv.qie.util.getDp
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

/**
 * 赛事详情——数据
 */
@Route(path = "/match/match_data")
class MatchDataFragment : SoraFragment() {

    private lateinit var magic_indicator: MagicIndicator

    private lateinit var vp_data: ViewPager

    /**
     * The adapter wraps this list, so the order of the adds in onFirstVisible is the page order;
     * if initUI has not run, the ?. calls skip every add.
     */
    private var mFragmentList: MutableList<SoraFragment>? = null
    private var mStrippagerAdapter: SimpleViewpagerAdapter? = null

    private fun initIndicator() {
        magic_indicator.visibility = View.VISIBLE
        magic_indicator.setBackgroundResource(R.drawable.round_indicator_bg)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from mTitles, not from the page list, which is why initIndicator
            // is only called when both pages exist.
            override fun getCount(): Int = mTitles.size

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(this@MatchDataFragment.context)
                // With 32dp and 3dp, the bar is 32 - 2*3 = 26dp tall with a 13dp corner radius,
                // inset 3dp on each side so it sits inside the rounded background.
                val lineHeight = getDp(32f)
                val xOffset = getDp(3f)
                indicator.lineHeight = lineHeight - 2f * xOffset
                indicator.roundRadius = indicator.lineHeight / 2f
                indicator.yOffset = xOffset
                indicator.xOffset = xOffset
                indicator.setColors(resources.getColor(R.color.white))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val titleView = ClipPagerTitleView(context)
                titleView.text = mTitles[index]
                titleView.setTextColor(resources.getColor(R.color.color_text_gray_02))
                titleView.setClipColor(resources.getColor(R.color.color_dark_black))
                titleView.textSize = 36f
                // A tap jumps the pager to the tab's own index and then passes the view to the
                // analytics click tracker.
                titleView.setOnClickListener { view ->
                    vp_data.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                return titleView
            }
        }
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        magic_indicator.navigator = commonNavigator

        // Binding forwards the pager's scroll and selection events to the indicator so the
        // highlight follows swipes.
        ViewPagerHelper.bind(magic_indicator, vp_data)
    }


    private fun initViews(rootView: View) {
        magic_indicator = rootView.findViewById(R.id.magic_indicator)
        vp_data = rootView.findViewById(R.id.vp_data)
    }

    /**
     * Index 0 labels the data page and index 1 the first-publish page, matching the order in which
     * onFirstVisible adds them.
     */
    private val mTitles = arrayOf("数据", "首发")

    private var mGameId: String? = null
    private var mCategoryId: String? = null

    private var qq_game_id: String? = null

    override fun initUI() {
        super.initUI()
        mFragmentList = ArrayList()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        val rootView = requireView()
        initViews(rootView)


        mGameId = arguments?.getString("game_id")
        mCategoryId = arguments?.getString("qq_category_id")

        qq_game_id = arguments?.getString("qq_game_id")



        // A missing key or null arguments both give false, so with neither flag set the pager gets
        // an empty list.
        val isFirstShow = arguments?.getBoolean("isFirstShow") ?: false
        val isDataShow = arguments?.getBoolean("isDataShow") ?: false
        if (isDataShow) {
            val bundle = Bundle()
            val competitionMatchDataFragment = CompetitionMatchDataFragment.newInstance()
            // The data page receives only game_id; the category id and qq_game_id go to the
            // first-publish page instead.
            bundle.putString("game_id", mGameId)
            competitionMatchDataFragment.arguments = bundle
            mFragmentList?.add(competitionMatchDataFragment)
        }
        if (isFirstShow) {
            mFragmentList?.let {
                val firstPublishFragment = FirstPublishFragment.see(mCategoryId, qq_game_id)
                it.add(firstPublishFragment)
            }
        }

        mStrippagerAdapter = SimpleViewpagerAdapter(childFragmentManager, mFragmentList)
        vp_data.adapter = mStrippagerAdapter

        if (isDataShow && isFirstShow) {
            initIndicator()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation goes through the base class overload with this layout, and the view returned
        // is the base class's mRootView.
        onCreateView(inflater, container, savedInstanceState, R.layout.frag_match_data)
        return mRootView
    }

}
