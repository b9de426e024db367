/*
 * Binds the item_search_all_more_layout layout, whose only exposed view is its ConstraintLayout
 * root. inflate builds the tree, and bind wraps it without any child lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemSearchAllMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same ConstraintLayout object as rootView, because bind passes the root in for
   * both.
   */
  @NonNull
  public final ConstraintLayout clLookMore;

  private ItemSearchAllMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLookMore) {
    this.rootView = rootView;
    this.clLookMore = clLookMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAllMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_all_more_layout, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllMoreLayoutBinding bind(@NonNull View rootView) {
    // The check guards callers who pass null despite @NonNull; no lookup happens here, so the
    // message names the parameter rather than a view id.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    ConstraintLayout clLookMore = (ConstraintLayout) rootView;

    return new ItemSearchAllMoreLayoutBinding((ConstraintLayout) rootView, clLookMore);
  }
}
