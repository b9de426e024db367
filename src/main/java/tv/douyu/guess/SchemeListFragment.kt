/*
 * Shows a paged, pull-to-refresh list of guess schemes for one type id. The fragment asks
 * SchemeListModel for a page, and the model answers through its listData LiveData; the observer
 * registered in onViewCreatedForKotlin turns each answer into adapter updates. mPage, mNext and
 * mIsFirstLoading are shared by the refresh listener, the load-more listener and that observer: a
 * refresh resets them to page 1, a load-more moves to the next page, and the observer records the
 * page size and steps the page back on error.
 */
package tv.douyu.guess

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.fragment_scheme_list.*

import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.utils.PixelUtl

import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.guess.mvc.adapter.PlanListAdapter
import tv.douyu.news.view.BicycleLoadingLayout
import tv.douyu.news.widght.CustomLoadMoreView
import tv.douyu.view.view.NoAlphaItemAnimator

class SchemeListFragment : SoraFragment() {
    /**
     * Read from the arguments in onCreate; requestData dereferences it with !!, so a fragment not
     * built through newInstance throws on its first request.
     */
    private var typeId: String? = null
    /**
     * 1-based page sent with each request: refresh sets it to 1, load-more adds 1, a failed
     * load-more takes 1 back.
     */
    var mPage: Int = 1
    /**
     * Only the first load shows the full-screen loading state; the observer clears it once any
     * result arrives.
     */
    var mIsFirstLoading: Boolean = true
    /**
     * Item count of the latest page; load-more treats fewer than 10 as the end, e.g. a page of 7
     * items stops paging.
     */
    var mNext: Int = 0
    private val mViewModel: SchemeListModel by lazy {
        ViewModelProviders.of(this).get(SchemeListModel::class.java)
    }
    private var adapter : PlanListAdapter ?= null

    companion object {
        fun newInstance(cate_id: String): SchemeListFragment {
            val fragment = SchemeListFragment()
            val bundle = Bundle() //创建Bundle对象
            bundle.putString("type_id", cate_id) //存入数据
            fragment.arguments = bundle //为Fragment设置Bundle对象
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        typeId = bundle?.getString("type_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_scheme_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        initViews()   //初始化各种控件
        // Error 0 means success; anything else, such as the -1 the model posts on failure, takes
        // the error branch.
        mViewModel.listData.observe(this, Observer { listbean ->
            if (listbean != null && listbean.error == 0) {
                mLoadingLayout.showContent()
                mNext = listbean.data.size
                // Page 1 replaces the list, later pages append to it.
                if (mPage === 1) {  //下拉刷新时
                    if (listbean.data.isEmpty()) {
                        // An empty first page clears the old items and shows the no-data layout
                        // instead of a blank list.
                        adapter?.setNewData(null)
                        adapter?.setEmptyView(R.layout.view_no_data)
                        refreshLayout.refreshComplete()
                    } else {
                        adapter?.setNewData(listbean.data)
                        refreshLayout.refreshComplete()
                    }
                } else {         //上拉加载更多
                    adapter?.addData(listbean.data)
                }
                mIsFirstLoading = false
                adapter?.loadMoreComplete()
            } else {
                mIsFirstLoading = false
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 never drops below 1.
                if (mPage > 1) mPage--
                refreshLayout.refreshComplete()
                adapter?.loadMoreComplete()
                mLoadingLayout.showError()
            }
        })
        loadData()
    }

    /**
     * 初始化控件样式
     */
    private fun initViews() {
        val mBicycleLoadingLayout = BicycleLoadingLayout(mActivity)
        mBicycleLoadingLayout.setPadding(0, PixelUtl.dp2px(mActivity, 12f), 0, PixelUtl.dp2px(mActivity, 12f))
        refreshLayout.setHeaderView(mBicycleLoadingLayout)
        // Paging is driven by the adapter's load-more listener below, not by the refresh layout.
        refreshLayout.setDisableLoadMore(true)
        refreshLayout.setEnableOverScroll(false)
        refreshLayout.setEnableKeepRefreshView(true)
        refreshLayout.setEnablePinRefreshViewWhileLoading(true)
        refreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // Refresh starts over from page 1 and calls requestData directly, skipping
                // loadData's network check and loading view.
                mPage = 1
                mNext = 0
                mIsFirstLoading = true
                requestData()
            }

            override fun onRefreshComplete(isSuccessful: Boolean) {

            }
        })
        adapter = PlanListAdapter(R.layout.item_scheme)
        rv_list.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rv_list.adapter = adapter
        rv_list.setHasFixedSize(true)
        rv_list.itemAnimator = NoAlphaItemAnimator()
        adapter?.bindToRecyclerView(rv_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener {
            // A page of 10 or more items is taken as full, so the next page is requested; fewer
            // marks the list as finished.
            if (mNext < 10) {
                adapter?.loadMoreEnd()
            } else {
                mPage++
                requestData()
            }
        }
    }

    /**
     * Entry point for the first load; with no network it shows the error view and sends no
     * request.
     */
    fun loadData() {
        if (mIsFirstLoading) {
            mLoadingLayout.showLoading()
        }
        if (!Network.isConnected(SoraApplication.getInstance())) {
            mLoadingLayout.showError()
            return
        }
        requestData()
    }

    private fun requestData() {
        mViewModel.getList(typeId!!, mPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
