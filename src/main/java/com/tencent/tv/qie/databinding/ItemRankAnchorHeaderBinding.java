/*
 * Wraps the item_rank_anchor_header layout, a ConstraintLayout root with nine child views that are
 * looked up by id, in a typed holder. Either inflate overload inflates without attaching,
 * optionally adds the root to the parent, and then calls bind. bind resolves the ids one by one
 * and builds the object only when all are present. The root is exposed twice, as getRoot and as
 * clContainer.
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

public final class ItemRankAnchorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollow;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final TextView ivFdp;

  @NonNull
  public final LottieAnimationView livingTag;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private ItemRankAnchorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFollow, @NonNull ConstraintLayout clContainer,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivAvatarBg, @NonNull TextView ivFdp,
      @NonNull LottieAnimationView livingTag, @NonNull LinearLayout llNick,
      @NonNull LinearLayout llType, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivFdp = ivFdp;
    this.livingTag = livingTag;
    this.llNick = llNick;
    this.llType = llType;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here; with true, inflate would return the parent rather
    // than the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_rank_anchor_header, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankAnchorHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // A break leaves id naming the lookup that returned null. Example: if living_tag is missing,
    // id is R.id.living_tag when the block exits, and ll_nick, ll_type, tv_name and tv_type go
    // unchecked.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // The root view itself is the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // rootView has already been cast above, so a root that is not a ConstraintLayout throws
      // ClassCastException right after btn_follow is found, before the remaining lookups.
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

      id = R.id.iv_fdp;
      TextView ivFdp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivFdp == null) {
        break missingId;
      }

      id = R.id.living_tag;
      // The cast also requires the found view to be a LottieAnimationView; any other type throws
      // ClassCastException.
      LottieAnimationView livingTag =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (livingTag == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemRankAnchorHeaderBinding((ConstraintLayout) rootView, btnFollow, clContainer,
          ivAvatar, ivAvatarBg, ivFdp, livingTag, llNick, llType, tvName, tvType);
    }
    // Turns the numeric id into its package:type/entry name so the failure names the view, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached when BindingErrors.fail returns normally, in which case bind yields null.
    return null;
  }
}
