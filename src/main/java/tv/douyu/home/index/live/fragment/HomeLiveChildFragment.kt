/*
 * Shows a paged two-column grid of live rooms inside a home tab, and picks its data source from a
 * room type passed in the fragment arguments. initDatas reads that type and the tag ids. initUI
 * wires the grid, pull-to-refresh and load-more to loadData. initViewModel reacts to the view
 * model's list and error streams. pageOffset is shared by all of these: zero marks a first page or
 * a refresh, each delivered batch advances it by its size, and it must be reset before any reload.
 */
package tv.douyu.home.index.live.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torvevia.task.R as TaskR
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.fragment_home_live_child.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.home.index.live.IndexLiveViewModel
import tv.douyu.home.live.SpacesTwoItemDecoration
import tv.douyu.home.live.adapter.LiveAdapter
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.LiveBean

class HomeLiveChildFragment : SoraFragment() {

    /**
     * Room types passed in as "room_type"; loadData gives its own request only to the all-live,
     * newest and hot types, and every other value, normal and portrait included, goes to the
     * tag-based request.
     */
    companion object {

        const val TYPE_ONE_LEVEL_ALL_LIVE = 0

        const val TYPE_NORMAL_LIVE = 1

        const val TYPE_PORTRAIT_LIVE = 2

        const val TYPE_NEWEST_LIVE = 3

        const val TYPE_HOT_LIVE = 4
    }

    private var parentTagId: String? = null

    private var childTagId: String? = null

    /**
     * Count of rows received so far, sent as the offset of the next request; after two batches of
     * 20 the next load asks from offset 40.
     */
    private var pageOffset = 0

    lateinit var mAdapter: LiveAdapter

    private val mModel: IndexLiveViewModel by lazy {
        ViewModelProviders.of(this).get(IndexLiveViewModel::class.java)
    }

    private val mGridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(mActivity, 2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_live_child)
        return mRootView
    }

    private val mToast: ToastUtils by lazy { ToastUtils.getInstance() }

    /**
     * Stays TYPE_NORMAL_LIVE only when there are no arguments; if arguments exist without
     * "room_type", Bundle.getInt returns 0, which is TYPE_ONE_LEVEL_ALL_LIVE.
     */
    private var roomType = TYPE_NORMAL_LIVE

    override fun initDatas() {
        arguments?.let {
            roomType = it.getInt("room_type")
            // The all-live type queries with empty tags, so its tag ids are never read; every
            // other type later needs both ids to be non-null in loadData.
            if (roomType != TYPE_ONE_LEVEL_ALL_LIVE) {
                childTagId = arguments!!.getString("child_tag_id")
                parentTagId = arguments!!.getString("parent_tag_id")
            }
        }
    }

    override fun initUI() {
        mAdapter = LiveAdapter(roomType)
        mRvLive.layoutManager = mGridLayoutManager
        mAdapter.bindToRecyclerView(mRvLive)
        mRvLive.addItemDecoration(SpacesTwoItemDecoration(Util.dip2px(mActivity, 12F),
                Util.dip2px(mActivity, 1.5F), Util.dip2px(mActivity, 12F)))
        // Load-more reuses loadData, so it requests from whatever pageOffset the list observer
        // last advanced to.
        mAdapter.setOnLoadMoreListener({ loadData() }, mRvLive)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!(activity!!.application as SoraApplication).isNetworkAvailable()) {
                mToast.toast(getString(TaskR.string.network_disconnect))
            } else {
                val bundle = Bundle()
                bundle.putString("roomId", (mAdapter.getItem(position) as LiveBean?)?.id)
                bundle.putString("cate_type", (mAdapter.getItem(position) as LiveBean?)?.cateType)
                SwitchUtil.play((mAdapter.getItem(position) as LiveBean?)?.showStyle, bundle, "直播列表", position)
            }
        }

        val pullToRefresh = BicycleLoadingLayout(activity)
        pullToRefresh.setPadding(0, PixelUtl.dp2px(context, 16F), 0, PixelUtl.dp2px(context, 16F))
        mRefreshLayout.setHeaderView(pullToRefresh)
        // The refresh layout only handles pull-to-refresh; paging is done by the adapter's own
        // load-more.
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(true)
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // Resetting first makes the observer treat the reply as a first page and replace
                // the rows, not append them.
                pageOffset = 0
                loadData()
            }
        })
    }

    override fun initViewModel() {
        mModel.liveList.observe(this, Observer {
            // A non-empty first page hides the loading overlay, ends the refresh and replaces the
            // data, while a later page is appended.
            if (it!!.isNotEmpty()) {
                if (pageOffset == 0) {
                    mLoadingLayout.setGone()
                    mRefreshLayout.refreshComplete()
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.addData(it)
                }
                mAdapter.loadMoreComplete()
            } else {
                // An empty first page shows the empty status, and an empty later page ends
                // load-more.
                mRefreshLayout.refreshComplete()
                if (pageOffset == 0) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                } else {
                    mAdapter.loadMoreEnd(true)
                }
            }
            // Runs for empty batches too, adding zero; e.g. offset 20 plus an empty reply stays
            // 20.
            pageOffset += it.size
        })
        mModel.error.observe(this, Observer {
            // A later page failure marks load-more as failed. The error view is shown only while the list is
            // empty, so a failed refresh keeps the rows already shown.
            if (pageOffset == 0) {
                if (mAdapter.data.isEmpty()) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR,
                            object : LoadingStatusLayout.OnRefreshDataInterface {
                                override fun onRefreshData() {
                                    // Retry from the error view starts over from the first page
                                    // and restores the placeholder image before loading.
                                    pageOffset = 0
                                    mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
                                    loadData()
                                }
                            })
                }
                mRefreshLayout.refreshComplete()
            } else {
                mAdapter.loadMoreFail()
            }
        })
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // Only an empty list triggers a load, so returning to a tab that already shows rows
            // does not fetch them again.
            if (mAdapter.data.isEmpty()) {
                pageOffset = 0
                mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
                loadData()
            }
        }
    }

    private fun loadData() {
        // Sends the current pageOffset to the request that matches roomType.
        when (roomType) {
            TYPE_ONE_LEVEL_ALL_LIVE -> loadLiveListByTag(pageOffset, "", "")
            TYPE_NEWEST_LIVE -> loadNewestLive(pageOffset)
            TYPE_HOT_LIVE -> loadHotLive(pageOffset)
            else -> loadLiveListByTag(pageOffset, parentTagId!!, childTagId!!)
        }
    }

    /**
     * Thin wrappers over the view model; results come back through the liveList and error
     * observers, not as return values.
     */
    private fun loadLiveListByTag(offset: Int, parentTag: String, childTag: String) {
        mModel.loadLiveListByTagId(parentTag, childTag, offset)
    }

    private fun loadNewestLive(offset: Int) {
        mModel.loadNewestLiveData(offset)
    }

    private fun loadHotLive(offset: Int) {
        mModel.loadHotLiveData(offset)
    }
}
