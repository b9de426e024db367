/*
 * Binds the toggle text setting layout, whose root is itself a TextView and the only view kept;
 * inflate builds it from R.layout.setting_toggle_text and bind wraps it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class SettingToggleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SettingToggleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingToggleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingToggleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the root joins parent through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_toggle_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingToggleTextBinding bind(@NonNull View rootView) {
    // Null is reported through BindingErrors.fail, and null is returned if that call returns; a
    // root that is not a TextView fails the cast below.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new SettingToggleTextBinding((TextView) rootView);
  }
}
