/*
 * Shows one page-by-page list of lottery records whose type comes from the arguments, loaded
 * through a LotteryViewModel scoped to this fragment. Each request passes type and page. The reply
 * arrives through the myLotteryList LiveData, and handleLotteryResult either replaces the adapter
 * data (page 1) or appends to it. Load-more raises page and requests again. EventBus
 * RaffleListRefreshEvent and two QieBaseEventBus ids reset page to 1 and reload. Tapping an item
 * posts RecorderControlEvents whose codes depend on the item's status.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryListAdapter
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryListResult
import com.tencent.tv.qie.live.recorder.lottery.bean.MyLotteryBean
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import tv.douyu.view.eventbus.RaffleListRefreshEvent

open class LotteryListFragment : SoraFragment() {
    private var type = 0
    /**
     * Holds the page last requested, starting at 1. handleLotteryResult reads it to choose between
     * replacing and appending, so it must be changed before each request is sent.
     */
    private var page = 1
    private var mAdapter: LotteryListAdapter? = null
    private val lotteryViewModel by lazy {
        createViewModel(this@LotteryListFragment)
    }
    private lateinit var rv_lottery_list: RecyclerView

    companion object {
        fun createViewModel(lotteryListFragment: LotteryListFragment): LotteryViewModel {
            return ViewModelProviders.of(lotteryListFragment)
                .get(LotteryViewModel::class.java)
        }

        fun newInstance(type: Int): LotteryListFragment {
            val fragment = LotteryListFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Drops the result silently when mAdapter is still null. On success, page 1 replaces the
         * list and any later page is appended and closes the load-more state. Paging ends once the
         * shown count reaches total: with total 25, page 1 of 20 items keeps paging open, and page
         * 2 of 5 items reaches 25, so loadMoreEnd is called.
         */
        fun handleLotteryResult(lotteryListFragment: LotteryListFragment, it: QieResult<*>?) {
            if (it?.error == 0 && it.data != null) {
                val adapter = lotteryListFragment.mAdapter ?: return
                if (lotteryListFragment.page == 1) {
                    adapter.setNewData((it.data as LotteryListResult).list)
                } else {
                    adapter.addData((it.data as LotteryListResult).list)
                    adapter.loadMoreComplete()
                }
                if (adapter.data.size >= (it.data as LotteryListResult).total.toInt()) {
                    adapter.loadMoreEnd()
                    return
                }
            } else {
                // On error or missing data, page 1 clears the list so the empty view set in
                // initAdapter shows. A later page lowers page back by one so the next load-more
                // asks for the same page again.
                if (lotteryListFragment.page == 1) {
                    val adapter = lotteryListFragment.mAdapter ?: return
                    adapter.setNewData(null)
                } else {
                    val adapter2 = lotteryListFragment.mAdapter ?: return
                    lotteryListFragment.page--
                    adapter2.loadMoreFail()
                }
            }
        }

        fun loadNextPage(lotteryListFragment: LotteryListFragment) {
            // Incremented before the request so the reply is handled as an append.
            lotteryListFragment.page++
            lotteryListFragment.lotteryViewModel.loadMyLottery(lotteryListFragment.type,lotteryListFragment.page)
        }

        fun onLotteryItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Status 6 does nothing. Every other status first posts event 21. Status 4 then posts
            // 26 and status 5 posts 28, each with raffle_id. Any other status posts 22 with
            // raffle_id and jump_type 1.
            val bean = adapter.getItem(position) as MyLotteryBean
            if (bean.status == 6) {
                return
            } else if (bean.status == 4) {
                EventBus.getDefault()
                    .post(RecorderControlEvent(21))
                val bundle = Bundle().apply {
                    putString("raffle_id", bean.raffleId)
                }
                EventBus.getDefault().post(RecorderControlEvent(26, bundle))
                return
            } else if (bean.status == 5) {
                EventBus.getDefault()
                    .post(RecorderControlEvent(21))
                val bundle = Bundle().apply {
                    putString("raffle_id", bean.raffleId)
                }
                EventBus.getDefault().post(RecorderControlEvent(28, bundle))
                return
            }
            EventBus.getDefault()
                .post(RecorderControlEvent(21))
            val bundle = Bundle().apply {
                putString("raffle_id", bean.raffleId)
                putInt("jump_type", 1)
            }
            EventBus.getDefault().post(RecorderControlEvent(22, bundle))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_lottery_list)
    }

    private fun initViews(view: View) {
        rv_lottery_list = view.findViewById(R.id.rv_lottery_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getInt("type", 0)
        }
    }

    private fun initLotteryViewModel() {

        // Uses the fragment as lifecycle owner, so results are delivered only while it is active.
        lotteryViewModel.myLotteryList.observe(this) {
            handleLotteryResult(this, it)
        }
    }

    private fun getLotteryList() {

        lotteryViewModel.loadMyLottery(type, page)
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(mActivity)
        rv_lottery_list.layoutManager = layoutManager
        mAdapter = LotteryListAdapter()
        // The empty layout is inflated against the RecyclerView and appears whenever the adapter
        // holds no items, including after setNewData(null).
        mAdapter?.setEmptyView(R.layout.view_empty_my_lottery, rv_lottery_list)
        mAdapter?.bindToRecyclerView(rv_lottery_list)
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onLotteryItemClick(adapter, view, position)
        }

        mAdapter?.setEnableLoadMore(true)
        // The adapter calls this when the list is scrolled to its end while load-more is enabled
        // and not yet ended.
        mAdapter?.setOnLoadMoreListener({ loadNextPage(this)
            }, rv_lottery_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Sends the first request for page 1. Any reply arriving before initAdapter has created
        // mAdapter is dropped by handleLotteryResult.
        getLotteryList()
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun reloadData(){
        // Resetting to page 1 makes the reply replace the list rather than append to it.
        page = 1
        getLotteryList()
    }

    override fun initDatas() {
        super.initDatas()
        EventBus.getDefault().register(this)
        // Either DANMU event id triggers a full reload from page 1.
        QieBaseEventBus.observe(
            this,
            object : EventObserver() {
                @EventObserve("DANMU_EVENT_20007", "DANMU_EVENT_2101")
                override fun onReceive(id: String, data: Any?) {
                    when (id) {
                        "DANMU_EVENT_20007",
                        "DANMU_EVENT_2101"->{
                            reloadData()
                        }
                    }
                }
            })
        // The adapter is created before the LiveData observer is attached, so handleLotteryResult
        // finds an adapter for results delivered from then on.
        initAdapter()
        initLotteryViewModel()
    }


    /**
     * Named for greenrobot EventBus's main-thread delivery, so the reload runs on the UI thread.
     */
    fun onEventMainThread(event: RaffleListRefreshEvent?) {
        reloadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initDatas so that EventBus no longer delivers
        // RaffleListRefreshEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }
}
