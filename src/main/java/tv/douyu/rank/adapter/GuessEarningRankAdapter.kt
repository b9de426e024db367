/*
 * Binds an earnings ranking list to a RecyclerView where the first three places share one header
 * layout and the rest use a normal row. convert forwards every row to bindItem, which picks a
 * branch from the holder's view type. Header rows go to bindTopThreeItem, which tells gold, silver
 * and bronze apart by padding and medal image, since their layout is the same. For both kinds of
 * row, avatars load from a URL built from the bean's uId rather than a picture field, and a level
 * icon resource is looked up from the bean's level.
 */
package tv.douyu.rank.adapter

import android.content.Context
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import tv.douyu.misc.util.BitmapUtil
import tv.douyu.rank.bean.RankItemBean

/**
 * 竞猜收益排行榜
 */
class GuessEarningRankAdapter(context: Context, data: MutableList<RankItemBean>?) :
    BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder>(data) {
    //头部类型
    private var goldHeaderType = 0 //金
    private val silverHeaderType = 1 //银
    private val bronzeHeaderType = 2 //铜
    private val normalItemType = 3 //普通

    init {
        // All three header types reuse one layout, so what sets them apart has to be applied in
        // bindTopThreeItem on every bind.
        addItemType(goldHeaderType, R.layout.item_rank_rich_header)
        addItemType(silverHeaderType, R.layout.item_rank_rich_header)
        addItemType(bronzeHeaderType, R.layout.item_rank_rich_header)
        addItemType(normalItemType, R.layout.item_star_rank_normal)

    }

    override fun convert(helper: BaseViewHolder, item: RankItemBean?) {
        bindItem(helper, item)
    }

    protected fun bindItem(holder: BaseViewHolder, bean: RankItemBean?) {
        val type = holder.itemViewType
        if (type == silverHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == goldHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == bronzeHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == normalItemType) {//其他

            holder.getView<TextView>(R.id.tv_name)?.text = bean?.nickname
            // The normal row layout is shared with the other ranking adapters; here the category
            // and live marker are hidden and a level badge shown instead. Visibility is set on
            // each bind because recycled holders keep old values.
            holder.getView<TextView>(R.id.tv_sport_type)?.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_info)?.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_follow)?.visibility = View.GONE
            holder.getView<LottieAnimationView>(R.id.living_tag)?.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_ell)?.visibility = View.VISIBLE
            holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
                ?.setImageURI(Uri.parse("https://cdn.example/avatar.php?uid=${bean?.uId}"))
            // The rank is the row position plus one, so a row at position 3 shows 4.
            holder.getView<TextView>(R.id.tv_rank_index)?.text =
                (holder.layoutPosition + 1).toString()
            holder.getView<TextView>(R.id.tv_info)?.text =
                NumberUtils.formatLargeNum(bean?.currency)
            // Normal rows put the unit in tv_ell, while header rows append their suffix to the
            // amount text itself.
            holder.getView<TextView>(R.id.tv_ell)?.text = "乐币"
            holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)?.visibility = View.VISIBLE
            holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)
                .setImageResource(BitmapUtil.getPicID(bean?.level))
        }
    }

    private fun bindTopThreeItem(holder: BaseViewHolder, bean: RankItemBean?) {
        // The pink background is set for all three places, before the per-place padding and medal
        // below.
        holder.getView<View>(R.id.view_bg).setBackgroundColor(mContext.resources.getColor(com.torvevia.task.R.color.color_pink_fff2f2))
        val container = holder.getView<ConstraintLayout>(R.id.cl_container)
        val type = holder.itemViewType
        // Padding is chosen per place: silver gets 4dp on the right, gold 2dp on both sides,
        // bronze 4dp on the left. Each value is converted to pixels by Util.dip2px and truncated
        // to Int.
        if (type == silverHeaderType) {
            container.setPadding(0, 0, Util.dip2px(mContext, 4f).toInt(), 0)
            holder.getView<ImageView>(R.id.iv_avatar_bg).setImageResource(R.drawable.icon_silver_medal)
        } else if (type == goldHeaderType) {
            container.setPadding(Util.dip2px(mContext, 2f).toInt(), 0, Util.dip2px(mContext, 2f).toInt(), 0)
            holder.getView<ImageView>(R.id.iv_avatar_bg).setImageResource(R.drawable.icon_gold_medal)
        } else if (type == bronzeHeaderType) {
            container.setPadding(Util.dip2px(mContext, 4f).toInt(), 0, 0, 0)
            holder.getView<ImageView>(R.id.iv_avatar_bg).setImageResource(R.drawable.icon_bronze_medal)
        }
        holder.getView<TextView>(R.id.tv_name)?.text = bean?.nickname
        holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
            ?.setImageURI(Uri.parse("https://cdn.example/avatar.php?uid=${bean?.uId}"))
        // The formatted amount gets a suffix in the same text view, unlike normal rows, which use
        // tv_ell for the unit.
        holder.getView<TextView>(R.id.tv_info)?.text =
            NumberUtils.formatLargeNum(bean?.currency) + "贡献"
        holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)
            .setImageResource(BitmapUtil.getPicID(bean?.level))
    }

}
