/*
 * Pulls the item at adapter position 1 up by 60dp with a negative top offset, so the second row
 * overlaps the bottom of the first; every other position keeps the default offsets.
 */
package com.tencent.tv.qie.motorcade.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.util.Util;

public class MotorcadeHomeDecoration extends RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childPosition = parent.getChildAdapterPosition(view);
        if(childPosition == 1){
            outRect.top = (int) Util.dp2px(-60);
        }
    }
}
