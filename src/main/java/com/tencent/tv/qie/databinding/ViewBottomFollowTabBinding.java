/*
 * Binds the view_bottom_follow_tab layout: a ConstraintLayout root holding an AppCompatImageView,
 * a LinearLayout, a DynamicBottomRedPoint and an AppCompatTextView. The three-argument inflate
 * inflates against an optional parent and passes the root to bind. bind resolves the four children
 * by id in a fixed order and stops at the first one that is absent. Callers keep the returned
 * instance and reach the views through its final public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.main.view.DynamicBottomRedPoint;

import errors.BindingErrors;

public final class ViewBottomFollowTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTab;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final DynamicBottomRedPoint redPoint;

  @NonNull
  public final AppCompatTextView tvTabName;

  private ViewBottomFollowTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTab, @NonNull LinearLayout llTab,
      @NonNull DynamicBottomRedPoint redPoint, @NonNull AppCompatTextView tvTabName) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.llTab = llTab;
    this.redPoint = redPoint;
    this.tvTabName = tvTabName;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View type declared by ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_follow_tab, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomFollowTabBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.iv_tab;
      AppCompatImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.red_point;
      DynamicBottomRedPoint redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      AppCompatTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a tree whose root is another type.
      // That failure does not go through the missing-id report.
      return new ViewBottomFollowTabBinding((ConstraintLayout) rootView, ivTab, llTab, redPoint,
          tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
