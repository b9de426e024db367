/*
 * Shows a paged list of card-ticket records and loads more pages as the user scrolls. initView
 * builds the adapter, and its load-more callback asks UserCenterViewModel for the next page.
 * initData observes the view model's videoCardDetail LiveData and requests the first page. Every
 * result goes through onCardTicketData, which sets currentPage and moreData, appends rows and
 * toggles the empty view. The load-more callback reads that state again, and bindTicketItem draws
 * each row from its type code.
 */
package tv.douyu.view.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.model.UserCenterViewModel
import com.tencent.tv.qie.net.QieResult

import kotlinx.android.synthetic.main.card_ticket_info_activity.*

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.model.bean.MyCardTicketBean
import tv.douyu.model.bean.MyCardTicketListBean

/**
 * 卡券明细
 */

class CardTicketInfoActivity : BaseBackActivity() {

    private val viewModel: UserCenterViewModel by lazy { ViewModelProviders.of(this).get(UserCenterViewModel::class.java) }
    private lateinit var adapter: AbstractCommonSingleTypeAdapter<MyCardTicketBean>
    private var currentPage = 1
    /**
     * Stays false until the first response arrives, so a load-more before then only hides the
     * footer.
     */
    private var moreData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_ticket_info_activity)

    }

    override fun initView() {
        super.initView()
        var linearLayoutManager = LinearLayoutManager(this)
        rcv_info_list.layoutManager = linearLayoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<MyCardTicketBean>(
                activity,
                R.layout.card_ticket_info_item,
                rcv_info_list,
                object : AbstractCommonSingleTypeAdapter.LoadMoreListener {
                    override fun onLodingMore() {
                        if (moreData) {
                            // Raised before the request, but onCardTicketData later replaces it
                            // with the server's current_page.
                            currentPage++
                            viewModel.videoCardDetail(currentPage)
                        } else {
                            adapter.setLoadMoreVisibility(false)
                        }
                    }
                }) {
            override fun convert(helper: RecyclerViewHolder, item: MyCardTicketBean) {
                bindTicketItem(helper, item)
            }


        }
        rcv_info_list.adapter = adapter
    }

    override fun initData() {
        super.initData()
        viewModel.videoCardDetail.observe(this,
                Observer<QieResult<MyCardTicketListBean>> {
                    it?.let {
                        onCardTicketData(it)
                    }
                })
        viewModel.videoCardDetail(currentPage)
    }

    private fun onCardTicketData(result: QieResult<MyCardTicketListBean>) {
        if (result.data != null) {
            currentPage = result.data.current_page
            // page_size acts as the last page number here: current_page 2 with page_size 5 keeps
            // loading, while current_page 5 stops it.
            if (currentPage < result.data.page_size) {
                moreData = true
            } else {
                moreData = false
            }
            adapter.setLoadMoreVisibility(moreData)
            // Rows are appended, never replaced, so earlier pages stay in the list.
            adapter.addmDatas(result.data.result)
            // The empty view shows only when the first page has no rows. An empty later page keeps
            // the existing list visible.
            if (result.data.result.size == 0 && currentPage <= 1) {
                tv_empty_data.visibility = View.VISIBLE
            } else {
                tv_empty_data.visibility = View.GONE
            }
        } else {
            // A response without data shows the empty view even when rows from earlier pages are
            // already listed.
            tv_empty_data.visibility = View.VISIBLE
        }

        // Called on both branches, so the adapter leaves its loading state whether or not data
        // came back.
        adapter.onLoadSuccess()
    }

    private fun bindTicketItem(holder: RecyclerViewHolder, bean: MyCardTicketBean?) {
        holder.setText(R.id.tv_card_title, bean?.card_name)
        // Type 2 shows a minus sign in black. Any other type shows a plus sign in yellow.
        holder.setText(R.id.tv_num,
                if (bean?.type == 2) {
                    "-${bean.num}"
                } else {
                    "+${bean?.num}"
                })
        holder.setTextColor(R.id.tv_num, if (bean?.type == 2) {
            resources.getColor(R.color.black)
        } else {
            resources.getColor(R.color.color_yellow_ffb041)
        })
        // Type 0 and type 1 get their own labels. Any other value, including a null bean, falls
        // through to the third label.
        holder.setText(R.id.tv_use_way,
                if (bean?.type == 0) {
                    "发放"
                } else if (bean?.type == 1) {
                    "兑换"
                } else {
                    "消耗"
                })
        holder.setText(R.id.tv_time, bean?.create_time)


    }

}
