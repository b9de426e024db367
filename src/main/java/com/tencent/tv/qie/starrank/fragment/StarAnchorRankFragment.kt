/*
 * Shows a three-column ranking grid of anchors for a day, week or month period and lets the user
 * follow or unfollow an anchor or open its room. loadData drives every refresh: it runs on view
 * creation, pull-to-refresh, error retry, becoming visible again, a date-type event, a user-info
 * update event, and a successful follow change. Each response is reordered by getNewData so the
 * first entry sits in the middle of the top row, and setSpanSize sizes the cells to match.
 * Event-bus registration and the follow observers are set up in onCreateView, before the view
 * exists; the list and adapter are built afterwards in onViewCreated.
 */
package com.tencent.tv.qie.starrank.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.starrank.adapter.StarAnchorRankAdapter
import com.tencent.tv.qie.starrank.bean.RankBean
import com.tencent.tv.qie.starrank.bean.RankItemBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.helper.LoadViewHelper
import tv.douyu.view.view.player.PlayerActivityControl

class StarAnchorRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {
    /**
     * Scoped to this fragment; its addFollowStatus and removeFollowStatus LiveData are observed in
     * initData.
     */
    private val roomViewModel by lazy { ViewModelProviders.of(this).get(RoomViewModel::class.java) }
private var adapter:StarAnchorRankAdapter?=null
    /**
     * Set by setUserVisibleHint. It decides whether a date-type event reloads now or only stores
     * the new type.
     */
    private var mIsUserVisable = false
    /**
     * Stays true until the first successful response. While true, loadData shows the loading view
     * and checks the network; after that, reloads happen behind the existing list.
     */
    private var mIsFirstLoad = true
    private var mEventBus: EventBus? = null
    /**
     * Backs the adapter and is replaced by each reordered response. The click listeners index into
     * it by adapter position.
     */
    private var mRankList: MutableList<RankItemBean>? = null
    private var mLoadViewHelper: LoadViewHelper? = null
    /**
     * Sent as the "type" request parameter and changed only by onEventMainThread.
     */
    private var mType = "week"
    /**
     * Stops addFooter from adding a second footer across reloads; only initAdapter resets it.
     */
    private var mHasFooter = false

    companion object {
        fun newInstance(): StarAnchorRankFragment {
            return StarAnchorRankFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)

        val view_loading = view.findViewById<RelativeLayout>(R.id.view_loading)
        val view_empty=view.findViewById<RelativeLayout>(R.id.view_empty)
        val view_error=view.findViewById<RelativeLayout>(R.id.view_error)
        val imageViewLoading = view_loading.findViewById<ImageView>(R.id.imageViewLoading)
        val textViewMessage   = view_empty.findViewById<TextView>(R.id.textViewMessage)
        val empty_icon  = view_empty.findViewById<ImageView>(R.id.empty_icon)
        val buttonEmpty = view_empty.findViewById<TextView>(R.id.buttonEmpty)
        val buttonError = view_error.findViewById<TextView>(R.id.buttonError)
        val buttonMore = view_error.findViewById<TextView>(R.id.buttonMore)
        val buttonFix = view_error.findViewById<TextView>(R.id.buttonFix)
        // This fragment is the helper's error listener, so tapping retry on the error view calls
        // setOnErrorOnback.
        mLoadViewHelper = LoadViewHelper(mActivity, view_loading, imageViewLoading, textViewMessage, view_empty,
                empty_icon, buttonEmpty, view_error, buttonError, buttonMore, buttonFix)
        mLoadViewHelper!!.setOnErrorListener(this)
        // Must exist before initAdapter, which hands this list to the adapter.
        mRankList = ArrayList<RankItemBean>()
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        // Three columns: a span of 1 fills one top-row cell and a span of 3 fills a whole row.
        rv_rank.setLayoutManager(GridLayoutManager(mActivity, 3))
        initAdapter()
        rv_rank.setAdapter(adapter)
        // mIsFirstLoad is still true here, so this first request shows the loading view.
        loadData()

// Reloads the list whenever this event fires while the fragment's view is active.
LiveEventBus.get<Any>("event_update_user_info").observe(viewLifecycleOwner, Observer {
    loadData()
})
    }



    /**
     * 初始化View
     */
    private fun initViews(view: View) {
        rv_rank = view.findViewById(R.id.rv_rank)
        swipeLayout = view.findViewById(R.id.swipeLayout)
    }

    /**
     * EventBus registration is skipped if already registered. The hasObservers guards keep a
     * repeated onCreateView from stacking duplicate observers. Each observer reacts only to error
     * 0 with data true, then toasts and reloads so isFollow is refreshed.
     */
    private fun initData() {
        mEventBus = EventBus.getDefault()
        if (mEventBus != null && !mEventBus!!.isRegistered(this)) {
            mEventBus!!.register(this)
        }
        if (!roomViewModel.addFollowStatus.hasObservers()) roomViewModel.addFollowStatus.observe(this, Observer {
            if (it != null && it.error == 0 && it.data as Boolean) {
                mToastUtils?.toast("关注成功")
                loadData()
            }
        })
        if (!roomViewModel.removeFollowStatus.hasObservers()) roomViewModel.removeFollowStatus.observe(this, Observer {
            if (it != null && it.error == 0 && it.data as Boolean) {
                mToastUtils?.toast("取消关注成功")
                loadData()
            }
        })
    }

    /**
     * 加载榜单数据
     */
    private fun loadData() {
        if (mIsFirstLoad) {
            mLoadViewHelper?.showLoadView(getString(R.string.loading))
        }
        // Offline on the first load shows the error view without requesting; later loads always
        // send the request.
        if (mIsFirstLoad && !SoraApplication.getInstance().isNetworkAvailable) {
            mLoadViewHelper?.showErrorView()
            return
        }
        QieNetClient.getIns().put("type", mType).POST("api/rank_app/ranking_anchor", object : QieEasyListener<RankBean?>(this) {
            override fun onQieSuccess(result: QieResult<RankBean?>) {
                val handler = Handler()
                // The loading view is hidden one second after success rather than at once.
                handler.postDelayed({ mLoadViewHelper?.stopLoadView() }, 1000)
                swipeLayout.setRefreshing(false)
                // Uses the raw list's size, which getNewData does not change, so the span rule and
                // the type assignment agree.
                setSpanSize(result.data?.rankList)
                mRankList = getNewData(result.data?.rankList)
                adapter?.setNewData(mRankList)
                // An empty ranking shows the rank empty view; a non-empty one adds the rules
                // footer the first time only.
                if (mRankList!!.isEmpty()) {
                    if (adapter != null) {
                        adapter!!.setEmptyView(getRankEmptyView(mActivity!!, rv_rank.getParent() as ViewGroup))
                    }
                } else {
                    if (!mHasFooter) {
                        addFooter()
                    }
                }
                // Cleared only on success, so after a failure the next attempt again shows the
                // loading view and checks the network.
                mIsFirstLoad = false
            }

            // Shows the error view on any failure, even when a list is already displayed.
            override fun onFailure(result: QieResult<RankBean?>) {
                swipeLayout.setRefreshing(false)
                mLoadViewHelper?.showErrorView()
            }
        })
    }

    /**
     * 设置特殊UI显示的个数
     */
    private fun setSpanSize(mRankList: List<RankItemBean>?) {
        // With fewer than 4 entries every item spans the full row, matching the type 3 that
        // getNewData gives them.
        if (mRankList!!.size < 4) {
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager: GridLayoutManager?, i: Int -> 3 })
        } else {
            adapter?.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager: GridLayoutManager?, i: Int -> if (i == 0 || i == 1 || i == 2) 1 else 3 })
        }
    }

    /**
     * 构造想要的数据
     */
    private fun getNewData(mRankList: MutableList<RankItemBean>?): MutableList<RankItemBean>? {
        // Mutates the given list in place. Example: [A,B,C,D,E] becomes [B,A,C,D,E] with types
        // B=1, A=0, C=2, D=3, E=3, so the top entry A lands in the middle column. Lists of 1 to 3
        // entries keep their order and all get type 3.
        if (mRankList!!.size < 4) {
            for (i in 0 until mRankList.size) {
                mRankList[i].type = 3
            }
            return mRankList
        }
        // 第一名放在中间位置
        swap(mRankList, 0, 1)
        mRankList[0].type = 1
        mRankList[1].type = 0
        mRankList[2].type = 2
        for (i in 3 until mRankList.size) {
            mRankList[i].type = 3
        }
        return mRankList
    }

    /**
     * 切换榜单日期类型
     */
    fun onEventMainThread(event: RankSelectDateEvent) {
        // 0, 1 and 2 select day, week and month, and each logs an analytics event; any other value
        // falls back to day without logging.
        when (event.dateType) {
            0 -> {
                mType = "day"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "day")
            }
            1 -> {
                mType = "week"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "weekend")
            }
            2 -> {
                mType = "month"
                MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "month")
            }
            else -> mType = "day"
        }
        // A hidden page only stores the type; setUserVisibleHint reloads it once it is shown,
        // provided a first load has succeeded.
        if (mIsUserVisable) {
            loadData()
        }
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mEventBus != null) {
            mEventBus!!.unregister(this)
        }
    }

    /**
     * Retry from the error view.
     */
    override fun setOnErrorOnback() {
        loadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        mIsUserVisable = isVisibleToUser
        // Before the first success, the load started in onViewCreated covers it, so becoming
        // visible does not reload.
        if (isVisibleToUser && !mIsFirstLoad) {
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var rv_rank: RecyclerView
    /**
     * initData runs before inflation. The layout is passed to the base class's overload with a
     * null saved state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initData()
        return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 底部提示
     */
    private fun addFooter() {
        // Inflated against the list's parent only for layout params and not attached;
        // addFooterView inserts it below the items.
        val view = mActivity.layoutInflater.inflate(R.layout.item_rank_footer_tip, rv_rank.getParent() as ViewGroup, false)
        val tv_tip = view.findViewById<TextView>(R.id.tv_tip)
        tv_tip.text = "1.明星主播榜为全站主播所获贡献值排名\n2.每周日24点截止周榜，结算奖励\n3.前三名奖励：专属房间勋章一周"
        adapter?.addFooterView(view)
        mHasFooter = true
    }

    /**
     * 取消确认
     */
    fun showConfirmDialog(roomId : String) {
        // Confirm calls delFollowing and Look-again only logs; both buttons log an analytics
        // event. The context is cast to Activity, and the dialog is shown only if that activity is
        // not finishing.
        val dialog = MyAlertDialog(context)
        dialog.setMessage(context?.getString(R.string.dialog_del_follow_tip))
        dialog.setPositiveBtn(context?.getString(R.string.dialog_confirm))
        dialog.setNegativeBtn(context?.getString(R.string.dialog_look_again))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                MobclickAgent.onEvent(context, "cancel_follow_window_show", context?.getString(R.string.dialog_confirm))
                delFollowing(roomId)
            }

            override fun negativeEvent() {
                MobclickAgent.onEvent(context, "cancel_follow_window_show", context?.getString(R.string.dialog_look_again))
            }
        })
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }
    }

    /**
     * Builds the adapter over mRankList. The default span lookup assumes a three-entry podium;
     * setSpanSize replaces it on every response.
     */
    private fun initAdapter(){
        adapter= StarAnchorRankAdapter(mActivity!!,mRankList)
        mHasFooter = false
        adapter!!.setSpanSizeLookup { gridLayoutManager, i ->
            if (i == 0 || i == 1 || i == 2) 1 else 3
        }
        // Child click is the follow control. isFollow 1 asks to confirm the unfollow; otherwise
        // the follow is sent only when LoginManagerActivity.jump("关注") returns false.
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (mRankList!![position].isFollow == 1) {
               showConfirmDialog(mRankList!![position].roomid!!)
            } else {
                if (!LoginManagerActivity.jump("关注")) {
                    MobclickAgent.onEvent(mActivity, "leaderboard_anchor_follow_click")
                    addFollowing(mRankList!![position].roomid!!)
                }
            }
        }
        // Row click posts a player control message and opens the room by showStyle, passing the
        // roomId, cate_type and position.
        adapter?.setOnItemClickListener { adapter, view, position ->
            MobclickAgent.onEvent(mActivity, "leaderboard_anchor_room_click")
            PlayerActivityControl.post("PLAYER_CONTROL_2")
            val intent = Intent()
            intent.putExtra("roomId", mRankList!![position].roomid)
            intent.putExtra("cate_type", mRankList!![position].cateType)
            SwitchUtil.play(mRankList!![position].showStyle,intent,"星秀榜",position)
        }

    }
    /**
     * Sends the push registration id with the room id. The result comes back through the
     * addFollowStatus observer, which reloads the ranking.
     */
    private fun addFollowing(roomid : String) {
        roomViewModel.addFollowing(roomid,JPush.getInstance().registrationId())
    }
    /*
    * 取消关注
    * */
    private fun delFollowing(roomId : String) {
        // The outcome arrives through the removeFollowStatus observer set up in initData.
        roomViewModel.removerFollowing(roomId,JPush.getInstance().registrationId())
    }
}
