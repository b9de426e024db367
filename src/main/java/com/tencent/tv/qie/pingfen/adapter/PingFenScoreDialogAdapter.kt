package com.tencent.tv.qie.pingfen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.pingfen.R
import com.tencent.tv.qie.pingfen.formatScore

/**
 * The scores a rating offers (plan_model), one cell each. The tapped cell is selectedIndex
 * (-1 = none yet) and shows selected.
 */
class PingFenScoreDialogAdapter(layoutResId: Int, data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    var selectedIndex = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_score, item?.toFloatOrNull().formatScore().ifEmpty { item ?: "" })
        helper.itemView.isSelected = helper.adapterPosition - headerLayoutCount == selectedIndex
    }
}
