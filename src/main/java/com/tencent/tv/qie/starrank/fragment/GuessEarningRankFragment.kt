/*
 * Shows a ranking list fetched from the server for a chosen period (day, week or month), with
 * pull-to-refresh, a loading and error overlay, and an empty view. onViewCreated wires up the
 * views and adapter and makes the first request. Later requests come from swipe refresh, the error
 * view's retry, a RankSelectDateEvent on the default EventBus, or the page becoming visible again.
 * Each successful response is reshaped by setSpanSize and getNewData so that, with four or more
 * entries, the first three share one row of the three-column grid and the rest take full rows.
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
import com.tencent.tv.qie.starrank.adapter.GuessEarningRankAdapter
import com.tencent.tv.qie.starrank.bean.RankBean
import com.tencent.tv.qie.starrank.bean.RankItemBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.view.helper.LoadViewHelper

class GuessEarningRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {

    /**
     * Created in onViewCreated before initAdapter, which hands it to the adapter as its initial
     * data.
     */
    private var mRankList: MutableList<RankItemBean>? = null
    /**
     * True until the first successful response; it controls the loading overlay, the offline check
     * and whether the footer is added.
     */
    private var mIsFirstLoad: Boolean = true
    private var mEventBus: EventBus? = null
    private var adapter: GuessEarningRankAdapter? = null
    /**
     * Mirrors setUserVisibleHint so that a period change only reloads while the page is shown.
     */
    private var mIsUserVisable: Boolean = false
    /**
     * Sent as the type query parameter of every request; onEventMainThread changes it.
     */
    private var mType = "week"
    private var mLoadViewHelper: LoadViewHelper? = null
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var rv_rank: RecyclerView
    private var mHasFooter: Boolean = false

    companion object {
        fun newInstance(): GuessEarningRankFragment {
            return GuessEarningRankFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens here, before the view exists; onDestroy unregisters.
        initData()
        return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    private fun initData() {
        mEventBus = EventBus.getDefault()
        // The isRegistered check keeps a second onCreateView on the same instance from registering
        // twice.
        if (mEventBus != null && !mEventBus!!.isRegistered(this)) {
            mEventBus!!.register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
        val loadView: RelativeLayout = view.findViewById(R.id.view_loading)
        val emptyView: RelativeLayout = view.findViewById(R.id.view_empty)
        val errorView: RelativeLayout = view.findViewById(R.id.view_error)

        mLoadViewHelper = LoadViewHelper(mActivity,
                loadView,
                loadView.findViewById<ImageView>(R.id.imageViewLoading),
                emptyView.findViewById<TextView>(R.id.textViewMessage),
                emptyView,
                emptyView.findViewById<ImageView>(R.id.empty_icon),
                emptyView.findViewById<TextView>(R.id.buttonEmpty),
                errorView,
                errorView.findViewById<TextView>(R.id.buttonError),
                errorView.findViewById<TextView>(R.id.buttonMore),
                errorView.findViewById<TextView>(R.id.buttonFix))

        mLoadViewHelper!!.setOnErrorListener(this)

        mRankList = ArrayList()

        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        // Three spans per row: an item with span 1 takes a third of the row, and one with span 3
        // takes the whole row.
        rv_rank.layoutManager = GridLayoutManager(mActivity, 3)
        rv_rank.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        initAdapter()
        rv_rank.adapter = adapter

        // The first request runs here; setUserVisibleHint only reloads after mIsFirstLoad has been
        // cleared.
        loadData()
    }

    private fun initViews(view: View) {
        rv_rank = view.findViewById(R.id.rv_rank)
        swipeLayout = view.findViewById(R.id.swipeLayout)
    }

    private fun initAdapter() {
        adapter = GuessEarningRankAdapter(mActivity!!, mRankList).apply {
            // the first three items take one cell each, the rest a full row
            setSpanSizeLookup { _, position ->
                if (position == 0 || position == 1 || position == 2) 1 else 3
            }
        }
    }

    //监听刷新事件
    override fun onRefresh() {
        loadData()
    }
    private fun loadData() {
        // Only the first load shows the overlay and checks connectivity; later loads show progress
        // through the swipe indicator instead.
        if (mIsFirstLoad) {
            mLoadViewHelper?.showLoadView(getString(R.string.loading))
        }

        // Being offline on the first load shows the error view, whose retry button calls
        // setOnErrorOnback and so loadData again.
        if (mIsFirstLoad && !SoraApplication.getInstance().isNetworkAvailable()) {
            mLoadViewHelper?.showErrorView()
            return
        }

        QieNetClient.getIns().put("type", mType)
                .GET("api/rank_app/ranking_coin_gains",object : QieEasyListener<RankBean>(this@GuessEarningRankFragment){
                    override fun onQieSuccess(result: QieResult<RankBean>) {
                        // The overlay is hidden one second after success rather than at once.
                        Handler().postDelayed({
                            mLoadViewHelper?.stopLoadView()
                        }, 1000)

                        swipeLayout.isRefreshing = false

                        // The span lookup is replaced before the new data is set, so the grid lays
                        // out the new list with the matching rule.
                        setSpanSize(result.data?.rankList)
                        adapter?.setNewData(getNewData(result.data?.rankList))
                        if (result.data?.rankList!!.isEmpty()) {
                            adapter?.setEmptyView(mActivity.getRankEmptyView(rv_rank.parent as ViewGroup))
                        } else {
                            // The footer is added only on the first successful non-empty load, so
                            // later refreshes do not stack more footers.
                            if (mIsFirstLoad) {
                                addFooter()
                            }
                        }
                        mIsFirstLoad = false
                    }

                    override fun onFailure(result: QieResult<RankBean>) {
                        mLoadViewHelper?.stopLoadView()
                        swipeLayout.isRefreshing = false
                        // Clearing the data lets the empty view replace entries from an earlier
                        // load.
                        adapter?.setNewData(null)
                        adapter?.setEmptyView(mActivity.getRankEmptyView(rv_rank.parent as ViewGroup
                        ))
                    }
                })
    }

    /**
     * Lays out the top three in one row when there are at least four entries, otherwise one entry per row.
     */
    private fun setSpanSize(rankList: MutableList<RankItemBean>?) {
        // With 3 entries, every item gets span 3 and sits on its own row. With 5 entries,
        // positions 0–2 get span 1 and share the first row, while positions 3 and 4 take full
        // rows.
        if (rankList!!.size<4){
            adapter?.setSpanSizeLookup { _, _ -> 3 }
        }else{
            adapter?.setSpanSizeLookup { _, position ->
                if (position == 0 || position == 1 || position == 2) 1 else 3
            }
        }
    }

    //处理三个分区背景的岐义 就是把前三的人加一个type
    private fun getNewData(rankList: MutableList<RankItemBean>?): MutableList<RankItemBean>? {
        // Changes the list in place. With four or more entries, indices 0 and 1 are swapped, so
        // the entry that arrived second sits in the left cell and the one that arrived first sits
        // in the middle; for example, [A, B, C, D] becomes [B, A, C, D] with types 1, 0, 2, 3.
        // Shorter lists keep their order and all get type 3, matching their full-row spans.
        if (rankList!!.size < 4) {
            for (i in rankList.indices) {
                rankList[i].type = 3
            }
        } else {
            rankList.swap(0, 1)
            for (i in rankList.indices) {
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

    override fun setOnErrorOnback() {
        loadData()
    }

    /**
     * EventBus calls this on the main thread because of its method name. Unknown dateType values
     * fall back to day.
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        when (event.dateType) {
            0 -> {
                mType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_quiz_weekend_click", "day")
            }
            1 -> {
                // The analytics label for this case is weekend, not week.
                mType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_quiz_weekend_click", "weekend")
            }
            2 -> {
                mType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_quiz_weekend_click", "month")
            }
            else -> mType = "day"
        }
        // A hidden page only stores the new period; setUserVisibleHint fetches it when the page is
        // shown.
        if (mIsUserVisable) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        mIsUserVisable = isVisibleToUser
        // Skipped before the first load, since onViewCreated issues that request.
        if (isVisibleToUser && !mIsFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mEventBus != null) {
            mEventBus!!.unregister(this)
        }
    }

    private fun addFooter() {
        // Inflated against the list's parent without being attached to it; the adapter then adds
        // it below the items.
        val inflate = mActivity!!.layoutInflater.inflate(R.layout.item_rank_footer_tip, (rv_rank.parent as ViewGroup), false)
        val tip = inflate!!.findViewById<View>(R.id.tv_tip) as TextView
        tip.text = "趣猜收益榜为全站用户鹅蛋收益排名"
        adapter?.addFooterView(inflate)
    }

}
