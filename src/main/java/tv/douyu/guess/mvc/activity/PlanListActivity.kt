/*
 * Shows a paged list of guess schemes for one match, with the match time and title taken from the
 * launching intent. Each page is requested through PlanListModel, whose listData LiveData delivers
 * results to the observer set up in initView, which fills or extends the adapter. The fields page,
 * itemCount and firstLoading are shared by the load-more listener, that observer and refreshList.
 * onResume resets them, so every return to the screen reloads from page 1.
 */
package tv.douyu.guess.mvc.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.handmark.pulltorefresh.library.EmptyRecyclerView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import kotlinx.android.synthetic.main.activity_plan_list.*
import tv.douyu.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.guess.mvc.adapter.PlanListAdapter
import com.torvevia.leguess.bean.GuessSchemeBean
import tv.douyu.guess.mvc.model.PlanListModel
import tv.douyu.news.widght.CustomLoadMoreView
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.view.helper.ListViewPromptMessageWrapper

class PlanListActivity : BaseBackActivity() {
    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.top_view).init()
    }

    private var schemes: MutableList<GuessSchemeBean>? = null
    private var adapter: PlanListAdapter? = null
    private var promptWrapper: ListViewPromptMessageWrapper? = null
    /**
     * Size of the most recently delivered page; below 10, the next load-more call sends no request
     * and ends the list.
     */
    private var itemCount: Int = 0
    private var page = 1
    /**
     * While true, refreshList shows the loading prompt; any result, success or error, clears it.
     */
    private var firstLoading = true
    private val planListModel: PlanListModel by lazy {
        ViewModelProviders.of(this).get(PlanListModel::class.java)
    }

    override fun initView() {
        // Retry action of the prompt: starts over from page 1 with the loading prompt shown.
        promptWrapper = ListViewPromptMessageWrapper(getContext(), View.OnClickListener {
            firstLoading = true
            page = 1
            refreshList()
        }, plan_list.refreshableView as EmptyRecyclerView)
        adapter = PlanListAdapter(R.layout.item_scheme)
        plan_list.refreshableView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        plan_list.mode = PullToRefreshBase.Mode.DISABLED
        plan_list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(plan_list.refreshableView)
        adapter?.disableLoadMoreIfNotFullPage()
        adapter?.loadMoreView = CustomLoadMoreView()
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Example: page 1 returns 10 items, so reaching the end requests page 2; if page 2
                // returns 4, the next end call stops. On page 1, loadMoreEnd(true) hides the end
                // footer instead of showing it.
                if (itemCount < 10) {
                    if (page > 1) adapter?.loadMoreEnd() else adapter?.loadMoreEnd(true)
                } else {
                    //加载更多
                    page++
                    requestPlanList()
                }
            }
        })
        iv_back.setOnClickListener { onBackPressed() }
        planListModel.listData.observe(this, Observer<HttpResult<MutableList<GuessSchemeBean>>> { it ->
            if (it != null && it.error == 0) {
                // A null data counts as 0 items, so the next load-more call ends the list.
                itemCount = it.data?.size ?: 0
                // Page 1 replaces the adapter contents, and later pages are appended.
                if (page == 1) {
                    if (it.data == null) {
                        adapter?.setEmptyView(R.layout.view_no_data)
                    } else {
                        adapter?.setNewData(it.data)
                    }
                } else {
                    adapter?.addData(it.data)
                }
                firstLoading = false
                adapter?.loadMoreComplete()
            } else {
                firstLoading = false
                if (page > 1) {
                    // Stepping page back undoes the increment from the load-more listener, so the
                    // adapter's retry asks for the same page again.
                    page--
                    adapter?.loadMoreFail()
                } else {
                    promptWrapper?.showErrorData()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_list)
        app_bar.setExpanded(true)
        game_time.text = intent.getStringExtra("game_time")
        game_title.text = intent.getStringExtra("game_title")
    }

    private fun refreshList() {
        if (firstLoading) {
            promptWrapper?.showLoadingData()
        }
        // With no connection, the error prompt replaces the loading prompt and no request is sent;
        // tapping it runs this method again.
        if (!Network.isConnected(SoraApplication.getInstance())) {
            promptWrapper?.showErrorData()
            return
        }
        requestPlanList()
    }

    private fun requestPlanList() {
        // A missing or non-numeric "mid" extra becomes -1: "12" gives 12, while "12a" gives -1.
        planListModel.getPlanList(intent.getStringExtra("mid")?.toIntOrNull() ?: - 1,page)
    }

    override fun onResume() {
        super.onResume()
        // Resetting here makes every resume, the first one included, reload from page 1 with the
        // loading prompt.
        page = 1
        itemCount = 0
        firstLoading = true
        refreshList()
    }
}
