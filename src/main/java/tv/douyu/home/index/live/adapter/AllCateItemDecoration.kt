/*
 * Adds a gap below every item in the category list, equal to the dp12 dimension, and leaves the
 * other sides untouched.
 */
package tv.douyu.home.index.live.adapter

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.torvevia.task.R

/**
 * 全部直播分类
 */
class AllCateItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val context = parent?.context
        val mResources = context?.resources
        outRect?.bottom = mResources?.getDimension(R.dimen.dp12)?.toInt()!!

    }
}
