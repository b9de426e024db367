/*
 * Wraps the layout_error_with_back layout and exposes only its ConstraintLayout root, with no
 * child views bound.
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

import util.BindingErrors;

public final class LayoutErrorWithBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutErrorWithBackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means the result is bound the same way
    // whether or not it joins parent. parent must be non-null only when attaching.
    View root = inflater.inflate(R.layout.layout_error_with_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorWithBackBinding bind(@NonNull View rootView) {
    // A null root goes to the error helper before the cast. A root of any type other than
    // ConstraintLayout fails the cast with ClassCastException.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new LayoutErrorWithBackBinding((ConstraintLayout) rootView);
  }
}
