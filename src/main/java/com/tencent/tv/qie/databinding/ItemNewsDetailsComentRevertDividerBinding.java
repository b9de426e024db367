/*
 * Binds the item_news_details_coment_revert_divider layout to a holder with a RelativeLayout root
 * and one View field, divider. inflate builds the root and forwards it to bind. bind can also be
 * called directly on an existing view, and it needs that root to be a RelativeLayout with a child
 * carrying R.id.divider.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsDetailsComentRevertDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  private ItemNewsDetailsComentRevertDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsComentRevertDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsComentRevertDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_coment_revert_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsComentRevertDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root's type is only checked at run time: a root of any other type throws
      // ClassCastException here, after the divider lookup has already succeeded.
      return new ItemNewsDetailsComentRevertDividerBinding((RelativeLayout) rootView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
