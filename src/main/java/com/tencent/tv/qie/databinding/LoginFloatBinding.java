/*
 * Binds the login_float layout: inflate builds the tree, and bind finds a TintTextView btn_login
 * and an ImageView iv_flag under the RelativeLayout root, then builds the binding from them and
 * the root. The root fills two fields, the private root behind getRoot and the public
 * rlLoginFloat, so both refer to one view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LoginFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TintTextView btnLogin;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlLoginFloat;

  private LoginFloatBinding(@NonNull RelativeLayout rootView, @NonNull TintTextView btnLogin,
      @NonNull ImageView ivFlag, @NonNull RelativeLayout rlLoginFloat) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivFlag = ivFlag;
    this.rlLoginFloat = rlLoginFloat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFloatBinding bind(@NonNull View rootView) {
    int id;
    // Only btn_login and iv_flag are looked up, in that order. id keeps the last one tried, so a
    // break reports the first missing one by name.
    missingId: {
      id = R.id.btn_login;
      TintTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // The root layout is itself bound as rlLoginFloat.
      RelativeLayout rlLoginFloat = (RelativeLayout) rootView;

      // The root is cast twice. A root that is not a RelativeLayout throws ClassCastException at
      // the cast above, before the constructor runs.
      return new LoginFloatBinding((RelativeLayout) rootView, btnLogin, ivFlag, rlLoginFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
