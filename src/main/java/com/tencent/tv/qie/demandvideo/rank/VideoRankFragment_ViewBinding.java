/*
 * Looks up the rank list and its refresh container under a caller-supplied root view and stores
 * them in the fragment. unbind reverses this once, and the null target makes a repeated call
 * throw.
 */
package com.tencent.tv.qie.demandvideo.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class VideoRankFragment_ViewBinding implements Unbinder {
  private VideoRankFragment target;

  @UiThread
  public VideoRankFragment_ViewBinding(VideoRankFragment target, View source) {
    this.target = target;

    // Both ids must be present under source with the exact classes given. Otherwise the lookup
    // throws before the refresh layout is assigned.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_game_type, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRankFragment target = this.target;
    // Because the reference is copied to a local before it is nulled, the fields below can still
    // be cleared after this object forgets its target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
