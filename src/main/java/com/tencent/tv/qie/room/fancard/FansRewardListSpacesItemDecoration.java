/*
 * Adds spacing between RecyclerView items along one axis: orientation 1, vertical, spaces top and
 * bottom, and any other value spaces left and right. A list with one item gets no offsets.
 */
package com.tencent.tv.qie.room.fancard;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FansRewardListSpacesItemDecoration extends RecyclerView.ItemDecoration {
   private int mSpace = 0;
   private int mOrientation;

   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // With a single item, no offset is added on any side.
      if (state.getItemCount() == 1) {
         outRect.left = 0;
         outRect.right = 0;
         outRect.top = 0;
         outRect.bottom = 0;
      } else if (this.mOrientation == 1) {
         // The cross-axis sides are zeroed; on edge items the outer side along the axis is not
         // assigned here.
         outRect.left = 0;
         outRect.right = 0;

         // Edge items get space only on their inner side and middle items on both, so neighbours
         // end up 2 × mSpace apart; e.g. space 8 with three items gives the first bottom 8, the
         // middle 8 and 8, and the last top 8.
         if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = this.mSpace;
         } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.top = this.mSpace;
         } else {
            outRect.top = this.mSpace;
            outRect.bottom = this.mSpace;
         }
      } else {
         outRect.top = 0;
         outRect.bottom = 0;

         // Same scheme horizontally: the first item gets right space, the last gets left, and
         // middle items get both.
         if (parent.getChildAdapterPosition(view) == 0) {
            outRect.right = this.mSpace;
         } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.left = this.mSpace;
         } else {
            outRect.left = this.mSpace;
            outRect.right = this.mSpace;
         }
      }
   }

   public FansRewardListSpacesItemDecoration(int space, int orientation) {
      this.mSpace = space;
      this.mOrientation = orientation;
   }
}
