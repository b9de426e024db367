/*
 * Shows a paged list of recharge records for one year and month. The year and month come from the
 * fragment arguments or from setData, and loadingMsg asks EganRechargeModel for the current page.
 * Results arrive through the observed listData: page 1 replaces the adapter's data and later pages
 * are appended. The load-more listener moves to the next page only when the last response held at
 * least 20 items. setData uses requireView, so it works only after the view has been created.
 */
package tv.douyu.user.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult

import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.adapter.EganRechargeRecordAdapter
import tv.douyu.user.model.EganRechargeBean
import tv.douyu.user.model.EganRechargeModel

class EganRechargeRecordFragment : SoraFragment() {

    companion object {
        /**
         * The year and month are stored under the "year" and "month" keys, which onCreate reads
         * back.
         */
        fun newInstance(year: String, month: String): EganRechargeRecordFragment {
            val fragment = EganRechargeRecordFragment()
            val bundle = Bundle()
            bundle.putString("year", year)
            bundle.putString("month", month)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created lazily, so the ViewModel is looked up only on first use and is scoped to this
     * fragment.
     */
    private val mModel: EganRechargeModel by lazy { ViewModelProviders.of(this).get(EganRechargeModel::class.java) }
    private var adapter: EganRechargeRecordAdapter? = null

    /**
     * 日期
     */
    private var year: String? = null
    private var month: String? = null

    /**
     * 分页
     */
    private var dataSize = 0
    /**
     * Starts at 1; the observer replaces the list on page 1 and appends on any higher page.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        year = arguments?.getString("year")
        month = arguments?.getString("month")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_egan_rechange_record)
    }

    /**
     * Resets the paging state and the date without sending a request, so the caller must call
     * loadingMsg afterwards. The next value becomes dataSize, so a value below 20 makes the next
     * load-more attempt end the list.
     */
    fun setData(page: Int, next: Int, year: String, month: String) {
        this.page = page
        this.dataSize = next
        this.year = year
        this.month = month

        requireView().findViewById<TextView>(R.id.tv_nodata).visibility = View.GONE
        requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).visibility = View.VISIBLE
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        setupRecyclerView()
        // Registered before the first request. An error code of 0 means success; a null result or
        // any other code shows the error state.
        mModel.listData.observe(this, Observer<QieResult<List<EganRechargeBean>>> {
            if (it != null && it.error == 0) {
                dataSize = it.data.size
                if (page == 1) {
                    // An empty first page shows the no-data text and hides the loading layout
                    // instead of clearing the list.
                    if (it.data.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
                        requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).visibility = View.GONE
                    } else {
                        adapter?.setNewData(it.data)
                    }
                } else {
                    adapter?.addData(it.data)
                }
                // Runs after both a first page and an appended page, so the adapter can fire the
                // next load-more.
                adapter?.loadMoreComplete()
            } else {
                requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).showError()
            }
        })
        checkNetworkAndLoad()
    }

    private fun setupRecyclerView() {
        adapter = EganRechargeRecordAdapter()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
        adapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.mRecyclerView))
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // For example, a 15-item response calls loadMoreEnd(true), while a 20-item response moves
        // from page 1 to page 2 and sends a request.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // 不足一页，没有更多数据
            if (dataSize < 20) {
                adapter?.loadMoreEnd(true)
            } else {
                page++
                loadingMsg()
            }
        })
    }

    private fun checkNetworkAndLoad() {
        // When offline, no request is sent and only the error state is shown.
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            requireView().findViewById<LoadingLayout>(R.id.mLoadingLayout).showError()
        } else {
            loadingMsg()
        }
    }

    fun loadingMsg() {
        // Throws if neither the arguments nor setData supplied a year and month.
        mModel.getList(page, year!!, month!!)
    }

}
