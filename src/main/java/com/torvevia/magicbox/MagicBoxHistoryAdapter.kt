/*
 * Binds a prize-history list with three row kinds. Layouts registered in init map each item type
 * to a row, and only data rows get text; separator and footer rows show their layouts unchanged.
 */
package com.torvevia.magicbox

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.magicbox.bean.MagicBoxHistoryPrizesBean
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.control.adapter.home.reco.BaseMultiItem

class MagicBoxHistoryAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<MagicBoxHistoryPrizesBean>, BaseViewHolder>(null) {

    /**
     * Item type codes placed in each BaseMultiItem by the history fragment. Each must match a
     * layout registered in init.
     */
    companion object {
        val TYPE_DATA = 0 // 数据 item
        val TYPE_LINE = 1 // 在两人主播之间画分割线
        val TYPE_FOOTER = 2 // 已加载全部数据
    }

    init {
        addItemType(TYPE_DATA, R.layout.item_magic_box_history_data)
        addItemType(TYPE_LINE, R.layout.item_magic_box_history_line)
        addItemType(TYPE_FOOTER, R.layout.item_magic_box_history_footer)
    }

    /**
     * 格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(time: Long): String {
        // The input is in seconds, so 1700 becomes 1700000 milliseconds. It is rendered as
        // year-month-day in the default time zone, with a new formatter built on each call.
        val f = SimpleDateFormat("yyyy-MM-dd")
        return f.format(Date(time * 1000))
    }

    /**
     * 绑定数据
     */
    override fun convert(helper: BaseViewHolder?, item: BaseMultiItem<MagicBoxHistoryPrizesBean>?) {
        if (null == helper || null == item) {
            return
        }
        // Line and footer rows carry null data, so only data rows read the bean.
        if (item.itemType == TYPE_DATA) {
            val history: MagicBoxHistoryPrizesBean = item.data()
            // 主播名
            helper.setText(R.id.anchor_name, history.anchor)
            // 奖品
            helper.setText(R.id.prize_name, history.prize)
            // 中奖时间
            helper.setText(R.id.prize_time, formatDate(history.created_at!!.toLong()))
        }
    }
}
