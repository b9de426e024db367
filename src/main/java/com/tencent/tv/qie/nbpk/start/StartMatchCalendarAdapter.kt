/*
 * Binds each match row of a calendar list: the title, the time range clipped to one day, and a
 * status badge with matching colours. The owner sets stageName, gameType and currentTime on the
 * adapter before rows are bound. BaseQuickAdapter calls convert for each visible row, and convert
 * hands the work to drawPlayer. The title is chosen by gameType, the time text by currentTime, and
 * the colours and badge text by the item's line_status.
 */
package com.tencent.tv.qie.nbpk.start

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.MatchMoreBean
import com.tencent.tv.qie.util.DateUtils
import java.util.Date
import java.util.Locale

class StartMatchCalendarAdapter :
    BaseQuickAdapter<MatchMoreBean.MatchDataBean, BaseViewHolder>(R.layout.item_match_detail) {
    /**
     * Millisecond timestamp of the day being shown. While it stays 0, drawPlayer leaves the row's
     * time text as it was.
     */
    internal var currentTime: Long = 0 //赋值给他，让其等于当前日期数值
    /**
     * 赛季名称
     */
    internal var stageName: String = ""
    /**
     * 游戏类型
     */
    internal var gameType: String = "1"

    override fun convert(helper: BaseViewHolder, item: MatchMoreBean.MatchDataBean) {
        drawPlayer(item, helper)
    }

    /**
     * desc   : 绘制比赛信息
     */
    fun drawPlayer(item: MatchMoreBean.MatchDataBean, helper: BaseViewHolder) {
        if ("1" == gameType) {
            helper.setText(R.id.mMatchVs, stageName)
        } else if ("2" == gameType) {
            // vs_format receives the host name first and the guest name second. Locale.ENGLISH
            // keeps the formatting the same whatever the device locale is.
            helper.setText(
                R.id.mMatchVs,
                String.format(
                    Locale.ENGLISH,
                    mContext?.resources?.getString(R.string.vs_format)!!,
                    item.host_team_name,
                    item.guest_team_name
                )
            )
        }

        System.currentTimeMillis()


        val matchVs = helper.getView<TextView>(R.id.mMatchVs)
        val time = helper.getView<TextView>(R.id.mTime)
        val mStatus = helper.getView<TextView>(R.id.mStatus)
        // Example: the shown day runs 00:00 to 24:00, and a match runs from 22:00 the day before
        // to 02:00 on the shown day. It is displayed as "00:00" to the end time formatted by
        // DateUtils.getMiddleTime24.
        if (this.currentTime != 0L) {
            val startCurrentDateTime = DateUtils.theStartOfDay(currentTime)
            val endCurrentDateTime = DateUtils.theEndOfDay(currentTime)
            // start_time and end_time are seconds, so they are scaled to milliseconds for Date.
            // The 1000L multiplier keeps the product in Long.
            val matchStartDate = item.start_time * 1000L
            val matchEndDate = item.end_time * 1000L
            // A match that began before the shown day starts is displayed as starting at 00:00.
            val startTime =
                if (startCurrentDateTime!!.compareTo(Date(matchStartDate)) > 0) "00:00" else DateUtils.getMiddleTime24(item.start_time)
            // A match that ends at or after the shown day's end is displayed as ending at 24:00.
            val endTime =
                if (endCurrentDateTime!!.compareTo(Date(matchEndDate)) <= 0) "24:00" else DateUtils.getMiddleTime24(item.end_time)
            val timeStr =
                String.format(
                    Locale.ENGLISH,
                    mContext.resources.getString(R.string.time_format),
                    startTime,
                    endTime
                )
            time.text = timeStr
        }

        // Status 1 (not started) and 3 (finished) share grey styling and status 2 (live) uses
        // amber. Any other status leaves the colours, badge and dot unchanged.
        if (item.line_status == 1 || item.line_status == 3) {
            val drawableGrey =
                mContext?.resources?.getDrawable(R.drawable.nbpk_grey_round)
            // setCompoundDrawables draws with the bounds exactly as given, so without this the dot
            // has zero size and does not show.
            drawableGrey?.setBounds(
                0, 0, drawableGrey.minimumWidth,
                drawableGrey.minimumHeight
            )
            time.setCompoundDrawables(drawableGrey, null, null, null)
            mStatus.setBackgroundResource(R.drawable.nbpk_bg_round_999999)
            mStatus.setTextColor(mContext?.resources?.getColor(R.color.F999999)!!)
            if (item.line_status == 1) {
                mStatus?.text = "未开始"
            } else if (item.line_status == 3) {
                mStatus?.text = "已结束"
            }
            matchVs.setTextColor(mContext?.resources?.getColor(R.color.F999999)!!)
            time.setTextColor(mContext?.resources?.getColor(R.color.F999999)!!)
        } else if (item.line_status == 2) {
            matchVs.setTextColor(mContext?.resources?.getColor(R.color.F333333)!!)
            val drawableGrey =
                mContext?.resources?.getDrawable(R.drawable.nbpk_yello_round)
            drawableGrey?.setBounds(
                0, 0, drawableGrey.minimumWidth,
                drawableGrey.minimumHeight
            )
            time.setCompoundDrawables(drawableGrey, null, null, null)
            mStatus.setBackgroundResource(R.drawable.nbpk_bg_round_ffa900)
            mStatus.setTextColor(mContext?.resources?.getColor(R.color.FFA900)!!)
            mStatus?.text = "进行中"
            time.setTextColor(mContext?.resources?.getColor(R.color.FFA900)!!)
        }

    }
}
