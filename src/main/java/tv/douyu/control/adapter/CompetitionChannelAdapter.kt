/*
 * Shows game categories as tappable channel cells, each with an icon and a name. setDatas replaces
 * the list and refreshes every cell. A tap logs an analytics event with the category name, posts
 * the tapped position on EventBus and then closes the hosting screen. Cells are bound by position,
 * and the first three get extra top spacing.
 */
package tv.douyu.control.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.item_competition_channel.view.*

import tv.douyu.base.BaseViewHolder
import tv.douyu.model.bean.GameCategoryBean
import tv.douyu.view.eventbus.CompetitionChannelSelectedEvent

class CompetitionChannelAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    private var categories: ArrayList<GameCategoryBean> = ArrayList()

    fun setDatas(list: List<GameCategoryBean>) {
        if (categories.isNotEmpty()) {
            categories.clear()
        }
        categories.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = View.inflate(context, R.layout.item_competition_channel, null)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        // Positions 0, 1 and 2 get a 20dp top margin and position 3 onward gets 0. Both branches
        // set the margin because recycled holders keep whatever margin they had last. The cast
        // requires channel_layout to sit inside a LinearLayout.
        if (holder.adapterPosition < 3) {
            val params = (holder.itemView.channel_layout.layoutParams as LinearLayout.LayoutParams)
            params.topMargin = DisPlayUtil.dip2px(context,20f)
            holder.itemView.channel_layout.layoutParams = params
        } else {
            val params = (holder.itemView.channel_layout.layoutParams as LinearLayout.LayoutParams)
            params.topMargin = DisPlayUtil.dip2px(context,0f)
            holder.itemView.channel_layout.layoutParams = params
        }


        val category = categories[holder.adapterPosition]
        holder.itemView.channel_logo.setImageURI(category.icon)
        holder.itemView.channel_name.text = category.name

        // The position is read when the tap happens, not when the cell is bound, so the event
        // carries the holder's current position.
        holder.itemView.setOnClickListener({
            MobclickAgent.onEvent(context, "match_list_classify_list_click", category.name)
            // The event is posted before the screen closes, and the context must be an Activity or
            // the cast on the next line throws.
            EventBus.getDefault().post(CompetitionChannelSelectedEvent(holder.adapterPosition))
            (context as Activity).finish()
        })
    }
}
