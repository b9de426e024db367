/*
 * Sets item offsets for a two-column list. Even adapter positions get normalSpace on the left and
 * tempSpace on the right, and odd positions get the mirror. Every item gets bottomSpace below it.
 * With normalSpace 12 and tempSpace 6, item 0 gets left 12 and right 6, and item 1 gets left 6 and
 * right 12, so the middle gap is 12. Offsets are only set for a BaseQuickAdapter with data;
 * otherwise they stay zero.
 */
package com.tencent.tv.qie.home.live.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 区间间距
 */

public class SpacesTwoItemDecoration extends RecyclerView.ItemDecoration {

    private final float mNormalSpace;
    private final float mTempSpace;
    private final float mBottomSpace;

    public SpacesTwoItemDecoration(float normalSpace, float tempSpace, float bottomSpace) {
        this.mNormalSpace = normalSpace;
        this.mTempSpace = tempSpace;
        this.mBottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            adapter.getData();

            //如果为空，不绘制
            if (adapter.getData().isEmpty()) {
                // With no data, no offsets are applied at all, including the bottom one.
                return;
            }

            //底部空余
            outRect.bottom = (int) mBottomSpace;

            //中间间距，成对出现（此处设置好左右间距）
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                //left
                outRect.left = (int) mNormalSpace;
                //right
                outRect.right = (int) mTempSpace;
            } else {
                //left
                outRect.left = (int) mTempSpace;
                //right，边界间距
                outRect.right = (int) mNormalSpace;
            }
        }
    }
}
