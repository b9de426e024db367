/*
 * Lists the raffles that are currently running, or shows an empty-state text when there are none.
 * One request fills a BaseQuickAdapter. After that, a repeating callback adds one second to every
 * item's nowTime, removes raffles whose countdown has passed zero, and rebinds the list. The
 * adapter binds the static fields of a row once per item and redraws only the countdown on later
 * binds.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.lottery.bean.AllLotteryBean
import com.tencent.tv.qie.room.lottery.bean.AllLotteryListBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * 全站抽奖
 */
class AllLotteryFragment : SoraFragment() {

    private lateinit var lottery_title: RelativeLayout
    private lateinit var rv_all_lottery: RecyclerView
    private lateinit var lottery_none: TextView

    /**
     * Created lazily and bound to the RecyclerView in initUI, and it serves as the single data
     * holder for the refresh loop.
     */
    private val mAdapter: AllLotteryAdapter by lazy { AllLotteryAdapter() }

    /**
     * Fills the lateinit view fields. The network callback in initViewModel writes to these
     * fields, so initUI must have run before a result arrives.
     */
    override fun initUI() {
        initViews(requireView())
        rv_all_lottery.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(rv_all_lottery)

    }

    private fun initViews(view: View) {
        lottery_title = view.findViewById(R.id.lottery_title)
        rv_all_lottery = view.findViewById(R.id.rv_all_lottery)
        lottery_none = view.findViewById(R.id.lottery_none)
    }

    override fun initViewModel() {
        super.initViewModel()
        QieNetClient2.getIns().put().GET(
            "v2/user/raffles/running",
            object : QieEasyListener2<AllLotteryListBean>(this) {
                override fun onQieSuccess(result: QieResult<AllLotteryListBean>) {
                    // A null payload or an empty list switches to the empty state and returns
                    // before the refresh loop is scheduled, so nothing ticks in that case.
                    if (result.data == null || result.data.list.isNullOrEmpty()) {
                        lottery_none.visibility = View.VISIBLE
                        lottery_title.visibility = View.GONE
                        rv_all_lottery.visibility = View.GONE
                        return
                    }
                    lottery_none.visibility = View.GONE
                    lottery_title.visibility = View.VISIBLE
                    rv_all_lottery.visibility = View.VISIBLE
                    // setNewData keeps this same list instance, so when refreshRunningLotteries
                    // edits result.data.list in place, it edits the adapter's rows. The refresh
                    // lambda captures this result and changes it on each run, and 1000 is the
                    // interval that the nowTime increment treats as one second.
                    mAdapter.setNewData(result.data.list)

                    //更新时间
                    QieBaseEventBus.postCircle(
                        this@AllLotteryFragment,
                        { refreshRunningLotteries(result, this@AllLotteryFragment) },
                        1000
                    )
                }

            })
    }

    /**
     * Runs on each tick of the loop started in initViewModel and advances all countdowns together.
     */
    private fun refreshRunningLotteries(
        result: QieResult<AllLotteryListBean>,
        fragment: AllLotteryFragment
    ) {
        // Each tick counts as one second of elapsed server time for every raffle.
        result.data.list?.forEach { it.nowTime += 1 }
        // A raffle is kept while startTime + interval - nowTime >= 0. Example: with startTime 100
        // and interval 60, nowTime 160 gives 0 and the row stays at 00:00. On the next tick,
        // nowTime 161 gives -1 and the row is dropped.
        val runningLotteries =
            result.data.list?.filter { it.startTime + it.interval - it.nowTime >= 0 }
        // filter has already copied the survivors into a new list, so clearing the original and
        // adding the survivors back leaves only running raffles in the adapter's list.
        result.data.list?.clear()
        // When no raffle is left, the list stays cleared and the empty state is shown. The loop
        // keeps running over the empty list.
        if (runningLotteries.isNullOrEmpty()) {
            fragment.lottery_none.visibility = View.VISIBLE
            fragment.lottery_title.visibility = View.GONE
            fragment.rv_all_lottery.visibility = View.GONE
        } else {
            result.data.list.addAll(runningLotteries)
        }
        // Rebinding every row makes convert redraw each countdown from the updated nowTime.
        fragment.mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_all_lottery)
    }

    class AllLotteryAdapter : BaseQuickAdapter<AllLotteryBean, BaseViewHolder>(R.layout.item_all_lottery) {

        /**
         * One formatter is shared by all rows, and its pattern is reset on every bind before
         * formatting.
         */
        private val mTimeFormat = SimpleDateFormat("mm:ss")

        override fun convert(helper: BaseViewHolder?, item: AllLotteryBean?) {
            if (item != null) {
                // The item is compared with the view's tag using equals. The click listener,
                // background, avatar, name and prize are set only when the row shows a different
                // item, so a per-second rebind changes only the countdown.
                if (item != helper?.itemView?.tag) {
                    helper?.itemView?.setTag(item)
                    helper?.itemView?.setOnClickListener { onItemClick(item, it) }
                    val pos = helper?.adapterPosition
                    // Rows alternate background colour by adapter position: even rows get
                    // 0xFFFFF7E4 and odd rows get 0xFFFFF1D1.
                    if (pos!! % 2 == 0) {
                        helper?.itemView?.setBackgroundColor(0xFFFFF7E4.toInt())
                    } else {
                        helper?.itemView?.setBackgroundColor(0xFFFFF1D1.toInt())
                    }
                    //头像
                    val imgAvatar = helper?.getView<SimpleDraweeView>(R.id.iv_avatar)
                    imgAvatar?.setImageURI(QieNetClient.getUserAvatar(item.anchorId.toString()))
                    helper?.setText(R.id.tv_user_name, item.anchorName)
                    helper?.setText(R.id.tv_prize, item.prize + "*" + item.prizeAmount)
                }
                // The remaining time is in seconds, and negative values are clamped so an expired
                // row shows zero.
                var countdown: Long = item.startTime + item.interval - item.nowTime
                if (countdown <= 0) {
                    countdown = 0
                }

                // With GMT+0, formatting Date(countdown * 1000) prints the duration itself, with
                // no time-zone offset added.
                mTimeFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
                // Example: countdown 125 gives "02:05" and countdown 3725 gives "01:02:05".
                if (countdown < 3600) {
                    mTimeFormat.applyPattern("mm:ss")
                } else {
                    mTimeFormat.applyPattern("HH:mm:ss")
                }
                val date: String = mTimeFormat.format(Date(countdown * 1000))
                helper?.setText(R.id.tv_countdown, date)
            }
        }

        private fun onItemClick(item: AllLotteryBean?, view: View?) {
            // Posts PLAYER_CONTROL_6 with the raffle's room id and show style, then
            // PLAYER_CONTROL_37 with 2, and records the click with the Sensors auto-track helper.
            PlayerActivityControl.post("PLAYER_CONTROL_6", item?.roomId,
                item?.roomShowStyle.toString(), "", "全站抽奖")
            QieBaseEventBus.post("PLAYER_CONTROL_37", 2)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
