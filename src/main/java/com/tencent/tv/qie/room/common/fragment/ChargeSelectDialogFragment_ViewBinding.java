/*
 * Connects a ChargeSelectDialogFragment to its inflated layout. The constructor looks up four
 * views inside source, writes them into the fragment's fields, and routes taps on the confirm view
 * to the fragment's confirm(). unbind() reverses both and works once per binding.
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

public class ChargeSelectDialogFragment_ViewBinding implements Unbinder {
  private ChargeSelectDialogFragment target;

  /**
   * Kept only so unbind() can detach the click listener from the confirm view.
   */
  private View viewConfirm;

  @UiThread
  public ChargeSelectDialogFragment_ViewBinding(final ChargeSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // Looked up untyped first because the same view is both stored in target.confirm and given the
    // click listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.chargeList = Utils.findRequiredViewAsType(source, R.id.chargeList, "field 'chargeList'", RecyclerView.class);
    target.chargeHint = Utils.findRequiredViewAsType(source, R.id.chargeHint, "field 'chargeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSelectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
    target.chargeList = null;
    target.chargeHint = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
