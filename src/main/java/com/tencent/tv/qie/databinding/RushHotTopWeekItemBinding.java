/*
 * Binds the rush_hot_top_week_item layout, a LinearLayout row whose seven required children mix
 * image, animation, frame and text views. The inflate overloads build the row and delegate to
 * bind, which walks the child IDs in a fixed order and stops at the first missing one. Otherwise
 * bind builds a binding with final fields. itemRootView is the root itself, so it and getRoot give
 * the same LinearLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import binding.BindingErrors;

public final class RushHotTopWeekItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flUserLevel;

  /**
   * Same instance as rootView, assigned in bind from the cast root rather than from a child
   * search.
   */
  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LottieAnimationView lavLive;

  @NonNull
  public final TextView tvContributionNum;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final SimpleDraweeView userAvatar;

  private RushHotTopWeekItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flUserLevel, @NonNull LinearLayout itemRootView,
      @NonNull ImageView ivUserLevel, @NonNull LottieAnimationView lavLive,
      @NonNull TextView tvContributionNum, @NonNull TextView tvNikeName, @NonNull TextView tvNum,
      @NonNull SimpleDraweeView userAvatar) {
    this.rootView = rootView;
    this.flUserLevel = flUserLevel;
    this.itemRootView = itemRootView;
    this.ivUserLevel = ivUserLevel;
    this.lavLive = lavLive;
    this.tvContributionNum = tvContributionNum;
    this.tvNikeName = tvNikeName;
    this.tvNum = tvNum;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RushHotTopWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached,
    // so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushHotTopWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The row is added below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.rush_hot_top_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushHotTopWeekItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_user_level;
      FrameLayout flUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (flUserLevel == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root other than LinearLayout throws
      // ClassCastException here, after fl_user_level has already been found.
      LinearLayout itemRootView = (LinearLayout) rootView;

      // id is rewritten before each remaining lookup, so a break carries the missing ID to the
      // report. For example, if user_avatar alone is absent, all six earlier lookups succeed and
      // the message names user_avatar.
      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.lav_live;
      LottieAnimationView lavLive = ViewBindings.findChildViewById(rootView, id);
      if (lavLive == null) {
        break missingId;
      }

      id = R.id.tv_contribution_num;
      TextView tvContributionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionNum == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new RushHotTopWeekItemBinding((LinearLayout) rootView, flUserLevel, itemRootView,
          ivUserLevel, lavLive, tvContributionNum, tvNikeName, tvNum, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
