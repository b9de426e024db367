/*
 * Shows a paged list of community posts with pull-to-refresh, load-more paging, a publish button,
 * and event-bus listeners that keep the rows in sync. initDatas reads the zone and uid arguments
 * and calls loadData, which requests one page keyed by the mLastId cursor. A cursor of "0" means a
 * first page, so its results replace the adapter data; any other cursor appends, and the cursor
 * then moves to the id of the last item received. Refresh, retry, login, logout, user-data and
 * (outside zone "0") publish events all reset the cursor before loading, so the next response
 * replaces the list. Like and delete events patch single rows in place.
 */
package com.tencent.qie.tv.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.kd.kotlin.extend.utils.setBottomMargin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityDetailActivity
import com.tencent.qie.tv.community.activity.PublishPostActivity
import com.tencent.qie.tv.community.adapter.CommunityHotListAdapter
import com.tencent.qie.tv.community.bean.CommunityHotBean
import com.tencent.qie.tv.community.databinding.FragmentCommunityHotBinding
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.util.DialogManager
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.eventbus.LikeEvent

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl

import net.lucode.hackware.magicindicator.buildins.UIUtil

@Route(path = "/community/hot")
class CommunityHotFragment : SoraFragment() {

    /**
     * Inflated only when still null in onCreateView, so a recreated view reuses the same binding
     * and view tree.
     */
    private var binding: FragmentCommunityHotBinding? = null

    /**
     * Created on first use and starts with an empty list; every load fills it through setNewData
     * or addData.
     */
    private val mAdapter by lazy { createAdapter() }

    /**
     * Compared in several places: initUI hides the publish button unless it is "0", loadData
     * switches endpoint on "-1", and publish-success events are ignored when it is "0".
     */
    private var zoneId: String = "0"

    private fun createAdapter(): CommunityHotListAdapter {
        return CommunityHotListAdapter(arrayListOf())
    }

    /**
     * Paging cursor sent as last_id. For example, if a first page ends with an item whose id is
     * "21", the next load-more request sends last_id=21.
     */
    private var mLastId: String = "0"

    private var uid: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentCommunityHotBinding.inflate(inflater);
        }
        return super.onCreateView(inflater, container, savedInstanceState, binding!!);
    }

    companion object {

        /**
         * Stores zone and uid under the keys that initDatas reads back; the defaults match the
         * fields' own defaults.
         */
        fun newInstance(zone: String = "0", uid: String = "") = CommunityHotFragment().apply {
            arguments = Bundle().apply {
                putString("zone", zone)
                putString("uid", uid)
            }
        }
    }

    override fun initUI() {
        val layoutManager = LinearLayoutManager(mActivity)
        binding?.rvList?.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(binding?.rvList)
        if (zoneId != "0") {
            binding?.ivPublish?.visibility = View.GONE
        }

        // Gives the publish button a 50dp bottom margin when no navigation bar is showing.
        if (!ScreenUtil.isNavigationBarShow(mActivity)) {
            binding?.ivPublish?.setBottomMargin(UIUtil.dip2px(mActivity, 50.0))
        }
        // Stays in the loading state until a response arrives; both network callbacks call
        // showContent.
        binding?.mLoadingLayout?.showLoading()
        initListener()
    }

    override fun initDatas() {
        arguments?.let {
            // Arguments built by newInstance always hold both keys; with no arguments at all, the
            // field defaults "0" and "" are restored.
            zoneId = it.getString("zone")!!
            uid = it.getString("uid")!!
        } ?: run {
            zoneId = "0"
            uid = ""
        }
        loadData()
        initEvent()
    }

    private fun initEvent() {
        QieBaseEventBus.observe<Int>(this, "event_community_deleted", object : EventObserver() {
            override fun onReceive(event: String?, data: Any?) {
                // The deleted id arrives as an Int and is matched against the String ids of the
                // beans; only the first match is removed, and no match is ignored.
                val deletedId = data as Int
                val index = mAdapter.data.indexOfFirst { it.id == deletedId.toString() }
                if (index >= 0) {
                    mAdapter.remove(index)
                }
            }

        })
        QieBaseEventBus.observe<Any>(
            this,
            object : EventObserver() {

                // Lists the event names this observer receives; the when below branches on the
                // same names.
                @EventObserve(
                    "event_community_topic_like_count",
                    "event_update_user_data",
                    "event_logout",
                    "event_community_publish_success",
                    "event_bottom_bar_refresh",
                )
                override fun onReceive(event: String?, data: Any?) {
                    when (event) {
                        "event_community_topic_like_count" -> {
                            data?.let {
                                // With likeCount 10 and count 1, a like gives 11 and isLiked 1,
                                // while an unlike gives 9 and isLiked 0.
                                val like = (data as LikeEvent).isLike
                                val count = data.likeCount
                                for (i in 0 until mAdapter.data.size) {
                                    val item = mAdapter.data[i] as CommunityHotBean
                                    if (item.id == data.tid) {
                                        (mAdapter.data[i] as CommunityHotBean).likeCount =
                                            if (like) item.likeCount + count else item.likeCount - count;
                                        (mAdapter.data[i] as CommunityHotBean).isLiked =
                                            if (like) 1 else 0;
                                        mAdapter.notifyItemChanged(i)
                                        // Leaves onReceive after the first matching row, so any
                                        // duplicate ids further down stay unchanged.
                                        return
                                    }
                                }
                            }
                        }
                        "event_community_publish_success" -> {
                            if (zoneId == "0") return
                            mLastId = "0"
                            loadData()
                        }
                        "event_update_user_data", "event_logout" -> {
                            mLastId = "0"
                            loadData()
                        }
                        "event_bottom_bar_refresh" -> {
                            // The payload is a bottom-bar tab index. Only tab 1, while this
                            // fragment is visible, scrolls to the top and then triggers
                            // autoRefresh 20 ms later; autoRefresh fires onRefreshing, which
                            // resets the cursor and reloads.
                            val index = data as Int
                            if (index == 1 && isVisibleToUser) {
                                binding?.rvList?.scrollToPosition(0)
                                binding?.rvList?.postDelayed({
                                    autoRefreshLayout()
                                }, 20)
                            }
                        }
                    }

                }

                private fun autoRefreshLayout() {
                    binding?.mRefreshLayout?.autoRefresh()
                }
            })
    }

    private fun initListener() {
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Rebroadcasts every scroll-state change on the event bus so that other observers
                // can react to scrolling here.
                QieBaseEventBus.post(
                    "event_recycler_view_scroll_state",
                    newState
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding?.mRefreshLayout!!.setHeaderView(BicycleLoadingLayout(activity).apply {
            setPadding(0, PixelUtl.dp2px(requireContext(), 16f), 0, PixelUtl.dp2px(requireContext(), 16f))
        })

        binding?.mRefreshLayout?.apply {
            // Paging is handled by the adapter's load-more listener, so the refresh layout only
            // supplies pull-to-refresh.
            setDisableLoadMore(true)
            setEnableOverScroll(false)
            setEnableKeepRefreshView(true)
            setEnablePinRefreshViewWhileLoading(false)
            setOnRefreshListener(object : RefreshingListenerAdapter() {
                override fun onRefreshing() {
                    mLastId = "0"
                    loadData()
                }
            })
        }

        // Not logged in leads to the login route, and a missing bound phone leads to the bind
        // dialog; otherwise PublishPostActivity opens with isCircleDetail false and an empty
        // circleId. The click is tracked on each branch before it returns.
        binding?.ivPublish?.setOnClickListener { v ->
            if (!UserInfoManager.getInstance().isLogin) {
                ARouterNavigationManager.getInstance().login("社区详情页面");
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            if (!UserInfoManager.getInstance().hasBindPhone()) {
                DialogManager.getInstance().showBindPhoneDialog("需要绑定手机")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            val intent = Intent(mActivity, PublishPostActivity::class.java)
            intent.putExtra("isCircleDetail", false)
            intent.putExtra("circleId", "")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Leaves mLastId unchanged, so the request continues after the last item already shown.
        mAdapter.setOnLoadMoreListener({
            loadData()
        }, binding?.rvList)

        // Rows with itemType 4 do not open the detail screen; all others open it with their id and
        // type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if ((adapter.getItem(position) as CommunityHotBean).itemType != 4
            ) {
                CommunityDetailActivity.gotoDetail(
                    activity,
                    (adapter.getItem(position) as CommunityHotBean).id,
                    (adapter.getItem(position) as CommunityHotBean).type
                )
            }
        }

        // Retry returns to the loading state and reloads from the first page.
        binding?.mLoadingLayout?.setRetryListener {
            binding?.mLoadingLayout?.showLoading()
            mLastId = "0"
            loadData()
        }
    }

    private fun loadData() {

        // Zone "-1" uses the my_list endpoint and sends uid instead of zone.
        if (zoneId == "-1") {
            QieNetClient2.getIns().put("last_id", mLastId).put("uid", uid)
                .GET("v2/community/my_list", object :
                    QieEasyListener2<List<CommunityHotBean>>(this) {
                    // On failure the empty view is set, refresh is ended, and the load-more footer
                    // is marked failed.
                    override fun onFailure(result: QieResult<List<CommunityHotBean>>) {
                        binding?.mLoadingLayout?.showContent()
                        showEmptyView()
                        binding?.mLoadingLayout?.showContent()
                        binding?.mRefreshLayout?.refreshComplete()
                        mAdapter.loadMoreFail()
                    }

                    override fun onQieSuccess(result: QieResult<List<CommunityHotBean>>) {
                        binding?.mRefreshLayout?.refreshComplete()
                        binding?.mLoadingLayout?.showContent()
                        mAdapter.loadMoreComplete()
                        binding?.mLoadingLayout?.showContent()


                        // A null or empty page shows the empty view only on a first page; in both
                        // cases loadMoreEnd stops further paging.
                        if (result.data != null && (result.data as Collection<*>).isNotEmpty()) {
                            val list = result.data as List<CommunityHotBean>
                            if (mLastId == "0") {
                                mAdapter.setNewData(list)
                            } else {
                                mAdapter.addData(list)
                            }
                            // Moves the cursor to the id of the last item in this page.
                            mLastId = list[list.size - 1].id
                        } else {
                            if (mLastId == "0") {
                                showEmptyView()
                            }
                            mAdapter.loadMoreEnd()
                        }
                    }
                })
            return
        }
        QieNetClient2.getIns().put("last_id", mLastId).put("zone", zoneId)
            .GET("v2/community/get_list", object :
                QieEasyListener2<List<CommunityHotBean>>(this) {
                override fun onFailure(result: QieResult<List<CommunityHotBean>>) {
                    binding?.mLoadingLayout?.showContent()
                    showEmptyView()
                    binding?.mLoadingLayout?.showContent()
                    binding?.mRefreshLayout?.refreshComplete()
                    mAdapter.loadMoreFail()
                }

                // Unlike the my_list branch, refreshComplete and showContent run here after the
                // data has been applied.
                override fun onQieSuccess(result: QieResult<List<CommunityHotBean>>) {
                    mAdapter.loadMoreComplete()


                    if (result.data != null && result.data!!.isNotEmpty()) {
                        val list = result.data
                        if (mLastId == "0") {
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.addData(list!!)
                        }
                        mLastId = list!![list.size - 1].id
                    } else {
                        if (mLastId == "0") {
                            showEmptyView()
                        }
                        mAdapter.loadMoreEnd()
                    }
                    binding?.mLoadingLayout?.showContent()
                    binding?.mRefreshLayout?.refreshComplete()
                }

            })
    }

    /**
     * Inflates a fresh empty layout on each call and sets its tip text; the adapter shows it while
     * it holds no rows.
     */
    private fun showEmptyView() {
        //添加空布局
        val empView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null)
        (empView.findViewById<TextView>(R.id.tv_empty_tips)).text = "暂无数据";
        mAdapter.setEmptyView(empView)
    }

    /**
     * Moves the publish button against the given offset; an offset of -120 gives translationY 120.
     */
    fun onAppBarScrolling(verticalOffset: Int) {
        binding?.ivPublish?.translationY = -verticalOffset.toFloat()
    }

    fun hidePublishBtn() {
        // Hides the button 300 ms later, posted through the button's own message queue.
        binding?.ivPublish?.postDelayed({
            binding?.ivPublish?.visibility = View.GONE
        }, 300)
    }
}
