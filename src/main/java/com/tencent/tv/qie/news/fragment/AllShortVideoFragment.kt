/*
 * Shows a two-tab page, news and recommended videos, in a ViewPager under a collapsing app bar
 * whose header turns opaque white as it collapses. onViewCreatedForKotlin runs init, which sizes
 * the status spacer, wires retry, app bar scrolling, the tab-data observer, indicator, adapter,
 * page tracking and event-bus handling. onFirstVisible asks the model to load, and
 * onNewsTabsLoaded fills the shared fragments list, picks the starting page and shows content or
 * the error view. isLastPage, set by the dynamic-tab event and cleared on hide, makes the next
 * load open on the last tab.
 */
package com.tencent.tv.qie.news.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qie.tv.community.fragment.CommunityHotFragment
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.demandvideo.index.VideoRecoFragment
import com.tencent.tv.qie.home.reco.viewmodel.HomePageViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.news.model.AllShortVideoModel
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.view.LoadingLayout
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.view.view.QieSearchBar

/**
 * @描述 视频页面
 */
class AllShortVideoFragment : SoraFragment() {

	private var currentColor: Int = 0
	/**
	 * Same list instance the DynamicTabAdapter holds, so in-place edits appear after
	 * notifyDataSetChanged; empty until a successful load.
	 */
	private val fragments = ArrayList<SoraFragment>()
	/**
	 * Set by the QIE_EVENT_DYNAMIC_TAB event, cleared when the page is hidden, read by
	 * onNewsTabsLoaded to choose the starting tab.
	 */
	var isLastPage: Boolean = false
	private lateinit var mStatusView: View
	private lateinit var search_bar: QieSearchBar
	private lateinit var toolbar_layout: CollapsingToolbarLayout
	private lateinit var video_magic_indicator: MagicIndicator
	private lateinit var mAppBar: AppBarLayout
	private lateinit var all_video_pager: ViewPager
	private lateinit var mLoadingLayout: LoadingLayout
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_all_short_video)
	}


	override fun initView() {
		super.initView()
		// Views must be bound here before init runs, because init and every later callback use
		// these lateinit fields.
		initViews(requireView())
	}

	private fun initViews(view: View) {
		mStatusView = view.findViewById(R.id.mStatusView)
		search_bar = view.findViewById(R.id.search_bar)
		toolbar_layout = view.findViewById(R.id.toolbar_layout)
		video_magic_indicator = view.findViewById(R.id.video_magic_indicator)
		mAppBar = view.findViewById(R.id.mAppBar)
		all_video_pager = view.findViewById(R.id.all_video_pager)
		mLoadingLayout = view.findViewById(R.id.mLoadingLayout)

	}


	private fun init() {
		val statusHeight = ImmersionBar.getStatusBarHeight(mActivity)
		// Matching the status bar height keeps header content below the status bar while the
		// immersive bar is enabled.
		mStatusView.layoutParams = mStatusView.layoutParams.apply {
			height = statusHeight
		}
		mStatusView.visibility = View.VISIBLE
		mLoadingLayout.setRetryListener { onRetryClick() }
		// This instance is never added to the pager; it only receives app bar offsets through
		// onAppBarOffsetChanged.
		val fragment = CommunityHotFragment.newInstance()
		mAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
			onAppBarOffsetChanged(fragment, appBarLayout, verticalOffset)
		})
		// Registered before any load; the first data request is made in onFirstVisible.
		model.newsTabs.observe(this, this::onNewsTabsLoaded)
		fragments.clear()
		initIndicator()
		all_video_pager.adapter = DynamicTabAdapter(childFragmentManager, fragments)
		all_video_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
			}

			override fun onPageSelected(p0: Int) {
				// Position p0 indexes fragments directly, which holds because the adapter is built
				// from the same list.
				SensorsManager
						.put("pageType", title)
						.put("subList", fragments[p0].title)
						.track("AppPageView")
			}

			override fun onPageScrollStateChanged(p0: Int) {
			}
		})
		all_video_pager.offscreenPageLimit = 1
		QieBaseEventBus.observe(this, object : EventObserver() {
			@EventObserve("event_bottom_bar_refresh", "QIE_EVENT_DYNAMIC_TAB")
			override fun onReceive(tab: String, data: Any?) {
				if (tab == "QIE_EVENT_DYNAMIC_TAB") {
					// Jumping to count - 1 opens the last tab now, and isLastPage keeps a later
					// tab load on that tab too.
					val count = (all_video_pager.adapter as DynamicTabAdapter).count
					isLastPage = true
					all_video_pager.setCurrentItem(count - 1, false)
				} else if (tab == "event_bottom_bar_refresh" && isVisibleToUser()) {
					//底导航重复点击
					mAppBar.setExpanded(true)//show appbar
				}
			}
		})
	}

	/**
	 * Scales the colour's existing alpha and keeps RGB: opaque white with alpha 0.5 gives alpha
	 * 127, since 255 * 0.5 = 127.5 truncates.
	 */
	fun changeAlpha(bgColor: Int, alpha: Float): Int {
		val red = Color.red(bgColor)
		val green = Color.green(bgColor)
		val blue = Color.blue(bgColor)
		return Color.argb((Color.alpha(bgColor) * alpha).toInt(), red, green, blue)
	}


	private fun initIndicator() {
		IndicatorUtil.buildOneLevelIndicator(all_video_pager, video_magic_indicator, listOf("资讯", "视频"))
	}


	private fun onRetryClick() {
		model.initData()
	}


	private fun onNewsTabsLoaded(data: QieResult<out List<*>>?) {
		// Success needs error code 0 and a non-empty list; the list's items are not used, since
		// the tabs are always news and video.
		if (data?.getError() == 0 && data.getData() != null && data.getData().size > 0) {
			fragments.clear()
			// newsFragment is lazy, so reloads reuse one instance, while the video fragment is
			// recreated on each load.
			fragments.add(newsFragment)
			fragments.add(VideoRecoFragment.newInstance())
			all_video_pager.adapter!!.notifyDataSetChanged()
			// With the two tabs, this yields index 1 when isLastPage is set, otherwise 0.
			val itemIndex = if (isLastPage) {
				//如果是位于tab栏的最后一位下标
				all_video_pager.adapter?.count!! - 1
			} else {
				0
			}
			// Captured before switching, because setCurrentItem to the page already shown fires no
			// onPageSelected.
			val previousItem = all_video_pager.currentItem
			all_video_pager.setCurrentItem(itemIndex, false)
			video_magic_indicator.navigator.notifyDataSetChanged()
			mLoadingLayout.showContent()
			// A page change already reported the view through onPageSelected.
			if (previousItem == itemIndex) {
				SensorsManager
						.put("pageType", title)
						.put("subList", fragments[itemIndex].title)
						.track("AppPageView")
			}
		} else {
			// The error view's retry listener calls model.initData, which reports back here
			// through the observer.
			mLoadingLayout.showError()
		}
	}

	private val newsFragment: AllNewsFragment by lazy { createNewsFragment() }

	private fun createNewsFragment(): AllNewsFragment {
		return AllNewsFragment()
	}

	val model: AllShortVideoModel by lazy { createModel() }

	private fun createModel(): AllShortVideoModel {
		return AllShortVideoModel()
	}

	val homeModel: HomePageViewModel by lazy {
		createHomeModel()
	}

	private fun createHomeModel(): HomePageViewModel {
		return ViewModelProviders.of(this).get(HomePageViewModel::class.java)
	}

	private fun onAppBarOffsetChanged(fragment: CommunityHotFragment, appBarLayout: AppBarLayout, verticalOffset: Int) {

		// Ratio runs from 0 when expanded to 1 when collapsed: offset -150 with range 300 gives
		// 0.5, so white at alpha 127.
		currentColor = changeAlpha(resources.getColor(R.color.color_white), Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange)
		// The search bar fades the opposite way, 1 minus the ratio, so it is fully shown when
		// expanded.
		search_bar.updataAlpha(1 - Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange)
		search_bar.setBackgroundColor(currentColor)
		mStatusView.setBackgroundColor(currentColor)
		video_magic_indicator.setBackgroundColor(changeAlpha(resources.getColor(R.color.color_white), Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange))
		// Reading newsFragment here creates it if no load has happened yet; its indicator may
		// still be null.
		newsFragment.mMagicIndicator?.setBackgroundColor(currentColor)
		fragment.onAppBarScrolling(verticalOffset)
	}

	override fun getTitle(): String? {
		return "资讯"
	}

	override fun isImmersionBarEnabled(): Boolean {
		return true
	}

	override fun initImmersionBar() {
		super.initImmersionBar()
        mImmersionBar?.statusBarDarkFont(true, 0.2f)?.navigationBarColor(R.color.white, 0f)?.init()

    }

	override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
		super.onViewCreatedForKotlin(view, savedInstanceState)
		init()

	}

	override fun onFirstVisible() {
		super.onFirstVisible()
		// Loading waits until the page is first visible rather than running at view creation.
		model.initData()
	}

	override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
		super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
		if (!isVisibleToUser) {
			// Clearing on hide means the next load starts on the first tab unless the dynamic-tab
			// event fires again.
			isLastPage = false
		}
		// The empty check avoids indexing before tabs load; the current pager item selects which
		// tab title is tracked.
		if (isVisibleToUser && fragments.isNotEmpty()) {
			SensorsManager
					.put("pageType", title)
					.put("subList", fragments[all_video_pager.currentItem].title)
					.track("AppPageView")
		}
	}
}
