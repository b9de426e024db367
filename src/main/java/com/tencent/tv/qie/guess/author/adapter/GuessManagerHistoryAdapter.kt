/*
 * Fills one row of a guess history list from a GuessGoingBean. The row shows the title, the names
 * of the first two options, the participant count, the total bet, the creation time and a status
 * label. For settled records it also marks the winning option. The reuse button posts the row's
 * bean on the event bus under "GUESS_REUSE", so whichever subscriber listens for that key does the
 * reuse work.
 */
package com.tencent.tv.qie.guess.author.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.bean.GuessGoingBean
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.event.QieBaseEventBus

class GuessManagerHistoryAdapter :
    BaseQuickAdapter<GuessGoingBean, BaseViewHolder>(R.layout.guess_manager_item_history) {

    /**
     * A null bean leaves the row unchanged. The code reads odds[0] and odds[1] directly, so every
     * bean needs at least two odds or get throws.
     */
    public override fun convert(holder: BaseViewHolder?, bean: GuessGoingBean?) {
        if (bean != null) {
            holder?.setText(R.id.tv_guess_title, bean.subjectTitle)
            holder?.setText(R.id.tv_option_one, "选项一：" + bean.odds.get(0).optionName)
            holder?.setText(R.id.tv_option_two, "选项二：" + bean.odds.get(1).optionName)
            holder?.setText(R.id.tv_betting_people, "参与人数：" + bean.totalPeople)
            holder?.setText(R.id.tv_betting_money, "总投注额：" + bean.totalCount)
            // createTime is scaled by 1000 for the millisecond-based formatter, so 1_600_000_000
            // becomes 1_600_000_000_000. Multiplying by a Long keeps the product from overflowing
            // Int.
            holder?.setText(R.id.tv_guess_time, DateUtils.getTimeDetail(bean.createTime * 1000L))
            // Codes 0 to 4 each map to a fixed label. Any other code gives an empty label, so the
            // status view is still overwritten.
            val status = when (bean.status) {
                0 -> {
                    "进行中"
                }
                1 -> {
                    "流局"
                }
                2 -> {
                    "已结算"
                }
                3 -> {
                    "已重审"
                }
                4 -> {
                    "封盘"
                }
                else -> {
                    ""
                }
            }
            holder?.setText(R.id.tv_status, status)
            // Both markers are set in every branch because holders are recycled, and a reused row
            // would otherwise keep the previous bean's markers. For status 2, any answer id that
            // doesn't equal option one's id marks option two.
            if (bean.status == 2) {
                if (bean.subjectAnswerId == bean.odds.get(0).optionId) {
                    holder?.setVisible(R.id.iv_select_one, true)
                    holder?.setVisible(R.id.iv_select_two, false)
                } else {
                    holder?.setVisible(R.id.iv_select_one, false)
                    holder?.setVisible(R.id.iv_select_two, true)
                }
            } else {
                holder?.setVisible(R.id.iv_select_one, false)
                holder?.setVisible(R.id.iv_select_two, false)
            }
            // The listener is replaced on each bind, so it always posts the bean currently shown
            // in this row.
            holder?.getView<TextView>(R.id.tv_reuse)?.setOnClickListener {
                QieBaseEventBus.post("GUESS_REUSE", bean)
            }
        }
    }

}
