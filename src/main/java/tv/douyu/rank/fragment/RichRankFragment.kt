/*
 * Shows a ranking of users in a three-column grid, fetched with APIHelper.getRichRank for a day,
 * week or month period held in dateType. A fetch can start in four ways: view creation,
 * pull-to-refresh, a tap on the error view, or becoming visible after the first load. A
 * RankSelectDateEvent arriving through EventBus also refetches, but only while the fragment is
 * visible. Each successful response first sets the adapter's span lookup, then reorders and tags
 * the list, then hands it to the adapter, and finally adds either an empty view or a single footer
 * tip. isFirstLoad decides whether the loading overlay and the offline check are used.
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
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.rank.adapter.RichRankAdapter
import tv.douyu.rank.bean.RankBean
import tv.douyu.rank.bean.RankItemBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import tv.douyu.view.helper.LoadViewHelper

class RichRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {

    /**
     * Starts empty and is passed to the adapter at creation; each response later replaces the
     * adapter data through setNewData.
     */
    private var rankItems: MutableList<RankItemBean>? = null
    private var adapter: RichRankAdapter? = null
    private var eventBus: EventBus? = null
    private var isVisibleToUser = false
    private var loadViewHelper: LoadViewHelper? = null
    /**
     * Makes sure the footer tip is added at most once per adapter; initAdapter resets it to false.
     */
    private var hasFooter = false
    private var dateType = "week"
    /**
     * Stays true until the first successful response, so a failed first load keeps showing the
     * loading overlay and doing the offline check on retries.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here lets date events arrive; registerEventBus checks isRegistered, so
        // recreating the view does not register the fragment twice.
        registerEventBus()

        return super.onCreateView(inflater, container, null, R.layout.fragment_star_rank)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loadLayout = view.findViewById(R.id.load_layout) as RelativeLayout
        val loadingImageView = view.findViewById(R.id.imageViewLoading) as ImageView
        val loadingTextView = view.findViewById(R.id.textViewMessage) as TextView
        val emptyLayout = view.findViewById(R.id.empty_layout) as RelativeLayout
        val emptyImageView = view.findViewById(R.id.empty_icon) as ImageView
        val emptyTextView = view.findViewById(R.id.buttonEmpty) as TextView
        val errorLayout = view.findViewById(R.id.error_layout) as RelativeLayout
        val errorTextView = view.findViewById(R.id.buttonError) as TextView
        val more = view.findViewById(R.id.buttonMore) as TextView
        val fix = view.findViewById(R.id.buttonFix) as TextView
        loadViewHelper = LoadViewHelper(mActivity, loadLayout, loadingImageView, loadingTextView, emptyLayout, emptyImageView, emptyTextView, errorLayout, errorTextView, more, fix)
        //设置error点击回调
        loadViewHelper?.setOnErrorListener(this)

        rankItems = mutableListOf()

        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(47, 223, 189))
        // Three spans per row: the span lookup gives each item either 1 span (a third of the row)
        // or 3 spans (the full row).
        view.findViewById<RecyclerView>(R.id.rv_rank).layoutManager = GridLayoutManager(mActivity, 3)
        view.findViewById<RecyclerView>(R.id.rv_rank).addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))

        initAdapter()
        view.findViewById<RecyclerView>(R.id.rv_rank).adapter = adapter
        // The first fetch starts here whether or not the fragment is visible yet.
        loadData()
    }

    /**
     * Maps 0 to day, 1 to week and 2 to month, and any other value to day; each known value also
     * logs an analytics event.
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        when (event.dateType) {
            0 -> {
                dateType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_weekend_click", "day")
            }
            1 -> {
                dateType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_weekend_click", "weekend")

            }
            2 -> {
                dateType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_user_weekend_click", "month")
            }
            else -> dateType = "day"
        }
        // When hidden, the new dateType is only stored, and it is fetched once setUserVisibleHint
        // reports the fragment visible again.
        if (isVisibleToUser)
            loadData()

    }


    private fun registerEventBus() {
        eventBus = EventBus.getDefault()
        if (eventBus?.isRegistered(this) != true) eventBus?.register(this)
    }

    private fun initAdapter() {
        adapter = RichRankAdapter(mActivity, rankItems)
        hasFooter = false
        // Positions 0 to 2 take one span each, so they share the first row; every later item takes
        // the full row. setSpanSize replaces this lookup after each response.
        adapter?.setSpanSizeLookup { _, i ->
            when (i) {
                0 -> 1
                1 -> 1
                2 -> 1
                else -> 3
            }
        }
    }

    private fun addFooterTip() {
        val inflater = mActivity.layoutInflater
        // The view is inflated against the list's parent for layout params but not attached,
        // because the adapter adds it as a footer.
        val footerView = inflater.inflate(R.layout.item_rank_footer_tip, view!!.findViewById<RecyclerView>(R.id.rv_rank).parent as ViewGroup, false)
        val tvTip = footerView.findViewById(R.id.tv_tip) as TextView
        tvTip.text = "1. 综合土豪榜为全站用户所赠送贡献值排名\n2. 每周日24点截止周榜，结算奖励\n3. 前三名奖励：尊贵入场欢迎+专属勋章一周"
        adapter?.addFooterView(footerView)
        hasFooter = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        // This skips loading before the first load has finished, since onViewCreated already
        // starts it; the hint may also arrive before the view exists.
        if (this.isVisibleToUser && !isFirstLoad)
            loadData()


        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onRefresh() {
        loadData()
    }

    override fun setOnErrorOnback() {
        loadData()
    }

    private fun loadData() {
        //加载动画显示
        if (isFirstLoad)
            loadViewHelper?.showLoadView(getString(R.string.loading))


        // The offline shortcut only applies on the first load; later loads go to the network and
        // rely on onFailure to show the error view.
        if (isFirstLoad && !SoraApplication.getInstance().isNetworkAvailable) {
            loadViewHelper?.showErrorView()
        } else {

            APIHelper.getSingleton().getRichRank(this, dateType, object : DefaultCallback<RankBean>() {
                override fun onSuccess(data: RankBean?) {
                    super.onSuccess(data)
                    // Keeps the loading overlay for 1000 ms after the response before hiding it.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            loadViewHelper?.stopLoadView()
                        }
                    }, 1000)

                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
                    // Runs before setNewData so the lookup already matches the size of the new
                    // list when the grid lays it out.
                    setSpanSize(data?.rankList)
                    var items = sortByRank(data?.rankList)
                    adapter?.setNewData(items)

                    // An empty list gets the rank empty view; otherwise the footer tip is added if
                    // it is not there yet.
                    if (data?.rankList!!.isEmpty()) {
                        adapter?.setEmptyView(getRankEmptyView(mActivity, view!!.findViewById<RecyclerView>(R.id.rv_rank).parent as ViewGroup))
                    } else if (!hasFooter) {
                        addFooterTip()
                    }

                    isFirstLoad = false
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
                    loadViewHelper?.showErrorView()
                }
            })
        }
    }


    /**
     * Works in place. With fewer than 4 items, the order is kept and every item gets TYPE 3.
     * Otherwise the first two are swapped: [A,B,C,D] becomes [B,A,C,D] with TYPEs 1,0,2,3, so the
     * top-ranked A has TYPE 0 at position 1.
     */
    private fun sortByRank(list: MutableList<RankItemBean>?): MutableList<RankItemBean>? {
        if (list!!.size < 4) {
            list.forEachIndexed { index, rankItemBean -> rankItemBean.TYPE = 3 }
        } else {
            swap(list, 0, 1)
            list.forEachIndexed { index, rankItemBean ->
                when (index) {
                    0 -> rankItemBean.TYPE = 1
                    1 -> rankItemBean.TYPE = 0
                    2 -> rankItemBean.TYPE = 2
                    else -> rankItemBean.TYPE = 3
                }
            }
        }
        return list
    }

    private fun setSpanSize(list: MutableList<RankItemBean>?) {
        // Uses the same threshold of 4 as sortByRank. A short list gives every item the full row;
        // a longer one puts positions 0 to 2 side by side.
        if (list!!.size < 4) {
            adapter?.setSpanSizeLookup { _, _ ->
                3
            }
        } else {
            adapter?.setSpanSizeLookup { _, i ->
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
        // Pairs with the registration in onCreateView.
        eventBus?.unregister(this)
    }


    companion object {
        fun newInstance(): RichRankFragment {
            return RichRankFragment()
        }
    }
}
