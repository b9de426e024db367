/*
 * Binds a sectioned list of match categories. Header rows show either a title or a "more" row, and
 * child rows show a name, an icon and today's live count. Both bind methods use adapterPosition to
 * look at the row's place in data and at the next entry. From this they choose the background, the
 * divider flag and the bottom margin, so a row's look depends on its neighbours. Header rows
 * register ll_more for the adapter's child-click callback.
 */
package com.tencent.tv.qie.match.allmath

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.match.R

/**
 * Describe:赛事列表adapter
 *
 */
class MathAllItemAdapter(layoutResId: Int, headerResId: Int, data: MutableList<MathAllSection>) :
    BaseSectionQuickAdapter<MathAllSection, BaseViewHolder>(layoutResId, headerResId, data) {
    override fun convertHead(helper: BaseViewHolder, item: MathAllSection) {
        helper.setText(R.id.tv_header, item.header)
        // 标题显示/隐藏样式
        val tvHeader=helper.getView<TextView>(R.id.tv_header)
        val viewMore=helper.getView<LinearLayout>(R.id.ll_more)
        // A "more" header hides the title, drops its top margin and uses the lv1 background. A
        // title header gets a 6dp top margin and the lv0 background.
        if (item.isMore) {
            tvHeader.visibility = View.GONE
            viewMore.visibility = View.VISIBLE
            val layoutParams =
                helper.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = 0
            helper.itemView.layoutParams = layoutParams
            helper.itemView.setBackgroundResource(R.drawable.shape_math_lv1)
        } else {
            viewMore.visibility = View.GONE
            tvHeader.visibility = View.VISIBLE
            val layoutParams =
                helper.itemView.layoutParams as RecyclerView.LayoutParams
            // Converts 6dp to pixels using the screen density, then truncates. For example, at
            // density 2.75 this gives 16.5, which becomes 16px.
            layoutParams.topMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, mContext.resources.displayMetrics)
                    .toInt()
            helper.itemView.layoutParams = layoutParams
            helper.itemView.setBackgroundResource(R.drawable.shape_math_lv0)
        }
        // 隐藏分割线
        helper.setGone(R.id.view_divider, !item.isMore)
        // 标题点击
        helper.addOnClickListener(R.id.ll_more)
        // The bottom margin is set in both branches because view holders are recycled. A 24dp
        // margin left over from an earlier last row would otherwise stay on a row bound later.
        val position = helper.adapterPosition
        val layoutParams =
            helper.itemView.layoutParams as RecyclerView.LayoutParams
        //如果是最后一条数据，则需要margin
        if (position == data.size - 1) {
            layoutParams.bottomMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, mContext.resources.displayMetrics)
                    .toInt()
        } else {
            layoutParams.bottomMargin = 0
        }
        helper.itemView.layoutParams = layoutParams
    }

    /**
     * item.t is null for header entries, so every use of bean is null-safe. The sub label stays
     * visible when bean is null or its count is nonzero.
     */
    override fun convert(helper: BaseViewHolder, item: MathAllSection?) {
        //此处t 为空时,是添加过来的头布局数据
        val bean = item?.t
        if (TextUtils.equals(bean?.name,"中国排球超级联赛")){
            Log.e("all_match",bean?.name)
        }
        helper.setText(R.id.tv_all_math_name, bean?.name).setText(
            R.id.tv_all_math_sub,
            "今日" + bean?.count + "场直播"
        ).setVisible(
            R.id.tv_all_math_sub,
            bean==null||bean.count != 0
        )
        helper.getView<SimpleDraweeView>(R.id.iv_all_math_icon).setImageURI(bean?.icon)

        // Each bind first resets the divider flag to true and the background to white. The lines
        // below override this only for the last row of a block.
        helper.setGone(R.id.view_divider,true)
        helper.itemView.setBackgroundColor(Color.WHITE)
        val position = helper.adapterPosition
        // && binds tighter than ||, so this reads as (next entry exists and is a title header) or
        // (this is the last entry). With [header, child, child, header], the child at position 2
        // matches and gets the lv1 background with the divider flag false.
        if (position+1<data.size && (data[position + 1].isHeader&&!data[position+1].isMore)
            || position+1==data.size){
            helper.itemView.setBackgroundResource(R.drawable.shape_math_lv1)
            helper.setGone(R.id.view_divider,false)
        }
        val layoutParams =
            helper.itemView.layoutParams as RecyclerView.LayoutParams
        //如果是最后一条数据，则需要margin
        if (position == data.size - 1) {
            layoutParams.bottomMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, mContext.resources.displayMetrics)
                    .toInt()
        } else {
            layoutParams.bottomMargin = 0
        }
        helper.itemView.layoutParams=layoutParams
    }


}
