/*
 * Shows a match's status tab as a RecyclerView whose content comes from header views: a video
 * header built from the activity-shared MatchDetailModel, then pay, anchor, guess and news headers
 * rebuilt from each MatchStatusModel result. Status loads when the tab becomes visible with an
 * empty adapter, on pull-to-refresh, and after a payment succeeds through PayChoseCallBack.
 * Tapping buy on a presale opens the pay chooser for logged-in users and the login screen
 * otherwise. EventBus score events rewrite the score TextView returned by the video header while
 * the view exists.
 */
package com.tencent.tv.qie.match.detail.status

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.bean.PreSaleInfo
import com.tencent.tv.qie.match.callback.AppBarScrollCallback
import com.tencent.tv.qie.match.detail.CompetitionDetailBean
import com.tencent.tv.qie.match.detail.MatchDetailModel
import com.tencent.tv.qie.match.detail.UpdateMatchScoreEvent
import com.tencent.tv.qie.match.detail.status.comment.CompetitionCommentChildBean
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.wallet.features.PayChoseFragment
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager

class MatchStatusFragment : SoraFragment(), PayChoseFragment.PayChoseCallBack {

    private lateinit var status_list: RecyclerView
    private lateinit var ll_no_data: LinearLayout
    private lateinit var ns_no_data: NestedScrollView
    private lateinit var refresh_layout: SwipeRefreshLayout
    /**
     * Created lazily on first access, which happens in onViewCreatedForKotlin or onViewCreated,
     * both after the view exists.
     */
    private val adapter: MatchStatusAdapter by lazy { createAdapter() }
    private val model: MatchStatusModel by lazy { obtainModel() }
    /**
     * Read once from the "game_id" argument, or an empty string when it is absent; every status
     * load and the pay route use this value.
     */
    private val game_id : String by lazy { readGameId() }
    /**
     * Scoped to the hosting activity rather than this fragment, so it holds the match detail,
     * current video and scroll flag from the activity's model instance.
     */
    private val detailModel: MatchDetailModel by lazy { obtainDetailModel() }


    /**
     * Guards recordMaxOffset so that the app bar range is read only on the first global layout
     * pass.
     */
    private var mFirstLayout = false

    private var mMaxOffset = 0

    /**
     * Null until a video header has been added, so score events that arrive before then change
     * nothing.
     */
    private var score_tv: TextView? = null

    /**
     * Set only when the hosting activity implements AppBarScrollCallback, and cleared in onDetach.
     */
    private var mAnchorCallback: AppBarScrollCallback? = null

    /**
     * 是否可以滑动
     */
    private var canScroll = true

    override fun initView() {
        super.initView()
        val rootView = requireView()
        initViews(rootView)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is AppBarScrollCallback) {
            mAnchorCallback = activity
        }
    }

    private fun initViews(rootView: View) {
        status_list = rootView.findViewById(R.id.status_list)
        ll_no_data = rootView.findViewById(R.id.ll_no_data)
        ns_no_data = rootView.findViewById(R.id.ns_no_data)
        refresh_layout = rootView.findViewById(R.id.refresh_layout)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base overload inflates the layout into mRootView, which the next lines depend on.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_match_status)
        // Paired with the unregister in onDestroyView, so score events are delivered only while
        // this view exists.
        EventBus.getDefault().register(this)
        if (mRootView.viewTreeObserver.isAlive) {
            // The listener runs on every layout pass and is never removed, but recordMaxOffset
            // does its work only once.
            mRootView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                recordMaxOffset()
            })
        }
        return mRootView
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        refresh_layout.setOnRefreshListener {
            reloadStatus()
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        status_list.layoutManager = layoutManager
        status_list.setHasFixedSize(true)
        // Lets the header views show together with the empty view, since the list data itself is
        // always set empty.
        adapter.setHeaderAndEmpty(true)
        adapter.bindToRecyclerView(status_list)
        adapter.setOnBuyClickListener(object : MatchStatusAdapter.BuyClickListener {
            override fun onBuyClick(info: PreSaleInfo?) {
                if (UserInfoManager.instance.hasLogin()) {

                    // The price is unwrapped with !!, so a null info or a null presaleCurrentPrice
                    // throws before navigation.
                    val f = ARouter.getInstance().build("/match_pay/pay/chose")
                            .withString("pay_from", "赛事预售")
                            .withString("egan", info?.presaleCurrentPrice!!)
                            .withString("sale_id", info?.preSaleId)
                            .withBoolean("show_pay_dialog", true)
                            .withString("game_id", game_id)
                            .navigation() as PayChoseFragment
                    // Makes the chooser report back here, so a successful payment reloads the
                    // status and brings in the updated presale header.
                    f.payChoseCallBack = this@MatchStatusFragment
                    val activity = context as AppCompatActivity
                    f.show(requireActivity().supportFragmentManager, "PayChoseFragment")
                } else {
                    // When no user is logged in, the login screen opens instead, carrying a
                    // playing_layout extra of 4.
                    val intent = Intent()
                    intent.putExtra("playing_layout", 4)
                    LoginManagerActivity.jump("付费直播", intent)
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the detail has not loaded yet, the header is added once it arrives. Otherwise only
        // the current value is used, and later changes to the detail do not add another header.
        if (detailModel.getMatchDetail().value == null) {
            detailModel.getMatchDetail().observe(viewLifecycleOwner) {
                onDetailLoaded(it)
            }
        } else {
            val result = detailModel.getMatchDetail().value
            if (!result?.data?.videos.isNullOrEmpty()) {
                score_tv = adapter.addVideoHeader(requireActivity(), detailModel.getMatchDetail().value?.data!!, detailModel.getCurrentVideo())
            }
        }

        model.getMatchStatus().observe(viewLifecycleOwner) {
            onStatusLoaded(it)
        }
        detailModel.getEnableScroll().observe(viewLifecycleOwner) {
            onScrollEnabledChanged(it)
        }
    }

    private fun onScrollEnabledChanged(enabled: Boolean) {
        canScroll = enabled
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // onStatusLoaded passes null to setNewData, so the adapter data stays empty and the status
        // loads again each time the tab becomes visible.
        if (isVisibleToUser && adapter.data.isEmpty()) {
            model.loadStatus(game_id)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }


    override fun onDetach() {
        super.onDetach()
        mAnchorCallback = null
    }

    /**
     * 计算appbar可以滑动的范围
     */
    private fun recordMaxOffset() {
        if (!mFirstLayout) {
            mAnchorCallback?.let {
                // The range comes from the activity's app bar at first layout. If no callback is
                // attached, mFirstLayout is still set, so the range is never read later.
                mMaxOffset = it.getAppBar()?.totalScrollRange!!
            }
            mFirstLayout = true
        }
    }


    private var mCommentContent: String? = null
    private var mCommentBean: CompetitionCommentChildBean? = null
    private var mCommentPos = 0


    /**
     * On a null result or a nonzero error, the existing headers are kept and only the refresh
     * spinner stops.
     */
    private fun onStatusLoaded(result: QieResult<MatchStatusBean>?) {
        if (result != null && result.error == 0) {
            // The video header is saved before every header is removed and is then put back first.
            // It survives each reload, while the pay, anchor, guess and news headers are rebuilt
            // in that order.
            val header = adapter.headerLayout?.findViewById<View>(R.id.video_header)
            adapter.removeAllHeaderView()
            if (header != null) {
                adapter.addHeaderView(header)
            }

            // The pay header is added only when isBindPresale is exactly 1 and presaleInfo is
            // present.
            if (result.data?.isBindPresale == 1) {
                result.data?.presaleInfo?.let { adapter.addPayHeader(requireActivity(), it) }

            }
            if (result.data?.anchorData?.data.isNullOrEmpty().not()) {
                adapter.addAnchorHeader(requireContext(), result.data?.anchorData!!.data!!)
            }
            if (result.data?.gameScheme?.data.isNullOrEmpty().not()) {
                // The guess header gets the match detail too, which is null when the detail has
                // not loaded yet.
                val detail = detailModel.getMatchDetail()?.value?.data
                adapter.addGuessHeader(requireContext(), result.data?.gameScheme?.data!!,detail)
            }
            //游戏咨询
            if (result.data?.newsList?.data.isNullOrEmpty().not()) {
                // The news view comes from a provider found by route; if the route yields nothing
                // or setData returns no View, no news header is added.
                val s = ARouter.getInstance()
                        .build("/news/match_news")
                        .navigation(context) as BaseObjectProvider?
                val view = s?.setData(0, result.data?.newsList?.data!!) as View?
                if (view != null) {
                    adapter.addHeaderView(view)
                }
            }
            adapter.setNewData(null)
        }
        // Runs on both success and failure, so a pull-to-refresh always ends.
        refresh_layout.isRefreshing = false
    }

    private fun onDetailLoaded(result: QieResult<CompetitionDetailBean?>?) {
        if (result?.data?.videos.isNullOrEmpty()) {
            return
        }
        // The earlier check rules out a null result or data here, so the !! does not throw.
        score_tv = adapter.addVideoHeader(requireActivity(), result?.data!!, detailModel.getCurrentVideo())
    }

    override fun wxPaySuccess() {
        model.loadStatus(game_id)
    }

    override fun eGanPayError(code: Int, msg: String) {
    }

    /**
     * On HMS-pay or Honor/MagicOS devices, the user is sent to the pay center; on other devices,
     * the exchange window opens.
     */
    override fun eGanNotEnough() {
        if (HmsUtils.showHmsPay() || PhoneRomUtils.isHonorAndMagicOs()) {
            ARouterNavigationManager.instance.goToPayCenter("赛事")
        } else {
            ARouterNavigationManager.instance.showRoomEganExchangeWindow(requireFragmentManager(), "赛事", false)
        }
    }

    override fun eGanPaySuccess(resultString: String) {
        model.loadStatus(game_id)
    }

    override fun wxPayError() {
    }

    private fun obtainModel(): MatchStatusModel = ViewModelProviders.of(this).get(MatchStatusModel::class.java)

    private fun obtainDetailModel(): MatchDetailModel = ViewModelProviders.of(requireActivity()).get(MatchDetailModel::class.java)

    private fun reloadStatus() = model.loadStatus(game_id)

    private fun createAdapter() = MatchStatusAdapter()

    private fun readGameId(): String = arguments?.getString("game_id") ?: ""

    /**
     * Received on the main thread through EventBus's onEventMainThread convention; leftGoal 2 and
     * rightGoal 1 give "2-1".
     */
    fun onEventMainThread(event: UpdateMatchScoreEvent) {
        score_tv?.text = "${event.leftGoal}-${event.rightGoal}"
    }

}
