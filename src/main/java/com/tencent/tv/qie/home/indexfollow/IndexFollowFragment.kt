/*
 * Hosts the follow page: a collapsing app bar holding a search bar and a status-bar spacer, above
 * a two-tab ViewPager. initUI fills mTabTitles and mFragments in matching order, with
 * FollowRecoFragment as the live tab and the fragment returned from the ARouter dynamic path
 * second. It then builds the pager and the indicator from those lists. As the app bar collapses,
 * the offset listener fades the white backgrounds in and fades the search bar's content out.
 * Event-bus messages can switch to the second tab or re-expand the app bar.
 */
package com.tencent.tv.qie.home.indexfollow

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.databinding.FragmentIndexFolllowBinding
import com.tencent.tv.qie.home.reco.viewmodel.HomePageViewModel
import com.tencent.tv.qie.usercenter.follow.fragment.FollowRecoFragment
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.control.adapter.DynamicTabAdapter

class IndexFollowFragment : SoraFragment() {

    /**
     * Inflated only on the first onCreateView call and reused after that, so a recreated view
     * keeps the same binding.
     */
    private var binding: FragmentIndexFolllowBinding? = null

    private val mFragments by lazy { arrayListOf<SoraFragment>() }

    private val mTabTitles by lazy { arrayListOf<String>() }

    private var currentColor: Int = 0

    private fun initIndicator(tabTitles: List<String>) {
        val vpContainer = binding?.vpContainer!!
        val magicIndicator = binding?.magicIndicator!!
        IndicatorUtil.buildOneLevelIndicator(vpContainer, magicIndicator, tabTitles)
    }

    private fun initViewPager() {
        // The adapter is built from mFragments, so initUI adds the fragments before calling this.
        val tabAdapter = DynamicTabAdapter(childFragmentManager, DynamicTabAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragments)
        binding?.vpContainer?.adapter = tabAdapter
        // Keeps up to two pages on each side of the current one alive.
        binding?.vpContainer?.offscreenPageLimit = 2
        binding?.vpContainer?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    private fun initStatusBar() {
        // The spacer is sized to the system status bar height, so content starts below the
        // transparent status bar that initImmersionBar sets.
        val layoutParams: ViewGroup.LayoutParams? = binding?.mStatusBar?.layoutParams
        layoutParams?.height = ImmersionBar.getStatusBarHeight(mActivity)
        binding?.mStatusBar?.layoutParams = layoutParams
        binding?.mStatusBar?.visibility = View.VISIBLE
        binding?.mAppBar?.addOnOffsetChangedListener { appBar, verticalOffset ->
            currentColor = changeAlpha(resources.getColor(R.color.color_white), (Math.abs(verticalOffset * 1.0f) / appBar.totalScrollRange))
            binding?.searchBar?.updataAlpha(1f - Math.abs(verticalOffset * 1.0f) / appBar.totalScrollRange)
            binding?.searchBar?.setBackgroundColor(currentColor)
            binding?.mStatusBar?.setBackgroundColor(currentColor)
            binding?.magicIndicator?.setBackgroundColor(changeAlpha(resources.getColor(R.color.color_white), (Math.abs(verticalOffset * 1.0f) / appBar.totalScrollRange)))
        }
    }

    /**
     * Keeps the RGB channels and scales only the alpha, truncated toward zero. For example,
     * 0xFF112233 with fraction 0.5 yields alpha 127 and the same RGB.
     */
    fun changeAlpha(color: Int, fraction: Float): Int {
        var red: Int = Color.red(color)
        var green: Int = Color.green(color)
        var blue: Int = Color.blue(color)
        var alpha: Int = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    override fun getTitle(): String {
        return "关注"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white, 0.0f)
                    .init()
        }
    }

    override fun initUI() {
        initStatusBar()
        mTabTitles.add("直播")
        mTabTitles.add("动态")

        // Added in the same order as mTabTitles, so index 0 is the live list and index 1 is the
        // dynamic page. The dynamic fragment is added only when navigation returns one.
        mFragments.add(FollowRecoFragment())
        val bundle: Bundle = Bundle()
        bundle.putString("title", "动态");
        bundle.putString("uid", "")
        //页面默认值
        bundle.putString("pageType", "动态主页")
        ARouter.getInstance().build("/dynamic/anchor_dynamic_fragment").with(bundle).navigation()?.let {
            mFragments.add(it as SoraFragment)
        }
        initViewPager()
        initIndicator(mTabTitles)
    }

    /**
     * Created on first access and scoped to this fragment through ViewModelProviders.of(this).
     */
    val homeModel: HomePageViewModel by lazy {
        ViewModelProviders.of(this).get(HomePageViewModel::class.java)
    }

    override fun initViewModel() {
        /**
         * 接收tab改变Fragment
         */
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(value = ["QIE_EVENT_DYNAMIC_TAB", "event_bottom_bar_refresh"])
            override fun onReceive(event: String?, param: Any?) {
                if (event == "QIE_EVENT_DYNAMIC_TAB") {
                    try {
                        // Index 1 is the dynamic tab. Any exception from the switch is swallowed.
                        binding?.vpContainer?.setCurrentItem(1)
                    } catch (e: Exception) {

                    }
                } else if (event == "event_bottom_bar_refresh") {
                    // Only a fragment currently visible to the user expands its app bar. Hidden
                    // instances ignore the refresh.
                    if (isVisibleToUser) {
                        binding?.mAppBar?.setExpanded(true)
                    }
                }
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentIndexFolllowBinding.inflate(inflater)
        }
        // Hands the cached binding to the base class's onCreateView.
        return onCreateView(inflater, container, savedInstanceState, binding!!)
    }

    override fun isImmersionBarEnabled(): Boolean = true

}
