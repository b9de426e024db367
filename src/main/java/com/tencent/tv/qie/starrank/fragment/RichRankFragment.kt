/*
 * Shows a ranking list in a three-column grid, fetched by POST with a "type" parameter of day,
 * week or month. A date-change event received through EventBus sets that type, and pull-to-refresh
 * or the error view's retry button calls loadData again. Each successful response chooses a span
 * lookup from the list size, re-types the items by position in getNewData, and hands the list to
 * the adapter. After the first success, later loads skip the loading view and network check, and
 * the explanatory footer is added only once.
 */
package com.tencent.tv.qie.starrank.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.starrank.adapter.RichRankAdapter
import com.tencent.tv.qie.starrank.bean.RankBean
import com.tencent.tv.qie.starrank.bean.RankItemBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.view.helper.LoadViewHelper

class RichRankFragment : SoraFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    LoadViewHelper.OnErrorClick  {
    companion object {
        fun newInstance(): RichRankFragment = RichRankFragment()
        /**
         * Span sizes for a 3-column grid depend only on the position: positions 0, 1 and 2 take
         * one column each and share a row, while every later position fills a whole row.
         */
        internal fun rankSpanSize(manager: GridLayoutManager, i: Int): Int
            = when(i) {0, 1, 2 -> 1; else -> 3 }
        internal fun gridSpanForRank(manager: GridLayoutManager, i: Int): Int = when(i) {0, 1, 2 -> 1; else -> 3 }
        internal fun uniformSpanSize(manager: GridLayoutManager, i: Int): Int = 3
    }

    private lateinit var rv_rank: RecyclerView
    private lateinit var swipeLayout: SwipeRefreshLayout

    private var adapter: RichRankAdapter? = null
    private var mLoadViewHelper: LoadViewHelper? = null

    /**
     * Sent as the "type" request parameter; onEventMainThread sets it to "day", "week" or "month".
     */
    private var mType = "week"
    private var mRankList: List<RankItemBean>? = null
    private var mHasFooter = false
    private var mEventBus: EventBus? = null
    private var mIsUserVisable = false
    /**
     * Set to false only by a successful response, so after failures the next load still shows the
     * loading view and checks the network.
     */
    private var mIsFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called from onCreateView, which can run more than once per instance, so initData checks
        // isRegistered before registering; onDestroy unregisters.
        initData()
        return super.onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
        val view_loading: RelativeLayout = view.findViewById(R.id.view_loading)
        val view_empty: RelativeLayout = view.findViewById(R.id.view_empty)
        val view_error: RelativeLayout = view.findViewById(R.id.view_error)

        val imageViewLoading: ImageView = view_loading.findViewById(R.id.imageViewLoading)
        val textViewMessage: TextView = view_empty.findViewById(R.id.textViewMessage)
        val empty_icon: ImageView = view_empty.findViewById(R.id.empty_icon)
        val buttonEmpty: TextView = view_empty.findViewById(R.id.buttonEmpty)
        val buttonError: TextView = view_error.findViewById(R.id.buttonError)
        val buttonMore: TextView = view_error.findViewById(R.id.buttonMore)
        val buttonFix: TextView = view_error.findViewById(R.id.buttonFix)
        mLoadViewHelper = LoadViewHelper(mActivity, view_loading, imageViewLoading,
                textViewMessage, view_empty, empty_icon, buttonEmpty, view_error, buttonError, buttonMore, buttonFix)
            .apply { setOnErrorListener(this@RichRankFragment) }

        // The adapter is built over this empty list, so the grid starts empty until the first
        // response arrives.
        mRankList = ArrayList<RankItemBean>()
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

        rv_rank.layoutManager = GridLayoutManager(mActivity, 3)
        rv_rank.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        initAdapter()
        rv_rank.adapter = adapter
        loadData()
    }

    private fun addFooter() {
        val footerview = mActivity.layoutInflater.inflate(R.layout.item_rank_footer_tip, rv_rank.parent as ViewGroup, false)
        footerview.findViewById<TextView>(R.id.tv_tip).setText("1. 综合土豪榜为全站用户所赠送贡献值排名\n2. 每周日24点截止周榜，结算奖励\n3. 前三名奖励：尊贵入场欢迎+专属勋章一周")
        adapter?.addFooterView(footerview)
        mHasFooter = true
    }

    /**
     * Mutates the given list in place and returns it; a null list throws. With 0 to 3 items every
     * item gets type 3. Otherwise it calls swap on positions 0 and 1, then types by position: 0
     * gets 1, 1 gets 0, 2 gets 2, the rest 3. For example, [A, B, C, D] ends with position 0 typed
     * 1, position 1 typed 0, C typed 2 and D typed 3.
     */
    private fun getNewData(list: List<RankItemBean>?): List<RankItemBean>? = list!!.apply {
        when (size) {
            0, 1, 2, 3 -> this.forEach { it.type = 3 }
            else -> {
                swap(this, 0, 1)
                (0 until size).forEach {
                    when (it) {
                        0 -> this[it].type = 1
                        1 -> this[it].type = 0
                        2 -> this[it].type = 2
                        else -> this[it].type = 3
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        adapter = RichRankAdapter(mActivity, mRankList).apply {
            setSpanSizeLookup { manager, i -> rankSpanSize(manager, i) }
        }
        // A new adapter holds no footer, so the flag is cleared for addFooter to add it again.
        mHasFooter = false
    }

    private fun initData() {
        mEventBus = EventBus.getDefault()
        if (mEventBus?.isRegistered(this) != true) {
            mEventBus?.register(this)
        }
    }

    private fun initViews(view: View) {
        rv_rank = view.findViewById(R.id.rv_rank)
        swipeLayout = view.findViewById(R.id.swipeLayout)
    }

    private fun loadData() {
        if(mIsFirstLoad) {
            mLoadViewHelper?.showLoadView(getString(R.string.loading))
        }
        // The network check runs only before the first success, so a refresh made offline later
        // still sends the request.
        if (mIsFirstLoad && !SoraApplication.getInstance().isNetworkAvailable()) {
            mLoadViewHelper?.showErrorView()
            return
        }
        QieNetClient.getIns().put("type", mType).POST("api/rank_app/ranking_user", object : QieEasyListener<RankBean>(this) {
            override fun onQieSuccess(myResult: QieResult<RankBean>) {
                // The loading view is stopped after a 1000 ms delay, while the refresh spinner
                // stops at once.
                Handler().postDelayed({ mLoadViewHelper?.stopLoadView() }, 1000)
                swipeLayout.setRefreshing(false)
                // The span lookup is chosen before setNewData so the new rows are laid out with
                // spans that match the list size.
                setSpanSize(myResult.data!!.rankList)
                adapter?.setNewData(getNewData(myResult.data!!.rankList))
                if(myResult.data!!.rankList!!.isEmpty()) {
                    adapter?.setEmptyView(getRankEmptyView(mActivity, rv_rank.parent as ViewGroup))
                } else if (!mHasFooter) {
                    addFooter()
                }
                mIsFirstLoad = false
            }

            override fun onFailure(myResult: QieResult<RankBean>) {
                swipeLayout.setRefreshing(false)
                mLoadViewHelper?.showErrorView()
            }
        });
    }

    private fun setSpanSize(list: List<RankItemBean>?) {
        // With 3 or fewer items every row is full width; with 4 or more, the first three share one
        // row and the rest are full width.
        when(list!!.size) {
            0, 1, 2, 3 -> adapter?.setSpanSizeLookup { manager, i -> uniformSpanSize(manager, i) }
            else -> adapter?.setSpanSizeLookup { manager, i -> gridSpanForRank(manager, i) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mEventBus?.unregister(this)
    }

    //切换日榜/周榜/月榜回调
    fun onEventMainThread(event: RankSelectDateEvent) {
        // Date types 0, 1 and 2 map to day, week and month, each logged with its own analytics
        // label; any other value falls back to "day" with no analytics event.
        when(event.dateType) {
            0 -> {
                mType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_weekend_click", "day")
            }
            1 -> {
                mType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_weekend_click", "weekend")
            }
            2 -> {
                mType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_weekend_click", "month")
            }
            else -> mType = "day"
        }
        // While hidden, only mType changes; setUserVisibleHint loads it when the page becomes
        // visible again.
        if(mIsUserVisable) {
            loadData()
        }
    }

    override fun onRefresh() {
        loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        mIsUserVisable = isVisibleToUser
        // The first load comes from onViewCreated, so becoming visible reloads only after a
        // successful first load.
        if (isVisibleToUser&&!mIsFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Retry from the error view repeats the same request with the current mType.
     */
    override fun setOnErrorOnback() {
        loadData()
    }
}
