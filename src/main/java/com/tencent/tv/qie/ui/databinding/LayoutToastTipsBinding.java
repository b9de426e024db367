/*
 * Wraps the layout_toast_tips layout, whose root is a single TextView with no children looked up,
 * so binding is just a null check and a cast of that root.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

public final class LayoutToastTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutToastTipsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the TextView root that bind casts.
    View root = inflater.inflate(R.layout.layout_toast_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastTipsBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so a null root is the only failure reported here, under
    // the name "rootView".
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root that is not a TextView throws ClassCastException here.
    return new LayoutToastTipsBinding((TextView) rootView);
  }
}
