/*
 * Binds SchemeListItemBean rows for either a purchase-record list or a plan list, chosen by
 * recordMode, and inRoom switches the title to room colours. bindSchemeItem fills in the title,
 * the times, the league and the teams. It then shows either a status label through setStatusText,
 * when is_win is "0", or a result icon.
 */
package tv.douyu.guess.mvc.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import live.gl.R
import tv.douyu.misc.util.DateUtils
import tv.douyu.model.bean.SchemeListItemBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 竞猜记录和方案列表通用Adapter
 */
class SchemeListAdapter(resId: Int, private val recordMode: Boolean, val inRoom:Boolean=false) : BaseQuickAdapter<Any, BaseViewHolder>(resId, null) {

    public override fun convert(holder: BaseViewHolder, o: Any?) {
        bindSchemeItem(holder, o as SchemeListItemBean?)
    }

    protected fun bindSchemeItem(holder: BaseViewHolder?, bean: SchemeListItemBean?) {
        holder?.let {
            val tvTitle = holder.getView<TextView>(R.id.title)
            tvTitle.text = bean?.title
            val matchInfo = bean?.match_info
            // In a room, the title is gray unless the match status is 0. Outside a room, the plan
            // list greys titles whose status is not 0, and record mode always uses black.
            if (inRoom && (bean == null || matchInfo == null || matchInfo.status != 0)) {
                tvTitle.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.color_text_gray_12))
            } else if (inRoom){
                tvTitle.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.white))
            } else if (!recordMode) {
                if (matchInfo != null && matchInfo.status == 0) {
                    tvTitle.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.text_color_black))
                } else {
                    tvTitle.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.text_color_grey))
                }
            } else {
                tvTitle.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.text_color_black))
            }
            // A missing buy_time is formatted as 0. Record mode appends a purchase suffix, and the
            // plan list adds a purchase-deadline prefix instead.
            val timeStr = if (recordMode) {
                DateUtils.getTimeStr(bean?.buy_time?:0L) + " 购买"
            } else {
                "截止购买：" + DateUtils.getTimeStr(bean?.buy_time?:0L)
            }
            holder.setText(com.tencent.tv.qie.R.id.buy_time, timeStr)
            holder.setText(com.tencent.tv.qie.R.id.match_name, bean?.match_info?.l_cn)
            holder.setText(com.tencent.tv.qie.R.id.scheme_match_info, bean?.match_info?.h_cn + " vs " + bean?.match_info?.a_cn)
            val simpDate = SimpleDateFormat("MM-dd      HH:mm")
            // timestamp is in seconds, so it is multiplied by 1000 for Date: 1500000000 becomes
            // 1500000000000 ms, and a missing value formats time 0.
            val i = bean?.match_info?.timestamp?:0L
            holder.setText(com.tencent.tv.qie.R.id.match_time, simpDate.format(Date(i.toLong() * 1000)))
            // A null bean or a null is_win makes this false, so the bean!! below is only reached
            // when a bean exists. Any is_win other than "0" or "1" gets the black icon.
            if (bean?.is_win.equals("0")) {
                holder.getView<ImageView>(com.tencent.tv.qie.R.id.iv_plan).visibility = View.GONE
                holder.getView<TextView>(com.tencent.tv.qie.R.id.tv_doing).visibility = View.VISIBLE
                setStatusText(holder.getView<TextView>(com.tencent.tv.qie.R.id.tv_doing), bean!!)
            } else {
                holder.getView<ImageView>(com.tencent.tv.qie.R.id.iv_plan).visibility = View.VISIBLE
                holder.getView<TextView>(com.tencent.tv.qie.R.id.tv_doing).visibility = View.GONE
                if (bean?.is_win.equals("1")) {
                    holder.getView<ImageView>(com.tencent.tv.qie.R.id.iv_plan).setImageResource(com.tencent.tv.qie.R.drawable.icon_plan_red)
                } else {
                    holder.getView<ImageView>(com.tencent.tv.qie.R.id.iv_plan).setImageResource(com.tencent.tv.qie.R.drawable.icon_plan_black)
                }
            }

        }
    }

    /**
     * Colour and bold are reset first because a recycled view may still carry the pink bold price
     * style from an earlier row.
     */
    private fun setStatusText(view: TextView,bean:SchemeListItemBean) {
        view.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.text_color_black))
        view.paint.isFakeBoldText =false
        val status = bean.match_info?.status
        // Status 0 shows not-started in record mode. In the plan list it shows bought when is_buy
        // is "1", and otherwise the price in pink bold. Statuses 1 and 2 map to in-progress and
        // ended, and anything else, including a null match_info, gives empty text.
        val statusText = when (status) {
            0->{
                if(recordMode) {
                    "未开始"
                } else {
                    if(TextUtils.equals("1",bean.is_buy)) {
                        "已购买"
                    } else {
                        view.setTextColor(mContext.resources.getColor(com.tencent.tv.qie.R.color.color_pink))
                        view.paint.isFakeBoldText =true
                        bean.price+"鹅肝"
                    }
                }
            }
            1-> {
                "进行中"
            }
            2-> {
                "已结束"
            }
            else -> ""
        }
        view.text = statusText
    }

    /**
     * Read-only access to recordMode for callers.
     */
    val isRecod:Boolean
        get() = recordMode
}
