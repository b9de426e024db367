/*
 * Hosts the search results as a tab pager with four fragments: all results, an anchor-type live
 * list, a room-type live list and videos. It also draws a MagicIndicator tab strip that follows
 * the pager. The fragments are created once, on the first attach. The pager adapter and the
 * indicator are rebuilt on every attach, and the view registers with EventBus there. It
 * unregisters in onDetachedFromWindow. searchRoom moves to the first tab and posts a SearchEvent
 * for the fragments to act on, while onEventMainThread handles a SearchChangeTabEvent by jumping
 * to the matching tab.
 */
package tv.douyu.search

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.view_search_result.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.base.view.ScaleTransitionPagerTitleView
import tv.douyu.control.adapter.TabStrippagerAdapter
import tv.douyu.search.eventbus.SearchChangeTabEvent
import tv.douyu.search.eventbus.SearchEvent
import tv.douyu.search.fragment.AllSearchResultFragment
import tv.douyu.search.fragment.SearchLiveFragment
import tv.douyu.search.fragment.SearchVideoFragment

/**
 * @description : 搜索结果关于主播、直播、视频的汇总view，主要是对pager的封装
 */
class SearchResultView : LinearLayout {
    /**
     * Every constructor inflates the same layout into this view, so vp_container and
     * magic_indicator exist whichever constructor runs.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_result, this)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        LayoutInflater.from(getContext()).inflate(R.layout.view_search_result, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        LayoutInflater.from(getContext()).inflate(R.layout.view_search_result, this)
    }

    /**
     * Holds the event most recently built and posted by searchRoom.
     */
    private var searchEvent: SearchEvent? = null
    /**
     * Labels for all, anchor, live and video, in the same order as the fragments, so index n
     * labels page n.
     */
    private val tabTitles = arrayOf("全部", "主播", "直播", "视频")

    /**
     * The list is created on first access through this lazy delegate.
     */
    private val fragmentsLazy = lazy { mutableListOf<Fragment>() }
    private val fragments: MutableList<Fragment> by fragmentsLazy
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard makes a later re-attach reuse the same four fragments instead of appending
        // four more, so the list size stays 4.
        if (fragments.isEmpty()) {
            fragments.add(AllSearchResultFragment())
            // The two SearchLiveFragment pages differ only in their "type" argument: "anchor" for
            // page 1 and "room" for page 2.
            fragments.add(SearchLiveFragment().apply {
                val mBundle = Bundle()
                mBundle.putString("type", "anchor")
                arguments = mBundle
            })

            fragments.add(SearchLiveFragment().apply {
                val mBundle = Bundle()
                mBundle.putString("type", "room")
                arguments = mBundle
            })
            // The video fragment is kept in a field so setTagLabel can reach it later.
            mVideoFragment = SearchVideoFragment()
            fragments.add(mVideoFragment!!)
        }
        vp_container?.let {
            // The cast throws if the view's context is not a FragmentActivity.
            it.adapter = TabStrippagerAdapter((context as FragmentActivity).supportFragmentManager, fragments, tabTitles)

        }
        // With four pages, a limit of 3 keeps every non-current page alive, so switching tabs
        // never destroys a fragment.
        vp_container.offscreenPageLimit = 3
        setupMagicIndicator()
        // Registration is paired with the unregister in onDetachedFromWindow, which keeps it
        // balanced across attach and detach cycles.
        EventBus.getDefault().register(this)
    }


    var mVideoFragment: SearchVideoFragment? = null
    private fun setupMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(com.torvevia.task.R.color.color_text_gray_01)
                simplePagerTitleView.selectedColor = resources.getColor(com.torvevia.task.R.color.color_dark_black)
                // An index past the last title gets an empty label; with four fragments and four
                // titles, every tab is labelled.
                simplePagerTitleView.text = if (index <= tabTitles.size - 1) tabTitles[index] else ""
                simplePagerTitleView.textSize=19f
                simplePagerTitleView.minScale=0.842105263f
                val paint = simplePagerTitleView.paint
                paint.isFakeBoldText = true
                // Tapping a title selects its page; ViewPagerHelper then moves the indicator.
                simplePagerTitleView.setOnClickListener { vp_container.currentItem = index }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }


            override fun getIndicator(context: Context?): IPagerIndicator {
                // The indicator is coloured transparent, so no line shows, and the selection is
                // visible only through the title colours.
                val indicator = LinePagerIndicator(this@SearchResultView.context)
                with(indicator) {
                    mode = 1
                    setColors(this@SearchResultView.resources.getColor(com.torvevia.task.R.color.transparent))
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                }
                return indicator
            }
        }
        commonNavigator.isAdjustMode = true
        magic_indicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so the two
        // stay in step.
        ViewPagerHelper.bind(magic_indicator, vp_container)

    }


    /**
     * For example, searchRoom("abc", t) shows page 0, logs "abc" as an analytics event, then posts
     * SearchEvent("abc") carrying searchType t.
     */
    fun searchRoom(searchName: String, searchType: String) {
        vp_container.currentItem = 0
        MobclickAgent.onEvent(context, "search_word_input", searchName)
        searchEvent = SearchEvent(searchName).apply {
            this.searchType = searchType
        }
        EventBus.getDefault().post(searchEvent)
    }

    /**
     * Runs on the main thread through EventBus and maps SearchSection types to pages: ANCHOR_TYPE
     * (1) to page 1, LIVE_TYPE (2) to page 2, VIDEO_TYPE (3) to page 3. Any other type leaves the
     * page unchanged.
     */
    fun onEventMainThread(event: SearchChangeTabEvent) {
        val searchType = event.type
        when (searchType) {
            SearchSection.ANCHOR_TYPE -> {
                MobclickAgent.onEvent(context, "search_more_click", "主播")
                vp_container.setCurrentItem(1);
            }
            SearchSection.LIVE_TYPE -> {
                MobclickAgent.onEvent(context, "search_more_click", "直播")
                vp_container.setCurrentItem(2);
            }
            SearchSection.VIDEO_TYPE -> {
                MobclickAgent.onEvent(context, "search_more_click", "视频")
                vp_container.setCurrentItem(3);
            }
        }
    }

    /**
     * This does nothing before the first attach, because mVideoFragment is still null then.
     */
    fun setTagLabel() {
        mVideoFragment?.setIsVideoLabel(true)
    }

    fun getSearchViewPager(): ViewPager? {
        return vp_container
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }


}
