/*
 * Binds the view_portrait_follow layout: a RelativeLayout root with a TextView, a SimpleDraweeView
 * and two more TextViews. inflate creates the tree and hands it to bind. bind looks up each child
 * by id, takes the root by cast, and builds the holder only when every view is present; otherwise
 * it reports the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewPortraitFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btFollow;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  /**
   * Holds the same object as rootView under its own name.
   */
  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvPeopleNum;

  private ViewPortraitFollowBinding(@NonNull RelativeLayout rootView, @NonNull TextView btFollow,
      @NonNull SimpleDraweeView ivAvatar, @NonNull RelativeLayout rlFollow,
      @NonNull TextView tvAnchorName, @NonNull TextView tvPeopleNum) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.ivAvatar = ivAvatar;
    this.rlFollow = rlFollow;
    this.tvAnchorName = tvAnchorName;
    this.tvPeopleNum = tvPeopleNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPortraitFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPortraitFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The view is attached on the next lines when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_portrait_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPortraitFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. With both iv_avatar and tv_people_num missing, the block
    // exits at iv_avatar with id set to it, so only that name reaches the message.
    missingId: {
      id = R.id.bt_follow;
      TextView btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is this field, so it is taken by cast instead of a child lookup. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlFollow = (RelativeLayout) rootView;

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      TextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      return new ViewPortraitFollowBinding((RelativeLayout) rootView, btFollow, ivAvatar, rlFollow,
          tvAnchorName, tvPeopleNum);
    }
    // Converts the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
