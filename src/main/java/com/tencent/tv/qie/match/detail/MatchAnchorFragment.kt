/*
 * Shows the anchor rooms of a match as a two-column grid and opens the player for the room that is
 * tapped. The data comes from MatchDetailModel, shared at activity scope. If the match detail has
 * already loaded, the grid is built at once from its anchorData; otherwise the fragment observes
 * matchDetail and builds the grid in onDetailLoaded. initRoomList uses anchor_list, which
 * initViews assigns from initView, so that must already have run. A global-layout listener records
 * the root view's first non-zero height into mContentHeight.
 */
package com.tencent.tv.qie.match.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.callback.AppBarScrollCallback
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders

class MatchAnchorFragment : SoraFragment() {

    /**
     * Assigned in initViews; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var anchor_list: RecyclerView

    private lateinit var empty_drawable: ImageView
    private lateinit var empty_hint: TextView

    /**
     * Stays 0 until a layout pass reports a non-zero height, and is never overwritten after that.
     */
    private var mContentHeight = 0

    /**
     * Inflated once on first use and reused as the adapter's empty view; initViews looks up its
     * child views.
     */
    private val mEmptyView by lazy { View.inflate(context, R.layout.view_base_empty, null) }

    /**
     * Scoped to the activity, so this fragment sees the same instance and matchDetail value as the
     * activity and its other fragments.
     */
    private val detailModel by lazy {
        ViewModelProviders.of(requireActivity()).get(MatchDetailModel::class.java)
    }

    override fun initView() {
        super.initView()
        val view = requireView()

        initViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) = onCreateView(
            inflater, container, savedInstanceState, R.layout.fragment_match_anchor
        )

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        val viewTreeObserver = mRootView.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            // The listener stays registered and fires on every layout pass; updateContentHeight
            // keeps only the first non-zero height.
            viewTreeObserver.addOnGlobalLayoutListener { updateContentHeight(view) }
        }

        // The cast throws ClassCastException if the host activity does not implement
        // AppBarScrollCallback.
        val callback = activity as AppBarScrollCallback

        // If a value exists but its data is null, no grid is built on this path.
        if (detailModel.matchDetail.value == null) {
            // Bound to this fragment's lifecycle. Every later emission calls onDetailLoaded again,
            // which builds a new adapter.
            detailModel.matchDetail.observe(this, Observer {
                onDetailLoaded(it)
            })
        } else {
            detailModel.matchDetail.value?.let {
                it.data?.let { bean ->
                    val anchorData = bean.anchorData
                    // An empty or missing list still sets the list up, so its empty note shows.
                    initRoomList(anchorData ?: emptyList())
                }
            }
        }
    }

    private fun initRoomList(list: List<AnchorInfoBean>) {
        anchor_list.layoutManager = GridLayoutManager(context, 2)

        val adapter = MatchRoomListAdapter()
        // The check skips taps on positions that lie beyond the adapter's current data.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            // 防止越界
            if (adapter.data.size > position) {
                // Assumes every adapter item is an AnchorInfoBean, which holds here because only
                // anchorData lists are added.
                val roomId = (adapter.data[position] as AnchorInfoBean).roomId
                val showStyle = (adapter.data[position] as AnchorInfoBean).showStyle
                jumpToPlayer(roomId, showStyle)
            }
        }
        adapter.bindToRecyclerView(anchor_list)

        if (list.isNotEmpty()) {
            adapter.addData(list)
        } else {
            // The empty view is attached only while the fragment is added to its activity.
            if (isAdded) adapter.emptyView = mEmptyView
        }
    }

    private fun initViews(view: View) {
        empty_drawable = mEmptyView.findViewById(R.id.empty_drawable)
        empty_hint = mEmptyView.findViewById(R.id.empty_hint)

        anchor_list = view.findViewById(R.id.anchor_list)
    }

    private fun jumpToPlayer(roomId: String, showStyle: String) {
        // Passes the room id and its show style. The remaining arguments are the same for every
        // tap from this list.
        ARouterNavigationManager.instance.goToPlayerActivity(roomId, showStyle, "赛事详情", 0, null)
    }

    /**
     * 赛事详情加载完成后初始化主播列表
     */
    private fun onDetailLoaded(result: QieResult<*>?) {
        // A null result or null data leaves the grid unbuilt; a null anchorData builds it empty.
        result?.let {
            (it.data as CompetitionDetailBean?)?.let { bean ->
                val anchorData = bean.anchorData
                initRoomList(anchorData ?: emptyList())
            }
        }
    }

    /**
     * @param view 当前类的根View
     */
    private fun updateContentHeight(view: View?) {
        // Example: the first layout reports 0, so the field stays 0; the next reports 1200, which
        // is stored; a later 900 is ignored.
        if (mContentHeight == 0) {
            mContentHeight = view?.height ?: 0
        }
    }

    private fun locateEmptyView(height: Int) {
        // Returns without changes while the empty view is not on screen.
        if (!mEmptyView.isShown) return

        val layoutParams = mEmptyView.layoutParams
        layoutParams.height = height
        mEmptyView.layoutParams = layoutParams
    }
}
