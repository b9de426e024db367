/*
 * Wraps an inflated window_battle_result layout and exposes its twenty-one required child views as
 * final fields, each typed to match the layout. Callers either call inflate, which inflates
 * R.layout.window_battle_result and passes the root to bind, or call bind directly on a view they
 * already hold. bind resolves every child by id in a fixed order and calls the private constructor
 * only when all of them are found. Otherwise it builds a message naming the first missing id and
 * hands it to BindingErrors. The binding holds only view references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

/**
 * Instances come only from bind, since the constructor is private, and generic ViewBinding code
 * reaches the layout through getRoot.
 */
public final class WindowBattleResultBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, kept private and returned by getRoot rather than exposed
   * as one of the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contributeCount;

  @NonNull
  public final TextView earningCount;

  @NonNull
  public final SimpleDraweeView goldenAvatar;

  @NonNull
  public final ImageView goldenCrown;

  @NonNull
  public final LinearLayout goldenLayout;

  @NonNull
  public final TextView goldenName;

  @NonNull
  public final ImageView progressHub;

  @NonNull
  public final SimpleDraweeView silverAvatar;

  @NonNull
  public final ImageView silverCrown;

  @NonNull
  public final LinearLayout silverLayout;

  @NonNull
  public final TextView silverName;

  @NonNull
  public final TextView team1Count;

  @NonNull
  public final SimpleDraweeView team1Logo;

  @NonNull
  public final TextView team1Name;

  /**
   * Typed as plain View, so bind accepts any widget class under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View team1Progress;

  @NonNull
  public final TextView team2Count;

  @NonNull
  public final SimpleDraweeView team2Logo;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final View team2Progress;

  @NonNull
  public final ImageView windowClose;

  @NonNull
  public final TextView winnerTeam;

  /**
   * Stores the views exactly as bind found them and does no lookups or checks of its own, so a new
   * view field needs both a matching parameter here and a lookup in bind.
   */
  private WindowBattleResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contributeCount, @NonNull TextView earningCount,
      @NonNull SimpleDraweeView goldenAvatar, @NonNull ImageView goldenCrown,
      @NonNull LinearLayout goldenLayout, @NonNull TextView goldenName,
      @NonNull ImageView progressHub, @NonNull SimpleDraweeView silverAvatar,
      @NonNull ImageView silverCrown, @NonNull LinearLayout silverLayout,
      @NonNull TextView silverName, @NonNull TextView team1Count,
      @NonNull SimpleDraweeView team1Logo, @NonNull TextView team1Name, @NonNull View team1Progress,
      @NonNull TextView team2Count, @NonNull SimpleDraweeView team2Logo,
      @NonNull TextView team2Name, @NonNull View team2Progress, @NonNull ImageView windowClose,
      @NonNull TextView winnerTeam) {
    this.rootView = rootView;
    this.contributeCount = contributeCount;
    this.earningCount = earningCount;
    this.goldenAvatar = goldenAvatar;
    this.goldenCrown = goldenCrown;
    this.goldenLayout = goldenLayout;
    this.goldenName = goldenName;
    this.progressHub = progressHub;
    this.silverAvatar = silverAvatar;
    this.silverCrown = silverCrown;
    this.silverLayout = silverLayout;
    this.silverName = silverName;
    this.team1Count = team1Count;
    this.team1Logo = team1Logo;
    this.team1Name = team1Name;
    this.team1Progress = team1Progress;
    this.team2Count = team2Count;
    this.team2Logo = team2Logo;
    this.team2Name = team2Name;
    this.team2Progress = team2Progress;
    this.windowClose = windowClose;
    this.winnerTeam = winnerTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowBattleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowBattleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than parent;
    // a non-null parent still supplies the LayoutParams the root is created with.
    View root = inflater.inflate(R.layout.window_battle_result, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, but bind searches only beneath root, so
      // views in parent never satisfy a lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowBattleResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break; id
    // is assigned before every lookup, so after a break it holds the id of the child that was not
    // found.
    missingId: {
      id = R.id.contribute_count;
      TextView contributeCount = ViewBindings.findChildViewById(rootView, id);
      if (contributeCount == null) {
        break missingId;
      }

      id = R.id.earning_count;
      TextView earningCount = ViewBindings.findChildViewById(rootView, id);
      if (earningCount == null) {
        break missingId;
      }

      // For example, if contribute_count and earning_count are found but golden_avatar is not, the
      // break here leaves id equal to R.id.golden_avatar and the message names that entry.
      id = R.id.golden_avatar;
      SimpleDraweeView goldenAvatar = ViewBindings.findChildViewById(rootView, id);
      if (goldenAvatar == null) {
        break missingId;
      }

      id = R.id.golden_crown;
      ImageView goldenCrown = ViewBindings.findChildViewById(rootView, id);
      if (goldenCrown == null) {
        break missingId;
      }

      id = R.id.golden_layout;
      LinearLayout goldenLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldenLayout == null) {
        break missingId;
      }

      id = R.id.golden_name;
      TextView goldenName = ViewBindings.findChildViewById(rootView, id);
      if (goldenName == null) {
        break missingId;
      }

      id = R.id.progress_hub;
      ImageView progressHub = ViewBindings.findChildViewById(rootView, id);
      if (progressHub == null) {
        break missingId;
      }

      id = R.id.silver_avatar;
      SimpleDraweeView silverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (silverAvatar == null) {
        break missingId;
      }

      id = R.id.silver_crown;
      ImageView silverCrown = ViewBindings.findChildViewById(rootView, id);
      if (silverCrown == null) {
        break missingId;
      }

      id = R.id.silver_layout;
      LinearLayout silverLayout = ViewBindings.findChildViewById(rootView, id);
      if (silverLayout == null) {
        break missingId;
      }

      id = R.id.silver_name;
      TextView silverName = ViewBindings.findChildViewById(rootView, id);
      if (silverName == null) {
        break missingId;
      }

      id = R.id.team1_count;
      TextView team1Count = ViewBindings.findChildViewById(rootView, id);
      if (team1Count == null) {
        break missingId;
      }

      id = R.id.team1_logo;
      SimpleDraweeView team1Logo = ViewBindings.findChildViewById(rootView, id);
      if (team1Logo == null) {
        break missingId;
      }

      id = R.id.team1_name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team1_progress;
      View team1Progress = ViewBindings.findChildViewById(rootView, id);
      if (team1Progress == null) {
        break missingId;
      }

      id = R.id.team2_count;
      TextView team2Count = ViewBindings.findChildViewById(rootView, id);
      if (team2Count == null) {
        break missingId;
      }

      id = R.id.team2_logo;
      SimpleDraweeView team2Logo = ViewBindings.findChildViewById(rootView, id);
      if (team2Logo == null) {
        break missingId;
      }

      id = R.id.team2_name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.team2_progress;
      View team2Progress = ViewBindings.findChildViewById(rootView, id);
      if (team2Progress == null) {
        break missingId;
      }

      id = R.id.window_close;
      ImageView windowClose = ViewBindings.findChildViewById(rootView, id);
      if (windowClose == null) {
        break missingId;
      }

      // winner_team is the last lookup, so its absence is reported only when all twenty earlier
      // children were found.
      id = R.id.winner_team;
      TextView winnerTeam = ViewBindings.findChildViewById(rootView, id);
      if (winnerTeam == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root of another class that contains
      // every child throws ClassCastException here instead of taking the missing-view path.
      return new WindowBattleResultBinding((LinearLayout) rootView, contributeCount, earningCount,
          goldenAvatar, goldenCrown, goldenLayout, goldenName, progressHub, silverAvatar,
          silverCrown, silverLayout, silverName, team1Count, team1Logo, team1Name, team1Progress,
          team2Count, team2Logo, team2Name, team2Progress, windowClose, winnerTeam);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // XML id rather than a number; for an id unknown to these resources it throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only when reportMissingView returns normally; the caller then receives null, and
    // both inflate overloads pass that null on to their callers.
    return null;
  }
}
