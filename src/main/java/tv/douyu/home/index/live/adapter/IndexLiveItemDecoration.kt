/*
 * Sets RecyclerView item spacing for an adapter that must be a BaseMultiItemQuickAdapter. Only
 * TYPE_LIVE items get non-zero offsets: a dp12 bottom gap, and left and right gaps chosen by the
 * wrapped LiveItem's type.
 */
package tv.douyu.home.index.live.adapter

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.torvevia.task.R
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.home.reco.bean.LiveItem

/**
 * 推荐直播item间距
 */
class IndexLiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = parent?.context?.resources
        val params = parent?.adapter as BaseMultiItemQuickAdapter<*, *>
        var position = parent?.getChildAdapterPosition(view)!!
        var leftPadding = 0f
        var rightPadding = 0f
        when (params.getItemViewType(position)) {
            TYPE_LIVE -> {
                // Precondition: TYPE_LIVE positions hold a BaseMultiItem whose data() is a
                // LiveItem, otherwise these casts throw.
                val item = params.getItem(position) as BaseMultiItem<Any>
                val liveItem = item.data() as LiveItem
                // Type 0 puts dp12 on the left and dp1_5 on the right, and type 1 mirrors this.
                // Any other type keeps both gaps at 0 but still gets the bottom gap.
                when (liveItem.type) {
                    0 -> {
                        leftPadding = resources?.getDimension(R.dimen.dp12)!!
                        rightPadding = resources?.getDimension(R.dimen.dp1_5)!!
                    }
                    1 -> {
                        leftPadding = resources?.getDimension(R.dimen.dp1_5)!!
                        rightPadding = resources?.getDimension(R.dimen.dp12)!!
                    }
                }
                outRect?.bottom = resources?.getDimension(R.dimen.dp12)!!.toInt()
            }
        }
        // Runs for every view type, so non-live items end with zero left and right offsets.
        outRect?.left = leftPadding.toInt()
        outRect?.right = rightPadding.toInt()
    }

}
