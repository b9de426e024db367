/*
 * Wraps a layout rooted at a LinearLayout that also serves as llMore, with one title TextView
 * below it. bind casts the root for llMore, then searches its descendants for tv_title. When that
 * lookup fails, the resource name of tv_title is reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class ItemLiveGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the LinearLayout root; a true attachToParent adds it to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_live_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGroupHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No id is stored for llMore because it is the root, taken by cast. The only break below
      // follows the assignment of id, so the report always names tv_title.
      LinearLayout llMore = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveGroupHeaderBinding((LinearLayout) rootView, llMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
