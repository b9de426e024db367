/*
 * Shows one room's guess schemes in a paged list whose data source is picked by the "is_public"
 * argument. Values "0" and "2" load from CommentRoomSchemeModel, "1" loads from
 * RoomSchemeViewModel, and any other value loads nothing. Both models' LiveData feed
 * setSchemeData, which treats the first non-empty result as the first page and later results as
 * load-more pages. A tap on an item logs an analytics event and hands a Bundle to the listener set
 * through setOnModelEventListener.
 */
package com.torvevia.leguess.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.BaseModelImpl
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.view.CustomLoadMoreView

@Route(path = "/leguess/room_right_scheme_list")
class RoomRightSchemeListFragment : SoraFragment(), BaseModelImpl {

    /**
     * Assigned in initViews from initView, so initView has to run before onViewCreatedForKotlin or
     * the lateinit access throws.
     */
    lateinit var schemeRecyclerView: RecyclerView


    private var schemeType: String? = null

    private val roomSchemeViewModel by lazy { ViewModelProviders.of(this).get(RoomSchemeViewModel::class.java) }
    private val commentRoomSchemeModel by lazy { ViewModelProviders.of(this).get(CommentRoomSchemeModel::class.java) }
    private val landscapeSchemeAdapter by lazy { LandscapeSchemeAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState,R.layout.fragment_room_right_scheme)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Stays null when arguments or the key is missing, which turns the list private and skips
        // every load below.
        schemeType = arguments?.getString("is_public")
//        is_public 为 "1" 时不公开
        landscapeSchemeAdapter.setPublic(schemeType != null && schemeType != "1")
        schemeRecyclerView.layoutManager = LinearLayoutManager(context)
        landscapeSchemeAdapter.bindToRecyclerView(schemeRecyclerView)
        // A loading view is the first empty view; setSchemeData swaps it for the goal empty view
        // once data arrives.
        landscapeSchemeAdapter.setEmptyView(View.inflate(context,R.layout.layout_custom_loading_view, null))
        // An empty room id is still passed on to the models.
        val roomId = getArguments()?.getString("room_id") ?: ""
        landscapeSchemeAdapter.setLoadMoreView(CustomLoadMoreView())
        landscapeSchemeAdapter.setOnLoadMoreListener { loadMoreSchemes(roomId) }
        // Stops load-more from firing when the first page doesn't fill the screen.
        landscapeSchemeAdapter.disableLoadMoreIfNotFullPage(schemeRecyclerView)
        landscapeSchemeAdapter.setOnItemClickListener { adapter, view, position -> onSchemeItemClick(adapter, view, position) }
        // Observers go in before loading starts, so the first result reaches setSchemeData.
        observeData()
        when (schemeType) {
            "0" -> {
                commentRoomSchemeModel.loadData("0","1", roomId)

            }
            "2" -> {
                commentRoomSchemeModel.loadData("0","1", roomId)
            }
            "1" -> {
                roomSchemeViewModel.loadData(roomId,1)
            }
        }

    }

    private fun onSchemeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Guards against positions past the data list before the cast below.
        if (position < adapter.data.size) {
            val bean: GuessSchemeBean = adapter.data[position] as GuessSchemeBean

            // all() on an empty match_info list is true, so that logs "在售"; a null list logs
            // "非在售".
            MobclickAgent.onEvent(context, "6_guess_landscape_list_click",if(bean.match_info?.all { it.status == "0" } == true)"在售" else "非在售")

            val bundle = Bundle()
            bundle.putString("id", bean.id)
            bundle.putInt("view_id", R.id.room_guess_scheme_list)
            // Only a match_type of exactly "1" gives true.
            bundle.putBoolean("is_reveser",bean.match_type?.equals("1") == true)
            // With no listener set, a tap only logs the event.
            modelEventListener?.invoke(bundle)
        }
    }

    private var modelEventListener: ((Bundle) -> Unit)? = null

    override fun setOnModelEventListener(callback: (Bundle) -> Unit) {
        modelEventListener = callback
    }

    /**
     * Both sources go through setSchemeData, but only the one that loadData started ever gets
     * data.
     */
    private fun observeData() {
        roomSchemeViewModel.landSchemeInfo.observe(this, Observer { this@RoomRightSchemeListFragment.onLandSchemeChanged(it) })
        commentRoomSchemeModel.getData().observe(this, Observer {
            this@RoomRightSchemeListFragment.onCommentDataChanged(it)
        })
    }

    private fun onLandSchemeChanged(it: List<GuessSchemeBean>?) {
        setSchemeData(it)
    }

    private fun onCommentDataChanged(it: List<GuessSchemeBean>?) {
        setSchemeData(it)
    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
    }

    private fun initViews(view: View) {
        schemeRecyclerView = view.findViewById(R.id.mRoomRightSchemeList)

    }


    /**
     * Uses the same schemeType branches as the first load, so pages come from the same model.
     */
    private fun loadMoreSchemes(roomId: String) {
        if (schemeType == "0") {
            commentRoomSchemeModel.loadMore("0","1", roomId)
        } else if (schemeType == "2") {
            commentRoomSchemeModel.loadMore("0","1", roomId)
        } else if (schemeType == "1") {
            roomSchemeViewModel.loadMore(roomId,1)
        }
    }

    fun setSchemeData(list: List<GuessSchemeBean>?) {
        // An empty adapter means this is the first page. If that page is empty too, the next
        // result also lands here and replaces the data rather than appending.
        if (landscapeSchemeAdapter.data.isEmpty()) {
            val goalEmptyView = View.inflate(context, R.layout.empty_view_goal, null)
            landscapeSchemeAdapter.setEmptyView(goalEmptyView)
            landscapeSchemeAdapter.setNewData(list)
        } else {
            // Ends the load-more spinner before the page is appended or the list is marked
            // finished.
            landscapeSchemeAdapter.loadMoreComplete()
            if (!list.isNullOrEmpty()) {
                landscapeSchemeAdapter.addData(list)
            } else {
                // An empty later page marks the end, and true hides the end view.
                landscapeSchemeAdapter.loadMoreEnd(true)
            }
        }
    }

}
