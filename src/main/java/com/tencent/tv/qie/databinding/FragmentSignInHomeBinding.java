/*
 * Binds the fragment_sign_in_home layout, a constraint layout with a close button, a plain view
 * and a frame layout, to typed fields. inflate produces the tree and hands it to bind, which
 * checks close, seeSignIn and sign_bg in that order. The binding is built only if all three exist.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

//签到入口
public final class FragmentSignInHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  //关闭按钮
  @NonNull
  public final ImageButton close;

  /**
   * Typed only as View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View seeSignIn;

  //签到背景视图
  @NonNull
  public final FrameLayout signBg;

  private FragmentSignInHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull View seeSignIn, @NonNull FrameLayout signBg) {
    this.rootView = rootView;
    this.close = close;
    this.seeSignIn = seeSignIn;
    this.signBg = signBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attachToParent true then adds
    // the view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.seeSignIn;
      View seeSignIn = ViewBindings.findChildViewById(rootView, id);
      if (seeSignIn == null) {
        break missingId;
      }

      id = R.id.sign_bg;
      FrameLayout signBg = ViewBindings.findChildViewById(rootView, id);
      if (signBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSignInHomeBinding((ConstraintLayout) rootView, close, seeSignIn, signBg);
    }
    // id still holds the ID of the lookup that failed, so a missing sign_bg yields a message
    // ending in id/sign_bg.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
