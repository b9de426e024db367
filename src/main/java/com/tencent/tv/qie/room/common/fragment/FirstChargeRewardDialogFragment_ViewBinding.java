/*
 * Binds a FirstChargeRewardDialogFragment to its layout. The award list and the reward hint go
 * into the fragment's fields, and taps on the view with id charge call the fragment's confirm().
 * unbind() clears both fields and that listener.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class FirstChargeRewardDialogFragment_ViewBinding implements Unbinder {
  private FirstChargeRewardDialogFragment target;

  private View viewCharge;

  @UiThread
  public FirstChargeRewardDialogFragment_ViewBinding(final FirstChargeRewardDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.chargeAwardList = Utils.findRequiredViewAsType(source, R.id.chargeAwardList, "field 'chargeAwardList'", RecyclerView.class);
    target.rewardHint = Utils.findRequiredViewAsType(source, R.id.rewardHint, "field 'rewardHint'", TextView.class);
    // The view's id is charge but the bound method is confirm(); only the click is wired, and the
    // view itself is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.charge, "method 'confirm'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstChargeRewardDialogFragment target = this.target;
    // Fails on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeAwardList = null;
    target.rewardHint = null;

    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
