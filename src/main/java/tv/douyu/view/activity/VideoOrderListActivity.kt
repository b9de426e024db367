/*
 * Shows the signed-in user's video orders as a paged list that grows as the user scrolls. The flow
 * is request, then observe, then render. `initData` observes `viewModel.myVideoOrder` and asks for
 * the first page. Each result goes to `renderOrderList`, which appends rows to the adapter and
 * decides whether a load-more footer stays. The adapter's load-more callback asks for the next
 * page, and that result comes back through the same observer. `renderOrderList` uses `adapter`, so
 * `initView` must assign it before any result is delivered.
 */
package tv.douyu.view.activity

import androidx.lifecycle.Observer
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.model.UserCenterViewModel
import com.tencent.tv.qie.net.QieResult

import kotlinx.android.synthetic.main.video_order_list.*

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.model.bean.MyVideoOrderBean
import tv.douyu.model.bean.MyVideoOrderListBean

class VideoOrderListActivity : BaseBackActivity() {
    /**
     * Built lazily from `ViewModelProviders`, so it is scoped to this activity and keeps its data
     * across configuration changes.
     */
    private val viewModel: UserCenterViewModel by lazy {
        ViewModelProviders.of(this).get(UserCenterViewModel::class.java)
    }
    private lateinit var adapter: AbstractCommonSingleTypeAdapter<MyVideoOrderBean>
    /**
     * Starts at 1, but `renderOrderList` overwrites it with the page number the server reports.
     */
    private var page = 1
    /**
     * True only while the server says more pages remain; it gates both the request in the
     * load-more callback and the footer's visibility.
     */
    private var moreData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_order_list)
    }

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        mVideoOrderRcview.layoutManager = linearLayoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<MyVideoOrderBean>(
                activity,
                R.layout.video_order_item,
                mVideoOrderRcview,
                object : AbstractCommonSingleTypeAdapter.LoadMoreListener {
                    override fun onLodingMore() {
                        // The next page is requested only when `moreData` allows it; its rows
                        // arrive through the observer set up in `initData`.
                        if (moreData) {
                            page++
                            viewModel.myVideoOrder(page)
                        } else {
                            adapter.setLoadMoreVisibility(false)
                        }
                    }
                }
        ) {

            override fun convert(helper: RecyclerViewHolder, item: MyVideoOrderBean) {
                bindOrderItem(helper, item)
            }

        }
        mVideoOrderRcview.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // Every emission is appended to the list. A null emission is skipped, so `onLoadSuccess`
        // is not called for it.
        viewModel.myVideoOrder.observe(this, Observer { result ->
            if (result != null) {
                renderOrderList(result)
            }
        })
        // The first request uses `page`, which is still 1 at this point.
        viewModel.myVideoOrder(page)
    }

    private fun renderOrderList(result: QieResult<MyVideoOrderListBean>) {
        val data = result.data
        if (data != null) {
            page = data.page
            // Example: page 2 with page_num 3 gives true and keeps the footer; page 3 with
            // page_num 3 gives false.
            moreData = if (page >= data.page_num) {
                false
            } else {
                true
            }
            adapter.setLoadMoreVisibility(moreData)
            // Rows are appended, not replaced, so earlier pages stay on screen.
            adapter.addmDatas(data.list)

            // The empty label appears only when the first page is empty; an empty later page hides
            // it.
            if (data.list.size == 0 && page <= 1)
                tv_empty_data.visibility = View.VISIBLE
            else
                tv_empty_data.visibility = View.GONE

        }else{
            // Missing data shows the empty label even if rows from earlier pages are still listed.
            tv_empty_data.visibility = View.VISIBLE
        }
        // Runs in both branches so the adapter leaves its loading state whether or not data came
        // back.
        adapter.onLoadSuccess()
    }

    private fun bindOrderItem(helper: RecyclerViewHolder, b: MyVideoOrderBean) {
        helper.setText(R.id.tv_order_number, "订单编号：" + b.order_id)
        // Status 1, 2 and 3 each get their own label; any other value falls through to the last
        // label.
        helper.setText(R.id.tv_pay_status, if (b.status == 1) {
            "未支付"
        } else {
            if (b.status == 2) {
                "购买成功"
            } else {
                if (b.status == 3) {
                    "兑换成功"
                } else {
                    "兑换失败"
                }
            }
        })
        helper.setText(R.id.tv_product_name, b.title)
        helper.setText(R.id.tv_order_time, b.order_ts)
        // A `cost_type` of 1 shows the cost with a currency sign. Any other type shows it as a
        // card count, e.g. cost 3 becomes "3个课程卡".
        helper.setText(R.id.tv_order_money, if (b.cost_type == 1) {
            "￥" + b.cost
        } else {
            "" + b.cost + "个课程卡"
        })

        helper.setOnClickListener(R.id.video_order_root, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping a row opens the player with the order's video id as the "video_id"
                // extra.
                val intent = Intent(context, DemandPlayerActivity::class.java)
                intent.putExtra("video_id", b?.video_id)
                startActivity(intent)
            }
        })

    }

}
