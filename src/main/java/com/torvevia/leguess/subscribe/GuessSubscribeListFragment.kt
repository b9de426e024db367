/*
 * Shows three subscription tabs in a non-swipeable pager, with a text-only tab strip above it.
 * onViewCreatedForKotlin fills the fragment list, attaches the adapter, builds the strip and then
 * registers with EventBus, and onDestroy unregisters it. mPager is lateinit and is assigned in
 * initView, so initView must run before onViewCreatedForKotlin uses it. A GoToSubEvent jumps
 * straight to the third tab.
 */
package com.torvevia.leguess.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import com.torvevia.leguess.LeGuessPagerAdapter
import com.torvevia.leguess.event.GoToSubEvent
import com.torvevia.leguess.subscribe.all.GuessSubscribeAllExpertFragment
import com.torvevia.leguess.subscribe.expert.GuessExpertSubscribeFragment
import com.torvevia.leguess.subscribe.scheme.GuessSubscribeSchemeFragment
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import de.greenrobot.event.EventBus
import java.util.Objects
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.base.view.NoScrollViewPager

class GuessSubscribeListFragment : SoraFragment() {

    /**
     * This is the view that initIndicator binds to the pager; because it is nullable, setting the
     * navigator is skipped if the view is missing.
     */
    var mIndicator: MagicIndicator? = null

    /**
     * Indexed by page position, so the order must match the order in which onViewCreatedForKotlin
     * adds fragments.
     */
    private val mTabTitles: List<String> by lazy { listOf("订阅专家", "订阅方案", "全部专家") }
    private val mFragments: ArrayList<Fragment> by lazy { arrayListOf<Fragment>() }
    private lateinit var mPager: NoScrollViewPager
    private lateinit var indicatorView: MagicIndicator

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        // getTitleView turns adjust mode off again while the titles are built, so in the end the
        // tabs are left-aligned by padding rather than spread to fill the width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows mFragments, so mTabTitles needs at least as many entries
                // or getTitleView goes out of range.
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = MySimplePagerTitleView(context)
                simplePagerTitleView.setNormalColor(mActivity.resources.getColor(R.color.text_color_black))
                // Normal and selected colours are the same, so the selected tab is not marked by
                // colour.
                simplePagerTitleView.setSelectedColor(mActivity.resources.getColor(R.color.text_color_black))
                simplePagerTitleView.text = mTabTitles[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.isBlod = true

                commonNavigator.isAdjustMode = false
                // The 24dp right padding spaces out tabs that are no longer spread evenly.
                simplePagerTitleView.setPadding(0, 0, Util.dp2px(24f).toInt(), 0)

                // The pager changes page without animation, and the click is then reported to the
                // Sensors auto-track helper.
                simplePagerTitleView.setOnClickListener { v ->
                    mPager.setCurrentItem(index, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView)
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no underline or other selection marker is drawn.
                return null
            }
        }
        mIndicator?.navigator = commonNavigator
        // Binding keeps the tab strip's scroll position and selection in step with page changes in
        // the pager.
        ViewPagerHelper.bind(mIndicator, mPager)
        val hsvTab =
            commonNavigator.findViewById<HorizontalScrollView>(R.id.scroll_view)
        // The safe call covers the case where the navigator layout has no view with this id.
        hsvTab?.overScrollMode = View.OVER_SCROLL_NEVER
        commonNavigator.titleContainer?.setPadding(
            Util.dp2px(16f).toInt(),
            0,
            Util.dp2px(16f).toInt(),
            0
        )
    }

    private fun initViews(view: View) {
        indicatorView = view.findViewById(R.id.mMagicIndicator)
        mPager = view.findViewById(R.id.mPager)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Delegates to SoraFragment's overload so the base class inflates this layout.
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_guess_subscribe)
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in onViewCreatedForKotlin, so events stop
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: GoToSubEvent) {
        // Index 2 is the third fragment added, the all-experts page, shown without animation.
        mPager.setCurrentItem(2, false)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        mIndicator = view?.findViewById(R.id.mMagicIndicator)
        mFragments.add(GuessExpertSubscribeFragment())
        mFragments.add(GuessSubscribeSchemeFragment())
        mFragments.add(GuessSubscribeAllExpertFragment())
        // With a limit of 2, every page stays alive once it has been created, so switching tabs
        // does not rebuild them.
        mPager.offscreenPageLimit = 2
        val mAdapter = LeGuessPagerAdapter(Objects.requireNonNull(
            childFragmentManager
        ), mFragments)
        mPager.adapter = mAdapter
        initIndicator()
        // Registration comes last, so an incoming event always finds the adapter already attached
        // to mPager.
        EventBus.getDefault().register(this)
    }
}
