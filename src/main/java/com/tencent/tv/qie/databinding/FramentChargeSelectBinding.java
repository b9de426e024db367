/*
 * Binds the charge-selection layout to typed fields. inflate builds the view tree from
 * R.layout.frament_charge_select, adds it to a parent if asked, and passes it to bind. bind looks
 * up five child views by ID and stops at the first one it cannot find. The resulting object keeps
 * the FrameLayout root and the found views, all set once by the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class FramentChargeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chargeHint;

  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView payWay;

  private FramentChargeSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView chargeHint, @NonNull RecyclerView chargeList, @NonNull TextView confirm,
      @NonNull TextView payWay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.chargeHint = chargeHint;
    this.chargeList = chargeList;
    this.confirm = confirm;
    this.payWay = payWay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentChargeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentChargeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // the parent, while the adding happens in the next step. Because of that step, attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frament_charge_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentChargeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    // The checks run in field order and stop at the first null.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chargeHint;
      TextView chargeHint = ViewBindings.findChildViewById(rootView, id);
      if (chargeHint == null) {
        break missingId;
      }

      id = R.id.chargeList;
      RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.payWay;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FramentChargeSelectBinding((FrameLayout) rootView, cancel, chargeHint, chargeList,
          confirm, payWay);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. The
    // return after fail runs only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
