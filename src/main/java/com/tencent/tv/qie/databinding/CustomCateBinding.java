/*
 * Wraps the custom_cate layout, a RelativeLayout root holding an ImageView with id cate_add and a
 * TextView with id cate_name. inflate builds the tree and passes its root to bind. bind looks up
 * cate_add and then cate_name, and returns a holder with both or reports the first id it cannot
 * find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class CustomCateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cateAdd;

  @NonNull
  public final TextView cateName;

  private CustomCateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cateAdd,
      @NonNull TextView cateName) {
    this.rootView = rootView;
    this.cateAdd = cateAdd;
    this.cateName = cateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; a given parent still supplies layout
    // params, and addView below attaches the root on request.
    View root = inflater.inflate(R.layout.custom_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cate_add;
      ImageView cateAdd = ViewBindings.findChildViewById(rootView, id);
      if (cateAdd == null) {
        break missingId;
      }

      // This view is checked after cate_add, so if both views are missing only cate_add is named
      // in the report.
      id = R.id.cate_name;
      TextView cateName = ViewBindings.findChildViewById(rootView, id);
      if (cateName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new CustomCateBinding((RelativeLayout) rootView, cateAdd, cateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
