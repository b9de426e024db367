/*
 * Sets the spacing around each RecyclerView item. Items with view type 2 get a bottom gap, plus
 * side margins chosen by their LiveItem type. Every other item gets zero left and right offsets,
 * and its top and bottom are left as they are.
 */
package com.tencent.tv.qie.home.live.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.home.reco.bean.LiveItem

import tv.douyu.control.adapter.home.reco.BaseMultiItem

class IndexLiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var left = 0f
        var right = 0f
        val resources = parent.context?.resources
        // The cast fails unless the adapter is a BaseMultiItemQuickAdapter, because getItem is
        // needed to reach the LiveItem.
        val adapter = parent.adapter as BaseMultiItemQuickAdapter<*, *>
        val itemPosition = parent.getChildAdapterPosition(view)
        val spanSize = parent.adapter?.getItemViewType(itemPosition)

        if (spanSize != null) {
            // view type 2 holds a live item whose column decides the side margins
            if (spanSize == 2) {
                val baseMultiItem: BaseMultiItem<Any> = adapter.getItem(itemPosition) as BaseMultiItem<Any>
                val liveItem: LiveItem = baseMultiItem.data() as LiveItem
                // Type 0 gets 12dp on the left and 1.5dp on the right, and type 1 is the mirror
                // image. Any other type keeps 0 on both sides.
                when (liveItem.type) {
                    0 -> {
                        left = resources!!.getDimension(R.dimen.dp12)
                        right = resources.getDimension(R.dimen.dp1_5)
                    }
                    1 -> {
                        left = resources!!.getDimension(R.dimen.dp1_5)
                        right = resources.getDimension(R.dimen.dp12)
                    }
                }
                var bottom = resources?.getDimension(R.dimen.dp12)
                outRect.bottom = bottom!!.toInt()

            }
        }
        // This runs for every item, so it also resets the horizontal offsets to zero where no case
        // matched. toInt drops the fraction, so 1.5dp at density 3 gives 4.5px, which becomes 4.
        outRect.left = left.toInt()
        outRect.right = right.toInt()

    }
}
