/*
 * Wraps layout_rebrith, a LinearLayout root with no bound children, so the binding exposes only
 * getRoot. inflate hands the inflated root to bind, which checks it for null and casts it.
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

public final class LayoutRebrithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRebrithBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRebrithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRebrithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_rebrith, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRebrithBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail under the name rootView rather than
    // reaching the cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new LayoutRebrithBinding((LinearLayout) rootView);
  }
}
