/*
 * Holds typed references to the anchor PK overlay inflated from player_anchor_pk_layout, a
 * ConstraintLayout with seventeen required children. These include text views, image views (some
 * of them AppCompatImageView), a Guideline, a RelativeLayout and a GiftLayout. inflate creates the
 * tree and passes it to bind, which looks up every child by ID in a fixed sequence. bind stops at
 * the first absent child and reports it; otherwise it passes all references to the private
 * constructor in field order.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import util.BindingErrors;

import tv.douyu.giftpk.GiftLayout;

/**
 * 主播pk模块相关
 */
public final class PlayerAnchorPkLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; no public field in this binding refers to the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorPkHint;

  @NonNull
  public final AppCompatImageView anchorWin1;

  @NonNull
  public final AppCompatImageView anchorWin2;

  @NonNull
  public final ImageView btnAddFollow;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet bind still requires it, so removing
   * it from the XML makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView landscapeWinLeft;

  @NonNull
  public final ImageView landscapeWinRight;

  @NonNull
  public final TextView leftTag;

  @NonNull
  public final TextView pkTime;

  @NonNull
  public final RelativeLayout pkTimeLayout;

  @NonNull
  public final ImageView portraitWinLeft;

  @NonNull
  public final ImageView portraitWinRight;

  @NonNull
  public final TextView rightAnchorName;

  /**
   * Declared with the GiftLayout type from tv.douyu.giftpk; bind obtains it with the same ID
   * lookup as the platform views.
   */
  @NonNull
  public final GiftLayout supportBalance;

  @NonNull
  public final AppCompatImageView supportLeft;

  @NonNull
  public final AppCompatImageView supportRight;

  @NonNull
  public final AppCompatImageView vsAnim;

  /**
   * Private so that instances come only from bind, which has checked every argument; the parameter
   * order matches the argument list built at the end of bind.
   */
  private PlayerAnchorPkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorPkHint, @NonNull AppCompatImageView anchorWin1,
      @NonNull AppCompatImageView anchorWin2, @NonNull ImageView btnAddFollow,
      @NonNull Guideline guideline, @NonNull ImageView landscapeWinLeft,
      @NonNull ImageView landscapeWinRight, @NonNull TextView leftTag, @NonNull TextView pkTime,
      @NonNull RelativeLayout pkTimeLayout, @NonNull ImageView portraitWinLeft,
      @NonNull ImageView portraitWinRight, @NonNull TextView rightAnchorName,
      @NonNull GiftLayout supportBalance, @NonNull AppCompatImageView supportLeft,
      @NonNull AppCompatImageView supportRight, @NonNull AppCompatImageView vsAnim) {
    this.rootView = rootView;
    this.anchorPkHint = anchorPkHint;
    this.anchorWin1 = anchorWin1;
    this.anchorWin2 = anchorWin2;
    this.btnAddFollow = btnAddFollow;
    this.guideline = guideline;
    this.landscapeWinLeft = landscapeWinLeft;
    this.landscapeWinRight = landscapeWinRight;
    this.leftTag = leftTag;
    this.pkTime = pkTime;
    this.pkTimeLayout = pkTimeLayout;
    this.portraitWinLeft = portraitWinLeft;
    this.portraitWinRight = portraitWinRight;
    this.rightAnchorName = rightAnchorName;
    this.supportBalance = supportBalance;
    this.supportLeft = supportLeft;
    this.supportRight = supportRight;
    this.vsAnim = vsAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerAnchorPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerAnchorPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only contributes layout parameters. Attaching follows
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.player_anchor_pk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerAnchorPkLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. Each one first records its ID in id, so a
    // break leaves the ID of the first absent view for the error path below.
    missingId: {
      id = R.id.anchor_pk_hint;
      TextView anchorPkHint = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkHint == null) {
        break missingId;
      }

      id = R.id.anchor_win_1;
      AppCompatImageView anchorWin1 = ViewBindings.findChildViewById(rootView, id);
      if (anchorWin1 == null) {
        break missingId;
      }

      id = R.id.anchor_win_2;
      AppCompatImageView anchorWin2 = ViewBindings.findChildViewById(rootView, id);
      if (anchorWin2 == null) {
        break missingId;
      }

      id = R.id.btn_add_follow;
      ImageView btnAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFollow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.landscape_win_left;
      ImageView landscapeWinLeft = ViewBindings.findChildViewById(rootView, id);
      if (landscapeWinLeft == null) {
        break missingId;
      }

      id = R.id.landscape_win_right;
      ImageView landscapeWinRight = ViewBindings.findChildViewById(rootView, id);
      if (landscapeWinRight == null) {
        break missingId;
      }

      id = R.id.left_tag;
      TextView leftTag = ViewBindings.findChildViewById(rootView, id);
      if (leftTag == null) {
        break missingId;
      }

      id = R.id.pk_time;
      TextView pkTime = ViewBindings.findChildViewById(rootView, id);
      if (pkTime == null) {
        break missingId;
      }

      id = R.id.pk_time_layout;
      RelativeLayout pkTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeLayout == null) {
        break missingId;
      }

      id = R.id.portrait_win_left;
      ImageView portraitWinLeft = ViewBindings.findChildViewById(rootView, id);
      if (portraitWinLeft == null) {
        break missingId;
      }

      id = R.id.portrait_win_right;
      ImageView portraitWinRight = ViewBindings.findChildViewById(rootView, id);
      if (portraitWinRight == null) {
        break missingId;
      }

      id = R.id.right_anchor_name;
      TextView rightAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (rightAnchorName == null) {
        break missingId;
      }

      id = R.id.support_balance;
      // The assignment performs the cast to GiftLayout, so a view of another class with this ID
      // fails here with a ClassCastException rather than through the missing-view path.
      GiftLayout supportBalance = ViewBindings.findChildViewById(rootView, id);
      if (supportBalance == null) {
        break missingId;
      }

      id = R.id.support_left;
      AppCompatImageView supportLeft = ViewBindings.findChildViewById(rootView, id);
      if (supportLeft == null) {
        break missingId;
      }

      id = R.id.support_right;
      AppCompatImageView supportRight = ViewBindings.findChildViewById(rootView, id);
      if (supportRight == null) {
        break missingId;
      }

      id = R.id.vs_anim;
      AppCompatImageView vsAnim = ViewBindings.findChildViewById(rootView, id);
      if (vsAnim == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views. The root is cast to
      // ConstraintLayout here, so a root of another type fails with a ClassCastException.
      return new PlayerAnchorPkLayoutBinding((ConstraintLayout) rootView, anchorPkHint, anchorWin1,
          anchorWin2, btnAddFollow, guideline, landscapeWinLeft, landscapeWinRight, leftTag,
          pkTime, pkTimeLayout, portraitWinLeft, portraitWinRight, rightAnchorName, supportBalance,
          supportLeft, supportRight, vsAnim);
    }
    // Example: if anchor_pk_hint and anchor_win_1 exist but anchor_win_2 does not, the break comes
    // from the third check and the message ends with :id/anchor_win_2. Later views such as vs_anim
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if BindingErrors.fail returns normally, in which case callers receive null.
    return null;
  }
}
