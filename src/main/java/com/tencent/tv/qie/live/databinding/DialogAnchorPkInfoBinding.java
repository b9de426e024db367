/*
 * Binds the dialog_anchor_pk_info layout under a ConstraintLayout root: two ImageViews, two
 * FrameLayouts and two SimpleDraweeViews, found by id. inflate builds the tree and routes through
 * bind. bind collects the views in a fixed order and hands them to the private constructor only
 * when all six exist. Otherwise it reports the first absent id by name.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;


import support.BindingErrors;

public final class DialogAnchorPkInfoBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind after every lookup succeeds. A root that is not a
   * ConstraintLayout throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorPkTitle;

  @NonNull
  public final ImageView centerVs;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  /**
   * Typed as Fresco's SimpleDraweeView, so bind's lookup of iv_left_avatar requires a view of that
   * class under that id.
   */
  @NonNull
  public final SimpleDraweeView ivLeftAvatar;

  @NonNull
  public final SimpleDraweeView ivRightAvatar;

  private DialogAnchorPkInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anchorPkTitle, @NonNull ImageView centerVs, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull SimpleDraweeView ivLeftAvatar,
      @NonNull SimpleDraweeView ivRightAvatar) {
    this.rootView = rootView;
    this.anchorPkTitle = anchorPkTitle;
    this.centerVs = centerVs;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorPkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorPkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent, when given, only supplies layout
    // params until addView attaches the root below.
    View root = inflater.inflate(R.layout.dialog_anchor_pk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorPkInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findChildViewById returns null when the id is absent beneath the root or when the root is
      // not a ViewGroup, and that null ends the search.
      id = R.id.anchor_pk_title;
      ImageView anchorPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkTitle == null) {
        break missingId;
      }

      id = R.id.center_vs;
      ImageView centerVs = ViewBindings.findChildViewById(rootView, id);
      if (centerVs == null) {
        break missingId;
      }

      // Left views are checked before right ones, so with fl_left and fl_right both absent the
      // report names fl_left.
      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      SimpleDraweeView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      SimpleDraweeView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      return new DialogAnchorPkInfoBinding((ConstraintLayout) rootView, anchorPkTitle, centerVs,
          flLeft, flRight, ivLeftAvatar, ivRightAvatar);
    }
    // getResourceName renders the id in package:type/entry form, e.g. ending in id/center_vs when
    // center_vs is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
