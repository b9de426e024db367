/*
 * Shows one live category tab as a paged grid loaded from "v1/app/cate", with pull-to-refresh,
 * adapter load-more and a sub-category menu that can stick to the top. First visibility,
 * pull-to-refresh, sub-category selection and load-more all call loadData, which replaces the list
 * for page 1 and appends for later pages. The page counter is shared: load-more increments it
 * before requesting, and a failed request steps it back. mChildCategoryPos, found while parsing
 * page 1, tells the scroll listener which item's indicator view to move into headerView and back,
 * and event-bus messages recolor that header or trigger a refresh.
 */
package com.tencent.tv.qie.home.live.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.databinding.FragmentNewLiveTabBinding
import com.tencent.tv.qie.home.live.adapter.NewLiveTabAdapter
import com.tencent.tv.qie.home.live.bean.GameTypeBean
import com.tencent.tv.qie.home.live.bean.NewLiveTabBean
import com.tencent.tv.qie.home.live.other.CustomSpeedGridLayoutManager
import com.tencent.tv.qie.home.live.other.LiveCategoryIndicator
import com.tencent.tv.qie.home.reco.util.SpaceRecoDecoration
import com.tencent.tv.qie.mainpage.MainBaseItem
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.LoadingStatusLayout

class HomeLiveTabFragment : SoraFragment() {

    /**
     * Inflated once in onCreateView and kept, so a recreated view reuses the same view tree; every
     * access uses ?. because it is null until that first inflate.
     */
    private var binding: FragmentNewLiveTabBinding? = null
    private var tabBean: GameTypeBean? = null
    /**
     * Last page requested; onFailure rolls it back after a failed load-more, so the next attempt
     * asks for the same page again.
     */
    private var page = 1
    /**
     * Sent as child_id with every request; only the sub-category listener changes it, so a
     * pull-to-refresh reloads the currently selected sub-category.
     */
    private var childId: String = ""
    private val adapter: NewLiveTabAdapter by lazy { NewLiveTabAdapter() }
    private val mSpaceRecoDecoration = SpaceRecoDecoration()
    private val mLayoutManager:CustomSpeedGridLayoutManager by lazy { CustomSpeedGridLayoutManager(mActivity,10) }

    //二级分类列表位置
    private var mChildCategoryPos = -1;


    /**
     * The pageNum argument, not the page field, decides whether the result replaces the adapter
     * data (1) or is appended (any other value).
     */
    fun loadData(pageNum: Int) {
        QieNetClient2.getIns()
            .put("page", pageNum.toString())
            .put("child_id", childId)
            .put("cate_id", tabBean?.tagId)
            .GET("v1/app/cate", object : QieEasyListener2<List<NewLiveTabBean>>(this) {
                override fun onFailure(result: QieResult<List<NewLiveTabBean>>) {
                    binding?.refreshLayout?.refreshComplete()
                    // A failed first page shows the error state, whose retry repeats the same
                    // page; loadMoreEnd keeps the adapter from asking for more behind the error.
                    if (pageNum == 1) {
                        binding?.loadingLayout?.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                            showLoading()
                            loadData(pageNum)
                        }
                        adapter.loadMoreEnd()
                    } else {
                        // Undoes the ++page done by the load-more listener.
                        page = pageNum - 1
                        adapter.loadMoreFail()
                    }
                }

                override fun onQieSuccess(result: QieResult<List<NewLiveTabBean>>) {
                    val list: MutableList<MainBaseItem> = mutableListOf()
                    var hasRoomList = false

                    //first page
                    if (pageNum == 1) {
                        // An empty first page shows the empty state and returns, so the adapter
                        // data is not replaced and nothing below this branch runs.
                        if(result.data ==  null || (result.data as Collection<*>).isEmpty()){
                            binding?.loadingLayout?.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY,null)
                            adapter.loadMoreEnd()
                            return
                        }
                        (result.data as List<NewLiveTabBean>).forEach{
                            it.cateId = tabBean?.tagId
                            it.parse(list, null)
                            if (it.type == "child_cate_menu") {
                                // The menu bean's index in the response is shifted by one once
                                // parsing has produced more than one item. For example, a menu at
                                // response index 1 with three parsed items gives position 2.
                                mChildCategoryPos = if (list.size > 1)
                                    (result.data as List<*>).indexOf(it) + 1
                                else
                                    (result.data as List<*>).indexOf(it)

                                // The computed position is kept only if it exists in the parsed
                                // list and that item is itself a menu; otherwise -1 turns off the
                                // sticky-header logic in the scroll listener.
                                if (mChildCategoryPos >= list.size){
                                    mChildCategoryPos = -1
                                }else{
                                    if (list[mChildCategoryPos].type != "child_cate_menu"){
                                        mChildCategoryPos = -1
                                    }
                                }
                            }
                            if (it.type == "room_list"){
                                hasRoomList = true
                            }
                        }
                        // Without any room_list bean, a "no_room_data" item is appended so the
                        // page shows a no-data row under the other sections.
                        if (!hasRoomList){
                            list.add(MainBaseItem("no_room_data",null))
                        }
                        // setNewData replaces everything, so a refresh or a sub-category change
                        // discards earlier pages.
                        adapter.setNewData(list)
                        binding?.loadingLayout?.setGone()
                    } else {
                        (result.data as List<NewLiveTabBean>?)?.forEach {
                            it.parse(list, null)
                        }
                        adapter.addData(list)
                    }
                    adapter.loadMoreComplete()
                    // Because an empty first page has already returned, this only fires for an
                    // empty later page, where hasRoomList is still false, so loadMoreEnd is always
                    // given true.
                    if(result.data ==  null || (result.data as Collection<*>).isEmpty()){
                        adapter.loadMoreEnd(!hasRoomList)
                    }
                    binding?.refreshLayout?.refreshComplete()
                }
        })
    }

    fun showLoading(){
        binding?.loadingLayout?.loadingCustom(R.layout.view_loading_layout_loading)
    }

    override fun getTitle(): String? {
        return (arguments?.getSerializable("tab_bean") as? GameTypeBean)?.tagName
    }

    override fun initDatas() {
        // Throws if the fragment was created without arguments or without a GameTypeBean under
        // "tab_bean".
        tabBean = arguments!!.getSerializable("tab_bean") as GameTypeBean
    }

    override fun initUI() {
        // The flag defaults to true; only an explicit false paints the header with the fixed
        // background colour.
        val needChangeColor = arguments?.getBoolean("need_change_color",true);
        if (!needChangeColor!!){
            binding?.headerView?.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.color_background))
        }

        mLayoutManager.setSpeedRatio(0.5)
        binding?.rvList?.layoutManager = mLayoutManager
        binding?.rvList?.addItemDecoration(mSpaceRecoDecoration)
        // The adapter must be bound to the RecyclerView before the load-more listener is attached
        // to that same view below.
        adapter.
            bindToRecyclerView(binding?.rvList!!)

        adapter.pageType = getTitle() ?: ""

        adapter.setOnCategorySelectListener(object : NewLiveTabAdapter.OnCategorySelectListener {
            override fun onSelect(position: Int, childId: String) {
                // The qualified this is needed because the parameter shadows the field, and the
                // request reads the field.
                this@HomeLiveTabFragment.childId = childId
                page = 1
                loadData(page)
            }
        })
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The counter is incremented before the call, and onFailure rolls it back.
            loadData(++page)
        },binding?.rvList!!)

        val header = BicycleLoadingLayout(mActivity)
        header.setPadding(0, PixelUtl.dp2px(requireContext(), 16f), 0, PixelUtl.dp2px(requireContext(), 16f));
        binding?.refreshLayout?.setHeaderView(header)
        // The refresh layout's own load-more is disabled because paging is handled by the
        // adapter's load-more footer.
        binding?.refreshLayout?.setDisableLoadMore(true)
        binding?.refreshLayout?.setEnableOverScroll(false)
        binding?.refreshLayout?.setEnableKeepRefreshView(true)
        binding?.refreshLayout?.setEnablePinRefreshViewWhileLoading(false)
        binding?.refreshLayout?.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {
                page = 1
                loadData(page)
            }
        })


        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Makes the sub-category menu sticky by moving its indicator view between the menu
            // item's FrameLayout and headerView, depending on scroll direction and the first
            // visible position.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is GridLayoutManager){
                    //滑动距离大于首页控件位置，则添加
                    val mLinearLayoutManager = recyclerView.layoutManager as GridLayoutManager ;
                    val findFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
                    if (mChildCategoryPos != -1){
                        // A downward content scroll of more than 20 px with the menu item at the
                        // top lifts its indicator into the header. Once it has been moved, the
                        // item has no child left and later calls do nothing.
                        if (dy > 20){
                            if (findFirstVisibleItem == mChildCategoryPos){
                                val indicator = mLinearLayoutManager.findViewByPosition(mChildCategoryPos) as FrameLayout?
                                val indicatorChild = indicator?.getChildAt(0)
                                // The view must leave its current parent before addView, because
                                // Android throws IllegalStateException when adding a view that
                                // already has a parent.
                                indicator?.removeView(indicatorChild)
                                if (indicatorChild != null){
                                    (indicatorChild as LiveCategoryIndicator).setIndicatorBgColor(Color.parseColor("#F8F8F7"))
                                    binding?.headerView?.addView(indicatorChild)
                                    binding?.headerView?.visibility = View.VISIBLE
                                }
                            }
                        }else{
                            // Any other scroll (dy of 20 or less) puts the indicator back once an
                            // item above the menu is visible again, but only while the menu item's
                            // view is still laid out.
                            if (findFirstVisibleItem <= mChildCategoryPos - 1){
                                val desParent = mLinearLayoutManager.findViewByPosition(mChildCategoryPos) as FrameLayout?
                                if (desParent != null) {
                                    val rootIndicator = binding?.headerView?.getChildAt(0)
                                    binding?.headerView?.removeView(rootIndicator)
                                    if (rootIndicator != null ){
                                        desParent.addView(rootIndicator)
                                        binding?.headerView?.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("change_indicator_background_event","change_indicator_item_bg_event","event_bottom_bar_refresh")
            override fun onReceive(eventName: String?, eventData: Any?) {
                // While the tab is visible, all three events are handled; while hidden, only the
                // two colour events are applied, and only while the sticky header is showing.
                if (isVisibleToUser()){
                    when(eventName){
                    "change_indicator_background_event" ->{
                        val bgColor = eventData as Int
                        binding?.headerView?.setBackgroundColor(bgColor)
                    }
                    "change_indicator_item_bg_event" ->{
                        val bgColor = eventData as Int
                        if (binding?.headerView?.childCount == 0){
                            // This return leaves onReceive entirely, not just the when branch.
                            return
                        }
                        val bgView = binding?.headerView?.getChildAt(0)
                        if (bgView is LiveCategoryIndicator){
                            bgView.setIndicatorBgColor(bgColor)
                        }
                    }
                    "event_bottom_bar_refresh"->{
                        // After a 20 ms delay, the list jumps to the top and autoRefresh starts a
                        // refresh, which calls onRefreshing and reloads page 1.
                        binding?.rvList?.postDelayed({
                            binding?.rvList?.scrollToPosition(0)
                            binding?.refreshLayout?.autoRefresh()
                        },20)
                    }
                    }
                }else{
                    // The refresh event is ignored while hidden, so only the visible tab reloads
                    // when the bottom bar is tapped.
                    if (binding?.headerView?.visibility == View.VISIBLE){
                        if (eventName == "change_indicator_background_event"){
                            val bgColor = eventData as Int
                            binding?.headerView?.setBackgroundColor(bgColor)
                        }else if (eventName == "change_indicator_item_bg_event"){
                            val bgColor = eventData as Int
                            if (binding?.headerView?.childCount == 0){
                                return
                            }
                            val bgView = binding?.headerView?.getChildAt(0)
                            if (bgView is LiveCategoryIndicator){
                                bgView.setIndicatorBgColor(bgColor)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the existing binding keeps the loaded list and any moved indicator when the view
        // is recreated.
        if (binding == null) {
            binding = FragmentNewLiveTabBinding.inflate(inflater)
        }
        return onCreateView(inflater, container, savedInstanceState, binding!!)
    }

    override fun onFirstVisible() {
        // The first request happens here rather than in initUI, so a tab starts loading only when
        // it is first shown.
        showLoading()
        loadData(page)
    }
}
