/*
 * Shows a paged list of equipment records for one month and one type, with pull-to-refresh and a
 * placeholder when the first page is empty. Year, month and type come from the arguments. A
 * date-select event from EventBus swaps in one of three precomputed months and reloads from page
 * 1. Pull-to-refresh and scrolling to the end both call loadData, which tracks the page number and
 * drops any response whose page no longer matches. The views must be bound in initView before
 * onViewCreatedForKotlin wires them.
 */
package tv.douyu.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.RecorderApiViewModel
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import java.util.Calendar
import tv.douyu.model.bean.AnchorEquipBean
import tv.douyu.user.adapter.AnchorEquipAdapter
import tv.douyu.view.eventbus.ConsumeDateSelectEvent

class AnchorEquipFragment : SoraFragment() {

    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var guessRecordList: RecyclerView
    private lateinit var noDataLayout: RelativeLayout
    private var equipAdapter: AnchorEquipAdapter? = null

    /**
     * True while a next-page request is in flight, so the scroll listener does not start a second
     * one; either callback clears it.
     */
    private var loadingMore = false
    /**
     * 1-based page of the latest request; reset to 1 on refresh or date change, raised by the
     * scroll listener, and lowered again when a later page fails.
     */
    private var page = 1
    private var year: String? = null
    private var month: String? = null
    /**
     * Stays -1 when no type argument is given; it is sent to the server as a string and also picks
     * the analytics event.
     */
    private var type = -1
    private var calendar: Calendar? = null
    private var position = 0
    /**
     * Index 0 holds the current month, 1 the previous one and 2 the one before; onCreate fills
     * them and the event position indexes them.
     */
    private val years = arrayOfNulls<String>(3)
    private val months = arrayOfNulls<String>(3)

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    /**
     * EventBus calls this on the main thread; position must be 0..2 because it indexes years and
     * months. With no network the position is still stored but nothing reloads.
     */
    fun onEventMainThread(event: ConsumeDateSelectEvent) {
        position = event.position
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            mToastUtils.toast(getString(R.string.network_disconnect))
            return
        }
        page = 1
        loadData(years[position]!!, months[position]!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container, null, R.layout.fragment_exchange_record)


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, even while it has no view.
        EventBus.getDefault().register(this)

        year = arguments?.getString("year")
        month = arguments?.getString("month")
        type = arguments?.getInt("type") ?: -1

        calendar = Calendar.getInstance()
        // Current month and the two before it, as 1-based month numbers
        for (index in 0..2) {
            var y = calendar!!.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so subtracting index-1 gives the 1-based current month
            // for index 0. In January (MONTH 0), index 1 yields 0 and index 2 yields -1, which
            // wrap to 12 and 11 of the previous year.
            var m = calendar!!.get(Calendar.MONTH) - (index - 1)
            if (m <= 0) {
                y--
                m += 12
            }
            years[index] = "" + y
            months[index] = "" + m
        }
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // Posted to the view's queue instead of set directly; the first loadData below clears the
        // spinner when its answer comes.
        swipeContainer.post { swipeContainer.isRefreshing = true }

        swipeContainer.setOnRefreshListener {
            page = 1
            loadData()
        }

        swipeContainer.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        swipeContainer.setDistanceToTriggerSync(300)

        equipAdapter = AnchorEquipAdapter(mActivity)

        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        guessRecordList.layoutManager = layoutManager
        guessRecordList.adapter = equipAdapter
        guessRecordList.setHasFixedSize(true)

        guessRecordList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires when the last item is on screen. A next page is requested only once at
                // least PAGE_SIZE items are shown, so a short first page never triggers paging.
                if (layoutManager.findLastVisibleItemPosition() + 1 == equipAdapter!!.itemCount) {
                    if (swipeContainer.isRefreshing) {
                        equipAdapter!!.notifyItemRemoved(equipAdapter!!.itemCount)
                    } else {
                        if (!loadingMore && equipAdapter!!.itemCount > PAGE_SIZE - 1) {
                            loadingMore = true
                            page++
                            loadData()
                        }
                    }
                }
            }
        })

        loadData()
    }

    private fun initViews(view: View) {
        guessRecordList = view.findViewById<RecyclerView>(R.id.rv_guess_record)
        noDataLayout = view.findViewById<RelativeLayout>(R.id.rl_no_data)
        swipeContainer = view.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
    }

    fun loadData(year: String, month: String) {
        this.year = year
        this.month = month
        loadData()
    }

    fun loadData() {
        // Pads one-digit months, so "3" becomes "03" and "11" stays; year and month must already
        // be set or the !! throws.
        val month0 = if (month!!.toInt() < 10) "0$month" else month
        // Captured so the callbacks can tell whether a refresh or date change has moved page on
        // since this request left.
        val requestPage = page

        RecorderApiViewModel.get(this).getAnchorEquip(year!!, month0!!, page.toString(), type.toString(), object : RecorderApiViewModel.RecorderApiCallback<AnchorEquipBean> {
            override fun onSuccess(`object`: AnchorEquipBean) {
                // A stale response is ignored entirely, leaving the spinner and loadingMore to the
                // newer request.
                if (requestPage != page) return
                swipeContainer.isRefreshing = false
                loadingMore = false

                if (page == 1 && `object`.prop_list.isEmpty()) {
                    noDataLayout.visibility = View.VISIBLE
                } else {
                    noDataLayout.visibility = View.GONE
                }
                // A first page shorter than PAGE_SIZE marks the end at once; later pages mark it
                // only when they come back empty.
                if (page == 1 && `object`.prop_list.size < PAGE_SIZE) {
                    equipAdapter!!.loadComplete(true)
                } else {
                    equipAdapter!!.loadComplete(`object`.prop_list.isEmpty())
                }
                if (page == 1) {
                    equipAdapter!!.setDatas(`object`.prop_list)
                } else {
                    equipAdapter!!.addDatas(`object`.prop_list)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                if (requestPage != page) return
                swipeContainer.isRefreshing = false
                loadingMore = false
                // Stepping back makes the next scroll to the end ask for the same page again.
                if (page > 1) page--
                mToastUtils.toast(msg)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Logs one of two events by type; setUserVisibleHint runs the same check, so both resuming
        // and becoming the visible page are counted.
        if (userVisibleHint) {
            if (type == 2) {
                MobclickAgent.onEvent(mActivity, "anchor_income_bag_worth_open")
            } else {
                MobclickAgent.onEvent(mActivity, "anchor_income_bag_free_open")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (type == 2) {
                MobclickAgent.onEvent(mActivity, "anchor_income_bag_worth_open")
            } else {
                MobclickAgent.onEvent(mActivity, "anchor_income_bag_free_open")
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun newInstance(year: String, month: String, type: Int): AnchorEquipFragment {
            val a_frag = AnchorEquipFragment()
            val bundle = Bundle()
            bundle.putString("year", year)
            bundle.putString("month", month)
            bundle.putInt("type", type)
            a_frag.setArguments(bundle)
            return a_frag
        }
    }
}
