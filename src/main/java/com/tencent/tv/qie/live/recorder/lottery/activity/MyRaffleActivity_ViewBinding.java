/*
 * Binds MyRaffleActivity's three view fields from a root view and wires the launch button's click
 * to launchLottery, then clears all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.tencent.tv.qie.live.recorder.lottery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.base.view.LoadingLayout;

public class MyRaffleActivity_ViewBinding implements Unbinder {
  private MyRaffleActivity target;

  /**
   * Kept so unbind can remove the launch button's click listener.
   */
  private View view2131494061;

  @UiThread
  public MyRaffleActivity_ViewBinding(MyRaffleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRaffleActivity_ViewBinding(final MyRaffleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type; the string names
    // the field in that error.
    target.rvRaffle = Utils.findRequiredViewAsType(source, R.id.rv_raffle, "field 'rvRaffle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_launch, "field 'tvLaunch' and method 'launchLottery'");
    target.tvLaunch = Utils.castView(view, R.id.tv_launch, "field 'tvLaunch'", TextView.class);
    view2131494061 = view;
    // A debouncing listener, so a burst of repeated taps arriving together calls launchLottery
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.launchLottery();
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRaffleActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRaffle = null;
    target.tvLaunch = null;
    target.llLoading = null;

    // Removing the listener stops the launch view from holding a reference to the activity.
    view2131494061.setOnClickListener(null);
    view2131494061 = null;
  }
}
