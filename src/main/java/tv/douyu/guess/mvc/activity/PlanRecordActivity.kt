/*
 * Shows the list returned by getUserBuyList, one page at a time, and opens a scheme's detail
 * screen when an item is tapped. PlanRecordModel's planRecordData LiveData feeds the observer
 * registered in initView, which fills or extends the adapter. The fields page, itemCount and
 * firstLoading are shared by the load-more listener, that observer and refreshList. The first load
 * starts at the end of initView, once the adapter, listeners and observer are in place.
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
import kotlinx.android.synthetic.main.activity_plan_record.*
import tv.douyu.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.guess.GuessSchemeDetailActivity
import tv.douyu.guess.mvc.adapter.SchemeListAdapter
import tv.douyu.guess.mvc.model.PlanRecordModel
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.SchemeListItemBean
import tv.douyu.news.widght.CustomLoadMoreView
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.view.helper.ListViewPromptMessageWrapper

class PlanRecordActivity : BaseBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_record)
    }

    override fun getToolbarShow() = false

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.top_view).init()
    }

    private var adapter: SchemeListAdapter? = null
    private var promptWrapper: ListViewPromptMessageWrapper? = null
    /**
     * Size of the last delivered page; a value below 10 marks the last page.
     */
    private var itemCount: Int = 0
    private var page = 1
    private var firstLoading = true
    private val recordModel: PlanRecordModel by lazy {
        ViewModelProviders.of(this).get(PlanRecordModel::class.java)
    }
    
    override fun initView() {
        promptWrapper = ListViewPromptMessageWrapper(getContext(), View.OnClickListener {
            firstLoading = true
            page = 1
            refreshList()
        }, plan_list.refreshableView as EmptyRecyclerView)
        adapter = SchemeListAdapter(R.layout.item_plan_recorder,true)
        plan_list.refreshableView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        plan_list.mode = PullToRefreshBase.Mode.DISABLED
        plan_list.setHasFixedSize(true)
        adapter?.bindToRecyclerView(plan_list.refreshableView)
        adapter?.loadMoreView = CustomLoadMoreView()
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Example: a first page of 10 items makes the next end-of-list call request page
                // 2; if that page has 7 items, the following call ends loading. On page 1,
                // loadMoreEnd(true) hides the end footer.
                if (itemCount < 10) {
                    if (page > 1) adapter?.loadMoreEnd() else adapter?.loadMoreEnd(true)
                } else {
                    //加载更多
                    page++
                    requestRecords()
                }
            }
        })
        iv_back.setOnClickListener { onBackPressed() }
        adapter?.setOnItemClickListener{ _, _, position ->
            var bundle = Bundle()
            // id is null when the adapter has no item at that position; it is passed under the key
            // "shceme_id" with a fixed source label.
            val id = (adapter?.getItem(position) as SchemeListItemBean?)?.id
            bundle.putString("shceme_id", id)
            bundle.putString("from","方案列表页")
            SwitchUtil.startActivity(activity, GuessSchemeDetailActivity::class.java, bundle)
        }
        recordModel.planRecordData.observe(this, Observer<HttpResult<MutableList<SchemeListItemBean>>> {
            if (it != null && it.error == 0) {
                // data is read without a null check, so a successful result must carry a non-null
                // list.
                itemCount = it.data.size
                if (page == 1) {
                    // An empty first page shows the no-data view instead of replacing the list.
                    if (it.data.isEmpty()) {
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
                    // Stepping page back undoes the increment from the load-more listener, so a
                    // retry requests the same page.
                    page--
                    adapter?.loadMoreFail()
                } else {
                    promptWrapper?.showErrorData()
                }
            }
        })
        refreshList()
    }

    private fun refreshList() {
        if (firstLoading) {
            promptWrapper?.showLoadingData()
        }
        // With no connection, the error prompt is shown and no request is sent; its retry click
        // calls refreshList again from page 1.
        if (!Network.isConnected(SoraApplication.getInstance())) {
            promptWrapper?.showErrorData()
            return
        }
        requestRecords()
    }

    private fun requestRecords() {
        // Only the page number is sent, and nothing from the intent is included in the request.
        recordModel.getUserBuyList(page)
    }
}
