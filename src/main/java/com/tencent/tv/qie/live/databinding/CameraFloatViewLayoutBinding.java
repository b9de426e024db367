/*
 * Wraps the camera_float_view_layout layout. It binds no child views, so the binding holds only
 * the RelativeLayout root; inflate hands the inflated root to bind, which casts it after a null
 * check.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class CameraFloatViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CameraFloatViewLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_float_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFloatViewLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is reported through
    // BindingErrors.fail instead of reaching the cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new CameraFloatViewLayoutBinding((RelativeLayout) rootView);
  }
}
