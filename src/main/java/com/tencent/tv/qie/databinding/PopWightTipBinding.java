/*
 * Wraps a tip layout whose root is itself a TextView, so the binding exposes no child fields and
 * getRoot returns that TextView directly. inflate builds it detached, optionally adds it to
 * parent, then calls bind.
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

public final class PopWightTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopWightTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWightTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_wight_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWightTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }
    // The cast throws ClassCastException if the pop_wight_tip layout's root is any view other than
    // a TextView; the null check above only covers a missing root.
    return new PopWightTipBinding((TextView) rootView);
  }
}
