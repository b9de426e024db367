/*
 * Shows a paged list of gift income records, filtered by year, month and source type, and fetched
 * through RecorderApiViewModel.giftProfit. onViewCreatedForKotlin sets up the swipe refresh, the
 * adapter and a scroll listener that asks for the next page at the bottom of the list. It also
 * listens on the event bus for a year and month pair that reloads page 1. loadData sends the
 * current mPage, and its callback stops the spinner, clears isLoading, switches the empty layout
 * and then replaces or appends the rows. mPage and isLoading are shared between the scroll
 * listener and the callback so that only one page request runs at a time.
 */
package tv.douyu.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.RecorderApiViewModel
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import tv.douyu.control.adapter.IncomeRecordAdapter
import tv.douyu.model.bean.IncomeObjBean

class GiftIncomeFragment : SoraFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataLayout: RelativeLayout
    private lateinit var swipeContainer: SwipeRefreshLayout

    private var adapter: IncomeRecordAdapter? = null
    private var isLoading = false
    /**
     * 1-based number of the page last requested.
     */
    internal var mPage = 1

    // 01-普通礼物 02-幸运蛋 03-礼物魔盒
    private var sourceType = GIFT_INCOME_SOURCE_TYPE_ALL
    private var year: String? = null
    private var month: String? = null

    companion object {
        // 0-全部 1-普通礼物 2-幸运蛋 3-魔盒
        const val GIFT_INCOME_SOURCE_TYPE_ALL = 0
        const val GIFT_INCOME_SOURCE_TYPE_COMMON_GIFT = 1
        const val GIFT_INCOME_SOURCE_TYPE_LUCKY_EGG = 2
        const val GIFT_INCOME_SOURCE_TYPE_MAGIC_BOX = 3

        /**
         * sourceType is bundled together with the period; onCreate reads it with getInt, which
         * gives 0 (ALL) if the key is absent.
         */
        fun newInstance(year: String, month: String, sourceType: Int): GiftIncomeFragment {
            return GiftIncomeFragment().apply {
                val bundle = Bundle()
                bundle.putString("year", year)
                bundle.putString("month", month)
                bundle.putInt("sourceType", sourceType)
                arguments = bundle
            }
        }

        /**
         * Called through post, so the spinner is turned on from the view's message queue rather
         * than straight away inside onViewCreatedForKotlin.
         */
        private fun showRefreshing(f: GiftIncomeFragment) {
            f.swipeContainer.isRefreshing = true
        }

        /**
         * The adapter is not cleared here; a successful page-1 result replaces the rows.
         */
        private fun reloadFirstPage(f: GiftIncomeFragment) {
            f.mPage = 1
            f.loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, sourceType stays ALL and year and month stay null, so loadData throws
        // on month!!.
        arguments?.let {
            year = it.getString("year")
            month = it.getString("month")
            sourceType = it.getInt("sourceType")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.fragment_exchange_record)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())

    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // The spinner shows while the first request is in flight; both onSuccess and onFailure
        // turn it off.
        swipeContainer.post { showRefreshing(this) }
        swipeContainer.setOnRefreshListener {
            reloadFirstPage(this)
        }
        //设置下拉刷新进度圈的颜色
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light
        )
        //可以设置下拉刷新触发的距离
        swipeContainer.setDistanceToTriggerSync(300)
        adapter = IncomeRecordAdapter(mActivity)
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 判断是否滚动到底部
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1
                if (lastVisibleItem == adapter!!.itemCount) {
                    if (swipeContainer.isRefreshing) {
                        adapter!!.notifyItemRemoved(adapter!!.itemCount)
                    } else {
                        if (!isLoading) {
                            // More than 19 rows means at least one full page of 20 is present.
                            // isLoading is set before the request so that further scroll callbacks
                            // don't send the same page twice; the callback clears it.
                            if (adapter!!.itemCount > 19) {
                                isLoading = true
                                mPage++
                                loadData()
                            }
                        }
                    }
                }
            }
        })
        // 加载数据
        loadData()

        // The host context must implement LifecycleOwner or the cast throws, and the observer then
        // follows the host's lifecycle rather than the fragment's.
        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("event_refresh_gift_income_info")
            override fun onReceive(key: String, extra: Any?) {
                when (key) {
                    "event_refresh_gift_income_info" -> {
                        // extra is expected to be an Array<String> with the year at index 0 and
                        // the month at index 1; the unchecked cast throws on anything else.
                        var arrays = extra as Array<String>
                        var year = arrays[0]
                        var month = arrays[1]
                        // Resetting to page 1 makes the result replace the current rows.
                        mPage = 1
                        loadData(year, month)
                    }
                }
            }
        })

    }

    /**
     * Stores the new period so that later pages are fetched for it too.
     */
    fun loadData(year: String, month: String) {
        this.year = year
        this.month = month
        loadData()
    }

    fun loadData() {
        // The month is padded to two digits, so "3" becomes "03" and "11" stays as it is; toInt
        // throws on a non-numeric month.
        var tempMonth = month
        tempMonth = if (month!!.toInt() < 10) {
            "0$month"
        } else {
            month!!
        }
        // The page number and source type are sent as strings.
        RecorderApiViewModel.get(this).giftProfit(year!!, tempMonth, mPage.toString(), sourceType.toString(),
                object : RecorderApiViewModel.RecorderApiCallback<IncomeObjBean> {
                    // A failed later page lowers mPage so that the next scroll retries it, and
                    // clearing isLoading lets the scroll listener fire again.
                    override fun onFailure(code: Int, msg: String) {
                        swipeContainer.isRefreshing = false
                        if (mPage > 1) {
                            mPage--
                        }
                        isLoading = false
                        mToastUtils.toast(msg)
                    }

                    override fun onSuccess(data: IncomeObjBean) {
                        swipeContainer.isRefreshing = false
                        isLoading = false
                        val list = data.gift_list

                        //判断页面是否无数据，界面状态的更改
                        val noData = mPage == 1 && list!!.isEmpty()
                        if (noData) {
                            noDataLayout.visibility = View.VISIBLE
                        } else {
                            noDataLayout.visibility = View.GONE
                        }

                        // The flag is true when page 1 has fewer than 20 rows, and otherwise only
                        // when the page is empty. For example, page 1 with 12 rows gives true,
                        // page 2 with 12 rows gives false, and page 3 with 0 rows gives true.
                        if (mPage == 1 && list!!.size < 20) {
                            adapter!!.loadComplete(true)
                        } else {
                            adapter!!.loadComplete(list!!.isEmpty())
                        }

                        // Page 1 replaces the rows and later pages append to them.
                        if (mPage == 1) {
                            adapter!!.setDatas(data.gift_list)

                        } else {
                            adapter!!.addDatas(data.gift_list)
                        }

                    }
                })
    }

    private fun initViews(v: View) {
        recyclerView = v.findViewById(R.id.rv_guess_record)
        noDataLayout = v.findViewById(R.id.rl_no_data)
        swipeContainer = v.findViewById(R.id.swipe_container)
    }

    /**
     * Logs the umeng event "anchor_income_gift_open" each time the fragment becomes visible to the
     * user, and not when it is hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            MobclickAgent.onEvent(mActivity, "anchor_income_gift_open")
        }
    }
}
