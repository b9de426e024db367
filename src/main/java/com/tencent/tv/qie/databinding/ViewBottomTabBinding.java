/*
 * Binds the view_bottom_tab layout, whose LinearLayout root holds an icon and a tab-name text.
 * inflate creates the tree, and bind resolves the two children by id. The root also serves as the
 * llTab field, so that field and getRoot return the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ViewBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTab;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final AppCompatTextView tvTabName;

  private ViewBottomTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivTab,
      @NonNull LinearLayout llTab, @NonNull AppCompatTextView tvTabName) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.llTab = llTab;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent produce the root's LayoutParams. addView below
    // attaches the view only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTabBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.iv_tab;
      AppCompatImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      // llTab is the root itself rather than a child, so there is no lookup here and id keeps its
      // previous value. A root that is not a LinearLayout fails here with ClassCastException
      // rather than with a missing-id report.
      LinearLayout llTab = (LinearLayout) rootView;

      id = R.id.tv_tab_name;
      AppCompatTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new ViewBottomTabBinding((LinearLayout) rootView, ivTab, llTab, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
