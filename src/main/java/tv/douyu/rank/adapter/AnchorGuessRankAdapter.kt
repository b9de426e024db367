/*
 * Binds an anchor ranking list to a RecyclerView. Each bean's item type picks one of four layouts
 * registered in init: three separate header layouts for the first three places, and a shared
 * normal row. convert hands every bind to bindItem, which branches on the holder's view type. All
 * three header types go through bindTopThreeItem, while normal rows are filled inline with name,
 * category, avatar, a position-based rank number and a live marker. Each bean's item type must
 * match one of the ids below, since only that value decides the layout and the branch a row gets.
 */
package tv.douyu.rank.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.rank.bean.RankItemBean

/**
 * 主播排行榜
 */
class AnchorGuessRankAdapter(context: Context, data: MutableList<RankItemBean>?) :
    BaseMultiItemQuickAdapter<RankItemBean, BaseViewHolder>(data), BaseQuickAdapter.OnItemClickListener {
    //头部类型
    private var goldHeaderType = 0 //金
    /**
     * These ids must equal the itemType values the beans carry; init pairs each id with the layout
     * inflated for it.
     */
    private val silverHeaderType = 1 //银
    private val bronzeHeaderType = 2 //铜
    private val normalItemType = 3 //普通

    init {
        addItemType(goldHeaderType, R.layout.item_rank_anchor_gold_header)
        addItemType(silverHeaderType, R.layout.item_rank_anchor_silver_header)
        addItemType(bronzeHeaderType, R.layout.item_rank_anchor_bronze_header)
        addItemType(normalItemType, R.layout.item_star_rank_normal)

    }

    override fun convert(helper: BaseViewHolder, item: RankItemBean?) {
        bindItem(helper, item)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    protected fun bindItem(holder: BaseViewHolder, bean: RankItemBean?) {
        // The holder's view type is the id given to addItemType, so it tells which layout was
        // inflated and therefore which view ids can be found.
        val type = holder.itemViewType
        if (type == silverHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == goldHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == bronzeHeaderType) {
            bindTopThreeItem(holder, bean)
        } else if (type == normalItemType) {//其他

            holder.getView<TextView?>(R.id.tv_ell)?.visibility = View.VISIBLE
            holder.getView<TextView?>(R.id.tv_name)?.text = bean?.nickname
            holder.getView<TextView?>(R.id.tv_sport_type)?.visibility = View.VISIBLE
            holder.getView<TextView?>(R.id.tv_sport_type)?.text = bean?.cateName
            // The rank comes from the row position, not from the bean: a row at position 3 shows
            // 4.
            holder.getView<TextView?>(R.id.tv_rank_index)?.text =
                (holder.layoutPosition + 1).toString()
            holder.getView<SimpleDraweeView?>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
                ?.setImageURI(bean?.userPic?.let { Uri.parse(it) })
            holder.getView<TextView>(R.id.tv_follow)?.visibility = View.GONE
            holder.getView<TextView>(R.id.tv_info)?.text = NumberUtils.formatLargeNum(bean?.currency)
            holder.getView<TextView>(R.id.tv_ell)?.text = " 题"
            holder.getView<TextView>(R.id.tv_info)?.visibility = View.VISIBLE
            // 直播角标
            if (bean?.isLive!! == 1) {
                // Both branches set visibility because holders are recycled; a reused row from a
                // live anchor would otherwise keep its marker.
                holder.getView<LottieAnimationView>(R.id.living_tag)?.visibility = View.VISIBLE
            } else {
                holder.getView<LottieAnimationView>(R.id.living_tag)?.visibility = View.GONE
            }
        }
    }

    private fun bindTopThreeItem(holder: BaseViewHolder, bean: RankItemBean?) {
        holder.getView<TextView>(R.id.tv_name)?.text = bean?.nickname
        holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)?.setImageURI(bean?.userPic?.let { Uri.parse(it) })
        holder.getView<TextView>(R.id.tv_info)?.text = NumberUtils.formatLargeNum(bean?.currency)
        holder.getView<TextView>(R.id.tv_ell)?.text = " 题"
        holder.getView<TextView>(R.id.tv_follow)?.visibility = View.GONE
        holder.getView<TextView>(R.id.tv_info)?.visibility = View.VISIBLE
        // Top-three layouts show the category in tv_type and the live state in a tv_live text
        // view, whereas normal rows use tv_sport_type and a Lottie view.
        holder.getView<TextView>(R.id.tv_type)?.visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tv_ell)?.visibility = View.VISIBLE
        holder.getView<TextView?>(R.id.tv_type)?.text = bean?.cateName
        // 直播角标
        if (bean?.isLive!! == 1) {
            holder.getView<TextView?>(R.id.tv_live)?.visibility = View.VISIBLE
        } else {
            holder.getView<TextView?>(R.id.tv_live)?.visibility = View.GONE
        }
    }
}
