/*
 * Search tab that shows either anchor or live-room results, chosen by the "type" argument. It lays
 * the results out on a 10-span grid, and each entry's SearchSection.itemSpan sets how many spans
 * that entry takes. search fetches results and turns the response into sections on the main
 * thread, also setting the list background. It then replaces the shared list, scrolls to the top
 * and clears searchPending. Becoming visible logs a tab analytics event and runs any search left
 * pending by BaseSearchFragemnt. Tapping a child view of a result opens that room.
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
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import tv.douyu.model.bean.NewSearchBean
import com.tencent.tv.qie.search.bean.SearchListBean
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.search.SearchSection
import tv.douyu.search.adapter.SearchLiveAdapter

class  SearchLiveFragment : BaseSearchFragemnt() {

    private var adapter: SearchLiveAdapter? = null
    /**
     * Read from arguments; search sends this field to the request, not its own searchType
     * parameter.
     */
    private var searchType: String? = null
    private val searchListLazy: Lazy<ArrayList<SearchSection<Any>>> = lazy { ArrayList<SearchSection<Any>>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchType = arguments!!.getString("type")
        // Spacing is applied only to room-tab items that carry the adapter's spacing tag.
        view.findViewById<RecyclerView>(R.id.search_list).addItemDecoration(SpaceItemDecoration(Util.dp2px(12f).toInt()))
        view.findViewById<RecyclerView>(R.id.search_list).layoutManager = GridLayoutManager(context, 10)
        adapter = SearchLiveAdapter(R.layout.layout_search_anchor, searchList)
        // position indexes searchList directly, the same list the adapter was given.
        adapter?.setSpanSizeLookup { _, position -> searchList[position].itemSpan }
        adapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val data = searchList[position]
                // Entries with null content ignore clicks. All three types cast content to
                // SearchListBean and open the room the same way; only the analytics label differs.
                data.content?.let {
                    val type = data.itemType
                    when (type) {
                        SearchSection.ANCHOR_TYPE -> {
                            MobclickAgent.onEvent(context, "search_result_click", "主播")
                            openRoom((data.content as SearchListBean).room_id, (data.content as SearchListBean).cate_type, (data.content as SearchListBean).show_style, position)
                        }
                        SearchSection.LIVE_TYPE -> {
                            MobclickAgent.onEvent(context, "search_result_click", "直播")
                            openRoom((data.content as SearchListBean).room_id, (data.content as SearchListBean).cate_type, (data.content as SearchListBean).show_style, position)
                        }
                        SearchSection.PRECISE_TYPE -> {
                            MobclickAgent.onEvent(context, "search_result_click", "房间号")
                            openRoom((data.content as SearchListBean).room_id, (data.content as SearchListBean).cate_type, (data.content as SearchListBean).show_style, position)
                        }
                    }
                }
            }
        }
        adapter?.bindToRecyclerView(view.findViewById<RecyclerView>(R.id.search_list))
        // The adapter shows this view when searchList is empty, e.g. when the response had no
        // usable list.
        adapter?.setEmptyView(LayoutInflater.from(context).inflate(com.torvevia.task.R.layout.view_empty, view.findViewById<RecyclerView>(R.id.search_list).parent as ViewGroup, false))
    }

    override fun search(keyword: String?, searchType: String) {
        // Always requests page 0 with this tab's type.
        val disposable = HttpMethods.getInstance()
                .getSearchResult(keyword, this.searchType, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { it ->
                    run {
                        setErrorLayoutVisible(false)
                        startLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Function<NewSearchBean, ArrayList<SearchSection<Any>>> {
                    val list = ArrayList<SearchSection<Any>>()
                    //代表精确的房间号
                    if (it.oneroom != null) {
                        view!!.findViewById<RecyclerView>(R.id.search_list).setBackgroundResource(R.drawable.search_listview_bg_shape)
                        list.add(SearchSection<Any>(it.oneroom as Any, SearchSection.PRECISE_TYPE, SearchSection.FILL_SPAN))
                    } else {
                        //代表主播昵称或标签搜索
                        if (TextUtils.equals("anchor", this.searchType) && it.anchor?.list != null && !it.anchor?.list!!.isEmpty()) {
                            view!!.findViewById<RecyclerView>(R.id.search_list).setBackgroundResource(com.torvevia.task.R.color.color_white)
                            for (i in 0..it.anchor!!.list!!.size - 1) {
                                list.add(SearchSection<Any>(it.anchor!!.list!![i] as Any, SearchSection.ANCHOR_TYPE, SearchSection.FILL_SPAN))
                            }
                        }
                        //代表直播间搜索
                        if (TextUtils.equals("room", this.searchType) && it.room?.list != null && !it.room?.list!!.isEmpty()) {
                            for (i in 0..it.room!!.list!!.size - 1) {
                                list.add(SearchSection<Any>(it.room!!.list!![i] as Any, SearchSection.LIVE_TYPE, SearchSection.HALF_SPAN))
                            }
                        }
                    }
                    list
                })
                .subscribe({
                    stopLoading()
                    // Cleared and refilled in place because the adapter holds this same list
                    // instance, so notifyDataSetChanged picks up the new items.
                    if (!searchList.isEmpty()) {
                        searchList.clear()
                    }
                    searchList.addAll(it)
                    adapter?.notifyDataSetChanged()
                    view!!.findViewById<RecyclerView>(R.id.search_list).scrollToPosition(0)
                    searchPending = false
                }, {
                    stopLoading()
                    // Shows the error layout, whose retry button calls search again with the
                    // stored keyword.
                    setErrorLayoutVisible(true)
                    searchPending = false
                })
        // Tracked so BaseSearchFragemnt.onDestroyView can cancel it.
        getCompositeDisposable().add(disposable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (TextUtils.equals("anchor", searchType)) {
                MobclickAgent.onEvent(context, "search_tab_click", "主播")
            } else if (TextUtils.equals("room", searchType)) {
                view!!.findViewById<RecyclerView>(R.id.search_list).setBackgroundResource(R.drawable.search_listview_bg_shape)
                MobclickAgent.onEvent(context, "search_tab_click", "直播")
            }
            // keyword stays null until the first SearchEvent; searchPending means that event's
            // search has not finished yet.
            if (keyword != null && searchPending) {
                search(keyword, "0")
            }
        }
    }

    private val searchList: ArrayList<SearchSection<Any>>
        get() = this.searchListLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Even adapter positions get left padding and odd ones get right padding, e.g.
            // position 4 gets outRect.left = space and position 5 gets outRect.right = space.
            if (view.tag == adapter?.hasSpacingTag && TextUtils.equals("room", searchType)) {
                //偶数位置设置左间距，奇数位置设置右间距
                if (parent.getChildAdapterPosition(view) % 2 == 0)
                    outRect.left = space
                else
                    outRect.right = space
            }
        }
    }
}
