/*
 * Binds the activity_le_coin_exchange layout, whose root is a single FrameLayout, to typed fields.
 * inflate builds the view tree and hands its root to bind, which wraps that root without looking
 * up any child.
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

public final class ActivityLeCoinExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root, because the layout's root view also serves as the
   * placeholder container.
   */
  @NonNull
  public final FrameLayout flPlaceHolder;

  private ActivityLeCoinExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPlaceHolder) {
    this.rootView = rootView;
    this.flPlaceHolder = flPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeCoinExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeCoinExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the returned view stays
    // the inflated root, not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_le_coin_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeCoinExchangeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    FrameLayout flPlaceHolder = (FrameLayout) rootView;

    return new ActivityLeCoinExchangeBinding((FrameLayout) rootView, flPlaceHolder);
  }
}
