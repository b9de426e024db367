/*
 * Binds an invitation ranking of InviteRankItemBean rows to a RecyclerView, with separate header
 * layouts for gold, silver and bronze and a shared normal row. convert sends each row to bindItem,
 * which branches on the holder's view type. Header types go to bindTopThreeItem, while normal rows
 * are filled inline with name, level badge, invite count, avatar and a rank number taken from the
 * row position. Both paths read the count from num and the picture from avatar_img, and show a
 * fixed unit in tv_ell.
 */
package tv.douyu.rank.adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.misc.util.BitmapUtil
import tv.douyu.rank.bean.InviteRankItemBean

/**
 * 邀请榜
 */
class InvitePocketAdapter(context: Context, data: MutableList<InviteRankItemBean>?) :
    BaseMultiItemQuickAdapter<InviteRankItemBean, BaseViewHolder>(data) {
    //头部类型
    private var goldHeaderType = 0 //金
    private val silverHeaderType = 1 //银
    private val bronzeHeaderType = 2 //铜
    private val normalItemType = 3 //普通

    init {
        addItemType(goldHeaderType, R.layout.item_rank_user_gold_header)
        addItemType(silverHeaderType, R.layout.item_rank_user_silver_header)
        addItemType(bronzeHeaderType, R.layout.item_rank_user_bronze_header)
        addItemType(normalItemType, R.layout.item_star_rank_normal)

    }

    override fun convert(helper: BaseViewHolder, item: InviteRankItemBean?) {
        bindItem(helper, item)
    }

    protected fun bindItem(holder: BaseViewHolder, bean: InviteRankItemBean?) {
        val type = holder.itemViewType
        if (type == silverHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == goldHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == bronzeHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == normalItemType) {//其他

            holder.getView<TextView>(R.id.tv_name)?.text = bean?.nickname
            // This normal layout is shared with the other ranking adapters, so the views this list
            // doesn't use are hidden and the ones it uses are made visible on every bind.
            holder.getView<LottieAnimationView>(R.id.living_tag)?.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_sport_type)?.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_follow)?.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_info)?.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_ell)?.visibility = View.VISIBLE
            holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)?.visibility = View.VISIBLE
            // The level is passed to BitmapUtil.getPicID as text, and the resource id it returns
            // is shown in the level badge.
            holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level).setImageResource(
                BitmapUtil.getPicID(
                    bean?.level.toString()
                )
            )

            // tv_ell's color is set on every bind so a recycled holder always shows the unit in
            // this color.
            holder.getView<TextView>(R.id.tv_ell)?.setTextColor(Color.parseColor("#3f3f3f"))
            // The rank comes from the row position, not from the bean's fields: position 0 shows
            // 1.
            holder.getView<TextView>(R.id.tv_rank_index)?.text =
                (holder.layoutPosition + 1).toString()
            holder.getView<TextView>(R.id.tv_info)?.text = NumberUtils.formatLargeNum(bean?.num)
            holder.getView<TextView>(R.id.tv_ell)?.text = " 个"
            // A null avatar_img skips Uri.parse and passes null to setImageURI.
            holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
                ?.setImageURI(bean?.avatar_img?.let { Uri.parse(it) })
        }
    }

    private fun bindTopThreeItem(holder: BaseViewHolder, bean: InviteRankItemBean?) {
        holder.getView<TextView>(R.id.tv_name)?.text = bean?.nickname
        holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
            ?.setImageURI(bean?.avatar_img?.let { Uri.parse(it) })
        holder.getView<TextView>(R.id.tv_info)?.text = NumberUtils.formatLargeNum(bean?.num)
        // Header rows set the same unit color and text as normal rows, since each header layout is
        // bound on its own.
        holder.getView<TextView>(R.id.tv_ell)?.setTextColor(Color.parseColor("#3f3f3f"))
        holder.getView<TextView>(R.id.tv_ell)?.text = " 个"
        holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)
            .setImageResource(BitmapUtil.getPicID((bean?.level).toString()))
    }
}
