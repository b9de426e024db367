/*
 * Binds each ranking entry to a row. Ranks 1 to 3 show a gold, silver or bronze medal instead of
 * the number, and other ranks show the number. Every row also shows the avatar, nickname and
 * amount prefixed with ¥.
 */
package com.tencent.tv.qie.worldcup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.worldcup.data.WorldCupRankBean

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import tv.douyu.control.api.APIHelper

class WorldCupRankAdapter(res: Int) : BaseQuickAdapter<WorldCupRankBean, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder?, item: WorldCupRankBean?) {
        // A null item gives false here and takes the else branch. For example, rank 4 shows the
        // text "4".
        if (item?.rank in 1..3) {
            // Both views get their visibility set on every bind because rows are recycled.
            // INVISIBLE keeps the row layout's spacing unchanged.
            helper?.itemView?.findViewById<ImageView>(R.id.medal_iv)?.visibility = View.VISIBLE
            helper?.itemView?.findViewById<TextView>(R.id.rank_tv)?.visibility = View.INVISIBLE
            when (item?.rank) {
                1 -> helper?.itemView?.findViewById<ImageView>(R.id.medal_iv)?.setImageResource(R.drawable.golden_medal)
                2 -> helper?.itemView?.findViewById<ImageView>(R.id.medal_iv)?.setImageResource(R.drawable.silver_medal)
                3 -> helper?.itemView?.findViewById<ImageView>(R.id.medal_iv)?.setImageResource(R.drawable.bronze_medal)
            }
        } else {
            helper?.itemView?.findViewById<ImageView>(R.id.medal_iv)?.visibility = View.INVISIBLE
            helper?.itemView?.findViewById<TextView>(R.id.rank_tv)?.visibility = View.VISIBLE
            helper?.itemView?.findViewById<TextView>(R.id.rank_tv)?.text = item?.rank?.toString()
        }

        helper?.itemView?.findViewById<SimpleDraweeView>(R.id.user_avatar)?.setImageURI(APIHelper.getUSerAvatarUrl(item?.uid))
        helper?.itemView?.findViewById<TextView>(R.id.user_name)?.text = item?.nickname
        helper?.itemView?.findViewById<TextView>(R.id.prize_num)?.text = "¥"+item?.amount
    }
}
