/*
 * Binds the view fields of a BaseLotteryDialog to views found under a given root and sends clicks
 * on the launch button to launchLottery. The constructor looks each view up by id and throws if a
 * required one is missing or has the wrong type. unbind clears every field and detaches the click
 * listener, and it may run only once.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class BaseLotteryDialog_ViewBinding implements Unbinder {
  private BaseLotteryDialog target;

  /**
   * Keeps the launch button so unbind can remove its click listener later.
   */
  private View view2131494061;

  @UiThread
  public BaseLotteryDialog_ViewBinding(BaseLotteryDialog target, View source) {
    this.target = target;

    View view;
    target.mRvLottery = Utils.findRequiredViewAsType(source, R.id.rv_lottery, "field 'mRvLottery'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the error message names both of
    // them.
    view = Utils.findRequiredView(source, R.id.tv_launch, "field 'mTvLaunch' and method 'launchLottery'");
    target.mTvLaunch = Utils.castView(view, R.id.tv_launch, "field 'mTvLaunch'", TextView.class);
    view2131494061 = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not post
    // the launch events twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLottery();
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLotteryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLottery = null;
    target.mTvLaunch = null;
    target.mLlContainer = null;
    target.tvTitle = null;
    target.viewLine = null;

    // Detaching the listener stops a later click from calling launchLottery on a dialog whose
    // fields are already null.
    view2131494061.setOnClickListener(null);
    view2131494061 = null;
  }
}
