/*
 * Shows a paged list of consumed tickets for one year and month in a RecyclerView, with a "类型"
 * header row and an empty-state view. Once the view exists, the entrance-ticket view model is
 * created and observed, and page 1 is requested with the period from the fragment arguments.
 * Results go through onTicksResult, which replaces or appends rows and sets the adapter's
 * load-more state from the page size. Load-more advances mPage before each request and rolls it
 * back on failure. loadFromActivity switches to another period by starting again from page 1.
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
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.wallet.adapter.TicksAdapter
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.control.adapter.EntranceLoadMoreView
import tv.douyu.model.bean.Ticket
import tv.douyu.user.viewmodel.EntranceTicketViewModel

class TicksFragment : SoraFragment() {

    private lateinit var rv_consume: RecyclerView

    private var mEntranceTicketViewModel: EntranceTicketViewModel? = null
    private var mTicksAdapter: TicksAdapter? = null
    /**
     * Current 1-based page. onTicksResult checks it to choose between replacing and appending
     * rows.
     */
    internal var mPage = 1
    private var mYear: String? = null
    private var mMonth: String? = null
    private var isLoading = false


    companion object {
        fun newInstance(
                year: String,month: String
        ): TicksFragment {
            val ticksFragment = TicksFragment()
            val bundle = Bundle()
            bundle.putString("year", year)
            bundle.putString("month", month)
            ticksFragment.arguments = bundle
            return ticksFragment
        }

        @JvmStatic
        private fun onTicksResult(fragment: TicksFragment, result: QieResult<*>?) {
            // A null result toasts a null message. A failed later page is rolled back and the
            // adapter told, so the next load-more asks for it again.
            if (result == null || result.error != 0) {
                fragment.isLoading = false
                val msg: String? = result?.msg
                fragment.mToastUtils.toast(msg)
                if (fragment.mPage > 1) {
                    fragment.mPage--
                    fragment.mTicksAdapter?.loadMoreFail()
                }
                return
            }
            fragment.isLoading = false
            val ticket: Ticket? = result.data as Ticket?
            val dataSize = ticket?.list!!.size
            val adapter = fragment.mTicksAdapter!!
            // A page of fewer than 20 tickets ends paging. On page 1, loadMoreEnd receives true,
            // and on later pages false. A full page of 20 only completes this load, so the next
            // scroll fetches the page after it.
            if (dataSize < 20) {
                adapter.loadMoreEnd(fragment.mPage == 1)
            } else {
                adapter.loadMoreComplete()
            }
            // Page 1 replaces the rows, so a new period from loadFromActivity does not mix with
            // the old one.
            if (fragment.mPage == 1) {
                adapter.setNewData(ticket?.list)
            } else {
                adapter.addData(ticket?.list!!)
            }
        }

        @JvmStatic
        private fun loadMore(fragment: TicksFragment?) {
            // The page is raised before the request, and onTicksResult lowers it again if that
            // request fails.
            fragment!!.mPage++
            fragment.loadData(fragment.mYear!!, fragment.mMonth!!)
        }
    }

    fun loadFromActivity(year: String, month: String) {
        // Resetting to page 1 makes the next result replace the list instead of appending to it.
        mPage = 1
        loadData(year, month)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container,null, R.layout.fragment_ticks_pay)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        mTicksAdapter = TicksAdapter()

        rv_consume.layoutManager = LinearLayoutManager(context)

        val inflate: View = LayoutInflater.from(mActivity).inflate(R.layout.header_consume_record, null)
        val type: TextView = inflate.findViewById(R.id.tv_type)
        type.text = "类型"

        mTicksAdapter?.addHeaderView(inflate)

        val emptyView: View = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_goal, null)
        val tvEmptyTips: TextView = emptyView.findViewById(R.id.tv_empty_tips)
        tvEmptyTips.text = "暂无消费记录"
        mTicksAdapter?.setEmptyView(emptyView)

        // The load-more view and listener are set only after the adapter is attached to the
        // RecyclerView.
        rv_consume.adapter = mTicksAdapter;

        addLoadMore();
        mEntranceTicketViewModel = ViewModelProviders.of(this).get(EntranceTicketViewModel::class.java);
        // Passes the fragment into the static onTicksResult, which reads and updates its paging
        // fields.
        mEntranceTicketViewModel!!.tickets.observe(this, Observer { onTicksResult(this, it) })
        // Requests page 1 with the period read from the arguments in onCreate. The assertion fails
        // if either value is missing.
        loadData(mYear!!, mMonth!!);
    }

    fun addHeader() {
        val headerView = LayoutInflater.from(context).inflate(R.layout.item_entrance_ticket_header, null)
        mTicksAdapter?.setHeaderView(headerView);
    }

    fun addLoadMore() {
        mTicksAdapter?.setLoadMoreView(EntranceLoadMoreView());
        mTicksAdapter?.setOnLoadMoreListener { loadMore(this) };
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mYear = arguments!!.getString("year")
            mMonth = arguments!!.getString("month")
        }
    }

    fun loadData(year: String, month: String) {
        mYear = year;
        mMonth = month;
        // Before onViewCreatedForKotlin the view model is still null, so this call only stores the
        // year and month and requests nothing.
        mEntranceTicketViewModel?.loadData(year, month, mPage, 1);
    }

    private fun initViews(view: View) {
        rv_consume = view.findViewById<View>(R.id.rv_consume) as RecyclerView
    }
}
