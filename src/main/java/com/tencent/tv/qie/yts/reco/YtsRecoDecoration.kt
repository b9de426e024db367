/*
 * Gives a RecyclerView's items a gray background and sets the spacing of its two-column cards.
 * getItemOffsets insets types 2, 3 and 5 by 12dp on the outer edge and 1.5dp toward the other
 * column, using isLeft to pick the column, and adds a 12dp top gap for types 3 and 5. onDraw fills
 * from each child's top to its bottom for every type except 1, raised 12dp for types 3 and 5 to
 * cover that gap. Both look items up by adapter position, so the adapter must be a
 * BaseMultiItemQuickAdapter of YtsItemEntry.
 */
package com.tencent.tv.qie.yts.reco

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.yts.R

class YtsRecoDecoration : RecyclerView.ItemDecoration() {

    /**
     * Only these item types get horizontal insets; the others lie flush with the parent's edges.
     */
    private val spanListType = listOf(2, 3, 5)

    private var mPaint: Paint = Paint()

    /**
     * The fill spans the full screen width rather than the parent's width, so it also covers the
     * 12dp side insets.
     */
    private val mScreenWidth by lazy { SoraApplication.getInstance().applicationContext.resources.displayMetrics.widthPixels.toFloat() }

    init {
        mPaint.color = SoraApplication.getInstance().applicationContext
            .resources.getColor(R.color.color_gray_background)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        parent?.apply {
            val childCount = this.childCount
            // This is an unchecked cast, so any other adapter class fails here with
            // ClassCastException.
            val adapter = adapter as BaseMultiItemQuickAdapter<YtsItemEntry, *>
            val datas = adapter.data
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val position = getChildAdapterPosition(childView)
                // Views with no adapter position (-1) are skipped.
                if (position < 0 || position >= datas.size) continue
                val mItemBottom: Float
                when (datas[position].itemType) {
                    // Type 1 items get no background.
                    1 -> continue
                    3, 5 -> mItemBottom = childView.top.toFloat() - dp(12f)
                    else -> mItemBottom = childView.top.toFloat()
                }
                c?.run {
                    // Starts at the per-type top, 12dp above the child for types whose 12dp top
                    // offset is set in getItemOffsets.
                    drawRect(
                        0f,
                        mItemBottom,
                        mScreenWidth,
                        childView.bottom.toFloat(),
                        mPaint
                    )
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent?.adapter as BaseMultiItemQuickAdapter<YtsItemEntry, *>
        val childPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position, or one past the data list, get no offsets.
        if (childPosition < 0 || childPosition >= adapter.data.size) return
        val datas = adapter.data[childPosition]
        if (spanListType.contains(datas.itemType)) {
            // With the first type 5 item at index 7, index 9 gives offset 2 and goes left, while
            // index 10 gives offset 3 and goes right.
            if (isLeft(adapter.data, childPosition)) {
                outRect?.right = dp(1.5f)
                outRect?.left = dp(12f)
            } else {
                outRect?.left = dp(1.5f)
                outRect?.right = dp(12f)
            }

            // Type 2 gets no top gap, so its rows sit directly under the row above.
            if (datas.itemType != 2) {
                outRect?.top = dp(12f)
            }
        }
    }

    /**
     * Counts columns from the first item of the same type; even offsets sit in the left column.
     */
    private fun isLeft(datas: MutableList<YtsItemEntry>, currentPosition: Int): Boolean {
        val itemType = datas[currentPosition].itemType
        // The count starts at the first item of this type anywhere in the list, so the columns
        // alternate from there.
        val firstIndexOf = datas.indexOfFirst { it.itemType == itemType }
        return (currentPosition - firstIndexOf) % 2 == 0
    }

    private fun dp(value: Float): Int {
        // Converts dp to whole pixels with the application context's display density.
        return DisPlayUtil.dip2px(SoraApplication.getInstance().applicationContext, value)
    }
}
