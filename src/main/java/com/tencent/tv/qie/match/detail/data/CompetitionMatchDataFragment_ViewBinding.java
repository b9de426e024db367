/*
 * Fills four view fields of a CompetitionMatchDataFragment, including a NestedScrollWebView and a
 * SwipeRefreshLayout, from views found by id under a root view. unbind nulls them so the fragment
 * stops referencing that view tree.
 */
package com.tencent.tv.qie.match.detail.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

import tv.douyu.view.view.NestedScrollWebView;

public class CompetitionMatchDataFragment_ViewBinding implements Unbinder {
  private CompetitionMatchDataFragment target;

  @UiThread
  public CompetitionMatchDataFragment_ViewBinding(CompetitionMatchDataFragment target,
      View source) {
    this.target = target;

    // Every one of these ids must exist under source with a matching view class, or construction
    // stops with an IllegalStateException naming the field.
    target.mNsWeb = Utils.findRequiredViewAsType(source, R.id.ns_web, "field 'mNsWeb'", NestedScrollWebView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mNsNoData = Utils.findRequiredViewAsType(source, R.id.ns_no_data, "field 'mNsNoData'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionMatchDataFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsWeb = null;
    target.mLlNoData = null;
    target.mNsNoData = null;
    target.mRefreshLayout = null;
  }
}
