/*
 * Binds one MatchItem per row: names, stage progress, a date range, rules and a status badge. It
 * also hands the item to the row's CalendarDataLayout. Taps inside that layout are relayed to
 * mCallback, which StartActivity sets, always carrying the bound item.
 */
package com.tencent.tv.qie.nbpk.start

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.BaseMore
import com.tencent.tv.qie.nbpk.bean.MatchItem
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class StartAdapter(type: Int) : BaseQuickAdapter<MatchItem<BaseMore>, BaseViewHolder>(R.layout.item_layout_start) {
    var mType: Int
    var mCallback: CalendarDataLayout.StartCallBack? = null

    init {
        this.mType = type
    }

    override fun convert(helper: BaseViewHolder, item: MatchItem<BaseMore>) {
        helper.setText(R.id.mPkName, item.game_name)
        helper.setText(R.id.mShopName, item.stage_name)
        helper.setText(R.id.mShopName, item.stage_name)

        // progress_format is filled with stage_num; a missing context throws instead of
        // formatting.
        helper.setText(R.id.mShopNameHint, String.format(Locale.ENGLISH, mContext?.resources?.getString(R.string.progress_format)
                ?: throw NullPointerException(), item.stage_num))

        // start_time and end_time are in seconds, so they are multiplied by 1000 to get
        // milliseconds (1600000000 becomes 1600000000000). Each is then formatted with the
        // device's default date style.
        helper.setText(R.id.mPkTime, String.format(Locale.ENGLISH
                , mContext.resources.getString(R.string.time_format),
                DateFormat.getDateInstance().format(Date(item.start_time.times(1000))),
                DateFormat.getDateInstance().format(Date(item.end_time.times(1000)))
        ))
        helper.setText(R.id.mRules, item.rules_desc)
        // stage_status 1, 2 and 3 each set the badge's background, text colour and label. Any
        // other value leaves the badge as the holder last had it.
        if (item.stage_status == 1) {
            helper.setBackgroundRes(R.id.mRunning, R.drawable.nbpk_bg_cccccc_left_left_9_5)
            helper.setTextColor(R.id.mRunning, Color.WHITE)
            helper.setText(R.id.mRunning, "未开始")
        } else if (item.stage_status == 2) {
            helper.setTextColor(R.id.mRunning, mContext?.resources?.getColor(R.color.F333333)
                    ?: throw NullPointerException())
            helper.setBackgroundRes(R.id.mRunning, R.drawable.nbpk_bg_ffd800_left_left_9_5)
            helper.setText(R.id.mRunning, "进行中")
        } else if (item.stage_status == 3) {
            helper.setTextColor(R.id.mRunning, Color.WHITE)
            helper.setBackgroundRes(R.id.mRunning, R.drawable.nbpk_bg_cccccc_left_left_9_5)
            helper.setText(R.id.mRunning, "已结束")
        }

        //calendar
        val view = helper.getView<CalendarDataLayout>(R.id.mCalenderDetail)
        view.setData(item)
        // The calendar's own argument is ignored; the captured row item is passed up instead.
        view.mStartCallBack = object : CalendarDataLayout.StartCallBack {
            override fun startLive(matchItem: MatchItem<BaseMore>?) {
                mCallback?.startLive(item)
            }
        }
    }
}
