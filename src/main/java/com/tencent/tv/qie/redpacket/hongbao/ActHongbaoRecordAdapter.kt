/*
 * Binds one row of the sent red-packet record list. Each row gets the anchor's avatar and
 * nickname, the formatted creation time, the title and the claimed/total count. A refund line is
 * shown only when the withdraw amount is set and not "0".
 */
package com.tencent.tv.qie.redpacket.hongbao

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.HongbaoRecordItemBean
import com.tencent.tv.qie.util.DateUtils

class ActHongbaoRecordAdapter : BaseQuickAdapter<HongbaoRecordItemBean, BaseViewHolder>(R.layout.item_hb_record) {
    override fun convert(helper: BaseViewHolder?, item: HongbaoRecordItemBean?) {
        // If either argument is null, the row is left unbound.
        if (null == item || null == helper) {
            return
        }
        helper.getView<SimpleDraweeView>(R.id.anchor_ic).setImageURI(QieNetClient.getUserAvatar(item.anchor_uid))
        helper.setText(R.id.anchor_name, item.anchor_nick)
        helper.setText(
            R.id.record_date, DateUtils.getTimeStr(
                (item.create_time.toLongOrNull() ?: 0L))
        )
        helper.setText(R.id.hb_content, "${item.title}红包")
        // For example, grabbed 3 with num 10 shows "3/10已领取".
        helper.setText(R.id.hb_get_info, "${item.grabbed}/${item.num}已领取")
        val hbBackInfo = helper.getView<TextView>(R.id.hb_back_info)
        // Visibility is set on both paths, so a recycled row never keeps the previous item's
        // refund line.
        if (item.withdraw.isNullOrEmpty() || item.withdraw == "0") {
            hbBackInfo.visibility = View.GONE
        } else {
            hbBackInfo.visibility = View.VISIBLE
            hbBackInfo.text = "已退回${item.withdraw}鹅肝至您钱包"
        }
    }
}
