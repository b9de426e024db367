/*
 * Binds the view_search_bar layout to typed fields. The layout is a ConstraintLayout holding
 * constraint, frame and relative layouts, image views including a RoundedImageView, a
 * LottieAnimationView, a text view and a plain View. Both inflate overloads build the tree and
 * always pass it to bind. bind resolves nine children by id in a fixed order and stops at the
 * first missing one. Otherwise it builds a holder of the root plus ten public references, one of
 * which is the root itself.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ConstraintLayout clSerch;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FrameLayout ivAvatarLayout;

  @NonNull
  public final LottieAnimationView ivNotify;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final TextView tvSearchWord;

  /**
   * This is typed as a plain View, so any widget with the unReadMessage id passes the lookup.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View unReadMessage;

  /**
   * The constructor is private, so instances come only from bind. Every field has therefore either
   * passed its null check or is the root itself.
   */
  private ViewSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBar,
      @NonNull ConstraintLayout clSerch, @NonNull RoundedImageView ivAvatar,
      @NonNull FrameLayout ivAvatarLayout, @NonNull LottieAnimationView ivNotify,
      @NonNull ImageView ivScan, @NonNull ImageView ivSearch, @NonNull RelativeLayout rlNotify,
      @NonNull TextView tvSearchWord, @NonNull View unReadMessage) {
    this.rootView = rootView;
    this.clBar = clBar;
    this.clSerch = clSerch;
    this.ivAvatar = ivAvatar;
    this.ivAvatarLayout = ivAvatarLayout;
    this.ivNotify = ivNotify;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.rlNotify = rlNotify;
    this.tvSearchWord = tvSearchWord;
    this.unReadMessage = unReadMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-id report.
      ConstraintLayout clBar = (ConstraintLayout) rootView;

      // For example, if cl_serch is present but iv_avatar is missing, the break leaves id on
      // iv_avatar. The report then names iv_avatar, and the remaining seven ids are never checked.
      id = R.id.cl_serch;
      ConstraintLayout clSerch = ViewBindings.findChildViewById(rootView, id);
      if (clSerch == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view found under iv_avatar must be a RoundedImageView, or the assignment of the
      // generic lookup result throws ClassCastException.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_layout;
      FrameLayout ivAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      // The view found under iv_notify must be a LottieAnimationView, so a plain ImageView with
      // this id fails with ClassCastException rather than a missing-id report.
      LottieAnimationView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.tv_search_word;
      TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWord == null) {
        break missingId;
      }

      id = R.id.unReadMessage;
      View unReadMessage = ViewBindings.findChildViewById(rootView, id);
      if (unReadMessage == null) {
        break missingId;
      }

      return new ViewSearchBarBinding((ConstraintLayout) rootView, clBar, clSerch, ivAvatar,
          ivAvatarLayout, ivNotify, ivScan, ivSearch, rlNotify, tvSearchWord, unReadMessage);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // identifies the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
