/*
 * Shows a paginated list of the user's video orders and opens a playback screen when an order is
 * tapped. initView builds the RecyclerView and an adapter whose load-more callback calls
 * loadNextPage, while initData observes the view model's order results and requests the first
 * page. Every result goes through onOrderResult to updateData, which stores the page reported by
 * the server, decides whether more pages exist, appends rows and toggles the empty-state text.
 * updateData touches views and the adapter that initView assigns, so initView must have run before
 * any result arrives.
 */
package com.tencent.tv.qie.usercenter.card.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.card.bean.MyVideoOrderBean
import com.tencent.tv.qie.usercenter.card.bean.MyVideoOrderListBean
import com.tencent.tv.qie.usercenter.card.viewmodel.VideoOrderViewModel
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder

class VideoOrderListActivity : SoraActivity() {

    private var page = 1
    private var isMoreData = false
    /**
     * Lazy, so the view model is fetched only on first use, once the activity exists.
     */
    private val viewModel by lazy { createViewModel(this) }

    private lateinit var tv_empty_data :TextView
    private lateinit var mVideoOrderRcview:RecyclerView
    private lateinit var adapterAbstract: AbstractCommonSingleTypeAdapter<MyVideoOrderBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_order_list)
    }

    private fun initViews() {
        tv_empty_data = findViewById(R.id.tv_empty_data)
        mVideoOrderRcview = findViewById(R.id.mVideoOrderRcview)
    }

    private fun createViewModel(activity: VideoOrderListActivity):VideoOrderViewModel{
        return ViewModelProviders.of(activity).get(VideoOrderViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        viewModel.myVideoOrder.observe(this,{
            onOrderResult(it)
        })
        viewModel.myVideoOrder(page)

    }

    override fun initView() {
        super.initView()
        initViews()
        mVideoOrderRcview.layoutManager = LinearLayoutManager(this)
        adapterAbstract = object : AbstractCommonSingleTypeAdapter<MyVideoOrderBean>(
            this.activity,
            R.layout.video_order_item,
            mVideoOrderRcview,
            AbstractCommonSingleTypeAdapter.LoadMoreListener {
                loadNextPage()
            }
        ) {
            override fun convert(holder: RecyclerViewHolder, bean: MyVideoOrderBean) {
                setDataBindView(holder,bean)
            }
        }
        mVideoOrderRcview.adapter = adapterAbstract
    }

    private fun setDataBindView(holder: RecyclerViewHolder, bean: MyVideoOrderBean){
        holder.setText(R.id.tv_order_number,"订单编号："+bean.orderId)

        // Any status other than 1, 2 or 3 falls through to the last label.
        holder.setText(R.id.tv_pay_status,when(bean.status){
            1 -> "未支付"
            2 -> "购买成功"
            3 -> "兑换成功"
            else -> "兑换失败"
        })
        holder.setText(R.id.tv_product_name,bean.title)
        holder.setText(R.id.tv_order_time,bean.orderTs)
        // A costType of 1 shows the cost with a currency sign; any other value shows it as a count
        // of course cards.
        holder.setText(R.id.tv_order_money,if(bean.costType == 1)"￥${bean.cost}" else "${bean.cost}个课程卡")
        holder.setOnClickListener(R.id.video_order_root){
            openOrderVideo(bean,it)
        }

    }
    //点击回放
    private fun openOrderVideo(bean: MyVideoOrderBean,view: View) {
        startActivity(Intent(context,DemandPlayerActivity::class.java).apply {
            // The player receives the order's videoId under the "video_id" extra.
            putExtra("video_id",bean.videoId)
        })
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updateData(it: QieResult<MyVideoOrderListBean>) {
        it.data?.run {
            // The server's page number replaces the local one, so the next request continues from
            // what was actually returned.
            this@VideoOrderListActivity.page = this.page
            // For example, page 2 of pageNum 3 leaves more to load; page 3 of 3 stops paging.
            isMoreData = this@VideoOrderListActivity.page < this.pageNum
            adapterAbstract.setLoadMoreVisibility(isMoreData)
            adapterAbstract.addmDatas(this.list)
            // An empty list shows the empty text only on the first page; an empty later page keeps
            // the earlier rows visible.
            if (this.list.size==0 && this@VideoOrderListActivity.page <= 1){
               tv_empty_data.visibility = View.VISIBLE
            }else{
                tv_empty_data.visibility = View.GONE
            }
        }?: run {
                tv_empty_data.visibility = View.VISIBLE
        }
        // Runs for both branches, so the adapter's loading state is finished even when data is
        // null.
        adapterAbstract.onLoadSuccess()
    }

    /**
     * Null results are ignored.
     */
    private fun onOrderResult(result: QieResult<MyVideoOrderListBean>?){
        result?.run {
            updateData(this)
        }
    }

    private fun loadNextPage() {
        // Without more pages the counter is not advanced and no request is made; only the
        // load-more view is hidden.
        if (isMoreData) {
            page++
            viewModel.myVideoOrder(page)
        }else{
            adapterAbstract.setLoadMoreVisibility(false)
        }
    }

}
