/*
 * Shows the combined search results tab. One network query becomes a flat list of SearchSection
 * rows in a 10-span grid, where each row takes its own itemSpan. The list holds either an exact
 * room match, or up to three anchors plus rooms and videos with optional "more" rows.
 * onViewCreated must run first: it wires the grid, span lookup, click handler and empty view to
 * the shared datas list, which search later refills in place. Clicks open a room, start video
 * playback, or post a SearchChangeTabEvent over EventBus to switch tabs, and each search reports
 * whether it had results and whether it was a history search.
 */
package tv.douyu.search.fragment

import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.tencent.tv.qie.search.bean.SearchListBean
import tv.douyu.model.bean.SearchVideoListBean
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.search.SearchSection
import tv.douyu.search.adapter.SearchAllResultAdapter
import tv.douyu.search.eventbus.SearchChangeTabEvent
import tv.douyu.view.activity.DemandPlayerActivity

class AllSearchResultFragment : BaseSearchFragemnt() {
    /**
     * Backs the adapter. The same list object is handed to SearchAllResultAdapter, so search
     * replaces its contents with clear and addAll rather than assigning a new list. The span
     * lookup and click handler index into it by position.
     */
    private val datas by lazy { java.util.ArrayList<SearchSection<Any>>() }
    private var adapter: tv.douyu.search.adapter.SearchAllResultAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view
            .findViewById<RecyclerView>(com.tencent.tv.qie.R.id.search_list)
            .setBackgroundResource(com.tencent.tv.qie.R.drawable.search_listview_bg_shape)
        // The spacing is 12dp converted to pixels, applied per side according to each item view's
        // tag in SpaceItemDecoration.
        view
            .findViewById<RecyclerView>(com.tencent.tv.qie.R.id.search_list)
            .addItemDecoration(SpaceItemDecoration(Util.dp2px(12f).toInt()))
        // Ten spans per row. Each row's width comes from its itemSpan through the lookup set
        // below, so FILL_SPAN and HALF_SPAN rows share one grid.
        view
            .findViewById<RecyclerView>(com.tencent.tv.qie.R.id.search_list)
            ?.layoutManager =
            GridLayoutManager(getContext(), 10)
        // The adapter takes a room layout and a section header layout and renders datas directly.
        adapter = SearchAllResultAdapter(
            com.tencent.tv.qie.R.layout.layout_search_room,
            com.tencent.tv.qie.R.layout.search_section_header,
            datas
        )
        adapter
            ?.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
                override fun getSpanSize(manager: GridLayoutManager?, i: Int): Int {
                    // Position i is read straight from datas, so the lookup relies on adapter
                    // positions matching datas indices.
                    return datas[i].itemSpan
                }
            })
        adapter
            ?.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    i: Int
                ) {
                    // Drops positions outside datas, so the indexing below cannot go out of range.
                    if (i >= datas.size)
                        return
                    val data = datas[i]
                    val itemType = data.itemType
                    when (itemType) {
                        SearchSection.HEADER_TYPE -> {
                            // A header switches to the tab of the row right below it: an anchor
                            // header followed by ANCHOR_TYPE rows posts ANCHOR_TYPE. A header that
                            // is the last row posts nothing.
                            if (i + 1 < datas.size)
                                EventBus.getDefault()
                                    .post(SearchChangeTabEvent(datas[i + 1].itemType))
                        }
                        SearchSection.ALL_MORE -> {
                            val header = datas[i].header
                            val type: Int
                            // More rows are built in search with the header "直播间" or "视频", which
                            // map here to the live and video tabs. Any other header falls back to
                            // ANCHOR_MORE.
                            if (TextUtils.equals(header, "直播间"))
                                type = SearchSection.LIVE_TYPE
                            else if (TextUtils.equals(header, "视频"))
                                type = SearchSection.VIDEO_TYPE
                            else
                                type = SearchSection.ANCHOR_MORE
                            EventBus.getDefault().post(SearchChangeTabEvent(type))
                        }
                        // Anchor, live and exact-match rows all open a room with the bean's
                        // room_id, cate_type and show_style plus the clicked position. They differ
                        // only in the label sent with search_result_click.
                        SearchSection.ANCHOR_TYPE -> {
                            // Nothing happens for a row whose content bean is null.
                            if (data.content != null) {
                                MobclickAgent.onEvent(getContext(), "search_result_click", "主播")
                                openRoom(
                                    (data.content as SearchListBean).room_id,
                                    (data.content as SearchListBean).cate_type,
                                    (data.content as SearchListBean).show_style,
                                    i
                                )
                            }
                        }
                        SearchSection.LIVE_TYPE -> {
                            if (data.content != null) {
                                MobclickAgent.onEvent(getContext(), "search_result_click", "直播")
                                openRoom(
                                    (data.content as SearchListBean).room_id,
                                    (data.content as SearchListBean).cate_type,
                                    (data.content as SearchListBean).show_style,
                                    i
                                )
                            }
                        }
                        SearchSection.VIDEO_TYPE -> {
                            if (data.content != null) {
                                MobclickAgent.onEvent(getContext(), "search_result_click", "视频")
                                // Videos start playback from the bean's id, passing the fixed
                                // source label "搜索" and the clicked position.
                                DemandPlayerActivity.jump("搜索", i, (data.content as SearchVideoListBean).id)
                            }
                        }
                        SearchSection.PRECISE_TYPE -> {
                            if (data.content != null) {
                                MobclickAgent.onEvent(getContext(), "search_result_click", "房间号")
                                openRoom(
                                    (data.content as SearchListBean).room_id,
                                    (data.content as SearchListBean).cate_type,
                                    (data.content as SearchListBean).show_style,
                                    i
                                )
                            }
                        }
                    }
                }
            })
        // Binding attaches the adapter to the grid configured above. The empty view is inflated
        // against the list's parent without being attached, and is handed to the adapter.
        adapter?.bindToRecyclerView(view.findViewById(com.tencent.tv.qie.R.id.search_list))
        adapter?.setEmptyView(
            LayoutInflater.from(getContext()).inflate(
                com.torvevia.task.R.layout.view_empty, view
                    .findViewById<RecyclerView>(com.tencent.tv.qie.R.id.search_list)
                    .parent as ViewGroup, false
            )
        )
    }

    /**
     * Runs one query for str, passing null and 0 as the other arguments, builds the section list
     * in map, then swaps it into datas. The disposable is kept in the base class's composite with
     * the fragment's other subscriptions.
     */
    override fun search(str: String?, searchType: String) {
        getCompositeDisposable().add(
            HttpMethods
                .getInstance()
                .getSearchResult(str, null, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Because the later subscribeOn targets the main thread, this hides the error
                    // layout and shows loading on the UI thread. The earlier subscribeOn keeps the
                    // request itself on the io scheduler.
                    setErrorLayoutVisible(false)
                    startLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // After observeOn, map runs on the main thread. Rows are added in display
                    // order: a non-null oneroom replaces every other section; otherwise anchors,
                    // rooms and videos each follow their own header.
                    val result: java.util.ArrayList<SearchSection<Any>> =
                        java.util.ArrayList<SearchSection<Any>>()
                    if (it.oneroom != null) {
                        result.add(
                            SearchSection(
                                it.oneroom,
                                SearchSection.PRECISE_TYPE,
                                SearchSection.FILL_SPAN
                            )
                        )
                    } else {
                        if (it.anchor != null && it.anchor?.list != null && !it.anchor?.list!!.isEmpty()) {
                            //相关用户头部布局
                            result.add(SearchSection("相关用户", true))
                            // At most three anchors are shown: a list of 5 adds positions 0 to 2,
                            // and a list of 2 adds both.
                            if (it.anchor?.list?.size!! > 3) {
                                for (pos in 0 until 3) {
                                    result.add(
                                        SearchSection(
                                            it.anchor?.list!![pos],
                                            SearchSection.ANCHOR_TYPE,
                                            SearchSection.FILL_SPAN
                                        )
                                    )
                                }
                            } else {
                                for (pos in 0 until it.anchor?.list!!.size) {
                                    result.add(
                                        SearchSection(
                                            it.anchor?.list!![pos],
                                            SearchSection.ANCHOR_TYPE,
                                            SearchSection.FILL_SPAN
                                        )
                                    )
                                }
                            }
                        }
                        if (it.room != null && it.room?.list != null && !it.room?.list!!.isEmpty()) {
                            //直播间头部布局
                            result.add(SearchSection("直播间", false))
                            // Rooms take HALF_SPAN and alternate tags by position. Position 0 gets
                            // TYPE_2 (left spacing) and position 1 gets TYPE_3 (right spacing),
                            // matching SpaceItemDecoration.
                            for (pos in 0 until it.room?.list?.size!!) {
                                result.add(
                                    SearchSection(
                                        it.room?.list!![pos],
                                        SearchSection.LIVE_TYPE,
                                        SearchSection.HALF_SPAN,
                                        if (pos % 2 == 0) SearchSection.TYPE_2 else SearchSection.TYPE_3
                                    )
                                )
                            }
                            // The more row depends on the server count, not the list size: a count
                            // of 5 adds it even when the list holds 4 rooms. Its TYPE_1 tag gives
                            // it spacing on both sides.
                            if (it.room?.count!! > 4) {
                                result.add(
                                    SearchSection(
                                        "直播间",
                                        SearchListBean(),
                                        SearchSection.ALL_MORE,
                                        SearchSection.FILL_SPAN,
                                        SearchSection.TYPE_1
                                    )
                                )
                            }
                        }
                        if (it.video != null && it.video?.list != null && !it.video?.list!!.isEmpty()) {
                            //视频头部布局
                            result.add(SearchSection("视频", false))
                            // Videos follow the same half-span alternation and more-row rule as
                            // rooms.
                            for (pos in 0 until it.video?.list?.size!!) {
                                result.add(
                                    SearchSection(
                                        it.video?.list!![pos],
                                        SearchSection.VIDEO_TYPE,
                                        SearchSection.HALF_SPAN,
                                        if (pos % 2 == 0) SearchSection.TYPE_2 else SearchSection.TYPE_3
                                    )
                                )
                            }
                            if (it.video?.count!! > 4) {
                                result.add(
                                    SearchSection(
                                        "视频", SearchListBean(),
                                        SearchSection.ALL_MORE,
                                        SearchSection.FILL_SPAN,
                                        SearchSection.TYPE_1
                                    )
                                )
                            }
                        }
                    }

                    // With no oneroom, a null anchor, room or video section counts as no results.
                    if (it.oneroom == null
                        && (it.anchor?.count ?: 0) == 0
                        && (it.room?.count ?: 0) == 0
                        && (it.video?.count ?: 0) == 0
                    ) {//可能没有数据
                        // The no-result test uses counts, not list sizes, so lists with items but
                        // all-zero counts still report hasResult false. searchType "1" is reported
                        // as a history search and "2" as a fresh one; any other value reports
                        // nothing. Both this path and the one below return the same list, so only
                        // the reported flag differs.
                        if (searchType == "1") {
                            SensorsManager
                                .SensorsHelper()
                                .put("keyWord", keyword)
                                .put("hasResult", false)
                                .put("isHistory", true)
                                .track("search")
                        } else if (searchType == "2") {
                            SensorsManager
                                .SensorsHelper()
                                .put("keyWord", keyword)
                                .put("hasResult", false)
                                .put("isHistory", false)
                                .track("search")
                        }
                        return@map result
                    }
                    // Reached when oneroom exists or any count is positive. Reports hasResult true
                    // with the same history flag rule.
                    if (searchType == "1") {
                        SensorsManager
                            .SensorsHelper()
                            .put("keyWord", keyword)
                            .put("hasResult", true)
                            .put("isHistory", true)
                            .track("search")
                    } else if (searchType == "2") {
                        SensorsManager
                            .SensorsHelper()
                            .put("keyWord", keyword)
                            .put("hasResult", true)
                            .put("isHistory", false)
                            .track("search")
                    }

                    result
                }
                .subscribe(
                    {
                        // Loading stops before the swap. The full adapter refresh redraws every
                        // row, since the new list can differ entirely in length and row types.
                        stopLoading()
                        if (!datas.isEmpty())
                            datas.clear()
                        datas.addAll(it)
                        adapter?.notifyDataSetChanged()
                        //重新刷新后列表复位到顶端
                        view!!.findViewById<RecyclerView>(com.tencent.tv.qie.R.id.search_list).scrollToPosition(0)
                    },
                    {
                        // On any error, including one thrown inside map, loading stops and the
                        // error layout is shown. datas keeps the previous results.
                        stopLoading()
                        setErrorLayoutVisible(true)
                    })
        )
    }

    /**
     * 按条目 tag 给左右两侧加间距
     */
    inner class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

        /**
         * Only tagged views get offsets. TYPE_1 is inset by space pixels on both sides, TYPE_2 on
         * the left only and TYPE_3 on the right only; views with any other tag keep zero offsets.
         */
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            when (view.tag) {
                SearchSection.TYPE_1 -> {
                    outRect.left = space
                    outRect.right = space
                }
                SearchSection.TYPE_2 -> {
                    outRect.left = space
                }
                SearchSection.TYPE_3 -> {
                    outRect.right = space
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A search_tab_click event labeled "全部" is sent each time the tab becomes visible, so
        // repeated switches are counted each time.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "search_tab_click", "全部")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
