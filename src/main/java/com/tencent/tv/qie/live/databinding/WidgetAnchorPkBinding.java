/*
 * Wraps the anchor PK widget layout so callers reach its fourteen child views through final fields
 * instead of repeated lookups. inflate builds the tree from the layout resource, adds it to the
 * parent only when asked, and hands it to bind. bind looks up every child in a fixed order and
 * only then calls the private constructor, so a built instance never holds a null field. When a
 * lookup fails, the id of that child is turned into its resource name and passed to
 * BindingErrors.fail.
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

import errors.BindingErrors;

import tv.douyu.giftpk.GiftLayout;

public final class WidgetAnchorPkBinding implements ViewBinding {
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
   * A Guideline draws nothing, yet bind requires it like any other child, so removing it from the
   * layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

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

  @NonNull
  public final GiftLayout supportBalance;

  @NonNull
  public final AppCompatImageView supportLeft;

  @NonNull
  public final AppCompatImageView supportRight;

  @NonNull
  public final AppCompatImageView vsAnim;

  /**
   * Private so that bind, which checks each view first, is the only way to build an instance;
   * arguments must follow the field order.
   */
  private WidgetAnchorPkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anchorPkHint,
      @NonNull AppCompatImageView anchorWin1, @NonNull AppCompatImageView anchorWin2,
      @NonNull ImageView btnAddFollow, @NonNull Guideline guideline, @NonNull TextView pkTime,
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
  public static WidgetAnchorPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAnchorPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, not the parent, so bind always
    // receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.widget_anchor_pk, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAnchorPkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if anchor_pk_hint and anchor_win_1 are found but anchor_win_2 is not, id still
      // holds R.id.anchor_win_2 when the break happens, and the failure message names that id's
      // resource.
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

      // findChildViewById returns a generic type, so the cast to GiftLayout happens at this
      // assignment; a view of another class under this id throws ClassCastException instead of
      // taking the error path.
      id = R.id.support_balance;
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

      // Last lookup; reaching the return below means all fourteen views were found.
      id = R.id.vs_anim;
      AppCompatImageView vsAnim = ViewBindings.findChildViewById(rootView, id);
      if (vsAnim == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new WidgetAnchorPkBinding((ConstraintLayout) rootView, anchorPkHint, anchorWin1,
          anchorWin2, btnAddFollow, guideline, pkTime, pkTimeLayout, portraitWinLeft,
          portraitWinRight, rightAnchorName, supportBalance, supportLeft, supportRight, vsAnim);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
