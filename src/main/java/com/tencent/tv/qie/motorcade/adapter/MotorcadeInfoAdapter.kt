/*
 * MotorcadeInfoAdapter renders a motorcade detail screen as one flat list of MotorcadeDetailBean
 * rows, where each row's itemType picks one of the eight layouts registered in init. convert
 * dispatches on that type and fills views from the row's info, online, motorcadeMember or
 * motorcadeNews part. Several branches look at the neighbouring rows in data, or compare the
 * position with the last index, to choose height, background, margins and label visibility, so the
 * order of rows in data shapes the result. Three private helpers rewrite the itemView margins, and
 * taps on the level-question icon and on actionable news text are passed to the item-child click
 * listener.
 */
package com.tencent.tv.qie.motorcade.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.motorcade.MotorcadeUtils
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MotorcadeDetailBean
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.ImageResUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util

/**
 * Each row must report an itemType from 1 to 8; any other value matches no branch in convert, and
 * nothing is bound for that row.
 */
class MotorcadeInfoAdapter(data: ArrayList<MotorcadeDetailBean>?) : BaseMultiItemQuickAdapter<MotorcadeDetailBean, BaseViewHolder>(data) {

    /**
     * Types 2 and 5 share the header layout, and types 4 and 7 share the member-more layout;
     * convert tells them apart only by type.
     */
    init {
        addItemType(1, R.layout.item_motorcade_info)
        addItemType(2, R.layout.item_motorcade_info_header)
        addItemType(3, R.layout.item_motorcade_info_member)
        addItemType(4, R.layout.item_motorcade_info_member_more)
        addItemType(5, R.layout.item_motorcade_info_header)
        addItemType(6, R.layout.item_motorcade_info_dynamic)
        addItemType(7, R.layout.item_motorcade_info_member_more)
        addItemType(8, R.layout.item_motorcade_info_empty)
    }

    override fun convert(helper: BaseViewHolder, item: MotorcadeDetailBean?) {
        // The holder's adapter position is used as an index into data, both to reach the rows
        // before and after it and to detect the last row.
        val position = helper.adapterPosition
        when (item?.itemType) {
            1 -> {
                // Both margins are written on every bind: top 18dp (17 + 1) and bottom 12dp.
                val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = Util.dp2px(17f + 1f).toInt()
                layoutParams.bottomMargin = Util.dp2px(12f).toInt()
                helper.itemView.layoutParams = layoutParams
                // BaseQuickAdapter forwards taps on this icon to the adapter's item-child click
                // listener.
                helper.addOnClickListener(R.id.iv_item_motorcade_info_level_question)
                helper.setText(R.id.tv_item_motorcade_info_name, item.info?.name)
                        .setText(R.id.tv_item_motorcade_info_owner, String.format(mContext.getString(R.string.motorcade_captain), item.info?.captain?.nickname))
                        .setText(R.id.tv_item_motorcade_info_notice, item.info?.announcement)
                        .setText(R.id.tv_item_motorcade_info_power_value, NumberUtils.dw(item.info?.power))
                val power = helper.getView<TextView>(R.id.tv_item_motorcade_info_power_value)
                // The smaller size applies only above ten million: a power of 12,000,000 gives
                // 11sp, while exactly 10,000,000 gives 13sp.
                power.setTextSize(TypedValue.COMPLEX_UNIT_SP,if(item.info!!.power>10000000) 11F else 13F)
                if (item.info?.captain != null) {
                    val iconId = ImageResUtils.getNobleSimpleIconByLevel(mContext, item.info?.captain!!.nobelLevel)
                    // -1 means no icon was found for that level, so the view keeps whatever image
                    // it already had.
                    if (iconId != -1) {
                        helper.setImageResource(R.id.tv_item_motorcade_info_owner_noble, iconId)
                    }
                }
                helper.setImageResource(R.id.iv_item_motorcade_info_level_pre, MotorcadeUtils.getMotorcadeSimpleIconByLevel(mContext, item.info!!.level))
                // The next-level icon is capped at 5: level 3 shows 4, and level 5 or higher shows
                // 5.
                val nextLevel = if (item.info!!.level + 1 <= 5) item.info!!.level + 1 else 5
                helper.setImageResource(R.id.iv_item_motorcade_info_level_next, MotorcadeUtils.getMotorcadeSimpleIconByLevel(mContext, nextLevel))
                val progressStyleId = MotorcadeUtils.getMotorcadeLevelProgressBarDrawable(mContext, item.info!!.level)
                val progressBar = helper.getView<ProgressBar>(R.id.pb_motorcade_level)
                progressBar.progressDrawable = ContextCompat.getDrawable(mContext, progressStyleId)
                val exp = item.info!!.exp
                val maxExp = item.info!!.maxExp
                // Worked example with maxExp 1000: exp 20 is below 50, so the bar shows 50; exp 0
                // shows 0; exp 60 shows 60. The text below always shows the real exp.
                progressBar.max = maxExp
                // a small positive exp is shown as at least 5% of the bar
                progressBar.progress = if (exp > 0 && exp < maxExp * 0.05) (maxExp * 0.05).toInt() else exp
                helper.setText(R.id.tv_noble_progress, String.format(mContext.getString(R.string.motorcade_level_progress_bar_exp), exp, maxExp))
                val sdvMedal = helper.getView<SimpleDraweeView>(R.id.sdv_item_motorcade_info_img)
                sdvMedal.setImageURI(item.info?.levelIcon)
                helper.setText(R.id.tv_item_motorcade_info_simple_name, item.info?.flag)
            }

            2 -> {
                // Both counts fall back to 0 when the row has no online part.
                helper.setText(R.id.tv_motorcade_info_header_left, String.format(mContext.getString(R.string.motorcade_online_member),
                        if (item.online != null) item.online!!.online else 0,
                        if (item.online != null) item.online!!.member else 0))
                // The right-hand header text is hidden when the next row is the type 8 empty
                // layout.
                val checkMore = (position + 1 < data.size) && data[position + 1].itemType == 8
                helper.setVisible(R.id.tv_motorcade_info_header_right, !checkMore)
            }

            3 -> {
                val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
                // A member followed by a non-header row gets 60dp and a plain white background. A
                // member that is last, or followed by the type 5 header, gets 65dp and the
                // bottom-rounded shape. Both branches set a background, so a reused view never
                // keeps the other style.
                if (position + 1 < data.size && data[position + 1].itemType != 5) {
                    layoutParams.height = Util.dp2px(60f).toInt()
                    helper.itemView.setBackgroundColor(Color.WHITE)
                } else {
                    layoutParams.height = Util.dp2px(65f).toInt()
                    helper.itemView.setBackgroundResource(R.drawable.shape_item_motorcade_info_bg_bottom)
                }
                // Only the final row of the whole list gets the 12dp bottom margin; every other
                // member row is reset to 0.
                layoutParams.bottomMargin = if (position == data.size - 1) Util.dp2px(12f).toInt() else 0
                helper.itemView.layoutParams = layoutParams
                helper.setText(R.id.tv_item_motorcade_member_nickname, item.motorcadeMember?.nickname)
                // A missing member or a noble level of 0 hides the noble icon.
                if ((item.motorcadeMember?.nobelLevel ?: 0) > 0) {
                    val iconId = ImageResUtils.getNobleSimpleIconByLevel(mContext, item.motorcadeMember!!.nobelLevel)
                    if (iconId != -1) {
                        helper.setImageResource(R.id.tv_item_motorcade_member_noble, iconId)
                    }
                    helper.setVisible(R.id.tv_item_motorcade_member_noble, true)
                } else {
                    helper.setVisible(R.id.tv_item_motorcade_member_noble, false)
                }
                val sdvMedal = helper.getView<SimpleDraweeView>(R.id.sdv_item_motorcade_member_avatar)
                sdvMedal.setImageURI(QieNetClient.getUserAvatar(item.motorcadeMember?.uid))
                helper.setText(R.id.tv_item_motorcade_member_contribution, NumberUtils.dw(item.motorcadeMember?.power))
                // Any positive role shows the badge: role 1 uses the first literal, and every
                // other positive role uses the second.
                if ((item.motorcadeMember?.role ?: 0) > 0) {
                    helper.setVisible(R.id.tv_item_motorcade_member_owner, true)
                    helper.setText(R.id.tv_item_motorcade_member_owner, if (item.motorcadeMember!!.role == 1) "副队长" else "队长")
                } else {
                    helper.setVisible(R.id.tv_item_motorcade_member_owner, false)
                }
            }

            4 -> {
                // The bottom margin is added only when this is the last row.
                if (position == data.size - 1) {
                    addBottomMargin(helper)
                }
            }

            5 -> {
                addTopMargin(helper)
                helper.setText(R.id.tv_motorcade_info_header_left, mContext.getString(R.string.motorcade_dynamic))
                helper.setVisible(R.id.tv_motorcade_info_header_right, false)
            }

            6 -> {
                // Margins are zeroed first so that a reused view does not keep a 12dp margin from
                // an earlier bind; the last row then gets its bottom margin back.
                setCommonMargin(helper)
                if (position == data.size - 1) {
                    addBottomMargin(helper)
                    helper.itemView.setBackgroundResource(R.drawable.shape_item_motorcade_info_bg_bottom)
                } else {
                    helper.itemView.setBackgroundColor(Color.WHITE)
                }
                // The date is formatted as "MM.dd", and the same format is used for the previous
                // row, so the two strings can be compared directly.
                val date = DateUtils.getTimeStr(item.motorcadeNews!!.time, "MM.dd")
                helper.setText(R.id.tv_item_motorcade_info_dynamic_time, date)
                // the date is shown only where it differs from the previous dynamic item
                if (data[position - 1].itemType != 6) {
                    helper.setVisible(R.id.tv_item_motorcade_info_dynamic_time, true)
                } else {
                    val preDate = data[position - 1].motorcadeNews
                    helper.setVisible(R.id.tv_item_motorcade_info_dynamic_time, !TextUtils.equals(DateUtils.getTimeStr(preDate!!.time, "MM.dd"), date))
                }
                helper.setText(R.id.tv_item_motorcade_info_dynamic_nickname, item.motorcadeNews?.user?.nickname)
                if ((item.motorcadeNews?.user?.role ?: 0) > 0) {
                    helper.setVisible(R.id.tv_item_motorcade_info_dynamic_owner, true)
                    helper.setText(R.id.tv_item_motorcade_info_dynamic_owner, if (item.motorcadeNews?.user != null && item.motorcadeNews?.user!!.role == 1) "副队长" else "队长")
                } else {
                    helper.setVisible(R.id.tv_item_motorcade_info_dynamic_owner, false)
                }
                // actionStr stays empty for other types, but it is only read in the 9–11 branch
                // below.
                var actionStr = ""
                when (item.motorcadeNews!!.type) {
                    9 -> {
                        actionStr = "前往响应"
                    }
                    10-> {
                        actionStr = "查看详情"
                    }
                    11 -> {
                        actionStr = "查看详情"
                    }
                }
                //add action button
                when (item.motorcadeNews!!.type) {
                    9,10,11 -> {
                        val dynamicMsg = item.motorcadeNews?.msg ?: ""
                        // With msg "abc", actionText is "abc," (length 4) and the four-character
                        // action label makes messageStr 8 long. Underline and colour then both
                        // cover indices 4–8, so only the action label is styled. A null msg gives
                        // "," and the styled range starts at 1.
                        val actionText = "$dynamicMsg,"
                        val messageStr = "$actionText$actionStr"
                        val message = SpannableStringBuilder(messageStr)
                        message.setSpan(UnderlineSpan(), actionText.length, messageStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        message.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black_151515)), actionText.length, actionText.length + actionStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        helper.setText(R.id.tv_item_motorcade_info_dynamic_desc, message)
                        // Only these actionable types make the description tappable through the
                        // item-child click listener.
                        helper.addOnClickListener(R.id.tv_item_motorcade_info_dynamic_desc)
                    }
                    else -> {
                        helper.setText(R.id.tv_item_motorcade_info_dynamic_desc, item.motorcadeNews?.msg)
                    }
                }
                val placeHolder = helper.getView<View>(R.id.view_place)
                val ollParams = placeHolder.layoutParams as ViewGroup.MarginLayoutParams
                val messageType = item.motorcadeNews?.type
                // Type 8 news shows its msg in the nickname field, removes the description
                // (setGone false means GONE), hides the role badge and opens a 20dp placeholder.
                // All other types show the description again and collapse the placeholder to 0,
                // undoing any earlier type 8 bind on a reused view.
                if (messageType == 8) {
                    helper.setGone(R.id.tv_item_motorcade_info_dynamic_desc, false)
                            .setVisible(R.id.tv_item_motorcade_info_dynamic_owner, false)
                    helper.setText(R.id.tv_item_motorcade_info_dynamic_nickname, item.motorcadeNews?.msg)
                    ollParams.height = Util.dp2px(20f).toInt()
                } else {
                    helper.setGone(R.id.tv_item_motorcade_info_dynamic_desc, true)
                    ollParams.height = 0
                }
                placeHolder.layoutParams = ollParams
            }

            7 -> {
                // A type 7 row always gets the 12dp bottom margin, whatever its position.
                addBottomMargin(helper)
            }

            8 -> {
                if (position == data.size - 1) {
                    addBottomMargin(helper)
                } else {
                    // A non-last empty row has its bottom margin cleared, since a reused view may
                    // still carry 12dp from a bind where it was last.
                    val params = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = 0
                    helper.itemView.layoutParams = params
                }
            }
        }
    }

    /**
     * Reassigning the layout params, rather than only mutating them, makes the view request a new
     * layout so the margin takes effect.
     */
    private fun addBottomMargin(holder: BaseViewHolder) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = Util.dp2px(12f).toInt()
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * Only the type 5 header uses this, giving it 12dp of space above.
     */
    private fun addTopMargin(holder: BaseViewHolder) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = Util.dp2px(12f).toInt()
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * Only dynamic rows (type 6) use this, clearing both margins before the last-row check.
     */
    private fun setCommonMargin(holder: BaseViewHolder) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        layoutParams.topMargin = 0
        holder.itemView.layoutParams = layoutParams
    }
}
