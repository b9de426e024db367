/*
 * Gives typed access to a ranked entry layout with a FrameLayout root and eleven required
 * children: an avatar image, a level image, a Lottie animation view and eight text views. inflate
 * creates the layout and passes it to bind. bind resolves every child by id in a fixed sequence
 * and builds the binding only when all eleven are present; otherwise it reports the first missing
 * id. Fields are final and set only by the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class ItemStarRankNormalBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  /**
   * Typed as a TextView, so the view under R.id.iv_fdp must be a TextView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivFdp;

  @NonNull
  public final ImageView ivLevel;

  /**
   * A LottieAnimationView. The binding only holds it, and this class neither starts nor stops its
   * animation.
   */
  @NonNull
  public final LottieAnimationView livingTag;

  @NonNull
  public final TextView tvEll;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankIndex;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvStart;

  private ItemStarRankNormalBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView ivFdp, @NonNull ImageView ivLevel,
      @NonNull LottieAnimationView livingTag, @NonNull TextView tvEll, @NonNull TextView tvFollow,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvRankIndex,
      @NonNull TextView tvSportType, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFdp = ivFdp;
    this.ivLevel = ivLevel;
    this.livingTag = livingTag;
    this.tvEll = tvEll;
    this.tvFollow = tvFollow;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvRankIndex = tvRankIndex;
    this.tvSportType = tvSportType;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarRankNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarRankNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the method can return the layout root and attach it
    // itself. parent still supplies layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_star_rank_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarRankNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the order of the constructor parameters, from ivAvatar through tvStart, and
    // the first null stops the remaining ones.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_fdp;
      TextView ivFdp = ViewBindings.findChildViewById(rootView, id);
      if (ivFdp == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.living_tag;
      LottieAnimationView livingTag = ViewBindings.findChildViewById(rootView, id);
      if (livingTag == null) {
        break missingId;
      }

      id = R.id.tv_ell;
      TextView tvEll = ViewBindings.findChildViewById(rootView, id);
      if (tvEll == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_index;
      TextView tvRankIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRankIndex == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // All eleven references are non-null here. The root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemStarRankNormalBinding((FrameLayout) rootView, ivAvatar, ivFdp, ivLevel,
          livingTag, tvEll, tvFollow, tvInfo, tvName, tvRankIndex, tvSportType, tvStart);
    }
    // For example, if the first six views are found but tvInfo is absent, id holds R.id.tv_info
    // and its resource name is reported, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
