/*
 * Connects the activity's list and refresh layout to its fields, and later clears them. Each
 * lookup happens in the constructor. unbind nulls both fields, and the shared target reference
 * makes a second unbind fail.
 */
package com.tencent.tv.qie.demandvideo.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class VideoOtherRecoActivity_ViewBinding implements Unbinder {
  private VideoOtherRecoActivity target;

  @UiThread
  public VideoOtherRecoActivity_ViewBinding(VideoOtherRecoActivity target) {
    // Searching the window's decor view means the content view must already be set when this runs,
    // or the lookups below will not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOtherRecoActivity_ViewBinding(VideoOtherRecoActivity target, View source) {
    this.target = target;

    // If the id is absent or the view is not of the requested class, findRequiredViewAsType
    // throws, and its message uses the quoted field description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", CustomSmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOtherRecoActivity target = this.target;
    // Nulling target on the first call is what lets this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
