/*
 * Wraps the competition_item_double layout, a RelativeLayout root holding title, time and state
 * TextViews plus a logo (SimpleDraweeView) and a name TextView for each of two teams. inflate
 * builds the tree and passes its root to bind. bind resolves all seven children one by one and
 * builds the holder only when every lookup succeeds; the first failure stops the search and is
 * reported by its resource name.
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

import errors.BindingErrors;

public final class CompetitionItemDoubleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView competitionState;

  @NonNull
  public final TextView competitionTime;

  @NonNull
  public final TextView competitionTitle;

  /**
   * Both logo fields are Fresco SimpleDraweeViews, so the views with ids team_logo_1 and
   * team_logo_2 must be of that type or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView teamLogo1;

  @NonNull
  public final SimpleDraweeView teamLogo2;

  @NonNull
  public final TextView teamName1;

  @NonNull
  public final TextView teamName2;

  private CompetitionItemDoubleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView competitionState, @NonNull TextView competitionTime,
      @NonNull TextView competitionTitle, @NonNull SimpleDraweeView teamLogo1,
      @NonNull SimpleDraweeView teamLogo2, @NonNull TextView teamName1,
      @NonNull TextView teamName2) {
    this.rootView = rootView;
    this.competitionState = competitionState;
    this.competitionTime = competitionTime;
    this.competitionTitle = competitionTitle;
    this.teamLogo1 = teamLogo1;
    this.teamLogo2 = teamLogo2;
    this.teamName1 = teamName1;
    this.teamName2 = teamName2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionItemDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes the root's layout params here; the addView call below
    // does the attaching, so bind gets the root itself.
    View root = inflater.inflate(R.layout.competition_item_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionItemDoubleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Worked case: if team_logo_2 and team_name_1 are both missing, the first four checks pass,
      // id is set to team_logo_2, that lookup returns null, and the break leaves id there, so only
      // team_logo_2 is reported.
      id = R.id.competition_state;
      TextView competitionState = ViewBindings.findChildViewById(rootView, id);
      if (competitionState == null) {
        break missingId;
      }

      id = R.id.competition_time;
      TextView competitionTime = ViewBindings.findChildViewById(rootView, id);
      if (competitionTime == null) {
        break missingId;
      }

      id = R.id.competition_title;
      TextView competitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (competitionTitle == null) {
        break missingId;
      }

      id = R.id.team_logo_1;
      SimpleDraweeView teamLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo1 == null) {
        break missingId;
      }

      id = R.id.team_logo_2;
      SimpleDraweeView teamLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo2 == null) {
        break missingId;
      }

      id = R.id.team_name_1;
      TextView teamName1 = ViewBindings.findChildViewById(rootView, id);
      if (teamName1 == null) {
        break missingId;
      }

      id = R.id.team_name_2;
      TextView teamName2 = ViewBindings.findChildViewById(rootView, id);
      if (teamName2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, and the cast requires the root to
      // be a RelativeLayout.
      return new CompetitionItemDoubleBinding((RelativeLayout) rootView, competitionState,
          competitionTime, competitionTitle, teamLogo1, teamLogo2, teamName1, teamName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
