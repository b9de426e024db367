/*
 * Gives each item in the RecyclerView a 12dp gap above it and to its left, converted to pixels and
 * cut down to an int. The right and bottom offsets are not changed.
 */
package com.tencent.qie.tv.community;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.util.Util;

import org.jetbrains.annotations.NotNull;

public final class AllCommunityClassifyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NotNull Rect outRect,
                               @NotNull View view, @NotNull RecyclerView parent,
                               @NotNull RecyclerView.State state) {
        outRect.top = (int) Util.dp2px(12);
        outRect.left = (int) Util.dp2px(12);
    }
}
