/*
 * Inflates or wraps the item_rank_rich_header layout and keeps typed references to its
 * ConstraintLayout root and nine child views. The root is reachable both through getRoot and
 * through clContainer. Both inflate overloads end in bind. bind casts the root first and then
 * looks up each child id in order, building the binding only when all nine are found; otherwise it
 * passes the first missing id's resource name to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemRankRichHeaderBinding implements ViewBinding {
  /**
   * Same object as clContainer; both are set from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout contributeLayout;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LottieAnimationView livingTag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStart;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemRankRichHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout contributeLayout,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivAvatarBg, @NonNull ImageView ivLevel,
      @NonNull LottieAnimationView livingTag, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvStart, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.contributeLayout = contributeLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivLevel = ivLevel;
    this.livingTag = livingTag;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankRichHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result carries no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankRichHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so inflate returns the layout root itself; with true it would return the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_rank_rich_header, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankRichHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The root cast above runs before any lookup, so a root of another type throws
    // ClassCastException before any id is checked. After that, a break leaves id on the failing
    // lookup. Example: if iv_level is missing, id is R.id.iv_level when control reaches the
    // message code.
    missingId: {
      // The root view itself is the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.contribute_layout;
      LinearLayout contributeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contributeLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.living_tag;
      LottieAnimationView livingTag =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (livingTag == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // No cast is applied, so only the presence of the id is checked, not the view's class.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; clContainer and the first argument are the
      // same root.
      return new ItemRankRichHeaderBinding((ConstraintLayout) rootView, clContainer,
          contributeLayout, ivAvatar, ivAvatarBg, ivLevel, livingTag, tvInfo, tvName, tvStart,
          viewBg);
    }
    // The id becomes its package:type/entry name, so the message reads like "...:id/iv_level".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns, in which case the caller gets null.
    return null;
  }
}
