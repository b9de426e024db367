/*
 * Shows the signed-in user's reserved matches in a list with pinned section headers, and lets the
 * user open a match's detail page, jump to an anchor's room or cancel a reservation. Each time the
 * page becomes visible and the user is logged in, loadData asks MatchListViewModel for the list,
 * and its dataResult flows into handleDataResult, which fills the adapter or shows an error with
 * retry. The cancel button sends the row's position to MatchReservateViewModel.unReservateMatch.
 * That position comes back through reservateResult, and handleReservateResult then posts a
 * SubscribeCompetitionEvent and removes the row. initView must bind the lateinit views before
 * onViewCreatedForKotlin and loadData touch them.
 */
package com.tencent.tv.qie.match.reservation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.MatchListAdapter
import com.tencent.tv.qie.match.MatchListMultiItemEntry
import com.tencent.tv.qie.match.MatchScrollable
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.bean.MatchListBean
import com.tencent.tv.qie.match.detail.MatchDetailActivity
import com.tencent.tv.qie.match.detail.SubscribeCompetitionEvent
import com.tencent.tv.qie.match.list.MatchListViewModel
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders

import de.greenrobot.event.EventBus

import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.user.manager.UserInfoManager

/**
 * 赛事预约
 */
class MatchReservateListFragment : SoraFragment() {

    /**
     * Bound in initViews; reading these before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mReservateList: RecyclerView
    private lateinit var mLoadingLayout:LoadingStatusLayout
    /**
     * Both view models are created lazily on first use and scoped to this fragment through
     * ViewModelProviders.of(this).
     */
    private val mReservateModel by lazy {
        ViewModelProviders.of(this).get(MatchReservateViewModel::class.java)
    }
    private val mDataListModel: MatchListViewModel by lazy {
       ViewModelProviders.of(this).get(MatchListViewModel::class.java)
    }
    /**
     * One adapter instance is shared by the data observer, both click listeners and the row
     * removal after a cancel.
     */
    private val mAdapter by lazy {
        MatchListAdapter()
    }

    private fun initViews(view: View) {
        mReservateList = view.findViewById(R.id.mReservateList)
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout)
    }

    private fun loadData() {
        // The adapter has no empty view until the first result or the not-logged-in branch sets
        // one, so the loading placeholder is shown on the first load only.
        if (mAdapter.emptyView == null){
            mLoadingLayout.setPlaceholderImage( R.drawable.match_list_loading)
        }
        mDataListModel.getReservationList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_match_reservation_list)
    }

    override fun initView() {
        super.initView()
        // requireView throws if the fragment's view has not been created yet.
        initViews(this.requireView())
    }

    override fun onViewCreatedForKotlin(view: View?, sian: Bundle?) {
        super.onViewCreatedForKotlin(view, sian)
        mReservateList.layoutManager = LinearLayoutManager(context)
        mReservateList.adapter = mAdapter
        val mFooterView = View(context)
        // A 24dp white spacer is added as a footer below the last row.
        val layoutParams = ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(24f).toInt())
        mFooterView.layoutParams = layoutParams
        mFooterView.setBackgroundColor( ContextCompat.getColor(this.requireContext(), R.color.bg_white))
        mAdapter.addFooterView(mFooterView)
        val mHeaderSectionItemDecoration = PinnedHeaderItemDecoration.Builder(0)
            .setDividerId(R.drawable.match_list_divider).enableDivider(true)
            .create()
        // Adds the pinned header decoration with the match_list_divider drawable as divider.
        mReservateList.addItemDecoration(mHeaderSectionItemDecoration)
        // Both observers use this fragment as lifecycle owner, so results are delivered only while
        // it is active.
        mDataListModel.dataResult.observe(this) {
            handleDataResult(it)
        }
        mReservateModel.reservateResult.observe(this) {
            handleReservateResult(it)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entry = adapter.data[position] as MatchListMultiItemEntry
            // Only rows backed by a MatchListBean open the detail page; clicks on rows with other
            // data do nothing.
            if (entry.data is MatchListBean) {
                val intent = Intent(context, MatchDetailActivity::class.java)
                intent.putExtra("game_id", (entry.data as MatchListBean).gameId)
                requireContext().startActivity(intent)
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = (adapter.data[position] as MatchListMultiItemEntry).data as MatchListBean
            when (view.id) {
                // The row position rides along with the request and returns in reservateResult,
                // which is how the right row is removed later.
                R.id.match_reservation_btn -> mReservateModel.unReservateMatch(bean.gameId, position)
                R.id.layout_match_status -> {
                    val anchorData = bean.anchorData
                    // A null or empty anchor list does nothing; one anchor opens its room
                    // directly, and several are serialized to JSON for a chooser dialog.
                    if (anchorData != null && anchorData.isNotEmpty()) {
                        if (anchorData.size == 1) {
                            ARouterNavigationManager.getInstance()
                                .goToPlayerActivity(anchorData[0].roomId, anchorData[0].showStyle, "赛程", 0, null)
                        } else {
                            ARouterNavigationManager.getInstance()
                                .showAnchorDialog(JSON.toJSONString(anchorData), childFragmentManager)
                        }
                    }
                }
            }
        }

    }

    /**
     * 列表数据返回之后
     */
    private fun handleDataResult(it: QieLiveDataResult<*> ?) {
        // The loading layout is hidden first; on code -1 it is shown again as an error whose retry
        // calls loadData.
        mLoadingLayout.setGone()
        if (it?.code == -1){
            mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR){
                loadData()
            }
            return
        }

        mAdapter.setNewData(it?.data as MutableList<MatchListMultiItemEntry>?)
        // A fresh empty view is inflated for every result; its button casts the parent fragment to
        // MatchScrollable, so the parent must implement it.
        val emptyView = View.inflate(context, R.layout.layout_subscribe_empty, null)
        emptyView.findViewById<TextView>(R.id.goto_subscribe).setOnClickListener {
            (parentFragment as MatchScrollable).scrollToTag(1)
        }
        mAdapter.setEmptyView(emptyView)
    }

    /**
     *  预约/取消 预约数据
     */
    private fun handleReservateResult(it: QieLiveDataResult<Any> ?) {
        // For a cancel, data is the list position that unReservateMatch was given.
        if (it?.code == MatchReservateViewModel.UNRESERVATE){
            // The lookup is wrapped so that a failure here skips only the event, not the removal
            // below.
            try {
                val game_id = (mAdapter.data[it.data as Int].data as MatchListBean).gameId
                // Tells other EventBus subscribers that this game is no longer subscribed.
                EventBus.getDefault().post(SubscribeCompetitionEvent(game_id,false))
            } catch (_:Exception){}

            mAdapter.removeMatchAt(it.data as Int)
        }else{
            // Other results toast their data as text, with a fixed fallback message when the
            // result or its data is null.
            mToastUtils.toast(it?.data?.toString()?:"取消预约失败")
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, isFirstVisible: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, isFirstVisible)
        // Runs on every change to visible: the page view is tracked, then the list is reloaded or
        // replaced by the login prompt.
        if (isVisibleToUser){
            SensorsManager.SensorsHelper()
                .put("landPage","我的预约")
                .track("gameListView")
            if (UserInfoManager.getInstance().hasLogin()){
                loadData()
            }else{
                // The list is cleared and refreshed first, so no earlier user's rows stay visible
                // behind the login empty view.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                val emptyView = View.inflate(context, R.layout.layout_not_login, null)
                mAdapter.setEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.goto_login).setOnClickListener {
                    ARouterNavigationManager.getInstance().login("赛事预约")
                }
            }

        }
    }
}
