/*
 * Shows a two-column grid of live rooms that GuessPlayListModel fetches one page at a time.
 * Pull-to-refresh reloads page 1, and the adapter's load-more fetches the next page. initView
 * binds the views, subscribes to viewModel.listData, configures the list and starts the first
 * load. Every request goes through loadingMsg with the current pageIndex. The single observer uses
 * pageIndex to decide whether to replace or append the results. pageIndex, itemCount and
 * needLoading are shared by the refresh listener, onLoadMore and the observer.
 */
package com.torvevia.leguess.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LoadingLayout
import tv.douyu.base.view.SpacesTwoItemDecoration

class GuessPlayListActivity : SoraActivity() {
    private lateinit var topView: View
    private lateinit var ivBack: ImageView
    private lateinit var tvActivityName: TextView
    private lateinit var llTitle: LinearLayout
    private lateinit var rvList: RecyclerView
    private lateinit var refreshLayout: CustomSmoothRefreshLayout
    private lateinit var loadingLayout: LoadingLayout

    private var adapter: GuessPlayListAdapter? = null
    /**
     * One-based page number; the observer treats 1 as a fresh list to replace and any higher value
     * as a page to append.
     */
    private var pageIndex = 1
    /**
     * Size of the most recently received page only, not the running total; onLoadMore compares it
     * against 10 to decide whether another page exists.
     */
    private var itemCount = 0
    /**
     * Only decides whether loadData shows the full-screen loading state. Any response clears it
     * and a pull-to-refresh sets it again.
     */
    private var needLoading: Boolean = true

    private val viewModel by lazy { ViewModelProviders.of(this).get(GuessPlayListModel::class.java) }


    override fun getToolbarShow(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_playlist)

    }

    override fun initSystemBarTintManager() {
        val immersionBar = ImmersionBar.with(this)
        mImmersionBar = immersionBar
        immersionBar.statusBarView(R.id.top_view).init()
    }

    override fun initView() {
        initViews()
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // A response counts as success only when error is 0. For example, page 2 returning 10
        // items is appended and leaves itemCount at 10, so the next load-more asks for page 3. A
        // page of 4 items sets itemCount to 4, so the next load-more ends paging instead.
        viewModel.listData.observe(this) {
            if (it?.error == 0) {
                loadingLayout.showContent()
                itemCount = it.data.size
                if (pageIndex == 1) {
                    // An empty first page still replaces the old data, so stale rows vanish, and
                    // the no-data layout becomes the adapter's empty view.
                    if (it.data.isEmpty()) {
                        adapter?.setNewData(it.data)
                        adapter?.setEmptyView(R.layout.view_no_data)
                        refreshLayout.refreshComplete()
                    } else {
                        adapter?.setNewData(it.data)
                        refreshLayout.refreshComplete()
                    }
                } else {
                    adapter?.addData(it.data)
                }
                needLoading = false
                adapter?.loadMoreComplete()
            } else {
                needLoading = false
                if (pageIndex == 1) {
                    refreshLayout.refreshComplete()
                    loadingLayout.showError()
                } else {
                    // onLoadMore incremented pageIndex before requesting, so stepping it back
                    // makes a retry ask for the same page rather than skip one.
                    pageIndex -= 1
                    adapter?.loadMoreFail()
                }
            }
        }
        setupList()
        loadData()
    }

    private fun loadData() {
        if (needLoading) {
            loadingLayout.showLoading()
        }
        // Without a network no request is made and the error state is shown; pageIndex is left
        // unchanged.
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            loadingLayout.showError()
        } else {
            loadingMsg()
        }
    }

    private fun setupList() {
        val header = BicycleLoadingLayout(this)
        header.setPadding(
            0,
            PixelUtl.dp2px(this, 16f),
            0,
            PixelUtl.dp2px(this, 16f)
        )
        refreshLayout.setHeaderView(header)
        // The refresh layout's own load-more is off because paging is driven by the adapter's
        // load-more listener, which is why onLoadingMore below is empty.
        refreshLayout.setDisableLoadMore(true)
        refreshLayout.setEnableOverScroll(false)
        refreshLayout.setEnableKeepRefreshView(true)
        refreshLayout.setEnablePinRefreshViewWhileLoading(false)
        refreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshing() {
                // Paging state is reset before requesting page 1, so the observer replaces the
                // list instead of appending to it.
                pageIndex = 1
                itemCount = 0
                needLoading = true
                loadingMsg()
            }

            override fun onLoadingMore() {

            }
        })

        adapter = GuessPlayListAdapter()
        rvList.layoutManager = GridLayoutManager(context, 2)
        rvList.addItemDecoration(
            SpacesTwoItemDecoration(
                DisPlayUtil.dip2px(context, 12f).toFloat(),
                DisPlayUtil.dip2px(context, 1.5f).toFloat(),
                DisPlayUtil.dip2px(context, 12f).toFloat()
            )
        )
        rvList.adapter = adapter
        rvList.setHasFixedSize(true)
        adapter?.bindToRecyclerView(rvList)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun loadingMsg() {
        viewModel.getList(pageIndex)
    }

    private fun initViews() {
        topView = findViewById(R.id.top_view)
        ivBack = findViewById(R.id.iv_back)
        tvActivityName = findViewById(R.id.tv_activity_name)
        llTitle = findViewById(R.id.ll_title)
        rvList = findViewById(R.id.rv_list)
        refreshLayout = findViewById(R.id.refreshLayout)
        loadingLayout = findViewById(R.id.mLoadingLayout)

    }

    /**
     * Invoked by the adapter when the list is scrolled to its end. If a page of exactly 10 is
     * followed by an empty page, the empty page is appended, itemCount becomes 0, and the next
     * call ends paging.
     */
    fun onLoadMore() {
        // a page with fewer than 10 items is the last one
        if (itemCount < 10) {
            adapter?.loadMoreEnd()
            return
        }
        pageIndex += 1
        loadingMsg()
        
    }

}
