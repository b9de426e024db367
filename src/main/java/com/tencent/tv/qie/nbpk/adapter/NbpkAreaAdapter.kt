/*
 * Shows NbpkAreaBean names in a list and styles one selected row. setSelectPos stores that row's
 * index and redraws the list. convert compares each row's adapter position with the stored index
 * to choose the selected or normal style.
 */
package com.tencent.tv.qie.nbpk.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkAreaBean

/**
 * mType 为 1 时，选中项显示选中图标
 */
class NbpkAreaAdapter(private var mType: Int) : BaseQuickAdapter<NbpkAreaBean, BaseViewHolder>(R.layout.nbpk_item_city_list) {

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is styled as
     * selected until setSelectPos is called.
     */
    private var mPos = 0

    fun setSelectPos(pos: Int = 0) {
        this.mPos = pos
        // A full redraw is needed so the previously selected row is also rebound and restyled back
        // to gray.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: NbpkAreaBean?) {
        helper?.setText(R.id.tv_area_name, item?.name)
        if (helper != null && mPos == helper.adapterPosition) {
            helper.getView<TextView>(R.id.tv_area_name).setTextColor(mContext.resources.getColor(R.color.color_dark_black))
            helper.getView<TextView>(R.id.tv_area_name).textSize = 14f
            // When mType is not 1, the icon's visibility is not changed for the selected row.
            if (mType == 1)
                helper.getView<ImageView>(R.id.iv_selected)?.visibility = View.VISIBLE
        } else {
            helper?.getView<TextView>(R.id.tv_area_name)?.setTextColor(mContext.resources.getColor(R.color.color_text_gray_02))
            helper?.getView<TextView>(R.id.tv_area_name)?.textSize = 12f
            // Hiding the icon here resets recycled views that showed it while they were selected.
            helper?.getView<ImageView>(R.id.iv_selected)?.visibility = View.GONE
        }
    }
}
