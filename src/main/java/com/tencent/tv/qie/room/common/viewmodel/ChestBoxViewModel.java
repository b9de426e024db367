/*
 * Exposes one lazily created Boolean MediatorLiveData for other code to set and observe; this
 * ViewModel never sets a value itself, so every value comes from its callers.
 */
package com.tencent.tv.qie.room.common.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ChestBoxViewModel extends BaseViewModel {
   @NotNull
   private final Lazy removeChest = LazyKt.lazy(ChestBoxViewModel::createRemoveChestLiveData);

   public static MediatorLiveData createRemoveChestLiveData() {
      return new MediatorLiveData();
   }

   @NotNull
   public final MediatorLiveData<Boolean> getRemoveChest() {
      return (MediatorLiveData)this.removeChest.getValue();
   }
}
