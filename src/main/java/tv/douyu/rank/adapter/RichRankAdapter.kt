/*
 * Binds rich-list rows through BaseMultiItemQuickAdapter: each RankItemBean's item type selects
 * one of the four layouts registered in init, and convert hands every holder to bindRankItem.
 * Types 0 to 2 (gold, silver, bronze) share one header layout and go to bindMedalHeader, which
 * styles them only by medal drawable and container padding. Type 3 is filled in place using the
 * plain row layout. Both paths show the nickname, an avatar fetched by uId, a level icon from
 * BitmapUtil.getPicID and the formatted cvalue.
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

class RichRankAdapter(context: Context, data: List<RankItemBean>?) : BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder>(data) {
    /**
     * Item-type codes. Beans must report one of these values, since these are the only types given
     * a layout in init.
     */
    private var goldItemType = 0
    private val silverItemType = 1
    private val bronzeItemType = 2
    private val normalItemType = 3

    init {
        // The three medal types reuse one header layout but stay separate types, so
        // bindMedalHeader can tell them apart by holder.itemViewType.
        addItemType(goldItemType, R.layout.item_rank_rich_header)
        addItemType(silverItemType, R.layout.item_rank_rich_header)
        addItemType(bronzeItemType, R.layout.item_rank_rich_header)
        addItemType(normalItemType, R.layout.item_star_rank_normal)
    }

    override fun convert(holder: BaseViewHolder, item: RankItemBean?) {
        bindRankItem(holder, item)
    }

    protected fun bindRankItem(holder: BaseViewHolder, bean: RankItemBean?) {
        // Dispatch reads the holder's view type rather than the bean, so the branch always matches
        // the layout that was actually inflated.
        val type = holder.itemViewType
        if (type == silverItemType) {
            bindMedalHeader(holder, bean)
        } else if (type == goldItemType) {
            bindMedalHeader(holder, bean)
        } else if (type == bronzeItemType) {
            bindMedalHeader(holder, bean)
        } else if (type == normalItemType) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName?.text = bean?.nickname
            // item_star_rank_normal is also bound by the anchor list, which shows the live tag,
            // sport type and follow views. This list hides them and shows tv_info, tv_ell and the
            // level icon on every bind.
            val livingTag = holder.getView<LottieAnimationView>(R.id.living_tag)
            livingTag?.visibility = View.GONE

            val tvSportType = holder.getView<TextView>(R.id.tv_sport_type)
            tvSportType?.visibility = View.GONE

            val tvFollow = holder.getView<TextView>(R.id.tv_follow)
            tvFollow?.visibility = View.GONE

            holder.getView<TextView>(R.id.tv_info)?.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_ell)?.visibility = View.VISIBLE
            holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)?.visibility = View.VISIBLE

            val ivLevel = holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)
            // getPicID turns the bean's level into a drawable resource id for the level badge.
            ivLevel.setImageResource(BitmapUtil.getPicID(bean?.level))

            val tvRankIndex = holder.getView<TextView>(R.id.tv_rank_index)
            // The rank shown is the layout position plus one, so a row at position 3 reads "4".
            tvRankIndex?.text = (holder.layoutPosition + 1).toString()

            val tvInfo = holder.getView<TextView>(R.id.tv_info)
            tvInfo?.text = NumberUtils.formatLargeNum(bean?.cvalue)

            val tvEll = holder.getView<TextView>(R.id.tv_ell)
            // The value and its contribution label sit in separate views here, whereas the header
            // joins them into one string in tv_info.
            tvEll?.text = "贡献"

            val ivAvatar = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
            ivAvatar?.setImageURI(Uri.parse("https://avatar.cdn.example/avatar.php?uid=${bean?.uId}"))
        }
    }

    private fun bindMedalHeader(holder: BaseViewHolder, bean: RankItemBean?) {
        val clContainer = holder.getView<ConstraintLayout>(R.id.cl_container)
        val type = holder.itemViewType
        if (type == silverItemType) {
            // Only the padding differs per medal: silver gets 4dp on the right, gold 2dp on each
            // side and bronze 4dp on the left. Each dp value goes through Util.dip2px and is
            // truncated with toInt.
            clContainer.setPadding(0, 0, Util.dip2px(mContext, 4f).toInt(), 0)
            val ivBg = holder.getView<ImageView>(R.id.iv_avatar_bg)
            ivBg.setImageResource(R.drawable.icon_silver_medal)
        } else if (type == goldItemType) {
            clContainer.setPadding(Util.dip2px(mContext, 2f).toInt(), 0, Util.dip2px(mContext, 2f).toInt(), 0)
            val ivBg = holder.getView<ImageView>(R.id.iv_avatar_bg)
            ivBg.setImageResource(R.drawable.icon_gold_medal)
        } else if (type == bronzeItemType) {
            clContainer.setPadding(Util.dip2px(mContext, 4f).toInt(), 0, 0, 0)
            val ivBg = holder.getView<ImageView>(R.id.iv_avatar_bg)
            ivBg.setImageResource(R.drawable.icon_bronze_medal)
        }

        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName?.text = bean?.nickname

        val ivAvatar = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
        ivAvatar?.setImageURI(Uri.parse("https://avatar.cdn.example/avatar.php?uid=${bean?.uId}"))

        val tvInfo = holder.getView<TextView>(R.id.tv_info)
        // The label is appended directly after the formatted number, with no space between them.
        tvInfo?.text = "${NumberUtils.formatLargeNum(bean?.cvalue)}贡献"
        val ivLevel = holder.getView<ImageView>(com.tencent.tv.qie.nbpk.R.id.iv_level)
        ivLevel.setImageResource(BitmapUtil.getPicID(bean?.level))
    }
}
