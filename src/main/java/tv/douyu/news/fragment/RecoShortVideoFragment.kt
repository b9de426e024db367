/*
 * Shows a two-page ViewPager: page 0 is a NewsListFragment built from the newsTab bean and its
 * first sub category, and page 1 is a VideoRecoFragment. initViewPager fills the fragments list
 * first, because both the pager adapter and the title indicator built in initIndicator read from
 * it. Tab clicks, page changes and visibility changes send analytics events through MobclickAgent.
 * A NewsScrollEvent whose tab matches newsTab's name expands or collapses app_bar.
 */
package tv.douyu.news.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_short_video.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import tv.douyu.news.bean.NewsTabBean
import tv.douyu.view.eventbus.NewsScrollEvent
import tv.douyu.view.fragment.VideoRecoFragment

class RecoShortVideoFragment : SoraFragment() {

    /**
     * The order here sets the page positions: 0 is the news list and 1 is the video
     * recommendations, for both the pager and the indicator titles.
     */
    private var fragments = arrayListOf<SoraFragment>()
    /**
     * The same instance goes into the child's arguments and is matched against incoming events by
     * name.
     */
    private val newsTab by lazy { NewsTabBean() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_short_video)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        initViewPager()
    }

    /**
     * 显示或隐藏Tab
     */
    fun onEventMainThread(event: NewsScrollEvent) {
        // Events for other tabs are ignored; TextUtils.equals also counts two null names as a
        // match.
        if (TextUtils.equals(newsTab?.name, event.tab)) {
            if (event.show) {
                app_bar.setExpanded(true)
            } else {
                app_bar.setExpanded(false)
            }
        }
    }

    private fun initViewPager() {
        // The field outlives the view, so it is cleared each time the view is rebuilt to avoid
        // adding the two pages again.
        fragments.clear()
        val mNewsListFragment=NewsListFragment()
        val bundle = Bundle()
        // The child receives the whole tab bean plus its first sub category under these two keys.
        bundle.putSerializable("newsTab", newsTab)
        bundle.putSerializable("subTab", newsTab.sub_cate[0])
        mNewsListFragment.arguments= bundle
        fragments.add(mNewsListFragment)
        fragments.add(VideoRecoFragment.newInstance())
        // Called only after both pages are added, since the navigator's count and titles come from
        // the fragments list.
        initIndicator()
        // Page 0 shows first, so the click event is logged for the first sub category, in the same
        // "tab_subcategory" form used for tab clicks.
        MobclickAgent.onEvent(context, "feeds_tab_click", "${newsTab?.name}_${newsTab?.sub_cate?.getOrNull(0)?.name}")
        MobclickAgent.onEvent(context, "home_video_select")
        news_pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // finishUpdate runs before the default primary-item handling on every call.
            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                finishUpdate(container)
                super.setPrimaryItem(container, position, `object`)
            }
        }
        news_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only returning to page 0 logs home_video_select again, matching the event sent once
            // at setup.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    MobclickAgent.onEvent(context, "home_video_select")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // With two pages and a limit of 1, the page that is not shown stays loaded.
        news_pager.setOffscreenPageLimit(1)
    }

    private fun initIndicator() {
        top_layout.visibility = View.VISIBLE
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = mActivity.resources.getColor(com.torvevia.task.R.color.color_text_gray_02)
                simplePagerTitleView.selectedColor = mActivity.resources.getColor(tv.douyu.base.R.color.color_black)
                // Each title is the child fragment's own getTitle result.
                simplePagerTitleView.text = (fragments[position] as SoraFragment).title
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.setOnClickListener {
                    if (news_pager.currentItem != position) {
                        // Tabs one apart scroll with animation, and farther jumps switch
                        // instantly; with two pages, moving from 0 to 1 gives a distance of 1, so
                        // it animates.
                        if (Math.abs(news_pager.currentItem - position) < 2) {

                            news_pager.setCurrentItem(position, true)
                        } else {
                            news_pager.setCurrentItem(position, false)
                        }
                        if (fragments[position] is NewsListFragment) {
                            // position doubles as the sub category index; getOrNull yields a null
                            // name instead of throwing when sub_cate has fewer entries.
                            MobclickAgent.onEvent(this@RecoShortVideoFragment.context, "feeds_tab_click", "${newsTab?.name}_${newsTab?.sub_cate?.getOrNull(position)?.name}")
                        }
                        if (fragments[position] is VideoRecoFragment) {
                            MobclickAgent.onEvent(this@RecoShortVideoFragment.context, "home_video_subject")
                            MobclickAgent.onEvent(this@RecoShortVideoFragment.context, "home_video_subject_banner_show")
                        }
                    }
                }
                return simplePagerTitleView
            }

        }
        // Titles are set up to re-color as the pager scrolls past them, not only on the final
        // selection.
        commonNavigator.isSkimOver = true
        news_indicator.navigator = commonNavigator
        val linearLayout = commonNavigator.titleContainer
        // Dividers go only between titles, inset 12dp, and are drawn with simple_splitter.
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerPadding = UIUtil.dip2px(context, 12.0)
        linearLayout.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
        // Binds the indicator to the pager so swipes update the highlighted title.
        ViewPagerHelper.bind(news_indicator, news_pager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun getTitle(): String? {
        return "闪酷"
    }

    override fun getSubtitle(): String? {
        // Uses the current page index as the sub category index, falling back to 0 when the pager
        // view is gone, and gives null if no such entry exists.
        return newsTab?.sub_cate?.getOrNull(news_pager?.currentItem
                ?: 0)?.name
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // Page 1 is the VideoRecoFragment, so becoming visible while on it logs the same
            // banner-show event as tapping that tab.
            if (news_pager.currentItem == 1)
                MobclickAgent.onEvent(context, "home_video_subject_banner_show")
        }
    }
}
