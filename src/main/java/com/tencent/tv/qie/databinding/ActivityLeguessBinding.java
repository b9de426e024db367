/*
 * Wraps the activity_leguess layout, whose root is a ConstraintLayout, in a typed binding. inflate
 * creates the tree and bind casts its root, which also serves as leguessLayout, so no child is
 * looked up.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityLeguessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leguessLayout;

  private ActivityLeguessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leguessLayout) {
    this.rootView = rootView;
    this.leguessLayout = leguessLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeguessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeguessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and the view is not attached here, so the result is
    // the layout root. The addView below attaches it only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_leguess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeguessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    ConstraintLayout leguessLayout = (ConstraintLayout) rootView;

    return new ActivityLeguessBinding((ConstraintLayout) rootView, leguessLayout);
  }
}
