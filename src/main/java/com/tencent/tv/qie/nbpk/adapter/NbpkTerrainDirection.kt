/*
 * Sets spacing around items of a RecyclerView whose adapter must be an NbpkTerrainAdapter,
 * choosing the spacing by view type. Picture items get fixed top and bottom dimension offsets.
 * Real items get a bottom gap plus side gaps that swap sides depending on whether their
 * realPosition is even.
 */
package com.tencent.tv.qie.nbpk.adapter

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.tencent.tv.qie.nbpk.R

/**
 * @param mNormalSpace 默认两边的空间
 * @param mTempSpace 中间的空间
 * @param mBottomSpace 底部空间
 */
class NbpkTerrainDirection(private val mNormalSpace: Float,
                           private val mTempSpace: Float,
                           private val mBottomSpace: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast throws ClassCastException if the RecyclerView holds any other adapter type.
        var adapter = parent?.adapter as NbpkTerrainAdapter


        // View types other than PIC_ITEM and REAL_ITEM keep the zero offsets that the base
        // ItemDecoration sets.
        var itemType = adapter.getItemViewType((view?.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition)
        if (itemType == NbpkTerrainAdapter.PIC_ITEM) {
            outRect?.top = parent!!.context?.resources?.getDimensionPixelOffset(R.dimen.dp_97_5)!!
            outRect?.bottom = parent!!.context?.resources?.getDimensionPixelOffset(R.dimen.dp_74_5)!!
        } else if (itemType == NbpkTerrainAdapter.REAL_ITEM) {
            // The float spaces are truncated by toInt, so 10.8 becomes 10 pixels.
            outRect?.bottom = mBottomSpace.toInt()
            val itemData = adapter.getItem(parent!!.getChildLayoutPosition(view))
            // An even realPosition puts mNormalSpace on the left and mTempSpace on the right; for
            // example, realPosition 4 gets the normal gap on the left. Odd values and -1 take the
            // mirrored else branch.
            if (itemData?.realPosition != -1 && itemData?.realPosition!! % 2 == 0) {
                outRect?.left = mNormalSpace.toInt()
                outRect?.right = mTempSpace.toInt()
            } else {
                outRect?.left = mTempSpace.toInt()
                outRect?.right = mNormalSpace.toInt()
            }
        }


    }
}
