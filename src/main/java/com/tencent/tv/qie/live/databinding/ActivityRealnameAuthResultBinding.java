/*
 * Inflates the activity_realname_auth_result layout and binds its LinearLayout root and five child
 * views to final fields. Both inflate overloads go through bind. bind resolves each ID in order
 * and reaches the private constructor only when all five lookups are non-null; otherwise it
 * reports the first missing ID through BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class ActivityRealnameAuthResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final LinearLayout llFailTip;

  @NonNull
  public final TextView tvAuthResult;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvSuccessTip;

  private ActivityRealnameAuthResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAuth, @NonNull LinearLayout llFailTip, @NonNull TextView tvAuthResult,
      @NonNull TextView tvButton, @NonNull TextView tvSuccessTip) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.llFailTip = llFailTip;
    this.tvAuthResult = tvAuthResult;
    this.tvButton = tvButton;
    this.tvSuccessTip = tvSuccessTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealnameAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built for the layout root and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealnameAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root rather than parent; attaching, if
    // asked, is done by hand below.
    View root = inflater.inflate(R.layout.activity_realname_auth_result, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealnameAuthResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, the break leaves it holding the first failing ID. If
    // iv_auth is found but ll_fail_tip is not, the message names ll_fail_tip and the three later
    // lookups do not run.
    missingId: {
      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.ll_fail_tip;
      LinearLayout llFailTip = ViewBindings.findChildViewById(rootView, id);
      if (llFailTip == null) {
        break missingId;
      }

      id = R.id.tv_auth_result;
      TextView tvAuthResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthResult == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_success_tip;
      TextView tvSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTip == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRealnameAuthResultBinding((LinearLayout) rootView, ivAuth, llFailTip,
          tvAuthResult, tvButton, tvSuccessTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
