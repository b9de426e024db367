/*
 * Binds the views of layout_guess_title to typed fields. inflate builds the view tree from that
 * layout and passes the root to bind. bind looks up six required children (two SimpleDraweeView
 * and four TextView) and wraps them, with the LinearLayout root, in an instance whose fields never
 * change. Callers that already hold an inflated view can call bind directly. A missing child stops
 * binding and reports its resource name through BindingErrors.fail.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutGuessTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guessCompetitionTime;

  @NonNull
  public final SimpleDraweeView guessTeam1;

  @NonNull
  public final SimpleDraweeView guessTeam2;

  @NonNull
  public final TextView guessTeamName1;

  @NonNull
  public final TextView guessTeamName2;

  @NonNull
  public final TextView tvDate;

  /**
   * Views are taken by position. Four parameters are TextView and two are SimpleDraweeView, so
   * swapping two arguments of the same type still compiles but puts the wrong view in a field.
   */
  private LayoutGuessTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guessCompetitionTime, @NonNull SimpleDraweeView guessTeam1,
      @NonNull SimpleDraweeView guessTeam2, @NonNull TextView guessTeamName1,
      @NonNull TextView guessTeamName2, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.guessCompetitionTime = guessCompetitionTime;
    this.guessTeam1 = guessTeam1;
    this.guessTeam2 = guessTeam2;
    this.guessTeamName1 = guessTeamName1;
    this.guessTeamName2 = guessTeamName2;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, so parent still
    // supplies layout params. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_guess_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id at the first child not
    // found. For example, if guess_team_1 is absent, guess_competition_time has already matched
    // and the error names guess_team_1.
    missingId: {
      id = R.id.guess_competition_time;
      TextView guessCompetitionTime = ViewBindings.findChildViewById(rootView, id);
      if (guessCompetitionTime == null) {
        break missingId;
      }

      id = R.id.guess_team_1;
      SimpleDraweeView guessTeam1 = ViewBindings.findChildViewById(rootView, id);
      if (guessTeam1 == null) {
        break missingId;
      }

      id = R.id.guess_team_2;
      SimpleDraweeView guessTeam2 = ViewBindings.findChildViewById(rootView, id);
      if (guessTeam2 == null) {
        break missingId;
      }

      id = R.id.guess_team_name_1;
      TextView guessTeamName1 = ViewBindings.findChildViewById(rootView, id);
      if (guessTeamName1 == null) {
        break missingId;
      }

      id = R.id.guess_team_name_2;
      TextView guessTeamName2 = ViewBindings.findChildViewById(rootView, id);
      if (guessTeamName2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new LayoutGuessTitleBinding((LinearLayout) rootView, guessCompetitionTime, guessTeam1,
          guessTeam2, guessTeamName1, guessTeamName2, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
