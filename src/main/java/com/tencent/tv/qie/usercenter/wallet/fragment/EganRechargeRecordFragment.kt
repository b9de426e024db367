/*
 * Shows a paged list of egan recharge records for one year and month, taken from the fragment
 * arguments or set through setData. Once the view exists, an adapter with an empty-state view and
 * a load-more footer is attached, the view model's listData is observed, and page 1 is requested
 * if the network is up. Each result is handled in onRecordResult: page 1 replaces the list, later
 * pages are appended, and the page size is saved in mNext. Scrolling to the end calls loadMore,
 * which uses that size to decide whether another page is worth requesting.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.wallet.adapter.EganRechargeRecordAdapter
import com.tencent.tv.qie.usercenter.wallet.viewmodel.EganRechargeModel
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomLoadMoreView

class EganRechargeRecordFragment : SoraFragment(){

    /***********************data***********************/
    private var mPage = 1
    /**
     * Size of the last page received. It starts at 0, so load-more ends at once until a first page
     * has arrived.
     */
    private var mNext = 0
    private var adapter: EganRechargeRecordAdapter? = null
    private var mYear: String? = null
    private var mMonth: String? = null

    /***********************view***********************/
    private lateinit var mRecyclerView: RecyclerView

    /**
     * Created on first use and scoped to this fragment, so the observer and loadingMsg share one
     * instance.
     */
    private val mModel: EganRechargeModel by lazy { ViewModelProviders.of(this).get(EganRechargeModel::class.java) }

    companion object {
        fun newInstance(
            year: String, month: String
        ): EganRechargeRecordFragment {
            val egCRF = EganRechargeRecordFragment()
            val bundle = Bundle()
            bundle.putString("year", year)
            bundle.putString("month", month)
            egCRF.arguments = bundle
            return egCRF
        }

    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Year and month must be set here or through setData before loadingMsg runs, because it
        // asserts both are non-null.
        if (arguments != null) {
            mYear = arguments!!.getString("year")
            mMonth = arguments!!.getString("month")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = onCreateView(inflater, container, null, R.layout.fragment_egan_rechange_record)

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        initRefreshListView()
        mModel.listData.observe(this, Observer(::onRecordResult))
        loadData()
    }

    private fun loadData() {
        // With no network only a toast is shown and nothing is requested, so the list stays on its
        // empty view.
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            ToastUtils.getInstance().toast(R.string.network_disconnect)
            return
        }
        loadingMsg()
    }

    private fun initRefreshListView() {
        adapter = EganRechargeRecordAdapter()

        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = adapter
        mRecyclerView.setHasFixedSize(true)

        val inflate = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null)
        val tvEmptyTips: TextView = inflate.findViewById(R.id.tv_empty_tips)
        tvEmptyTips.text = "暂无鹅肝充值记录"
        adapter?.setEmptyView(inflate)
        adapter?.bindToRecyclerView(mRecyclerView)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener(::loadMore)

    }

    private fun loadMore() {
        // A page of fewer than 20 rows is taken as the last one. For example, 7 rows end
        // load-more, while 20 rows let the next scroll request page 2.
        if (mNext < 20) {
            adapter?.loadMoreEnd(true)
            return
        }
        // The page is advanced before the request, and onRecordResult compares mPage with 1 to
        // decide whether to append.
        mPage++
        loadingMsg()
    }

    fun loadingMsg() {
        mModel.getList(mPage,mYear!!, mMonth!!)
    }

    /**
     * Overrides paging state and the period. Calling loadingMsg afterwards requests that page;
     * passing page 1 makes the next result replace the list.
     */
    fun setData(mPage: Int, mNext: Int,year:String,month:String) {
        this.mPage = mPage
        this.mNext = mNext
        this.mYear = year
        this.mMonth = month
    }

    private fun initViews(view: View) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
    }

    private fun onRecordResult(result: QieResult<*>?) {
        // A failed or null result is dropped without a toast, and the adapter's load-more state is
        // left as it was.
        if (result == null || result.error != 0) {
            return
        }
        val recordList = result.data as List<*>
        // Saved for loadMore, which checks it against 20.
        mNext = recordList.size
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as BaseQuickAdapter<Any?, *>?

        if (mPage == 1) {
            adapter?.setNewData(recordList as List<Any?>)
        } else {
            adapter?.addData(recordList as Collection<Any?>)
        }
        this.adapter?.loadMoreComplete()
    }
}
