/*
 * Shows a paged list of experts with pull-to-refresh, load-more, follow toggling and navigation to
 * an expert's detail screen. GuessSubScribeAllExpertModel loads pages into expertData, which
 * onExpertDataChanged either puts in place of the list or appends, depending on isFirstLoad.
 * Follow clicks go through GuessExpertSubscribeViewModel, and its subStatus result is written back
 * to the row saved in subscribePosition. SchemeSubEvent messages from EventBus update the matching
 * row by uid, and a bottom-bar broadcast scrolls to the top and refreshes while the fragment is
 * visible.
 */
package com.torvevia.leguess.subscribe.all

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevia.leguess.bean.ExpertBean
import com.torvevia.leguess.event.SchemeSubEvent
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.leguess.subscribe.GuessExpertSubscribeViewModel
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.getDp
import de.greenrobot.event.EventBus
import me.dkzwm.widget.srl.SmoothRefreshLayout
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager

/**
 * 全部专家RecyclerView列表 Fragment
 */
class GuessSubscribeAllExpertFragment : SoraFragment() {
    /**
     * 实时保存当前点击订阅按钮的条目位置
     */
    private var subscribePosition = 0
    /**
     * Assigned in initViews, which initView calls; onViewCreatedForKotlin reads these views, so
     * they must already be set when it runs.
     */
    private lateinit var list: RecyclerView
    private lateinit var refreshLayout: CustomSmoothRefreshLayout
    private lateinit var loadingLayout: LoadingLayout
    private val adapter by lazy { createAdapter() }
    /**
     * Both view models are obtained with this fragment as owner, so their loaded data and
     * subscribe status are scoped to the fragment.
     */
    private val expertModel by lazy { createExpertModel() }
    private val subscribeViewModel by lazy { createSubscribeViewModel() }

    private fun createAdapter(): GuessSubscribeAllExpertAdapter {
        return GuessSubscribeAllExpertAdapter()
    }

    private fun createExpertModel(): GuessSubScribeAllExpertModel {
        return ViewModelProviders.of(this).get(GuessSubScribeAllExpertModel::class.java)
    }

    private fun createSubscribeViewModel(): GuessExpertSubscribeViewModel {
        return ViewModelProviders.of(this).get(GuessExpertSubscribeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_smooth_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Registration here is matched by the unregister in onDestroyView, so events only reach
        // onEventMainThread while the view exists.
        EventBus.getDefault().register(this)
        list.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(list)

        val itemAnimator = list.itemAnimator as DefaultItemAnimator
        // With change animations off, the single-row notifyItemRangeChanged calls after follow
        // changes redraw the row without a crossfade.
        itemAnimator.supportsChangeAnimations = false
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnItemClickListener(this::onItemClick)
        adapter.setOnLoadMoreListener { onLoadMore() }
        adapter.setOnSubscribeListener { isSubscribed, position -> onSubscribeClick(isSubscribed, position) }

        val headerView = BicycleLoadingLayout(context)
        headerView.setPadding(0, Util.dp2px(16f).toInt(), 0, 16.getDp())
        refreshLayout.setHeaderView(headerView)
        // Paging is handled by the adapter's load-more footer, so the refresh layout only handles
        // pull-down refresh.
        refreshLayout.setDisableLoadMore(true)
        refreshLayout.setEnableOverScroll(false)
        refreshLayout.setEnableKeepRefreshView(true)
        refreshLayout.setEnablePinRefreshViewWhileLoading(false)
        refreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshing() {
                // Pull-down and autoRefresh both end here, and the reply arrives through
                // expertData in onExpertDataChanged.
                expertModel.loadData()
            }

            override fun onLoadingMore() {}
        })

        observeData()

        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(value = ["event_bottom_bar_refresh"])
            override fun onReceive(aciton: String?, any: Any?) {
                if (isVisibleToUser()) {
                    // Only the visible fragment reacts; after the 20 ms delay it jumps to row 0
                    // and then starts autoRefresh, which calls onRefreshing.
                    list.postDelayed({ scrollToTopAndRefresh() }, 20)
                }
            }

            private fun scrollToTopAndRefresh() {
                list.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        })
    }

    private fun onLoadMore() {
        expertModel.loadMore()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeByOwner: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeByOwner)
        // Only visibility changes not started by the owner trigger a reload; both branches reload,
        // but the full-screen loading state appears only while isFirstLoad is true.
        if (isVisibleToUser && !invokeByOwner) {
            //如果此Fragment已经被加载过,则这里每次切换到当前Fragment的时刷新数据
            if (expertModel.isFirstLoad) {
                loadingLayout.showLoading()
                expertModel.loadData()
            } else {
                expertModel.loadData()
            }
        }
    }

    private fun observeData() {
        expertModel.expertData.observe(this, this::onExpertDataChanged)
        subscribeViewModel.subStatus.observe(this, this::onSubStatusChanged)
    }

    private fun onExpertDataChanged(data: List<ExpertBean>?) {
        loadingLayout.showContent()
        // On a first load the page replaces the whole list and the pull-down refresh is ended; the
        // empty view is set only once.
        if (expertModel.isFirstLoad) {
            if (adapter.emptyView == null) {
                adapter.setEmptyView(R.layout.empty_view_goal)
            }
            refreshLayout.refreshComplete()
            adapter.setNewData(data)
        } else {
            adapter.loadMoreComplete()
            // A later page that is null or empty ends paging with loadMoreEnd(true); otherwise its
            // items are appended.
            if (data.isNullOrEmpty()) {
                adapter.loadMoreEnd(true)
            } else {
                adapter.addData(data)
            }
        }
    }

    private fun onSubStatusChanged(result: GuessExpertSubscribeViewModel.Result?) {
        // Code 0 marks the saved row as followed, 1 as not followed, and 2 shows the message; a
        // null result or any other code does nothing.
        when (result?.errorCode) {
            0 -> {
                updateFollowState(true)
            }
            1 -> {
                updateFollowState(false)
            }
            2 -> {
                ToastUtils.getInstance().toast(result.message)
            }
        }
    }

    private fun onSubscribeClick(isSubscribed: Boolean, position: Int) {
        if (UserInfoManager.getInstance().hasLogin()) {
            // The row is saved so that updateFollowState can find it when the asynchronous
            // subStatus result arrives.
            subscribePosition = position
            val expertBean = adapter.data[position]
            val uid = expertBean.uid
            if (isSubscribed) {
                subscribeViewModel.unSubscribe(uid)
            } else {
                subscribeViewModel.subscrebe(uid)
            }
        } else {
            // Users who are not logged in are sent to login instead, and the subscribe state is
            // not changed.
            ARouterNavigationManager.getInstance().login("全部专家")
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position at or past the data size, for example 3 when the list has 3 experts, is
        // ignored because it has no ExpertBean.
        if (position >= adapter.data.size) return
        val intent = Intent(context, GuessExpertInfoActivity::class.java)
        val expertBean = adapter.data[position] as ExpertBean
        intent.putExtra("uid", expertBean.uid)
        intent.putExtra("from", "全部专家")
        requireActivity().startActivity(intent)
    }

    /**
     * 更新关注状态
     * @param isFollowed Boolean true 已关注 false 未关注
     */
    private fun updateFollowState(isFollowed: Boolean) {
        // Uses the last clicked row, so a later click before the result arrives makes the earlier
        // result update the later row.
        val position = subscribePosition
        if (position >= 0) {
            val expertBean = adapter.data[position]
            // is_follow holds the follow state as the string "1" or "0".
            expertBean.is_follow = if (isFollowed) "1" else "0"
        }
        adapter.notifyItemRangeChanged(position, 1)
    }

    /**
     * EventBus delivers this on the main thread because of the method name; it can change a follow
     * state from outside this screen.
     */
    fun onEventMainThread(event: SchemeSubEvent) {
        // Finds the first row whose uid equals the event id; if no row matches, the result is -1
        // and nothing changes.
        val data = adapter.data.indexOfFirst { bean ->
            bean.uid == event.id
        }
        if (data >= 0) {
            val expertBean = adapter.data[data]
            expertBean.is_follow = if (event.isSub) "1" else "0"
            adapter.notifyItemRangeChanged(data, 1)
        }
    }

    override fun initView() {
        super.initView()
        val contentView = requireView()
        initViews(contentView)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initViews(contentView: View) {
        list = contentView.findViewById(R.id.mList)
        refreshLayout = contentView.findViewById(R.id.mRefreshLayout)
        loadingLayout = contentView.findViewById(R.id.mLoadingLayout)
    }

}
