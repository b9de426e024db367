/*
 * Binds exchange-record rows from Ticket.ListBean: the formatted creation time, anchor name, room
 * id, source, the signed price with its unit, and alternating row backgrounds.
 */
package tv.douyu.user.adapter

import android.text.format.DateFormat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R

import java.util.Date

import tv.douyu.model.bean.Ticket

/**
 * 兑换记录
 */
class TicksAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_consume_record) {


    override fun convert(helper: BaseViewHolder, item: Any) {
        bindTicket(helper, item as Ticket.ListBean?)
    }

    /**
     * 绑定扭蛋券数据
     */
    protected fun bindTicket(helper: BaseViewHolder?, bean: Ticket.ListBean?) {
        // create_time is in seconds, so it is multiplied by 1000 to build the millisecond Date.
        helper?.setText(R.id.tv_date, DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(bean?.create_time!! * 1000)))
        //昵称
        helper?.setText(R.id.tv_anchor_name, bean?.anchor_nickname)
        //房间号
        helper?.setText(R.id.tv_anchor_id, bean?.room_id)
        System.currentTimeMillis()
        helper?.setText(R.id.tv_gift, bean?.pay_zt_source)
        // For example, price 10 with pay_source "0" reads "-10鹅肝"; any other source reads "-10元".
        helper?.setText(R.id.tv_limit, "-" + bean?.price + (if ("0" == bean?.pay_source) "鹅肝" else "元"))

        // Stripes use the position minus one: position 1 gives 0 and background_new, position 2
        // gives 1 and white, and so on.
        if ((helper?.adapterPosition!! - 1) % 2 != 0) {
            helper?.itemView?.setBackgroundColor(mContext.resources.getColor(R.color.white))
        } else {
            helper?.itemView?.setBackgroundColor(mContext.resources.getColor(R.color.background_new))
        }

    }
}
