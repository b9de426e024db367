/*
 * Sets the spacing around each card in the sign-in reward grid, using the dp15 and dp11_5
 * dimensions from resources. The seventh-day item is matched by view type first, so it gets its
 * offsets wherever it sits. The other cards are matched by adapter position 0 to 5, and any other
 * position gets no offsets. The top offset is always 0, so vertical gaps come only from the bottom
 * offset.
 */
package com.tencent.tv.qie.worldcup.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.tencent.tv.qie.R;

public class SpaceWcQdItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Resources resources = parent.getContext().getResources();
        float space15 = resources.getDimension(R.dimen.dp15);
        float space11_5 = resources.getDimension(R.dimen.dp11_5);

        BaseMultiItemQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        float bottom,left,right;
        int viewType = parent.getAdapter().getItemViewType(position);
        if (viewType == WorldCupQDRewardAdapter.TYPE_SEVENTH_DAY){
            right = bottom = space15 ;
            left = space11_5 ;
        }else {
            // Positions 0 and 4 get the wider dp15 gap on the left and position 3 gets it on the
            // right, while positions 1, 2 and 5 get the narrower dp11_5 gap on both sides.
            switch (position){
                case 0:
                    left = bottom = space15 ;
                    right = space11_5 ;
                    break;
                case 1:
                    bottom = space15 ;
                    left = right = space11_5 ;
                    break;
                case 2:
                    bottom = space15 ;
                    right = left = space11_5 ;
                    break;
                case 3:
                    right = bottom = space15 ;
                    left = space11_5 ;
                    break;
                case 4:
                    left = bottom = space15 ;
                    right = space11_5 ;
                    break;
                case 5:
                    bottom = space15 ;
                    left = right = space11_5 ;
                    break;
                default:
                    left = right = bottom = 0 ;
                    break;
            }
        }
        // Casting truncates the pixel values, so 34.5 px becomes 34.
        outRect.bottom = (int) bottom ;
        outRect.top = 0 ;
        outRect.right = (int) right ;
        outRect.left = (int) left ;
    }
}
