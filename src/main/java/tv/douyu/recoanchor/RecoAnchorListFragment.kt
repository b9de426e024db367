/*
 * Shows a vertical list of recommended anchors for one tag id and lets the user follow or unfollow
 * each one. Data flows from RecoAnchorListModel's LiveData into the observer, which switches
 * LoadingLayout between loading, empty, error and content and hands non-empty lists to
 * AnchorItemAdapter. Loads are triggered on view creation when visible, on becoming visible in
 * setUserVisibleHint, on retry, and on a LoginStateRefreshEvent from EventBus. A tap on a row's
 * child view records followPosition and either sends a follow request or confirms before sending
 * an unfollow request; each reply updates that row's follow_state.
 */
package tv.douyu.recoanchor

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import de.greenrobot.event.EventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.login.activity.LoginActivity
import tv.douyu.recoanchor.adapter.AnchorItemAdapter
import tv.douyu.recoanchor.bean.RecoAnchorListBean
import tv.douyu.recoanchor.model.RecoAnchorListModel
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.eventbus.LoginStateRefreshEvent

/**
 * The tag id must arrive through getInstance's arguments, since the view setup reads it with a
 * non-null assertion.
 */
class RecoAnchorListFragment : SoraFragment() {

    lateinit var rvAnchorList : RecyclerView
    lateinit var mLoadingLayout: LoadingLayout
    var anchorItemAdapter: AnchorItemAdapter? = null

    /**
     * Stays empty until onViewCreatedForKotlin reads the arguments, and is the only parameter
     * passed to each list request.
     */
    var anchorTagId: String = ""
    /**
     * Index of the last tapped row; a follow or unfollow reply overwrites it with the bean's
     * current index before redrawing.
     */
    var followPosition = 0

    /**
     * Scoped to this fragment through ViewModelProviders, so the same model and its LiveData serve
     * every load call.
     */
    val recoAnchorListModel: RecoAnchorListModel by lazy {
        ViewModelProviders.of(this).get(RecoAnchorListModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_reco_anchor_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // A bundle that lacks ARG_ANCHOR_TAG_ID makes the non-null assertion throw here.
        arguments?.let {
            anchorTagId = it.getString(ARG_ANCHOR_TAG_ID)!!
        }

        rvAnchorList = mRootView.findViewById(R.id.mList)
        mLoadingLayout = mRootView.findViewById(R.id.mLoadingLayout)

        // Retry from the error view shows the spinner again and repeats the same request.
        mLoadingLayout.setRetryListener(View.OnClickListener {
            mLoadingLayout.showLoading()
            loadRecoAnchorList()
        })

        // The observer is attached and the adapter created before any request is sent, so the
        // first result already has a list to fill.
        observeRecoAnchorListData()
        initRvAdapter(null)

        // Registered here and unregistered in onDestroy; EventBus calls onEventMainThread on the
        // main thread.
        EventBus.getDefault().register(this)
        // A pager may set the hint before the view exists, when setUserVisibleHint skips because
        // the adapter is still null, so this check covers that first load.
        if (userVisibleHint) {
            mLoadingLayout.showLoading()
            loadRecoAnchorList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads after a login change without showing the spinner, so the follow states shown are
     * refreshed in place.
     */
    fun onEventMainThread(event: LoginStateRefreshEvent) {
        loadRecoAnchorList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A null adapter means the view is not set up yet, so an early visibility call does
        // nothing.
        if (isVisibleToUser && anchorItemAdapter != null) {

            // The spinner appears only when no rows are shown; with rows, the reload replaces them
            // silently.
            if (anchorItemAdapter?.let { it.data.isEmpty() } == true) {
                mLoadingLayout.showLoading()
            }
            loadRecoAnchorList()
        }
    }

    private fun observeRecoAnchorListData() {
       recoAnchorListModel.getRecoAnchorListData().observe(this, Observer {
           // A null result or a nonzero error shows the error view; error 0 with null or empty
           // data shows the empty view.
           if (it != null && it.error == 0) {
                val anchorList = it.data
                if (null == anchorList || anchorList.isEmpty()) {
                    mLoadingLayout.showEmpty()
                } else {
                    mLoadingLayout.showContent()
                    anchorItemAdapter?.setNewData(anchorList)
                }
           } else {
               mLoadingLayout.showError()
           }
       })
    }

    private fun loadRecoAnchorList() {
        recoAnchorListModel.getRecoAnchorList(anchorTagId)
    }

    /**
     * Called with null, so the adapter starts empty until the observer supplies data.
     */
    private fun initRvAdapter(list: List<RecoAnchorListBean>?) {
        anchorItemAdapter = AnchorItemAdapter(
                R.layout.item_anchor_recomend, list
        )

        rvAnchorList.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
        rvAnchorList.adapter = anchorItemAdapter

        // Row taps themselves are ignored.
        anchorItemAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ ->
        }

        // Only child views act. follow_state 1 asks for confirmation before unfollowing, and any
        // other value follows. followPosition records the tapped row, whose bean the request's
        // reply updates.
        anchorItemAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { baseQuickAdapter, view, position ->
            followPosition = position
            val item = baseQuickAdapter.getItem(position)
            val anchorInfo = item as RecoAnchorListBean
            val roomId = anchorInfo.room_id
            if (anchorInfo.follow_state == 1) {
                showConfirmDialog(roomId)
            } else {
                // The follow request is sent only when LoginActivity.jump returns false.
                val flag = LoginActivity.jump("关注")
                if (!flag) {
                    followAnchor(roomId)
                }
            }
        }
    }

    private fun followAnchor(roomId: String) {
        val app = SoraApplication.getInstance()
        if (!app.isNetworkAvailable) {
            ToastUtils.getInstance().toast("网络请求失败")
            return
        }

        // The bean is captured before the request, so the reply finds that bean by identity even
        // if followPosition changes meanwhile.
        val anchor = anchorItemAdapter?.getItem(followPosition)
        APIHelper.getSingleton().addFollowing(context, roomId, JPush.getInstance().registrationId(), object : DefaultStringCallback() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ToastUtils.getInstance().toast("关注成功")
                updateFollowState(anchor, true)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                if (!SoraApplication.getInstance().isNetworkAvailable) {
                    ToastUtils.getInstance().toast("网络请求失败")
                }
                // Only error code "402" shows the server's message; other failures toast only when
                // the network is down.
                if ("402" == errorCode) {
                    ToastUtils.getInstance().toast(msg)
                }
            }
        })
    }

    /**
     * Sets follow_state to 1 for followed or 0 for unfollowed and redraws only that row.
     */
    private fun updateFollowState(isFollow: Boolean) {
        val  item = anchorItemAdapter?.getItem(followPosition)
        if (item is RecoAnchorListBean) {
            item.follow_state = if (isFollow) 1 else 0
        }
        anchorItemAdapter?.notifyItemChanged(followPosition)
    }

    private fun updateFollowState(anchor: Any?, isFollow: Boolean) {
        // Searches by reference, not equality. Example: tap row 3, then a reload replaces the list
        // with new beans; indexOfFirst returns -1 and no row changes.
        val index = anchorItemAdapter?.data?.indexOfFirst { it === anchor } ?: -1
        if (index >= 0) {
            followPosition = index
            updateFollowState(isFollow)
        }
    }

    /**
     * Mirrors followAnchor, but a failure toasts only when the network is down.
     */
    private fun unfollowAnchor(roomId: String) {
        val app = SoraApplication.getInstance()
        if (!app.isNetworkAvailable) {
            ToastUtils.getInstance().toast("网络请求失败")
            return
        }

        val anchor = anchorItemAdapter?.getItem(followPosition)
        APIHelper.getSingleton().delFollowing(context, roomId, JPush.getInstance().registrationId(), object : DefaultStringCallback() {
            override fun onSuccess(data: String) {
                super.onSuccess(data)
                ToastUtils.getInstance().toast("取消关注成功")
                updateFollowState(anchor, false)
            }

            override fun onFailure(errorCode: String, msg: String?) {
                if (!SoraApplication.getInstance().isNetworkAvailable) {
                    ToastUtils.getInstance().toast("网络请求失败")
                }
            }
        })
    }

    /**
     * The positive button sends the unfollow request; the negative button just closes the dialog.
     */
    fun showConfirmDialog(roomId: String) {
        val dialog = MyAlertDialog(context)
        dialog.setMessage(context?.getString(com.torvevia.task.R.string.dialog_del_follow_tip))
        dialog.setPositiveBtn(context?.getString(com.torvevia.task.R.string.dialog_confirm))
        dialog.setNegativeBtn(context?.getString(com.torvevia.task.R.string.dialog_look_again))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun negativeEvent() {}

            override fun positiveEvent() {
                unfollowAnchor(roomId)
            }
        })
        // The context is cast to Activity, and the dialog is shown only while that activity is not
        // finishing.
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ARG_ANCHOR_TAG_ID = "anchor_tag_id"
        /**
         * Stores the tag id in the arguments bundle, where onViewCreatedForKotlin reads it back.
         */
        fun getInstance(tagId: String): RecoAnchorListFragment {
            val fragment = RecoAnchorListFragment()

            val args = Bundle()
            args.putString(ARG_ANCHOR_TAG_ID, tagId.toString())
            fragment.arguments = args

            return fragment
        }
    }
}
