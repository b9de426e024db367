/*
 * Binds item_fans_card_wear to six typed children under a ConstraintLayout root: a
 * SimpleDraweeView, a LottieAnimationView, a ProgressBar and three TextViews. inflate builds the
 * tree and delegates to bind. bind looks each child up by id in a fixed order and stops at the
 * first one missing; otherwise it calls the private constructor to fill the final fields.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemFansCardWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  /**
   * A view of another class under iv_live would fail with ClassCastException at the assignment in
   * bind, rather than being reported as missing.
   */
  @NonNull
  public final LottieAnimationView ivLive;

  @NonNull
  public final ProgressBar progressExp;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvPoorExp;

  @NonNull
  public final TextView tvWearStatus;

  private ItemFansCardWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull LottieAnimationView ivLive,
      @NonNull ProgressBar progressExp, @NonNull TextView tvAnchorName,
      @NonNull TextView tvPoorExp, @NonNull TextView tvWearStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLive = ivLive;
    this.progressExp = progressExp;
    this.tvAnchorName = tvAnchorName;
    this.tvPoorExp = tvPoorExp;
    this.tvWearStatus = tvWearStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansCardWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansCardWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root rather than parent, so bind receives the view it
    // must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_fans_card_wear, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansCardWearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live;
      LottieAnimationView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.progress_exp;
      ProgressBar progressExp = ViewBindings.findChildViewById(rootView, id);
      if (progressExp == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_poor_exp;
      TextView tvPoorExp = ViewBindings.findChildViewById(rootView, id);
      if (tvPoorExp == null) {
        break missingId;
      }

      id = R.id.tv_wear_status;
      TextView tvWearStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWearStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every argument passed here is non-null.
      // The root cast requires a ConstraintLayout.
      return new ItemFansCardWearBinding((ConstraintLayout) rootView, ivAvatar, ivLive, progressExp,
          tvAnchorName, tvPoorExp, tvWearStatus);
    }
    // For example, if only tv_poor_exp is absent, the first four lookups pass, id is
    // R.id.tv_poor_exp at the break, and the message names tv_poor_exp.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
