/*
 * Holds typed references to the anchor picture, anchor name and follow views of a layout whose
 * root is a LinearLayout. Callers inflate the layout, which delegates to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or reports the first id it could not
 * find.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class PlayerFollowWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAnchorPic;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvFollow;

  private PlayerFollowWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAnchorPic, @NonNull TextView tvAnchorName,
      @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivAnchorPic = ivAnchorPic;
    this.tvAnchorName = tvAnchorName;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFollowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFollowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it, and attachment is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.player_follow_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFollowWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_anchor_pic;
      SimpleDraweeView ivAnchorPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorPic == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of producing a missing-id message.
      return new PlayerFollowWidgetBinding((LinearLayout) rootView, ivAnchorPic, tvAnchorName,
          tvFollow);
    }
    // getResourceName turns the integer id into a package:type/entry name, so a missing tv_follow
    // yields a message ending in id/tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
