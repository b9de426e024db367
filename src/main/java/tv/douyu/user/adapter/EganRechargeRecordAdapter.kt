/*
 * Fills each item_egan_recharge_record row from an EganRechargeBean: order id, formatted creation
 * time, egan count, amount, the coop text and a state label. convert only forwards to bindRecord,
 * which subclasses can override.
 */
package tv.douyu.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DateUtils
import tv.douyu.user.model.EganRechargeBean

class EganRechargeRecordAdapter : BaseQuickAdapter<EganRechargeBean, BaseViewHolder>(R.layout.item_egan_recharge_record) {

    override fun convert(helper: BaseViewHolder?, item: EganRechargeBean?) {
        bindRecord(helper, item)
    }

    open protected fun bindRecord(holder: BaseViewHolder?, bean: EganRechargeBean?) {

        // A null bean sets nothing, so a recycled row keeps the text from its previous item.
        bean?.let { data ->
            holder?.setText(R.id.order_id, "订单编号:${data.order_id}")
            holder?.setText(R.id.order_time, "下单时间:${DateUtils.getTimeStr(data.create_time, "yyyy-MM-dd   HH:mm:ss")}")
            holder?.setText(R.id.egan_count, "${data.egan}个")
            holder?.setText(R.id.price, "${data.amount}元")
            holder?.setText(R.id.pay, data.coop)

            // A state other than "0", "1" or "2" sets no text, leaving the state view's earlier
            // content.
            when(data.state) {
                "0" -> {
                    holder?.setText(R.id.state, "未付款")
                }
                "1" -> {
                    holder?.setText(R.id.state, "付款成功未到账")
                }
                "2" -> {
                    holder?.setText(R.id.state, "充值到账成功")
                }
            }
        }


    }
}
