/*
 * Binds each MotorcadeNews row of the motorcade news list: a date label shown once per run of the
 * same day, the poster's nickname with a role label, and the message. Summon types 9 to 11 append
 * an underlined, coloured action and register a child click on the description, while the upgrade
 * type shows its message in the nickname field instead. Every view is set on each bind, because
 * rows are recycled.
 */
package com.tencent.tv.qie.motorcade.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MotorcadeNews
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.Util

/**
 * 车队动态列表: one row per news item, drawn like the dynamic rows of the motorcade info dialog.
 * Summon news (types 9 to 11) end in an underlined action that reports a child click on
 * tv_item_motorcade_info_dynamic_desc.
 */
class MotorcadeNotifyAdapter(data: MutableList<MotorcadeNews>?) :
    BaseQuickAdapter<MotorcadeNews, BaseViewHolder>(R.layout.item_motorcade_info_dynamic, data) {

    override fun convert(helper: BaseViewHolder, item: MotorcadeNews) {
        // Subtracting the header rows turns the adapter position into an index into data, which is
        // then used to find the previous item.
        val position = helper.adapterPosition - headerLayoutCount
        val date = DateUtils.getTimeStr(item.time, "MM.dd")
        helper.setText(R.id.tv_item_motorcade_info_dynamic_time, date)
        // the date is shown only where it differs from the previous item
        val previous = if (position > 0) data[position - 1] else null
        helper.setVisible(
            R.id.tv_item_motorcade_info_dynamic_time,
            previous == null || !TextUtils.equals(DateUtils.getTimeStr(previous.time, "MM.dd"), date)
        )
        helper.setText(R.id.tv_item_motorcade_info_dynamic_nickname, item.user?.nickname)
        // A missing user counts as role 0, which hides the label; role 1 shows the vice-captain
        // text, and any other positive role shows the captain text.
        val role = item.user?.role ?: 0
        helper.setVisible(R.id.tv_item_motorcade_info_dynamic_owner, role > 0)
        if (role > 0) {
            helper.setText(R.id.tv_item_motorcade_info_dynamic_owner, if (role == 1) "副队长" else "队长")
        }
        val actionStr = when (item.type) {
            9 -> "前往响应"
            10, 11 -> "查看详情"
            else -> ""
        }
        if (actionStr.isNotEmpty()) {
            // The comma goes after the message so the spans start at actionText.length: for msg
            // "abc" that is 4, so only the action words are underlined and coloured.
            val actionText = "${item.msg ?: ""},"
            val messageStr = "$actionText$actionStr"
            val message = SpannableStringBuilder(messageStr)
            message.setSpan(UnderlineSpan(), actionText.length, messageStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black_151515)),
                actionText.length, messageStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tv_item_motorcade_info_dynamic_desc, message)
            // Only rows with an action report clicks on the description.
            helper.addOnClickListener(R.id.tv_item_motorcade_info_dynamic_desc)
        } else {
            helper.setText(R.id.tv_item_motorcade_info_dynamic_desc, item.msg)
        }
        // Type 8 (upgrade) shows its msg in the nickname field with a 20dp gap below.
        val placeHolder = helper.getView<View>(R.id.view_place)
        val params = placeHolder.layoutParams as ViewGroup.MarginLayoutParams
        if (item.type == MotorcadeNews.CONTENT_TYPE_UPGRADE) {
            helper.setGone(R.id.tv_item_motorcade_info_dynamic_desc, false)
                .setVisible(R.id.tv_item_motorcade_info_dynamic_owner, false)
            helper.setText(R.id.tv_item_motorcade_info_dynamic_nickname, item.msg)
            params.height = Util.dp2px(20f).toInt()
        } else {
            helper.setGone(R.id.tv_item_motorcade_info_dynamic_desc, true)
            // Both branches set the description's visibility and the placeholder height, so a
            // recycled upgrade row does not keep its hidden description or its 20dp gap.
            params.height = 0
        }
        placeHolder.layoutParams = params
    }
}
