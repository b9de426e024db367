/*
 * Wraps the LinearLayout root of layout_visitor_irregularities_portrait, which has no ID-bound
 * children, so inflate and bind only produce, null-check and cast that root.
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

public final class LayoutVisitorIrregularitiesPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVisitorIrregularitiesPortraitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitorIrregularitiesPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisitorIrregularitiesPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets the parent give layout params without attaching. The addView below attaches
    // instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_visitor_irregularities_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisitorIrregularitiesPortraitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root of any other type than LinearLayout throws ClassCastException at this cast.
    return new LayoutVisitorIrregularitiesPortraitBinding((LinearLayout) rootView);
  }
}
