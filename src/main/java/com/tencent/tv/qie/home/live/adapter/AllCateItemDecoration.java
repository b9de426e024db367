/*
 * Adds 9dp of spacing above and to the left of every RecyclerView item; Util.dp2px converts the dp
 * value to pixels and the result is truncated to int.
 */
package com.tencent.tv.qie.home.live.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.util.Util;

import org.jetbrains.annotations.NotNull;

public final class AllCateItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(
            @NotNull Rect rect, @NotNull View child, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        // Only the top and left offsets are set, so the right and bottom offsets keep whatever the
        // passed rect already holds.
        rect.top = (int) Util.dp2px(9.0F);
        rect.left = (int) Util.dp2px(9.0F);
    }
}
