/*
 * Binds dialog_room_fans_bottom, a RelativeLayout bar with a worn fan card area, no-card text, a
 * live Lottie animation, an experience progress bar, the anchor name and an avatar. bind looks up
 * nine children in ID order and treats the root itself as rl_bottom. It constructs the binding
 * only if every lookup succeeds. Both inflate overloads end in bind, so a binding from inflate and
 * one from bind on an existing view are built the same way.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class DialogRoomFansBottomBinding implements ViewBinding {
  /**
   * The same object as rlBottom; both refer to the root RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cardWear;

  @NonNull
  public final TextView cardWearTv;

  @NonNull
  public final TextView fanNocardTv;

  @NonNull
  public final LottieAnimationView isLive;

  @NonNull
  public final ProgressBar progressExp;

  /**
   * Set from the root cast rather than a lookup. findChildViewById searches only the descendants
   * of rootView, so it would never return the root itself, and a cast value needs no null check.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvPoorExp;

  @NonNull
  public final SimpleDraweeView wearAvatar;

  @NonNull
  public final TextView wearCard;

  /**
   * Private, so every instance has passed bind's nine lookups plus the root cast.
   */
  private DialogRoomFansBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardWear, @NonNull TextView cardWearTv,
      @NonNull TextView fanNocardTv, @NonNull LottieAnimationView isLive,
      @NonNull ProgressBar progressExp, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvAnchorName, @NonNull TextView tvPoorExp,
      @NonNull SimpleDraweeView wearAvatar, @NonNull TextView wearCard) {
    this.rootView = rootView;
    this.cardWear = cardWear;
    this.cardWearTv = cardWearTv;
    this.fanNocardTv = fanNocardTv;
    this.isLive = isLive;
    this.progressExp = progressExp;
    this.rlBottom = rlBottom;
    this.tvAnchorName = tvAnchorName;
    this.tvPoorExp = tvPoorExp;
    this.wearAvatar = wearAvatar;
    this.wearCard = wearCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFansBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFansBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches manually when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_room_fans_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFansBottomBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are ordered by ID, and the first null jumps out of the block. If is_live and
    // wear_card are both missing, only is_live is reported.
    missingId: {
      id = R.id.card_wear;
      ConstraintLayout cardWear = ViewBindings.findChildViewById(rootView, id);
      if (cardWear == null) {
        break missingId;
      }

      id = R.id.card_wear_tv;
      TextView cardWearTv = ViewBindings.findChildViewById(rootView, id);
      if (cardWearTv == null) {
        break missingId;
      }

      id = R.id.fan_nocard_tv;
      TextView fanNocardTv = ViewBindings.findChildViewById(rootView, id);
      if (fanNocardTv == null) {
        break missingId;
      }

      id = R.id.is_live;
      // Only the view is fetched; no animation is loaded or started here.
      LottieAnimationView isLive = ViewBindings.findChildViewById(rootView, id);
      if (isLive == null) {
        break missingId;
      }

      id = R.id.progress_exp;
      // The progress bar's range and value are not set here and stay as the layout declares them.
      ProgressBar progressExp = ViewBindings.findChildViewById(rootView, id);
      if (progressExp == null) {
        break missingId;
      }

      // The root view itself is the rl_bottom layout
      RelativeLayout rlBottom = (RelativeLayout) rootView;

      // From here on the checks resume as before; a failure after this point does not depend on
      // the root cast, which has already succeeded.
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

      id = R.id.wear_avatar;
      SimpleDraweeView wearAvatar = ViewBindings.findChildViewById(rootView, id);
      if (wearAvatar == null) {
        break missingId;
      }

      id = R.id.wear_card;
      TextView wearCard = ViewBindings.findChildViewById(rootView, id);
      if (wearCard == null) {
        break missingId;
      }

      // The earlier rlBottom cast already required a RelativeLayout root, so this cast cannot fail
      // once reached. rootView and rlBottom are passed as the same object.
      return new DialogRoomFansBottomBinding((RelativeLayout) rootView, cardWear, cardWearTv,
          fanNocardTv, isLive, progressExp, rlBottom, tvAnchorName, tvPoorExp, wearAvatar,
          wearCard);
    }
    // id names the child whose lookup failed. For example, a missing wear_avatar leaves id at
    // R.id.wear_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
