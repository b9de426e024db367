/*
 * Holds typed references to the six child views of the activity_user_log_off layout, whose root is
 * a ConstraintLayout: an EditText, a PhoneNumberInputEdit and four TextViews. inflate builds the
 * layout and passes its root to bind. bind looks up the ids in order and constructs the holder
 * only if all are present; the first missing id is reported through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.view.view.PhoneNumberInputEdit;

public final class ActivityUserLogOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogoffConfirm;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Typed as PhoneNumberInputEdit, so a plain EditText carrying the it_number id would fail the
   * cast in bind.
   */
  @NonNull
  public final PhoneNumberInputEdit itNumber;

  @NonNull
  public final TextView logoffResult;

  @NonNull
  public final TextView logoffResultHint;

  @NonNull
  public final TextView tvUserLogoffHint;

  private ActivityUserLogOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogoffConfirm, @NonNull EditText etVerifyCode,
      @NonNull PhoneNumberInputEdit itNumber, @NonNull TextView logoffResult,
      @NonNull TextView logoffResultHint, @NonNull TextView tvUserLogoffHint) {
    this.rootView = rootView;
    this.btnLogoffConfirm = btnLogoffConfirm;
    this.etVerifyCode = etVerifyCode;
    this.itNumber = itNumber;
    this.logoffResult = logoffResult;
    this.logoffResultHint = logoffResultHint;
    this.tvUserLogoffHint = tvUserLogoffHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the parent's layout params reach the
    // ConstraintLayout root while inflate still returns that root for bind.
    View root = inflater.inflate(R.layout.activity_user_log_off, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true with a null parent, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLogOffBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Lookup order fixes which id gets reported: a layout missing both et_verify_code and
      // tv_user_logoff_hint reports only et_verify_code.
      id = R.id.btn_logoff_confirm;
      TextView btnLogoffConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoffConfirm == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.it_number;
      PhoneNumberInputEdit itNumber = ViewBindings.findChildViewById(rootView, id);
      if (itNumber == null) {
        break missingId;
      }

      id = R.id.logoff_result;
      TextView logoffResult = ViewBindings.findChildViewById(rootView, id);
      if (logoffResult == null) {
        break missingId;
      }

      id = R.id.logoff_result_hint;
      TextView logoffResultHint = ViewBindings.findChildViewById(rootView, id);
      if (logoffResultHint == null) {
        break missingId;
      }

      id = R.id.tv_user_logoff_hint;
      TextView tvUserLogoffHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLogoffHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and getRoot returns it with that
      // type.
      return new ActivityUserLogOffBinding((ConstraintLayout) rootView, btnLogoffConfirm,
          etVerifyCode, itNumber, logoffResult, logoffResultHint, tvUserLogoffHint);
    }
    // Turns the integer id into its resource name for the message passed to BindingErrors.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
