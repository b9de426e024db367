/*
 * Puts a MedalFragment's Epoxy list and its no-data view into the fragment's fields, and nulls
 * them again in unbind. unbind throws if the binding was already cleared.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.tencent.tv.qie.R;

public class MedalFragment_ViewBinding implements Unbinder {
  private MedalFragment target;

  @UiThread
  public MedalFragment_ViewBinding(MedalFragment target, View source) {
    this.target = target;

    target.mEpoxy = Utils.findRequiredViewAsType(source, R.id.mEpoxy, "field 'mEpoxy'", EpoxyRecyclerView.class);
    // mNoData is bound as a plain View with no type cast, so a view of any type with this id is
    // accepted.
    target.mNoData = Utils.findRequiredView(source, R.id.mNoData, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpoxy = null;
    target.mNoData = null;
  }
}
