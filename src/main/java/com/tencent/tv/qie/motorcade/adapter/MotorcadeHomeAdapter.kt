/*
 * Binds the motorcade home list, where each MultiMotorcade row is drawn with one of three layouts
 * chosen by its type: a text header, a motorcade the user belongs to, or a motorcade the user has
 * not joined. The adapter base class picks the layout from the types registered in init, then
 * calls convert to fill that layout's views. Rows of types 2 and 3 expose a button whose clicks go
 * to the adapter's child-click listener.
 */
package com.tencent.tv.qie.motorcade.adapter

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.MultiMotorcade
import com.tencent.tv.qie.util.ImageResUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.loadImage
import com.tencent.tv.qie.util.setDrawableRight

import java.util.ArrayList

import tv.douyu.view.view.roundedimageview.RoundedImageView

/**
 * 车队首页列表适配器
 */
class MotorcadeHomeAdapter(list: ArrayList<MultiMotorcade>?) :
    BaseMultiItemQuickAdapter<MultiMotorcade, BaseViewHolder>(list) {

    /**
     * Each type number maps to one layout, and convert branches on the same numbers, so the two
     * must change together.
     */
    init {
        addItemType(1, R.layout.item_motorcade_text)
        addItemType(2, R.layout.item_motorcade_mine)
        addItemType(3, R.layout.item_motorcade_unjoin)
    }

    /**
     * Fills a recycled holder for one item; an item whose type is not 1, 2 or 3 leaves the holder
     * untouched.
     */
    public override fun convert(helper: BaseViewHolder?, item: MultiMotorcade?) {
        when {
            item?.type == 1 -> {
                helper?.setText(R.id.cadeName,item.title)
            }
            // Own motorcade: flag text, name, captain line with noble icon, level picture,
            // announcement, online count and the summon button.
            item?.type == 2 -> {
                helper?.setText(R.id.picName, item.motorcadeInfo.flag)
                helper?.setText(R.id.name,item.motorcadeInfo.name)
                helper?.setText(R.id.captain,"队长 ${item.motorcadeInfo.captain.nickname}")
                // The helper returns -1 when the captain's level has no icon, and that value picks
                // the branch below.
                val noleLevelIconId =
                    ImageResUtils.getNobleSimpleIconByLevel(
                        mContext,
                        item.motorcadeInfo.captain.nobelLevel
                    )
                val tvCaptain = helper?.getView<TextView>(R.id.captain)
                var drawableRight: Drawable? = null
                // Both branches set a drawable, so a captain without a noble icon still gets a
                // transparent right drawable of the same size.
                if (noleLevelIconId != -1) {
                    drawableRight = ContextCompat.getDrawable(mContext, noleLevelIconId)
                    tvCaptain?.setDrawableRight(noleLevelIconId)
                } else {
                    drawableRight = ContextCompat.getDrawable(mContext, R.drawable.icon_trasparent)
                }
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is fixed
                // at 22dp square before it is attached.
                drawableRight?.setBounds(0, 0, Util.dp2px(22f).toInt(), Util.dp2px(22f).toInt())
                tvCaptain?.setCompoundDrawables(
                    null, null,
                    drawableRight, null
                )
                helper?.getView<RoundedImageView>(R.id.pic)
                    ?.loadImage(item.motorcadeInfo.levelIcon)
                helper?.setText(R.id.announcement,item.motorcadeInfo.announcement)
                helper?.setText(R.id.online,"${item.motorcadeInfo.online}人在线")

                // Runs after the online count is written, so a motorcade with reviewing equal to 0
                // shows the review text instead of the count.
                if (item.motorcadeInfo.reviewing == 0) {
                    helper?.setText(R.id.online, "创建审核中")
                }

                //判断车队是否在召集状态
                val summonStatus = item.motorcadeInfo.summonStatus
                // The button is hidden only when summonStatus is 0; any other value not handled
                // below leaves it visible with the text and colours the recycled view already had.
                helper?.setVisible(R.id.tv_summon,summonStatus != 0)
                // Statuses 1 and 2 use the yellow style as actions the user can take, while 3 and
                // 4 use the gray style for a summon already in progress or answered.
                when(summonStatus) {
                    1 -> {//召集
                        helper?.setText(R.id.tv_summon,"召集")
                        helper?.setBackgroundRes(R.id.tv_summon,R.drawable.motorcade_bg_ffe125_radius_14)
                        helper?.setTextColor(R.id.tv_summon,ContextCompat.getColor(mContext,R.color.color_black))
                    }
                    2 -> {//响应
                        helper?.setText(R.id.tv_summon,"响应")
                        helper?.setBackgroundRes(R.id.tv_summon,R.drawable.motorcade_bg_ffe125_radius_14)
                        helper?.setTextColor(R.id.tv_summon,ContextCompat.getColor(mContext,R.color.color_black))
                    }
                    3 -> {//召集中
                        helper?.setText(R.id.tv_summon,"召集中")
                        helper?.setBackgroundRes(R.id.tv_summon,R.drawable.motorcade_bg_gray_radius_14)
                        helper?.setTextColor(R.id.tv_summon,ContextCompat.getColor(mContext,R.color.motorcade_gray_d3d3d3))
                    }
                    4 -> {//已响应
                        helper?.setText(R.id.tv_summon,"已响应")
                        helper?.setBackgroundRes(R.id.tv_summon,R.drawable.motorcade_bg_gray_radius_14)
                        helper?.setTextColor(R.id.tv_summon,ContextCompat.getColor(mContext,R.color.motorcade_gray_d3d3d3))
                    }
                }
                // Registered on every bind, so taps on the summon button reach the adapter's
                // child-click listener whatever the status is.
                helper?.addOnClickListener(R.id.tv_summon)
            }
            // Unjoined motorcade: a layout like type 2's, plus member count, power, apply limit
            // and an apply button whose look depends on applyStatus.
            item?.type == 3 -> {
                //name
                helper?.setText(R.id.name,item.motorcadeInfo.name)
                helper?.setText(R.id.picName,item.motorcadeInfo.flag)

                helper?.setText(R.id.captain,"队长 ${item.motorcadeInfo.captain.nickname}")
                val noleLevelIconId =
                    ImageResUtils.getNobleSimpleIconByLevel(
                        mContext,
                        item.motorcadeInfo.captain.nobelLevel
                    )
                // Name and power are drawn with fake bold through the paint, not with a typeface.
                helper?.getView<TextView>(R.id.name)?.paint?.isFakeBoldText = true
                helper?.getView<TextView>(R.id.power)?.paint?.isFakeBoldText = true

                val tvCaptain = helper?.getView<TextView>(R.id.captain)
                var drawableRight: Drawable? = null
                if (noleLevelIconId != -1) {
                    drawableRight = ContextCompat.getDrawable(mContext, noleLevelIconId)
                    tvCaptain?.setDrawableRight(noleLevelIconId)
                } else {
                    drawableRight = ContextCompat.getDrawable(mContext, R.drawable.icon_trasparent)
                }
                drawableRight?.setBounds(0, 0, Util.dp2px(22f).toInt(), Util.dp2px(22f).toInt())
                tvCaptain?.setCompoundDrawables(
                    null, null,
                    drawableRight, null
                )


                helper?.setText(R.id.announcement,item.motorcadeInfo.announcement)

                // Builds styled text such as member 12 and maxMember 20 into a bold "12" followed
                // by a small "/20人".
                helper?.setText(
                    R.id.peopleNumber, Html.fromHtml(
                        "<b>${item.motorcadeInfo.member}</b><small>/${item.motorcadeInfo.maxMember}人</small>"
                    )
                )

                helper?.setText(R.id.power, NumberUtils.dw(item.motorcadeInfo.power))
                // The limit text is null-safe, so a missing applyLimit passes null to setText.
                helper?.setText(R.id.tv_limit, item.motorcadeInfo.applyLimit?.limitText)
                helper?.getView<RoundedImageView>(R.id.pic)?.loadImage(item.motorcadeInfo.levelIcon)

                val join = helper?.getView<TextView>(R.id.join)
                // Power visibility and its hint are reset on every bind because status 1 hides
                // them, and a recycled row would otherwise keep that state.
                helper?.setVisible(R.id.power,true)
                helper?.setText(R.id.powerHint,"战力值")
                // The button's layout params are edited in place, and each status branch sets both
                // width and height; a status outside 0 to 3 keeps the previous row's size.
                var params = join?.layoutParams as ConstraintLayout.LayoutParams
                /**
                 * 操作按钮状态
                 * 0 - 未申请
                 * 1 - 申请中
                 * 2 - 不符合
                 * 3 - 我的车队
                 */
                when(item.motorcadeInfo.applyStatus) {
                    // Not applied: a fixed 76 by 30dp button, gray when isHasCar is true and
                    // yellow otherwise.
                    0 -> {
                        params.width = Util.dp2px(76f).toInt()
                        params.height = Util.dp2px(30f).toInt()
                        if (item.motorcadeInfo.isHasCar) {
                            join?.setBackgroundResource(R.drawable.bg_f5f5f5_24)
                        } else {
                            join?.setBackgroundResource(R.drawable.bg_yellow_24)
                        }
                        join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                        join?.text = "申请加入"
                    }
                    // Applying: the power value gives way to the review hint, and the button
                    // offers to cancel the application.
                    1 -> {
                        params.width = Util.dp2px(76f).toInt()
                        params.height = Util.dp2px(30f).toInt()
                        join?.setBackgroundResource(R.drawable.bg_f5f5f5_24)
                        join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_black))
                        helper?.setVisible(R.id.power,false)
                        helper?.setText(R.id.powerHint,"申请审核中")
                        join?.text = "取消申请"
                    }
                    // Not eligible and own motorcade both switch to wrap-content size on a white
                    // background, so the button reads as a label.
                    2 -> {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        join?.setBackgroundResource(R.drawable.bg_ffffff)
                        join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe6432))
                        join?.text = "不符合"
                    }
                    3 -> {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        join?.setBackgroundResource(R.drawable.bg_ffffff)
                        join?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                        join?.text = "我的车队"
                    }
                }
                // Registered for every applyStatus, so the click listener must check the status
                // itself to decide what the tap means.
                helper?.addOnClickListener(R.id.join)

            }
        }
    }
}
