/*
 * Spaces items in a two-column list with mirrored horizontal gaps and a fixed bottom gap. Offsets
 * are applied only when the adapter is a BaseQuickAdapter holding data, and otherwise the rect
 * RecyclerView passes in stays at zero.
 */
package com.tencent.qie.tv.propsmall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

class SpacesTwoItemDecoration extends RecyclerView.ItemDecoration {
    private final float mNormalSpace;
    private final float mTempSpace;
    private final float mBottomSpace;

    public SpacesTwoItemDecoration(float spacePixels,float tempSpacePixels,float bottomPixels) {
        this.mNormalSpace = spacePixels;
        this.mTempSpace = tempSpacePixels;
        this.mBottomSpace = bottomPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof BaseQuickAdapter<?, ?>){
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) parent.getAdapter();
            List<?> data = adapter.getData();
            // With no data the method returns before touching outRect, so every offset stays zero.
            if (data.isEmpty()) {
                return;
            }
            // The float sizes are truncated when cast, so a bottom space of 7.9f gives 7 px.
            outRect.bottom = (int) mBottomSpace;
            // even positions get the normal space on the left, odd ones on the right
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = (int) mNormalSpace;
                outRect.right = (int) mTempSpace;
            } else  {
                outRect.left = (int) mTempSpace;
                outRect.right = (int) mNormalSpace;
            }
        }
    }
}
