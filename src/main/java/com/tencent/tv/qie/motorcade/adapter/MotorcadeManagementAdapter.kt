/*
 * Binds a sectioned list of motorcade entries to a RecyclerView, picking a layout for each numeric
 * item type and filling it in convert. Each section starts with a header type (1, 3 or 5),
 * followed by row types (2, 4 or 6) that share one row layout, with "more" and empty layouts as
 * further types. A row looks at the next item in data to decide whether it closes its section, and
 * headers and trailing items adjust their margins through the small layout-param helpers.
 */
package com.tencent.tv.qie.motorcade.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MotorcadeManagementBean
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu
import com.tencent.tv.qie.util.ImageResUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import tv.douyu.misc.util.BitmapUtil
import java.util.ArrayList

class MotorcadeManagementAdapter(data: ArrayList<MotorcadeManagementBean>?) :
        BaseMultiItemQuickAdapter<MotorcadeManagementBean, BaseViewHolder>(data) {

    /**
     * Maps each item type to a layout. Several types share a layout, so the same view ids are
     * bound differently per type in convert, and any itemType a bean returns needs an entry here.
     */
    init {
        addItemType(2, R.layout.item_motorcade_management)
        addItemType(1, R.layout.item_motorcade_management_header)
        addItemType(9, R.layout.item_motorcade_management_more)
        addItemType(4, R.layout.item_motorcade_management)
        addItemType(3, R.layout.item_motorcade_management_header)
        addItemType(5, R.layout.item_motorcade_management_header)
        addItemType(6, R.layout.item_motorcade_management)
        addItemType(7, R.layout.item_motorcade_management_more)
        addItemType(8, R.layout.item_motorcade_info_empty)
    }

    /**
     * Sets a row's height and background by its place in its section. A closing row gets 12 + 53 =
     * 65 dp and the rounded bottom drawable, and any other row gets 60 dp on plain white. Both
     * branches set both values, so a rebound row never keeps the other shape.
     */
    private fun updateItemParams(holder: BaseViewHolder, isLast: Boolean) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (isLast) {//设置圆角
            params.height = Util.dp2px((12 + 53).toFloat()).toInt()
            holder.itemView.setBackgroundResource(R.drawable.shape_item_motorcade_info_bg_bottom)
        } else {//设置矩形
            params.height = Util.dp2px(60F).toInt()
            holder.itemView.setBackgroundColor(Color.WHITE)
        }
        // Assigning layoutParams back makes the view request a new layout, so the changed height
        // or margin takes effect.
        holder.itemView.layoutParams = params
    }

    /**
     * 调整item间距，让顶部空12dp
     */
    private fun addTopMargin(holder: BaseViewHolder) {
        // The cast assumes the parent supplies MarginLayoutParams and throws otherwise.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = Util.dp2px(12F).toInt()
        holder.itemView.layoutParams = params
    }

    /**
     * Adds 12 dp below the item. Nothing here clears it, so a caller whose view can be rebound
     * elsewhere must reset it.
     */
    private fun addBottomMargin(holder: BaseViewHolder) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = Util.dp2px(12F).toInt()
        holder.itemView.layoutParams = params
    }

    /**
     * Binds one item by its type. Null items are skipped, and types without a branch keep the
     * layout as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: MotorcadeManagementBean?) {
        if (item == null) {
            return
        }
        // The adapter position indexes straight into data for the look-ahead checks, so data must
        // be in display order with no header offset.
        val pos = helper.adapterPosition
        when (item.itemType) {
            1 -> {
                // Only this header hides its right-side text; the type 3 and 5 headers leave it as
                // inflated.
                helper.setText(R.id.tv_motorcade_management_header_left, mContext.getString(R.string
                                .motorcade_management_request))
                        .setVisible(R.id.tv_motorcade_management_header_right, false)
                //调整title的top间距为12dp
                addTopMargin(helper)
            }

            2 -> {
                // A request row closes its section when it is the final item or the next item is
                // the type 3 header. For example, types [1, 2, 2, 3] make the row at index 2 the
                // rounded one.
                updateItemParams(helper, pos + 1 >= data.size || data[pos + 1].itemType == 3)
                //补充UI内容
                helper.setVisible(R.id.sdv_item_motorcade_management_level, true)
                        .setVisible(R.id.tv_item_motorcade_management_fans, true)
                        .setVisible(R.id.tv_item_motorcade_management_agree, true)
                        .setVisible(R.id.tv_item_motorcade_management_refuse, true)
                        //然后隐藏不必要的显示
                        .setVisible(R.id.tv_item_motorcade_management_owner, false)
                //开始填充内容
                helper.setImageResource(R.id.sdv_item_motorcade_management_level, BitmapUtil
                        .getPicID(item.motorcadeMember?.level?:1))
                // The fan card is drawn into the fans view from an empty builder, and a missing
                // card or icon is passed as null.
                FanCardDanmu.addFanCard(helper.getView<TextView>(R.id.tv_item_motorcade_management_fans), SpannableStringBuilder(""),
                        0, item.motorcadeMember?.fansCard?.toString(), item.motorcadeMember?.fansIcon?.toString())
                // The noble icon shows only for a level above 0, and a missing member counts as 0.
                // The !! is reached only after this check has seen a non-null member.
                if ((item.motorcadeMember?.nobelLevel ?: 0) > 0) {
                    helper.setVisible(R.id.iv_item_motorcade_management_noble, true)
                    helper.setImageResource(R.id.iv_item_motorcade_management_noble,
                            ImageResUtils.getNobleSimpleIconByLevel(mContext, item.motorcadeMember!!.nobelLevel))
                } else {
                    helper.setVisible(R.id.iv_item_motorcade_management_noble, false)
                }
                helper.setText(R.id.tv_item_motorcade_management_nickname, item.motorcadeMember?.nickname)
                helper.getView<SimpleDraweeView>(R.id.sdv_item_motorcade_management_avatar)
                        .setImageURI(QieNetClient.getUserAvatar(item.motorcadeMember?.uid))
                //增加点击事件
                helper.addOnClickListener(R.id.tv_item_motorcade_management_agree)
                        .addOnClickListener(R.id.tv_item_motorcade_management_refuse)
            }

            3 -> {
                // The header text is built from the resource pattern with the item's current and
                // maxMember counts.
                helper.setText(R.id.tv_motorcade_management_header_left, String.format(mContext
                        .getString(R.string.motorcade_management_manager), item.current, item.maxMember))
                //调整title的top间距为12dp
                addTopMargin(helper)
            }
            4 -> {
                // Same closing rule as type 2, except that the next section's header is type 5.
                updateItemParams(helper, pos + 1 >= data.size || data[pos + 1].itemType == 5)
                if ((item.motorcadeMember?.nobelLevel ?: 0) > 0) {
                    helper.setVisible(R.id.iv_item_motorcade_management_noble, true)
                    helper.setImageResource(R.id.iv_item_motorcade_management_noble,
                            ImageResUtils.getNobleSimpleIconByLevel(mContext, item.motorcadeMember!!.nobelLevel))
                } else {
                    helper.setVisible(R.id.iv_item_motorcade_management_noble, false)
                }
                helper.setText(R.id.tv_item_motorcade_management_nickname, item.motorcadeMember?.nickname)
                helper.getView<SimpleDraweeView>(R.id.sdv_item_motorcade_management_avatar)
                        .setImageURI(QieNetClient.getUserAvatar(item.motorcadeMember?.uid))
                // A role above 0 shows the badge, with 1 giving the vice-captain text and any
                // other positive value the captain text. A role of 0 or a missing member hides the
                // badge.
                if ((item.motorcadeMember?.role ?: 0) > 0) {
                    helper.setVisible(R.id.tv_item_motorcade_management_owner, true)
                    helper.setText(R.id.tv_item_motorcade_management_owner,
                            if (item.motorcadeMember?.role == 1) "副队长" else "队长")
                } else {
                    helper.setVisible(R.id.tv_item_motorcade_management_owner, false)
                }
                helper.setText(R.id.tv_item_motorcade_management_contribution,
                        NumberUtils.dw(item.motorcadeMember?.power))
            }
            5 -> {
                helper.setText(R.id.tv_motorcade_management_header_left, String.format(mContext
                        .getString(R.string.motorcade_management_public),item.current, item.maxMember))
                //调整title的top间距为12dp
                addTopMargin(helper)
            }
            6 -> {
                // Type 6 rows close their section only at the very end of data, so no section is
                // expected after them.
                updateItemParams(helper, pos == data.size - 1)
                if ((item.motorcadeMember?.nobelLevel ?: 0) > 0) {
                    helper.setVisible(R.id.iv_item_motorcade_management_noble, true)
                    helper.setImageResource(R.id.iv_item_motorcade_management_noble,
                            ImageResUtils.getNobleSimpleIconByLevel(mContext, item.motorcadeMember!!.nobelLevel))
                } else {
                    helper.setVisible(R.id.iv_item_motorcade_management_noble, false)
                }
                helper.setText(R.id.tv_item_motorcade_management_nickname, item.motorcadeMember?.nickname)
                helper.getView<SimpleDraweeView>(R.id.sdv_item_motorcade_management_avatar)
                        .setImageURI(QieNetClient.getUserAvatar(item.motorcadeMember?.uid))
                // The role badge is hidden for every type 6 row, whatever role the member has.
                helper.setVisible(R.id.tv_item_motorcade_management_owner, false)
                helper.setText(R.id.tv_item_motorcade_management_contribution,
                        NumberUtils.dw(item.motorcadeMember?.power))
            }
            7 -> {
                // Only the bottom margin is set for this type; its layout gets no content binding.
                addBottomMargin(helper)
            }
            8 -> {
                // An empty placeholder gets 12 dp below it only when it is the final item.
                // Otherwise the margin is reset to 0, because a view reused from an earlier bind
                // at the end of the list would still carry it.
                if (pos == data.size - 1) {
                    addBottomMargin(helper)
                } else {
                    val params = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = 0
                    helper.itemView.layoutParams = params
                }
            }
        }
    }
}
