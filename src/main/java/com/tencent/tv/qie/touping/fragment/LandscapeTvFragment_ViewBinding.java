/*
 * Wires a LandscapeTvFragment's list and two buttons. It stores the RecyclerView in the fragment
 * and routes taps on the ask and refresh views to the fragment's methods. Each clicked view is
 * kept in a field here so unbind can detach its listener. unbind is valid once; a repeated call
 * throws IllegalStateException.
 */
package com.tencent.tv.qie.touping.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class LandscapeTvFragment_ViewBinding implements Unbinder {
  private LandscapeTvFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View askView;

  private View refreshView;

  @UiThread
  public LandscapeTvFragment_ViewBinding(final LandscapeTvFragment target, View source) {
    this.target = target;

    View view;
    target.mTvList = Utils.findRequiredViewAsType(source, R.id.mTvList, "field 'mTvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mAsk, "method 'ask'");
    askView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so ask is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ask();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRefresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // refresh receives the tapped view, while ask takes no argument.
        target.refresh(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapeTvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvList = null;

    askView.setOnClickListener(null);
    askView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
