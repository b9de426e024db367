/*
 * Shows the combined "all" tab of search results in a sectioned grid list. searchRoom shows the
 * loading layout, records the search type and asks the shared SearchViewModel to search; the view
 * model's searchRoomData LiveData then delivers the result to handleSearchResult.
 * handleSearchResult flattens the response into SearchSection rows through generateDataList,
 * reports a search event and replaces the adapter data. onViewCreated must build the adapter
 * before it starts observing, so that results land in a bound list. Taps are routed by section
 * type to a tab switch, the live player or the video player.
 */
package com.tencent.tv.qie.search.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.mainpage.NewRecoLiveBean
import com.tencent.tv.qie.mainpage.NewVideoRecoBean
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.search.adapter.SearchAllResultAdapter
import com.tencent.tv.qie.search.bean.NewSearchBean
import com.tencent.tv.qie.search.bean.SearchListBean
import com.tencent.tv.qie.search.entity.SearchSection
import com.tencent.tv.qie.search.model.SearchViewModel
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent

class SearchAllResultFragment : BaseSearchFragment() {

    /**
     * 搜索类型
     */
    private var mSearchType = ""

    private var adapter: SearchAllResultAdapter? = null

    /**
     * Created on first use, either when initData observes it or when searchRoom is called.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initData()
    }

    private fun initAdapter() {
        // A 10-column grid; the width of each row is chosen per item by lookupSpanSize rather than
        // fixed here.
        search_list?.layoutManager =
            GridLayoutManager(context, 10)
        adapter =
            SearchAllResultAdapter(R.layout.layout_index_live_reco, R.layout.search_section_header, null)
        adapter?.setSpanSizeLookup(
            BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, position -> lookupSpanSize(gridLayoutManager, position) })
        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        })
        // Binding attaches the adapter to search_list, which setEmptyView below depends on.
        adapter?.bindToRecyclerView(search_list)

        val endView = View.inflate(context, R.layout.load_end_layout, null)
        val endText = endView.findViewById<TextView>(R.id.tv_load_end_des)
        // The footer is always attached and tells the user that the end of the results has been
        // reached.
        endText.text = context?.getString(R.string.search_end_live_des)
        adapter?.setFooterView(endView)

        //空布局
        adapter?.setEmptyView(R.layout.empty_view_goal, search_list)
        adapter?.emptyView?.apply {
            findViewById<TextView>(R.id.tv_empty_tips)?.text = resources.getString(R.string.search_no_live_des)
        }
    }

    private fun initData() {
        searchViewModel.searchRoomData.observe(viewLifecycleOwner, Observer {
            handleSearchResult(it)
        })
    }

    /**
     * Returns the itemSpan stored on the SearchSection at this position. It returns 0 when the
     * position lies past data (for example the footer row), when the entry is null, or when no
     * adapter exists yet.
     */
    fun lookupSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
        adapter?.apply {
            if (position >= data.size) {
                return 0
            }
            if (data[position] == null) {
                return 0
            }
            return (data[position] as SearchSection<*>).itemSpan
        }
        return 0
    }


    /**
     * Decides what to do from the section's itemType. Content rows start the matching player and
     * log a click event labelled with the category.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val section = adapter.getItem(position) as SearchSection<*>
        when (section.itemType) {
            SearchSection.HEADER_TYPE -> {
                // 头部
                val header = (section as SearchSection<String>).header
                // Any header text other than the three checked below falls back to ANCHOR_MORE.
                var type = SearchSection.ANCHOR_MORE
                if (TextUtils.equals(header, "直播间")) {
                    type = SearchSection.LIVE_TYPE
                } else if (TextUtils.equals(header, "视频")) {
                    type = SearchSection.VIDEO_TYPE
                } else if (TextUtils.equals(header, "相关用户")) {
                    type = SearchSection.ANCHOR_TYPE
                }
                // Asks the host screen to switch to the tab for this category; the header strings
                // must match those written in generateDataList.
                QieBaseEventBus.post("event_search_change_tab", type)
            }
            SearchSection.ANCHOR_TYPE -> {
                // 主播
                val listBean = section.content as SearchListBean?
                listBean?.apply {
                    MobclickAgent.onEvent(context, "search_result_click", "主播")
                    // The tapped list position is passed on to the player.
                    gotoPlayer(listBean.roomId, listBean.cateType, listBean.showStyle, position)
                }
            }
            // Voice rooms are opened exactly like ordinary live rooms.
            SearchSection.LIVE_TYPE, SearchSection.VOICE_ROOM_TYPE -> {
                val liveRecoBean = section.content as NewRecoLiveBean?
                // 直播
                liveRecoBean?.apply {
                    MobclickAgent.onEvent(context, "search_result_click", "直播")
                    // Live and room-number rows have no category type, so an empty string is
                    // passed.
                    gotoPlayer(liveRecoBean.roomId, "", liveRecoBean.showStyle, position)
                }
            }
            SearchSection.VIDEO_TYPE -> {
                // 视频
                if (section.content != null) {
                    MobclickAgent.onEvent(context, "search_result_click", "视频")
                    val videoRecoBean = section.content as NewVideoRecoBean
                    // A video row opens the on-demand player instead of gotoPlayer.
                    DemandPlayerActivity.jump("搜索", position, videoRecoBean.videoId)
                }
            }
            SearchSection.PRECISE_TYPE -> {
                // 房间号
                val liveRecoBean = section.content as NewRecoLiveBean?
                liveRecoBean?.apply {
                    MobclickAgent.onEvent(context, "search_result_click", "房间号")
                    gotoPlayer(liveRecoBean.roomId, "", liveRecoBean.showStyle, position);
                }
            }
        }
    }

    /**
     * Clears any earlier error, shows loading, then starts the request; the result arrives
     * asynchronously through the observer set up in initData.
     */
    override fun searchRoom(key: String?, searchType: String) {
        showErrorLayout(false)
        showLoadingLayout()
        mSearchType = searchType
        searchViewModel.searchRoom(key, searchType)
    }

    private fun handleSearchResult(result: QieResult<NewSearchBean>?) {
        // A null result, null data or a nonzero error code shows the error layout. The adapter is
        // left untouched, so the previous rows stay underneath.
        if (null == result || result.data == null || result.error != 0) {
            hideLoadingLayout()
            showErrorLayout(true)
            return
        }
        val dataList: ArrayList<SearchSection<Any>> = generateDataList(result)
        val bean: NewSearchBean = result.data
        // The report runs before the list is replaced.
        uploadResult(bean);
        hideLoadingLayout()
        adapter?.setNewData(dataList)
        // Scrolls back to the top so that a new result set is not shown from the old scroll
        // position.
        search_list.scrollToPosition(0)
    }

    private fun uploadResult(bean: NewSearchBean){
        // hasResult uses the server counts, not the list sizes. For example, with anchor.count 0,
        // room null and video.count 5, this is true.
        if (bean.oneroom != null || (bean.anchor?.count ?: 0) != 0 || (bean.room?.count ?: 0) != 0 || (bean.video?.count ?: 0) != 0) {
            // Type "1" is reported with isHistory true and "2" with false; any other type,
            // including "0", sends no event.
            if (mSearchType == "1") {
                uploadSensorsManager(true, true)
            } else if (mSearchType == "2") {
                uploadSensorsManager(true, false)
            }
        } else {
            if (mSearchType == "1") {
                uploadSensorsManager(false, true)
            } else if (mSearchType == "2") {
                uploadSensorsManager(false, false)
            }
        }
    }

    private fun uploadSensorsManager(
        hasResult: Boolean,
        isHistory: Boolean
    ) {
        // keyWord comes from BaseSearchFragment and reflects the current search text.
        SensorsManager.SensorsHelper()
            .put("keyWord", keyWord)
            .put("hasResult", hasResult)
            .put("isHistory", isHistory)
            .track("search")
    }


    /**
     * Builds rows in a fixed order: users, then live rooms, then videos. Each group opens with a
     * header row carrying an isMore flag.
     */
    private fun generateDataList(result: QieResult<NewSearchBean>): ArrayList<SearchSection<Any>> {
        val dataList = arrayListOf<SearchSection<Any>>()

        val bean: NewSearchBean = result.data

        // An exact room match short-circuits, so the list then holds only that one row.
        if (null != bean.oneroom) {
            val preciseSection =
                SearchSection<Any>(bean.oneroom, SearchSection.PRECISE_TYPE, SearchSection.HALF_SPAN)
            dataList.add(preciseSection)
            return dataList
        }
        if (null != bean.anchor && null != bean.anchor.list && bean.anchor.list.isNotEmpty()) {
            val anchor = bean.anchor
            // For example, count 5 with 5 users listed gives a header with isMore true, followed
            // by 3 user rows.
            val isMore = anchor.count > 3
            val anchorHeader = SearchSection<Any>("相关用户", isMore)
            dataList.add(anchorHeader)
            // At most three users are shown.
            val size = if (anchor.list.size > 3) 3 else anchor.list.size
            for (i in 0 until size) {
                val listBean: SearchListBean = anchor.list[i]
                val anchorSection =
                    SearchSection<Any>(listBean, SearchSection.ANCHOR_TYPE, SearchSection.FILL_SPAN)
                dataList.add(anchorSection)
            }
        }
        if (null != bean.room && null != bean.room.list && bean.room.list.isNotEmpty()) {
            val room = bean.room
            val isMore = room.count > 4
            val roomHeader = SearchSection<Any>("直播间", isMore)
            dataList.add(roomHeader)
            // Every room in the list is added, with no cap. Even indices get TYPE_2 and odd ones
            // TYPE_3, so indices 0, 1 and 2 give TYPE_2, TYPE_3, TYPE_2.
            for (i in 0 until bean.room.list.size) {
                var itemSpan = SearchSection.TYPE_2
                if (i % 2 == 0) {
                    itemSpan = SearchSection.TYPE_2
                } else {
                    itemSpan = SearchSection.TYPE_3
                }
                // Rooms whose itemType is "3" are tagged VOICE_ROOM_TYPE; all others become
                // LIVE_TYPE.
                if (TextUtils.equals(bean.room.list[i].itemType, "3")){
                    val voiceRoomSection = SearchSection<Any>(bean.room.list[i], SearchSection.VOICE_ROOM_TYPE, SearchSection.HALF_SPAN, itemSpan)
                    dataList.add(voiceRoomSection)
                }else{
                    val roomSection = SearchSection<Any>(bean.room.list[i], SearchSection.LIVE_TYPE, SearchSection.HALF_SPAN, itemSpan)
                    dataList.add(roomSection)
                }
            }
        }
        if (null != bean.video && null != bean.video.list && bean.video.list.isNotEmpty()) {
            val video = bean.video
            // More than 4 videos in count marks the header as having more, although all listed
            // videos are still added below.
            val isMore = video.count > 4
            val videoHeader = SearchSection<Any>("视频", isMore)
            dataList.add(videoHeader)
            for (i in 0 until bean.video.list.size) {
                var itemSpan = SearchSection.TYPE_2
                if (i % 2 == 0) {
                    itemSpan = SearchSection.TYPE_2
                } else {
                    itemSpan = SearchSection.TYPE_3
                }
                val videoSection =
                    SearchSection<Any>(bean.video.list[i], SearchSection.VIDEO_TYPE, SearchSection.HALF_SPAN, itemSpan)
                dataList.add(videoSection)
            }
        }
        return dataList
    }


    /**
     * Each time this tab becomes visible with a pending new search and a keyword, it searches
     * again with type "0". That type triggers no sensors report in uploadResult.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //友盟
            MobclickAgent.onEvent(context, "search_tab_click", "全部");
            if (keyWord != null && isNewSearch) {
                searchRoom(keyWord, "0")
            }
        }
    }


}
