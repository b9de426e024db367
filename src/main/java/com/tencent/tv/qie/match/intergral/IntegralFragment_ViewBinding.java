/*
 * Attaches an IntegralFragment to its RecyclerView and LoadingLayout, found by id under a root
 * view, and detaches both in unbind, which may run once.
 */
package com.tencent.tv.qie.match.intergral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

import tv.douyu.base.view.LoadingLayout;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  @UiThread
  public IntegralFragment_ViewBinding(IntegralFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if rl_integral or loading_layout is absent
    // under source or has another class.
    target.mRlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'mRlIntegral'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat unbind trips the check above.
    this.target = null;

    target.mRlIntegral = null;
    target.mLoadingLayout = null;
  }
}
