/*
 * Shows a paged list of ticket records for one year and month in a RecyclerView. newInstance puts
 * the year and month into the arguments, and onCreate reads them back. onViewCreatedForKotlin then
 * sets up the adapter and load-more, observes the view model's tickets LiveData and requests the
 * first page. Each later page is requested by raising mPage before calling loadData, and the
 * observer uses mPage to decide whether to replace or append rows. loadFromActivity starts again
 * at page 1 for a new period.
 */
package tv.douyu.user.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult

import kotlinx.android.synthetic.main.fragment_ticks_pay.*

import tv.douyu.control.adapter.EntranceLoadMoreView
import tv.douyu.model.bean.Ticket
import tv.douyu.user.adapter.TicksAdapter
import tv.douyu.user.viewmodel.EntranceTicketViewModel

class TicksFragment : SoraFragment() {
    companion object {
        /**
         * Stores year and month under the keys "year" and "month", the same keys onCreate reads.
         */
        fun newInstance(year: String, month: String): TicksFragment {
            val fragment = TicksFragment()
            val args = Bundle()
            args.putString("year", year)
            args.putString("month", month)
            fragment.arguments = args
            return fragment
        }
    }

    private var year: String? = null
    private var month: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        year = arguments?.getString("year")
        month = arguments?.getString("month")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_ticks_pay)
    }

    private var adapter:TicksAdapter?=null
    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        adapter = TicksAdapter()
        rv_consume.layoutManager = LinearLayoutManager(context)
        rv_consume.adapter = adapter

        addLoadMore()

        // The view model must exist before the first loadData call, because loadData reaches it
        // through viewModel?. and does nothing while it is null.
        viewModel = ViewModelProviders.of(this).get(EntranceTicketViewModel::class.java)
        viewModel!!.tickets.observe(this, object : Observer<QieResult<Ticket>> {
            override fun onChanged(t: QieResult<Ticket>?) {
                loading = false
                if (t != null && t.error == 0) {
                    if (mPage==1){
                        tv_nodata.visibility = if (t.data?.list!!.isEmpty()) View.VISIBLE else View.GONE
                    }else{
                        tv_nodata.visibility = View.GONE
                    }

                    // A page with fewer than 20 rows is taken as the last one, and loadMoreEnd
                    // gets true only on page 1. For example, a first page of 5 rows passes true,
                    // while a third page of 5 rows passes false.
                    if (t.data?.list!!.size < 20) {
                        adapter!!.loadMoreEnd(mPage==1)
                    } else {
                        adapter!!.loadMoreComplete()
                    }

                    // Page 1 replaces the rows, so a reload through loadFromActivity drops the old
                    // list, while later pages are appended.
                    if (mPage == 1) {
                        adapter!!.setNewData(t.data?.list as List<Any>?)
                    } else {
                        adapter!!.addData(t.data?.list ?: null!!)
                    }
                } else {
                    mToastUtils!!.toast(t?.msg)
                    // A failed later page steps mPage back so that the next load-more asks for the
                    // same page again. For example, if page 3 fails, mPage goes back to 2 and the
                    // next request raises it to 3 again.
                    if (mPage > 1) {
                        mPage--
                        adapter!!.loadMoreFail()
                    }
                }
            }
        })

        loadData(year!!, month!!)
    }

    fun addHeader() {
        val header = LayoutInflater.from(context).inflate(R.layout.item_entrance_ticket_header, null)
        adapter?.setHeaderView(header)
    }

    private var viewModel: EntranceTicketViewModel? = null

    /**
     * The number of the page last requested, starting at 1, and sent with every request.
     */
    internal var mPage = 1

    private var loading = false

    fun addLoadMore() {
        adapter?.setLoadMoreView(EntranceLoadMoreView())
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Raised before loadData because loadData sends the current mPage as the page
                // number.
                mPage++
                loadData(year ?: null!!, month ?: null!!)
            }
        })
    }

    fun loadFromActivity(year: String, month: String) {
        this.mPage = 1
        loadData(year, month)
    }

    /**
     * Keeps year and month so that load-more requests reuse the same period.
     */
    fun loadData(year: String, month: String) {
        this.year = year
        this.month = month
        viewModel?.loadData(year, month, mPage, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
