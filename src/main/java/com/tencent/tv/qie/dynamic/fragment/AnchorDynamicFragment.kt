/*
 * Shows a paged timeline of posts for one user. It either filters them by content type or, for the
 * management tabs, by review status. The title, uid and paging values come from the arguments in
 * initDatas. Views are bound in initView, the list and refresh header are set up in initUI, and
 * the observers are registered in initViewModel. Every request goes through getData. The lastTid
 * cursor decides whether timelineResp replaces the list or appends to it, and a successful
 * response moves the cursor to the tid of its last item. Event-bus events and the delete,
 * reservation and comment-removal results reset the cursor or change single rows.
 */
package com.tencent.tv.qie.dynamic.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.dynamic.DynamicViewModel
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.adapter.AnchorDynamicAdapter
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import java.util.ArrayList
import java.util.Objects

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl

import timber.log.Timber

import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.PushUtil
import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.QieBottomToolsDialog

/**
 * @Description: 动态的全部
 */
@Route(path = "/dynamic/anchor_dynamic_fragment")
class AnchorDynamicFragment : SoraFragment() {

    /**
     * Only used for analytics: it resets to 1 on refresh and goes up by one each time a later page
     * is appended, so the first load-more reports Page_Number 2.
     */
    private var currentPage: Int = 1
    /**
     * Replaced from the "pageType" and "entry" arguments in initDatas; both are sent with the
     * analytics events.
     */
    private var pageType = "动态主页"
    private var entranceSource = "动态入口"

    /**
     * Stays -1 for the content tabs; the review tabs set it to 2, 1 or 3 in initDatas, and it is
     * the first argument of getTimeLineList.
     */
    private var status = -1

    /**
     * 1 为动态 2 为主播管理
     */
    private var operateType = 1
    /**
     * Paging cursor: "0" asks for the first page and makes the next successful response replace
     * the list; any other value is the tid of the last loaded item, and the response is appended.
     */
    private var lastTid = "0"

    /**
     * 空为自己的主页
     */
    private var uid = ""
    /**
     * Keeps the adapter from being bound to the RecyclerView a second time if initUI runs again on
     * the same instance.
     */
    private var isBindRecycleView = false
    private var changColor = false
    /**
     * Assigned by initViews from initView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rv_dynamic: RecyclerView
    private lateinit var mRefreshLayout: CustomSmoothRefreshLayout
    /**
     * Read from "is_repeat" and sent with every request until the first successful response, which
     * sets it back to 0.
     */
    private var isRepeat: Int = 0



    /**
     * Created on first access, which can happen in initDatas through setDataType, before initUI
     * binds it to the list.
     */
    private val adapter: AnchorDynamicAdapter by lazy { createAdapter() }

    /**
     * 0 全部 1 图文 2 视频
     * 当前dynamic type
     */
    private var type = 0

    /**
     * Scoped to this fragment; the comment-removal observer in initViewModel uses the
     * activity-scoped instance instead.
     */
    @JvmSuppressWildcards
    internal val mViewModel: DynamicViewModel by lazy {
        createViewModel(
                this
        )
    }

    /**
     * Adapter index picked for deletion in the tools dialog, read when removeResp arrives; it
     * stays -1 until a delete is chosen.
     */
    internal var operationPos = -1

    /**
     * Read only by the debug log in onVisible.
     */
    private var mDy = 0

    /**
     * Built lazily on the activity; shown when a delete starts and dismissed on every timeline or
     * removal response.
     */
    @JvmSuppressWildcards
    internal val mKPHUD: QieCustomLoaingView by lazy {
        createLoadingView(
                this
        )
    }

    /**
     * First loads, refreshes, load-more and event reloads all pass through here, so callers set
     * lastTid beforehand to choose between the first page and the next one.
     */
    private fun getData() {
        mViewModel.getTimeLineList(status, operateType, type, isRepeat, lastTid, uid)
    }

    /**
     * Opens the login screen when logged out, then returns the login state read again after that
     * call.
     */
    internal fun jumpLogin(): Boolean {
        if (!UserInfoManager.instance.hasLogin()) {
            LoginManagerActivity.jump("主播动态")
        }
        return UserInfoManager.instance.hasLogin()
    }

    private fun initViews(view: View) {
        rv_dynamic = view.findViewById(R.id.rv_dynamic)
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout)
    }

    /**
     * Does nothing on a null view; used for the btn_login of the logged-out empty view.
     */
    private fun initLoginListener(view: View?) {
        view?.setOnClickListener {
            LoginManagerActivity.jump("主播动态列表")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_dynamic_all)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
    }

    /**
     * "动态", "全部", "图文" and "视频" set the content type with operateType 1. "审核中", "已发布" and "已驳回"
     * set the review status with operateType 2, and two of them also switch the adapter data type.
     * Any other title keeps type 0, operateType 1 and status -1.
     */
    override fun initDatas() {

        uid = arguments?.getString("uid") ?: ""
        // The !! throws NullPointerException if the fragment has no arguments bundle; keys that
        // are missing fall back to the defaults given here.
        isRepeat = arguments?.getInt("is_repeat", 0)!!
        lastTid = arguments?.getString("last_tid", "0")!!
        pageType = arguments?.getString("pageType", "动态主页")!!
        entranceSource = arguments?.getString("entry", "动态入口")!!
        when (arguments?.getString("title")) {

            "动态","全部" -> {
                type = 0
                operateType = 1
            }
            "图文" -> {
                type = 1
                operateType = 1
            }
            "视频" -> {
                type = 2
                operateType = 1
            }
            "审核中" -> {
                status = 2
                operateType = 2
                adapter.setDataType(1)

            }
            "已发布" -> {
                status = 1
                operateType = 2
            }
            "已驳回" -> {
                status = 3
                operateType = 2
                adapter.setDataType(2)

            }


        }

    }

    override fun initUI() {

        rv_dynamic.layoutManager = LinearLayoutManager(mActivity)
        rv_dynamic.setHasFixedSize(true)

        if (!isBindRecycleView) {
            adapter.bindToRecyclerView(rv_dynamic)
            isBindRecycleView = true
        }

        // Pull-to-refresh header with 16dp of padding above and below.
        val headerView = BicycleLoadingLayout(activity)
        headerView.setPadding(0, PixelUtl.dp2px(requireContext(), 16f), 0, PixelUtl.dp2px(requireContext(), 16f))
        mRefreshLayout.setHeaderView(headerView)

        //关闭上拉加载
        mRefreshLayout.setDisableLoadMore(true)
        //下拉刷新是否开启越界拖拽效果
        mRefreshLayout.setEnableOverScroll(false)
        mRefreshLayout.setEnableKeepRefreshView(true)
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false)

        //下拉刷新时从第一页重新加载
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            // Resets the cursor and page counter before loading, so the response replaces the list
            // instead of being appended.
            override fun onRefreshing() {
                lastTid = "0"
                currentPage = 1
                getData()
                SensorsManager.put("pageType", pageType).track("Slide_Down")
            }
        })

        // On the "动态" tab a logged-out user gets no pull-to-refresh and a login prompt as the
        // empty view; other titles keep the normal setup.
        if (!UserInfoManager.instance.hasLogin()) {
            arguments?.apply {
                if ("动态" == getString("title")) {
                    mRefreshLayout.setDisableRefresh(true)
                    adapter.setEmptyView(R.layout.include_timeline_unlogin, rv_dynamic)
                    initLoginListener(adapter.emptyView.findViewById<TextView>(R.id.btn_login))

                }

            }

        }

        // i indexes adapter.data. The more button offers "删除" when the item belongs to the
        // logged-in uid and "举报" otherwise.
        adapter.setOnItemChildClickListener { adapter, view, i ->
            val mData = adapter.data[i] as TimeLineListBean

            when (view.id) {
                R.id.iv_more -> {
                    val dialog =
                            QieBottomToolsDialog()
                    val args = Bundle()
                    val dataList = ArrayList<String>()
                    if (UserInfoManager.instance.uid == mData.uid) {
                        dataList.add("删除")
                    } else {
                        dataList.add("举报")
                    }
                    args.putStringArrayList("functions_list", dataList)
                    dialog.arguments = args
                    dialog.show(
                        QieActivityManager.getInstance().fragmentActivity().supportFragmentManager,
                        "BottomToolsDialog"
                    )
                    // Delete remembers the row in operationPos for the removeResp observer, starts
                    // the removal and shows the HUD; the other choice opens the report page for
                    // that post.
                    dialog.setOnFunctionClickListener(object : QieBottomToolsDialog.OnFunctionClickListener { override fun onFuncClick(function: String?) {
                        if (TextUtils.equals(function, "删除")) {
                            operationPos = i
                            mViewModel.removeDynamic(mData.tid)
                            mKPHUD.show()
                        } else {
                            ARouterNavigationManager.instance
                                .reportAccusation(mData.uid, mData.tid, "动态")
                        }
                    } })
                }
            }

            // Match-card buttons only act on items that carry gameInfo.
            if ((adapter.data[i] as TimeLineListBean).gameInfo != null) {
                val mMatchBean = mData.gameInfo

                when (view.id) {
                    // Logged-out users are sent to login. isYuYue "1" means the match is already
                    // reserved, so the click cancels it; otherwise it reserves with the push
                    // token. The row index i goes along so reservateResult can update that row.
                    R.id.match_reservation_btn -> {
                        //跳转登录
                        if (!UserInfoManager.instance.hasLogin()) {
                            ARouterNavigationManager.instance.login("赛事列表")
                            return@setOnItemChildClickListener
                        }

                        if (null != mMatchBean) {
                            if (TextUtils.equals(mMatchBean.isYuYue, "1")) {
                                mViewModel.unReservateMatch(mMatchBean.gameId, i)

                            } else {
                                mViewModel.reservateMatch(mMatchBean.gameId, PushUtil.getToken(), i);
                            }

                        }
                    }
                    R.id.cl_match -> {
                        if (null != mMatchBean) {
                            ARouterNavigationManager.instance.jumpToMatchDetail(mMatchBean.id);
                        }
                    }
                }
            }
        }
        // Load-more sends the current lastTid, which holds the tid of the last shown item after a
        // successful page, so the next page follows it.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {

            getData()


        }, rv_dynamic)


    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
    }



    override fun initViewModel() {
        // Subscribes to the listed event keys for this fragment's lifecycle; each key below resets
        // or reloads the list in its own way.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(
                    value = arrayOf(
                            "event_logout",
                            "event_update_user_data",
                            "QIE_EVENT_DYNAMIC_TAB",
                            "QIE_EVENT_DYNAMIC_PUBLISH_SUCCESS",
                            "event_bottom_bar_refresh"
                    )
            )
            override fun onReceive(key: String?, value: Any?) {
                when (key) {
                    "event_logout" -> {
                        // Logout empties the list, turns off refresh and shows the login prompt in
                        // place of the posts.
                        mRefreshLayout.setDisableRefresh(true)
                        adapter.setNewData(null)
                        adapter.setEmptyView(R.layout.include_timeline_unlogin, rv_dynamic)
                        initLoginListener(adapter.emptyView.findViewById<TextView>(R.id.btn_login))

                        //清空数据跟恢复初始状态
                    }

                    "event_update_user_data" -> {
                        // New user data turns refresh back on, resets the cursor, shows the
                        // loading view and reloads the first page.
                        mRefreshLayout.setDisableRefresh(false)
                        lastTid = "0"
                        adapter.setEmptyView(R.layout.dynamic_loading_view, rv_dynamic)
                        getData()
                    }


                    "QIE_EVENT_DYNAMIC_TAB" -> {
                        mRefreshLayout.autoRefresh()

                    }
                    "QIE_EVENT_DYNAMIC_PUBLISH_SUCCESS" -> {
                        // After a successful publish the list reloads from the first page so the
                        // new post shows up.
                        lastTid = "0"
                        currentPage = 1
                        getData()
                    }
                    "event_bottom_bar_refresh" -> {
                        // Only the visible fragment reacts; after 20 ms it scrolls to the top and
                        // starts a refresh.
                        if (isVisibleToUser()) {
                            rv_dynamic.postDelayed({
                                rv_dynamic.scrollToPosition(0)
                                mRefreshLayout.autoRefresh()
                            }, 20)
                        }


                    }

                }

            }
        })
        // Example: lastTid "0" and 10 items returned means the list is replaced and lastTid
        // becomes item 10's tid. The next load-more returns 5 items, which are appended,
        // currentPage goes 1→2 and Already_Number is 15. An empty page ends load-more.
        mViewModel.timelineResp.observe(this) { result ->

            adapter.isAuthor = UserInfoManager.instance.uid == uid
            mKPHUD.dismiss()
            if (result.error == 0) {
                isRepeat = 0
                val data = result.data as MutableCollection<TimeLineListBean>?
                if (data.isNullOrEmpty()) {
                    if (arguments?.getString("title") == "动态") {
                        adapter.setEmptyView(R.layout.include_timeline_data_empty, rv_dynamic)
                    } else {
                        adapter.setEmptyView(R.layout.include_timeline_anchor_data_empty, rv_dynamic)
                    }
                }
                // lastTid is checked before it is moved forward below, so it still shows whether
                // this response answers a first-page request.
                if (TextUtils.equals("0", lastTid)) {


                    adapter.setNewData(result.data as MutableList<TimeLineListBean>?)
                } else {
                    if (!data.isNullOrEmpty()) {
                        adapter.addData(data)
                        SensorsManager.put("Page_Number", ++currentPage)
                                .put("Loading_Number", data.size)
                                .put("Already_Number", adapter.data.size)
                                .put("pageType", pageType)
                                .track("Slide_Up")
                    }
                }
                adapter.loadMoreComplete()
                if (!data.isNullOrEmpty()) {
                    // Moves the cursor to the tid of the last item in this response for the next
                    // load-more.
                    lastTid = (result.data as List<TimeLineListBean>)[(result.data as List<TimeLineListBean>).size
                        - 1].tid
                } else {
                    adapter.loadMoreEnd()
                }
                mRefreshLayout.refreshComplete()
            } else {
                ToastUtils.getInstance().toast(result.msg)
                // On failure lastTid is left as it was, so a retried load-more asks for the same
                // page again.
                adapter.loadMoreFail()
                mRefreshLayout.refreshComplete()
            }
        }

        // code 1 marks the row at the index in data as reserved and 2 as not reserved; -1 shows
        // data as a toast. Null results and other codes are ignored.
        mViewModel.reservateResult.observe(this,
                Observer<QieLiveDataResult<Any>> { result ->
                    if (null == result) {
                        return@Observer
                    }
                    when (result.code) {
                        1 -> {
                            adapter.updataReservation(true, result?.data as Int)
                        }
                        2 -> {
                            adapter.updataReservation(false, result?.data as Int)
                        }
                        -1 -> ToastUtils.getInstance().toast(result.data.toString())
                    }
                })
        mViewModel.removeResp.observe(this) { result ->
            if (result.error == 0) {
                // On success the row at operationPos is dropped from both the display and
                // adapter.data; the HUD is dismissed either way.
                adapter.notifyItemRemoved(operationPos)
                adapter.data.removeAt(operationPos)
            }
            mKPHUD.dismiss()
        }
        // This ViewModel is scoped to the activity and the observer is tied to this fragment's
        // lifecycle. A comment removal posted by any fragment sharing that ViewModel reloads this
        // list from the first page.
        ViewModelProviders.of(activity).get(DynamicViewModel::class.java)
                .removeDynamicCommentResp
                .observe(this, Observer { result ->
                    lastTid = "0"
                    getData()
                    ToastUtils.getInstance().toast(result.msg)
                })
    }


    /**
     * Loads only when logged in and shows the loading view meanwhile; logged-out users wait for
     * event_update_user_data.
     */
    override fun onFirstVisible() {

        if (UserInfoManager.instance
                .hasLogin()
        ) { // 登录后再获取数据
            getData()
            adapter.setEmptyView(R.layout.dynamic_loading_view, rv_dynamic)
        }
    }


    override fun onVisible() {
        super.onVisible()
        Timber.d("当前滑动距离$mDy")
        // Moments_View is tracked every time the fragment becomes visible, unless entranceSource
        // is empty.
        if (!TextUtils.isEmpty(entranceSource)) {
            SensorsManager.put("entranceSource", entranceSource)
                    .put("pageType", pageType)
                    .track("Moments_View")
        }
    }

    companion object {
        @JvmStatic
        fun createAdapter(): AnchorDynamicAdapter {
            return AnchorDynamicAdapter(
                Objects.requireNonNull(
                    QieActivityManager.getInstance().fragmentActivity()
                ), ArrayList()
            )
        }

        @JvmStatic
        fun createViewModel(fragment: AnchorDynamicFragment): DynamicViewModel {
            return ViewModelProviders.of(fragment).get(DynamicViewModel::class.java)
        }

        @JvmStatic
        fun createLoadingView(fragment: AnchorDynamicFragment): QieCustomLoaingView {
            // Uses fragment.mActivity, so it must be called while the fragment is attached.
            return QieCustomLoaingView.getInstance().create(fragment.mActivity)
        }
    }
}
