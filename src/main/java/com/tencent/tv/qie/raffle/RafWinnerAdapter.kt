/*
 * Fills each winner grid cell with the winner's nickname and a level image that
 * BitmapUtil.getPicID picks from the level.
 */
package com.tencent.tv.qie.raffle

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean

import tv.douyu.misc.util.BitmapUtil

class RafWinnerAdapter(private val resId: Int) : BaseQuickAdapter<LotteryLuckyBean, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder?, item: LotteryLuckyBean?) {
        // Null holders or items are skipped through safe calls rather than throwing.
        helper?.setText(R.id.user_name, item?.nickname)
        helper?.getView<ImageView>(R.id.user_level)?.setImageResource(BitmapUtil.getPicID(item?.level))
    }
}
