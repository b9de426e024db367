/*
 * Wraps the layout_devider_9dp layout, whose FrameLayout root is the only view held; there are no
 * children to find.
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

public final class LayoutDevider9dpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutDevider9dpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevider9dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevider9dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. When attachToParent is true, the root is
    // added by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_devider_9dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevider9dpBinding bind(@NonNull View rootView) {
    // Checking for null first matters because casting null to FrameLayout succeeds; without the
    // check, a binding with a null root could be built.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new LayoutDevider9dpBinding((FrameLayout) rootView);
  }
}
