/*
 * Binds the splash video layout, whose root is a RelativeLayout and the only view kept; inflate
 * builds it from R.layout.splash_video_view and bind wraps it without looking up any children.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class SplashVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SplashVideoViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the root joins parent through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashVideoViewBinding bind(@NonNull View rootView) {
    // Null is reported through BindingErrors.fail, and null is returned if that call returns; a
    // root that is not a RelativeLayout fails the cast below.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new SplashVideoViewBinding((RelativeLayout) rootView);
  }
}
