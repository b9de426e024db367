/*
 * Shows a room's schemes in a paged list fed by RoomSchemeViewModel. On view creation it sets up
 * the adapter, starts observing schemeInfo and requests the first page with screen 1. Scrolling to
 * the end calls loadMore, and each later emission is appended to the list. A click on an item logs
 * an analytics event and passes the item's id to the listener given through setUIInfoListener.
 */
package tv.douyu.guess

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_room_right_scheme.*
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.guess.mvc.adapter.SchemeListAdapter
import tv.douyu.model.bean.SchemeListItemBean
import tv.douyu.news.widght.CustomLoadMoreView
import tv.douyu.view.mediaplay.UIEventListener

class RoomRightSchemeListFragment : SoraFragment() {
    private var mListener: UIEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_room_right_scheme)
    }

    private val mViewModel by lazy { ViewModelProviders.of(this).get(RoomSchemeViewModel::class.java) }
    private val mAdapter by lazy { SchemeListAdapter(R.layout.item_room_right_scheme_list, false, true) }
    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        mRoomRightSchemeList.layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(mRoomRightSchemeList)
        // The loading view stays on screen until the first response arrives, and then the observer
        // swaps in the empty view.
        mAdapter.setEmptyView(View.inflate(context, R.layout.layout_custom_loading_view, null))
        viewModelObserve()
        // A missing argument is sent as an empty room id rather than stopping the request.
        val roomId = arguments?.getString("room_id") ?: ""
        mViewModel.getRoomSchemeList(roomId, 1)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setOnLoadMoreListener({
            mViewModel.loadMore(roomId)
        })
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            if (i < baseQuickAdapter.data.size) {
                val item = baseQuickAdapter.data[i] as SchemeListItemBean
                // Only status 0 is logged as on sale, and any other status, or a null match_info,
                // is logged as not on sale.
                val s = if (item.match_info?.status == 0) {
                    "在售"
                } else {
                    "非在售"
                }
                MobclickAgent.onEvent(context, "6_guess_landscape_list_click", s)
                // If no listener has been set, the click is only logged.
                mListener?.onEvent(R.id.room_guess_scheme_list, item.id, 1, 0)
            }
        }
    }

    // An empty adapter gets the first page; later results are appended as load-more pages.
    private fun viewModelObserve() {
        mViewModel.schemeInfo.observe(this, Observer {
            // The first page and later pages are told apart by whether the list is empty, not by
            // page number. If the first response has no schemes, the list stays empty, so the next
            // response is also treated as a first page.
            if (mAdapter.data.isEmpty()) {
                mAdapter.setEmptyView(View.inflate(context, R.layout.empty_view_goal, null))
                mAdapter.setNewData(it?.scheme_list)
            } else {
                mAdapter.loadMoreComplete()
                // Example: a load-more response with 0 schemes ends paging, and passing true hides
                // the end-of-list view.
                if (it?.scheme_list == null || it.scheme_list?.isEmpty() == true) {
                    mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.addData(it.scheme_list!!)
                }
            }
        })
    }

    fun setUIInfoListener(listener: UIEventListener) {
        mListener = listener
    }
}
