/*
 * Hosts the home live tab: a ViewPager of child fragments with a MagicIndicator tab strip above
 * it, filled from live categories that LiveViewModel loads. The first onVisible calls
 * requestLiveTypes, which shows the loading state and asks the view model to load. Results go to
 * LiveTypeObserver, which receives this fragment. Errors switch LoadingLayout to its error state,
 * whose retry calls requestLiveTypes again. The pager adapter, fragment list, title list and
 * initNavigator are internal, and the navigator reads count from fragments and text from
 * tabTitles, so both lists must hold matching entries before initNavigator runs. EventBus is
 * registered in initDatas and unregistered in onDestroyView so that channel events can switch
 * pages.
 */
package tv.douyu.home.live.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.view.LoadingLayout
import tv.douyu.control.adapter.LiveFragmentPagerAdapter
import tv.douyu.home.live.viewmodel.LiveViewModel
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.view.eventbus.ChannelClickEvent
import tv.douyu.view.eventbus.SetAllLiveTagEvent

class HomeLiveFragment : SoraFragment() {
    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
     * configuration changes, and the lazy delays creating it until first use.
     */
    private val modelLazy = lazy {
        ViewModelProviders.of(this).get(LiveViewModel::class.java)
    }

    private val pagerAdapterLazy = lazy {
        // Uses childFragmentManager because the pages are child fragments of this fragment.
        LiveFragmentPagerAdapter(childFragmentManager, mActivity)
    }

    private val fragmentsLazy = lazy {
        mutableListOf<Fragment>()
    }

    //标题
    private val tabTitlesLazy = lazy {
        mutableListOf<String>()
    }

    /**
     * Makes the automatic request run only on the first visibility; later loads come from the
     * retry listener.
     */
    private var needsLoad = true

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // mImmersionBar is nullable, so the whole chain is skipped if the base class has not
        // created it.
        mImmersionBar
                ?.statusBarDarkFont(true, 0.2f)
                ?.statusBarColor(R.color.white)
                ?.navigationBarColor(com.torvevia.task.R.color.black)
                ?.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base overload inflates the layout into mRootView, which is then returned.
        onCreateView(
                inflater,
                container,
                savedInstanceState,
                R.layout.fragment_home_live
        )
        return mRootView
    }

    override fun initDatas() {
        // Paired with the unregister in onDestroyView; the event handlers call requireView, so
        // they depend on staying registered only while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun initUI() {
        // 处理statusBar占位高度
        val mStatusView = requireView().findViewById<View>(R.id.mStatusView)
        // The cast assumes mStatusView sits directly in a ConstraintLayout; any other parent
        // throws ClassCastException.
        val lp: ConstraintLayout.LayoutParams = mStatusView.layoutParams as ConstraintLayout.LayoutParams
        lp.height = ImmersionBar.getStatusBarHeight(mActivity)
        mStatusView.layoutParams = lp

        // 判断Android版本，版本小于4.4的View隐藏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusView.visibility = View.VISIBLE
        } else {
            mStatusView.visibility = View.GONE
        }

        //重新刷新
        requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).setRetryListener {
            requestLiveTypes()
        }
        // The adapter is attached before any categories arrive, and pages appear once it is
        // populated.
        requireView().findViewById<ViewPager>(R.id.mVpContainer).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.mVpContainer).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Indexes tabTitles by page position, so every page needs a title at the same index.
            override fun onPageSelected(position: Int) {
                SensorsManager.SensorsHelper()
                        .put("pageType", tabTitles[position])
                        .track("livecastListView")

            }
        })
    }

    override fun initViewModel() {
        // Both observers use this fragment as the lifecycle owner, so updates arrive only while it
        // is started.
        viewModel.liveType.observe(this, LiveTypeObserver(this))
        viewModel.mErrorStatus.observe(this, Observer<ErrorStatus> {
            // Any error status replaces the loading view with the error view, and retry leads back
            // to requestLiveTypes.
            requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).showError()
        })
    }

    override fun onVisible() {
        super.onVisible()
        if (needsLoad) {
            requestLiveTypes()
            needsLoad = false
        }
    }

    private fun requestLiveTypes() {
        // Loading is shown before the request, so the success or error path replaces it.
        requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).showLoading()
        viewModel.loadLiveType()
    }

    /**
     * Call only after fragments and tabTitles are filled: getCount uses fragments.size but each
     * title reads tabTitles[index], so a shorter title list throws.
     */
    internal fun initNavigator() {
        val commonNavigator = CommonNavigator(mActivity)

        //绑定适配器
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The badge view wraps the plain title and adds no badge here.
                val badgePagerTitleView = BadgePagerTitleView(context)

                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView!!.normalColor = mActivity.getResources().getColor(tv.douyu.base.R.color.color_black)
                simplePagerTitleView!!.selectedColor = mActivity.getResources().getColor(tv.douyu.base.R.color.color_pink)
                simplePagerTitleView!!.text = tabTitles[index]
                simplePagerTitleView!!.textSize = 15f

                simplePagerTitleView!!.setOnClickListener {
                    // Passing false jumps straight to the tapped page without the smooth-scroll
                    // animation.
                    requireView().findViewById<ViewPager>(R.id.mVpContainer).setCurrentItem(index, false)
                }

                badgePagerTitleView!!.setInnerPagerTitleView(simplePagerTitleView)
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // In MODE_WRAP_CONTENT the underline width follows the title text width.
                linePagerIndicator!!.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator!!.startInterpolator = AccelerateInterpolator()
                linePagerIndicator!!.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator!!.setColors(mActivity.getResources().getColor(tv.douyu.base.R.color.color_pink))
                return linePagerIndicator
            }
        }

        requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = commonNavigator
        // Forwards pager scroll and selection to the indicator, so the highlighted tab follows
        // swipes as well as taps.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator), requireView().findViewById<ViewPager>(R.id.mVpContainer))
    }

    fun onEventMainThread(event: ChannelClickEvent) {
        // event.position is used directly as the page index.
        requireView().findViewById<ViewPager>(R.id.mVpContainer).setCurrentItem(event.position, false)
    }

    fun onEventMainThread(event: SetAllLiveTagEvent) {
        //切换到第二个标签页
        requireView().findViewById<ViewPager>(R.id.mVpContainer).setCurrentItem(1, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * These getters forward to the lazies, so the first read creates each object.
     */
    private val viewModel: LiveViewModel
        get() = modelLazy.value

    internal val pagerAdapter: LiveFragmentPagerAdapter
        get() = pagerAdapterLazy.value

    /**
     * Exposed as a read-only List, while the backing list is mutable.
     */
    internal val fragments: List<Fragment>
        get() = fragmentsLazy.value

    internal val tabTitles: List<String>
        get() = tabTitlesLazy.value
}
