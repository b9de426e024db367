/*
 * Binds the rush_hot_top_item layout, whose FrameLayout root holds eight required children of
 * image, animation, text and layout types. Both inflate overloads create the tree and delegate to
 * bind, which looks the children up in a fixed order. bind reports the first missing ID and
 * otherwise builds a binding whose final fields never change. itemRootView and getRoot return the
 * same FrameLayout.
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

public final class RushHotTopItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flUserLevel;

  /**
   * Alias of rootView, taken by casting the root in bind rather than by searching children.
   */
  @NonNull
  public final FrameLayout itemRootView;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LottieAnimationView lavLive;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final TextView tvContributionValue;

  @NonNull
  public final TextView tvLevelNum;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final SimpleDraweeView userAvatar;

  private RushHotTopItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flUserLevel,
      @NonNull FrameLayout itemRootView, @NonNull ImageView ivUserLevel,
      @NonNull LottieAnimationView lavLive, @NonNull LinearLayout llTopInfo,
      @NonNull TextView tvContributionValue, @NonNull TextView tvLevelNum,
      @NonNull TextView tvNikeName, @NonNull SimpleDraweeView userAvatar) {
    this.rootView = rootView;
    this.flUserLevel = flUserLevel;
    this.itemRootView = itemRootView;
    this.ivUserLevel = ivUserLevel;
    this.lavLive = lavLive;
    this.llTopInfo = llTopInfo;
    this.tvContributionValue = tvContributionValue;
    this.tvLevelNum = tvLevelNum;
    this.tvNikeName = tvNikeName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RushHotTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushHotTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The root is added only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.rush_hot_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushHotTopItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed below and id is updated before each one, so breaking out
    // leaves the first missing ID in id. For example, with fl_user_level present and iv_user_level
    // absent, the report names iv_user_level and lav_live onward are never searched.
    missingId: {
      id = R.id.fl_user_level;
      FrameLayout flUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (flUserLevel == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout, otherwise ClassCastException is thrown here
      // before any further child lookup. The same object is cast again for rootView when the
      // binding is built.
      FrameLayout itemRootView = (FrameLayout) rootView;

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

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.tv_contribution_value;
      TextView tvContributionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionValue == null) {
        break missingId;
      }

      id = R.id.tv_level_num;
      TextView tvLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new RushHotTopItemBinding((FrameLayout) rootView, flUserLevel, itemRootView,
          ivUserLevel, lavLive, llTopInfo, tvContributionValue, tvLevelNum, tvNikeName, userAvatar);
    }
    // getResourceName expands the leftover id into a full resource name for the message. Once
    // BindingErrors.reportMissing returns, bind hands back null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
