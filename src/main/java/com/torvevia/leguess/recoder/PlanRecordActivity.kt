/*
 * Shows a paged list of scheme records from PlanRecordModel in a RecyclerView with load-more.
 * loadData starts the first request, and loadingMsg asks the model for the current page. The
 * observer on model.listData puts each result into the adapter or the loading, empty and error
 * views. page and lastPageSize are shared: the observer records each page's size and rolls page
 * back after a failed load-more, and the load-more listener reads them to decide whether to
 * request another page. Tapping a row opens the scheme detail screen with that item's id.
 */
package com.torvevia.leguess.recoder

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.SchemeListAdapter
import com.torvevia.leguess.bean.SchemeListItemBean
import com.torvevia.leguess.schemedetail.GuessSchemeDetailActivity
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.ViewModelProviders
import kotlinx.android.synthetic.main.activity_plan_record.*
import tv.douyu.base.view.CustomLoadMoreView

class PlanRecordActivity : SoraActivity() {

    private var adapter: SchemeListAdapter? = null

    /**
     * Number of the page last requested, starting at 1.
     */
    private var page = 1
    /**
     * Size of the last successful page; it stays 0 until one arrives.
     */
    private var lastPageSize = 0
    private var isFirstLoading = true

    private val model by lazy {
        ViewModelProviders.of(this).get(PlanRecordModel::class.java)
    }

    private fun initAdapter() {
        adapter = SchemeListAdapter(true)
        adapter?.setEntry("方案记录")
        rv_list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_list.adapter = adapter
        rv_list.setHasFixedSize(true)

        adapter?.bindToRecyclerView(rv_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // With 10 items on page 1, reaching the end moves to page 2 and requests it; if page 2
        // then brings 4 items, the next trigger ends paging.
        adapter?.setOnLoadMoreListener {
            // a page shorter than 10 items means there is nothing more to load
            if (lastPageSize < 10) {
                // loadMoreEnd(true) hides the footer when page 1 alone was short; after later
                // pages the end footer stays shown.
                if (page > 1) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.loadMoreEnd(true)
                }

            } else {
                page++
                loadingMsg()
            }
        }
    }

    private fun loadData() {
        // The full-screen spinner only covers the first load; later pages use the load-more
        // footer.
        if (isFirstLoading) {
            mLoadingLayout.showLoading()
        }
        val isNetworkAvailable = SoraApplication.getInstance().isNetworkAvailable()
        // Without a network no request is sent, and isFirstLoading stays true, so a later loadData
        // call would show the spinner again.
        if (!isNetworkAvailable) {
            mLoadingLayout.showError()
            return
        }
        loadingMsg()
    }


    private fun loadingMsg() {
        model.getList(page)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.run {
            statusBarView(R.id.top_view)
            init()
        }
    }


    override fun initView() {
        initAdapter()
        iv_back.setOnClickListener {
            onBackPressed()
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // If the item is null, a null id goes into the bundle.
            val item = adapter?.getItem(position) as SchemeListItemBean?
            bundle.putString("shceme_id", item?.id)
            bundle.putString("from", "方案列表页")
            NavigationManager.getInstance().toTo(activity, GuessSchemeDetailActivity::class.java, bundle)
        }
        model.listData.observe(this, Observer { listBean ->
            if (listBean != null && listBean?.error == 0) {
                mLoadingLayout.showContent()
                // A success without data counts as an empty page. Its size decides whether
                // load-more keeps paging.
                val data = listBean.data.orEmpty()
                lastPageSize = data.size
                // Page 1 replaces the list, so an empty first page shows the no-data view; later
                // pages are appended.
                if (page == 1) {
                    if (data.isEmpty()) {
                        adapter?.setEmptyView(R.layout.view_no_data)
                    } else
                        adapter?.setNewData(data)
                } else {
                    adapter?.addData(data)
                }
                isFirstLoading = false
                adapter?.loadMoreComplete()
            } else {
                isFirstLoading = false
                // A failed later page steps page back, so the next load-more asks for the same
                // page again; lastPageSize is unchanged, so paging stays allowed. A failure on
                // page 1 shows the error layout instead.
                if (page > 1) {
                    page--
                    adapter?.loadMoreFail()
                } else {
                    mLoadingLayout.showError()
                }
            }
        })
        // The observer is registered before the first request, so that result is handled.
        loadData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_record)
    }


}
