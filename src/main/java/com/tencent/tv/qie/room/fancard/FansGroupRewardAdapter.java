/*
 * Adapter that inflates item_fans_group_reward for each String item; convert binds nothing, so
 * rows show only the layout's static content.
 */
package com.tencent.tv.qie.room.fancard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

import org.jetbrains.annotations.Nullable;

public final class FansGroupRewardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   public void convert(@Nullable BaseViewHolder helper, @Nullable String item) {
   }

   public FansGroupRewardAdapter() {
      super(R.layout.item_fans_group_reward);
   }
}
