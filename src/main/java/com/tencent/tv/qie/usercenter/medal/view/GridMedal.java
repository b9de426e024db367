/*
 * Carousel subclass that lays its nested models out as a three-column grid instead of a horizontal
 * strip. Its layout manager turns off scrolling on both axes, so the grid itself never scrolls.
 * Epoxy generates GridMedalModel_ from the @ModelView annotation.
 */
package com.tencent.tv.qie.usercenter.medal.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.ModelView;

@ModelView(
   autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
public class GridMedal extends Carousel {
   private static final int SPAN_COUNT = 3;

   public GridMedal(Context context) {
      super(context);
   }

   public RecyclerView.LayoutManager createLayoutManager() {
      // Fixed vertical grid that never scrolls on its own
      return new GridLayoutManager(this.getContext(), 3, 1, false) {
         public boolean canScrollVertically() {
            return false;
         }

         public boolean canScrollHorizontally() {
            return false;
         }
      };
   }
}
