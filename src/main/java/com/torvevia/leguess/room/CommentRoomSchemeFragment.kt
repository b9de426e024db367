/*
 * Shows one pager page of scheme items in a RecyclerView, backed by a CommentRoomSchemeModel that
 * belongs to this fragment alone. Arguments are read in onViewCreatedForKotlin. Each time the page
 * becomes visible, page 1 is fetched again, and scrolling to the end asks for the next page.
 * Results come through the model's LiveData into onDataChanged, which replaces the list on a first
 * load, appends on later pages, and reports to the optional callback the dialog installs.
 */
package com.torvevia.leguess.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.schemelist.PlanListAdapter
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseCallback
import tv.douyu.base.view.LoadingLayout

class CommentRoomSchemeFragment : SoraFragment() {
    private lateinit var list: RecyclerView
    private lateinit var loadingLayout: LoadingLayout
    /**
     * Request type, set from the type argument and then overridden by the title mapping; the
     * dialog reads it.
     */
    var mType = 0
    private var roomInfo: RoomInfo? = null
    private var isPublic = "0"
    private var roomId = ""
    private var title = ""
    /**
     * Set by the dialog; it is called with true when a type-0 result is non-empty.
     */
    var callback: BaseCallback<Boolean, List<GuessSchemeBean>>? = null

    /**
     * Scoped to this fragment, so every page keeps its own paging state.
     */
    val mDataModel by lazy { createModel(this) }
    private val adapter by lazy { createAdapter() }

    /**
     * 初始化View
     *
     * @param view
     */
    private fun initViews(view: View) {
        list = view.findViewById(R.id.mList)
        loadingLayout = view.findViewById(R.id.mLoadingLayout)
    }

    override fun initView() {
        super.initView()
        // requireView throws if no view exists yet, so this must run after onCreateView.
        val view = requireView()
        initViews(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_list)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // room_info is optional; without it the adapter gets an empty nick and an empty anchor
        // type.
        val info = arguments?.getSerializable("room_info")
        if (info != null) {
            roomInfo = info as RoomInfo
        }
        mType = arguments?.getInt("type") ?: 0
        isPublic = arguments?.getString("is_public") ?: "0"
        roomId = arguments?.getString("room_id") ?: ""
        title = arguments?.getString("title") ?: ""
        // The title wins over the type argument: the first two titles map to 0 and the next two to
        // 1 and 2, while any other title keeps the argument's value.
        when (title) {
            "预测方案" -> mType = 0
            "全部" -> mType = 0
            "足球" -> mType = 1
            "篮球" -> mType = 2
        }
        list.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(list)
        adapter.setEnableLoadMore(true)
        // Load-more stays off while the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setOnLoadMoreListener { loadMoreData(this) }
        adapter.inRoom = true
        adapter.nick = roomInfo?.nick ?: ""
        adapter.anchorType = roomInfo?.cateID ?: ""
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        mDataModel.getData().observe(this) {
            onDataChanged(this, it)
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResume: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResume)
        if (isVisibleToUser) {
            // isFirstLoad is still true only until the first request completes, so the spinner
            // shows on the first visit and later visits reload without it.
            if (mDataModel.isFirstLoad) {
                loadingLayout.showLoading()
            }
            // Only is_public "2" sends the room id; any other value sends an empty room id.
            if (isPublic == "2") {
                mDataModel.loadData(mType.toString(), "0", roomId, title)
            } else {
                mDataModel.loadData(mType.toString(), "0", "", title)
            }
        }
    }

    companion object {
        private fun createAdapter(): PlanListAdapter {
            return PlanListAdapter(false)
        }

        private fun createModel(fragment: CommentRoomSchemeFragment): CommentRoomSchemeModel {
            return ViewModelProviders.of(fragment).get(CommentRoomSchemeModel::class.java)
        }

        /**
         * 上拉加载更多
         */
        private fun loadMoreData(fragment: CommentRoomSchemeFragment) {
            // Same room id rule as on visibility, but the model moves to the next page before
            // requesting.
            if (fragment.isPublic == "2") {
                fragment.mDataModel.loadMore(fragment.mType.toString(), "0", fragment.roomId, fragment.title)
            } else {
                fragment.mDataModel.loadMore(fragment.mType.toString(), "0", "", fragment.title)
            }
        }

        private fun onDataChanged(
            fragment: CommentRoomSchemeFragment,
            list: List<GuessSchemeBean>?,
        ) {
            // Failures arrive here as null, so the callback then gets false as well.
            if (fragment.callback != null && fragment.mType == 0) {
                fragment.callback?.callBack(!list.isNullOrEmpty(), list)
            }
            fragment.loadingLayout.showContent()
            // The model sets the value before its onComplete clears isFirstLoad, so a page-1
            // result still sees true here and replaces the list; the empty view is attached only
            // once.
            if (fragment.mDataModel.isFirstLoad) {
                if (fragment.adapter.emptyView == null) {
                    fragment.adapter.setEmptyView(R.layout.empty_view_goal)
                }
                fragment.adapter.setNewData(list)
            } else if (list.isNullOrEmpty()) {
                fragment.adapter.loadMoreEnd(true)
            } else {
                fragment.adapter.addData(list)
                fragment.adapter.loadMoreComplete()
            }
        }
    }
}
