/*
 * Binds the setting checkbox layout, whose root is a ToggleButton from the com.zcw.togglebutton
 * library and the only view kept; inflate builds it from R.layout.setting_checkbox and bind wraps
 * it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;
import com.zcw.togglebutton.ToggleButton;

import errors.BindingErrors;

public final class SettingCheckboxBinding implements ViewBinding {
  @NonNull
  private final ToggleButton rootView;

  private SettingCheckboxBinding(@NonNull ToggleButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.setting_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCheckboxBinding bind(@NonNull View rootView) {
    // Null is reported through BindingErrors.fail, and null is returned if that call returns; a
    // root of any type other than ToggleButton fails the cast below.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new SettingCheckboxBinding((ToggleButton) rootView);
  }
}
