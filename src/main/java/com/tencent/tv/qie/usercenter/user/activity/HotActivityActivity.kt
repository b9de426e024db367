/*
 * Shows a paged list of activity-center entries with pull-to-refresh and scroll-to-load-more.
 * initData and pull-to-refresh call getHotList(0) for the first page. The adapter's load-more
 * callback calls getHotList with the last row's activityId, sent as last_id. The response callback
 * replaces or appends rows, puts one divider row before the first ended entry, and toggles the
 * empty view. The nested adapter draws normal and divider rows and opens an entry's link on click.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.home.reco.widget.RecoLoadMoreView
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.user.bean.HotActivityMulti

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl

import com.tencent.tv.qie.util.StringUtil
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout

/**
 * 热门活动
 */
class HotActivityActivity : SoraActivity() {

    /**
     * Created empty; getHotList fills it through setNewData or addData, and initView binds it to
     * rcy_list.
     */
    val adapter = HotActivityAdapter(null) //适配器
    private lateinit var rcy_list:RecyclerView //表格
    lateinit var mRefreshLayout: CustomSmoothRefreshLayout //刷新组件
    lateinit var tv_empty: TextView //空页面
    var pageCount = 0 //页数
    /**
     * Set once the divider row has been inserted, so later pages do not add another; only
     * pull-to-refresh clears it, just before reloading from the start.
     */
    var isShowEnd = false //是否显示结束了

    /**
     * 初始化view
     */
    private fun initViews() {
        rcy_list = findViewById(R.id.rcy_list)
        mRefreshLayout = findViewById(R.id.mRefreshLayout)
        tv_empty = findViewById(R.id.tv_empty)
    }

    /**
     * 获取活动中心列表
     * @param lastActivityId 上一次的活动ID
     */
    fun getHotList(lastActivityId:Int) {
        // A lastActivityId of 0 asks for the first page and tells the callbacks that the rows are
        // to be replaced; any other value fetches what follows that entry.
        QieNetClient2.getIns().put()
            .put("last_id", lastActivityId.toString())
            .GET("v2/activity/center/get_list", object : QieEasyListener2<HotActivityMulti>() {

                // Any failure closes load-more for good, and the empty view appears only when no
                // row has been loaded; rows already shown are kept.
                override fun onFailure(qieResult: QieResult<HotActivityMulti>) {
                    super.onFailure(qieResult)
                    mRefreshLayout.refreshComplete()
                    adapter.loadMoreComplete()
                    adapter.loadMoreEnd()
                    if(adapter.data != null && adapter.data.isEmpty()) {
                        tv_empty.setVisibility(View.VISIBLE)
                    }
                }

                override fun onQieSuccess(qieResult: QieResult<HotActivityMulti>) {
                    // Only a first-page load can have been started by pull-to-refresh, so only it
                    // closes the refresh header.
                    if(lastActivityId == 0) {
                        mRefreshLayout.refreshComplete()
                    }
                    if (qieResult.data == null) {
                        // No payload ends paging like an empty page; rows already shown stay.
                        adapter.loadMoreEnd()
                        if (adapter.data.isEmpty()) tv_empty.setVisibility(View.VISIBLE)
                        return
                    }

                    // This is the payload's own list, so a divider added below is part of what the
                    // adapter receives.
                    val list = qieResult.data!!.data
                    //处理见底样式问题
                    if(isShowEnd == false) {
                        // Example: a page [A(state 0), B(state 3), C(state 3)] becomes [A,
                        // divider, B, C]; later pages are left alone because isShowEnd is then
                        // true.
                        for (index in list.indices) {
                            if(list[index].showState == 3) {
                                val item = HotActivityMulti.HotActivityItem().apply {
                                    type = 2
                                }
                                // The insert shifts the matched item to index+1, so the loop must
                                // stop here or it would match that item again and add a second
                                // divider.
                                list.add(index, item) //新增一个结束样式
                                isShowEnd = true //描绘完成了
                                break
                            }
                        }
                    }
                    if (lastActivityId == 0) {
                        // Replacing all rows also drops the divider from before the refresh.
                        adapter.setNewData(qieResult.data!!.data)
                    } else {
                        adapter.addData(qieResult.data!!.data)
                    }

                    // Each success reopens load-more; an empty or missing page then closes it,
                    // which is how the end of the list is detected.
                    adapter.loadMoreComplete()
                    if (qieResult.data!!.data == null || qieResult.data!!.data.isEmpty()) {
                        adapter.loadMoreEnd()
                    }
                    // The empty view is shown only when the adapter holds no items after the
                    // merge, and hidden again once it holds some.
                    if (adapter.data != null && adapter.data.isEmpty()) {
                        tv_empty.setVisibility(View.VISIBLE)
                    } else {
                        tv_empty.setVisibility(View.GONE)
                    }
                }

            })
    }

    override fun initData() {
        super.initData()
        getHotList(0)

    }

    /**
     * Passing rcy_list needs initView to have assigned it first, or the lateinit access throws.
     */
    override fun initLogic() {
        super.initLogic()
        //声明接口
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { loadMoreHotList(adapter) }
        adapter.setOnLoadMoreListener(loadMoreListener, rcy_list)
    }

    override fun initView() {
        super.initView()
        initViews()
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcy_list.setLayoutManager(linearLayoutManager)
        adapter.bindToRecyclerView(rcy_list)
        adapter.setLoadMoreView(RecoLoadMoreView())
        // 设置下拉刷新头部
        val bicycleLoadingLayout =
            BicycleLoadingLayout(mRefreshLayout.context).apply {
                setPadding(
                    0,
                    PixelUtl.dp2px(mRefreshLayout.context, 16f),
                    0,
                    PixelUtl.dp2px(mRefreshLayout.context, 16f)
                )
            }
        mRefreshLayout.setHeaderView(bicycleLoadingLayout)
        // The refresh layout handles only pull-to-refresh; paging is left to the adapter's
        // load-more listener set in initLogic.
        mRefreshLayout.setDisableLoadMore(true) //禁用加载更多
        mRefreshLayout.setEnableOverScroll(false) //禁止越界回弹
        mRefreshLayout.setEnableKeepRefreshView(true) // 刷新时保持刷新头部显示
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(false) // 刷新时不固定刷新头部在原位置
        mRefreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            // Clearing isShowEnd first lets the reloaded first page get its divider again.
            override fun onRefreshing() {
                isShowEnd = false
                getHotList(0)
            }
        })
    }


    /**
     * 加载更多热点数据
     * @param adapter 适配器
     */
    private fun loadMoreHotList(adapter: HotActivityAdapter) {
        // The last row's activityId is the paging cursor; a divider always sits in front of an
        // entry, so it is never the last row after a page is added.
        val lastId = adapter.data.lastIndex
        getHotList(adapter.data[lastId].activityId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotactivity_activity)
    }

    /**
     * 热门活动布局
     */
    class HotActivityAdapter(data: ArrayList<HotActivityMulti.HotActivityItem>?):BaseMultiItemQuickAdapter<HotActivityMulti.HotActivityItem,BaseViewHolder>(data) {

        /**
         * Type 1 rows use item_hot_activity; type 2 divider rows use item_hot_activity_end and are
         * created only in getHotList.
         */
        init {
            addItemType(1, R.layout.item_hot_activity)
            addItemType(2, R.layout.item_hot_activity_end)
        }

        /**
         * Only type 1 rows have their views filled; a divider row just gets the click listener
         * below, as every row does.
         */
        override fun convert(helper: BaseViewHolder?, item: HotActivityMulti.HotActivityItem?) {
            if(item?.type == 1) { //处理正常活动样式
                val sdv_image: SimpleDraweeView? = helper?.getView(R.id.sdv_image)
                sdv_image?.let {
                    it.setImageURI(item?.imageUrl)
                }
                val tv_hot:TextView? = helper?.getView(R.id.tv_hot)
                tv_hot?.let {
                    it.visibility = if(item?.isHot == 1) View.VISIBLE else View.GONE
                }
                val tv_title:TextView? = helper?.getView(R.id.tv_title)
                tv_title?.let {
                    it.text = item?.title
                }
                val tv_des:TextView? = helper?.getView(R.id.tv_des)
                tv_des?.let {
                    it.text = item?.viceTitle
                }
                val tv_time:TextView? = helper?.getView(R.id.tv_time)
                // getShowStateString sets visibility and tag text and returns nothing; the time
                // text is then always filled, e.g. an endTime of X gives "X 已结束", though it is
                // visible only for state 3.
                getShowStateString(helper, item).let {
                    tv_time?.let {time ->
                        time.text = "${item?.endTime} 已结束"
                    }
                }
            }
            helper?.itemView?.setOnClickListener { openHotActivity(item,it) }
        }

        /**
         * 获取状态字符串
         * @param helper
         * @param item
         */
        private fun getShowStateString(helper: BaseViewHolder?, item: HotActivityMulti.HotActivityItem?) {
            val tv_time:TextView? = helper?.getView(R.id.tv_time)
            val tv_tag:TextView? = helper?.getView(R.id.tv_tag)
            val ll_state:LinearLayout? = helper?.getView(R.id.ll_state)
            // Every visibility is set for every state, not only in the matching branch, so a
            // recycled row does not keep the state of the entry it showed before.
            val tv_des:TextView? = helper?.getView(R.id.tv_des)
            tv_des?.let {
                it.visibility =
                    if (StringUtil.hasData(item?.viceTitle)) View.VISIBLE else View.GONE
            }
            // State 3 (ended) shows the time and hides the tag; all other states do the reverse,
            // and state 4 also hides the whole state area.
            tv_time?.let {
                it.visibility = if(item?.showState == 3) View.VISIBLE else View.GONE
            }
            tv_tag?.let {
                it.visibility = if(item?.showState == 3) View.GONE else View.VISIBLE
            }
            ll_state?.let {
                it.visibility = if(item?.showState == 4) View.GONE else View.VISIBLE
            }
            // Branches 3 and 4 repeat the visibility set above; states outside 0 to 4 keep the tag
            // visible with its old text.
            when(item?.showState) {
                0 -> {
                    tv_tag?.let {
                        it.text = "火热进行中"
                    }
                }
                1 -> {
                    tv_tag?.let {
                        // A deadline of 0 gives 今日结束; a deadline of 3 gives 3天后结束.
                        it.text = if(item?.deadline == 0) "今日结束" else "${item?.deadline}天后结束"
                    }
                }
                2 -> {
                    tv_tag?.let {
                        it.text = "长期活动"
                    }
                }
                3 -> {
                    tv_tag?.let {
                        it.visibility = View.GONE
                    }
                    tv_time?.let {
                        it.visibility = View.VISIBLE
                    }
                }
                4 -> {
                    ll_state?.let {
                        it.visibility = View.GONE
                    }
                }
            }
        }

        companion object {

            /**
             * 打开热门活动
             * @param item 活动个体
             * @param view 视图
             */
            fun openHotActivity(item: HotActivityMulti.HotActivityItem?, view: View?) {
                // Sends an activityclick event with the entry title, then opens the entry's
                // appLinkUrl through the /app/recoweb route.
                SensorsManager.put("activity", item?.title).trackEnd("activityclick")
                ARouter.getInstance().build("/app/recoweb").withString("url", item?.appLinkUrl).navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
