/*
 * Wraps the competition_single layout, a RelativeLayout root with two TextViews found by the ids
 * competition_describe and competition_name. inflate builds the tree and passes its root to bind.
 * bind resolves the two children in that order and returns a holder only when both exist;
 * otherwise it reports the first missing one by resource name.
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

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class CompetitionSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView competitionDescribe;

  @NonNull
  public final TextView competitionName;

  private CompetitionSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView competitionDescribe, @NonNull TextView competitionName) {
    this.rootView = rootView;
    this.competitionDescribe = competitionDescribe;
    this.competitionName = competitionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root itself, and the explicit addView below
    // does the attaching when asked for.
    View root = inflater.inflate(R.layout.competition_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.competition_describe;
      TextView competitionDescribe = ViewBindings.findChildViewById(rootView, id);
      if (competitionDescribe == null) {
        break missingId;
      }

      // This view is checked second, so when both views are absent the message names
      // competition_describe, not competition_name.
      id = R.id.competition_name;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      return new CompetitionSingleBinding((RelativeLayout) rootView, competitionDescribe,
          competitionName);
    }
    // getResourceName gives the id's full name, so the report reads as a view name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
