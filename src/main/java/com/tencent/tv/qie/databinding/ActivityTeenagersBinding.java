/*
 * Binds the activity_teenagers layout, a ConstraintLayout root with ten text views and one image,
 * to final fields. inflate creates the tree and passes it to bind, which checks all eleven IDs in
 * turn and builds the binding only when every lookup succeeds. When a view is absent, bind stops
 * at it and reports that view's resource name instead of returning a binding with a null field.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityTeenagersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentRuleHint;

  @NonNull
  public final TextView contentRuleTitle;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView funRuleHint;

  @NonNull
  public final TextView funRuleTitle;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView openTeenagersEntry;

  @NonNull
  public final TextView pwdRuleHint;

  @NonNull
  public final TextView pwdRuleTitle;

  @NonNull
  public final TextView timeRuleHint;

  @NonNull
  public final TextView timeRuleTitle;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null.
   */
  private ActivityTeenagersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentRuleHint, @NonNull TextView contentRuleTitle,
      @NonNull TextView forgetPassword, @NonNull TextView funRuleHint,
      @NonNull TextView funRuleTitle, @NonNull ImageView imgTop,
      @NonNull TextView openTeenagersEntry, @NonNull TextView pwdRuleHint,
      @NonNull TextView pwdRuleTitle, @NonNull TextView timeRuleHint,
      @NonNull TextView timeRuleTitle) {
    this.rootView = rootView;
    this.contentRuleHint = contentRuleHint;
    this.contentRuleTitle = contentRuleTitle;
    this.forgetPassword = forgetPassword;
    this.funRuleHint = funRuleHint;
    this.funRuleTitle = funRuleTitle;
    this.imgTop = imgTop;
    this.openTeenagersEntry = openTeenagersEntry;
    this.pwdRuleHint = pwdRuleHint;
    this.pwdRuleTitle = pwdRuleTitle;
    this.timeRuleHint = timeRuleHint;
    this.timeRuleTitle = timeRuleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the inflater is told not to attach; the addView
    // below does the attach once, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teenagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in alphabetical order of ID and stop at the first miss: with both
    // pwd_rule_hint and time_rule_title absent, id still holds pwd_rule_hint when the block is
    // left, so only that one is named.
    missingId: {
      id = R.id.content_rule_hint;
      TextView contentRuleHint = ViewBindings.findChildViewById(rootView, id);
      if (contentRuleHint == null) {
        break missingId;
      }

      id = R.id.content_rule_title;
      TextView contentRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentRuleTitle == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.fun_rule_hint;
      TextView funRuleHint = ViewBindings.findChildViewById(rootView, id);
      if (funRuleHint == null) {
        break missingId;
      }

      id = R.id.fun_rule_title;
      TextView funRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (funRuleTitle == null) {
        break missingId;
      }

      // The only ImageView here; the generic lookup result is cast to the declared type, so a view
      // of another class under img_top fails with ClassCastException.
      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.open_teenagers_entry;
      TextView openTeenagersEntry = ViewBindings.findChildViewById(rootView, id);
      if (openTeenagersEntry == null) {
        break missingId;
      }

      id = R.id.pwd_rule_hint;
      TextView pwdRuleHint = ViewBindings.findChildViewById(rootView, id);
      if (pwdRuleHint == null) {
        break missingId;
      }

      id = R.id.pwd_rule_title;
      TextView pwdRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdRuleTitle == null) {
        break missingId;
      }

      id = R.id.time_rule_hint;
      TextView timeRuleHint = ViewBindings.findChildViewById(rootView, id);
      if (timeRuleHint == null) {
        break missingId;
      }

      id = R.id.time_rule_title;
      TextView timeRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeRuleTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityTeenagersBinding((ConstraintLayout) rootView, contentRuleHint,
          contentRuleTitle, forgetPassword, funRuleHint, funRuleTitle, imgTop, openTeenagersEntry,
          pwdRuleHint, pwdRuleTitle, timeRuleHint, timeRuleTitle);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
