/*
 * Shows a two-column, paged grid of live rooms for one list type or category, taken from the
 * fragment arguments. initDatas reads the type and tag ids, initUI builds the adapter and refresh
 * layout, and initViewModel observes IndexLiveViewModel's liveList and error. Every load goes
 * through loadDataByType with mOffset. The offset is reset to 0 for a first page or refresh and
 * grows by each page's size, and the observers compare it with 0 to choose between replacing and
 * appending rows. A load starts when the fragment becomes visible with no rows, on
 * pull-to-refresh, on load-more and on error retry.
 */
package com.tencent.tv.qie.home.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.live.adapter.LiveAdapter
import com.tencent.tv.qie.home.live.util.SpacesTwoItemDecoration
import com.tencent.tv.qie.home.live.viewmodel.IndexLiveViewModel
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.dp

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingStatusLayout

class HomeLiveChildFragment : SoraFragment() {

    /**
     * Selects which view-model call loadDataByType makes. It starts as TYPE_NORMAL_LIVE here, but
     * initDatas overwrites it whenever arguments exist.
     */
    private var mRoomType: Int = TYPE_NORMAL_LIVE
    private var mParentTagId: String? = null
    private var mChildTagId: String? = null
    /**
     * Offset of the next page to request; the liveList observer advances it.
     */
    private var mOffset: Int = 0
    /**
     * Created in initUI. onVisibleToUserChanged reads its data, so lateinit throws if visibility
     * changes before initUI has run.
     */
    lateinit var mAdapter: LiveAdapter

    private lateinit var mRvLive: RecyclerView
    private val mModel by lazy { ViewModelProviders.of(this).get(IndexLiveViewModel::class.java) }
    private lateinit var mRefreshLayout: CustomSmoothRefreshLayout
    private lateinit var mLoadingLayout: LoadingStatusLayout
    private val mGridLayoutManager by lazy {
        GridLayoutManager(mActivity, 2)
    }
    private val mToast by lazy { ToastUtils.getInstance() }
    
    companion object {
        //全部主播：第一级分类
        const val TYPE_ONE_LEVEL_ALL_LIVE = 0

        const val TYPE_NORMAL_LIVE = 1

        const val TYPE_NEWEST_LIVE = 3

        const val TYPE_HOT_LIVE = 4

       
    }
    
    private fun initViews(root: View) {
        mRvLive =  root.findViewById(R.id.mRvLive)
        mRefreshLayout = root.findViewById(R.id.mRefreshLayout)
        mLoadingLayout = root.findViewById(R.id.mLoadingLayout)
    }
    
    /**
     * Newest and hot lists page by offset alone and ignore the tag ids.
     */
    private fun loadDataByType() {
        when (mRoomType) {
            TYPE_NEWEST_LIVE -> loadNewestLiveList(mOffset)
            TYPE_HOT_LIVE -> loadHotLiveList(mOffset)
            else//0一级全部分类，其余按分类标签加载
            ->loadLiveList(mOffset, mParentTagId, mChildTagId)
        }
    }

    private fun loadNewestLiveList(offset: Int) {
        mModel.loadNewestLiveData(offset)
    }

    private fun loadHotLiveList(offset: Int) {
        mModel.loadHotLiveData(offset)
    }

    private fun loadLiveList(offset: Int, parentTagId: String?, childTagId: String?) {
        mModel.loadLiveListByTagId(parentTagId, childTagId, offset)
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent room_type means
     * TYPE_ONE_LEVEL_ALL_LIVE. In that case both tag ids stay null and are passed as null to the
     * tag-based load.
     */
    override fun initDatas() {
        arguments?.run {
            mRoomType = getInt("room_type")
            if (mRoomType != TYPE_ONE_LEVEL_ALL_LIVE) {
                mChildTagId = getString("child_tag_id")
                mParentTagId = getString("parent_tag_id")
            }
        }
    }

    override fun initUI() {
        initViews(mRootView)
        // Built after initDatas has set mRoomType, which the adapter takes at construction.
        mAdapter = LiveAdapter(mRoomType)
        mRvLive.apply {
            layoutManager = mGridLayoutManager
            mAdapter.bindToRecyclerView(this)
            addItemDecoration(SpacesTwoItemDecoration(12f.dp, 4.5f.dp, 9f.dp))
        }
        // Paging runs through the adapter's load-more callback; the refresh layout's own load-more
        // is switched off below.
        mAdapter.setOnLoadMoreListener({
            loadDataByType()
        }, mRvLive)
        // Taps are ignored with a toast while the network is down. Otherwise the room id and cate
        // type, either of which may be null, go into a bundle, and SwitchUtil.play receives the
        // item's showStyle with it.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (!(requireActivity().application as SoraApplication).isNetworkAvailable()) {
                mToast.toast(getString(R.string.network_disconnect))
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            mAdapter.getItem(position)?.id.let {
                bundle.putString("roomId", it)
            }
            mAdapter.getItem(position)?.cateType.let {
                bundle.putString("cate_type", it)
            }
            SwitchUtil.play(mAdapter.getItem(position)?.showStyle, bundle, "直播列表", position.toInt())
        }
        BicycleLoadingLayout(activity).apply {
            setPadding(0, PixelUtl.dp2px(requireContext(), 16f), 0, PixelUtl.dp2px(requireContext(), 16f))
            mRefreshLayout.setHeaderView(this)
        }
        mRefreshLayout.run {
            setDisableLoadMore(true)
            setEnableOverScroll(false)
            setEnableKeepRefreshView(true)
            setEnablePinRefreshViewWhileLoading(false)
            setOnRefreshListener(object : RefreshingListenerAdapter() {
                override fun onRefreshing() {
                    // A refresh restarts from offset 0, so the observer replaces the list instead
                    // of appending to it.
                    mOffset = 0
                    loadDataByType()
                }
            })
        }
    }
    
    override fun initViewModel() {
        mModel.apply {
            // Example: a first page of 20 rooms replaces the data and sets mOffset to 20, and the
            // next load-more requests offset 20 and appends. An empty page at offset 0 shows the
            // empty status, while an empty later page ends load-more. Adding 0 leaves the offset
            // where it was.
            liveList.observe(this@HomeLiveChildFragment) { dataArray ->
                if (dataArray.isNotEmpty()) {
                    if (mOffset == 0) {
                        mLoadingLayout.setGone()
                        mRefreshLayout.refreshComplete()
                        mAdapter.setNewData(dataArray)
                    } else {
                        mAdapter.addData(dataArray)
                    }
                    mAdapter.loadMoreComplete()
                } else {
                    mRefreshLayout.refreshComplete()
                    if (mOffset == 0) {
                        mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                    } else {
                        mAdapter.loadMoreEnd(true)
                    }
                }
                // Runs in both branches, so the offset counts every row received since the last
                // reset.
                mOffset += dataArray.size
            }
            error.observe(this@HomeLiveChildFragment) {
                // Errors on later pages mark load-more as failed so it can be retried. On a failed
                // refresh, rows already shown stay, and only an empty list gets the error view.
                if (mOffset == 0) {
                    if (mAdapter.data.isEmpty()) {
                        // The retry resets the offset, so the reload is handled as a first page.
                        mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR){
                            mOffset = 0
                            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
                            loadDataByType()
                        }
                    }
                    mRefreshLayout.refreshComplete()
                } else {
                    mAdapter.loadMoreFail()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Delegates inflation to the parent's four-argument overload with this layout, then
        // returns mRootView.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_live_child)
        return mRootView
    }

    override fun onVisibleToUserChanged(visibleToUser: Boolean, invoke: Boolean) {
        super.onVisibleToUserChanged(visibleToUser, invoke)
        // Loads only while the list is empty, so returning to a filled tab does not refetch. The
        // offset reset makes the result replace the data.
        if (visibleToUser && mAdapter.data.isEmpty()) {
            mOffset = 0
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
            loadDataByType()
        }
    }
}
