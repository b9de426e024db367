/*
 * Wraps the mtrl_layout_topsnackbar layout, whose root must be a TopSnackbar.SnackbarLayout. There
 * are no child fields, so bind only checks the root for null and casts it. inflate creates the
 * view and passes it to bind, adding it to the parent when asked, which needs a non-null parent.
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

import util.BindingErrors;

public final class MtrlLayoutTopsnackbarBinding implements ViewBinding {
  @NonNull
  private final TopSnackbar.SnackbarLayout rootView;

  private MtrlLayoutTopsnackbarBinding(@NonNull TopSnackbar.SnackbarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopSnackbar.SnackbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtrlLayoutTopsnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtrlLayoutTopsnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, this returns the layout's own root even when a parent is given,
    // which is what the cast in bind expects.
    View root = inflater.inflate(R.layout.mtrl_layout_topsnackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtrlLayoutTopsnackbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Throws ClassCastException if the layout root is any other view type.
    return new MtrlLayoutTopsnackbarBinding((TopSnackbar.SnackbarLayout) rootView);
  }
}
