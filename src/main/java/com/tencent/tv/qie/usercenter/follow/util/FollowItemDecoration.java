/*
 * Adds spacing around cells in a RecyclerView backed by a BaseMultiItemQuickAdapter. For each
 * child, it asks the adapter for the view type. Only for view type 2 does it read the item's
 * LiveItem type to decide which side gets the 12dp dimension resource and which gets 4.5dp, and it
 * also adds a 9dp bottom gap. Every other view type gets zero left and right offsets.
 */
package com.tencent.tv.qie.usercenter.follow.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.reco.bean.LiveItem;
import com.tencent.tv.qie.util.Util;

import org.jetbrains.annotations.NotNull;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;

public final class FollowItemDecoration extends RecyclerView.ItemDecoration {
    private boolean mIsLeft;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Context context = parent.getContext();
        Resources resources = context != null ? context.getResources() : null;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // This cast requires the list's adapter to be a BaseMultiItemQuickAdapter; any other
        // adapter throws ClassCastException here.
        BaseMultiItemQuickAdapter baseMultiItemQuickAdapter = (BaseMultiItemQuickAdapter) adapter;
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter2 = parent.getAdapter();
        int itemViewType = adapter2.getItemViewType(childAdapterPosition);
        float left = 0.0f;
        float right = 0.0f;
        // only live items (view type 2) get offsets
        if (itemViewType == 2) {
            // Items of view type 2 must be BaseMultiItem objects whose data() is a LiveItem, or
            // the casts below fail.
            MultiItemEntity multiItemEntity = (MultiItemEntity) baseMultiItemQuickAdapter.getItem(childAdapterPosition);
            Object data = ((BaseMultiItem) multiItemEntity).data();
            int type = ((LiveItem) data).getType();
            // Type 0 gets 12dp on the left and 4.5dp on the right, and type 1 mirrors that. Any
            // other LiveItem type keeps both sides at 0 but still gets the bottom gap.
            if (type == 0) {
                left = resources.getDimension(R.dimen.dp12);
                right = Util.dip2px(parent.getContext(), 4.5f);
            } else if (type == 1) {
                left = Util.dip2px(parent.getContext(), 4.5f);
                right = resources.getDimension(R.dimen.dp12);
            }
            // The pixel value is truncated to int by the cast.
            outRect.bottom = (int) Util.dip2px(parent.getContext(), 9.0f);
        }
        // Assigned for every view type, so rows other than type 2 always end with zero side
        // offsets.
        outRect.left = (int) left;
        outRect.right = (int) right;
    }
}
