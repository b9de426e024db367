/*
 * Wraps the gray divider line layout, whose root is the only view it exposes. inflate builds
 * R.layout.gray_divider_line and passes it to bind, which makes no child lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GrayDividerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GrayDividerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GrayDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrayDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gray_divider_line, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayDividerLineBinding bind(@NonNull View rootView) {
    // With no children to resolve, the only check is for a null root. In that case the parameter
    // name goes to BindingErrors.fail, and null is returned only if that call returns.
    if (rootView != null) {
      return new GrayDividerLineBinding(rootView);
    }
    BindingErrors.fail("rootView");
    return null;
  }
}
