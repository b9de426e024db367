/*
 * Wraps the guess_ball_team layout, a LinearLayout with three TextViews, in a holder whose fields
 * are filled once by bind. Both inflate overloads end in bind, and the one-argument form inflates
 * with no parent and no attaching.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GuessBallTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvSecondTeam;

  @NonNull
  public final TextView tvTime;

  private GuessBallTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstTeam,
      @NonNull TextView tvSecondTeam, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvFirstTeam = tvFirstTeam;
    this.tvSecondTeam = tvSecondTeam;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessBallTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive LayoutParams from, so the root's layout_
    // attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessBallTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guess_ball_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessBallTeamBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run first team, second team, time; the first one that is missing stops the
    // search, and only its ID reaches the error path.
    missingId: {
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

      // Reaching here means every lookup succeeded, so each field is non-null, matching the
      // @NonNull marks.
      return new GuessBallTeamBinding((LinearLayout) rootView, tvFirstTeam, tvSecondTeam, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
