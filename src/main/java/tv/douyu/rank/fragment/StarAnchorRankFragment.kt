/*
 * Shows a three-column grid ranking anchors for a day, week or month period, fetched from the
 * server for the current dateType. Every reload goes through loadData, which can be triggered by
 * swipe, becoming visible, a RankSelectDateEvent, a user-info update event, an error-view retry or
 * a follow change. On success the list is reshaped: the span lookup is updated, the first two
 * items are swapped, and each item gets a TYPE tag. Then the list goes to the adapter, with a tip
 * footer added once per adapter. isFirstLoad and visibleToUser decide when reloads happen, and the
 * EventBus registration made in onCreateView is undone in onDestroy.
 */
package tv.douyu.rank.fragment

import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Intent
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

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_star_rank.*

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.rank.adapter.StarAnchorRankAdapter
import tv.douyu.rank.bean.RankBean
import tv.douyu.rank.bean.RankItemBean
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.eventbus.CallPlayerActivityDestroyEvent
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import tv.douyu.view.helper.LoadViewHelper

class StarAnchorRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {
    /**
     * Retry callback from the error view of LoadViewHelper; it simply repeats the whole load.
     */
    override fun setOnErrorOnback() {
        loadData()
    }

    /**
     * The list currently shown by the adapter; click handlers index it by adapter position, so it
     * is replaced together with setNewData to keep positions in step.
     */
    private var rankList: List<RankItemBean>? = null
    private var adapter: StarAnchorRankAdapter? = null
    private var eventBus: EventBus? = null
    private var visibleToUser: Boolean = false
    private var loadViewHelper: LoadViewHelper? = null
    private var hasFooter: Boolean = false
    private var dateType = "week"//day：日榜，week：周榜，month：月榜
    /**
     * Stays true until the first successful load; while true, loadData shows the loading view and
     * checks the network, and setUserVisibleHint does not reload.
     */
    private var isFirstLoad = true//是否为第一次加载页面

    companion object {
        fun newInstance(): StarAnchorRankFragment {
            return StarAnchorRankFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // registerEventBus checks isRegistered first, so recreating the view does not register
        // twice; only onDestroy unregisters.
        registerEventBus()
        return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val load_layout = view.findViewById<RelativeLayout>(tv.douyu.base.R.id.load_layout)
        val imageViewLoading = view.findViewById<ImageView>(R.id.imageViewLoading)
        val textViewMessage = view.findViewById<TextView>(com.torvevia.tv.leguess.R.id.textViewMessage)
        val empty_layout = view.findViewById<RelativeLayout>(tv.douyu.base.R.id.empty_layout)
        val empty_icon = view.findViewById<ImageView>(R.id.empty_icon)
        val buttonEmpty = view.findViewById<TextView>(com.torvevia.tv.leguess.R.id.buttonEmpty)
        val error_layout = view.findViewById<RelativeLayout>(tv.douyu.base.R.id.error_layout)
        val buttonError = view.findViewById<TextView>(com.torvevia.tv.leguess.R.id.buttonError)
        val buttonMore = view.findViewById<TextView>(com.torvevia.tv.leguess.R.id.buttonMore)
        val buttonFix = view.findViewById<TextView>(com.torvevia.tv.leguess.R.id.buttonFix)

        loadViewHelper = LoadViewHelper(mActivity, load_layout, imageViewLoading, textViewMessage, empty_layout, empty_icon, buttonEmpty, error_layout, buttonError, buttonMore, buttonFix)
        loadViewHelper?.setOnErrorListener(this)

        rankList = ArrayList()
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        // Three spans let the first three items of a list of four or more share one row, while
        // every later row takes the full width.
        rv_rank.layoutManager = GridLayoutManager(mActivity, 3)
        rv_rank.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        initAdapter()
        rv_rank.adapter = adapter
        loadData()
        // Bound to viewLifecycleOwner, so the observer goes away with the view; each user-info
        // update reloads the rank so follow states are refreshed.
        LiveEventBus
                .get<Any?>("event_update_user_info")
                .observe(viewLifecycleOwner, object : Observer<Any> {
                    override fun onChanged(t: Any?) {
                        loadData()
                    }
                })
    }

    /**
     * Delivered by EventBus on the main thread. Values 0, 1 and 2 map to day, week and month; any
     * other value falls back to day without an analytics event. When not visible, only dateType
     * changes and the next loadData uses it.
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        when (event.dateType) {
            0 -> {
                dateType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "day")
            }
            1 -> {
                dateType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "weekend")
            }
            2 -> {
                dateType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "month")
            }
            else ->  {
                //默认日榜
                dateType = "day"
            }
        }
        if (visibleToUser) {
            loadData()
        }
    }

    private fun registerEventBus() {
        eventBus = EventBus.getDefault()
        if (eventBus?.isRegistered(this) != true) eventBus?.register(this)
    }

    private fun initAdapter() {
        adapter = StarAnchorRankAdapter(mActivity, rankList)
        hasFooter = false
        // Placeholder lookup; updateSpanSizeLookup replaces it on every successful load to match
        // the list size.
        adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridView, position ->
            when (position) {
                0 -> 1
                1 -> 1
                2 -> 1
                else -> 3
            }
        })
        // isFollow == 1 leads to the unfollow confirmation. Otherwise following proceeds only when
        // LoginActivity.jump returns false; when it returns true nothing else happens here.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (rankList!![position].isFollow == 1) {
                showConfirmDialog(rankList!![position].roomid)
            } else {
                if (!LoginActivity.jump("关注")) {
                    MobclickAgent.onEvent(mActivity, "leaderboard_anchor_follow_click")
                    addFollowing2(rankList!![position].roomid)
                }
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            MobclickAgent.onEvent(mActivity, "leaderboard_anchor_room_click")
            // CallPlayerActivityDestroyEvent is posted before SwitchUtil.play opens the room with
            // its id, cate type, showStyle and click position.
            eventBus?.post(CallPlayerActivityDestroyEvent());
            var intent = Intent()
            intent.putExtra("roomId", rankList!![position].roomid)
            intent.putExtra("cate_type", rankList!![position].cateType)
            SwitchUtil.play(rankList!!.get(position).showStyle, intent, "星秀榜", position)
        }
    }

    /**
     * Inflates the tip with the parent of rv_rank for layout params but without attaching it, then
     * hands it to the adapter; hasFooter then blocks a second copy on the same adapter.
     */
    private fun addFooterTip() {
        val inflater = mActivity.getLayoutInflater()
        val view: View
        val parent: ViewGroup?
        run { view = rv_rank }
        run { parent = view.getParent() as ViewGroup }
        val footerView = inflater.inflate(R.layout.item_rank_footer_tip, parent, false)
        (footerView.findViewById<View>(R.id.tv_tip) as TextView).setText("1.明星主播榜为全站主播所获贡献值排名\n2.每周日24点截止周榜，结算奖励\n3.前三名奖励：专属房间勋章一周")
        adapter?.addFooterView(footerView)
        hasFooter = true
    }

    /**
     * Records visibility for date-change reloads and reloads each time the page becomes visible
     * after the first successful load; the first load itself comes from onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.visibleToUser = isVisibleToUser
        if (isVisibleToUser && !isFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onRefresh() {
        loadData()
    }


    /**
     * Only the first load shows the loading view and checks the network; later calls go straight
     * to the request, and failures show the error view.
     */
    private fun loadData() {
        if (isFirstLoad) {
            loadViewHelper?.showLoadView(getString(com.torvevia.tv.leguess.R.string.loading))
        }
        if (isFirstLoad && !SoraApplication.getInstance().isNetworkAvailable()) {
            loadViewHelper?.showErrorView()
            return
        }
        APIHelper.getSingleton().getStarAnchorRank(this, dateType, object : DefaultCallback<RankBean>() {
            override fun onSuccess(data: RankBean?) {
                super.onSuccess(data)
                // The loading view is hidden one second after success rather than at once.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        loadViewHelper?.stopLoadView()
                    }
                }, 1000)
                swipeLayout?.isRefreshing = false
                // Must run with the same list that sortRankList tags, so that span sizes and TYPE
                // values agree on which positions form the three-cell top row. Both use !!, so a
                // null list throws here.
                updateSpanSizeLookup(data?.rankList)
                // sortRankList reorders and tags the list it is given and returns that same list.
                rankList = sortRankList(data?.rankList)
                adapter?.setNewData(rankList)
                if (rankList!!.isEmpty()) {
                    adapter?.setEmptyView(getRankEmptyView(mActivity, rv_rank.parent as ViewGroup))
                } else {
                    // hasFooter is reset with each new adapter, so the tip footer is added once
                    // per adapter even across reloads.
                    if (!hasFooter) {
                        addFooterTip()
                    }
                }
                // Cleared only on success, so after a failure a retry still shows the loading view
                // and checks the network.
                isFirstLoad = false
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                if (swipeLayout != null) {
                    swipeLayout.isRefreshing = false
                }
                loadViewHelper?.showErrorView()
            }
        })
    }

    /**
     * Example with server order A, B, C, D: the swap gives B, A, C, D, tagged TYPE 1, 0, 2, 3, so
     * the server's first item sits in the middle cell of the top row. With three or fewer items no
     * swap happens and every item gets TYPE 3.
     */
    private fun sortRankList(rankList: List<RankItemBean>?): List<RankItemBean> {
        if (rankList!!.size < 4) {//列表数量小于等于3
            for (i in 0..rankList.size - 1) {
                rankList.get(i).TYPE = 3
            }
        } else {
            swap(rankList, 0, 1)
            for (i in 0..rankList.size - 1) {
                rankList.get(i).TYPE = when (i) {
                    0 -> 1 //第一条数据时,type=1
                    1 -> 0//第二条数据时,type=0
                    2 -> 2//第三条数据时,type=2
                    else -> 3//其余type=3
                }
            }
        }
        return rankList
    }

    /**
     * 根据列表数量,更改lookup
     */
    private fun updateSpanSizeLookup(rankList: List<RankItemBean>?) {
        // With fewer than four items every position spans all three columns; for example, 3 items
        // give 3 full-width rows. Otherwise positions 0 to 2 take one span each.
        if (rankList!!.size < 4) {//列表数量小于等于3
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridView, position -> 3 })
        } else {
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridView, position ->
                when (position) {
                    0 -> 1
                    1 -> 1
                    2 -> 1
                    else -> 3
                }
            })
        }
    }

    /**
     * Sends the room id with the JPush registration id. On success it toasts and reloads so
     * isFollow flags are refreshed; on failure only the base callback handling runs.
     */
    private fun addFollowing2(roomId: String) {
        val jPush = JPush.getInstance()
        APIHelper.getSingleton().addFollowing(mActivity, roomId, jPush.registrationId(), object : DefaultStringCallback() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                mToastUtils?.toast("关注成功")
                loadData()
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        })
    }

    /*
     * 实现取消关注
     */
    private fun cancelFollowing(roomId: String) {
        val jPush = JPush.getInstance()
        // Same request shape as following. On success it toasts and reloads; the failure override
        // does nothing.
        APIHelper.getSingleton().delFollowing(context, roomId, jPush.registrationId(), object : DefaultStringCallback() {
            override fun onSuccess(data: String) {
                super.onSuccess(data)
                mToastUtils?.toast("取消关注成功")
                loadData()
            }

            override fun onFailure(errorCode: String, msg: String?) {
            }
        })
    }


    /**
     * Both buttons log the same analytics event with the pressed button's label; only the positive
     * button unfollows. The dialog is shown only when the context, cast to Activity, is not
     * finishing.
     */
    fun showConfirmDialog(roomId: String) {
        val dialog = MyAlertDialog(context)
        dialog.setMessage(context?.getString(com.torvevia.task.R.string.dialog_del_follow_tip))
        dialog.setPositiveBtn(context?.getString(com.torvevia.task.R.string.dialog_confirm))
        dialog.setNegativeBtn(context?.getString(com.torvevia.task.R.string.dialog_look_again))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                var pressEvent: String? = context?.getString(com.torvevia.task.R.string.dialog_confirm)
                MobclickAgent.onEvent(context, "cancel_follow_window_show", pressEvent);
                cancelFollowing(roomId)
            }

            override fun negativeEvent() {
                var pressEvent: String? = context?.getString(com.torvevia.task.R.string.dialog_look_again)
                MobclickAgent.onEvent(context, "cancel_follow_window_show", pressEvent);
            }
        })
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }
    }

    /**
     * Pairs with registerEventBus so no more RankSelectDateEvent callbacks reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus?.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
