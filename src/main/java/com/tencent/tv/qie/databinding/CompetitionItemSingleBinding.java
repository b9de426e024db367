/*
 * Wraps the competition_item_single layout, a LinearLayout root with three TextViews found by the
 * ids competition_state, competition_time and competition_title. inflate builds the tree and
 * passes its root to bind. bind resolves the three children in that order and either returns a
 * holder with all of them or reports the first id it could not find.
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

import errors.BindingErrors;

public final class CompetitionItemSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView competitionState;

  @NonNull
  public final TextView competitionTime;

  @NonNull
  public final TextView competitionTitle;

  private CompetitionItemSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView competitionState, @NonNull TextView competitionTime,
      @NonNull TextView competitionTitle) {
    this.rootView = rootView;
    this.competitionState = competitionState;
    this.competitionTime = competitionTime;
    this.competitionTitle = competitionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind needs;
    // when attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.competition_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionItemSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The same id names are used in competition_item_double, but the lookups are scoped to
      // rootView, so only views inside this tree are matched.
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

      return new CompetitionItemSingleBinding((LinearLayout) rootView, competitionState,
          competitionTime, competitionTitle);
    }
    // Reached only through a break, with id set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
