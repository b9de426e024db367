/*
 * Wraps the activity_notify_zan layout, whose root LinearLayout is the only view bound. No child
 * is looked up, so binding can fail only on a null or wrongly typed root.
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

import errors.BindingErrors;

public final class ActivityNotifyZanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private ActivityNotifyZanBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNotifyZanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notify_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyZanBinding bind(@NonNull View rootView) {
    // The root is checked directly because no lookup touches it. A null root reports "rootView"
    // through BindingErrors.fail and yields null only if that call returns.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Throws ClassCastException when the inflated root is not a LinearLayout.
    return new ActivityNotifyZanBinding((LinearLayout) rootView);
  }
}
