/*
 * Shows the user's coupon list twenty items at a time, opens an item's url in RecoWebActivity on
 * tap, and switches the status bar and toolbar between the background color and white depending on
 * scroll position. initData observes couponListBean and loads the current page, and the adapter's
 * load-more callback increments page and loads again. handleCouponListResult is where results
 * land: it replaces or appends data, ends or fails load-more, and rolls page back when a later
 * page fails. The field page is shared by these paths and tells the handler which page a result
 * belongs to.
 */
package com.tencent.tv.qie.usercenter.card.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.card.bean.CouponListBean
import com.tencent.tv.qie.usercenter.card.viewmodel.VideoOrderViewModel
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.web.RecoWebActivity

class MyCardTicketActivity : SoraActivity() {

    private val viewModel: VideoOrderViewModel by lazy {
        createViewModel(this)
    }

    private lateinit var rcv_card_ticket: RecyclerView
    private var adapter: MyCardTicketAdapter? = null
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_card_ticket_activity)
    }

    private fun createViewModel(activity: MyCardTicketActivity): VideoOrderViewModel {
        return ViewModelProviders.of(activity).get(VideoOrderViewModel::class.java)
    }

    /**
     * Starts in the at-top state with the background color; onScrolled switches both bars
     * afterwards.
     */
    override fun initSystemBarTintManager() {
        updateStatusBar(false)
    }

    override fun setToolBarInfo() {
        super.setToolBarInfo()
        updateToolbar(false)
    }

    override fun initView() {
        super.initView()
        initViews()
        val linearLayoutManager = LinearLayoutManager(getActivity())
        rcv_card_ticket.layoutManager = linearLayoutManager
        adapter = MyCardTicketAdapter(null)
        adapter?.bindToRecyclerView(rcv_card_ticket)
        adapter?.setEmptyView(R.layout.empty_view_coupon_list,rcv_card_ticket)
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener({
            val size = adapter?.getData()?.size?:0
            // Uses the adapter's total item count: fewer than 20 means the first page came back
            // short, so load-more ends without a request; for example 12 items end it, while 20
            // request page 2.
            if (size < 20) {
                adapter?.loadMoreEnd(true)
            } else {
                page = page.plus(1)
                loadCouponListData()
            }
        },rcv_card_ticket)
        adapter?.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.getItem(position) as CouponListBean.ListBean
            var intent = Intent(context,RecoWebActivity::class.java)
            intent.putExtra("url",bean.url)
            startActivity(intent)
        }
        rcv_card_ticket.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // Position 0 fully visible means the list is at its top, so both bars take the
                // background color; any other value, including -1 when no item is fully visible,
                // turns them white.
                val visibleItemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                updateStatusBar(visibleItemPosition != 0)
                updateToolbar(visibleItemPosition != 0)
            }
        })
    }

    /**
     * 更新 状态栏 颜色；
     */
    private fun updateStatusBar(isLight: Boolean) {
        val statusColor = if (isLight) R.color.white else R.color.color_background
        // A new ImmersionBar is built on every call, including each onScrolled event, and its
        // settings take effect only at init() below.
        mImmersionBar = ImmersionBar.with(this).apply {
            statusBarColor(statusColor)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white, 0f)
        }
        mImmersionBar.init()
    }

    /**
     * 更新 toolbar颜色；
     */
    private fun updateToolbar(isLight: Boolean) {
        val actionBarColor = if (isLight) R.color.white else R.color.color_background
        actionLayout.setBackgroundColor(ContextCompat.getColor(context, actionBarColor))
    }

    private fun initViews() {
        rcv_card_ticket = findViewById(R.id.rcv_card_ticket)
    }

    override fun initData() {
        super.initData()
        viewModel.couponListBean.observe(this, Observer(::handleCouponListResult))
        loadCouponListData()
    }

    private fun loadCouponListData() {
        viewModel.getCouponList(20,page)
    }


    class MyCardTicketAdapter(list:List<CouponListBean.ListBean>?): BaseQuickAdapter<CouponListBean.ListBean, BaseViewHolder>(R.layout.my_card_ticket_item,list) {

        override fun convert(helper: BaseViewHolder, item: CouponListBean.ListBean?) {
            item?:return
            val time = DateUtils.getTimeStr(item.createdAt, "yyyy-MM-dd")
            helper.run {
                setText(R.id.tv_card_name,item.name)
                setText(R.id.tv_card_des,item.desc)
                setText(R.id.tv_valid_time,"获取时间"+time)
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = ScreenUtil.dip2px(mContext,12f)
                // Margins are reset before the edge checks because item views are recycled; with
                // three items, position 0 gets 18dp top and 12dp bottom, position 2 gets 0 top and
                // 18dp bottom, and a single item gets 18dp on both sides.
                params.topMargin = 0
                if (layoutPosition == 0) { params.topMargin = ScreenUtil.dip2px(mContext,18f) }
                if (layoutPosition == data.size - 1) { params.bottomMargin = ScreenUtil.dip2px(mContext,18f) }
                itemView.layoutParams = params
            }
        }

    }
    private fun handleCouponListResult(result:QieResult<CouponListBean>?) {
        val couponListBean = result?.data
        // A result counts as a success only with error 0 and non-null data.
        if (result?.error == 0 && couponListBean!= null){
            if (couponListBean.list.isNotEmpty()){
                if (page == 1) {
                    adapter?.setNewData(couponListBean.list)
                }else{
                    adapter?.addData(couponListBean.list)
                    // A later page shorter than 20 items marks the end; a full page keeps
                    // load-more open.
                    if (couponListBean.list.size < 20) adapter?.loadMoreEnd(true) else adapter?.loadMoreComplete()
                }
                return
            }
            // A successful but empty later page ends load-more without touching the items already
            // shown.
            if (page > 1) {
                adapter?.loadMoreEnd(true)
                return
            }
        }
        //请求失败或第一页列表为空时，第一页清空数据，其余页加载失败
        if (page == 1){
            adapter?.setNewData(null)
        }else{
            // Rolling page back makes the retried load-more request the same page again.
            page = page.minus(1)
            adapter?.loadMoreFail()
        }
    }

}
