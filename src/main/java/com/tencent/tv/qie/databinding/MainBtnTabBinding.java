/*
 * Gives typed access to the single RadioButton that makes up the whole main_btn_tab layout;
 * inflate builds the view and delegates to bind, which casts the root and wraps it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MainBtnTabBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private MainBtnTabBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBtnTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBtnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_btn_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBtnTabBinding bind(@NonNull View rootView) {
    // A null root goes to BindingErrors.fail, and null is returned only if that call returns. A
    // root of any type other than RadioButton fails the cast below with ClassCastException.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new MainBtnTabBinding((RadioButton) rootView);
  }
}
