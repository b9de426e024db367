/*
 * Binds the layout_broadcast_change_hint layout; its FrameLayout root is the only view it exposes,
 * and no children are looked up.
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

import util.BindingErrors;

public final class LayoutBroadcastChangeHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutBroadcastChangeHintBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBroadcastChangeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBroadcastChangeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while addView does the attaching, so a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_broadcast_change_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBroadcastChangeHintBinding bind(@NonNull View rootView) {
    // A null root is sent to the error helper before the cast, since casting null would succeed
    // and yield a binding with no root.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new LayoutBroadcastChangeHintBinding((FrameLayout) rootView);
  }
}
