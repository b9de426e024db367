/*
 * Shows a ViewPager with up to two child pages, a CompetitionMatchDataFragment and a
 * FirstPublishFragment, chosen by boolean flags in the fragment arguments. initUI creates the page
 * list, and onFirstVisible later fills it, builds the pager adapter and, only when both pages are
 * present, sets up a clickable tab indicator bound to the pager.
 */
package tv.douyu.competition.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

import tv.douyu.control.adapter.TabStrippagerAdapter
import tv.douyu.features.first_publish.FirstPublishFragment

@Route(path = "/app/match_data")
class MatchDataFragment : SoraFragment() {

    private var pagerAdapter: TabStrippagerAdapter? = null
    /**
     * Stays null until initUI runs; onFirstVisible adds to it through safe calls, so if initUI had
     * not run first, no pages would be added.
     */
    private var fragments: MutableList<Fragment>? = null
    private var gameId: String? = null
    private var qqCategoryId: String? = null
    private var qqGameId: String? = null
    /**
     * Both titles always go to the adapter, even when only one page is added; the indicator, whose
     * count is this array's size, is only built when both pages exist.
     */
    private val tabTitles = arrayOf("数据", "首发")

    override fun onFirstVisible() {
        super.onFirstVisible()
        // With no arguments bundle, all three ids stay null.
        gameId = arguments?.getString("game_id")
        qqCategoryId = arguments?.getString("qq_category_id")
        qqGameId = arguments?.getString("qq_game_id")
        // A missing bundle or key gives false; with both flags false, the pager gets an empty
        // list.
        val isFirstShow = arguments?.getBoolean("isFirstShow") ?: false
        val isDataShow = arguments?.getBoolean("isDataShow") ?: false
        if (isDataShow) {
            // The data page receives only game_id, in a fresh bundle.
            val fragment = CompetitionMatchDataFragment.newInstance()
            val bundle = Bundle()
            bundle.putString("game_id", gameId)
            fragment.arguments = bundle
            fragments?.add(fragment)
        }

        if (isFirstShow) {
            // The QQ ids are passed on as they are and may be null.
            fragments?.add(FirstPublishFragment.see(qqCategoryId, qqGameId))
        }

        pagerAdapter = TabStrippagerAdapter(childFragmentManager, fragments, tabTitles)
        val pager = requireView().findViewById<ViewPager>(R.id.vp_data)
        pager.adapter = pagerAdapter

        // With only one page, initIndicator is never called, so no tabs are set up.
        if (isDataShow && isFirstShow) {
            initIndicator()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Calls the SoraFragment overload with the layout id, then returns mRootView, which that
        // overload sets.
        onCreateView(inflater, container, savedInstanceState, R.layout.frag_match_data)
        return mRootView
    }

    override fun initUI() {
        super.initUI()
        fragments = mutableListOf()
    }

    private fun initIndicator() {
        val indicator = requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
        // Made visible here because tabs are only wanted when both pages exist.
        indicator.visibility = View.VISIBLE
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
            .setBackgroundResource(tv.douyu.base.R.drawable.round_indicator_bg)
        val navigator = CommonNavigator(mActivity)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
                val simplePagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = tabTitles[position]
                simplePagerTitleView.setTextColor(resources.getColor(tv.douyu.base.R.color.color_text_gray_02))
                simplePagerTitleView.setClipColor(resources.getColor(tv.douyu.base.R.color.color_dark_black))
                simplePagerTitleView.textSize = 36f
                // Tapping a title selects the pager page at the same position.
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val pager = requireView().findViewById<ViewPager>(R.id.vp_data)
                        pager.currentItem = position
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val fragmentContext = this@MatchDataFragment.context
                val linePagerIndicator = LinePagerIndicator(fragmentContext)
                // Example at density 2: lineHeight is 60px and offset is 6px, so the indicator is
                // 60 - 12 = 48px tall, with radius 24px, giving fully rounded ends.
                val lineHeight = UIUtil.dip2px(fragmentContext, 30.0)
                val offset = UIUtil.dip2px(fragmentContext, 3.0)
                linePagerIndicator.lineHeight = lineHeight - 2 * offset.toFloat()
                linePagerIndicator.roundRadius =
                    (lineHeight - 2 * offset.toFloat()) / 2
                // The same offset on both axes insets the highlight evenly inside the rounded
                // background.
                linePagerIndicator.yOffset = offset.toFloat()
                linePagerIndicator.xOffset = offset.toFloat()
                linePagerIndicator.setColors(resources.getColor(R.color.white))
                return linePagerIndicator
            }
        }
        // Adjust mode splits the navigator width evenly between the two titles.
        navigator.isAdjustMode = true
        indicator.navigator = navigator
        // Links the indicator to the pager so that swipes move the highlight and page changes
        // update the titles.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.magic_indicator),
            requireView().findViewById(R.id.vp_data)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
