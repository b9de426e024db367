/*
 * Binds a VideoCollectActivity's list, refresh layout, cancel-follow panel and two text buttons,
 * and routes taps on those buttons to OnCancelClick and OnSelectAllClick. Views are looked up
 * under the given source; the one-argument constructor uses the window's decor view as that
 * source. Each clicked view is stored both in the activity's field and in a field here. unbind can
 * then null the former and detach listeners from the latter. Calling unbind twice throws
 * IllegalStateException.
 */
package com.tencent.tv.qie.usercenter.collection.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class VideoCollectActivity_ViewBinding implements Unbinder {
  private VideoCollectActivity target;

  /**
   * Same view as the activity's mTvSelectSum, kept here because unbind nulls the activity field
   * before removing listeners.
   */
  private View selectSumView;

  private View selectAllView;

  @UiThread
  public VideoCollectActivity_ViewBinding(VideoCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCollectActivity_ViewBinding(final VideoCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mPullToRefreshListView'", RecyclerView.class);
    // This id comes from the live module's R class rather than this package's, so the layout must
    // contain a view with that id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmoothRefreshLayout.class);
    target.mRlCancelFollow = Utils.findRequiredViewAsType(source, R.id.layout_cancel_follow, "field 'mRlCancelFollow'", RelativeLayout.class);
    // One lookup serves both the field and the click handler. castView then checks the view is a
    // TextView and throws, naming mTvSelectSum, if it is not.
    view = Utils.findRequiredView(source, R.id.tv_select_sum, "field 'mTvSelectSum' and method 'OnCancelClick'");
    target.mTvSelectSum = Utils.castView(view, R.id.tv_select_sum, "field 'mTvSelectSum'", TextView.class);
    selectSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'mBtnSelectAll' and method 'OnSelectAllClick'");
    target.mBtnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'mBtnSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSelectAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.mRefreshLayout = null;
    target.mRlCancelFollow = null;
    target.mTvSelectSum = null;
    target.mBtnSelectAll = null;

    // Listeners are detached through the binder's own references, since the activity fields are
    // already null at this point.
    selectSumView.setOnClickListener(null);
    selectSumView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
