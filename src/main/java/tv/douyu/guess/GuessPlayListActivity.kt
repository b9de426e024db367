/*
 * Shows a paged list of guess play items in a two-column grid, with pull-to-refresh and load-more
 * paging. Every request goes through fetchPage to the view model. Every answer comes back through
 * the observed listData, whose handler reads page to decide whether to replace the list (page 1)
 * or append to it. page, loadedCount and firstLoading are shared by the refresh listener, the
 * load-more listener and that handler, so a refresh resets all three before asking for page 1
 * again.
 */
package tv.douyu.guess

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.R

import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.Util
import tv.douyu.model.bean.GuessPlayBean
import tv.douyu.news.view.BicycleLoadingLayout
import tv.douyu.news.view.CustomSmoothRefreshLayout
import tv.douyu.news.widght.CustomLoadMoreView
import tv.douyu.view.view.LoadingLayout
import tv.douyu.view.view.NoAlphaItemAnimator
import tv.douyu.view.view.SpacesTwoItemDecoration

class GuessPlayListActivity : BaseBackActivity() {
    /**
     * Created in initList; the handlers reach it through safe calls, so they do nothing while it
     * is still null.
     */
    private var adapter: GuessPlayListAdapter? = null
    /**
     * Scoped to this activity through ViewModelProviders, so the same instance and its listData
     * are reused across configuration changes.
     */
    private val viewModel: GuessPlayListModel by lazy {
        ViewModelProviders.of(this).get(GuessPlayListModel::class.java)
    }
    /**
     * Number of the page most recently asked for; the response handler trusts it to match the page
     * that just arrived.
     */
    private var page: Int = 1
    /**
     * Size of the last successful page, which the load-more listener uses to decide whether more
     * pages exist.
     */
    private var loadedCount = 0
    /**
     * Only loadInitialData reads this, to show the full-screen loading state; any response clears
     * it.
     */
    private var firstLoading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_playlist)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.top_view).init()
    }


    /**
     * initList must run first because the observer below uses the adapter; the first fetch comes
     * last, once the handler is in place.
     */
    override fun initView() {
        initList()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }

        viewModel.listData.observe(this, Observer<QieResult<List<GuessPlayBean>>> {
            // A null result or a non-zero error code both count as failure.
            if (it != null && it.error == 0) {
                findViewById<LoadingLayout>(R.id.mLoadingLayout).showContent()
                // Recorded before branching, so both a first page and an appended page decide the
                // next load-more check.
                loadedCount = it.data.size
                if (page == 1) {
                    // An empty first page still goes through setNewData, which clears rows from an
                    // earlier refresh before the no-data view is shown.
                    if (it.data.isEmpty()) {
                        adapter?.setNewData(it.data)
                        adapter?.setEmptyView(R.layout.view_no_data)
                        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).refreshComplete()
                    } else {
                        adapter?.setNewData(it.data)
                        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).refreshComplete()
                    }
                } else {
                    adapter?.run { addData(it.data) }
                }
                firstLoading = false
                // Also runs after page 1, which resets the load-more footer after a refresh.
                adapter?.loadMoreComplete()
            } else {
                // A failed page 1 switches the whole screen to the error state; a later page fails
                // only the load-more footer and is asked for again.
                firstLoading = false
                if (page == 1) {
                    findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).refreshComplete()
                    findViewById<LoadingLayout>(R.id.mLoadingLayout).showError()
                } else {
                    // If page 3 fails, page goes back to 2, so the next load-more request steps it
                    // to 3 and asks for that page again.
                    page -= 1
                    adapter?.loadMoreFail()
                }
            }
        })
        loadInitialData()
    }

    private fun initList() {
        val ivRefreshHealder = BicycleLoadingLayout(this)
        ivRefreshHealder.setPadding(0, PixelUtl.dp2px(this, 12f), 0, PixelUtl.dp2px(this, 12f))

        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).setHeaderView(ivRefreshHealder)
        // Paging is driven by the adapter's load-more listener below, so the refresh layout's own
        // load-more is turned off.
        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).setDisableLoadMore(true)
        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).setEnableOverScroll(false)
        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).setEnableKeepRefreshView(true)
        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).setEnablePinRefreshViewWhileLoading(true)
        findViewById<CustomSmoothRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // A pull resets paging state, so the reply to this request replaces the whole
                // list.
                page = 1
                loadedCount = 0
                firstLoading = true
                fetchPage()
            }

            override fun onRefreshComplete(isSuccessful: Boolean) {

            }
        })
        adapter = GuessPlayListAdapter()
        // Two columns per row.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(SpacesTwoItemDecoration(DisPlayUtil.dip2px(context, 7.5f), DisPlayUtil.dip2px(context, 7.5f), Util.dip2px(context, 5f)))
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_list).itemAnimator = NoAlphaItemAnimator()
        // Binding gives the adapter its RecyclerView, which it needs later to inflate the empty
        // view from a layout id.
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_list))
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // a page with fewer than 10 items is the last one
                if (loadedCount < 10) {
                    adapter?.loadMoreEnd()
                } else {
                    // The prefix increment makes page one larger; for example, 1 becomes 2.
                    page = ++page
                    fetchPage()
                }

            }
        })
    }

    private fun loadInitialData() {
        // The full-screen loading state is shown only before the first response.
        if (firstLoading) {
            findViewById<LoadingLayout>(R.id.mLoadingLayout).showLoading()
        }
        // When offline, the error state is shown and no request is sent.
        if (!Network.isConnected(SoraApplication.getInstance())) {
            findViewById<LoadingLayout>(R.id.mLoadingLayout).showError()
        } else {
            fetchPage()
        }
    }

    private fun fetchPage() {
        // Returns nothing itself; the result arrives through listData and its observer in
        // initView.
        viewModel.getList(page)
    }
}
