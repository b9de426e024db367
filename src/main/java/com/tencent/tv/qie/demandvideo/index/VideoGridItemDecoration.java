/*
 * Sets the spacing around single-span cells in a two-column RecyclerView whose adapter is a
 * BaseMultiItemQuickAdapter of BaseItemEntry items. For each such cell, getItemOffsets counts back
 * to where the run of same-type items began. From that count it picks the column and whether the
 * cell is in the run's first row. It then applies fixed dp margins. Items whose span is not 1 keep
 * the default offsets.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.adapter.BaseItemEntry;

public final class VideoGridItemDecoration extends RecyclerView.ItemDecoration {
    // Counts back to the previous item of another type; items 1 and 2 of a block form the first row
    private final boolean isTop(List<BaseItemEntry> list, int position) {
        int itemType = list.get(position).getItemType();
        int count = 0;
        // The loop needs an item of another type somewhere before position; if every earlier item
        // shares the type, position - count reaches -1 and list.get throws.
        do {
            count++;
        } while (list.get(position - count).getItemType() == itemType);
        // Example: with types [header, video, video, video], position 2 gives count 2 (top) and
        // position 3 gives count 3 (not top).
        return count == 1 || count == 2;
    }

    // Odd positions within a block of the same type sit in the left column
    private final boolean isLeft(List<BaseItemEntry> list, int position) {
        int itemType = list.get(position).getItemType();
        int count = 0;
        do {
            count++;
        } while (list.get(position - count).getItemType() == itemType);
        // Same list: position 1 gives count 1, odd, so left; position 2 gives count 2, so right.
        return count % 2 == 1;
    }

    /**
     * Converts dp to pixels through the application context, so no view context is needed.
     */
    private final int dp(float value) {
        return DisPlayUtil.dip2px(SoraApplication.getInstance().getApplicationContext(), value);
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This cast fails unless the RecyclerView's adapter is a BaseMultiItemQuickAdapter.
        BaseQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Skips views with no adapter position or a position past the data, and full-span items
        // get no spacing at all.
        if (position != RecyclerView.NO_POSITION && position < adapter.getData().size() && ((BaseItemEntry) adapter.getData().get(position)).getSpan() == 1) {
            List data = adapter.getData();
            boolean left = this.isLeft(data, position);
            data = adapter.getData();
            boolean top = this.isTop(data, position);
            String.valueOf(left);
            // Left cells get 12dp on the outer edge and 4.5dp toward the middle, and right cells
            // mirror this, so the two columns are 9dp apart.
            if (left) {
                outRect.right = this.dp(4.5F);
                outRect.left = this.dp(12.0F);
            } else {
                outRect.left = this.dp(4.5F);
                outRect.right = this.dp(12.0F);
            }

            // The first row gets 4.5dp below and later rows 4.5dp above. Rows 1 and 2 are
            // therefore 9dp apart, and later rows 4.5dp apart.
            if (top) {
                outRect.bottom = this.dp(4.5F);
            } else {
                outRect.top = this.dp(4.5F);
            }
        }
    }
}
