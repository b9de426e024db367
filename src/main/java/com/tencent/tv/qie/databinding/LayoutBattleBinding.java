/*
 * Gives typed access to the six children of the layout_battle layout, four text views and two
 * image views, held in final public fields under a RelativeLayout root. inflate builds the view
 * tree, optionally attaches it, then hands it to bind. bind finds each child by id below the root
 * in field order. A missing child stops binding at the first failed id, and that id's resource
 * name goes into an error message instead of a partly filled object being returned.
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

public final class LayoutBattleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView battleWindowHint;

  @NonNull
  public final TextView guestTeam;

  @NonNull
  public final TextView hostTeam;

  @NonNull
  public final TextView neutralTeam;

  @NonNull
  public final SimpleDraweeView team1Logo;

  @NonNull
  public final SimpleDraweeView team2Logo;

  private LayoutBattleBinding(@NonNull RelativeLayout rootView, @NonNull TextView battleWindowHint,
      @NonNull TextView guestTeam, @NonNull TextView hostTeam, @NonNull TextView neutralTeam,
      @NonNull SimpleDraweeView team1Logo, @NonNull SimpleDraweeView team2Logo) {
    this.rootView = rootView;
    this.battleWindowHint = battleWindowHint;
    this.guestTeam = guestTeam;
    this.hostTeam = hostTeam;
    this.neutralTeam = neutralTeam;
    this.team1Logo = team1Logo;
    this.team2Logo = team2Logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params from it.
    // Attaching happens only below, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBattleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, so when several ids are absent the message names the earliest
    // one. With both logos missing, id is R.id.team1_logo at the break.
    missingId: {
      id = R.id.battle_window_hint;
      TextView battleWindowHint = ViewBindings.findChildViewById(rootView, id);
      if (battleWindowHint == null) {
        break missingId;
      }

      id = R.id.guest_team;
      TextView guestTeam = ViewBindings.findChildViewById(rootView, id);
      if (guestTeam == null) {
        break missingId;
      }

      id = R.id.host_team;
      TextView hostTeam = ViewBindings.findChildViewById(rootView, id);
      if (hostTeam == null) {
        break missingId;
      }

      id = R.id.neutral_team;
      TextView neutralTeam = ViewBindings.findChildViewById(rootView, id);
      if (neutralTeam == null) {
        break missingId;
      }

      id = R.id.team1_logo;
      SimpleDraweeView team1Logo = ViewBindings.findChildViewById(rootView, id);
      if (team1Logo == null) {
        break missingId;
      }

      id = R.id.team2_logo;
      SimpleDraweeView team2Logo = ViewBindings.findChildViewById(rootView, id);
      if (team2Logo == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top element to be a RelativeLayout; any other
      // type throws ClassCastException here.
      return new LayoutBattleBinding((RelativeLayout) rootView, battleWindowHint, guestTeam,
          hostTeam, neutralTeam, team1Logo, team2Logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
