/*
 * Wraps the layout_devider_18dp layout, exposing only its FrameLayout root; bind does no child
 * lookups.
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

import util.BindingErrors;

public final class LayoutDevider18dpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutDevider18dpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevider18dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevider18dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with addView after
    // inflating rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_devider_18dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevider18dpBinding bind(@NonNull View rootView) {
    // Null is rejected before the cast because a cast of null passes silently. A root that is not
    // a FrameLayout throws ClassCastException instead.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new LayoutDevider18dpBinding((FrameLayout) rootView);
  }
}
