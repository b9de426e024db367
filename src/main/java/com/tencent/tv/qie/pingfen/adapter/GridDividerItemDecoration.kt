/*
 * getItemOffsets reserves the gap space around each cell, and onDraw paints the colour into that
 * space. The column count comes from a GridLayoutManager, or is 1 for any other manager. The
 * column is position % spanCount, so every cell is taken as one span wide.
 */
package com.tencent.tv.qie.pingfen.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the cells of a grid, horizontalSpace px between columns and verticalSpace px
 * between rows (none at the outer edges), painted in color.
 */
class GridDividerItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCount(parent)
        val column = position % spanCount
        // Each cell gives up an equal share of the column gaps.
        outRect.left = column * horizontalSpace / spanCount
        // Example with 3 columns and 30 px: columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0, so each cell loses 20 and every gap is 30.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        // The first row gets no top gap, and no cell gets a bottom gap.
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val offsets = Rect()
            parent.getDecoratedBoundsWithMargins(child, offsets)
            // Paints the left, right and top bands between the child and its decorated bounds,
            // which are the areas getItemOffsets reserved.
            c.drawRect(offsets.left.toFloat(), offsets.top.toFloat(), child.left.toFloat(), offsets.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), offsets.top.toFloat(), offsets.right.toFloat(), offsets.bottom.toFloat(), paint)
            c.drawRect(offsets.left.toFloat(), offsets.top.toFloat(), offsets.right.toFloat(), child.top.toFloat(), paint)
        }
    }
}
