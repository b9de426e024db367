/*
 * Shows a ranking of successful friend invites in a three-column grid and reloads it on
 * pull-to-refresh, on the error view's retry button, when the page becomes visible again, and when
 * an EventBus date event picks a new period. Each load calls APIHelper.getInviteRank with the
 * current dateType. On success, the list gets its span sizes and item types before it goes to the
 * adapter, and a footer linking to a web page is added once. isFirstLoad stays true until a load
 * succeeds or fails with code "2"; while it is true, loads show the full-screen loading and
 * offline views.
 */
package tv.douyu.rank.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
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

import com.chad.library.adapter.base.BaseQuickAdapter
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
import tv.douyu.rank.adapter.InvitePocketAdapter
import tv.douyu.rank.bean.InviteRankBean
import tv.douyu.rank.bean.InviteRankItemBean
import com.tencent.tv.qie.web.RecoWebActivity
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import tv.douyu.view.helper.LoadViewHelper

class InvitePocketFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {
    companion object {
        fun newInstance(): InvitePocketFragment {
            return InvitePocketFragment()
        }
    }

    /**
     * Starts as an empty list handed to the adapter in initAdapter; later results replace the
     * adapter's data through setNewData.
     */
    private var rankList: MutableList<InviteRankItemBean>? = null
    private var adapter: InvitePocketAdapter? = null
    private var eventBus: EventBus? = null
    private var isVisibleToUser = false
    private var loadViewHelper: LoadViewHelper? = null
    /**
     * Set by addFooterView so repeated successful loads add the footer only once.
     */
    private var hasFooter = false
    /**
     * The period sent with every request; it defaults to "week" until a RankSelectDateEvent
     * changes it.
     */
    private var dateType = "week"
    /**
     * Also stops setUserVisibleHint from reloading before the first request from
     * onViewCreatedForKotlin has finished.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers before the view is inflated so date events reach this instance;
        // registerEventBus checks isRegistered, so a recreated view does not register twice.
        registerEventBus()
        return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        loadViewHelper = LoadViewHelper(
            mActivity,
            view?.findViewById(R.id.load_layout) as RelativeLayout,
            view?.findViewById(R.id.imageViewLoading) as ImageView,
            view?.findViewById(R.id.textViewMessage) as TextView,
            view?.findViewById(R.id.empty_layout) as RelativeLayout,
            view?.findViewById(R.id.empty_icon) as ImageView,
            view?.findViewById(R.id.buttonEmpty) as TextView,
            view?.findViewById(R.id.error_layout) as RelativeLayout,
            view?.findViewById(R.id.buttonError) as TextView,
            view?.findViewById(R.id.buttonMore) as TextView,
            view?.findViewById(R.id.buttonFix) as TextView
        )
        loadViewHelper?.setOnErrorListener(this)

        // Must be assigned before initAdapter, because the adapter is built around this list.
        rankList = ArrayList<InviteRankItemBean>()
        swipeLayout.setOnRefreshListener(this)
        swipeLayout
            .setColorSchemeColors(Color.rgb(47, 223, 189))

        // Three columns: a span of 3 fills a whole row and a span of 1 takes a third of it.
        rv_rank
            .setLayoutManager(GridLayoutManager(mActivity, 3))

        rv_rank
            .addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        initAdapter()
        rv_rank.setAdapter(adapter)

        // This is the first request, because setUserVisibleHint skips reloading while isFirstLoad
        // is still true.
        loadRankData()
    }

    /**
     * 选择时间段
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        // Maps 0, 1 and 2 to "day", "week" and "month" and logs an analytics event; any other
        // value, such as 5, falls back to "day" without an event.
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
        // A hidden page only records the new period and fetches it when it next becomes visible.
        if (isVisibleToUser) {
            loadRankData()
        }
    }

    private fun registerEventBus() {
        eventBus = EventBus.getDefault()
        if (eventBus?.isRegistered(this) != true) eventBus?.register(this)
    }

    private fun initAdapter() {
        adapter = InvitePocketAdapter(mActivity, rankList)
        // Until data arrives, every item spans the full row; updateSpanSizeLookup replaces this
        // lookup for each result.
        adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { _, _ -> 3 })
    }

    private fun addFooterView() {
        val inflater = mActivity.getLayoutInflater()
        val footView = inflater.inflate(
            R.layout.item_rank_footer_tip,
            (rv_rank.getParent() as ViewGroup), false
        )
        (footView.findViewById<View>(R.id.tv_tip) as TextView).setText("本榜单为邀请好友成功的数量排行")
        (footView.findViewById<View>(R.id.tv_pocket) as TextView).setVisibility(View.VISIBLE)
        // paint and paint1 are the same TextView's Paint; setFlags replaces all its flags with the
        // underline flag, and anti-aliasing is then turned back on.
        val paint = (footView.findViewById<View>(R.id.tv_pocket) as TextView).getPaint()
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        val paint1 = (footView.findViewById<View>(R.id.tv_pocket) as TextView).getPaint()
        paint1.setAntiAlias(true)
        (footView.findViewById<View>(R.id.tv_pocket) as TextView).setOnClickListener(View.OnClickListener {
            val intent =
                Intent(context, RecoWebActivity::class.java)
            intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/ac/invite")
            intent.putExtra("isRank", "isRank")
            intent.putExtra("share", false)
            activity!!.startActivity(intent)
        })
        adapter?.addFooterView(footView)
        // Later successful loads check this flag and skip adding a second footer.
        hasFooter = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this@InvitePocketFragment.isVisibleToUser = isVisibleToUser
        // Refreshes every time the page comes back into view, but only after the first load has
        // completed.
        if (isVisibleToUser && !isFirstLoad) {
            loadRankData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onRefresh() {
        loadRankData()
    }

    override fun setOnErrorOnback() {
        loadRankData()
    }

    /**
     * 获取排行数据
     */
    private fun loadRankData() {
        // The offline check runs only while isFirstLoad is true; later loads send the request
        // regardless of network state.
        if (isFirstLoad) loadViewHelper?.showLoadView(getString(R.string.loading))
        if (isFirstLoad && !SoraApplication.getInstance().isNetworkAvailable()) {
            loadViewHelper?.showErrorView()
        } else {
            val api = APIHelper.getSingleton()
            api.getInviteRank(
                this,
                dateType,
                object : DefaultCallback<InviteRankBean?>() {
                    override fun onSuccess(data: InviteRankBean?) {
                        super.onSuccess(data)
                        // Hides the loading overlay after a one-second delay instead of
                        // immediately.
                        Handler().postDelayed({
                            loadViewHelper?.stopLoadView()
                        }, 1000)
                        val layout =
                            swipeLayout
                        layout?.setRefreshing(false)
                        // The span lookup is chosen for the new list size before setNewData, so
                        // the grid lays out the new items with matching spans.
                        updateSpanSizeLookup(data?.rankList as MutableList<InviteRankItemBean>?)
                        val assignRankTypes =
                            assignRankTypes(data?.rankList as MutableList<InviteRankItemBean>?)
                        adapter?.setNewData(assignRankTypes)
                        // An empty result shows the rank empty view; a non-empty one adds the
                        // footer the first time.
                        if (data?.rankList!!.isEmpty()) {
                            if (adapter != null) {
                                adapter!!.setEmptyView(
                                    getRankEmptyView(
                                        mActivity,
                                        rv_rank.parent as ViewGroup
                                    )
                                )
                            }
                        } else {
                            if (!hasFooter) addFooterView()
                        }
                        isFirstLoad = false
                    }

                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        // Code "2" is treated as an empty ranking that shows the server's message,
                        // and it ends the first-load phase. Other codes show the retry view and
                        // leave isFirstLoad true, so the next attempt shows the loading overlay
                        // again.
                        if (errorCode.equals("2")) {
                            loadViewHelper?.showEmptyView(msg)
                            isFirstLoad = false
                        } else {
                            loadViewHelper?.showErrorView()
                        }
                        val layout =
                            swipeLayout
                        layout?.setRefreshing(false)
                    }
                })
        }
    }

    /**
     * 设置条目类型：不足四条时全部为普通条目，否则交换前两名并为前三名设置各自的类型
     */
    private fun assignRankTypes(list: MutableList<InviteRankItemBean>?): MutableList<InviteRankItemBean>? {
        // The list must not be null, and it is modified in place and returned.
        val size = list!!.size
        // For example, 3 items all get TYPE 3. For 5 items [A,B,C,D,E], the swap gives [B,A,C,D,E]
        // and the types B=1, A=0, C=2, D=3, E=3, so the top entry sits in the middle column of the
        // first row.
        if (size < 4) {
            var i = 0
            val len = list.size
            while (i < len) {
                list[i].TYPE = 3
                i++
            }
        } else {
            swap(list, 0, 1)
            var i = 0
            val len = list.size
            while (i < len) {
                when (i) {
                    0 -> list[i].TYPE = 1
                    1 -> list[i].TYPE = 0
                    2 -> list[i].TYPE = 2
                    else -> list[i].TYPE = 3
                }
                i++
            }
        }
        return list
    }

    /**
     * 根据返回的榜单数量处理网格布局
     */
    private fun updateSpanSizeLookup(list: MutableList<InviteRankItemBean>?) {
        val size = list!!.size
        if (size < 4) {
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { _, _ -> 3 })
        } else {
            // With 4 or more entries, the first three positions take one column each and share the
            // top row, matching the top-three types set in assignRankTypes; every later position
            // fills a full row.
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { _, position -> if (position < 3) 1 else 3 })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in onCreateView, so a destroyed fragment no longer
        // receives date events.
        eventBus?.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
