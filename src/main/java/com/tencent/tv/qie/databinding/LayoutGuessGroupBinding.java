/*
 * Binds the layout_guess_group view tree to a typed holder. The tree has a RelativeLayout root
 * holding two team logo containers, two SimpleDraweeView images, two team name texts and a time
 * text, each found by ID. The inflate overloads inflate the layout and hand the root to bind,
 * which checks each child in turn and constructs the holder only when none is missing. The root
 * also serves as llMatchInfo, so getRoot and llMatchInfo return the same view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutGuessGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flTeam1Logo;

  @NonNull
  public final RelativeLayout flTeam2Logo;

  @NonNull
  public final SimpleDraweeView ivFirstTeam;

  @NonNull
  public final SimpleDraweeView ivSecondTeam;

  /**
   * Set to the root view in bind rather than found by lookup, so the root's type must be
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llMatchInfo;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after all seven looked-up children are non-null.
   */
  private LayoutGuessGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flTeam1Logo, @NonNull RelativeLayout flTeam2Logo,
      @NonNull SimpleDraweeView ivFirstTeam, @NonNull SimpleDraweeView ivSecondTeam,
      @NonNull RelativeLayout llMatchInfo, @NonNull TextView tvFirstTeam,
      @NonNull TextView tvSecondTeam, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flTeam1Logo = flTeam1Logo;
    this.flTeam2Logo = flTeam2Logo;
    this.ivFirstTeam = ivFirstTeam;
    this.ivSecondTeam = ivSecondTeam;
    this.llMatchInfo = llMatchInfo;
    this.tvFirstTeam = tvFirstTeam;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if any, only supplies layout params. Attaching happens by
    // hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guess_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessGroupBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves id at the failing ID and breaks out. For example, with iv_second_team
    // absent, the two logo containers and iv_first_team are found first. The break then reports
    // iv_second_team, and tv_first_team is never looked up.
    missingId: {
      id = R.id.fl_team1_logo;
      RelativeLayout flTeam1Logo = ViewBindings.findChildViewById(rootView, id);
      if (flTeam1Logo == null) {
        break missingId;
      }

      id = R.id.fl_team2_logo;
      RelativeLayout flTeam2Logo = ViewBindings.findChildViewById(rootView, id);
      if (flTeam2Logo == null) {
        break missingId;
      }

      id = R.id.iv_first_team;
      SimpleDraweeView ivFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeam == null) {
        break missingId;
      }

      id = R.id.iv_second_team;
      SimpleDraweeView ivSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeam == null) {
        break missingId;
      }

      // Sits between the image and text lookups and uses no ID, so id is unchanged. A root that is
      // not a RelativeLayout throws ClassCastException here, before any text lookup.
      RelativeLayout llMatchInfo = (RelativeLayout) rootView;

      id = R.id.tv_first_team;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tv_second_team;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutGuessGroupBinding((RelativeLayout) rootView, flTeam1Logo, flTeam2Logo,
          ivFirstTeam, ivSecondTeam, llMatchInfo, tvFirstTeam, tvSecondTeam, tvTime);
    }
    // Reached only after a break; getResourceName gives the readable name of the failing ID for
    // the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
