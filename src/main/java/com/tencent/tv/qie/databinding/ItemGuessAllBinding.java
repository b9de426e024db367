/*
 * Wraps the LinearLayout root of item_guess_all in a binding with no child fields. inflate builds
 * the layout, and bind only checks the root for null and casts it.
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

public final class ItemGuessAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemGuessAllBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only by the explicit addView.
    View root = inflater.inflate(R.layout.item_guess_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessAllBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail with the text rootView. Otherwise the
    // root must be a LinearLayout, or the cast below throws ClassCastException.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new ItemGuessAllBinding((LinearLayout) rootView);
  }
}
