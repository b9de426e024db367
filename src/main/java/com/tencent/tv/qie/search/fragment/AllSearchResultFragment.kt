/*
 * Shows the combined "all" search results as one grid, built from a single POST response.
 * searchRoom turns the response into a flat list of section entries: headers, anchors, rooms,
 * videos, "more" rows or a single exact-match room. It writes them into datas, which the adapter
 * created in onViewCreated shares by reference. Each entry's itemSpan sets its width in the
 * 10-column grid, and its tag sets its horizontal spacing. Item clicks are routed by itemType
 * either to a player or to a SearchChangeTabEvent on EventBus. Every search and tab visit is also
 * reported to analytics.
 */
package com.tencent.tv.qie.search.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.search.adapter.SearchAllResultAdapter
import com.tencent.tv.qie.search.bean.NewSearchBean
import com.tencent.tv.qie.search.bean.SearchListBean
import com.tencent.tv.qie.search.bean.SearchVideoListBean
import com.tencent.tv.qie.search.entity.SearchSection
import com.tencent.tv.qie.search.event.SearchChangeTabEvent
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus

/**
 * 搜索"全部"结果页面
 */
class AllSearchResultFragment : BaseSearchFragemnt() {

    /**
     * The adapter holds this same list, so it is only changed in place (clear and addAll) and
     * never reassigned; a new list would leave the adapter showing stale rows.
     */
    private val datas: ArrayList<SearchSection<Any>> by lazy { ArrayList<SearchSection<Any>>() }
    /**
     * Stays null until onViewCreated runs, which is why searchRoom refreshes it through a safe
     * call.
     */
    private var adapter: SearchAllResultAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            val searchList = it.findViewById<RecyclerView>(R.id.search_list)
            searchList.setBackgroundResource(R.drawable.search_listview_bg_shape)
            // The 12dp gap is converted to pixels once; SpaceItemDecoration decides per item which
            // sides get it.
            searchList.addItemDecoration(SpaceItemDecoration(Util.dp2px(12f).toInt()))
            // Ten columns; no entry has a fixed width, because the span lookup below gives each
            // entry its own span.
            searchList?.layoutManager = GridLayoutManager(context, 10)
            adapter = SearchAllResultAdapter(R.layout.layout_search_room, R.layout.search_section_header, datas).apply {
                //设置跨度
                setSpanSizeLookup { gridLayoutManager, i -> datas[i].itemSpan }
                setOnItemChildClickListener { adapter, view, postion ->
                    if (postion >= datas.size) return@setOnItemChildClickListener

                    val sectionBean = datas[postion]
                    sectionBean.run {
                        when (itemType) {
                            //点击更多
                            SearchSection.HEADER_TYPE -> {
                                // A header has no target of its own, so the tab is taken from the
                                // entry right after it; a header that is the last entry posts
                                // nothing.
                                if (postion + 1 < datas.size) {
                                    EventBus.getDefault().post(SearchChangeTabEvent(datas[postion + 1].itemType))
                                }
                            }
                            // The "more" rows built in searchRoom carry the header "直播间" or "视频",
                            // which map to the live and video tabs; any other header falls back to
                            // ANCHOR_MORE.
                            SearchSection.ALL_MORE -> EventBus.getDefault().post(SearchChangeTabEvent(if (TextUtils.equals(sectionBean.header, "直播间")) SearchSection.LIVE_TYPE else if (TextUtils.equals(sectionBean.header, "视频")) SearchSection.VIDEO_TYPE else SearchSection.ANCHOR_MORE))

                            //点击item
                            SearchSection.ANCHOR_TYPE -> if (sectionBean.content != null) {
                                // Anchor entries hold a SearchListBean and open the same way as
                                // live rooms; only the analytics label differs.
                                MobclickAgent.onEvent(this@AllSearchResultFragment.context, "search_result_click", "主播")
                                gotoPlayer((sectionBean.content as SearchListBean).roomId, (sectionBean.content as SearchListBean).cateType, (sectionBean.content as SearchListBean).showStyle, postion)

                            }
                            SearchSection.LIVE_TYPE -> if (sectionBean.content != null) {
                                // Counted as "直播", then opened from the room id, cate type, show
                                // style and clicked position.
                                MobclickAgent.onEvent(this@AllSearchResultFragment.context, "search_result_click", "直播")
                                gotoPlayer(
                                    (sectionBean.content as SearchListBean).roomId,
                                    (sectionBean.content as SearchListBean).cateType,
                                    (sectionBean.content as SearchListBean).showStyle,
                                    postion
                                )
                            }
                            SearchSection.VIDEO_TYPE -> if (sectionBean.content != null) {
                                MobclickAgent.onEvent(this@AllSearchResultFragment.context, "search_result_click", "视频")
                                // Video entries hold a SearchVideoListBean, so they open the
                                // on-demand player with source "搜索", the position and the video id
                                // instead of going through gotoPlayer.
                                DemandPlayerActivity.jump("搜索", postion, (sectionBean.content as SearchVideoListBean).id)

                            }
                            SearchSection.PRECISE_TYPE -> if (sectionBean.content != null) {
                                // The exact room-number match is counted as "房间号" and opened like
                                // a live room.
                                MobclickAgent.onEvent(this@AllSearchResultFragment.context, "search_result_click", "房间号")
                                gotoPlayer(
                                    (sectionBean.content as SearchListBean).roomId,
                                    (sectionBean.content as SearchListBean).cateType,
                                    (sectionBean.content as SearchListBean).showStyle,
                                    postion
                                )
                            }
                        }
                    }
                }
                // The adapter is bound first and the empty view set afterwards; the empty view is
                // inflated against the list's parent for layout params but not attached to it
                // (false).
                bindToRecyclerView(searchList)
                emptyView = LayoutInflater.from(this@AllSearchResultFragment.context).inflate(R.layout.view_empty, view.findViewById<RecyclerView>(R.id.search_list).parent as ViewGroup, false)
            }
        }
    }

    /**
     * Clears any earlier error and shows loading; the result callback later either hides loading
     * and fills the list, or shows the error layout.
     */
    override fun searchRoom(keyword: String?, searchType: String) {
        showErrorLayout(false)
        showLoadingLayout()

        // The keyword and searchType go to the server as-is, and the same searchType later picks
        // the analytics history flag.
        QieNetClient.getIns()
                .put("keyword", keyword)
                .put("type", searchType)
                .POST("app_api/v6/search", object : QieEasyListener<NewSearchBean>(this@AllSearchResultFragment) {
                    override fun onQieSuccess(result: QieResult<NewSearchBean>) {
                        // Entries are collected in a fresh list first, so datas changes only once
                        // the whole response has been read.
                        val qieAllSectionBeans = ArrayList<SearchSection<Any>>()
                        result.data.apply {


                            //精准搜索不为空时只显示精准搜索结果
                            if (oneroom != null) {
                                // An exact match replaces everything else; the anchor, room and
                                // video sections are skipped entirely.
                                qieAllSectionBeans.add(SearchSection<Any>(oneroom, SearchSection.PRECISE_TYPE, SearchSection.FILL_SPAN))
                            } else {
                                //相关主播
                                if (anchor != null && anchor.list != null && !anchor.list.isEmpty()) {
                                    // The anchor header is built with true, while the room and
                                    // video headers below pass false.
                                    qieAllSectionBeans.add(SearchSection<Any>("相关用户", true))
                                    // Caps anchors at three: with 5 anchors this adds the header
                                    // plus indices 0–2; with 2 it adds the header plus both.
                                    if (anchor.list.size > 3) {
                                        for (i in 0..2) {
                                            qieAllSectionBeans.add(SearchSection<Any>(anchor.list[i], SearchSection.ANCHOR_TYPE, SearchSection.FILL_SPAN))
                                        }
                                    } else {
                                        for (i in anchor.list.indices) {
                                            qieAllSectionBeans.add(SearchSection<Any>(anchor.list[i], SearchSection.ANCHOR_TYPE, SearchSection.FILL_SPAN))
                                        }
                                    }

                                }

                                //直播间
                                if (room != null && room.list != null && !room.list.isEmpty()) {
                                    qieAllSectionBeans.add(SearchSection<Any>("直播间", false))
                                    for (i in room.list.indices) {
                                        // Even indices get TYPE_2 and odd ones TYPE_3, so in a
                                        // half-span pair the left item gets left spacing and the
                                        // right item right spacing; for example, index 0 is TYPE_2
                                        // and index 1 is TYPE_3.
                                        qieAllSectionBeans.add(SearchSection<Any>(room.list[i], SearchSection.LIVE_TYPE, SearchSection.HALF_SPAN, if (i % 2 == 0) SearchSection.TYPE_2 else SearchSection.TYPE_3))
                                    }
                                    // Tests the server's total count, not the list size: a count
                                    // of 4 adds no "more" row, while 5 appends one with an empty
                                    // SearchListBean, full span and TYPE_1 spacing.
                                    if (room.count > 4) {// 如果大于4条 才显示更多
                                        qieAllSectionBeans.add(SearchSection("直播间", SearchListBean(), SearchSection.ALL_MORE, SearchSection.FILL_SPAN, SearchSection.TYPE_1))
                                    }
                                }

                                //视频
                                if (video != null && video.list != null && !video.list.isEmpty()) {
                                    qieAllSectionBeans.add(SearchSection<Any>("视频", false))
                                    for (i in video.list.indices) {
                                        qieAllSectionBeans.add(SearchSection<Any>(video.list[i], SearchSection.VIDEO_TYPE, SearchSection.HALF_SPAN, if (i % 2 == 0) SearchSection.TYPE_2 else SearchSection.TYPE_3))
                                    }
                                    // Same rule as for rooms: the "more" row appears only when the
                                    // video count exceeds 4, and clicking it switches to the video
                                    // tab.
                                    if (video.count > 4) {// 如果大于4条 才显示更多
                                        qieAllSectionBeans.add(SearchSection("视频", SearchListBean(), SearchSection.ALL_MORE, SearchSection.FILL_SPAN, SearchSection.TYPE_1))
                                    }
                                }
                            }
                        }

                        // 增加神策
                        if (result.data.oneroom == null
                                && (result.data.anchor?.count ?: 0) == 0
                                && (result.data.room?.count ?: 0) == 0
                                && (result.data.video?.count ?: 0) == 0){
                            // hasResult is false only when there is no exact match and every count
                            // is 0 or missing. A searchType of "1" reports isHistory true and "2"
                            // reports false; any other type sends no event.
                            if (searchType=="1"){
                               SensorsManager.SensorsHelper()
                                       .put("keyWord",keyWord)
                                       .put("hasResult",false)
                                       .put("isHistory",true)
                                       .track("search")
                            }else if (searchType=="2"){
                                SensorsManager.SensorsHelper()
                                    .put("keyWord",keyWord)
                                    .put("hasResult",false)
                                    .put("isHistory",false)
                                    .track("search")
                            }
                        } else{
                            // Same two branches as above, with hasResult true because at least one
                            // section came back.
                            if (searchType=="1"){
                                SensorsManager.SensorsHelper()
                                    .put("keyWord",keyWord)
                                    .put("hasResult",true)
                                    .put("isHistory",true)
                                    .track("search")
                            }else if (searchType=="2"){
                                SensorsManager.SensorsHelper()
                                    .put("keyWord",keyWord)
                                    .put("hasResult",true)
                                    .put("isHistory",false)
                                    .track("search")
                            }
                        }
                        // Loading is hidden before the list is replaced, and the old contents are
                        // swapped out in place.
                        hideLoadingLayout()
                        if (!datas.isEmpty()) {
                            datas.clear()
                        }
                        datas.addAll(qieAllSectionBeans)
                        adapter?.notifyDataSetChanged()
                        // Jumps back to the first row so a new search does not open mid-list;
                        // view!! needs the fragment's view to still exist when the response
                        // arrives.
                        view!!.findViewById<RecyclerView>(R.id.search_list).scrollToPosition(0)//滑动到顶部

                    }

                    // On failure, datas is left as it was; the error layout covers it.
                    override fun onFailure(result: QieResult<NewSearchBean>) {
                        hideLoadingLayout()
                        showErrorLayout(true)
                    }
                })
    }

    /**
     * Only left and right offsets are set, and only from the item view's tag: TYPE_1 gets both
     * sides, TYPE_2 left, TYPE_3 right, and any other tag gets no offset.
     */
    inner class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val tag = view.tag
            if (tag == SearchSection.TYPE_1) {
                outRect.left = space
                outRect.right = space
            } else if (tag == SearchSection.TYPE_2) {
                outRect.left = space
            } else if (tag == SearchSection.TYPE_3) {
                outRect.right = space
            }
        }
    }


    /**
     * Fires the "全部" tab analytics event each time this page becomes visible, not only the first
     * time.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            MobclickAgent.onEvent(context, "search_tab_click", "全部")
        }
    }

}
