/*
 * Binds the more-category item layout, a RelativeLayout root with a classify icon and a classify
 * name text. bind resolves the two children in order, icon first, and returns an instance. A
 * missing child is reported by its resource name.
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

import n4.BindingErrors;

public final class ItemMoreCateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClassify;

  /**
   * The same object as the root returned by getRoot, exposed under the root's own ID name.
   */
  @NonNull
  public final RelativeLayout rlCate;

  @NonNull
  public final TextView tvClassifyName;

  private ItemMoreCateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClassify,
      @NonNull RelativeLayout rlCate, @NonNull TextView tvClassifyName) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.rlCate = rlCate;
    this.tvClassifyName = tvClassifyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. Attachment happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_classify;
      ImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      // rlCate is the root itself, so it needs no lookup and cannot be reported missing. Only the
      // cast can fail, with ClassCastException.
      RelativeLayout rlCate = (RelativeLayout) rootView;

      id = R.id.tv_classify_name;
      TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      return new ItemMoreCateBinding((RelativeLayout) rootView, ivClassify, rlCate,
          tvClassifyName);
    }
    // id still holds the ID of whichever lookup broke out. For example, it is
    // R.id.tv_classify_name when the icon was found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
