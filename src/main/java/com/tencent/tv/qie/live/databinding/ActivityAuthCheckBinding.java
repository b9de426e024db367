/*
 * Binds the activity_auth_check layout: inflate creates the tree, and bind pulls five children by
 * id into final fields alongside the LinearLayout root. Both inflate overloads end in bind, so
 * lookups and failure reporting behave the same whichever entry point a caller uses.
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

import util.BindingErrors;

public final class ActivityAuthCheckBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuthStatus;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvRetry;

  private ActivityAuthCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuthStatus,
      @NonNull LinearLayout llFail, @NonNull LinearLayout llReview, @NonNull TextView tvFailReason,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.ivAuthStatus = ivAuthStatus;
    this.llFail = llFail;
    this.llReview = llReview;
    this.tvFailReason = tvFailReason;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Adding the root by hand afterwards lets inflate return the
    // layout root instead of parent, and a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_auth_check, parent, false);
    // A true flag with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCheckBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // Views are checked in field order. With iv_auth_status present but ll_fail and tv_retry
      // both absent, the report names ll_fail.
      id = R.id.iv_auth_status;
      ImageView ivAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthStatus == null) {
        break missingId;
      }

      id = R.id.ll_fail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.ll_review;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityAuthCheckBinding((LinearLayout) rootView, ivAuthStatus, llFail, llReview,
          tvFailReason, tvRetry);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
