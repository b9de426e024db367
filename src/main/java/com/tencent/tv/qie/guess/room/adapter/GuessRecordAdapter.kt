/*
 * Binds one betting-record row per item. It formats bet time, option name, staked amount and
 * anchor name through string resources. The settlement status then picks the result text and its
 * colour, and may blank some fields, before all six text views are written together.
 */
package com.tencent.tv.qie.guess.room.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.bean.GuessRecordBean
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils

class GuessRecordAdapter :
    BaseQuickAdapter<GuessRecordBean.RecordSubjectBean, BaseViewHolder>(R.layout.guess_item_guess_record) {

    override fun convert(helper: BaseViewHolder?, item: GuessRecordBean.RecordSubjectBean?) {
        helper ?: return
        item ?: return
        // Grey-black is the default, kept for status 0, status 3 and unknown statuses; only
        // statuses 1 and 2 replace it.
        var resultColor = R.color.guess_black_3c3c3c
        var result: String
        var date = DateUtils.getTimeStr(item.bettingTime)
        var option = String.format(mContext.getString(R.string.guess_option_name), item.optionName)
        var num = String.format(mContext.getString(R.string.guess_num), NumberUtils.numberFormatW(item.useCurrency))
        val anchorName = String.format(mContext.getString(R.string.guess_anchor_name), item.anchorNickname)

        // Status 1 shows the won amount with a plus sign in red, and status 2 the staked amount
        // with a minus sign in green, so a lost 500 stake shows "-" followed by
        // numberFormatW(500). Status 3 clears date and amount and shows "-" as the option, and any
        // other value leaves the result text empty.
        when (item.trueCurrencyStatus) {
            0 -> result = "未结算"
            1 -> {
                resultColor = R.color.guess_red_ff5655
                result = "+${NumberUtils.numberFormatW(item.getCurrency)}"
            }
            2 -> {
                resultColor = R.color.guess_green_06cf39
                result = "-${NumberUtils.numberFormatW(item.useCurrency)}"
            }
            3 -> {
                result = "流局"
                date = ""
                option = "-"
                num = ""
            }
            else -> result = ""
        }

        helper.apply {
            setTextColor(R.id.tv_guess_record_result, ContextCompat.getColor(mContext, resultColor))
            setText(R.id.tv_guess_record_result, result)
                .setText(R.id.tv_guess_record_date, date)
                .setText(R.id.tv_guess_record_option, option)
                .setText(R.id.tv_guess_record_num, num)
                .setText(R.id.tv_guess_record_title, item.subjectTitle)
                .setText(R.id.tv_guess_record_anchor_name, anchorName)
        }
    }
}
