/*
 * Binds the item_guess_competition layout, a RelativeLayout root holding five TextViews and a
 * RecyclerView, to public final fields. inflate builds the layout and calls bind. bind fetches the
 * six children by id in a fixed order, from guessCompetitionMost through guessTeams, and builds
 * the binding only when all six exist. A missing child stops the lookups, and its resource name is
 * passed to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGuessCompetitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guessCompetitionMost;

  @NonNull
  public final TextView guessCompetitionMostHint;

  @NonNull
  public final TextView guessCompetitionState;

  @NonNull
  public final TextView guessCompetitionTitile;

  @NonNull
  public final TextView guessCompetitionUser;

  @NonNull
  public final RecyclerView guessTeams;

  /**
   * Private; bind is the only caller, and it passes views it has already found to be non-null.
   */
  private ItemGuessCompetitionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guessCompetitionMost, @NonNull TextView guessCompetitionMostHint,
      @NonNull TextView guessCompetitionState, @NonNull TextView guessCompetitionTitile,
      @NonNull TextView guessCompetitionUser, @NonNull RecyclerView guessTeams) {
    this.rootView = rootView;
    this.guessCompetitionMost = guessCompetitionMost;
    this.guessCompetitionMostHint = guessCompetitionMostHint;
    this.guessCompetitionState = guessCompetitionState;
    this.guessCompetitionTitile = guessCompetitionTitile;
    this.guessCompetitionUser = guessCompetitionUser;
    this.guessTeams = guessTeams;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the root, while parent still supplies
    // layout params. The addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guess_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessCompetitionBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks out with id left at that child's id. For example, if
    // guess_competition_state were absent, the first two lookups would succeed, the third would
    // break, and the message would name guess_competition_state.
    missingId: {
      id = R.id.guess_competition_most;
      TextView guessCompetitionMost = ViewBindings.findChildViewById(rootView, id);
      if (guessCompetitionMost == null) {
        break missingId;
      }

      id = R.id.guess_competition_most_hint;
      TextView guessCompetitionMostHint = ViewBindings.findChildViewById(rootView, id);
      if (guessCompetitionMostHint == null) {
        break missingId;
      }

      id = R.id.guess_competition_state;
      TextView guessCompetitionState = ViewBindings.findChildViewById(rootView, id);
      if (guessCompetitionState == null) {
        break missingId;
      }

      id = R.id.guess_competition_titile;
      TextView guessCompetitionTitile = ViewBindings.findChildViewById(rootView, id);
      if (guessCompetitionTitile == null) {
        break missingId;
      }

      id = R.id.guess_competition_user;
      TextView guessCompetitionUser = ViewBindings.findChildViewById(rootView, id);
      if (guessCompetitionUser == null) {
        break missingId;
      }

      id = R.id.guess_teams;
      // This is the last lookup. The RecyclerView is typed through the generic return of
      // findChildViewById, so a view with this id of another type throws ClassCastException.
      RecyclerView guessTeams = ViewBindings.findChildViewById(rootView, id);
      if (guessTeams == null) {
        break missingId;
      }

      return new ItemGuessCompetitionBinding((RelativeLayout) rootView, guessCompetitionMost,
          guessCompetitionMostHint, guessCompetitionState, guessCompetitionTitile,
          guessCompetitionUser, guessTeams);
    }
    // Reached only after a break. Converting id to its resource name makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
