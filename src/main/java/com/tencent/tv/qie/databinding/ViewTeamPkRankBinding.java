/*
 * Binds the view_team_pk_rank layout: a close button, a rank list, a loading indicator, a
 * TeamPkView, and an included empty-state layout wrapped in its own RankEmptyBinding. inflate
 * creates the view tree and delegates to bind, which looks up each child by ID in a fixed order
 * and stops at the first one that is missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.battle.TeamPkView;

import util.BindingErrors;

public final class ViewTeamPkRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding for the included layout, built from the child with ID rank_empty instead of
   * being stored as a plain View.
   */
  @NonNull
  public final RankEmptyBinding rankEmpty;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TeamPkView teamPkInfo;

  @NonNull
  public final ProgressWheel viewLoading;

  private ViewTeamPkRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RankEmptyBinding rankEmpty, @NonNull RecyclerView rvRank,
      @NonNull TeamPkView teamPkInfo, @NonNull ProgressWheel viewLoading) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rankEmpty = rankEmpty;
    this.rvRank = rvRank;
    this.teamPkInfo = teamPkInfo;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamPkRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeamPkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent afterwards, so bind always
    // receives the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_team_pk_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeamPkRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rank_empty;
      // Looked up as a plain View because its children are bound by RankEmptyBinding on the next
      // line.
      View rankEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rankEmpty == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it happens even if a later ID turns out to be
      // missing.
      RankEmptyBinding binding_rankEmpty = RankEmptyBinding.bind(rankEmpty);

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.team_pk_info;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this ID fails here with ClassCastException.
      TeamPkView teamPkInfo = ViewBindings.findChildViewById(rootView, id);
      if (teamPkInfo == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressWheel viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ViewTeamPkRankBinding((LinearLayout) rootView, ivClose, binding_rankEmpty, rvRank,
          teamPkInfo, viewLoading);
    }
    // id still holds the ID whose lookup returned null, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
