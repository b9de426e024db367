/*
 * Wraps a layout that is a single TextView; bind exposes that same view twice, as the root and as
 * tvCategory.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemLiveCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCategory;

  private ItemLiveCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the TextView itself is returned; it is attached to parent only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCategoryBinding bind(@NonNull View rootView) {
    // A null root is reported under the name "rootView" rather than reaching the casts.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // tvCategory is not searched for, since findChildViewById only looks below the view it is
    // given; the root is cast and reused, so tvCategory is the same object getRoot() returns.
    TextView tvCategory = (TextView) rootView;

    return new ItemLiveCategoryBinding((TextView) rootView, tvCategory);
  }
}
