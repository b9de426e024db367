/*
 * Shows a vertical list of recommended anchors for one tag and lets the user follow or unfollow
 * each one. The tag id arrives in the arguments built by getInstance. Becoming visible, a retry
 * tap or a login-state event each call loadData, and the observer registered in addObserver
 * receives the result and drives the loading layout and adapter. A follow tap stores its row in
 * followPosition and calls RoomViewModel. The add and remove result observers then use that shared
 * index to flip the row's followState and redraw it.
 */
package com.tencent.tv.qie.home.reco.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.reco.adapter.AnchorItemAdapter
import com.tencent.tv.qie.home.reco.bean.RecoAnchorListBean
import com.tencent.tv.qie.home.reco.viewmodel.RecoAnchorListModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.util.ViewModelProviders

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.eventbus.LoginStateRefreshEvent

/**
 * 推荐-主播推荐
 */
class RecoAnchorListFragment : SoraFragment() {
    lateinit var rvAnchorList: RecyclerView
    lateinit var mLoadingLayout: LoadingLayout
    var anchorItemAdapter: AnchorItemAdapter? = null
    /**
     * Index of the row whose follow button was tapped last; both follow result handlers update the
     * item at this index.
     */
    var followPosition: Int = 0
    val recoAnchorListModel: RecoAnchorListModel by lazy {
        ViewModelProviders.of(this).get(RecoAnchorListModel::class.java)
    }
    /**
     * Tag sent with every list request; it stays empty until onViewCreatedForKotlin or
     * setUserVisibleHint reads it from the arguments.
     */
    var anchorTagId: String = ""

    companion object {
        const val ARG_ANCHOR_TAG_ID = "anchor_tag_id"

        fun getInstance(anchorTagId: String): RecoAnchorListFragment {
            val fragment = RecoAnchorListFragment()
            val bundle = Bundle()
            bundle.putString(ARG_ANCHOR_TAG_ID, anchorTagId.toString())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_reco_anchor_list)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus registration made in onViewCreatedForKotlin.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for each LoginStateRefreshEvent, and it reloads the
     * list.
     */
    fun onEventMainThread(refreshEvent: LoginStateRefreshEvent) {
        this.loadData()
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // The !! throws if arguments exist but lack the tag key.
        if (arguments != null) anchorTagId = requireArguments().getString(ARG_ANCHOR_TAG_ID)!!
        rvAnchorList = mRootView.findViewById(R.id.mList)
        mLoadingLayout = mRootView.findViewById(R.id.mLoadingLayout)
        mLoadingLayout.setRetryListener {
            this.onRetryClick(it)
        }
        addObserver()
        // The adapter starts with no rows; onAnchorListResult fills it later through setNewData.
        initRvAdapter(null)
        // The isRegistered guard avoids a second registration when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Each time the page becomes visible it rereads the tag and requests the list again. The
     * spinner shows only while the adapter is still empty. The adapter null check also keeps
     * mLoadingLayout from being touched before onViewCreatedForKotlin assigns it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (anchorItemAdapter != null && anchorItemAdapter!!.data.isEmpty()) {
                mLoadingLayout.showLoading()
            }
            if (arguments != null) anchorTagId = requireArguments().getString(ARG_ANCHOR_TAG_ID)!!
            loadData()
        }
    }

    private val roomViewModel: RoomViewModel by lazy {
        ViewModelProviders.of(this).get(RoomViewModel::class.java)
    }

    /**
     * Ensures the three observers are attached only once, even if onViewCreatedForKotlin runs
     * again.
     */
    private var observersAdded = false

    private fun addObserver() {
        if (observersAdded) return
        observersAdded = true
        recoAnchorListModel.recoAnchorListData.observe(this, this::onAnchorListResult)
        roomViewModel.addFollowStatus.observe(this, this::onAddFollowResult)
        roomViewModel.removeFollowStatus.observe(this, this::onRemoveFollowResult)
    }

    private fun initRvAdapter(list: List<RecoAnchorListBean>?) {
        anchorItemAdapter = AnchorItemAdapter(R.layout.item_anchor_recomend, list)
        rvAnchorList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvAnchorList.adapter = anchorItemAdapter
        // ::onAnchorItemClick refers to the top-level function at the end of the file, not to a
        // member.
        anchorItemAdapter?.setOnItemClickListener(::onAnchorItemClick)
        anchorItemAdapter?.setOnItemChildClickListener(this::onFollowClick)
    }

    private fun onRetryClick(view: View) {
        mLoadingLayout.showLoading()
        loadData()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only sends the request; the response reaches onAnchorListResult through the observer set in
     * addObserver.
     */
    private fun loadData() {
        recoAnchorListModel.getRecoAnchorList(anchorTagId)
    }

    private fun addFollowing(userId: String) {
        // When offline, the tap shows a toast and no follow call is made.
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            ToastUtils.getInstance().toast("网络请求失败")
            return
        }
        roomViewModel.addFollowing(userId, JPush.getInstance().registrationId())
    }

    private fun delFollowing(userId: String) {
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            ToastUtils.getInstance().toast("网络请求失败")
            return
        }
        roomViewModel.removerFollowing(userId, JPush.getInstance().registrationId())
    }

    //取消关注弹框
    fun showConfirmDialog(userId: String) {
        val dialog = MyAlertDialog(context)
        dialog.setMessage(context?.getString(R.string.dialog_del_follow_tip))
        dialog.setPositiveBtn(context?.getString(R.string.dialog_confirm))
        dialog.setNegativeBtn(context?.getString(R.string.dialog_look_again))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                delFollowing(userId)
            }

            override fun negativeEvent() {}
        })
        // The cast requires the fragment's context to be an Activity; the dialog is not shown
        // while that activity is finishing.
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }
    }

    private fun updateFollowItem(following: Boolean) {
        (anchorItemAdapter?.getItem(followPosition) as RecoAnchorListBean?)?.followState = if (following) 1 else 0
        anchorItemAdapter?.notifyItemChanged(followPosition)
    }

    /**
     * Error 0 with a non-empty list shows content. Error 0 with null or empty data shows the empty
     * state. A null result or any other error code shows the error state.
     */
    private fun onAnchorListResult(result: QieResult<List<RecoAnchorListBean>>?) {
        if (result != null && result.error == 0) {
            val data = result.data
            if (data != null && data.isNotEmpty()) {
                mLoadingLayout.showContent()
                anchorItemAdapter?.setNewData(data)
            } else {
                mLoadingLayout.showEmpty()
            }
        } else {
            mLoadingLayout.showError()
        }
    }

    private fun onFollowClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Stored before branching, so whichever follow result comes back updates this row.
        followPosition = position
        val data = adapter.getItem(position) as RecoAnchorListBean
        if (data.followState == 1) {
            // The room id is what gets passed as the user id to the follow calls; !! throws if it
            // is null.
            val userId = data.roomId!!
            showConfirmDialog(userId)
        } else {
            // When LoginManagerActivity.jump returns true the follow is dropped; the unfollow
            // branch above makes no such check.
            if (LoginManagerActivity.jump("关注")) return
            val userId = data.roomId!!
            addFollowing(userId)
        }
    }

    private fun onAddFollowResult(result: QieResult<Boolean>?) {
        // Failure means a null result, a nonzero error or data false. Offline shows a generic
        // toast, and error 402 also shows the server message, so both toasts can appear.
        if (result == null || result.error != 0 || !result.data) {
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast("网络请求失败")
            }
            if (result != null && result.error == 402) {
                ToastUtils.getInstance().toast(result.msg)
            }
        } else {
            ToastUtils.getInstance().toast("关注成功")
            updateFollowItem(true)
        }
    }

    private fun onRemoveFollowResult(result: QieResult<Boolean>?) {
        // Uses the same failure test as onAddFollowResult but without the 402 message; on success
        // the row goes back to not followed.
        if (result == null || result.error != 0 || !result.data) {
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast("网络请求失败")
            }
        } else {
            ToastUtils.getInstance().toast("取消关注成功")
            updateFollowItem(false)
        }
    }

}

/**
 * Builds an Intent with the row's roomId and cate_type. It hands that Intent to SwitchUtil.play
 * along with the row's showStyle, a fixed source label and the tapped position.
 */
private fun onAnchorItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val data = adapter.getItem(position) as RecoAnchorListBean
    val intent = Intent()
    intent.putExtra("roomId", data.roomId)
    intent.putExtra("cate_type", data.cateType)
    SwitchUtil.play(data.showStyle, intent, "主播推荐列表页", position)
}
