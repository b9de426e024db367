/*
 * Supplies ViewPager2 with RoomHongbaoFragment pages built from one HongbaoConfigBean. The pager
 * has zero pages until setData is called and three afterwards. createFragment packs the room id,
 * that page's list and a type constant into the new fragment's arguments. Position 0 uses the room
 * list, 1 the channel list and any other position the all list.
 */
package com.tencent.tv.qie.redpacket.hongbao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tencent.tv.qie.redpacket.bean.HongbaoConfigBean;
import com.tencent.tv.qie.redpacket.bean.HongbaoItemBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HongBaoFragmentAdapter extends FragmentStateAdapter {
   @NotNull
   private final String roomId;
   @Nullable
   private HongbaoConfigBean data;

   public HongBaoFragmentAdapter(@NotNull Fragment fragment, @NotNull String roomId) {
      super(fragment);
      this.roomId = roomId;
   }

   @NotNull
   public final String getRoomId() {
      return this.roomId;
   }

   @Override
   @NotNull
   public Fragment createFragment(int position) {
      // A new fragment is built on every call, so its state comes only from the arguments set
      // here.
      Fragment roomHongbaoFragment = new RoomHongbaoFragment();
      Bundle f = new Bundle();
      // Without data the fragment receives an empty bundle.
      if (this.data != null) {
         f.putString("room_id", this.roomId);
         switch(position) {
         case 0:
            HongbaoConfigBean config = this.data;
            Objects.requireNonNull(config);
            List<HongbaoItemBean> items = config.getRoom();
            // Throws NullPointerException if the config lacks this list, so the room, channel and
            // all lists must each be set before their page is created.
            Objects.requireNonNull(items);
            // The cast succeeds only when the list implementation is Serializable, as ArrayList
            // is.
            f.putSerializable("datas", (Serializable) items);
            f.putString("type", RoomHongbaoFragment.Companion.getROOM_TYPE());
            break;
         case 1:
            config = this.data;
            Objects.requireNonNull(config);
            items = config.getChannel();
            Objects.requireNonNull(items);
            f.putSerializable("datas", (Serializable) items);
            f.putString("type", RoomHongbaoFragment.Companion.getCHANNEL_TYPE());
            break;
         // Position 2 lands here; the item count never allows a higher position.
         default:
            config = this.data;
            Objects.requireNonNull(config);
            items = config.getAll();
            Objects.requireNonNull(items);
            f.putSerializable("datas", (Serializable) items);
            f.putString("type", RoomHongbaoFragment.Companion.getALL_TYPE());
         }
      }

      roomHongbaoFragment.setArguments(f);
      return roomHongbaoFragment;
   }

   public final void setData(@NotNull HongbaoConfigBean data) {
      this.data = data;
      // Tells the pager the count moved from 0 to 3 so it builds the pages.
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      // Three pages, matching the three branches in createFragment.
      return this.data == null ? 0 : 3;
   }
}
