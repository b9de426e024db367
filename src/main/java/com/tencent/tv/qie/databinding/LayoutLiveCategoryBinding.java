/*
 * Binds R.layout.layout_live_category, a layout made of a single RecyclerView that is both the
 * root and the rvCategory field. Both inflate methods end in bind, which only checks for null and
 * casts.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutLiveCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCategory;

  private LayoutLiveCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCategory) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCategoryBinding bind(@NonNull View rootView) {
    // Without child lookups, a null rootView is the only case that reaches BindingErrors.fail.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // rvCategory and the root are the same view, so changes made through either reference apply to
    // one list; the cast throws ClassCastException for any other root type.
    RecyclerView rvCategory = (RecyclerView) rootView;

    return new LayoutLiveCategoryBinding((RecyclerView) rootView, rvCategory);
  }
}
