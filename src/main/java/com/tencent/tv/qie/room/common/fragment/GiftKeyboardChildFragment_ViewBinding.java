/*
 * Binds the rv_gift RecyclerView under source into GiftKeyboardChildFragment.mRvGift and nulls it
 * in unbind(), using the same rv_gift id as EquipChildFragment_ViewBinding.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GiftKeyboardChildFragment_ViewBinding implements Unbinder {
  private GiftKeyboardChildFragment target;

  @UiThread
  public GiftKeyboardChildFragment_ViewBinding(GiftKeyboardChildFragment target, View source) {
    this.target = target;

    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field can still be reset after the
    // binding drops its reference.
    GiftKeyboardChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGift = null;
  }
}
