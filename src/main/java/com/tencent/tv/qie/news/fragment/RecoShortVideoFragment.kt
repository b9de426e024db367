/*
 * Hosts a two-page pager: a news list for the first sub-tab of a built-in tab, and a
 * recommended-video page. A title indicator is bound to the pager, and tab and page selections are
 * reported to analytics. The pager adapter and the indicator both read the same fragments list, so
 * page index and title index match. Views are bound in initViews before init uses them. A
 * NewsScrollEvent naming this fragment's tab expands or collapses the app bar.
 */
package com.tencent.tv.qie.news.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.demandvideo.index.VideoRecoFragment
import com.tencent.tv.qie.news.bean.NewsSubTabBean
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.event.NewsScrollEvent
import com.umeng.analytics.MobclickAgent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import tv.douyu.base.view.NoScrollViewPager

class RecoShortVideoFragment : SoraFragment() {
    /**
     * These lateinit views are assigned in initViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var news_indicator: MagicIndicator
    private lateinit var top_layout: LinearLayout
    private lateinit var collapsing_toolbar: CollapsingToolbarLayout
    private lateinit var app_bar: AppBarLayout
    private lateinit var news_pager: NoScrollViewPager
    /**
     * Built once per fragment instance on first access. Its name is also matched against
     * NewsScrollEvent.tab.
     */
    private val newsTab: NewsTabBean by lazy {
        createDefaultNewsTab()
    }

    /**
     * List order gives the page index, which init fills as 0 = news list and 1 = video
     * recommendations.
     */
    private val fragments = arrayListOf<SoraFragment>()

    companion object {
        // sub_cate indexes are read as pager indexes in getSubtitle and in the tab-click
        // analytics, so their order must follow the fragments list.
        fun createDefaultNewsTab(): NewsTabBean {
            return NewsTabBean().apply {
                name = "闪酷"
                tab = "999"

                sub_cate = listOf(NewsSubTabBean().apply {
                    name = "精选"
                    stab = "1"

                }, NewsSubTabBean().apply {
                    name = "专题"
                    stab = "1"
                })
            }
        }
    }


    private fun init() {
        // Clearing first keeps a repeated init from appending duplicate pages.
        fragments.clear()

        fragments.add(NewsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("newsTab", this@RecoShortVideoFragment.newsTab)
                // sub_cate must hold at least one entry, or indexing [0] throws.
                putSerializable("subTab", this@RecoShortVideoFragment.newsTab.sub_cate[0])
            }
        });
        fragments.add(VideoRecoFragment.newInstance())
        // Runs after both pages are added, because the navigator's count and titles come from the
        // fragments list.
        initIndicator()
        // The label joins the tab name and the first sub-tab name with "_", which gives "闪酷_精选"
        // for the built-in tab.
        MobclickAgent.onEvent(context,"feeds_tab_click",   newsTab.name+"_"+newsTab.sub_cate?.getOrNull(0)?.name)
        MobclickAgent.onEvent(context, "home_video_select")
        // getItem returns the instances stored in fragments rather than creating new pages.
        news_pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]

            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                finishUpdate(container)
                super.setPrimaryItem(container, position, `object`)
            }

        }
        news_pager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selecting page 0, by swipe or by code, logs home_video_select again.
            override fun onPageSelected(position: Int) {
                if(position==0){
                    MobclickAgent.onEvent(context, "home_video_select")
                }
            }
        })
        // With two pages, a limit of 1 keeps both pages alive.
        news_pager.offscreenPageLimit = 1
    }

    private fun initIndicator() {
        top_layout?.visibility = View.VISIBLE
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // No indicator drawable is supplied, so the selected page shows only through the title
            // colours.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null

            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = mActivity.resources.getColor(R.color.color_text_gray_02)
                simplePagerTitleView.selectedColor = mActivity.resources.getColor(R.color.color_black)
                simplePagerTitleView.text = fragments.get(index).title
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.setOnClickListener {
                    // Tapping the current title changes nothing, though the click is still tracked
                    // below.
                    if (news_pager.currentItem != index) {
                        // A jump of one page scrolls with animation and a longer jump switches at
                        // once. For example, 0 to 1 gives abs(0 - 1) = 1 < 2, so the scroll is
                        // animated.
                        if(Math.abs(news_pager.currentItem-index)<2)
                            news_pager.setCurrentItem(index, true)
                        else
                            news_pager.setCurrentItem(index, false)
                        if(fragments[index] is NewsListFragment)
                            // index is also used to read sub_cate here. For the news page at index
                            // 0 this logs the first sub-tab's name.
                            MobclickAgent.onEvent(this@RecoShortVideoFragment.context,"feeds_tab_click",   newsTab.name+"_"+newsTab.sub_cate?.getOrNull(index)?.name)
                        if(fragments[index] is VideoRecoFragment){
                            MobclickAgent.onEvent(this@RecoShortVideoFragment.context, "home_video_subject")
                            MobclickAgent.onEvent(this@RecoShortVideoFragment.context, "home_video_subject_banner_show")
                        }
                    }
                    // Runs on every title click, including a tap on the page already shown.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }

        }
        commonNavigator.isSkimOver = true
        news_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Places the simple_splitter drawable between titles, with 12 dp of divider padding.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(context, 12.0)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        // Binds pager scrolling to the indicator so the title highlight follows swipes.
        ViewPagerHelper.bind( news_indicator,   news_pager)
    }


    override fun getTitle(): String? {
        return "闪酷"
    }

    override fun getSubtitle(): String? {
        // Uses the current page index as the sub_cate index. Page 1 gives the second sub-tab's
        // name, and an index past the list gives null.
        return newsTab.sub_cate?.getOrNull( news_pager.currentItem)?.name
    }

    override fun initView() {
        super.initView()
        // requireView throws IllegalStateException if the view has not been created yet.
        val view = requireView()
        initViews(view)
    }

    private fun initViews(view: View) {
        news_indicator = view.findViewById(R.id.news_indicator)
        top_layout = view.findViewById(R.id.top_layout)
        collapsing_toolbar = view.findViewById(R.id.collapsing_toolbar)
        app_bar = view.findViewById(R.id.app_bar)
        news_pager = view.findViewById(R.id.news_pager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates fragment_short_video through SoraFragment's layout overload.
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_short_video)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Builds the pages and the indicator once the base class has finished its view setup.
        init()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if(isVisibleToUser){
           // Page 1 is the video recommendation page, so the banner-show event fires only while
           // that page is selected.
           if(news_pager.currentItem==1)
            MobclickAgent.onEvent(context, "home_video_subject_banner_show")
        }
    }

    fun onEventMainThread(event: NewsScrollEvent) {
        // TextUtils.equals accepts nulls. Events for any other tab are ignored.
        if (TextUtils.equals(newsTab.name, event.tab)) {
            if (event.show) {
                app_bar.setExpanded(true)
            } else {
                app_bar.setExpanded(false)
            }
        }
    }
}
