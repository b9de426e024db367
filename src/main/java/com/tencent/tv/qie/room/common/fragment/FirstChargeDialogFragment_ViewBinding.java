/*
 * Wires a FirstChargeDialogFragment to its layout. Three views go into the fragment's fields.
 * Three others (mRule, close, charge) are not stored on the fragment, but each gets a click
 * listener that calls rule(), close() or charge(). The binding keeps those three views itself, so
 * unbind() can remove their listeners after nulling the fragment's fields.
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

public class FirstChargeDialogFragment_ViewBinding implements Unbinder {
  private FirstChargeDialogFragment target;

  /**
   * Held here rather than on the fragment, only so unbind() can detach the listener; the same
   * holds for viewClose and viewCharge.
   */
  private View viewRule;

  private View viewClose;

  private View viewCharge;

  @UiThread
  public FirstChargeDialogFragment_ViewBinding(final FirstChargeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.chargeList = Utils.findRequiredViewAsType(source, R.id.chargeList, "field 'chargeList'", RecyclerView.class);
    target.chargeAwardList = Utils.findRequiredViewAsType(source, R.id.chargeAwardList, "field 'chargeAwardList'", RecyclerView.class);
    target.mChargeText = Utils.findRequiredViewAsType(source, R.id.mChargeText, "field 'mChargeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRule, "method 'rule'");
    viewRule = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables clicks
    // after a previous tap, so a fast double tap calls rule() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "method 'charge'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.charge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstChargeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeList = null;
    target.chargeAwardList = null;
    target.mChargeText = null;

    // Each anonymous listener captures the fragment, so unless the listeners are removed, the
    // views would keep it reachable.
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
