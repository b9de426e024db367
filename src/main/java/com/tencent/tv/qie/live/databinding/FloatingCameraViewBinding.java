/*
 * Wraps floating_camera_view, whose ConstraintLayout root is the only bound view. Both inflate
 * overloads end in bind, which checks the root for null, casts it and stores it.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FloatingCameraViewBinding binding for R.layout.floating_camera_view
 *
 */
public final class FloatingCameraViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FloatingCameraViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true the root is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingCameraViewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the one failure reported.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new FloatingCameraViewBinding((ConstraintLayout) rootView);
  }
}
