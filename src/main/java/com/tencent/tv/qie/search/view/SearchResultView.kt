/*
 * Search result screen built from a ViewPager of four fragments and a MagicIndicator tab strip,
 * with tabs for all results, anchors, live rooms and videos in that order. Every constructor
 * inflates the layout, looks up the child views, then builds the pages, indicator and event
 * observer, so the lateinit views are set before they are used. The host context must be a
 * FragmentActivity, since it supplies both the fragment manager and the lifecycle owner for the
 * event-bus observer. A search switches the page and posts an event carrying the keyword, and an
 * event_search_change_tab event jumps to the matching tab.
 */
package com.tencent.tv.qie.search.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.search.entity.SearchSection
import com.tencent.tv.qie.search.event.SearchEvent
import com.tencent.tv.qie.search.fragment.SearchAllResultFragment
import com.tencent.tv.qie.search.fragment.SearchLiveFragment
import com.tencent.tv.qie.search.fragment.SearchVideoFragment
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.control.adapter.TabStrippagerAdapter

/**
 * 搜索结果的布局view
 */
class SearchResultView : LinearLayout {
    private lateinit var vp_container: ViewPager
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var result_layout: LinearLayout

    /**
     * Each view gets its own list from createFragmentList. Positions in this list must match tabs
     * and the indicator labels.
     */
    private val fragments by lazy {
        createFragmentList()
    }
    /**
     * Kept so setTagLabel can reach the video page, which is the fourth page.
     */
    var mVideoFragment: SearchVideoFragment? = null

    /**
     * Titles passed to the pager adapter. initIndicator repeats the same labels, so the two must
     * change together.
     */
    private val tabs = arrayOf("全部", "主播", "直播", "视频")

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_result, this)
        initViews(view)
        initData()
    }

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_result, this)
        initViews(view)
        initData()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_result, this)
        initViews(view)
        initData()
    }

    private fun addObserve() {
        // The host context is used as the lifecycle owner, so the cast fails if the context is not
        // a LifecycleOwner.
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("event_search_change_tab")
            override fun onReceive(event: String, value: Any?) {
                if ("event_search_change_tab" == event) {
                    // The first element of the event value must be an Int naming the target
                    // section. A value matching none of the three section constants leaves the
                    // page unchanged.
                    val index = getAt(value, 0) as Int
                    when (index) {
                        SearchSection.ANCHOR_TYPE -> {
                            MobclickAgent.onEvent(context, "search_more_click", "主播")
                            // Page indices follow the order in which initData adds fragments: 1 is
                            // anchors, 2 is rooms, 3 is videos.
                            vp_container.setCurrentItem(1)
                        }
                        SearchSection.LIVE_TYPE -> {
                            MobclickAgent.onEvent(context, "search_more_click", "直播")
                            vp_container.setCurrentItem(2)
                        }
                        SearchSection.VIDEO_TYPE -> {
                            MobclickAgent.onEvent(context, "search_more_click", "视频")
                            vp_container.setCurrentItem(3)
                        }
                    }
                }
            }
        })
    }

    private fun initData() {
        fragments.add(SearchAllResultFragment())

        val liveAnchor : Fragment  = SearchLiveFragment()
        val bundleAnchor = Bundle()
        // The same SearchLiveFragment class serves both anchors and rooms; only this type argument
        // tells them apart.
        bundleAnchor.putString("type", "anchor")
        liveAnchor.arguments = bundleAnchor
        fragments.add(liveAnchor)

        val liveRoom : Fragment  = SearchLiveFragment()
        val bundleRoom = Bundle()
        bundleRoom.putString("type", "room")
        liveRoom.arguments = bundleRoom
        fragments.add(liveRoom)

        mVideoFragment = SearchVideoFragment()
        fragments.add(mVideoFragment!!)

        val adapterFragment =
            TabStrippagerAdapter(
                (context as FragmentActivity).supportFragmentManager,
                fragments,
                tabs
            )
        vp_container.adapter = adapterFragment
        // A limit of 4 exceeds the three off-screen pages, so all four fragments stay alive once
        // created.
        vp_container.offscreenPageLimit = 4
        initIndicator()
        addObserve()
    }

    companion object {
        fun createFragmentList() : MutableList<Fragment> {
            return mutableListOf()
        }
    }

    private fun initIndicator() {
        val list: MutableList<String> = mutableListOf()
        list.add("全部")
        list.add("主播")
        list.add("直播")
        list.add("视频")
        IndicatorUtil.buildTwoLevelIndicator(vp_container, magic_indicator, list)
    }

    private fun initViews(view: View) {
        magic_indicator = view.findViewById(R.id.magic_indicator)
        vp_container = view.findViewById(R.id.vp_container)
        result_layout = view.findViewById(R.id.result_layout)
    }

    fun getSearchViewPager():ViewPager?{
        return vp_container
    }
    /**
     * type is used directly as a page index from 0 to 3. A non-zero value jumps there without
     * animation, while 0 scrolls smoothly back to all results.
     */
    fun searchRoom(keyword: String, searchListBean: String, type: Int = 0) {
        if (type != 0) {
            vp_container.setCurrentItem(type, false)
        } else {
            vp_container.setCurrentItem(type)
        }
        MobclickAgent.onEvent(context, "search_word_input", keyword)
        // The result pages are not called directly; the keyword and searchListBean reach them only
        // through this event.
        QieBaseEventBus.post(
            "event_search_search_room",
            SearchEvent(keyword, searchListBean)
        )

    }

    fun setTagLabel() {
        mVideoFragment?.setIsVideoLabel(true)
    }

}
