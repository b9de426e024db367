/*
 * Shows a grid of recommended rooms with pull-to-refresh and a loading, empty or error state. Each
 * load goes through loadData to FollowModel.getFollowData. The result comes back through the
 * followRecoRoomResult LiveData to handleFollowResult, which fills the adapter, sets the loading
 * layout and closes the refresh header. The view fields are lateinit and only bound in initUI, so
 * they must not be touched before it runs. Loads are started by the first visible moment with an
 * empty list, by a pull-down, by an error retry and by event-bus messages.
 */
package com.tencent.tv.qie.usercenter.follow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.home.reco.util.SpaceRecoDecoration
import com.tencent.tv.qie.mainpage.MainBaseItem
import com.tencent.tv.qie.mainpage.MainListItem
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.follow.adapter.NewFollowRecoAdapter
import com.tencent.tv.qie.usercenter.follow.bean.NewFollowRecoBean
import com.tencent.tv.qie.usercenter.follow.viewmodel.FollowModel
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomTwoLevelHeader
import tv.douyu.base.view.LoadingStatusLayout

class FollowRecoFragment : SoraFragment() {
    private var changColor = false

    /**
     * Created on first access through createModel. The fragment is the ViewModelProviders owner.
     */
    private val mModel by lazy {
        createModel(this)
    }
    private val mSpaceRecoDecoration = SpaceRecoDecoration()
    /**
     * The adapter's data list doubles as the "anything shown yet?" test in handleFollowResult and
     * onVisibleToUserChanged.
     */
    private val mAdapter by lazy {
        createAdapter()
    }

    /**
     * A grid with 10 spans.
     */
    private val mLayoutManager by lazy {
        createLayoutManager(this)
    }

    /**
     * Load-more and overscroll are off, so a pull-down is the only gesture that reaches loadData.
     * The 0.12 ratio sets how far to pull before refreshing, and 0.1 sets where the header stays
     * while it runs.
     */
    private fun initRefresh() {
        val header = CustomTwoLevelHeader(mActivity)
        header.setDisableTowLevelFloor(true)
        mRefreshLayout.setHeaderView(header)
        mRefreshLayout.setDisableLoadMore(true)
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setRatioToKeepHeader(0.1f)
        mRefreshLayout.setRatioOfHeaderToRefresh(0.12f)

        mRefreshLayout.setDurationOfBackToKeepTwoLevel(1000)
        mRefreshLayout.setDurationToCloseTwoLevel(0)
        mRefreshLayout.setRatioToKeepTwoLevelHeader(1.0f)
        mRefreshLayout.setRatioOfHeaderToHintTwoLevel(0.25f)
        mRefreshLayout.setRatioOfHeaderToTwoLevel(0.25f)
        mRefreshLayout.setDisableTwoLevelRefresh(true)
        // The header is closed in handleFollowResult, on both success and failure, not here.
        mRefreshLayout.setOnRefreshListener(object :
            TwoLevelSmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshing() {
                loadData()
            }

            override fun onLoadingMore() {}

            // Touches are intercepted while the two-level header is open. The status listener
            // below turns interception off again.
            override fun onTwoLevelRefreshing() {
                mRefreshLayout.setEnableInterceptEventWhileLoading(true)
                mRefreshLayout.postDelayed({
                    mRefreshLayout.refreshComplete(1000)
                }, 400)
            }
        })
        mRefreshLayout.addOnStatusChangedListener { oldStatus, newStatus ->
            // status 5: refresh complete
            if (newStatus == 5.toByte()) {
                mRefreshLayout.setEnableInterceptEventWhileLoading(false)
            }
        }
    }

    companion object {

        fun createModel(fragment: FollowRecoFragment): FollowModel {
            return ViewModelProviders.of(fragment).get(FollowModel::class.java)
        }

        fun createAdapter(): NewFollowRecoAdapter {
            return NewFollowRecoAdapter()
        }

        fun createLayoutManager(fragment: FollowRecoFragment): GridLayoutManager {
            return GridLayoutManager(fragment.mActivity, 10)
        }

        /**
         * Success means non-null data and error == 0. MainListItem.parseList gets the current
         * adapter list along with the new beans. A non-empty result replaces the items and hides
         * the loading layout. An empty result shows the empty state.
         */
        fun handleFollowResult(fragment: FollowRecoFragment, data: QieResult<List<NewFollowRecoBean>>?) {
            if (data?.data != null && data.error == 0) {
                val parseList = MainListItem.parseList(data.data, fragment.mAdapter.data)
                if (parseList != null && parseList.isNotEmpty()) {
                    fragment.mAdapter.setNewData(parseList)
                    fragment.mLoadingLayout.setGone()
                } else {
                    fragment.mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                }
                fragment.mRefreshLayout.refreshComplete()
            } else {
                fragment.mRefreshLayout.refreshComplete()
                if (fragment.mAdapter.data.isEmpty()) {
                    fragment.mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                        retryLoad(fragment)
                    }
                }
            }
        }

        /**
         * Resets the placeholder image before reloading, as the first visible load does.
         */
        private fun retryLoad(fragment: FollowRecoFragment) {
            fragment.mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
            fragment.loadData()
        }
    }

    /**
     * Inflates fragment_follow_new through the base-class overload that takes a layout id, then
     * returns mRootView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_follow_new)
        return mRootView
    }

    private fun initViews(rootView: View) {
        mRvLive = rootView.findViewById(R.id.mRvLive)
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout)
        mLoadingLayout = rootView.findViewById(R.id.mLoadingLayout)
    }

    /**
     * These three views are assigned only by initViews.
     */
    private lateinit var mRvLive: RecyclerView
    private lateinit var mRefreshLayout: TwoLevelSmoothRefreshLayout
    private lateinit var mLoadingLayout: LoadingStatusLayout

    override fun initDatas() {
        // The observer is tied to this fragment's lifecycle. Results posted while the model is
        // loading reach handleFollowResult.
        mModel.followRecoRoomResult.observe(this, Observer {
            handleFollowResult(this, it)
        })
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_logout", "event_update_user_data", "event_bottom_bar_refresh")
            override fun onReceive(key: String?, value: Any?) {
                when (key) {
                    "event_bottom_bar_refresh" -> {
                        // Only the visible fragment reacts. After 20 ms it jumps to the top, then
                        // autoRefresh runs, which reaches loadData through onRefreshing.
                        if (isVisibleToUser()) {
                            mRvLive.postDelayed({
                                mRvLive.scrollToPosition(0)
                                mRefreshLayout.autoRefresh()
                            }, 20)
                        }
                    }
                    "event_logout" -> {
                        // A logout and a user-data update both cause a full reload.
                        loadData()
                    }
                    "event_update_user_data" -> {
                        loadData()
                    }
                }
            }
        })
    }


    override fun initUI() {
        // The views must be bound first, because the layout manager, the adapter binding and
        // initRefresh all use them.
        val rootView = requireView()
        initViews(rootView)
        mRvLive.layoutManager = mLayoutManager
        mRvLive.addItemDecoration(mSpaceRecoDecoration)
        mAdapter.bindToRecyclerView(mRvLive)
        val loadingLayout = BicycleLoadingLayout(activity)
        loadingLayout.setPadding(0, PixelUtl.dp2px(requireContext(), 16f), 0, PixelUtl.dp2px(requireContext(), 16f))
        initRefresh()
    }

    override fun onVisible() {

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Lazy first load: returning to this page when items are already present does not fetch
        // again.
        if (isVisibleToUser && mAdapter.data.isEmpty()) {
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_dynamic)
            loadData()
        }
    }

    /**
     * Only asks the model to fetch. The result arrives later through the observer registered in
     * initDatas.
     */
    fun loadData() {
        mModel.getFollowData()
    }
}
