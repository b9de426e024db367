/*
 * Gives typed access to the views of the dialog_select_recharge_rebate layout, rooted in a
 * ConstraintLayout. The inflate overloads load the layout and hand its root to bind. bind requires
 * three children, rvTicket, tvTitle and tvUnused, and reports the first absent one by resource
 * name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

/**
 * 充值活动券选择器
 */
public final class DialogSelectRechargeRebateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTicket;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnused;

  private DialogSelectRechargeRebateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTicket, @NonNull TextView tvTitle, @NonNull TextView tvUnused) {
    this.rootView = rootView;
    this.rvTicket = rvTicket;
    this.tvTitle = tvTitle;
    this.tvUnused = tvUnused;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters while leaving the
    // addView call below as the only attach step.
    View root = inflater.inflate(R.layout.dialog_select_recharge_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectRechargeRebateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first id that returns null is the one left in id and
      // shown in the error message.
      id = R.id.rv_ticket;
      RecyclerView rvTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvTicket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unused;
      TextView tvUnused = ViewBindings.findChildViewById(rootView, id);
      if (tvUnused == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new DialogSelectRechargeRebateBinding((ConstraintLayout) rootView, rvTicket, tvTitle,
          tvUnused);
    }
    // getResourceName gives a name of the form package:id/entry, ending in id/tv_unused when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
