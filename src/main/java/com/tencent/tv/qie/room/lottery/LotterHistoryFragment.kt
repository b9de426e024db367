/*
 * Shows a room's lottery history as a list and opens a dialog with a lottery's winners when its
 * winners button is tapped. The fragment reads the room id from the event bus and its own type
 * filter from its arguments, then requests the lottery list. It appends the result to the adapter
 * and toggles the empty-state text. A tap on a row's winners button fetches that lottery's winners
 * by its rid. The currentPosition field marks the row whose winners request is in flight.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.lottery.bean.LotteryBean
import com.tencent.tv.qie.room.lottery.bean.LotteryListBean
import com.tencent.tv.qie.room.lottery.bean.LotteryWinnerListBean
import com.tencent.tv.qie.util.event.QieBaseEventBus

import java.text.SimpleDateFormat
import java.util.Date

class LotterHistoryFragment() : SoraFragment() {

    // The filter travels in the arguments, so a fragment the system rebuilds keeps it.
    constructor(type: String?) : this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Null when the fragment was built with the no-argument constructor or given a null type; the
     * value is sent unchanged as the "type" request parameter.
     */
    val type: String? get() = arguments?.getString("type")

    var page = 1
    var pagesize = 20
    private lateinit var rv_history: RecyclerView
    private lateinit var lottery_none: TextView
    /**
     * Created on first access and then reused, so rows bound in initUI and data added in
     * initViewModel share one adapter.
     */
    private val mAdapter by lazy {
        HistoryAdapter()
    }

    private fun initViews(view: View) {
        rv_history = view.findViewById(R.id.rv_history)
        lottery_none = view.findViewById(R.id.lottery_none)
    }

    /**
     * requireView throws if the view has not been created yet, so this must run after
     * onCreateView.
     */
    override fun initUI() {
        val view = requireView()
        initViews(view)

        rv_history.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(rv_history)

        mAdapter.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view, currentPosition ->

            if (view.id == R.id.tv_winners) {
                // The lambda's currentPosition is the tapped row, while this.currentPosition is
                // the row whose request is pending, so a repeat tap on that row is ignored until
                // the request succeeds.
                if (currentPosition != this.currentPosition) {
                    val lotteryBean
                            =
                        mAdapter.data[currentPosition]
                    QieNetClient2.getIns().put().GET(
                        "v2/user/raffles/${lotteryBean.rid}/winners",
                        object : QieEasyListener2<LotteryWinnerListBean>() {
                            override fun onQieSuccess(result: QieResult<LotteryWinnerListBean>) {
                                result.data?.apply {
                                    val lotteryWinnerListDialog = LotteryWinnerListDialog(this.list)
                                    lotteryWinnerListDialog.show(
                                        childFragmentManager,
                                        "LotteryWinnerListDialog"
                                    )
                                }
                                // Reset to -1 even when the data is null, so the same row can be
                                // tapped again.
                                this@LotterHistoryFragment.currentPosition = -1
                            }
                        })
                    this.currentPosition = currentPosition
                }
            }

        }
    }

    /**
     * -1 means no winners request is pending.
     */
    var currentPosition: Int = -1

    override fun initViewModel() {
        super.initViewModel()
        val roomId = QieBaseEventBus.getData("PLAYER_ROOM_ID") as String?
        QieNetClient2.getIns().put("room_id", roomId).put("type", type)
            .GET("v2/user/raffles", object : QieEasyListener2<LotteryListBean>() {
                override fun onQieSuccess(result: QieResult<LotteryListBean>) {
                    result.data?.apply {
                        if (list != null) {
                            // addData appends to the rows already present and does not replace
                            // them.
                            mAdapter.addData(list!!)
                        }
                    }
                    // Checks the adapter's total row count, not only this response, to decide
                    // between the empty text and the filled list.
                    if (mAdapter.data.size == 0) {
                        lottery_none.visibility = View.VISIBLE
                        mAdapter.loadMoreEnd()
                    } else {
                        lottery_none.visibility = View.GONE
                        mAdapter.loadMoreComplete()
                    }


                }
            })


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Delegates to the base class, which inflates fragment_lottery_history.
        return super.onCreateView(
            inflater, container, savedInstanceState, R.layout.fragment_lottery_history
        )
    }


    class HistoryAdapter :
        BaseQuickAdapter<LotteryBean, BaseViewHolder>(R.layout.item_lottery_history) {
        override fun convert(helper: BaseViewHolder?, bean: LotteryBean) {

            // Registers the child click so the fragment's item-child listener receives taps on
            // tv_winners.
            helper?.addOnClickListener(R.id.tv_winners)

            helper?.setText(R.id.tv_user_name, bean.anchor)
            helper?.setText(R.id.tv_gift_name, bean.prize)

            val dataFormat = SimpleDateFormat("yyyy.MM.dd")
            // completeTime is treated as seconds and turned into milliseconds, so 90 becomes
            // 90000; the Long literal keeps the product in Long.
            val time = Date(bean.completeTime * 1000L)
            helper?.setText(R.id.tv_date, dataFormat.format(time))
            helper?.setText(R.id.tv_gift_num, "数量:${bean.prizeAmount}")
            // 1=未参与，2=已参与， 3=未中奖，4=已中奖
            helper?.setText(
                R.id.tv_join_status, when (bean.status) {
                    1 -> "未参与"
                    2 -> "已参与"
                    3 -> "未中奖"
                    4 -> "已中奖"
                    else -> ""
                }
            )
            // Status 4 gets one text color and every other status gets the other.
            if (bean.status == 4) {
                helper?.setTextColor(R.id.tv_join_status, 0xff3C3C3C.toInt())
            } else {
                helper?.setTextColor(R.id.tv_join_status, 0xff999999.toInt())
            }
        }

    }
}
