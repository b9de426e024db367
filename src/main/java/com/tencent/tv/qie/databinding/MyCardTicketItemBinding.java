/*
 * Binds the my_card_ticket_item layout: a ConstraintLayout root with four TextViews found by ID.
 * inflate inflates without attaching, adds the root to parent on request, then calls bind, which
 * requires all four TextViews before building the binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MyCardTicketItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCardDes;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardStatus;

  @NonNull
  public final TextView tvValidTime;

  private MyCardTicketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCardDes, @NonNull TextView tvCardName,
      @NonNull TextView tvCardStatus, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.tvCardDes = tvCardDes;
    this.tvCardName = tvCardName;
    this.tvCardStatus = tvCardStatus;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCardTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCardTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_card_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCardTicketItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run in the order tv_card_des, tv_card_name, tv_card_status, tv_valid_time.
    // The first one that comes back null breaks out with id still set to it, so the error names
    // just that view. For example, with tv_card_status missing, two lookups succeed and
    // tv_valid_time is never searched.
    missingId: {
      id = R.id.tv_card_des;
      TextView tvCardDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDes == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_status;
      TextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all the lookups, so a root of another type throws
      // ClassCastException here instead of being reported as a missing ID.
      return new MyCardTicketItemBinding((ConstraintLayout) rootView, tvCardDes, tvCardName,
          tvCardStatus, tvValidTime);
    }
    // getResourceName turns the integer ID into its resource name for the message passed to
    // BindingErrors.fail, and null is returned only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
