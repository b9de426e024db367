/*
 * Spaces out RecyclerView items of view type 2. A LiveItem of type 0 gets the dp12 dimension on
 * the left and dp1_5 on the right, and type 1 gets the reverse. Every other item ends with zero
 * left and right offsets. The parent's adapter must be a BaseMultiItemQuickAdapter, and type-2
 * items must be BaseMultiItem wrapping a LiveItem, or the casts throw.
 */
package tv.douyu.user.adapter

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvevia.task.R
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.home.reco.bean.LiveItem

class FollowItemDecoration : RecyclerView.ItemDecoration() {

    private var offsetsApplied = false
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = parent?.context?.resources
        val adapter = parent?.adapter as BaseMultiItemQuickAdapter<*, *>
        val adapterPosition = parent!!.getChildAdapterPosition(view)


        var left = 0F
        var right = 0F
        when (adapter.getItemViewType(adapterPosition)) {
            2 -> {
                val item = adapter.getItem(adapterPosition) as? MultiItemEntity
                val liveItem = (item as BaseMultiItem<*>).data() as LiveItem
                when (liveItem.type) {
                    0 -> {
                        left = resources?.getDimension(R.dimen.dp12)!!
                        right = resources?.getDimension(R.dimen.dp1_5)!!
                    }
                    1 -> {
                        left = resources?.getDimension(R.dimen.dp1_5)!!
                        right = resources?.getDimension(R.dimen.dp12)!!
                    }
                }
                // The bottom offset is set for every type-2 item, including LiveItem types other
                // than 0 and 1.
                outRect?.bottom = resources?.getDimension(R.dimen.dp12)!!.toInt()
            }
        }
        // toInt truncates, so a dimension of 4.5 pixels becomes an offset of 4.
        outRect?.left = left.toInt()
        outRect?.right = right.toInt()
    }

}
