/*
 * Holds the views of the item_follow_reco_anchor layout: a ConstraintLayout root, an ImageView, a
 * LottieAnimationView and three TextViews. The root is exposed twice, as getRoot and as
 * clContainer, and the five children are found by id inside bind. Inflation always goes through
 * bind, which builds the instance only after every child is found and otherwise reports the first
 * missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemFollowRecoAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LottieAnimationView lvIcon;

  @NonNull
  public final TextView mAnchorName;

  @NonNull
  public final TextView tvAnchorInfo;

  @NonNull
  public final TextView tvFollow;

  private ItemFollowRecoAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivAvatar,
      @NonNull LottieAnimationView lvIcon, @NonNull TextView mAnchorName,
      @NonNull TextView tvAnchorInfo, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.lvIcon = lvIcon;
    this.mAnchorName = mAnchorName;
    this.tvAnchorInfo = tvAnchorInfo;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRecoAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRecoAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params; the
    // optional addView comes after.
    View root = inflater.inflate(R.layout.item_follow_reco_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRecoAnchorBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lv_icon;
      LottieAnimationView lvIcon = ViewBindings.findChildViewById(rootView, id);
      if (lvIcon == null) {
        break missingId;
      }

      // The lookup uses R.id.mAnchorName exactly as the field is named, unlike the snake_case ids
      // around it.
      id = R.id.mAnchorName;
      TextView mAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (mAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_anchor_info;
      TextView tvAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorInfo == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The same root object is passed twice, so clContainer and getRoot() refer to one view.
      return new ItemFollowRecoAnchorBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          lvIcon, mAnchorName, tvAnchorInfo, tvFollow);
    }
    // id holds whichever of the five lookups failed; for example, with tv_follow missing, the
    // message names tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
