/*
 * Sets each RecyclerView item's four offsets from the left, top, right and bottom fields on its
 * MainBaseItem, so the data decides the spacing rather than the decoration.
 */
package com.tencent.tv.qie.home.reco.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.mainpage.MainBaseItem;

public class SpaceRecoDecoration extends RecyclerView.ItemDecoration {


    public SpaceRecoDecoration() {

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The parent adapter must be a BaseMultiItemQuickAdapter, or this cast throws.
        BaseQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();


        int position = parent.getChildAdapterPosition(view);
        // A view with NO_POSITION, such as one being removed, or an empty data list has nothing to
        // look up, so outRect keeps the zero offsets set by super.
        if (position == RecyclerView.NO_POSITION
                || adapter.getData() == null
                || adapter.getData().size() == 0) {
            return;
        }
        // Each data item must be a MainBaseItem, or the cast throws; a null item leaves zero
        // offsets.
        MainBaseItem item = (MainBaseItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        int right = item.right;
        int left = item.left;
        int top = item.top;
        int bottom = item.bottom;
        outRect.bottom = bottom;
        outRect.top = top;
        outRect.right = right;
        outRect.left = left;
    }
}
