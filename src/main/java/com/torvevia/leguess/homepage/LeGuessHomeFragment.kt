/*
 * Hosts the expert prediction home screen: a collapsing app bar holding a search bar, above a
 * five-tab pager with an indicator. onViewCreatedForKotlin builds the tab fragments and wires up
 * the pager, the indicator and the app bar offset listener. It also registers for EventBus and
 * QieBaseEventBus events that switch tabs or expand the bar. The HeaderScrollable callbacks turn
 * pager swiping on and off as the header scrolls.
 */
package com.torvevia.leguess.homepage

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.leguess.LeGuessPagerAdapter
import com.torvevia.leguess.event.GoToAllGuessExpertEvent
import com.torvevia.leguess.event.GoToSubEvent
import com.torvevia.leguess.match.GuessMatchFragment
import com.torvevia.leguess.preferential.LeGuessPreferentialFragment
import com.torvevia.leguess.preferential.LeguessTipsPop
import com.torvevia.leguess.recoder.PlanRecordFragment
import com.torvevia.leguess.recommend.HeaderScrollable
import com.torvevia.leguess.recommend.NewGuessFragment
import com.torvevia.leguess.subscribe.GuessSubscribeListFragment
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import timber.log.Timber
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.view.view.QieSearchBar
import kotlin.math.abs

@Route(path = "/leguess/homepage")
class LeGuessHomeFragment : SoraFragment(), HeaderScrollable {


    /**
     * Also used as the pageType value in every AppPageView tracking call here.
     */
    override fun getTitle(): String {
        return "专家预测"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // Continues only when the base call left mImmersionBar non-null, then replaces it with a
        // new builder set to this screen's status and navigation bar colors and dark status bar
        // text.
        if (mImmersionBar == null) {
            return

        }
        ImmersionBar.with(this).also { mImmersionBar = it }
                .statusBarColor(R.color.color_gray_background)
                .navigationBarColor(R.color.color_background, 0.0f)
                .statusBarDarkFont(true, 0.2f)
                .init()

    }

    override fun isImmersionBarEnabled(): Boolean {
        return true;
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    fun initViews(view: View) {
        searchBar = view.findViewById(R.id.search_bar)
        appBar = view.findViewById(R.id.mAppBar)
        magicIndicator = view.findViewById(R.id.mMagicIndicator)
        headerLayout = view.findViewById(R.id.header_layout)
        leGuessPager = view.findViewById(R.id.mLeGuessPager)
    }

    lateinit var leGuessPager: NoScrollViewPager
    lateinit var headerLayout: ConstraintLayout
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var appBar: AppBarLayout
    lateinit var searchBar: QieSearchBar

    // 头部颜色
    private var headerColor = 0
    /**
     * Must be set before showTips is called, which does nothing while this is null.
     */
    var tipsAnchor: View? = null

    val mFragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * The order must match the order in which fragments are added to mFragments, because the
     * indicator and the tracking calls look titles up by pager position.
     */
    val mTitles: List<String> by lazy {
        listOf("精选", "订阅", "赛程", "优惠", "订单记录")
    }

    var currentPage = -1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_leguess_homepage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreatedForKotlin.
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: GoToAllGuessExpertEvent) {
        // Jumps without animation to pager index 2, which is the GuessMatchFragment, then posts
        // GoToSubEvent for other subscribers.
        leGuessPager.setCurrentItem(2, false)
        EventBus.getDefault().post(GoToSubEvent())
    }


    override fun onHeaderShow(isShow: Boolean) {
        // Swiping between tabs is blocked while the header is shown.
        leGuessPager.isScrolEnabled = !isShow

    }

    override fun onScrollEnd(isPullTop: Boolean) {
        if (!isPullTop) {
            val height = headerLayout.measuredHeight

        }
        // Swiping is turned back on only when the scroll ends pulled to the top.
        leGuessPager.isScrolEnabled = isPullTop
    }

    override fun onScrollStart() {

    }

    override fun onScrolling(currentY: Int) {
        // Any scroll locks swiping; the check skips redundant writes.
        if (leGuessPager.isScrolEnabled) {
            leGuessPager.isScrolEnabled = false
        }
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        leGuessPager.isScrolEnabled = true
        EventBus.getDefault().register(this)
        // 44dp converted to pixels and passed as the height argument to the first four tabs;
        // PlanRecordFragment gets no arguments.
        val headerHeight = Util.dp2px(44f).toInt()

        mFragments += newGuessFragment.apply {
            arguments = Bundle().apply {
                putInt("height", headerHeight)
            }
        }
        mFragments += subscribeFragment.apply {
            arguments = Bundle().apply {
                putInt("height", headerHeight)
            }
        }

        mFragments += GuessMatchFragment().apply {
            arguments = Bundle().apply {
                putInt("height", headerHeight)
            }
        }


        // Kept in a local so that the card event observer below can call showUserCard on the same
        // instance the pager holds.
        val preferentialFragment = LeGuessPreferentialFragment().apply {
            arguments = Bundle().apply {
                putInt("height", headerHeight)
            }
        }
        mFragments += preferentialFragment

        mFragments += PlanRecordFragment()
        // Keeps two pages alive on each side of the current one, so between three and five of the
        // five tabs stay alive.
        leGuessPager.offscreenPageLimit = 2

        val adapter = LeGuessPagerAdapter(childFragmentManager, mFragments)
        leGuessPager.adapter = adapter
        leGuessPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Every selection logs AppPageView with the tab title. Positions 1 to 3 also log a
                // Guesschannel click with a label, and other positions map to null, so let skips
                // that event.
                SensorsManager.put("pageType", getTitle()).put("subList", mTitles[position])
                        .track("AppPageView")

               when(position){
                   1 -> "赛程tab"
                   2 -> "专家tab"
                   3 -> "优惠tab"
                   else -> null
               }?.let {
                   SensorsManager.put("click_event",it)
                       .track("Guesschannel")
               }


            }
        })



        initIndicator()
        initStatusBar()

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val red = resources.getColor(R.color.color_white)

            // This is the fraction of the app bar scrolled away. For example, an offset of -50
            // with a total range of 200 gives 0.25, so an opaque white background gets alpha 63
            // while the search bar gets 0.75.
            val alpha = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
            headerColor = changeAlpha(red, alpha)
            Timber.d("当前颜色 $headerColor")
            val scrollRate = 1 - abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
            searchBar.updataAlpha(scrollRate)
            searchBar.setBackgroundColor(headerColor)
            // Runs on every offset change, so newGuessFragment's mSchemeHeader must already be
            // initialized whenever the app bar moves.
            newGuessFragment.mSchemeHeader.setBacgound(requireContext().getColor(R.color.white))
        })

        QieBaseEventBus.observe(this, "event_change_leguess_card", object : EventObserver() {
            override fun onReceive(key: String, value: Any?) {
                // Index 3 is the preferential tab; the pager switches to it with animation before
                // the user card is shown.
                leGuessPager.setCurrentItem(3)
                preferentialFragment.showUserCard()
            }
        })
        QieBaseEventBus.observe(this, object : EventObserver() {
            // This observer takes its key from the annotation instead of an argument, and the
            // event fully expands the app bar.
            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(key: String?, value: Any?) {
                appBar.setExpanded(true)
            }
        })

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser){
            // Logs the current tab again each time the fragment becomes visible, since
            // onPageSelected fires only on tab changes.
            SensorsManager.put("pageType", getTitle()).put("subList", mTitles[leGuessPager.currentItem])
                .track("AppPageView")
        }
    }

    private fun initIndicator() {
        IndicatorUtil.buildOneLevelIndicator(leGuessPager, magicIndicator, mTitles, null, R.color.color_red_FF5655)
    }

    fun initStatusBar() {

    }


    fun showTips(tips: String) {
        // Empty text and the value 0 are ignored, as is any call made after a tip has been shown
        // or while tipsAnchor is null.
        if (tips.isEmpty()) {
            return
        }
        val anchor = tipsAnchor
        if (tips != "0" && !mHasShowTips && anchor != null) {
            val pop = LeguessTipsPop(requireContext(), tips)
            pop.show(anchor)
            mHasShowTips = true
        }
    }

    fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Keeps the RGB values and scales only the alpha, truncating the result: opaque white at
        // fraction 0.5 gives alpha 127.
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    companion object {
        /**
         * Shared by every instance of this fragment through the companion object, so one tip that
         * has been shown suppresses later ones in the same process.
         */
        var mHasShowTips = false
    }

    private val argbEvaluator: ArgbEvaluator by lazy {
        ArgbEvaluator()
    }

    /**
     * A lazy single instance shared between the pager list and the app bar listener.
     */
    private val newGuessFragment by lazy {
        NewGuessFragment()
    }

    private val subscribeFragment by lazy {
        GuessSubscribeListFragment()
    }


}
