/*
 * Binds each anchor match entry into item_match_detail: match count text, duration, and a status
 * label. line_status "1" (未开始) and "3" (已结束) share a grey style with a grey dot. Every other
 * value, including null, gets the yellow "进行中" style. All colours and drawables are read from
 * mContext, which is force-unwrapped, so binding fails if it is null.
 */
package com.tencent.tv.qie.nbpk.start

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.AnchorMoreBean
import java.util.Locale

class AnchorCalendarAdapter : BaseQuickAdapter<AnchorMoreBean.AnthorDataBean, BaseViewHolder>(R.layout.item_match_detail) {
    internal var currentTime: Long = 0
    override fun convert(helper: BaseViewHolder?,item: AnchorMoreBean.AnthorDataBean?) {
        // helper is force-unwrapped, so a null view holder throws before drawHost runs.
        drawHost(item, helper!!)
    }


    fun drawHost(item: AnchorMoreBean.AnthorDataBean?, helper: BaseViewHolder) {
        // The count format is filled with line_num under Locale.ENGLISH, so the digits don't
        // change with the device locale.
        helper.setText(R.id.mMatchVs, String.format(Locale.ENGLISH, mContext?.resources!!.getString(R.string.match_count_format), item?.line_num))
        val vS = helper.getView<TextView>(R.id.mMatchVs)
        val time = helper.getView<TextView>(R.id.mTime)
        val tvStatus = helper.getView<TextView>(R.id.mStatus)
        val lineStatus = item?.line_status
        if ("1" == lineStatus || "3" == lineStatus) {
            // setCompoundDrawables draws using the drawable's bounds, so bounds are set to its
            // minimum size first; without them the dot would not appear.
            val drawable = mContext?.resources?.getDrawable(R.drawable.nbpk_grey_round) as Drawable?
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            time.setCompoundDrawables(drawable, null, null, null)
            time.text = item?.time_dura
            tvStatus.setBackgroundResource(R.drawable.nbpk_bg_round_999999)
            tvStatus.setTextColor(mContext?.resources!!.getColor(R.color.F999999))
            // This branch only runs for "1" or "3", so these two cases cover every value it can
            // see.
            when (lineStatus) {
                "1" -> tvStatus.text = "未开始"
                "3" -> tvStatus.text = "已结束"
            }
            vS.setTextColor(mContext?.resources!!.getColor(R.color.F999999))
            time.setTextColor(mContext?.resources!!.getColor(R.color.F999999))
        } else {
            val drawable = mContext?.resources?.getDrawable(R.drawable.nbpk_yello_round) as Drawable?
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            time.text = item?.time_dura
            time.setCompoundDrawables(drawable, null, null, null)
            tvStatus.setBackgroundResource(R.drawable.nbpk_bg_round_ffa900)
            tvStatus.text = "进行中"
            tvStatus.setTextColor(mContext?.resources!!.getColor(R.color.FFA900))
            vS.setTextColor(mContext?.resources!!.getColor(R.color.FFA900))
            time.setTextColor(mContext?.resources!!.getColor(R.color.FFA900))
        }
    }


}
