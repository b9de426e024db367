/*
 * Binds the rv_gift RecyclerView found under source into EquipChildFragment.mRvGift and clears
 * that field again in unbind(); a missing or wrongly typed view makes the constructor throw.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class EquipChildFragment_ViewBinding implements Unbinder {
  private EquipChildFragment target;

  @UiThread
  public EquipChildFragment_ViewBinding(EquipChildFragment target, View source) {
    this.target = target;

    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipChildFragment target = this.target;
    // A second unbind() on the same binding fails here, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGift = null;
  }
}
