/*
 * Binds the teenagers password-setting layout, a ConstraintLayout root with a split edit field,
 * three text views and a plain view, to final fields. inflate creates the tree and hands it to
 * bind, which checks the five IDs in order and builds the binding only when each one is found. If
 * one is absent, bind reports its full resource name instead.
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

import com.al.open.SplitEditTextView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityTeenagersPasswordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under copy_view satisfies bind.
   */
  @NonNull
  public final View copyView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView pwdHint;

  @NonNull
  public final SplitEditTextView pwdInput;

  @NonNull
  public final TextView pwdTitle;

  private ActivityTeenagersPasswordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View copyView, @NonNull TextView forgetPassword, @NonNull TextView pwdHint,
      @NonNull SplitEditTextView pwdInput, @NonNull TextView pwdTitle) {
    this.rootView = rootView;
    this.copyView = copyView;
    this.forgetPassword = forgetPassword;
    this.pwdHint = pwdHint;
    this.pwdInput = pwdInput;
    this.pwdTitle = pwdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teenagers_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersPasswordSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break leaves it naming the first missing
    // view; if pwd_input is absent, the three views found before it are discarded.
    missingId: {
      id = R.id.copy_view;
      View copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.pwd_hint;
      TextView pwdHint = ViewBindings.findChildViewById(rootView, id);
      if (pwdHint == null) {
        break missingId;
      }

      id = R.id.pwd_input;
      // The result is cast to SplitEditTextView, so a view of another class under pwd_input fails
      // with ClassCastException.
      SplitEditTextView pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      return new ActivityTeenagersPasswordSettingBinding((ConstraintLayout) rootView, copyView,
          forgetPassword, pwdHint, pwdInput, pwdTitle);
    }
    // Reached only after a break; the message carries the name of the ID stored just before that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
