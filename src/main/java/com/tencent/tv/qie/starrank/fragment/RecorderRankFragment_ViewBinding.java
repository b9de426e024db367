/*
 * Finds the rank_list view in the given root and assigns it to the fragment's RecyclerView field,
 * and clears that field again on unbind.
 */
package com.tencent.tv.qie.starrank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RecorderRankFragment_ViewBinding implements Unbinder {
  private RecorderRankFragment target;

  @UiThread
  public RecorderRankFragment_ViewBinding(RecorderRankFragment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a RecyclerView.
    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderRankFragment target = this.target;
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankList = null;
  }
}
