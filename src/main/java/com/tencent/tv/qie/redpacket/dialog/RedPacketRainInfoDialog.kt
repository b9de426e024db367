/*
 * Shows the red packet rain info dialog: the current round out of the total, a description, a
 * horizontal list of prizes for the current round, and a minute and second countdown. newInstance
 * packs the end moment, the socket bean and the round index into arguments, and onCreate reads
 * them back. onCreateView then inflates the layout, binds every view, and fills the tips, prizes
 * and timer. The CountDownTimer feeds each tick through updateShowTime into four single-digit
 * TextViews, and onDestroy cancels it.
 */
package com.tencent.tv.qie.redpacket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util

class RedPacketRainInfoDialog : DialogFragment() {

    companion object {
        /**
         * Durations in milliseconds, used by resetTime to split a remaining time into digits.
         */
        private const val HOUR = 1000 * 60 * 60
        private const val MIN = 1000 * 60
        private const val SEC = 1000

        /**
         * Arguments travel in a Bundle, so the fragment can be rebuilt from them; the bean goes in
         * as Serializable.
         */
        fun newInstance(
            infoRemainingTime: Long,
            redPacketSocketBean: RedPacketSocketBean?,
            currentRoundIndex: Int
        ): RedPacketRainInfoDialog {
            val fragment = RedPacketRainInfoDialog()
            val bundle = Bundle()
            // initCountDownTimer treats this value as an absolute epoch-millisecond moment and
            // subtracts the current time from it, so callers pass an end time, not a duration.
            bundle.putLong("infoRemainingTime", infoRemainingTime)
            bundle.putSerializable("RedPacketSocketBean", redPacketSocketBean)
            bundle.putInt("currentRoundIndex", currentRoundIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var infoRemainingTime = 0L
    private lateinit var rvShowPrize: RecyclerView
    private lateinit var ivClose: ImageView
    private lateinit var sdvRedPacketRainInfoBg: SimpleDraweeView
    private lateinit var tvMinDecade: TextView
    private lateinit var tvMinUnit: TextView
    private lateinit var tvSecDecade: TextView
    private lateinit var tvSecUnit: TextView
    private lateinit var tvTotalRound: TextView
    private lateinit var tvCurrentRound: TextView
    private lateinit var tvPrizeTips: TextView
    private var redPacketSocketBean: RedPacketSocketBean? = null
    private var countDownTimer: CountDownTimer? = null
    private var currentRoundIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            infoRemainingTime = it.getLong("infoRemainingTime")
            // The nullable cast yields null when the bean key is absent.
            redPacketSocketBean = it.getSerializable("RedPacketSocketBean") as RedPacketSocketBean?
            currentRoundIndex = it.getInt("currentRoundIndex")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        if (dialog != null) {
            // Drops the title bar, and the transparent window background lets only the inflated
            // layout draw.
            dialog.requestWindowFeature(STYLE_NO_TITLE)
        }
        if (dialog?.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        isCancelable = true

        // Inflated without a parent, so the root's XML size is not applied; onResume sets the
        // window size instead.
        val viewDialog = LayoutInflater.from(context).inflate(R.layout.red_packet_dialog_rain_info, null)
        rvShowPrize = viewDialog.findViewById(R.id.rv_show_prize)
        ivClose = viewDialog.findViewById(R.id.iv_red_packet_info_close)
        sdvRedPacketRainInfoBg = viewDialog.findViewById(R.id.sdv_red_packet_rain_info_bg)
        tvMinDecade = viewDialog.findViewById(R.id.tv_info_min_decade)
        tvMinUnit = viewDialog.findViewById(R.id.tv_info_min_unit)
        tvSecDecade = viewDialog.findViewById(R.id.tv_info_sec_decade)
        tvSecUnit = viewDialog.findViewById(R.id.tv_info_sec_unit)
        tvTotalRound = viewDialog.findViewById(R.id.tv_total_round)
        tvCurrentRound = viewDialog.findViewById(R.id.tv_current_round)
        tvPrizeTips = viewDialog.findViewById(R.id.tv_prize_tips)

        ivClose.setOnClickListener {
            dismiss()
        }
        // These run after every view is bound, since each writes into those views; initPrize also
        // needs a non-null bean and a round index inside its list.
        initTips()
        initPrize()
        initCountDownTimer()
        return viewDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing into the views after the fragment is destroyed.
        countDownTimer?.cancel()
    }

    private fun initCountDownTimer() {
        // For an end 125,000 ms from now the timer runs 125,000 ms and first shows 02:05; an end
        // already past clamps to 0 and shows 00:00.
        var futureTime = infoRemainingTime - System.currentTimeMillis()
        if (futureTime <= 0) {
            futureTime = 0
        }
        // Fills the digits right away, so the dialog never shows layout placeholders before the
        // timer reports.
        updateShowTime(futureTime)
        countDownTimer = object : CountDownTimer(futureTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateShowTime(millisUntilFinished)
            }

            // No final update, so the digits keep whatever the last tick wrote.
            override fun onFinish() {
            }
        }.also {
            it.start()
        }
    }

    private fun initPrize() {
        // The round entry may be null, and then no prizes are shown.
        val listBeans = redPacketSocketBean!!.list[currentRoundIndex]
        val awardBeans = listBeans?.award
        // The layout manager is set even when there are no awards, leaving an empty list.
        rvShowPrize.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (awardBeans == null) {
            return
        }
        val prizeAdapter = PrizeAdapter(R.layout.red_packet_item_info_prize, awardBeans)
        rvShowPrize.adapter = prizeAdapter
        val layoutParams = rvShowPrize.layoutParams as RelativeLayout.LayoutParams
        // Up to three prizes are centred; with four or more the list is pinned left so it scrolls
        // from the first prize.
        if (awardBeans.size <= 3) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        rvShowPrize.layoutParams = layoutParams
    }

    private fun initTips() {
        if (redPacketSocketBean != null) {
            tvTotalRound.text = redPacketSocketBean!!.countNum.toString()
            // The round index is zero-based, but it is shown one-based, so index 0 reads as 1.
            tvCurrentRound.text = (currentRoundIndex + 1).toString()
            tvPrizeTips.text = redPacketSocketBean!!.desc
        }
    }

    class PrizeAdapter(
        layoutResId: Int,
        data: List<RedPacketSocketBean.ListBean.AwardBean>
    ) : BaseQuickAdapter<RedPacketSocketBean.ListBean.AwardBean, BaseViewHolder>(
        layoutResId,
        data
    ) {

        /**
         * Binds one prize cell with its name and image, and spaces the cells apart.
         */
        override fun convert(helper: BaseViewHolder?, item: RedPacketSocketBean.ListBean.AwardBean?) {
            if (item == null) return
            val params = helper?.itemView?.layoutParams as ViewGroup.MarginLayoutParams?
            val margin = Util.dip2px(mContext, 10f).toInt()
            // The first cell has no left margin and each later cell has a 10 dp gap, so a centred
            // row stays balanced.
            params?.leftMargin = if (helper?.adapterPosition == 0) 0 else margin
            helper?.itemView?.layoutParams = params

            helper?.setText(R.id.tv_red_packet_info_prize, item.name)
            val sdv = helper?.getView<SimpleDraweeView>(R.id.sdv_red_packet_info_prize)
            // type "2": the prize is a gift, its image comes from the gift list
            if (TextUtils.equals(item.type, "2")) {
                // A giftId missing from giftMap gives a null gift, and then a null image URI.
                val gift = QieDanmuManager.giftMap[item.giftId]
                sdv?.setImageURI(gift?.mimg)
            } else {
                sdv?.setImageURI(item.pic)
            }
        }
    }

    private fun resetTime(time: Long) {
        // Negative input shows 00:00; initCountDownTimer already clamps, so this covers other
        // callers of updateShowTime.
        if (time < 0) {
            setTimes(0, 0, 0, 0)
        } else {
            // Whole hours are discarded: 3,725,000 ms (1 h 2 min 5 s) gives min 2 and sec 5,
            // displayed as 0 2 : 0 5.
            val min = (time % HOUR / MIN).toInt()
            val sec = (time % MIN / SEC).toInt()
            val tenMin = min / 10
            val secMin = min % 10
            val secTen = sec / 10
            val secSec = sec % 10
            setTimes(tenMin, secMin, secTen, secSec)
        }
    }

    private fun setTimes(minDecade: Int, minUnit: Int, secDecade: Int, secUnit: Int) {
        tvMinDecade.text = minDecade.toString() + ""
        tvMinUnit.text = minUnit.toString() + ""
        tvSecDecade.text = secDecade.toString() + ""
        tvSecUnit.text = secUnit.toString() + ""
    }

    /**
     * Public entry point for the displayed time; it only forwards to resetTime.
     */
    fun updateShowTime(time: Long) {
        resetTime(time)
    }

    override fun onResume() {
        super.onResume()
        // Sets a fixed 305 by 460 dp window on every resume.
        val width = ScreenUtil.dip2px(context, 305f)
        val height = ScreenUtil.dip2px(context, 460f)
        dialog?.window?.setLayout(width, height)
    }
}
