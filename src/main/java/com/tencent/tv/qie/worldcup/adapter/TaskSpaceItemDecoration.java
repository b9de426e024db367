/*
 * Spaces three 104-dip task cards evenly across the screen width, and sets offsets only for items
 * of view type 3, leaving outRect untouched for every other type. The card's own type field, not
 * its position, picks its column: type 0 takes the full gap on the left, type 2 takes it on the
 * right, and type 1 takes half gaps on both sides.
 */
package com.tencent.tv.qie.worldcup.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.tencent.tv.qie.worldcup.bean.WorldCupTaskCardItem;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import com.tencent.tv.qie.util.DisPlayUtil;

public class TaskSpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Resources resources = parent.getContext().getResources();
        // Four gaps share the width left over by three cards. With a 1080 px screen and 312 px per
        // card, space is 36 and space_half is 18, so two facing half gaps also add up to 36.
        float space = (DisPlayUtil.getScreenWidth(parent.getContext()) - DisPlayUtil.dip2px(parent.getContext(),104) * 3) / 4;
        float space_half = (DisPlayUtil.getScreenWidth(parent.getContext()) - DisPlayUtil.dip2px(parent.getContext(),104) * 3) / 8;

        BaseMultiItemQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        if (viewType == 3){
            // Items of view type 3 must carry WorldCupTaskCardItem data, or this cast fails.
            WorldCupTaskCardItem item = (WorldCupTaskCardItem) ((BaseMultiItem) adapter.getItem(position)).data();
            float left,right,bottom;
            switch (item.getType()){
                case 0:
                    left=bottom=space;
                    right=space_half;
                    break;
                case 1:
                    bottom=space;
                    left=right=space_half;
                    break;
                case 2:
                    right=bottom=space;
                    left=space_half;
                    break;
                default:
                    left=right=bottom=0;
                    break;
            }
            outRect.bottom = (int) bottom;
            outRect.top = 0;
            outRect.right = (int) right;
            outRect.left = (int) left;
        }
    }
}
