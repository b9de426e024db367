/*
 * Gives typed access to the view_anginst layout: a RelativeLayout root and four TextViews with the
 * ids tv_first_team_num, tv_first_team_support, tv_second_team_num and tv_second_team_support.
 * inflate builds the tree and hands it to bind. bind finds each TextView by id and builds the
 * binding only once all four are found.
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

public final class ViewAnginstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFirstTeamNum;

  @NonNull
  public final TextView tvFirstTeamSupport;

  @NonNull
  public final TextView tvSecondTeamNum;

  @NonNull
  public final TextView tvSecondTeamSupport;

  /**
   * All four text parameters have the type TextView, so the argument order in bind must match this
   * parameter order. A swap would still compile but would wire the fields to the wrong views.
   */
  private ViewAnginstBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFirstTeamNum,
      @NonNull TextView tvFirstTeamSupport, @NonNull TextView tvSecondTeamNum,
      @NonNull TextView tvSecondTeamSupport) {
    this.rootView = rootView;
    this.tvFirstTeamNum = tvFirstTeamNum;
    this.tvFirstTeamSupport = tvFirstTeamSupport;
    this.tvSecondTeamNum = tvSecondTeamNum;
    this.tvSecondTeamSupport = tvSecondTeamSupport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnginstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from. Use the
    // three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnginstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_anginst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnginstBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed. For
      // example, if tv_second_team_num is absent, the report names that id and the lookup for
      // tv_second_team_support is never tried.
      id = R.id.tv_first_team_num;
      TextView tvFirstTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamNum == null) {
        break missingId;
      }

      id = R.id.tv_first_team_support;
      TextView tvFirstTeamSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamSupport == null) {
        break missingId;
      }

      id = R.id.tv_second_team_num;
      TextView tvSecondTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamNum == null) {
        break missingId;
      }

      id = R.id.tv_second_team_support;
      TextView tvSecondTeamSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamSupport == null) {
        break missingId;
      }

      return new ViewAnginstBinding((RelativeLayout) rootView, tvFirstTeamNum, tvFirstTeamSupport,
          tvSecondTeamNum, tvSecondTeamSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
