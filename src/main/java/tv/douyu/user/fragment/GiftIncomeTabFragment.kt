/*
 * Shows a gift-income screen for one year and month as a strip of tab titles above a pager with
 * one GiftIncomeFragment page per title. The factory puts year and month into the arguments and
 * onCreate reads them back. initView binds the indicator and pager views. initUI then builds the
 * pages, attaches the adapter and sets up the indicator, whose titles switch pages on tap and
 * which ViewPagerHelper keeps in step with the pager.
 */
package tv.douyu.user.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util
import java.util.Objects
import kotlin.math.abs
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.user.adapter.GiftIncomeTabPagerAdapter
import tv.douyu.user.view.WrapPagerTitleView

class GiftIncomeTabFragment : SoraFragment() {

    private lateinit var giftIncomeViewPager: NoScrollViewPager
    private lateinit var giftIncomeIndicator: MagicIndicator
    /**
     * Title order is page order, and each title also picks the type passed to its page.
     */
    private val tabTitles = arrayOf("全部", "普通礼物", "幸运彩蛋")
    /**
     * Filled only in initUI, in tabTitles order, so a title's index is also its page's index.
     */
    private var fragments = ArrayList<Fragment>()
    /**
     * Null when the argument is missing, and then initUI creates no pages.
     */
    private var year: String? = null
    private var month: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        year = arguments?.getString("year")
        month = arguments?.getString("month")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            onCreateView(inflater, container, savedInstanceState, R.layout.fragment_gift_income_tab)


    /**
     * Must run before initUI, which reads the lateinit views; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        super.initView()
        val requireView = requireView()
        initViews(requireView)
    }

    private fun initViews(view: View) {
        giftIncomeIndicator = view.findViewById(R.id.giftIncomeTabIndicator)
        giftIncomeViewPager = view.findViewById(R.id.giftIncomeTabViewPager)
    }


    override fun initUI() {
        super.initUI()
        tabTitles.forEach {
            // Pages are added only when both values are present; otherwise the adapter gets an
            // empty list.
            if (year != null && month != null) {
                // The second title maps to type 1, the third to 2, and any other title to 0.
                fragments.add(
                        GiftIncomeFragment.newInstance(
                                year!!, month!!, when (it) {
                                    "普通礼物" -> 1
                                    "幸运彩蛋" -> 2
                                    else -> 0
                                }
                        )
                )
            }

        }


        val pagerAdapter = GiftIncomeTabPagerAdapter(Objects.requireNonNull(childFragmentManager), fragments)
        giftIncomeViewPager.adapter = pagerAdapter
        // With saving disabled the pager stores no view state of its own, such as the current
        // item.
        giftIncomeViewPager.setSaveEnabled(false)
        // Keeps one page on each side of the current one alive, so from the middle tab all three
        // pages stay created.
        giftIncomeViewPager.offscreenPageLimit = 1
        initIndicator()

    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = false
        commonNavigator.leftPadding = Util.dp2px(10F).toInt()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = BadgePagerTitleView(context)
                val simplePgaerTitleview = WrapPagerTitleView(context).apply {
                    // Normal and selected text colors are the same, so only the wrap colors mark
                    // the selected tab.
                    normalColor = ContextCompat.getColor(
                            mActivity,
                            R.color.color_dark_black
                    )

                    selectedColor = ContextCompat.getColor(
                            mActivity,
                            R.color.color_dark_black
                    )
                    wrapNormalColor =
                            ContextCompat.getColor(mActivity, R.color.color_gray_fafafa)
                    wrapSelectedColor =
                            ContextCompat.getColor(mActivity, R.color.color_yellow_ffd800)
                    text = tabTitles[index]
                    textSize = 14f
                    setPadding(Util.dip2px(context, 18f).toInt(), 0, Util.dip2px(context, 18f).toInt(), 0)
                    horizontalPadding = Util.dip2px(context, 5f).toInt()
                    verticalPadding = Util.dip2px(context, 10f).toInt()

                    setOnClickListener {
                        // Example: from page 0, tapping index 1 gives a distance of 1 and
                        // animates, and tapping index 2 gives 2 and jumps.
                        if (giftIncomeViewPager.currentItem != index) {
                            // Animate only when switching to an adjacent page
                            if (abs(giftIncomeViewPager.currentItem - index) < 2) {
                                giftIncomeViewPager.setCurrentItem(index, true)
                            } else {
                                giftIncomeViewPager.setCurrentItem(index, false)
                            }

                        }
                    }

                }
                titleView.innerPagerTitleView = simplePgaerTitleview

                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator line under the titles.
                return null
            }


        }

        commonNavigator.isSkimOver = true
        giftIncomeIndicator.navigator = commonNavigator
        // Runs after the navigator is set, so the pager's scroll and selection events reach that
        // navigator.
        ViewPagerHelper.bind(giftIncomeIndicator, giftIncomeViewPager)

    }

    companion object {
        fun newInstance(
                year: String,
                month: String
        ): GiftIncomeTabFragment {
            // Arguments are kept when the system recreates the fragment, and onCreate reads them
            // back under the same keys.
            val fragment = GiftIncomeTabFragment()
            val bundle = Bundle()
            bundle.putString("year", year)
            bundle.putString("month", month)
            fragment.arguments = bundle
            return fragment

        }
    }


}
