/*
 * Binds the star-anchor ranking list with BaseMultiItemQuickAdapter using four item types. The
 * first three (gold, silver, bronze) share an anchor header layout, and the fourth uses the plain
 * row layout that the rich list also binds. convert passes each holder to bindRankItem, which
 * sends medal types to bindMedalHeader and fills plain rows itself. Both paths show the nickname,
 * a uId avatar and cateName, choose the follow background from isFollow and the live tag from
 * isLive. They also register their follow view for child clicks.
 */
package tv.douyu.rank.adapter

import android.content.Context
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.Util

import tv.douyu.rank.bean.RankItemBean

class StarAnchorRankAdapter(context: Context, data: List<RankItemBean>?) : BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder>(data), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private var goldItemType = 0
    private val silverItemType = 1
    private val bronzeItemType = 2
    private val normalItemType = 3

    init {
        addItemType(goldItemType, R.layout.item_rank_anchor_header)
        addItemType(silverItemType, R.layout.item_rank_anchor_header)
        addItemType(bronzeItemType, R.layout.item_rank_anchor_header)
        addItemType(normalItemType, R.layout.item_star_rank_normal)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun convert(holder: BaseViewHolder, item: RankItemBean?) {
        bindRankItem(holder, item)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    protected fun bindRankItem(holder: BaseViewHolder, bean: RankItemBean?) {
        // Dispatch uses the holder's view type, which the library set from the bean's item type
        // when it chose the layout.
        val type = holder.itemViewType
        if (type == silverItemType) {
            bindMedalHeader(holder, bean)
        } else if (type == goldItemType) {
            bindMedalHeader(holder, bean)
        } else if (type == bronzeItemType) {
            bindMedalHeader(holder, bean)
        } else if (type == normalItemType) {
            // Registers tv_follow as a child-click view so taps go to the item-child click
            // listener rather than the row click. Headers register btn_follow, their follow
            // control being a TextView.
            holder.addOnClickListener(R.id.tv_follow)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            tvName?.text = bean?.nickname

            val tvSportType = holder.getView<TextView>(R.id.tv_sport_type)
            // The view is shown explicitly because the shared plain layout is also bound by the
            // rich list, which hides it.
            tvSportType?.visibility = View.VISIBLE

            val tvSportTypeText = holder.getView<TextView>(R.id.tv_sport_type)
            tvSportTypeText?.text = bean?.cateName

            val tvRankIndex = holder.getView<TextView>(R.id.tv_rank_index)
            // The rank shown is the layout position plus one, so a row at position 0 reads "1".
            tvRankIndex?.text = (holder.layoutPosition + 1).toString()

            val ivAvatar = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
            ivAvatar?.setImageURI(Uri.parse("https://avatar.cdn.example/avatar.php?uid=${bean?.uId}"))

            val tvFollow = holder.getView<TextView>(R.id.tv_follow)
            // The follow view is forced visible for the same shared-layout reason; the rich list
            // hides it.
            tvFollow?.visibility = View.VISIBLE

            // Only isFollow == 1 counts as followed. A value of 0, any other number, or a null
            // bean gives the unfollow background. Both branches assign a drawable, so a recycled
            // row never keeps the previous item's state.
            if (bean?.isFollow == 1) {
                val tvFollow = holder.getView<TextView>(R.id.tv_follow)
                tvFollow?.background = mContext.resources.getDrawable(R.drawable.btn_followed)
            } else {
                val tvFollow = holder.getView<TextView>(R.id.tv_follow)
                tvFollow?.background = mContext.resources.getDrawable(R.drawable.btn_unfollow)
            }

            // isLive is asserted non-null, so a null bean or a null isLive throws here instead of
            // binding. Only the value 1 shows the animated live tag, and every other value hides
            // it.
            if (bean?.isLive!! == 1) {
                val livingTag = holder.getView<LottieAnimationView>(R.id.living_tag)
                livingTag?.visibility = View.VISIBLE
            } else {
                val livingTag = holder.getView<LottieAnimationView>(R.id.living_tag)
                livingTag?.visibility = View.GONE
            }
        }
    }

    private fun bindMedalHeader(holder: BaseViewHolder, bean: RankItemBean?) {
        // Makes the header's follow view report taps to the item-child click listener rather than
        // to the row click.
        holder.addOnClickListener(R.id.btn_follow)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName?.text = bean?.nickname

        val ivAvatar = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
        ivAvatar?.setImageURI(Uri.parse("https://avatar.cdn.example/avatar.php?uid=${bean?.uId}"))

        // Padding and medal drawable are the only per-medal differences: silver gets 4dp on the
        // right, gold 2dp on each side and bronze 4dp on the left. Each dp value goes through
        // Util.dip2px and is truncated with toInt.
        val clContainer = holder.getView<ConstraintLayout>(R.id.cl_container)
        val type = holder.itemViewType
        if (type == silverItemType) {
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

        val tvType = holder.getView<TextView>(R.id.tv_type)
        // Headers show cateName in tv_type, while plain rows put the same field in tv_sport_type.
        tvType?.visibility = View.VISIBLE
        tvType?.text = bean?.cateName

        val btnFollow = holder.getView<TextView>(R.id.btn_follow)
        // Same rule as plain rows: only isFollow == 1 selects the followed drawable.
        if (bean?.isFollow == 1) {
            btnFollow.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.btn_followed))
        } else {
            btnFollow.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.btn_unfollow))
        }
        // Same non-null assertion on isLive as plain rows, with 1 as the only value that shows the
        // live tag.
        if (bean?.isLive!! == 1) {
            val livingTag = holder.getView<LottieAnimationView>(R.id.living_tag)
            livingTag?.visibility = View.VISIBLE
        } else {
            val livingTag = holder.getView<LottieAnimationView>(R.id.living_tag)
            livingTag?.visibility = View.GONE
        }
    }
}
