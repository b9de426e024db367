/*
 * Shows a guess-earnings ranking in a three-column grid, fetched with APIHelper.getGuessRank for
 * the period held in dateType. A load starts when the view is created, on pull-to-refresh, on the
 * error view's retry, when the page becomes visible again after a successful load, or when a date
 * event arrives while the page is visible. On success the span lookup is rebuilt, the list is
 * reordered and tagged with item types, and the result goes to the adapter. The isFirstLoad flag
 * limits the loading view, the network check and the footer tip to loads before the first success.
 */
package tv.douyu.rank.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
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

import kotlinx.android.synthetic.main.fragment_star_rank.*

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.rank.adapter.GuessEarningRankAdapter
import tv.douyu.rank.bean.RankBean
import tv.douyu.rank.bean.RankItemBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import tv.douyu.view.helper.LoadViewHelper

class GuessEarningRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {
    /**
     * Retry from the error view simply repeats the whole load.
     */
    override fun setOnErrorOnback() {
        loadData()
    }


    private var rankItems: MutableList<RankItemBean>? = null
    private var adapter: GuessEarningRankAdapter? = null
    private var loadViewHelper: LoadViewHelper? = null

    private var eventBus: EventBus? = null

    /**
     * Set from setUserVisibleHint; a date event triggers a reload only while this is true.
     */
    private var isVisibleToUser = false
    private var isDataReady = false

    // 是否第一次加载
    private var isFirstLoad = true
    /**
     * Period sent to getGuessRank: "day", "week" or "month", set from RankSelectDateEvent.
     */
    private var dateType = "week"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens on every view creation, but registerEventBus checks isRegistered
        // first, so a recreated view does not register twice.
        registerEventBus()
        return super.onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 加载视图
        val loadViewLayout = view.findViewById<View>(tv.douyu.base.R.id.load_layout) as RelativeLayout
        val imageViewLoading = view.findViewById<View>(R.id.imageViewLoading) as ImageView
        val tvLoadLoad = view.findViewById<View>(com.torvevia.tv.leguess.R.id.textViewMessage) as TextView

        // 无数据视图
        val emptyViewLayout = view.findViewById<View>(tv.douyu.base.R.id.empty_layout) as RelativeLayout
        val imageViewEmpty = view.findViewById<View>(R.id.empty_icon) as ImageView
        val buttonEmpty = view.findViewById<View>(com.torvevia.tv.leguess.R.id.buttonEmpty) as TextView

        // 加载错误视图
        val errorLayout = view.findViewById<View>(tv.douyu.base.R.id.error_layout) as RelativeLayout
        val buttonError = view.findViewById<View>(com.torvevia.tv.leguess.R.id.buttonError) as TextView
        val buttonMore = view.findViewById<View>(com.torvevia.tv.leguess.R.id.buttonMore) as TextView
        val buttonFix = view.findViewById<View>(com.torvevia.tv.leguess.R.id.buttonFix) as TextView

        // 三个状态视图
        loadViewHelper = LoadViewHelper(mActivity,
                loadViewLayout, imageViewLoading, tvLoadLoad,
                emptyViewLayout, imageViewEmpty, buttonEmpty,
                errorLayout, buttonError, buttonMore, buttonFix)
        loadViewHelper?.setOnErrorListener(this)

        // Starts empty and is handed to the adapter; loaded data later replaces it through
        // setNewData.
        rankItems = ArrayList()

        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd))

        // Three columns, so a span size of 1 puts three items in one row and a span size of 3
        // gives an item the whole row.
        rv_rank.layoutManager = GridLayoutManager(mActivity, 3)
        rv_rank.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))

        initAdapter()

        rv_rank.adapter = adapter

        loadData()
    }

    /**
     * Event codes map 0 to day, 1 to week and 2 to month, each with an analytics event; any other
     * code falls back to day with no analytics event. A hidden page still stores the new period
     * and uses it on its next load.
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        when (event.dateType) {
            0 -> {
                dateType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_quiz_weekend_click", "day")
            }
            1 -> {
                dateType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_quiz_weekend_click", "weekend")
            }
            2 -> {
                dateType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_quiz_weekend_click", "month")
            }
            else -> dateType = "day"
        }
        if (isVisibleToUser)
            loadData()
    }

    private fun registerEventBus() {
        eventBus = EventBus.getDefault()
        if (eventBus?.isRegistered(this) != true) eventBus?.register(this)
    }

    private fun initAdapter() {
        adapter = GuessEarningRankAdapter(mActivity, rankItems)
        // Assumes at least four entries; after each response, updateSpanSizeLookup replaces it to
        // match the real list size.
        adapter?.setSpanSizeLookup { _, pos ->
            when (pos) {
                0 -> 1
                1 -> 1
                2 -> 1
                else -> 3
            }
        }
    }

    /**
     * Called only when the first successful load returns data, so the tip is added once.
     */
    private fun addFooterTip() {
        val layoutInflater = mActivity.layoutInflater
        val footerView = layoutInflater.inflate(R.layout.item_rank_footer_tip, rv_rank.parent as ViewGroup, false)
        val tvTip = footerView.findViewById<View>(R.id.tv_tip) as TextView
        tvTip.text = "乐答收益榜为全站用户乐币收益排名"
        adapter?.addFooterView(footerView)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        // The first time the page is shown is skipped because onViewCreated already started a
        // load.
        if (isVisibleToUser && !isFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun onRefresh() {
        loadData()
    }

    private fun loadData() {
        // Only loads before the first success show the loading view and check the network; later
        // refreshes rely on the swipe indicator and onFailure.
        if (isFirstLoad)
            loadViewHelper?.showLoadView(getString(com.torvevia.tv.leguess.R.string.loading))

        // 无网提示
        if (isFirstLoad && !SoraApplication.getInstance().isNetworkAvailable) {
            loadViewHelper?.showErrorView()
            return
        }

        APIHelper.getSingleton().getGuessRank(this, dateType, object : DefaultCallback<RankBean>() {
            override fun onSuccess(data: RankBean?) {
                super.onSuccess(data)
                // 延迟一秒停止加载视图
                Handler().postDelayed({ loadViewHelper?.stopLoadView() }, 1000)

                // 停止的时候 view可能为null
                swipeLayout?.isRefreshing = false

                // 更新表格spanSizeLookup
                updateSpanSizeLookup(data?.rankList)

                // 重新布局数据
                val newData = assignRankTypes(data?.rankList)
                adapter?.setNewData(newData)

                if (data?.rankList!!.isEmpty()) {
                    adapter?.setEmptyView(getRankEmptyView(mActivity, rv_rank.parent as ViewGroup))
                } else {
                    if (isFirstLoad)
                        addFooterTip()
                }
                // Cleared only on success, so after a failure the next load shows the loading view
                // and checks the network again.
                isFirstLoad = false
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                swipeLayout?.isRefreshing = false
                // The error view's retry leads back to loadData through setOnErrorOnback.
                loadViewHelper?.showErrorView()
            }
        })
    }

    /**
     * 布局数据 重新排序 更新type
     *
     * @param rankList 排行数据
     * @return 更新type后的排行数据
     */
    private fun assignRankTypes(rankList: List<RankItemBean>?): List<RankItemBean>? {
        // The list is changed in place. For example, [A,B,C,D,E] becomes [B,A,C,D,E] with types
        // 1,0,2,3,3, so the top-ranked entry sits in the middle of the first row with type 0. With
        // fewer than four entries the order is kept and every entry gets type 3.
        val rankingItems = rankList!!

        // 如果小于 4
        if (rankingItems.size < 4) {
            for (i in rankingItems.indices) {
                rankingItems[i].TYPE = 3
            }

            // 否则进行数组调整
        } else {
            swap(rankingItems, 0, 1)
            for (i in rankingItems.indices) {
                rankingItems[i].TYPE = when (i) {
                    0 -> 1
                    1 -> 0
                    2 -> 2
                    else -> 3
                }
            }
        }

        return rankingItems
    }

    /**
     * 分析数据，更新spanSizeLookup
     *
     * @param rankItems 数据源
     */
    private fun updateSpanSizeLookup(rankItems: List<RankItemBean>?) {
        // 如果小于 4
        if (rankItems!!.size < 4) {
            // One entry per row, matching the type 3 given to every entry by assignRankTypes;
            // three entries give three full-width rows.
            adapter?.setSpanSizeLookup { _, _ -> 3 }
            // 否则使用前三名并排的布局
        } else {
            // Positions 0 to 2 each take one of three columns, so they share one row; every later
            // position takes a full row.
            adapter?.setSpanSizeLookup { _, pos ->
                when (pos) {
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
        // Pairs with the registration in onCreateView; a destroyed view alone does not unregister.
        eventBus?.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so every new instance starts with the weekly period.
         */
        fun newInstance(): GuessEarningRankFragment {
            return GuessEarningRankFragment()
        }
    }


}
