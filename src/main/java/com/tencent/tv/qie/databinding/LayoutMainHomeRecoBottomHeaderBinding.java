/*
 * Holds the bottom header layout of the home recommendation list, whose root is a FrameLayout with
 * no child views bound. inflate creates the view and passes it to bind, which only checks for null
 * and wraps it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoBottomHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMainHomeRecoBottomHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoBottomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoBottomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_home_reco_bottom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoBottomHeaderBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is the only failure bind checks. It is
    // reported under the name rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new LayoutMainHomeRecoBottomHeaderBinding((FrameLayout) rootView);
  }
}
