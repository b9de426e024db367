/*
 * Shows the match schedule for one category in a pull-to-refresh list, fed by MatchListViewModel
 * and drawn by MatchListAdapter. initDatas starts a first load or a refresh. The view model posts
 * to dataResult with a code that picks how the adapter's rows change: replace them all, prepend
 * earlier days, append later days, or splice in a fresh copy of today's block. startPosition and
 * the view model's todayDataCount together mark today's block inside the adapter data, and
 * scrollToToday and the scroll listener rely on that. Reservation results, EventBus events,
 * bottom-bar taps and a pushed game id are kept in step with the same rows.
 */
package com.tencent.tv.qie.match.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.MatchClassifyActivity
import com.tencent.tv.qie.match.MatchListAdapter
import com.tencent.tv.qie.match.MatchListMultiItemEntry
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.bean.MatchListBean
import com.tencent.tv.qie.match.detail.MatchDetailActivity
import com.tencent.tv.qie.match.detail.SubscribeCompetitionEvent
import com.tencent.tv.qie.match.reservation.MatchReservateViewModel
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.dp
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.misc.util.PushUtil
import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.eventbus.LoginStateRefreshEvent

/**
 * @Description 赛程列表
 */


class MatchListFragment : SoraFragment() {

    /** 列表Viewmodel */
    private val mViewModel by lazy {
        ViewModelProviders.of(this).get(MatchListViewModel::class.java)
    }

    /** 预约Viewmodel */
    private val mReservateModel by lazy {
        ViewModelProviders.of(this).get(MatchReservateViewModel::class.java)
    }

    /** 列表适配器 */
    private val mAdapter by lazy {
        MatchListAdapter()
    }

    /** 赛程分类id */
    private var mType = "0"

    /** 列表线性布局管理器 */
    private val mLinearLayoutManager by lazy {
        LinearLayoutManagerWithSmoothScroller(context)
    }

    private lateinit var mMatchList: RecyclerView

    private lateinit var mMatchRefreshLayout: CustomSmoothRefreshLayout

    /** 今天比赛回到原点/底部按钮 */
    private lateinit var mBackToTodayBottom: ImageView

    /** 今天比赛回到原点/顶部按钮 */
    private lateinit var mBackToTodayTop: ImageView

    //页面加载动效
    private val mKPHUD: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(mActivity)
    }

    // 今日数据在列表中的起始位置
    private var startPosition = 0

    private lateinit var mLoadingLayout: LoadingStatusLayout

    private var mMob: String? = null

    /** A pushed game that came before the list was loaded (a cold start) */
    private var mPushId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString falls back to "0" when the key is missing, and the elvis covers a fragment
        // created without arguments.
        mType = arguments?.getString("cid", "0") ?: "0"
        // Read only by initDatas for analytics, where it is split at its first underscore.
        mMob = arguments?.getString("mob")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_match_list)
    }

    override fun initView() {
        super.initView()
        // Binds the lateinit view fields; every later use of them needs this to have run first.
        initViews(requireView())
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Registers the onEventMainThread handlers below. onDestroyView unregisters them, so
        // registration follows the view's lifecycle.
        EventBus.getDefault().register(this)
        mMatchList.layoutManager = mLinearLayoutManager
        mMatchList.adapter = mAdapter
        //日期分割线
        val headersDecor = PinnedHeaderItemDecoration.Builder(0)
            .setDividerId(R.drawable.match_list_divider)
            .enableDivider(true)
            .create()
        mMatchList.addItemDecoration(headersDecor)
        val customFooterView = BicycleLoadingLayout(context)
        customFooterView.setPadding(0, PixelUtl.dp2px(mActivity, 16f), 0, PixelUtl.dp2px(mActivity, 16f))
        // The bicycle animation is set as the refresh header, so it shows while pulling down for
        // earlier days.
        mMatchRefreshLayout.headerView = customFooterView

        // The layout's own load-more is off because later days are appended through the adapter's
        // load-more listener instead.
        mMatchRefreshLayout.setDisableLoadMore(true)
        mMatchRefreshLayout.setEnableOverScroll(false)
        mMatchRefreshLayout.setEnableKeepRefreshView(true)
        mMatchRefreshLayout.setEnablePinRefreshViewWhileLoading(true)
        // 下拉刷新监听
        mMatchRefreshLayout.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener{
            override fun onLoadingMore() {
            }
            override fun onRefreshing() {
                // Asks for days before the first loaded one; the answer comes back as code 2, or
                // -2 when there is none.
                mViewModel.loadEarlyData(mType)
            }

        })
        // 上拉加载更多监听
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            // Asks for days after the last loaded one; the answer comes back as code 3, or -3 when
            // there is none.
            mViewModel.loadLaterData(mType)
        }
        mAdapter.setOnLoadMoreListener(loadMoreListener, mMatchList)
        // 获取数据结果回调
        mViewModel.dataResult.observe(viewLifecycleOwner) { result ->
            when (result?.code) {
                0 -> {
                    mLoadingLayout.setGone()
                    // A full replacement starts today's block at index 0 again; each later prepend
                    // (code 2) shifts it down.
                    startPosition = 0
                    mAdapter.setNewData(result.data as MutableList<MatchListMultiItemEntry>?)
                    mAdapter.setEmptyView(View.inflate(context, R.layout.empty_view_goal, null))
                    if (mViewModel.isTodayHasData) {
                        scrollToToday()
                        addOnScrollingListener()
                    }
                    // mPushId is cleared before the call, so a game that is still missing is
                    // stored again by onPushEntry and retried on the next full load.
                    mPushId?.let { mPushId = null; onPushEntry(it) }
                }
                // 请求失败
                -1 -> {
                    // The error state's retry action runs the same first load again.
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                        loadNewData()
                    }
                }
                //之前数据
                2 -> {
                    mMatchRefreshLayout.refreshComplete()
                    val data = result.data as MutableList<MatchListMultiItemEntry>?
                    if (data != null) {
                        // Prepended rows push today's block down by their count. For example,
                        // startPosition 0 plus 5 earlier rows gives 5.
                        startPosition += data.size
                        mAdapter.addData(0, data)
                    }
                }
                -2 -> {
                    mMatchRefreshLayout.refreshComplete()
                }
                //后面数据
                3 -> {
                    mAdapter.loadMoreComplete()
                    val data = result.data as MutableList<MatchListMultiItemEntry>?
                    if (data.isNullOrEmpty()) {
                        // Passing true hides the load-more footer instead of showing an
                        // end-of-list row.
                        mAdapter.loadMoreEnd(true)
                        return@observe
                    }
                    mAdapter.addData(result.data as MutableList<MatchListMultiItemEntry>)
                }
                //后面请求加载更多无数据
                -3 -> {
                    mAdapter.loadMoreComplete()
                    mAdapter.loadMoreEnd(true)
                }
                //刷新当前数据
                11 -> {
                    val matchList = result.data as MutableList<MatchListMultiItemEntry>?
                    if (matchList != null) {
                        // Code 11 replaces only today's rows and keeps the scroll position.
                        refreshCurrentData(matchList)
                    }
                }
                // 刷新数据并滚动到今日
                12 -> {
                    val matchList = result.data as MutableList<MatchListMultiItemEntry>?
                    if (matchList != null) {
                        refreshCurrentData(matchList)
                        // Code 12 comes from refreshData and, after splicing, also jumps back to
                        // today.
                        scrollToToday()
                    }
                }
                -4 -> {
                    // Only closes the loading dialog that refreshData opened.
                    mKPHUD.dismiss()
                }
            }
        }
        // 预约结果回调
        mReservateModel.reservateResult.observe(viewLifecycleOwner) { result ->
            when (result?.code) {
                1 -> {
                    ToastUtils.getInstance().toast("预约成功，您将收到赛事开播提醒。")
                    // The data is the adapter position that was passed to reservateMatch, so the
                    // matching row is updated.
                    mAdapter.updataReservation(true, result.data as Int)
                }
                2 -> {
                    mAdapter.updataReservation(false, result.data as Int)
                    ToastUtils.getInstance().toast("预约取消成功")
                }
                -1 -> {
                    // On failure the data carries the message to show.
                    mToastUtils.toast(result.data.toString())
                }
            }
        }
        // 条目点击
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val multiItemEntity = adapter.data[position] as MatchListMultiItemEntry
            // Only rows holding a MatchListBean open the detail page; other row types ignore the
            // click.
            if (multiItemEntity.data is MatchListBean) {
                val intent = Intent(context, MatchDetailActivity::class.java)
                intent.putExtra("game_id", (multiItemEntity.data as MatchListBean).id)
                requireContext().startActivity(intent)
            }
        }
        // 条目组件点击
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < adapter.data.size) {
                // The position is checked against the data size first, so a click on a position
                // outside the data list is dropped.
                val multiItemEntry = adapter.data[position]
                if ((multiItemEntry as MatchListMultiItemEntry).data is MatchListBean) {
                    val item =
                        ((adapter.data[position]) as MatchListMultiItemEntry).data as MatchListBean

                    when (view.id) {
                        // 预约/取消预约
                        R.id.match_reservation_btn -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                // "1" marks a match already reserved, so the button acts as a
                                // toggle.
                                if (item.isYuYue == "1") {
                                    mReservateModel.unReservateMatch(item.gameId, position)
                                } else {
                                    mReservateModel.reservateMatch(item.gameId,PushUtil.getToken(), position)
                                }
                            } else {
                                // Users who are not logged in are sent to login. A
                                // LoginStateRefreshEvent then reloads the list.
                                ARouterNavigationManager.instance.login("赛事列表")
                            }
                        }
                        // 进入直播间/主播列表
                        R.id.layout_match_status -> {
                            if (item.anchorData != null && !item.anchorData.isEmpty()) {
                                // With one anchor the room opens directly; with more, the anchors
                                // are serialized to JSON for a chooser dialog.
                                if (item.anchorData.size == 1) {
                                    ARouterNavigationManager.instance
                                        .goToPlayerActivity(item.anchorData[0].roomId,item.anchorData[0].showStyle, "赛程",0,null)
                                } else {
                                    ARouterNavigationManager.instance.showAnchorDialog(
                                        JSON.toJSONString(item.anchorData),
                                        childFragmentManager
                                    )
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // 回到今日（列表底部视图按钮）
        mBackToTodayBottom.setOnClickListener {
            // Only the tapped button is hidden here; the scroll listener sets both buttons'
            // visibility again on the next scroll.
            scrollToToday()
            mBackToTodayBottom.visibility = View.GONE
        }
        // 回到今日（列表顶部视图按钮）
        mBackToTodayTop.setOnClickListener {
            scrollToToday()
            mBackToTodayTop.visibility = View.GONE
        }

        QieBaseEventBus.observe(this, object : EventObserver() {
            //赛程滚动到当天
            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(event: String, mData: Any?) {
                // Only a visible fragment reacts, so fragments that are not showing keep their
                // scroll position.
                if (isVisibleToUser) {
                    scrollToToday()
                    mBackToTodayBottom.visibility = View.GONE
                    mBackToTodayTop.visibility = View.GONE
                }
            }
        })
    }

    /**  初始化页面控件 */
    private fun initViews(view: View) {
        mMatchList = view.findViewById(R.id.mMatchList)
        mMatchRefreshLayout = view.findViewById(R.id.mMatchRefreshLayout)
        mBackToTodayTop = view.findViewById(R.id.mBackToTodayTop)
        mBackToTodayBottom = view.findViewById(R.id.mBackToTodayBottom)
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout)
    }

    /** AppBar滚动时平移底部回到今日按钮 */
    fun onAppBarScrolling(offset: Int) {
        // Moves the button by the opposite of the offset. For example, offset -40 gives
        // translationY 40.
        mBackToTodayBottom.translationY = -offset.toFloat()
    }

    /** 返回时关闭加载框并取消请求 */
    override fun onBackPressed(): Boolean {
        mKPHUD.dismiss()
        // Stops pending list requests before handling the back press.
        mViewModel.cancle()
        return super.onBackPressed()
    }

    override fun onVisibleToUserChanged(oldVal: Boolean, newVal: Boolean) {
        super.onVisibleToUserChanged(oldVal, newVal)
    }

    /** 首次加载数据 */
    override fun initDatas() {
        super.initDatas()
        isVisibleToUser

        if(mActivity is MatchClassifyActivity){
            // The part of mMob before the first underscore becomes pageType. For example, "x_y"
            // gives "x".
            val first = mMob?.indexOf("_")
            val substring = mMob?.substring(0, first!!)
            val substring1 = mMob?.substring(first?.plus(1)!!)

            SensorsManager.SensorsHelper()
                .put("landPage", "全部")
                .put("pageType", substring)
                .put("subList", "赛程")
                .track("gameListView")
        }
        else SensorsManager.SensorsHelper()
            .put("landPage", "赛程")
            .track("gameListView")

        // A first load happens only when there are no rows and no result has arrived yet. When the
        // view model still holds an earlier result, only today's block is refreshed, with code 11.
        if (mAdapter.data.isEmpty() && mViewModel.dataResult.value == null) {
            loadNewData()
        } else {
            mViewModel.refreshData(mType, 11)
        }
    }
    /**
     * 首次加载数据
     */
    private fun loadNewData() {
        // Shows the loading placeholder until code 0 or -1 arrives.
        mLoadingLayout.setPlaceholderImage(R.drawable.match_list_loading)
        mViewModel.loadNewData(mType)
    }

    /**
     * 根据新数据刷新列表
     * @param matchList 最新数据
     */
    private fun refreshCurrentData(matchList: MutableList<MatchListMultiItemEntry>) {
        // An empty answer leaves the current rows alone and only closes the dialog.
        if (matchList.isEmpty()) {
            mKPHUD.dismiss()
        } else {
            val beforeData = arrayListOf<MatchListMultiItemEntry>()
            val afterData = arrayListOf<MatchListMultiItemEntry>()
            // Keeps rows before today's block and after its last index, and drops the old rows of
            // today. For example, startPosition 5 and todayDataCount 3 keep indexes 0 to 4 and 8
            // onward, while 5 to 7 are replaced by matchList.
            mAdapter.data.forEachIndexed { index, matchListMultiItemEntry ->
                if (index < startPosition) {
                    beforeData.add(matchListMultiItemEntry)
                } else if (index > startPosition + mViewModel.todayDataCount - 1) {
                    afterData.add(matchListMultiItemEntry)
                }
            }
            mAdapter.data.clear()
            mAdapter.data.addAll(beforeData)
            mAdapter.data.addAll(matchList)
            mAdapter.data.addAll(afterData)
            beforeData.clear()
            afterData.clear()
            // The backing list was changed directly, so the whole adapter is told to redraw.
            mAdapter.notifyDataSetChanged()
            mKPHUD.dismiss()
        }
    }

    ////////////////////////////////////////////事件处理//////////////////////////////////////////////

    /**
     * 滚动监听
     */
    private fun addOnScrollingListener() {
        mMatchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // endPos is the last index of today's block. A first visible row past it means the
                // user scrolled beyond today, so the top button shows.
                val curPos = mLinearLayoutManager.findFirstVisibleItemPosition()
                val endPos = startPosition + mViewModel.todayDataCount - 1
                //顶部数据在可视区域时，不需要显示顶部回到今日按钮
                if (curPos <= endPos) {
                    //今日数据在可视区域下方时显示底部回到今日按钮
                    var lastPos = mLinearLayoutManager.findLastVisibleItemPosition()
                    // A last visible row before startPosition means today is still below the
                    // screen, so the bottom button shows. Otherwise today is on screen and both
                    // buttons hide.
                    if(lastPos < startPosition){
                        mBackToTodayBottom.visibility = View.VISIBLE
                    }else {
                        mBackToTodayBottom.visibility = View.GONE
                        mBackToTodayTop.visibility = View.GONE
                    }
                } else {
                    mBackToTodayTop.visibility = View.VISIBLE
                }
            }
        })
    }

    /** 滚动到今日的比赛数据 */
    private fun scrollToToday() {
        // Walks backwards from the end to the last row dated today with playStatus "2". After
        // previous(), nextIndex() is that row's own index: a match at index 6 returns 6. With no
        // such row the result is -1.
        val lastPosition = mAdapter.data.run {
            listIterator(size).run {
                while (hasPrevious()) {
                    val itemEntry = previous()
                    if (itemEntry.data is MatchListBean) {
                        if ((itemEntry.data as MatchListBean).startDate ==
                            DateUtils.getCurentDate() && (itemEntry.data as MatchListBean).playStatus == "2"
                        ) {
                            return@run nextIndex()
                        }
                    }
                }
                -1
            }
        }
        // Puts the found row 30dp below the top of the list instead of flush against it.
        mLinearLayoutManager.scrollToPositionWithOffset(lastPosition, 30.dp.toInt())
    }

    ////////////////////////////////////////////EventBus//////////////////////////////////////////////////////////

    fun onEventMainThread(event: SubscribeCompetitionEvent) {
        // Finds the row whose gameId equals the event's mid; indexOfFirst gives -1 when no row
        // matches.
        var position = mAdapter.data.indexOfFirst {
            if (it.data is MatchListBean) {
                (it.data as MatchListBean).gameId == event.mid
            } else {
                false
            }
        }
        // Keeps the list's reservation state in step with a change made on another screen.
        mAdapter.updataReservation(event.isYuyue, position)
    }

    fun onEventMainThread(event: LoginStateRefreshEvent) {
        // Reloads the whole list so that per-user fields such as reservation flags match the new
        // login state.
        loadNewData()
    }

    /** 推送进入时，弹出对应赛事的主播列表 */
    fun onPushEntry(message: String){
        // A game the list does not hold yet waits for the list's first load.
        val item = mAdapter.data.firstOrNull { it ->
            if (it.data is MatchListBean) {
                (it.data as MatchListBean).gameId == message
            } else {
                // When no row holds the game, the id is stored and handled after the next code 0
                // load.
                false
            }
        } ?: return run { mPushId = message }
        // Shows the chooser with the anchors of the pushed game.
        ARouterNavigationManager.instance.showAnchorDialog(JSON.toJSONString(
            (item.data as MatchListBean).anchorData), childFragmentManager)
    }

    /**  刷新数据 */
    fun refreshData(){
        // With no rows there is no today block to splice into, so nothing is requested.
        if (mAdapter.data.isEmpty()){
            return
        }
        // Code 12, code -4 or an empty result closes this dialog.
        mKPHUD.show()
        mViewModel.refreshData(mType, 12)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The lazily built layout manager outlives the view. Detaching it here lets it be attached
        // to the next RecyclerView, since RecyclerView rejects a layout manager that is already
        // attached to another one.
        mMatchList.layoutManager = null
        super.onDestroyView()
    }

}
