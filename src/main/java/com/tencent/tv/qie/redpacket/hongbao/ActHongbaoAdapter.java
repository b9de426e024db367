/*
 * Binds HongbaoItemBean options into rows of the item_room_hongbao layout and tracks one selected
 * position. convert compares each row's adapter position with selectedPosition: the match gets the
 * highlighted background and white text, and every other row gets the unselected look.
 * onItemSelected stores the position and redraws all rows, while setSelectedPosition only stores
 * it, so its caller must refresh the list itself.
 */
package com.tencent.tv.qie.redpacket.hongbao;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.redpacket.R;
import com.tencent.tv.qie.redpacket.bean.HongbaoItemBean;

import org.jetbrains.annotations.Nullable;

public final class ActHongbaoAdapter extends BaseQuickAdapter<HongbaoItemBean, BaseViewHolder> {
   /**
    * Starts at 0, so the first row is highlighted before any selection.
    */
   private int selectedPosition;

   public ActHongbaoAdapter() {
      super(R.layout.item_room_hongbao);
   }

   @Override
   public void convert(@Nullable BaseViewHolder holder, @Nullable HongbaoItemBean item) {
      // A null holder or item leaves the row as it was.
      if (holder != null && item != null) {
         TextView money = (TextView) holder.getView(R.id.mPrize);
         TextView num = (TextView) holder.getView(R.id.mReciveHint);
         View parent = holder.getView(R.id.hb_container);
         // Uses the live adapter position, so the highlight follows the row if items shift.
         if (holder.getAdapterPosition() == this.selectedPosition) {
            parent.setBackgroundResource(R.drawable.room_hongbao_bg);
            money.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            num.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
         } else {
            parent.setBackgroundResource(R.drawable.hb_un_selected_bg);
            money.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_color_black));
            num.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_color_grey));
         }

         // A money value of 10 renders as 10 followed by the fixed currency suffix; num gets its
         // own suffix below.
         money.setText(item.getMoney() + "鹅肝");
         num.setText(item.getNum() + "人可领取");
      }
   }

   public final int getSelectedPosition() {
      return this.selectedPosition;
   }

   public final void onItemSelected(int position) {
      this.selectedPosition = position;
      // A full refresh restyles both the previously selected row and the new one.
      this.notifyDataSetChanged();
   }

   public final void setSelectedPosition(int selectedPosition) {
      // No refresh here, so rows already on screen keep their old styling until redrawn.
      this.selectedPosition = selectedPosition;
   }
}
