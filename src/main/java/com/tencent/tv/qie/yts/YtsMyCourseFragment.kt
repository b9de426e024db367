/*
 * Shows the logged-in user's courses in a pull-to-refresh list that fetches more pages as the user
 * scrolls. initUI sets up the refresh header and its listener. initDatas builds the adapter and
 * subscribes to the view model's course LiveData. Refresh and load-more both send requests through
 * the view model and share one page counter. Replies come back as LiveData updates handled by
 * MyCourseDataObserver, not as return values. When the fragment becomes visible, it loads the
 * first page if the user is logged in, or clears the list and shows a login prompt if not.
 */
package com.tencent.tv.qie.yts

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.user.manager.UserInfoManager

class YtsMyCourseFragment : SoraFragment() {
    /**
     * Null until initDatas runs, which is why the refresh and visibility handlers check it for
     * null.
     */
    internal var myCourseAdapter :YtsMyCourseAdapter ?= null
    /**
     * Created on first use and scoped to this fragment, so every request and the observer share
     * one view model and its LiveData.
     */
    private val ytsViewModel by lazy { ViewModelProviders.of(this).get(YtsViewModel::class.java) }
    internal var dataList :List<YtsMyCourseBean> = mutableListOf()
    /**
     * The page number last requested. loadFirstData resets it to 1 and loadMoreData advances it
     * before each request.
     */
    internal var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_yts_my_course)
    }

    override fun initUI() {
        super.initUI()
        requireView().findViewById<LoadingStatusLayout>(R.id.mLoadingLayout).setPlaceholderImage(R.drawable.yts_list_loading)
        //初始化刷新头部样式
        val layout = BicycleLoadingLayout(context)
        // Adds 16 dp of padding above and below the header view.
        layout.setPadding(0, PixelUtl.dp2px(context, 16f), 0, PixelUtl.dp2px(context,
            16f))
        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).setHeaderView(layout)
        // Loading more is left to the adapter, so this layout only handles pull-to-refresh and
        // keeps its header pinned while a refresh runs.
        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).setDisableLoadMore(true)
        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).setEnableOverScroll(false)
        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).setEnableKeepRefreshView(true)
        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).setEnablePinRefreshViewWhileLoading(true)
        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : RefreshingListenerAdapter(){
            override fun onRefreshBegin(isRefresh: Boolean) {
                // With a connection, a pull always reloads page 1. Offline, it still tries page 1
                // when the list is empty; otherwise it ends the refresh at once.
                if (Network.isConnected(SoraApplication.getInstance())){
                    loadFirstData()
                }else{
                    if (myCourseAdapter != null && myCourseAdapter!!.data.isEmpty()){
                        //网络未连接且列表无数据时 进行列表数据加载
                        loadFirstData()
                    }else{
                        requireView().findViewById<CustomSmoothRefreshLayout>(R.id.refresh_layout).refreshComplete()
                    }
                    // This toast appears in both offline cases, even when a reload was started.
                    Toast.makeText(context!!, "无网络连接,请检查网络", Toast.LENGTH_SHORT).show()
                }
            }

        })

    }

    override fun initDatas() {
        super.initDatas()
        //初始化适配器
        myCourseAdapter = YtsMyCourseAdapter(R.layout.item_yts_my_course, dataList)
        requireView().findViewById<RecyclerView>(R.id.rv_my_course).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        myCourseAdapter ?.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_yts_empty,null))
        myCourseAdapter ?.bindToRecyclerView(requireView().findViewById(R.id.rv_my_course))
        // Load-more is switched on and then turned off again if the first page does not fill the
        // screen, so a short list makes no extra page requests.
        myCourseAdapter ?.setEnableLoadMore(true)
        myCourseAdapter ?.disableLoadMoreIfNotFullPage()
        myCourseAdapter ?.setOnLoadMoreListener({
            loadMoreData()
        }, requireView().findViewById(R.id.rv_my_course))
        myCourseAdapter ?.setOnItemClickListener { adapter, view, position->
            val item = adapter.getItem(position) as YtsMyCourseBean?
            val objectProvider = ARouter.getInstance().build("/app/yts").navigation() as BaseObjectProvider
            // Opens the item through a routed provider object, passing 1, the context, the row
            // position and the item's video id, which is null if there is no item.
            objectProvider.setData(1, context, position, item?.video_id)
        }
        //观察数据 有更新时回调
        ytsViewModel.myCourseData.observe(this, MyCourseDataObserver(this))
    }

    /**
     * 重新加载第一页 刷新数据
     */
    internal fun loadFirstData() {
        // Resetting first means the next load-more continues from page 2.
        page = 1
        ytsViewModel.getMyCourse(page, YTS_MY_COURSE_PAGE_LIMIT)
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // Pre-increment: with page at 1, this requests page 2 and leaves page at 2.
        ytsViewModel.getMyCourse(++page, YTS_MY_COURSE_PAGE_LIMIT)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        //可见时 列表无数据则加载数据
        if (isVisibleToUser) {
            if (UserInfoManager.instance.hasLogin()){ //已登录
                // When logged in, page 1 is fetched only if the list is empty, so returning to
                // this tab keeps the rows already shown.
                if (myCourseAdapter != null && myCourseAdapter!!.data.isEmpty()){
                    //登录且列表无数据时 进行列表数据加载
                    loadFirstData()
                }
            }else{ //未登录
                // When logged out, rows from an earlier session are dropped and the empty view
                // becomes a login prompt. The loading overlay is hidden so the prompt can be seen.
                myCourseAdapter?.data?.clear()
                myCourseAdapter?.notifyDataSetChanged()
                //显示未登录视图
                val emptyView = View.inflate(context, R.layout.layout_not_login, null)
                myCourseAdapter?.emptyView = emptyView
                requireView().findViewById<LoadingStatusLayout>(R.id.mLoadingLayout).setGone()
                emptyView.findViewById<TextView>(R.id.goto_login).setOnClickListener(LoginClickListener)
            }
        }
    }

    companion object {
        /** limit参数的分页参数 默认每一页20条 */
        const val YTS_MY_COURSE_PAGE_LIMIT = 20
    }

}
