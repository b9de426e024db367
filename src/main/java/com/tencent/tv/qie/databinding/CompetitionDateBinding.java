/*
 * Wraps the competition_date layout, which is a RelativeLayout root holding a TextView with id
 * competition_date. Both inflate overloads build the tree and pass its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind finds the text view and keeps it, the root,
 * and the root again as competitionDateLayout in final fields.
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

public final class CompetitionDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView competitionDate;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout competitionDateLayout;

  private CompetitionDateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView competitionDate, @NonNull RelativeLayout competitionDateLayout) {
    this.rootView = rootView;
    this.competitionDate = competitionDate;
    this.competitionDateLayout = competitionDateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and bind still
    // receives the layout's own root; attaching is done below.
    View root = inflater.inflate(R.layout.competition_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.competition_date;
      TextView competitionDate = ViewBindings.findChildViewById(rootView, id);
      if (competitionDate == null) {
        break missingId;
      }

      RelativeLayout competitionDateLayout = (RelativeLayout) rootView;

      return new CompetitionDateBinding((RelativeLayout) rootView, competitionDate,
          competitionDateLayout);
    }
    // Turns the id into its package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
