/*
 * Shows a paged list of card ticket records, each with a title, a signed amount, a type label and
 * a time. initView sets up the RecyclerView and an adapter whose load-more callback asks
 * VideoOrderViewModel for the next page. initData observes the view model's videoCardDetail
 * LiveData and requests the current page. Every result goes through updateData, which appends the
 * items, takes page and isMoreData from the response and toggles the empty view. The views and
 * adapter are lateinit, so initView must have run before any result reaches updateData.
 */
package com.tencent.tv.qie.usercenter.card.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.card.bean.MyCardTicketBean
import com.tencent.tv.qie.usercenter.card.bean.MyCardTicketListBean
import com.tencent.tv.qie.usercenter.card.viewmodel.VideoOrderViewModel
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder

class CardTicketInfoActivity : SoraActivity() {

    /**
     * Created on first access, so the provider is consulted only when initData or a load-more
     * callback first touches it.
     */
    private val viewModel: VideoOrderViewModel by lazy {
        createViewModel(this)
    }

    private lateinit var tv_empty_data: TextView
    private lateinit var rcv_info_list:RecyclerView
    private lateinit var adapterAbstract: AbstractCommonSingleTypeAdapter<MyCardTicketBean>
    /**
     * Set from each response in updateData; the load-more callback reads it to choose between
     * fetching the next page and hiding the footer.
     */
    private var isMoreData: Boolean = false
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_ticket_info_activity)
    }

    private fun createViewModel(activity: CardTicketInfoActivity): VideoOrderViewModel {
        return ViewModelProviders.of(activity).get(VideoOrderViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        initViews()
        val linearLayoutManager = LinearLayoutManager(this)
        rcv_info_list.layoutManager = linearLayoutManager
        adapterAbstract = object : AbstractCommonSingleTypeAdapter<MyCardTicketBean>(activity,
                R.layout.card_ticket_info_item, rcv_info_list
                , object : AbstractCommonSingleTypeAdapter.LoadMoreListener {
            override fun onLodingMore() {
                // When the last response reported more pages, page is bumped before the request,
                // and the next response overwrites it again.
                if (isMoreData) {
                    page++
                    viewModel.videoCardDetail(page)
                } else {
                    adapterAbstract.setLoadMoreVisibility(false)
                }
            }

        }) {

            override fun convert(holder: RecyclerViewHolder, bean: MyCardTicketBean) {
                setDataBindView(holder, bean)
            }
        }
        rcv_info_list.adapter = adapterAbstract
    }

    private fun initViews() {
        tv_empty_data = findViewById(R.id.tv_empty_data)
        rcv_info_list = findViewById(R.id.rcv_info_list)
    }

    override fun initData() {
        super.initData()
        viewModel.videoCardDetail.observe(this, Observer(::onCardDetailResult))
        viewModel.videoCardDetail(page)
    }

    private fun onCardDetailResult(result: QieResult<MyCardTicketListBean>?) {
        result?.let { updateData(it) }
    }

    private fun updateData(result: QieResult<MyCardTicketListBean>) {
        result.data?.let {
            page = it.currentPage
            // page follows the server's currentPage, and more pages are assumed while it is below
            // pageSize: currentPage 2 with pageSize 3 gives true, while 3 with 3 gives false.
            isMoreData = page < it.pageSize
            adapterAbstract.setLoadMoreVisibility(isMoreData)
            adapterAbstract.addmDatas(it.result)
            val nSize = it.result.size
            // An empty batch shows the empty view only on the first page, when the list holds nothing.
            if (nSize == 0 && page <= 1) {
                tv_empty_data.visibility = View.VISIBLE
            } else {
                tv_empty_data.visibility = View.GONE
            }
        } ?: let { tv_empty_data.visibility = View.VISIBLE }
        adapterAbstract.onLoadSuccess()
    }

    private fun setDataBindView(holder: RecyclerViewHolder, bean: MyCardTicketBean?) {
        holder.setText(R.id.tv_card_title,bean?.cardName)
        val typeNum = bean?.num
        holder.setText(R.id.tv_num,
                if (bean?.type == 2) {"-"+typeNum} else {"+"+typeNum})
        holder.setTextColor(R.id.tv_num, if (bean?.type == 2){ContextCompat.getColor(context,R.color.black)}else{ContextCompat.getColor(context,R.color.color_yellow_ffb041)})
        holder.setText(R.id.tv_use_way,
                if (bean?.type == 0){"发放"} else if (bean?.type == 1){"兑换"} else{"消耗"})
        holder.setText(R.id.tv_time,bean?.createTime)
    }

}
