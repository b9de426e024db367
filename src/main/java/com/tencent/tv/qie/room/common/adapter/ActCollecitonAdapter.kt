/*
 * Binds each activity entry to its grid cell by loading the icon, setting the name and forcing one
 * text colour. For entries with link_type "1" whose link_content is "1" or "4", it makes the
 * cell's red-point view observe the betting or the lottery location.
 */
package com.tencent.tv.qie.room.common.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.room.common.bean.ActCollectionBean
import com.tencent.tv.qie.room.lottery.ActCollectionPoint

class ActCollecitonAdapter :
    BaseQuickAdapter<ActCollectionBean.ActivitiesBean, BaseViewHolder>(
        R.layout.item_act_collection
    ) {

    override fun convert(helper: BaseViewHolder?, item: ActCollectionBean.ActivitiesBean?) {
        // The holder and item are nullable in the base adapter's signature. If either is null, the
        // method returns early and nothing in the cell is set.
        if (helper == null || item == null) return
        val act_icon = helper.getView<SimpleDraweeView>(R.id.act_ic)
        act_icon.setImageURI(item.icon)
        helper.setText(R.id.act_name, item.name)
        // Only these two native entries get a red point bound. Every other entry leaves the point
        // view without an observed location.
        if (item.link_type == "1" && (item.link_content == "1" || item.link_content == "4")) {
            val act_red_point = helper.getView<ActCollectionPoint>(R.id.act_red_point)
            if (item.link_content == "1") {
                act_red_point.observeLocate(ActCollectionPoint.LOCATE_BETTING)// 竞猜
            } else if (item.link_content == "4") {
                act_red_point.observeLocate(ActCollectionPoint.LOCATE_LOTTERY) // 抽奖
            }
        }
        val text = helper.getView<TextView>(R.id.act_name)
        text.setTextColor(ContextCompat.getColor(mContext, R.color.color_dark_black))//合集颜色统一
    }
}
