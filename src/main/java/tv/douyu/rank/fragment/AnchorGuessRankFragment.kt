/*
 * Shows a ranking of anchors in a three-column grid, fetched from getSubjectRank for a day, week
 * or month period chosen through RankSelectDateEvent. Every load goes through loadData. Loads are
 * started by onViewCreated, pull-to-refresh, the error view's retry, a date change while visible,
 * and becoming visible after the first successful load. On success the list gets per-position span
 * sizes and TYPE values before it goes to the adapter, which shares the rankItems list that the
 * click handler indexes. EventBus registration happens in onCreateView and is undone in onDestroy.
 */
package tv.douyu.rank.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.rank.adapter.AnchorGuessRankAdapter
import tv.douyu.rank.bean.RankBean
import tv.douyu.rank.bean.RankItemBean
import tv.douyu.view.eventbus.CallPlayerActivityDestroyEvent
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import tv.douyu.view.helper.LoadViewHelper

/**
 * Acts as its own refresh listener and as the load view's error callback, so both the swipe
 * gesture and the retry button end in loadData.
 */
class AnchorGuessRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {
    /**
     * Holds the list the adapter currently shows; it is replaced on each successful load, so click
     * positions index the same data the adapter has.
     */
    private var rankItems: MutableList<RankItemBean>? = null
    private var adapter: AnchorGuessRankAdapter? = null
    private var eventBus: EventBus? = null
    /**
     * Mirrors the last setUserVisibleHint value and gates reloads on date changes.
     */
    private var userVisible: Boolean = false
    private var loadViewHelper: LoadViewHelper? = null
    /**
     * Set once the footer tip is added, so repeated successful loads add it only once.
     */
    private var hasFooter: Boolean = false
    /**
     * Period sent to getSubjectRank; it stays week until a RankSelectDateEvent changes it.
     */
    private var dateType = "week"
    /**
     * Stays true until the first successful response; while true, loadData shows the loading
     * overlay and checks the network, and visibility changes do not trigger loads.
     */
    private var mIsFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration is guarded because onCreateView can run again for the same fragment when
        // its view is recreated, while unregistering only happens in onDestroy.
        registerEventBus()
        return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val loadLayout = view.findViewById<View>(R.id.load_layout) as RelativeLayout
        val imageViewLoading = view.findViewById<View>(R.id.imageViewLoading) as ImageView
        val textViewMessage = view.findViewById<View>(R.id.textViewMessage) as TextView
        val emptyView = view.findViewById<View>(R.id.empty_layout) as RelativeLayout
        val emptyIcon = view.findViewById<View>(R.id.empty_icon) as ImageView
        val buttonEmpty = view.findViewById<View>(R.id.buttonEmpty) as TextView
        val errorView = view.findViewById<View>(R.id.error_layout) as RelativeLayout
        val buttonError = view.findViewById<View>(R.id.buttonError) as TextView

        val switchBut = view.findViewById<View>(R.id.buttonMore) as TextView
        val fixBut = view.findViewById<View>(R.id.buttonFix) as TextView

        loadViewHelper = LoadViewHelper(mActivity, loadLayout,
                imageViewLoading, textViewMessage, emptyView, emptyIcon,
                buttonEmpty, errorView, buttonError, switchBut, fixBut)
        // Non-null alias of the helper just created, so the listener can be set without safe
        // calls.
        val ls = loadViewHelper as LoadViewHelper
        ls.setOnErrorListener(this)

        // Must be created before initAdapter, which builds the adapter around this list.
        rankItems = ArrayList()
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        // Three spans per row; the span size lookups decide whether an item takes one third of a
        // row or the full width.
        view.findViewById<RecyclerView>(R.id.rv_rank).layoutManager = GridLayoutManager(mActivity, 3)
        view.findViewById<RecyclerView>(R.id.rv_rank).addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))

        initAdapter()
        view.findViewById<RecyclerView>(R.id.rv_rank).adapter = adapter
        // First load; later loads come from refresh, retry, date changes or visibility.
        loadData()
    }

    fun onEventMainThread(event: RankSelectDateEvent) {
        // Values 0, 1 and 2 map to day, week and month; any other value falls back to day.
        when (event.dateType) {
            0 -> {
                dateType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_weekend_click", "day")
            }
            1 -> {
                dateType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_weekend_click", "weekend")
            }
            2 -> {
                dateType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_weekend_click", "month")
            }
            else -> dateType = "day"
        }
        // While hidden, only dateType changes; the next load after becoming visible uses it.
        if (userVisible) {
            loadData()
        }
    }

    private fun registerEventBus() {
        eventBus = EventBus.getDefault()
        if (eventBus?.isRegistered(this) != true) eventBus?.register(this)
    }

    private fun initAdapter() {
        adapter = AnchorGuessRankAdapter(mActivity, rankItems)
        // Initial lookup matching the four-or-more case of updateSpanSize: positions 0 to 2 share
        // one row at one span each, and later positions take all three spans.
        adapter?.setSpanSizeLookup { gridLayoutManager, i ->
            when (i) {
                0 -> 1
                1 -> 1
                2 -> 1
                else -> 3
            }
        }
        adapter?.setOnItemClickListener { quickAdapter, view, i ->
            MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_room_click")
            // Posts CallPlayerActivityDestroyEvent before opening the room through SwitchUtil.play
            // with the clicked item's showStyle, roomid and position.
            eventBus?.post(CallPlayerActivityDestroyEvent())
            SwitchUtil.play(rankItems!![i].showStyle, rankItems!![i].roomid, "主播乐答", i)
        }
    }

    private fun addFooterTip() {
        val inflater = mActivity.layoutInflater
        // Requires the fragment's view to exist; the footer is inflated against the list's parent
        // without being attached to it.
        val parent = view!!.findViewById<RecyclerView>(R.id.rv_rank).parent as ViewGroup
        val footer = inflater.inflate(R.layout.item_rank_footer_tip, parent, false)
        (footer.findViewById<TextView>(R.id.tv_tip)).text = "主播出题榜为全站主播所出乐答题数排名"
        adapter?.addFooterView(footer)
        hasFooter = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        // Becoming visible reloads only after the first successful load; before that, the load
        // started in onViewCreated covers it.
        if (isVisibleToUser && !mIsFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onRefresh() {
        loadData()
    }

    override fun setOnErrorOnback() {
        loadData()
    }

    private fun loadData() {
        // Only the first load shows the full loading overlay and checks connectivity; later loads
        // rely on the swipe spinner and go straight to the request.
        if (mIsFirstLoad) {
            loadViewHelper?.showLoadView(getString(R.string.loading))
        }
        if (mIsFirstLoad) {
            val netAvailabel = SoraApplication.getInstance().isNetworkAvailable
            if (!netAvailabel) {
                // With no network the error view is shown and no request is made; mIsFirstLoad
                // stays true, so the next attempt checks again.
                run { loadViewHelper?.showErrorView() }
                return
            }
        }
        APIHelper.getSingleton().getSubjectRank(this, dateType, object : DefaultCallback<RankBean>() {
            override fun onSuccess(data: RankBean?) {
                super.onSuccess(data)
                // Hides the loading overlay one second after the response arrives, through a
                // Handler bound to the current thread's looper.
                Handler().postDelayed(
                        { loadViewHelper?.stopLoadView() }, 1000
                )
                val mSwipeRefreshLayout = this@AnchorGuessRankFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                mSwipeRefreshLayout?.isRefreshing = false

                // Span sizes are set from the list size before TYPE values are assigned, and both
                // use the same threshold of four items.
                updateSpanSize(data?.rankList)

                // assignRankTypes returns the list it was given, with TYPE values written in
                // place, so the cast back keeps the same object.
                rankItems = assignRankTypes(data?.rankList) as MutableList<RankItemBean>?


                adapter?.setNewData(rankItems)
                // An empty list gets the shared rank empty view; a non-empty one gets the footer
                // tip, added only once.
                if ((data?.rankList as List<*>).isEmpty()) {
                    adapter?.setEmptyView(mActivity.getRankEmptyView(
                            requireView().findViewById<RecyclerView>(R.id.rv_rank).parent as ViewGroup))
                } else {
                    if (!hasFooter) {
                        addFooterTip()
                    }
                }
                // Cleared only here, so a failed first load keeps the loading overlay and network
                // check for the next try.
                mIsFirstLoad = false
            }

            // Failure stops the swipe spinner and shows the error view, whose retry calls loadData
            // again.
            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                val mSwipeRefreshLayout = this@AnchorGuessRankFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                mSwipeRefreshLayout?.isRefreshing = false
                run { loadViewHelper?.showErrorView() }
            }
        })
    }

    /**
     * 本地根据数据规则对头像位置和名单等级处理
     */
    private fun assignRankTypes(rankItems: List<RankItemBean>?): List<RankItemBean>? {
        // Asserts the list is non-null, throwing NullPointerException otherwise, and smart-casts
        // it for the code below.
        rankItems!!
        val size = rankItems.size
        // Fewer than four items all get TYPE 3. From four items on, positions 0 and 1 are passed
        // to swap first, then positions get TYPE 1, 0, 2 and 3 onward; for example, five items end
        // with TYPE 1, 0, 2, 3, 3.
        if (size < 4) {
            for (i in 0 until size) {
                rankItems[i].TYPE = 3
            }
            return rankItems
        } else {
            rankItems.swap(0, 1)
            for (i in rankItems.indices) {
                when (i) {
                    0 -> {
                        rankItems[i].TYPE = 1
                    }
                    1 -> {
                        rankItems[i].TYPE = 0
                    }
                    2 -> {
                        rankItems[i].TYPE = 2
                    }
                    else -> {
                        rankItems[i].TYPE = 3
                    }
                }
            }
            return rankItems
        }
    }

    private fun updateSpanSize(rankItems: List<RankItemBean>?) {
        rankItems!!
        val size = rankItems.size
        // Below four items every position spans all three columns, one item per row; for example,
        // three items give three full-width rows.
        if (size < 4) {
            adapter?.setSpanSizeLookup { gridLayoutManager, i ->
                when (i) {
                    0 -> 3
                    1 -> 3
                    2 -> 3
                    else -> 3
                }
            }

        } else {
            // Four or more items put positions 0 to 2 side by side at one span each, and every
            // later position on its own full-width row.
            adapter?.setSpanSizeLookup { gridLayoutManager, i ->
                when (i) {
                    0 -> 1
                    1 -> 1
                    2 -> 1
                    else -> 3
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus, which is called from onCreateView.
        eventBus?.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment always starts with the week period.
         */
        fun newInstance(): AnchorGuessRankFragment {
            return AnchorGuessRankFragment()
        }
    }
}
