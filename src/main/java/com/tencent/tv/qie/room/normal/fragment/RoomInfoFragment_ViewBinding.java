/*
 * Binds the single RecyclerView of a room info fragment to RoomInfoFragment.mRecyclerView and
 * clears it again in unbind, which may run only once.
 */
package com.tencent.tv.qie.room.normal.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class RoomInfoFragment_ViewBinding implements Unbinder {
  private RoomInfoFragment target;

  @UiThread
  public RoomInfoFragment_ViewBinding(RoomInfoFragment target, View source) {
    // Construction fails with an IllegalStateException if recycler_view is missing from source or
    // is not a RecyclerView.
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the fragment holds no view from this binding.
    this.target = null;

    target.mRecyclerView = null;
  }
}
