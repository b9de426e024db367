/*
 * Wraps the design_layout_topsnackbar layout, whose root is a TopSnackbar.SnackbarLayout, exposing
 * only that root. inflate creates the view and bind casts it. No child views are looked up.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.widget.topsnackbar.TopSnackbar;

import errors.BindingErrors;

public final class DesignLayoutTopsnackbarBinding implements ViewBinding {
  @NonNull
  private final TopSnackbar.SnackbarLayout rootView;

  private DesignLayoutTopsnackbarBinding(@NonNull TopSnackbar.SnackbarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopSnackbar.SnackbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutTopsnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutTopsnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_layout_topsnackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutTopsnackbarBinding bind(@NonNull View rootView) {
    // bind checks only that the root is present, and a null root is reported with the text
    // "rootView".
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any root that is not a TopSnackbar.SnackbarLayout makes this cast throw ClassCastException.
    return new DesignLayoutTopsnackbarBinding((TopSnackbar.SnackbarLayout) rootView);
  }
}
