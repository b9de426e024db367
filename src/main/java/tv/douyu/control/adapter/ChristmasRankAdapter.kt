/*
 * Shows a ten-row ranking list. The first three rows get medal images and gold, silver or copper
 * avatar rings, and the rest show a plain rank number. setDatas replaces the backing list and
 * redraws. onBindViewHolder styles each row by position first, then fills avatar, name,
 * contribution and level when an entry exists at that position, or blanks them when it does not.
 */
package tv.douyu.control.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.generic.RoundingParams
import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.item_christmas_rank.view.*

import tv.douyu.base.BaseViewHolder
import tv.douyu.base.R as BaseR
import tv.douyu.control.api.APIHelper
import tv.douyu.misc.util.BitmapUtil
import tv.douyu.model.bean.ChristmasRankBean

class ChristmasRankAdapter(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Entries are shown in list order, with index 0 as rank 1; entries past index 9 never appear.
     */
    private val datas = ArrayList<ChristmasRankBean>()

    /**
     * Clearing before addAll means each call replaces the shown entries instead of appending to
     * them.
     */
    fun setDatas(list: List<ChristmasRankBean>) {
        if (datas.isNotEmpty()) {
            datas.clear()
        }
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(View.inflate(context, R.layout.item_christmas_rank, null))
    }

    override fun getItemCount(): Int {
        // The row count stays 10 whatever the size of datas; with 4 entries, rows 5 to 10 still
        // render their rank styling but have empty fields.
        return 10
    }

    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        // A new RoundingParams is built on every bind, so one row's border colour is never carried
        // over to a recycled holder.
        val roundingParams = RoundingParams.asCircle()
        when (pos) {
            0 -> {
                holder.itemView.rank_num.visibility = View.VISIBLE
                holder.itemView.tv_num.visibility = View.GONE
                holder.itemView.rank_num.setImageResource(R.drawable.rank_1)
                roundingParams.setBorder(context.resources.getColor(BaseR.color.color_gold), 3.0f)
                roundingParams.roundAsCircle = true
                holder.itemView.rank_ic.hierarchy.roundingParams = roundingParams
            }

            1 -> {
                holder.itemView.rank_num.visibility = View.VISIBLE
                holder.itemView.tv_num.visibility = View.GONE
                holder.itemView.rank_num.setImageResource(R.drawable.rank_2)
                roundingParams.setBorder(context.resources.getColor(BaseR.color.color_silver), 3.0f)
                roundingParams.roundAsCircle = true
                holder.itemView.rank_ic.hierarchy.roundingParams = roundingParams
            }

            2 -> {
                holder.itemView.rank_num.visibility = View.VISIBLE
                holder.itemView.tv_num.visibility = View.GONE
                holder.itemView.rank_num.setImageResource(R.drawable.rank_3)
                roundingParams.setBorder(context.resources.getColor(BaseR.color.color_copper), 3.0f)
                roundingParams.roundAsCircle = true
                holder.itemView.rank_ic.hierarchy.roundingParams = roundingParams
            }

            else -> {
                // From position 3 on, the rank is drawn as text, so position 3 shows "4"; the
                // transparent border keeps the circle shape without a visible ring.
                holder.itemView.rank_num.visibility = View.GONE
                holder.itemView.tv_num.visibility = View.VISIBLE
                holder.itemView.tv_num.text=(pos+1).toString()
                roundingParams.setBorder(context.resources.getColor(BaseR.color.transparent), 3.0f)
                roundingParams.roundAsCircle = true
                holder.itemView.rank_ic.hierarchy.roundingParams = roundingParams
            }

        }

        // Rows beyond the data keep their rank styling but show no user fields.
        if (datas.size<=pos){
            // The image is cleared along with the texts because holders are recycled and would
            // otherwise still show an earlier row's user.
            holder.itemView.rank_ic.setImageURI(null as String?)
            holder.itemView.rank_name.text = ""
            holder.itemView.rank_contribute.text = ""
            holder.itemView.iv_level.visibility = View.GONE
            return
        }
        val christmasRankBean = datas[pos]
        //绑定数据
        holder.itemView.rank_ic.setImageURI(APIHelper.getUSerAvatarUrl(christmasRankBean.user_id))
        holder.itemView.rank_name.text = christmasRankBean.nickname
        holder.itemView.rank_contribute.text = christmasRankBean.exp
        if (TextUtils.isEmpty(christmasRankBean.level)) {
            holder.itemView.iv_level.visibility = View.GONE
        } else {
            // The level icon shows only when level is non-empty and parses as an integer, such as
            // "12"; a value like "abc" hides it.
            if (christmasRankBean.level.toIntOrNull() != null) {
                holder.itemView.iv_level.visibility = View.VISIBLE
                holder.itemView.iv_level.setImageResource(BitmapUtil.getPicID(christmasRankBean.level))
            }else{
                holder.itemView.iv_level.visibility = View.GONE
            }

        }
    }
}
