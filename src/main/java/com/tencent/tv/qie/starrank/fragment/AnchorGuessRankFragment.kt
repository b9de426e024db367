/*
 * Shows an anchor quiz ranking in a three-column grid with pull-to-refresh and loading, empty and
 * error states. onCreateView registers for EventBus events, and onViewCreated builds the
 * LoadViewHelper, grid and adapter, then starts the first loadData. loadData posts mType to the
 * ranking endpoint. On success, the list is reordered with item types by getNewData, a span lookup
 * is chosen by setSpanSize, and the adapter data is replaced. Date-selection events and visibility
 * changes both funnel back into loadData, and mIsFirstLoad decides whether the full-screen loading
 * view and the offline check apply.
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
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.starrank.adapter.AnchorGuessRankAdapter
import com.tencent.tv.qie.starrank.bean.RankBean
import com.tencent.tv.qie.starrank.bean.RankItemBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.view.helper.LoadViewHelper
import tv.douyu.view.view.player.PlayerActivityControl
import java.util.ArrayList

/**
 * 主播竞猜排行榜
 */
class AnchorGuessRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {
    companion object {
        fun newInstance(): AnchorGuessRankFragment {
            return AnchorGuessRankFragment()
        }

        /**
         * 设置 Item 占用列
         */
        private fun spanSizeTopThree(gridLayoutManager: GridLayoutManager, pos: Int): Int {
            when (pos) {
                0 -> return 1
                1 -> return 1
                2 -> return 1
                else -> {
                }
            }
            return 3
        }

        /**
         * Every item spans all 3 columns; this lookup is used when the list has fewer than four
         * items.
         */
        private fun spanSizeFull(gridLayoutManager: GridLayoutManager, pos: Int): Int {
            return 3
        }

        /**
         * Same split as spanSizeTopThree; it is installed before any data arrives and is replaced
         * by setSpanSize on each successful load.
         */
        private fun initialSpanSize(gridLayoutManager: GridLayoutManager, pos: Int): Int {
            when (pos) {
                0 -> return 1
                1 -> return 1
                2 -> return 1
            }
            return 3
        }
    }

    private var mEventBus: EventBus? = null
    /**
     * Replaced with the server list on every successful load; the item click handler indexes into
     * it, so it must stay in the same order the adapter shows.
     */
    private var mRankList: MutableList<RankItemBean>? = null
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var rv_rank: RecyclerView
    private var adapter: AnchorGuessRankAdapter? = null
    /**
     * Keeps the footer from being added more than once across refreshes.
     */
    private var mHasFooter: Boolean = false
    /**
     * Sent as the "type" request parameter; it starts as "week" until a date event changes it.
     */
    private var mType = "week"
    /**
     * Stays true until the first successful response, so failed first attempts keep showing the
     * loading view and running the offline check.
     */
    private var mIsFirstLoad = true //第一次加载

    /**
     * 是否对用户可见
     */
    private var mIsUserVisable: Boolean = false
    private var mLoadViewHelper: LoadViewHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * initData runs on every view creation; the isRegistered guard stops a second registration
     * when the view is rebuilt while the fragment instance lives on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initData()
        return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    private fun initData() {
        mEventBus = EventBus.getDefault()
        if (mEventBus?.isRegistered(this) != true) mEventBus?.register(this)
    }

    private fun initViews(rootView: View) {
        rv_rank = rootView.findViewById(R.id.rv_rank) as RecyclerView
        swipeLayout = rootView.findViewById(R.id.swipeLayout) as SwipeRefreshLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy, not onDestroyView, matching the single registration kept by
        // the guard above.
        mEventBus?.unregister(this)
    }

    /**
     * dateType 0, 1 and 2 map to day, week and month with an analytics event; any other value
     * falls back to "day" without an event.
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        when (event.dateType) {
            0 -> {
                mType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_weekend_click", "day")
            }
            1 -> {
                mType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_weekend_click", "weekend")
            }
            2 -> {
                mType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_weekend_click", "month")
            }
            else -> mType = "day"
        }
        // A hidden fragment only stores the new mType; it reloads later through setUserVisibleHint
        // when it becomes visible.
        if (mIsUserVisable) {
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
        val rl_loading = view.findViewById(R.id.view_loading) as RelativeLayout//正在加载...
        val rl_empty = view.findViewById(R.id.view_empty) as RelativeLayout //空界面
        val rl_error = view.findViewById(R.id.view_error) as RelativeLayout //联网失败


        val imageViewLoading = rl_loading.findViewById(R.id.imageViewLoading) as ImageView
        val textViewMessage = rl_empty.findViewById(R.id.textViewMessage) as TextView
        val emptyIcon = rl_empty.findViewById(R.id.empty_icon) as ImageView
        val buttonEmpty = rl_empty.findViewById(R.id.buttonEmpty) as TextView
        val buttonError = rl_error.findViewById(R.id.buttonError) as TextView
        val buttonMore = rl_error.findViewById(R.id.buttonMore) as TextView
        val buttonFix = rl_error.findViewById(R.id.buttonFix) as TextView
        mLoadViewHelper = LoadViewHelper(mActivity, rl_loading, imageViewLoading, textViewMessage,
                rl_empty, emptyIcon, buttonEmpty, rl_error, buttonError, buttonMore, buttonFix)
        mLoadViewHelper?.setOnErrorListener(this)

        //初始化数据
        mRankList = ArrayList<RankItemBean>()
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        // The span count of 3 must match the 1 and 3 values returned by the span lookups in the
        // companion.
        rv_rank.layoutManager = GridLayoutManager(mActivity, 3)
        rv_rank.addItemDecoration(DividerItemDecoration(mActivity, OrientationHelper.VERTICAL))
        initAdapter()
        rv_rank.adapter = adapter
        loadData()
    }

    /**
     * 加载底部的页脚提示
     */
    private fun addFooter() {
        val view = mActivity.layoutInflater.inflate(R.layout.item_rank_footer_tip, rv_rank.parent as ViewGroup, false)
        val tv_tip = view.findViewById(R.id.tv_tip) as TextView
        tv_tip.text = "主播出题榜为全站主播所出乐答题数排名"
        adapter?.addFooterView(view)
        mHasFooter = true
    }

    /**
     * Mutates the given list in place and returns it. With fewer than 4 items, every item gets
     * type 3. Otherwise the first two items are swapped, and types 1, 0 and 2 go to positions 0 to
     * 2, with 3 for the rest. Example: [A,B,C,D] becomes [B,A,C,D] with types 1,0,2,3.
     */
    private fun getNewData(rankList: MutableList<RankItemBean>?): MutableList<RankItemBean>? {
        val size = rankList?.size
        if (size!! < 4) {//少于等于3个的话  类型都设为3
            for (i in 0..rankList!!.size - 1) {
                rankList[i].type = 3
            }
        } else {
            rankList?.swap(0, 1)
            for (i in 0..rankList!!.size - 1) {
                when (i) {
                    0 -> rankList[i].type = 1
                    1 -> rankList[i].type = 0
                    2 -> rankList[i].type = 2
                    else -> rankList[i].type = 3

                }
            }
        }
        return rankList
    }

    /**
     * Uses the same size threshold of 4 as getNewData, so the full-width layout and type 3 items
     * always go together.
     */
    private fun setSpanSize(rankList: List<RankItemBean>?) {
        val size = rankList?.size
        var adapter = adapter
        if (size!! < 4) {
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, i ->
                spanSizeFull(gridLayoutManager, i)
            })
        } else {
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, i ->
                spanSizeTopThree(gridLayoutManager, i)
            })
        }
    }

    private fun initAdapter() {
        // The adapter starts with the same empty list object that onViewCreated assigned to
        // mRankList.
        adapter = AnchorGuessRankAdapter(mActivity!!, mRankList)
        adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, i ->
            initialSpanSize(gridLayoutManager, i)
        })
        adapter?.setOnItemClickListener { _, _, i ->
            MobclickAgent.onEvent(mActivity, "leaderboard_anchor_topic_room_click")
            PlayerActivityControl.post("PLAYER_CONTROL_2")
            // Index i refers to the reordered list, so after the swap a click on position 0 opens
            // the second-ranked room from the server response.
            SwitchUtil.play(mRankList?.get(i)!!.showStyle, mRankList?.get(i)!!.roomid, "主播乐答", i)
        }
    }

    override fun onRefresh() {
        loadData()
    }

    /**
     * Only the first load shows the loading view and checks connectivity; later loads rely on the
     * swipe indicator and skip the offline check.
     */
    private fun loadData() {
        if (mIsFirstLoad) {
            mLoadViewHelper?.showLoadView(getString(R.string.loading))
        }
        if (mIsFirstLoad && !SoraApplication.getInstance().isNetworkAvailable) {
            mLoadViewHelper?.showErrorView()
            return
        }
        QieNetClient.getIns()
                .put("type", mType)
                .POST("api/rank_app/ranking_guess", object : QieEasyListener<RankBean>(this@AnchorGuessRankFragment) {
                    private fun stopLoading(fragment: AnchorGuessRankFragment) {
                        fragment.mLoadViewHelper?.stopLoadView()
                    }

                    override fun onFailure(result: QieResult<RankBean>) {
                        swipeLayout.isRefreshing = false
                        mLoadViewHelper?.showErrorView()
                    }

                    override fun onQieSuccess(result: QieResult<RankBean>) {
                        // The loading view is stopped one second later through a Handler on the
                        // main thread, while the swipe indicator stops at once.
                        Handler().postDelayed({ stopLoading(this@AnchorGuessRankFragment) }, 1000)
                        swipeLayout.isRefreshing = false
                        // Span choice only reads the list size, so running it before getNewData
                        // reorders the list does not change the result.
                        setSpanSize(result.data?.rankList)
                        mRankList = getNewData(result.data?.rankList)
                        adapter?.setNewData(mRankList)
                        // An empty result shows the rank empty view; a non-empty one adds the
                        // footer tip the first time only.
                        if (result.data?.rankList!!.isEmpty()) {
                            adapter?.setEmptyView(getRankEmptyView(mActivity!!, rv_rank.parent as ViewGroup))
                        } else {
                            if (!mHasFooter) {
                                addFooter()
                            }
                        }
                        // Set only on success, so after a failed first attempt the next loadData
                        // still shows the full-screen loading view.
                        mIsFirstLoad = false
                    }
                })
    }

    /**
     * Retry callback from the LoadViewHelper error view; it reruns the full load, including the
     * first-load checks while mIsFirstLoad is true.
     */
    override fun setOnErrorOnback() {
        loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        mIsUserVisable = isVisibleToUser
        // The initial load comes from onViewCreated, so becoming visible triggers a reload only
        // after that first load has succeeded, which also picks up any date change made while
        // hidden.
        if (mIsUserVisable && !mIsFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

}
