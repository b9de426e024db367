/*
 * Binds the view_user_info_card layout as just its root ConstraintLayout. No child views are
 * looked up, so bind only checks the root for null and casts it. Both inflate overloads build the
 * tree and pass it to bind.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

public final class ViewUserInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewUserInfoCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoCardBinding bind(@NonNull View rootView) {
    // With no child lookups to catch a bad root, this check is the only guard before the cast. A
    // null root is reported with the text rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ViewUserInfoCardBinding((ConstraintLayout) rootView);
  }
}
