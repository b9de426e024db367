/*
 * Sets WeekRankFragment's rankList from the rank_list RecyclerView under the given root and clears
 * it again in unbind().
 */
package com.tencent.tv.qie.starrank.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class WeekRankFragment_ViewBinding implements Unbinder {
  private WeekRankFragment target;

  @UiThread
  public WeekRankFragment_ViewBinding(WeekRankFragment target, View source) {
    this.target = target;

    target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() fail at the check above rather than silently
    // succeed.
    this.target = null;

    target.rankList = null;
  }
}
