/*
 * Shows a paged list of entrance tickets for the year and month passed as fragment arguments.
 * onCreate reads the arguments, initView binds the lateinit views, and onViewCreatedForKotlin
 * builds the adapter with a header and load-more view, subscribes to the view model's tickets
 * LiveData and requests page 1. Every result, good or bad, comes back through onTicketsLoaded,
 * which updates the spinner, the empty layout and the adapter. mPage is the shared paging state:
 * pull-to-refresh resets it to 1, load-more raises it, and a failed later page lowers it again.
 */
package tv.douyu.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.control.adapter.EntranceLoadMoreView
import tv.douyu.control.adapter.EntranceTicketAdapter
import tv.douyu.model.bean.Ticket
import tv.douyu.user.viewmodel.EntranceTicketViewModel

/**
 * Description  门票
 */
class EntranceTicketFragment : SoraFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataLayout: RelativeLayout
    private lateinit var swipeContainer: SwipeRefreshLayout

    private var adapter: EntranceTicketAdapter? = null
    private var viewModel: EntranceTicketViewModel? = null
    private var isLoading = false

    /**
     * 1-based number of the page last requested; the page number is read from it when loadData
     * runs.
     */
    internal var mPage = 1
    private var year: String? = null
    private var month: String? = null

    companion object {
        /**
         * year and month go into the arguments bundle so that onCreate can read them back.
         */
        fun newInstance(year: String, month: String): EntranceTicketFragment {
            return EntranceTicketFragment().apply {
                val bundle = Bundle()
                bundle.putString("year", year)
                bundle.putString("month", month)
                arguments = bundle
            }
        }

        /**
         * On a null result or a nonzero error code, the spinner stops and the message is shown. If
         * mPage is above 1, the increment made by loadNextPage is undone so the next load-more
         * asks for the same page again.
         */
        private fun onTicketsLoaded(f: EntranceTicketFragment, result: QieResult<Ticket>?) {
            if (result == null || result.error != 0) {
                f.swipeContainer.isRefreshing = false
                f.isLoading = false
                f.mToastUtils.toast(result?.msg)
                if (f.mPage > 1) {
                    f.mPage = f.mPage - 1
                    f.adapter?.loadMoreFail()
                }
                return
            }
            f.swipeContainer.isRefreshing = false
            f.isLoading = false
            // A successful result must carry data and a list, otherwise the !! throws.
            val ticketInfo = result.data!!
            val ticketList = ticketInfo.list!!
            // The empty layout shows only for an empty first page; an empty later page keeps the
            // rows already shown.
            val noData = f.mPage == 1 && ticketList.isEmpty()
            f.noDataLayout.visibility = if (noData) View.VISIBLE else View.GONE
            val adapter = f.adapter!!
            // A page with fewer than 20 rows is treated as the last one. For example, 20 rows on
            // page 2 call loadMoreComplete so scrolling can ask for page 3, while 7 rows call
            // loadMoreEnd with true only when on page 1.
            if (ticketList.size < 20) {
                adapter.loadMoreEnd(f.mPage == 1)
            } else {
                adapter.loadMoreComplete()
            }
            // Page 1 replaces the list and later pages append to it.
            if (f.mPage == 1) {
                adapter.setNewData(ticketList)
            } else {
                adapter.addData(ticketList)
            }
        }

        /**
         * The list is cleared before the request, so it stays empty if page 1 then fails.
         */
        private fun reloadFirstPage(f: EntranceTicketFragment) {
            f.mPage = 1
            f.adapter?.setNewData(null)
            f.loadData(f.year!!, f.month!!)
        }

        /**
         * The page is raised before the request; onTicketsLoaded lowers it on failure.
         */
        private fun loadNextPage(f: EntranceTicketFragment) {
            f.mPage = f.mPage + 1
            f.loadData(f.year!!, f.month!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_exchange_record)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves null here, and the year!! and month!! calls later throw.
        year = arguments?.getString("year")
        month = arguments?.getString("month")
    }

    override fun initView() {
        super.initView()
        initViews(requireView())

    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        adapter = EntranceTicketAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        addHeader()
        addLoadMore()

        // Observing with the fragment as owner ties result delivery to this fragment's lifecycle.
        viewModel = ViewModelProviders.of(this)[EntranceTicketViewModel::class.java].apply {
            tickets.observe(this@EntranceTicketFragment, Observer {
                onTicketsLoaded(this@EntranceTicketFragment, it)
            })
        }
        loadData(year!!, month!!)

        swipeContainer.setOnRefreshListener {
            reloadFirstPage(this)
        }
    }

    /**
     * Switches the period and asks for page 1 without clearing the list; the page-1 result then
     * replaces it through setNewData.
     */
    fun loadFromActivity(year: String, month: String) {
        this.year = year
        this.month = month
        mPage = 1
        loadData(year, month)
    }

    fun loadData(year: String, month: String) {
        // Does nothing until onViewCreatedForKotlin has set viewModel.
        viewModel?.loadData(year, month, mPage, 2)
    }

    private fun initViews(v: View) {
        recyclerView = v.findViewById(R.id.rv_guess_record)
        noDataLayout = v.findViewById(R.id.rl_no_data)
        swipeContainer = v.findViewById(R.id.swipe_container)
    }

    fun addHeader() {
        // The header is inflated with no parent and handed to the adapter.
        val export: View = LayoutInflater.from(context).inflate(R.layout.item_entrance_ticket_header, null)
        adapter?.setHeaderView(export)
    }

    fun addLoadMore() {
        adapter?.setLoadMoreView(EntranceLoadMoreView())
        adapter?.setOnLoadMoreListener {
            loadNextPage(this)
        }
    }
}
