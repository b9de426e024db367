/*
 * Binds the layout_broadcast_change layout, a LinearLayout root with two AppCompatCheckBox
 * children, into final fields reached through inflate or bind. bind looks up both boxes by id and
 * constructs the binding only when both are found. Otherwise the id that failed is named in the
 * error message.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class LayoutBroadcastChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox mBroadClose;

  @NonNull
  public final AppCompatCheckBox mGiftClose;

  private LayoutBroadcastChangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox mBroadClose, @NonNull AppCompatCheckBox mGiftClose) {
    this.rootView = rootView;
    this.mBroadClose = mBroadClose;
    this.mGiftClose = mGiftClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBroadcastChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBroadcastChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView fails with a NullPointerException. With
    // false, the view stays detached for the caller to add.
    View root = inflater.inflate(R.layout.layout_broadcast_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBroadcastChangeBinding bind(@NonNull View rootView) {
    int id;
    // If mBroadClose is missing, the break fires before mGiftClose is searched, so id still holds
    // R.id.mBroadClose and only that id is reported.
    missingId: {
      id = R.id.mBroadClose;
      AppCompatCheckBox mBroadClose = ViewBindings.findChildViewById(rootView, id);
      if (mBroadClose == null) {
        break missingId;
      }

      id = R.id.mGiftClose;
      AppCompatCheckBox mGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (mGiftClose == null) {
        break missingId;
      }

      return new LayoutBroadcastChangeBinding((LinearLayout) rootView, mBroadClose, mGiftClose);
    }
    // The trailing return null is reached only if the error helper returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
