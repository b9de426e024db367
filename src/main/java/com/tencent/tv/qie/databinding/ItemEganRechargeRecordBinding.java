/*
 * Binds item_egan_recharge_record to six TextViews under a LinearLayout root. inflate produces the
 * tree and hands it to bind, which resolves each TextView by id and builds the binding through the
 * private constructor only if all six are present. Any absent view stops the lookup, and that view
 * is reported by name instead.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemEganRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eganCount;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView state;

  private ItemEganRechargeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eganCount, @NonNull TextView orderId, @NonNull TextView orderTime,
      @NonNull TextView pay, @NonNull TextView price, @NonNull TextView state) {
    // The fields are final and assigned once here, so a binding never switches to another tree.
    // Binding a different root needs a new bind call.
    this.rootView = rootView;
    this.eganCount = eganCount;
    this.orderId = orderId;
    this.orderTime = orderTime;
    this.pay = pay;
    this.price = price;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEganRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEganRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root. With true, inflate would
    // return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_egan_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEganRechargeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves id holding the failed lookup. For example, if order_time is missing,
    // egan_count and order_id are found, id equals R.id.order_time at the break, and the report
    // names order_time.
    missingId: {
      id = R.id.egan_count;
      TextView eganCount = ViewBindings.findChildViewById(rootView, id);
      if (eganCount == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ItemEganRechargeRecordBinding((LinearLayout) rootView, eganCount, orderId,
          orderTime, pay, price, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
