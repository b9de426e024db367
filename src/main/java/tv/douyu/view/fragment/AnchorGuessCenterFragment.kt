/*
 * Builds a five-tab guessing page. Each tab is an AnchorGuessFragment that receives a category id
 * under "cate_id", and a MagicIndicator tab strip is linked to the guess_pager ViewPager.
 * onViewCreatedForKotlin creates one fragment per title, in list order, and hands them to
 * MainViewPagerAdapter. It then calls initIndicator, which builds the tab strip. Tapping a tab
 * jumps the pager, and ViewPagerHelper.bind makes the strip follow pager swipes. The titles list
 * is the single shared source for tab count, tab text and page order, so both sides stay aligned
 * only through it.
 */
package tv.douyu.view.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import kotlinx.android.synthetic.main.fragment_anchor_guess_center.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.control.MainViewPagerAdapter

class AnchorGuessCenterFragment : SoraFragment() {
    /**
     * List order is page order. Index i here is both the i-th fragment in the adapter and the i-th
     * tab title.
     */
    private val titles = listOf("全部", "台球", "足球", "篮球", "其他")

    /**
     * Category ids do not follow tab positions. For example, the second title, "台球", is sent as id
     * 3 (billiardsCateId), not 1.
     */
    private var allCateId = 0
    private val footballCateId = 1
    private val basketballCateId = 2
    private val billiardsCateId = 3
    private val otherCateId = 4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_anchor_guess_center)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Fragments are built in the same order as titles, so the adapter's page indices line up
        // with the indicator's title indices.
        var fragments = ArrayList<Fragment>()
        titles.forEach {

            val fragment = AnchorGuessFragment()

            val bundle = Bundle()

            // Matching is on the literal title text, and there is no else branch. A title added to
            // the list without a matching branch would give a fragment whose bundle has no
            // "cate_id".
            when (it) {
                "台球" -> {
                    bundle.putInt("cate_id", billiardsCateId)
                }
                "全部" -> {
                    bundle.putInt("cate_id", allCateId)
                }
                "足球" -> {
                    bundle.putInt("cate_id", footballCateId)
                }
                "篮球" -> {
                    bundle.putInt("cate_id", basketballCateId)
                }
                "其他" -> {
                    bundle.putInt("cate_id", otherCateId)
                }
            }

            fragment.arguments = bundle
            fragments.add(fragment)
        }

        val pagerAdapter = MainViewPagerAdapter(childFragmentManager, fragments)
        // guess_pager is looked up through the synthetic view binding, so this needs the
        // fragment's inflated view to exist.
        guess_pager.adapter = pagerAdapter

        initIndicator()
    }


    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        // Sets the scroll pivot as a fraction of the strip width, used when the strip scrolls to
        // show the selected tab.
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The badge wrapper holds the plain text title, and no badge is set on it here.
                val titleView = BadgePagerTitleView(context)
                val simpleTitleView = SimplePagerTitleView(context)
                simpleTitleView.normalColor = context.resources.getColor(R.color.color_text_gray_01)
                simpleTitleView.selectedColor = context.resources.getColor(R.color.color_pink
                )
                simpleTitleView.text = titles[index]
                simpleTitleView.textSize = 16f
                // Passing false switches pages immediately, without the smooth-scroll animation.
                simpleTitleView.setOnClickListener { view -> guess_pager.setCurrentItem(index, false) }
                titleView.innerPagerTitleView = simpleTitleView
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(context.resources.getColor(R.color.color_pink))
                return indicator
            }
        }


        magic_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator

        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The ColorDrawable has no color set, so it draws nothing. Its 15dp intrinsic width only
        // adds spacing, and only between tabs because of SHOW_DIVIDER_MIDDLE, so five titles get
        // four gaps.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(context, 15.0)
            }
        }

        // Keeps the indicator's selection and underline position in step with the pager's
        // scrolling and page changes.
        ViewPagerHelper.bind(magic_indicator, guess_pager)

    }


    /**
     * Adds no teardown of its own and only defers to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
