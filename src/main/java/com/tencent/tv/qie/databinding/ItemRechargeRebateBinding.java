/*
 * Gives typed access to the item_recharge_rebate layout: a checkbox and three text views under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up the four children
 * in order. If all are found, bind constructs the binding; otherwise it reports the first missing
 * id by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRechargeRebateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTicket;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTicketInstructions;

  @NonNull
  public final TextView tvTicketName;

  private ItemRechargeRebateBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTicket,
      @NonNull TextView tvDate, @NonNull TextView tvTicketInstructions,
      @NonNull TextView tvTicketName) {
    this.rootView = rootView;
    this.cbTicket = cbTicket;
    this.tvDate = tvDate;
    this.tvTicketInstructions = tvTicketInstructions;
    this.tvTicketName = tvTicketName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching happens next,
    // and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recharge_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRebateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set to that view's id, so the code after the block
    // can report it.
    missingId: {
      id = R.id.cb_ticket;
      // Searched among rootView's descendants, and null stops the remaining lookups.
      CheckBox cbTicket = ViewBindings.findChildViewById(rootView, id);
      if (cbTicket == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ticket_instructions;
      TextView tvTicketInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInstructions == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      TextView tvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      // Runs only when all four views are found, and the root must be a ConstraintLayout for this
      // cast to succeed.
      return new ItemRechargeRebateBinding((ConstraintLayout) rootView, cbTicket, tvDate,
          tvTicketInstructions, tvTicketName);
    }
    // Example: if cb_ticket and tv_date exist but tv_ticket_instructions does not, id is
    // R.id.tv_ticket_instructions, and its full package:id/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Only reached if reportMissingView returns, and the caller then gets null.
    return null;
  }
}
