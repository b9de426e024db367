/*
 * Wraps a layout whose RelativeLayout root exposes no child views, so the binding holds only the
 * root. inflate reads R.layout.item_all_type, attaches the result itself when asked, and then
 * calls bind, which checks only for null and casts.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemAllTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemAllTypeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllTypeBinding bind(@NonNull View rootView) {
    // Unlike the child lookups in other bindings, the only failure checked here is a null root. It
    // is reported with the literal text "rootView".
    if (rootView == null) {
      BindingErrors.missingView("rootView");
      return null;
    }

    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    return new ItemAllTypeBinding((RelativeLayout) rootView);
  }
}
