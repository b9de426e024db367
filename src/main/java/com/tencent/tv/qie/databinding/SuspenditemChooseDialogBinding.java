/*
 * Wraps the suspenditem_choose_dialog layout, whose root LinearLayout is itself the only exposed
 * view. inflate builds the tree and passes it to bind, which does no id lookups, so binding cannot
 * fail because of a missing child.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class SuspenditemChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popLayout;

  private SuspenditemChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspenditemChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspenditemChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView does the attaching, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suspenditem_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspenditemChooseDialogBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation, and the message passed to
    // BindingErrors.fail is just the parameter name.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    LinearLayout popLayout = (LinearLayout) rootView;

    // The same object fills both fields, so getRoot() and popLayout refer to one view.
    return new SuspenditemChooseDialogBinding(popLayout, popLayout);
  }
}
