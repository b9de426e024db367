/*
 * Runs the video tab of a search screen: a two-column grid that loads paged results for the
 * current keyword, and a tap either opens the player or hands the chosen video id to a label view.
 * search makes the network call, and the load-more listener and setUserVisibleHint decide when it
 * runs. All three share pageIndex, firstLoad and lastPageSize. firstLoad decides whether a page
 * replaces the grid or is appended to it. Before a fresh keyword is searched, firstLoad must go
 * back to true and pageIndex back to 1.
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
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_search_list.*
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.control.adapter.SearchVideoAdapter
import tv.douyu.model.bean.SearchVideoListBean
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.view.activity.DemandPlayerActivity
import tv.douyu.view.eventbus.CloseVideoLabelEvent

class SearchVideoFragment : BaseSearchFragemnt() {
    private var adapter: SearchVideoAdapter? = null
    /**
     * Set only by the first search call or by setUserVisibleHint; later searches leave it
     * unchanged.
     */
    private var keyword2: String? = null
    /**
     * Size of the most recent page; the load-more listener treats anything below 20 as the last
     * page.
     */
    private var lastPageSize: Int = 0

    /**
     * When true, a tap returns the video id to the label view instead of opening the player.
     */
    var mIsVideoLabel: Boolean = false
    private var pageIndex = 1
    private var videoList: MutableList<SearchVideoListBean>? = null

    //是否第一次请求
    private var firstLoad = true

    fun setIsVideoLabel(isTag: Boolean) {
        mIsVideoLabel = isTag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoList = ArrayList()
        search_list.setBackgroundResource(R.drawable.search_listview_bg_shape)
        search_list.addItemDecoration(SpaceItemDecoration(Util.dp2px(12f).toInt()))
        search_list.layoutManager = GridLayoutManager(context, 2)
        adapter = SearchVideoAdapter(R.layout.item_search_video, videoList!!)
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if (DoubleClickChecker.check()) {
                    val bean = adapter?.getItem(position)
                    if (bean != null && !TextUtils.isEmpty(bean.id)) {
                        // Items with a null or empty id are ignored. In label mode the id is
                        // broadcast and the label view is told to close, rather than navigating.
                        if (mIsVideoLabel) {
                            LiveEventBus.get<Any?>("event_change_video").post(bean.id)
                            EventBus.getDefault().post(CloseVideoLabelEvent())
                        } else {
                            DemandPlayerActivity.jump("搜索", position, bean.id)
                        }
                    }
                }
            }
        })
        adapter?.bindToRecyclerView(search_list)
        // The parent is passed only to resolve layout params and the view is not attached here;
        // the adapter shows it when its data is empty.
        adapter?.setEmptyView(LayoutInflater.from(context).inflate(com.torvevia.task.R.layout.view_empty, search_list.parent as ViewGroup, false))
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener({
            // Example: a 15-item page ends paging, while a 20-item page moves pageIndex from 1 to
            // 2 and fetches again with the same keyword.
            if (lastPageSize < 20) {
                adapter?.loadMoreEnd()
            } else { // 需要加载更多
                pageIndex++
                search(keyword, "0")
            }
        })
    }

    override fun search(query: String?, searchType: String) {
        if (keyword2 == null) {
            keyword2 = query
        }
        val disposable = HttpMethods.getInstance().getSearchResult(query, "video", pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                        setErrorLayoutVisible(false)
                        if (firstLoad) {
                            startLoading()
                        }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                . observeOn(AndroidSchedulers.mainThread()) .subscribe( { t ->
            stopLoading()
            t.video?.let {
                // A response with no video block skips all of this.
                lastPageSize = it.list.size
                if (firstLoad) {
                    // The first page replaces the grid contents and scrolls back to the top; later
                    // pages are appended.
                    adapter?.setNewData(t.video!!.list)
                    search_list.scrollToPosition(0)
                    firstLoad = false
                } else {
                    adapter?.addData(t.video!!.list)
                }
                adapter?.loadMoreComplete()
            }
        }, {
            stopLoading()
            if (firstLoad) {
                // Only a failed first page shows the full error layout; a failure while paging
                // leaves the loaded items visible.
                setErrorLayoutVisible(true)
            } else {
                // Rolls pageIndex back, so the next load-more increments it to the same failed
                // page again.
                pageIndex--
                adapter?.loadMoreFail()
            }
        })
        getCompositeDisposable().add(disposable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            MobclickAgent.onEvent(context, "search_tab_click", "视频")
            // searchPending comes from the base class. When it is set, the tab reloads from page 1
            // with firstLoad true, so the results replace the old ones rather than being appended.
            if (keyword != null && searchPending) {
                keyword2 = keyword
                firstLoad = true
                videoList?.clear()
                pageIndex = 1
                search(keyword, "0")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Items tagged with the adapter's spacing tag get an outer gap depending on their column
    inner class SpaceItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            // Only items whose tag equals the adapter's hasSpacingTag get spacing. In the
            // two-column grid, even positions such as 0 and 2 get a left gap and odd positions
            // such as 1 and 3 get a right gap.
            if (view.tag == adapter?.hasSpacingTag) {
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.left = space
                } else {
                    outRect.right = space
                }
            }
        }
    }
}
